/*
 * SAX handler for the SS008 point-summary reply. Every opening tag clears one shared text buffer,
 * characters appends to it while an element is open, and each closing tag copies the buffer into
 * the matching field. The four point values and the result fields are kept as raw strings and read
 * back through getters after parsing.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

/**
 * SS008 통신(회원 포인트 정보 조회) 결과파싱 
 */

public class TagFilterSS008Handler extends ApiResponse implements Serializable
{
	private String currentValue = "";
	private boolean currentElement = false;
	/**
	 * The four point fields stay null until their tag closes. A repeated tag overwrites the value,
	 * so the last occurrence wins.
	 */
	private String totalPoint;
	private String usablePoint;
	private String expirePoint;
	private String expireDate;

	/**
	 * Chunks of one element's text are concatenated. A chunk that is exactly "&amp;" becomes "&".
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
		if (TextUtils.isEmpty(localName)) {
			return;
		}
		Microlog.Debug( "TagFilterSS008Handler endElement ::::::::: localName=" + localName + ", currentValue=" + currentValue );
		// The buffer is not cleared here, so each field gets exactly the text collected since its
		// own opening tag.
		currentElement = false;

		if( "totalPoint".equals(localName) == true ) {
			totalPoint = currentValue;
		} else if( "usablePoint".equals(localName) == true ) {
			usablePoint = currentValue;
		} else if( "expirePoint".equals(localName) == true ) {
			expirePoint = currentValue;
		} else if( "expireDate".equals(localName) == true ) {
			expireDate = currentValue;
		} else if( "resultCode".equals(localName) == true ) {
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

	/**
	 * Returns the raw server string with nothing parsed. It is null if the reply had no expireDate
	 * tag.
	 */
	public String getExpireDate()
	{
		return expireDate;
	}

	public String getExpirePoint()
	{
		return expirePoint;
	}

	public String getTotalPoint()
	{
		return totalPoint;
	}

	public String getUsablePoint()
	{
		return usablePoint;
	}
}
