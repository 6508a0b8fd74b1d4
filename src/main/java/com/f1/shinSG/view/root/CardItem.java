/*
 * Abstract parcelable base that holds the fields shared by the card types; subclasses fill and
 * parcel them. It exposes the title, the number, and the code as the AID.
 */
package com.F1.ShinSG.view.root;

import android.graphics.Bitmap;
import android.os.Parcelable;

public abstract class CardItem implements Parcelable 
{	
	protected String title;	
	protected String subtitle;
	protected String code;
	protected Bitmap image;
	protected String number;
	protected String count;	
	protected String enabled;
	
	public String getTitle() { return title; }
	public String getNumber() { return number; }
	/** The card application's id (AID): the card's code. */
	public String getAid() { return code; }	
}
