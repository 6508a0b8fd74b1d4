/*
 * Parses a single flat XML response into nine string fields, and sets the inherited resultCode and
 * resultMsg; it builds no records and no lists. startElement clears the buffer, characters
 * collects text, and endElement stores the text in the field named by the tag, so a repeated tag
 * keeps its last value. The getters are read after parsing. The four amount and point getters
 * return "0" when their field was never set or is empty.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS341Handler extends ApiResponse implements Serializable
{
	// Tag filter attributes
	private String currentValue = "";
	private boolean currentElement = false;

	/**
	 * Each of these stays null if its tag is absent from the response.
	 */
	private String weddingId;
	private String startDt;
	private String endDt;
	private String weddingDt;
	private String totAmt;
	private String totPoint;
	private String upoint;
	private String restPoint;
	private String expireDt;

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// Text chunks are appended, so an element delivered in pieces is stored whole.
		if (currentElement)
		{
			String str_result = new String(ch, start, length);
			if (str_result.equals("&amp;"))
			{
				str_result = "&";
			}

			currentValue += str_result;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	{
		// Elements with an empty localName are skipped and set nothing.
		if(TextUtils.isEmpty(localName)) return;
		Microlog.Debug("TagFilterSS008Handler endElement ::::::::: localName="+localName+", currentValue="+currentValue);
		currentElement = false;

		if ("weddingId".equals(localName))
		{
			weddingId = currentValue;
		}
		else if ("startDt".equals(localName))
		{
			startDt = currentValue;
		}
		else if ("endDt".equals(localName))
		{
			endDt = currentValue;
		}
		else if ("weddingDt".equals(localName))
		{
			weddingDt = currentValue;
		}
		else if ("totAmt".equals(localName))
		{
			totAmt = currentValue;
		}
		else if ("totPoint".equals(localName))
		{
			totPoint = currentValue;
		}
		else if ("upoint".equals(localName))
		{
			upoint = currentValue;
		}
		else if ("restPoint".equals(localName))
		{
			restPoint = currentValue;
		}
		else if ("expireDt".equals(localName))
		{
			expireDt = currentValue;
		}
		else if ("resultCode".equals(localName))
		{
			resultCode = currentValue;
		}
		else if ("resultMsg".equals(localName))
		{
			resultMsg = currentValue;
		}
	}

	public String getCurrentValue()
	{
		// Holds the text of the most recently started element; that text stays after endElement
		// until the next start tag clears it.
		return currentValue;
	}

	public String getEndDt()
	{
		return endDt;
	}

	public String getExpireDt()
	{
		return expireDt;
	}

	public String getRestPoint()
    {
	    // A restPoint tag with no text leaves "" and a missing tag leaves null; both cases return
	    // "0".
	    return TextUtils.isEmpty(restPoint) ? "0" : restPoint;
    }

	public String getStartDt()
	{
		return startDt;
	}

	public String getTotAmt()
    {
	    return TextUtils.isEmpty(totAmt) ? "0" : totAmt;
    }

	public String getTotPoint()
    {
	    return TextUtils.isEmpty(totPoint) ? "0" : totPoint;
    }

	public String getUpoint()
    {
	    return TextUtils.isEmpty(upoint) ? "0" : upoint;
    }

	public String getWeddingDt()
	{
		return weddingDt;
	}

	public String getWeddingId()
	{
		return weddingId;
	}

	public boolean isCurrentElement()
	{
		// True between a start tag and the next end tag, so it is false once parsing ends on a
		// closing tag.
		return currentElement;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{
		if(TextUtils.isEmpty(localName)) return;
		currentElement = true;
		currentValue = "";
	}
}
