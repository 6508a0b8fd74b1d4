/*
 * A credit card entry that can be passed as a Parcel. Both value constructors go through populate,
 * which stores flags as the strings "true" or "false" and the two ints as decimal strings.
 * writeToParcel and readFromParcel walk the same twenty fields in the same order, with the bitmap
 * as a nested parcelable. CREATOR rebuilds an item through the Parcel constructor.
 */
package com.F1.ShinSG.view.root;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class CreditcardItem extends CardItem
{
	private String cardType;
	private String issuer;
	private String holderName;
	private String bankCode;
	private String checked;
	private String cardBrand;	
	private String expiryDate;
	private String cashback;
	private String primary;
	private String visible;
	private String active;
	/**
	 * Stays zero unless the long constructor or populate passes a rank.
	 */
	private int rank=0;
	private String memo;
	
	/** A card set up for simple pay: an active card. */
	public boolean isSimplePayCard(){
		// Comparing from the literal side makes a null active read as false instead of throwing.
		return "true".equals(active);
	}
	public boolean isActive(){
		if(active.equals("true"))
			return true;
		else 
			return false;		
	}
	
	public boolean isPrimary(){
		if(primary.equals("true"))
			return true;
		else
			return false;
	}
	
	/**
	 * Writes the same string form that populate uses, so isActive and isSimplePayCard see the
	 * change.
	 */
	public void setActive(boolean flag){
		if (flag)
			active = "true";
		else
			active = "false";
	}
	/**
	 * Overwrites every field, so it can also refresh an existing item in place. The flag fields
	 * hold the strings that isActive, isPrimary and isSimplePayCard compare with "true".
	 */
	public void populate(boolean isChange, String cardName, String cardIssuer, String cardPin, String cardNumber, Bitmap image,
			int StartY, int EndY, String cardHolderName, String cardType, String cardBrand, String bankCode, String cardExp,boolean cashback, 
			boolean primary,boolean visible, boolean active, int rank, String memo)
	{
		this.title = cardName;
		this.issuer = cardIssuer;
		this.subtitle = cardPin;
		this.code = cardNumber;
		this.image = image;
		// Start and end values are kept as decimal text. StartY 4 and EndY 12 become number "4"
		// and count "12".
		this.number = Integer.toString(StartY);
		this.count = Integer.toString(EndY);
		
		if(primary)
			this.enabled = "true";
		else
			this.enabled = "false";
		if(isChange)
			this.checked = "true";
		else
			this.checked = "false";
		this.cardType = cardType;
		this.holderName = cardHolderName;
		this.bankCode = cardBrand;
		this.cardBrand = bankCode;
		this.expiryDate = cardExp;
		if(cashback)
			this.cashback = "true";
		else
			this.cashback = "false";
		
		if(visible)
			this.primary = "true";
		else
			this.primary = "false";
		
		if(active)
			this.active = "true";
		else
			this.active = "false";
		
		this.visible = "true";
		
		this.rank = rank;
		this.memo=memo;
		
	}
	public CreditcardItem(boolean isChange, String cardName, String cardIssuer, String cardPin, String cardNumber, Bitmap image,
			int StartY, int EndY, String cardHolderName, String cardType, String cardBrand, String bankCode, String cardExp,boolean cashback, 
			boolean primary,boolean visible, boolean active, int rank, String memo)
	{
		populate(isChange, cardName, cardIssuer, cardPin, cardNumber, image, StartY, EndY, cardHolderName,cardType, cardBrand, bankCode, cardExp, cashback, primary, visible, active, rank, memo);
	}
	
	public CreditcardItem(boolean isChange, String cardName, String cardIssuer, String cardPin, String cardNumber, Bitmap image,
			int StartY, int EndY, String cardHolderName, String cardType, String cardBrand, String bankCode, String cardExp,boolean cashback, 
			boolean primary,boolean visible, boolean active)
	{
		// The shorter form fills rank 0 and an empty memo, so memo is not null for items built
		// this way.
		populate(isChange, cardName, cardIssuer, cardPin, cardNumber, image, StartY, EndY, cardHolderName,cardType, cardBrand, bankCode, cardExp, cashback, primary, visible, active, 0, "");
	}
	
	public int describeContents() { return 0; }
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This field order is the wire format. readFromParcel must read the same fields in the
		// same order, and a field added to one side must be added at the same position on the
		// other.
		dest.writeString(title);
		dest.writeString(issuer);		
		dest.writeString(subtitle);
		dest.writeString(code);
		dest.writeParcelable(image, flags);
		dest.writeString(number);
		dest.writeString(count);
		dest.writeString(enabled);
		dest.writeString(checked);
		dest.writeString(holderName);
		dest.writeString(cardType);
		dest.writeString(bankCode);
		dest.writeString(cardBrand);
		dest.writeString(expiryDate);		
		dest.writeString(cashback);
		dest.writeString(primary);
		dest.writeString(visible);
		dest.writeString(active);		
		dest.writeInt(rank);
		dest.writeString(memo);
		
	}
	
	/**
	 * The platform uses this to rebuild items from a Parcel; createFromParcel defers to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<CreditcardItem> CREATOR
	= new Parcelable.Creator<CreditcardItem>() {

		@Override
		public CreditcardItem createFromParcel(Parcel source) {			
			return new CreditcardItem(source);
		}

		@Override
		public CreditcardItem[] newArray(int size) {
			return new CreditcardItem[size];
		}
	};

	public CreditcardItem(Parcel source){
		readFromParcel(source);
	}
	
	private void readFromParcel(Parcel src){	
		
		// The bitmap is read back with the class loader that loaded Bitmap, so readParcelable can
		// resolve its creator.
		ClassLoader classLoader = Bitmap.class.getClassLoader();
		title = src.readString();
		issuer = src.readString();
		subtitle = src.readString();
		code = src.readString();
		image = (Bitmap)src.readParcelable(classLoader);
		number = src.readString();
		count = src.readString();
		enabled = src.readString();
		checked = src.readString();
		holderName = src.readString();
		cardType = src.readString();
		bankCode = src.readString();
		cardBrand = src.readString();
		expiryDate = src.readString();
		cashback = src.readString();
		primary = src.readString();
		visible = src.readString();
		active = src.readString();
		// rank is the only int field and is read with readInt at the same position it was written.
		rank = src.readInt();
		memo = src.readString();
		

	}
}
