/*
 * Extracts the jsonParm text and the inherited resultCode and resultMsg from an XML response by
 * tag name, leaving the JSON as a raw string. startElement empties a shared buffer and turns
 * capture on, characters appends to it, and endElement turns capture off and stores the text.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS369Handler extends ApiResponse implements Serializable {

	private String currentValue = "";
	private boolean currentElement = false;

	private String jsonParm = "";

	/**
	 * Chunks are concatenated until the element closes. A chunk that is exactly "&amp;" becomes
	 * "&".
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
		if (TextUtils.isEmpty(localName))
			return;

		Microlog.Debug("TagFilterSS369Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);
		// Switching capture off here keeps whitespace between elements out of the buffer until
		// another tag opens.
		currentElement = false;

		if ("resultCode".equals(localName)) {
			resultCode = currentValue;
		} else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;
		} else if ("jsonParm".equals(localName)) {
			// If no jsonParm tag arrives, the field keeps its empty default.
			jsonParm = currentValue;
		}
	}

	public String getJsonParm() {
		return jsonParm;
	}

	public void setJsonParm(String jsonParm) {
		this.jsonParm = jsonParm;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		Microlog.Debug("TagFilterSS369Handler startElement ::::::::::::: ");

		if (TextUtils.isEmpty(localName))
			return;

		currentElement = true;
		currentValue = "";
	}
}
