/*
 * SAX callbacks that collect agreement entries and the result code from an XML response.
 * startElement clears the text buffer and, on agrees, starts a new AgreementItem, while characters
 * appends text. endElement stores the buffered text into the current item's field or into
 * resultCode or resultMsg. Closing agrees adds the item to items.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * SS-224 동의 목록 태그 필터 핸들러
 */
public class TagFilterSS224Handler extends ApiResponse implements Serializable {
	private String currentValue = "";
	/**
	 * True only between a start tag and the next end tag, so whitespace between elements is not
	 * buffered.
	 */
	private boolean currentElement = false;
	private ArrayList<AgreementItem> items = new ArrayList<>();
	/**
	 * The item created at the most recent agrees start tag; field tags write into it, so they are
	 * expected inside an agrees element.
	 */
	private AgreementItem item = null;

    @Override
    public void characters(char[] buffer, int start, int length) {
    	if (currentElement) {
    		String str = new String(buffer, start, length);
    		// Only a chunk that is exactly "&amp;" is turned into "&". Any other chunk is appended
    		// unchanged.
    		if (str.equals("&amp;")) {
    			str = "&";
    		}
    		// Appended, not assigned, because SAX may deliver one element's text in several
    		// chunks.
    		currentValue += str;
    	} //if (currentElement)
    }

    @Override
	public void endElement(String uri, String localName, String qName) {
        // Empty local names, which a parser without namespace support reports, are skipped.
        if (TextUtils.isEmpty(localName)) {
        	return;
        } //if (TextUtils.isEmpty(localName))

        Microlog.Debug("TagFilterSS224Handler endElement ::::::::::::: localName=" + localName + ", currentValue=" + currentValue);
        currentElement = false;

		if ("typeCd".equals(localName)) {
			item.typeCd = currentValue;
		} //if ("typeCd".equals(localName))
		else if ("agreeCd".equals(localName)) {
			item.agreeCd = currentValue;
		} //else if ("agreeCd".equals(localName))
		else if ("custId".equals(localName)) {
			item.custId = currentValue;
		} //else if ("custId".equals(localName))
		else if ("logoutAgreeFlg".equals(localName)) {
			item.logoutAgreeFlg = currentValue;
		} //else if ("logoutAgreeFlg".equals(localName))
		else if ("loginAgreeFlg".equals(localName)) {
			item.loginAgreeFlg = currentValue;
		} //else if ("loginAgreeFlg".equals(localName))
		else if ("agrees".equals(localName)) {
			// The item is added once, at its closing tag; the next agrees start creates a new
			// object, so entries do not share fields.
			items.add(item);
		} //else if ("agrees".equals(localName))
		else if ("marketingAgreeresultFlg".equals(localName)) {
			item.marketingAgreeResultFlg = currentValue;
		} //else if ("marketingAgreeresultFlg".equals(localName))
		else if ("resultCode".equals(localName)) {
			resultCode = currentValue;    		
		} //else if ("resultCode".equals(localName))
		else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;    		
		} //else if ("resultMsg".equals(localName))
    }

	public ArrayList<AgreementItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<AgreementItem> items) {
		this.items = items;
	}

	@Override
	public void startElement(String uri, final String localName, String qName, Attributes attributes) {
        if (TextUtils.isEmpty(localName)) {
        	return;
        } //if (TextUtils.isEmpty(localName))

        currentElement = true;
        currentValue = "";

        if ("agrees".equals(localName)) {
        	item = new AgreementItem();
		} //if ("agrees".equals(localName))
	}

	/**
	 * Fields default to empty strings, so a tag missing from an agrees block reads as empty rather
	 * than null.
	 */
	public class AgreementItem {
		public String typeCd = "";
		public String agreeCd = "";
		public String custId = "";
		public String logoutAgreeFlg = "";
		public String loginAgreeFlg = "";
		public String marketingAgreeResultFlg = "";
	}

}
