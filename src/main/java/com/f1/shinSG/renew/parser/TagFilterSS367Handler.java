/*
 * Captures the jsonParm text, with the inherited resultCode and resultMsg, from an XML response
 * and keeps it as one unparsed string. Opening tags reset a shared buffer, text is appended while
 * capture is on, and closing tags store it by tag name.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS367Handler extends ApiResponse implements Serializable {

	private String currentValue = "";
	private boolean currentElement = false;

	private String jsonParm = "";

	/**
	 * Text is accumulated across calls. Only a standalone "&amp;" chunk is replaced with "&".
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

		Microlog.Debug("TagFilterSS367Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);
		// Once capture is off, characters ignores text, so layout whitespace after this tag never
		// joins the next value.
		currentElement = false;

		if ("resultCode".equals(localName)) {
			resultCode = currentValue;
		} else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;
		} else if ("jsonParm".equals(localName)) {
			// If jsonParm appears more than once, only the text of the last one is kept.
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
		Microlog.Debug("TagFilterSS367Handler startElement ::::::::::::: ");

		if (TextUtils.isEmpty(localName))
			return;

		currentElement = true;
		currentValue = "";
	}
}
