/*
 * Collects a flat SAX response into three string fields plus the inherited result code and
 * message. startElement empties the text buffer and turns capture on, characters appends text, and
 * endElement copies the buffer into the field whose tag matches; the tags ending in "_A" fill
 * useYn, retryCnt and timeout.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

/** 서비스 ID : SS377 */
public class TagFilterSS377Handler extends ApiResponse implements Serializable{

	public String useYn = "";
	public String retryCnt = "";
	public String timeout = "";

	/*=================================
	 * Parser
	 ===============================*/
	private String currentValue="";
	/**
	 * True only between an element's start and its end, so whitespace after a closing tag never
	 * reaches the buffer.
	 */
	private boolean currentElement=false;


	/**
	 * SAX may split one element's text over several calls, so chunks are appended, and a chunk
	 * that is exactly "&amp;" is turned into "&".
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		if(currentElement){
			String text = new String(ch, start, length);
			text = text.equals("&amp;") ? "&" : text;
			currentValue+=text;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {

		if (TextUtils.isEmpty(localName))	return;

		Microlog.Debug("TagFilterSS377Handler endElement ::::::::::::: localName="+ localName + ", currentValue="+ currentValue);

		currentElement=false;

		if ("resultCode".equals(localName)) 		resultCode = currentValue;
		else if ("resultMsg".equals(localName)) 	resultMsg = currentValue;
		else if ("useYn_A".equals(localName)) 		useYn = currentValue;
		else if ("retryCnt_A".equals(localName)) 	retryCnt = currentValue;
		else if ("timeout_A".equals(localName))		timeout = currentValue;
		
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes){
		Microlog.Debug("TagFilterSS377Handler startElement ::::::::::::: ");
		if (TextUtils.isEmpty(localName))	return;
		currentElement=true;
		// Resetting here makes each field hold only its own text; for example,
		// <retryCnt_A>3</retryCnt_A> leaves retryCnt as "3".
		currentValue="";
		
	}


}
