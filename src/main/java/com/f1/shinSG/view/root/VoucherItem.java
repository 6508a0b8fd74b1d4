/*
 * A voucher entry passed between components as a Parcel. It holds seven strings and two flags, and
 * only the strings are written and read, in the same order on both sides.
 */
package com.F1.ShinSG.view.root;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherItem implements Parcelable
{	
	private String code, name, expiry, amount, barcode, memo, owner;
	private boolean used, valid;
	
	public VoucherItem(Parcel src){
		// used and valid are not in the parcel, so every rebuilt voucher starts unused and valid
		// whatever the sender held.
		used = false;
		valid= true;
		code = src.readString();
		name = src.readString();
		expiry = src.readString();
		amount = src.readString();
		// owner sits between amount and barcode in the wire order, matching writeToParcel. Moving
		// it on only one side would shift every later field.
		owner = src.readString();
		barcode = src.readString();
		memo = src.readString();
	}
	
	public String getCode() { return code; }
	public String getName() { return name; }
	/** The number the voucher's barcode carries. */
	public String getBarcodeNo() { return barcode; }
	/** The voucher's PIN: its code. */
	public String getPinNo() { return code; }
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(name);
		dest.writeString(expiry);
		dest.writeString(amount);
		dest.writeString(owner);
		dest.writeString(barcode);
		dest.writeString(memo);
	}
	
	@Override
	public int describeContents() { return 0; }
	public static final Parcelable.Creator<VoucherItem> CREATOR = new Creator<VoucherItem>() {
		
		@Override
		public VoucherItem[] newArray(int size) {
			return new VoucherItem[size];
		}
		
		@Override
		public VoucherItem createFromParcel(Parcel source) {
			return new VoucherItem(source);
		}
	};	
}
