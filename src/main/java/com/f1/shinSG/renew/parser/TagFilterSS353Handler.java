/*
 * Reads only the status of an XML response. startElement clears the buffer, characters gathers
 * text inside the open element, and endElement stores it into the inherited resultCode or
 * resultMsg. Other tags are logged and ignored.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS353Handler extends ApiResponse implements Serializable
{
	private String currentValue = "";
	private boolean currentElement = false;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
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
		
		currentElement = false;
		// Tags other than these two change nothing, so missing status tags leave the inherited
		// fields untouched.
		if ("resultCode".equals(localName)) 
		{
			resultCode = currentValue;
		}
		else if ("resultMsg".equals((localName))) 
		{
			resultMsg = currentValue;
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
            // The buffer is reset at each start tag, so a value never carries text from an earlier
            // element.
            currentValue += value;
        }
	}
}
