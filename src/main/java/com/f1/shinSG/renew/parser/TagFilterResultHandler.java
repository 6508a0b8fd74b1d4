/*
 * SAX handler that reads only the common resultCode and resultMsg tags of a reply. Each opening
 * tag clears a text buffer, characters fills it while the element is open, and the closing tag
 * copies it into the inherited field. Any other tag is read but ignored.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

/**
 * 각 Response 결과파싱
 */
public class TagFilterResultHandler extends ApiResponse implements Serializable {

	private String currentValue = "";
	private boolean currentElement = false;

	/**
	 * Text may arrive in several chunks per element and is joined here. Only a chunk equal to
	 * "&amp;" is replaced by "&".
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
		// With a parser that is not namespace-aware, localName is empty, so this returns early for
		// every element and nothing is captured.
		if (TextUtils.isEmpty(localName)) {
			return;
		}
		Microlog.Debug( "TagFilterResultHandler endElement ::::::::: localName=" + localName + ", currentValue=" + currentValue );
		// Clearing the flag drops text that appears after a closing tag. The buffer keeps its
		// value, so a parent's end sees its last child's text, and that text matches no field
		// here.
		currentElement = false;

		if( "resultCode".equals(localName) == true ) {
			resultCode = currentValue;
		} else if( "resultMsg".equals(localName) == true ) {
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
