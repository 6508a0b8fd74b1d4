/*
 * Reads a flat XML response through SAX callbacks into the inherited resultCode and resultMsg plus
 * two success message strings. startElement clears the buffer and opens capture, characters
 * appends text while capture is open, and endElement closes capture and copies the buffer into the
 * field whose name matches the tag.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS370Handler extends ApiResponse implements Serializable
{
	private String		currentValue		= "";
	/**
	 * True only between a named start tag and the next named end tag, so whitespace after a
	 * closing tag is dropped.
	 */
	private boolean		currentElement		= false;

	private String	successResultMsg1	= "";
	private String	successResultMsg2	= "";

	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement)
		{

			String value = new String(ch, start, length);
			if (value.equals("&amp;"))
			{
				value = "&";
			}
			// The parser may split one text node over several calls, so the pieces are joined
			// here. A chunk that is exactly "&amp;" is swapped for "&"; anything else is kept as
			// given.
			currentValue += value;

		}
	}

	@Override
	public void endElement(String localName, String name, String qName)
	{
		// Tags are matched on the second parameter. An end tag with an empty name returns early
		// and leaves the capture flag unchanged.
		if (!TextUtils.isEmpty(name))
			Microlog.Debug("TagFilterSS370Handler endElement ::::::::::::: localName=" + name + ", currentValue=" + currentValue);
		else
			return;

		currentElement = false;

		// Tags not listed are ignored. A repeated tag overwrites its earlier value, so the last
		// one wins.
		if ("resultCode".equals(name))
		{
			this.resultCode = currentValue;
		}
		else if ("resultMsg".equals(name))
		{
			this.resultMsg = currentValue;
		}
		else if ("successResultMsg1".equals(name))
		{
			this.successResultMsg1 = currentValue;
		}
		else if ("successResultMsg2".equals(name))
		{
			this.successResultMsg2 = currentValue;
		}
	}

	public String getSuccessResultMsg1()
	{
		return successResultMsg1;
	}

	public String getSuccessResultMsg2()
	{
		return successResultMsg2;
	}

	public void setSuccessResultMsg1(String successResultMsg1)
	{
		this.successResultMsg1 = successResultMsg1;
	}

	public void setSuccessResultMsg2(String successResultMsg2)
	{
		this.successResultMsg2 = successResultMsg2;
	}

	@Override
	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		Microlog.Debug("TagFilterSS370Handler startElement ::::::::::::: ");

		if (!TextUtils.isEmpty(localName))
			;
		else
			return;

		currentElement = true;
		currentValue = "";
	}

}
