/*
 * Reads one image entry from an XML response. startElement clears the text buffer, characters
 * appends text inside the open element, and endElement stores it by tag name into fullPath,
 * fileDesc, modDate or the inherited resultCode and resultMsg. The getters return null for any tag
 * that never appeared, and a repeated tag keeps its last value.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS349Handler extends ApiResponse implements Serializable
{
	/**
	 * Set only when a fullPath end tag is seen and returned by getSplsImgPath; fileDesc and
	 * modDate follow the same pattern.
	 */
	private String fullPath = null; 
	private String fileDesc = null;
	private String modDate = null;
	
	private String currentValue = "";
	private boolean currentElement = false;

	public String getSplsImgPath() 
	{
		return fullPath;
	}

	public String getSplsImgDesc() 
	{
		return fileDesc;
	}

	public String getModDate() 
	{
		return modDate;
	}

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
		
		Microlog.Debug("TagFilterSS349Handler endElement ::::::::::::: localName="+localName+", currentValue="+currentValue);
		
		// Clearing the flag keeps text after this end tag, such as whitespace before the next
		// sibling, out of the stored value.
		currentElement = false;
		if ("fullPath".equals(localName))
		{
			fullPath = currentValue;
		}
		else if ("fileDesc".equals(localName))
		{
			fileDesc = currentValue;
		}
		else if ("modDate".equals(localName))
		{
			modDate = currentValue;
		}
		else if ("resultCode".equals(localName)) 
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
            // A chunk of exactly &amp; becomes a single ampersand; any other chunk is appended
            // unchanged.
            if (value.equals("&amp;"))
            {
                value = "&";
            }
            currentValue += value;
        }
	}
}
