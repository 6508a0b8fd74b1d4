/*
 * Collects mileage detail records from an XML response through SAX callbacks. startElement clears
 * the text buffer and opens a new CosMileageDetail at each cosMileageDetail tag, characters
 * appends text while inside an element, and endElement copies the buffered text into the open
 * record or into the inherited resultCode and resultMsg. A record joins the list when its closing
 * tag arrives, so the list keeps document order. All parse state lives in fields, so one instance
 * serves one parse.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.CosMileageDetail;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS348Handler extends ApiResponse implements Serializable
{
	/**
	 * Starts empty, so a response with no cosMileageDetail element yields an empty list rather
	 * than null.
	 */
	private ArrayList<CosMileageDetail> mCosmeticList = new ArrayList<CosMileageDetail>();
	/**
	 * Record being filled; field tags must sit inside a cosMileageDetail element so this is set
	 * before endElement calls its setters.
	 */
	private CosMileageDetail mCosmetic = null;
	private String currentValue = "";
	/**
	 * True only between a start tag and the next end tag, which keeps whitespace between tags out
	 * of currentValue.
	 */
	private boolean currentElement = false;
	
	public ArrayList<CosMileageDetail> getCosmeticList() 
	{
		// Hands out the handler's own list, so changes by the caller show up here too.
		return mCosmeticList;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		if (TextUtils.isEmpty(localName))
        {
            return;
        }
		
		currentElement = true;
		// Clearing at every start tag means a value holds only its own tag's text; for
		// <storeNo>12</storeNo> the buffer goes from "" to "12" and endElement stores "12".
		currentValue = "";
		
		if (localName.trim().equals("cosMileageDetail")) 
		{
			mCosmetic = new CosMileageDetail();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (TextUtils.isEmpty(localName))
        {
            return;
        }
		
		Microlog.Debug("TagFilterSS348Handler endElement ::::::::::::: localName="+localName+", currentValue="+currentValue);
		
		currentElement = false;
		// Adding on the closing tag means the record already holds every field its child tags set.
		if ("cosMileageDetail".equals(localName))
		{
			mCosmeticList.add(mCosmetic);
		}
		else if ("storeNo".equals(localName))
		{
			mCosmetic.setStoreNo(currentValue);
		} 
		else if ("storeNm".equals(localName))
		{
			mCosmetic.setStoreName(currentValue);
		} 
		else if ("totalMileage".equals(localName))
		{
			mCosmetic.setTotalMileage(currentValue);
		} 
		else if ("faddDate".equals(localName))
		{
			mCosmetic.setFaddDate(currentValue);
		} 
		else if ("fuseDate".equals(localName)) 
		{
			mCosmetic.setFuseDate(currentValue);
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
            // The check only matches when a whole chunk is exactly "&amp;". SAX can split text
            // into several callbacks, and currentValue joins those chunks together.
            if (value.equals("&amp;"))
            {
                value = "&";
            }
            currentValue += value;
        }
	}
}
