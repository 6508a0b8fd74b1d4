/*
 * Parses a history response into a list of CouponHistoryItem records, one for each historyDetail
 * element, and sets the inherited resultCode and resultMsg. startElement clears the text buffer
 * and starts a record at each historyDetail. endElement copies each field's text into the current
 * record and appends the record when historyDetail closes.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.CouponHistoryItem;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS347Handler extends ApiResponse implements Serializable
{
	// data
	private ArrayList<CouponHistoryItem> mParkingCpHistoryList = new ArrayList<CouponHistoryItem>();
	/**
	 * Null until the first historyDetail opens, so field tags outside one have no record to write
	 * to.
	 */
	private CouponHistoryItem mParkingCpHistoryData = null;

	// Tag filter attributes
	private String currentValue = "";
	private boolean currentElement = false;

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// Text chunks are appended so that split text arrives whole at endElement.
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
		if(TextUtils.isEmpty(localName)) return;
		Microlog.Debug("TagFilterSS347Handler endElement ::::::::::::: localName="+localName+", currentValue="+currentValue);
		currentElement = false;

		// The record is added at the closing tag, once all of its fields have closed; a repeated
		// field tag overwrites its earlier value.
		if("historyDetail".equals(localName))
		{
			mParkingCpHistoryList.add(mParkingCpHistoryData);
		}
		else if("userId".equals(localName))
		{
			mParkingCpHistoryData.setUserId(currentValue);
		}
		else if("useStoreNo".equals(localName))
		{
			mParkingCpHistoryData.setUseStoreNo(currentValue);
		}
		else if("seq".equals(localName))
		{
			mParkingCpHistoryData.setSeq(currentValue);
		}
		else if("useYn".equals(localName))
		{
			mParkingCpHistoryData.setUseYn(currentValue);
		}
		else if("useMonth".equals(localName))
		{
			mParkingCpHistoryData.setUseMonth(currentValue);
		}
		else if("carNoArea".equals(localName))
		{
			mParkingCpHistoryData.setCarNoArea(currentValue);
		}
		else if("carNoForm".equals(localName))
		{
			mParkingCpHistoryData.setCarNoForm(currentValue);
		}
		else if("carNoUse".equals(localName))
		{
			mParkingCpHistoryData.setCarNoUse(currentValue);
		}
		else if("carNoSerial".equals(localName))
		{
			mParkingCpHistoryData.setCarNoSerial(currentValue);
		}
		else if("useTime".equals(localName))
		{
			mParkingCpHistoryData.setUseTime(currentValue);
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

	public ArrayList<CouponHistoryItem> getParkingCpHistoryList()
	{
		// Live list, in document order.
		return mParkingCpHistoryList;
	}



	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{
		if(TextUtils.isEmpty(localName)) return;
		currentElement = true;
		currentValue = "";
		// The name is trimmed here, while endElement compares it untrimmed.
		if(localName.trim().equals("historyDetail"))
		{
			mParkingCpHistoryData = new CouponHistoryItem();
		}
	}
}
