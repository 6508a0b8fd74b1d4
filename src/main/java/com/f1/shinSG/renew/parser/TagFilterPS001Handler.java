/*
 * SAX handler for the PS001 reply. startElement opens a fresh text buffer for each element,
 * characters adds text to it while an element is open, and endElement files the buffer under
 * resultCode or resultMsg. Here the tags are snake_case (result_code, result_msg), unlike the
 * camelCase tags the other handlers match.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

/**
 * PS001 통신 결과파싱 
 */

public class TagFilterPS001Handler extends ApiResponse implements Serializable
{
	private String currentValue = "";
	private boolean currentElement = false;

	/**
	 * The parser may deliver one element's text in several chunks, so chunks are appended. A chunk
	 * that is exactly "&amp;" is turned into "&".
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement == true) {
			String endta = new String( ch , start , length );
			if( endta.equals("&amp;") ) {
				endta = "&";
			}
			currentValue = currentValue + endta;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		// SAX leaves localName empty when namespace processing is off, so with such a parser every
		// element is skipped and both results stay unset.
		if (TextUtils.isEmpty(localName)) {
			return;
		}
		Microlog.Debug( "TagFilterResultHandler endElement ::::::::: localName=" + localName + ", currentValue=" + currentValue );
		// Once the flag is cleared, text between this closing tag and the next opening tag is
		// dropped. The buffer itself is kept, so an enclosing element ends holding its last
		// child's text.
		currentElement = false;

		if( "result_code".equals(localName) == true ) {
			resultCode = currentValue;
		} else if( "result_msg".equals(localName) == true ) {
			resultMsg = currentValue;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		if (TextUtils.isEmpty(localName)) {
			return;
		}
		currentElement = true;
		currentValue = "";
	}
}
