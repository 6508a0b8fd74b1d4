/*
 * A point card entry that travels as a Parcel. The only constructor reads from a Parcel.
 * writeToParcel and readFromParcel walk the shared CardItem fields, then issuer, then two booleans
 * packed into one array, in the same order on both sides.
 */
package com.F1.ShinSG.view.root;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PointcardItem extends CardItem
{
	private String issuer;
	private String checked;
	private boolean enabled2;
	private boolean primary;
	
	public int describeContents() { return 0; }
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);		
		dest.writeString(subtitle);
		dest.writeString(code);
		dest.writeParcelable(image, flags);
		dest.writeString(number);
		dest.writeString(count);
		dest.writeString(enabled);
		dest.writeString(checked);
		dest.writeString(issuer);
		// Both booleans go out as one array of length 2, enabled2 first and then primary.
		dest.writeBooleanArray((new boolean[]{enabled2, primary}));
	}
	
	public static final Parcelable.Creator<PointcardItem> CREATOR
	= new Parcelable.Creator<PointcardItem>() {

		@Override
		public PointcardItem createFromParcel(Parcel source) {			
			return new PointcardItem(source);
		}

		@Override
		public PointcardItem[] newArray(int size) {
			return new PointcardItem[size];
		}
	};

	public PointcardItem(Parcel source){
		readFromParcel(source);
	}
	
	private void readFromParcel(Parcel src){	
		
		ClassLoader classLoader = Bitmap.class.getClassLoader();
		title = src.readString();		
		subtitle = src.readString();
		code = src.readString();
		image = (Bitmap)src.readParcelable(classLoader);
		number = src.readString();
		count = src.readString();
		enabled = src.readString();
		checked = src.readString();
		issuer = src.readString();
		// readBooleanArray needs a destination of the same length as the written array, so this
		// must stay 2 while two flags are written.
		boolean[] bArray = new boolean[2];
		src.readBooleanArray(bArray);
		enabled2 = bArray[0];
		primary = bArray[1];
	}
}
