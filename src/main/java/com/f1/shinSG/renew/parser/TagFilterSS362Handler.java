/*
 * Collects the text of a flat XML response into public string fields. startElement clears a shared
 * buffer and turns capture on, characters appends to it, and endElement turns capture off and
 * copies the buffer into the field whose name matches the closing tag. resultCode and resultMsg
 * are inherited fields that are filled the same way.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS362Handler extends ApiResponse implements Serializable {

	private String currentValue = "";
	private boolean currentElement = false;

	public String dispFlg = "";
	public String linkUrl = "";
	public String startDate = "";
	public String endDate = "";

	/**
	 * A parser may split one text node across several calls. Chunks are appended, and only a chunk
	 * that is exactly "&amp;" is turned into "&".
	 */
	@Override
	public void characters(char ac[], int i, int j) {

		if (currentElement) {
			String temp = new String(ac, i, j);
			if (temp.equals("&amp;")) {
				temp = "&";
			}
			currentValue += temp;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// An empty local name, which SAX reports when namespace processing is off, makes the event
		// a no-op.
		if (TextUtils.isEmpty(localName))
			return;

		Microlog.Debug("TagFilterSS362Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);
		// Capture stops here, so whitespace after a closing tag never reaches the buffer. A tag
		// name that matches no branch has its text dropped.
		currentElement = false;

		if ("resultCode".equals(localName)) {
			resultCode = currentValue;
		} else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;
		} else if ("dispFlg".equals(localName)) {
			dispFlg = currentValue;
		} else if ("linkUrl".equals(localName)) {
			linkUrl = currentValue;
		} else if ("startDate".equals(localName)) {
			startDate = currentValue;
		} else if ("endDate".equals(localName)) {
			endDate = currentValue;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		Microlog.Debug("TagFilterSS362Handler startElement ::::::::::::: ");

		if (TextUtils.isEmpty(localName))
			return;

		currentElement = true;
		currentValue = "";
	}

}
