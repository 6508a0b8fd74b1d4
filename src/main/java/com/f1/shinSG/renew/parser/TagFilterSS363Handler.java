/*
 * Reads an XML response into public string fields: emeAppVerFlg, the noti flag, text and URL, and
 * a flag, app version and URL for each of the mandatoryY and mandatoryN groups. The parser's
 * callbacks share one buffer. startElement clears it and turns capture on, characters appends to
 * it while capture is on, and endElement turns capture off and stores the text in the field whose
 * name equals the closing tag.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS363Handler extends ApiResponse implements Serializable {

	private String currentValue = "";
	private boolean currentElement = false;

	public String emeAppVerFlg = "";
	public String notiFlg = "";
	public String notiText = "";
	public String notiUrl = "";

	// 필수 업데이트
	public String mandatoryYFlg = "";
	public String mandatoryYAppVersion = "";
	public String mandatoryYUrl = "";
	public String mandatoryNFlg = "";
	public String mandatoryNAppVersion = "";
	public String mandatoryNUrl = "";

	/**
	 * Text may arrive in several chunks, so it is appended to the buffer. A chunk that is exactly
	 * "&amp;" becomes "&". Text after a closing tag is dropped until the next element opens.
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

		Microlog.Debug("TagFilterSS363Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);
		// Each matched tag overwrites its field, so a repeated tag keeps its last value. A field
		// whose tag never arrives keeps its empty default.
		currentElement = false;

		if ("resultCode".equals(localName)) {
			resultCode = currentValue;
		} else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;
		} else if ("emeAppVerFlg".equals(localName)) {
			emeAppVerFlg = currentValue;
		} else if ("mandatoryYFlg".equals(localName)) {
			mandatoryYFlg = currentValue;
		} else if ("mandatoryYAppVersion".equals(localName)) {
			mandatoryYAppVersion = currentValue;
		} else if ("mandatoryYUrl".equals(localName)) {
			mandatoryYUrl = currentValue;
		} else if ("mandatoryNFlg".equals(localName)) {
			mandatoryNFlg = currentValue;
		} else if ("mandatoryNAppVersion".equals(localName)) {
			mandatoryNAppVersion = currentValue;
		} else if ("mandatoryNUrl".equals(localName)) {
			mandatoryNUrl = currentValue;
		} else if ("notiFlg".equals(localName)) {
			notiFlg = currentValue;
		} else if ("notiText".equals(localName)) {
			notiText = currentValue;
		} else if ("notiUrl".equals(localName)) {
			notiUrl = currentValue;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		Microlog.Debug("TagFilterSS363Handler startElement ::::::::::::: ");

		if (TextUtils.isEmpty(localName))
			return;

		currentElement = true;
		// Clearing here means endElement sees only the text read since the latest opening tag. For
		// example, <notiText>Hi</notiText> stores Hi even if a parent element had buffered
		// whitespace.
		currentValue = "";
	}
}
