/*
 * Reads status and agreement flags from an XML response through SAX callbacks. startElement clears
 * the buffer, characters collects text inside the open element, and endElement copies it into the
 * inherited resultCode and resultMsg or into the public agreeFlag, empYn and empNotiText fields.
 * Fields whose tags never appear keep their starting empty string.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS357Handler extends ApiResponse implements Serializable
{
	private String currentValue = "";
	private boolean currentElement = false;
	
	/**
	 * Public and set straight from the response text; "" means the tag was absent or empty.
	 */
	public String agreeFlag = "";
	public String empYn = "";
	public String empNotiText = "";
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		Microlog.Debug("TagFilterSS357Handler startElement ::::::::::::: ");
		
		if (TextUtils.isEmpty(localName))
        {
            return;
        }
		
		currentElement = true;
		currentValue = "";
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (TextUtils.isEmpty(localName))
        {
            return;
        }
		
		Microlog.Debug("TagFilterSS353Handler endElement ::::::::::::: localName="+localName+", currentValue="+currentValue);
		
		// Each match overwrites its field, so a repeated tag keeps its last value.
		currentElement = false;
		if ("resultCode".equals(localName)) 
		{
			resultCode = currentValue;
		}
		else if ("resultMsg".equals((localName))) 
		{
			resultMsg = currentValue;
		}
		else if ("agreeFlag".equals((localName))) 
		{
			agreeFlag = currentValue;
		}
		else if ("empYn".equals((localName))) 
		{
			empYn = currentValue;
		}
		else if ("empNotiText".equals((localName))) 
		{
			empNotiText = currentValue;
		}
		
	}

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
            // Text is appended only while currentElement is true, so whitespace between tags is
            // dropped.
            currentValue += value;
        }
	}
}
