/*
 * Parses an XML response into a single CountDownData record, and sets the inherited resultCode and
 * resultMsg. startElement clears the text buffer and creates a new record whenever a page element
 * opens. characters collects text, and endElement passes that text to the matching setter. Each
 * page start replaces the record, so a response with several pages yields only the last one, and
 * field tags closed after that page still land on it. getContDownData returns null if no page
 * element was seen.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.CountDownData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS337Handler extends ApiResponse implements Serializable
{
	// data
	private CountDownData contData = null;

	// Tag filter attributes
	private String currentValue = "";
	/**
	 * Set by every start tag and cleared by every end tag, so any text that arrives after a
	 * closing tag is ignored.
	 */
	private boolean currentElement = false;

	/**
	 * An element's text can arrive in several chunks, and appending keeps them joined; "12" then
	 * "00" gives "1200".
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement)
		{
			String str_result = new String(ch, start, length);
			// Handled only when the whole chunk is exactly "&amp;"; an entity inside longer text
			// is left alone.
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
		// Elements with an empty localName, which SAX reports when namespace processing is off,
		// are skipped.
		if(TextUtils.isEmpty(localName)) return;
		Microlog.Debug("TagFilterSS337Handler endElement ::::::::::::: localName="+localName+", currentValue="+currentValue);
		currentElement = false;

		// Field tags need an open page record, since contData is null until the first page starts;
		// a repeated tag overwrites the earlier value.
		if ("id".equals(localName))
		{
			contData.setId(currentValue);
		}
		else if ("mainCd".equals(localName))
		{
			contData.setMainCd(currentValue);
		}
		else if ("contentDtlCd".equals(localName))
		{
			contData.setContentDtlCd(currentValue);
		}
		else if ("downYn".equals(localName))
		{
			contData.setDownYn(currentValue);
		}
		else if ("title1".equals(localName))
		{
			contData.setTitle1(currentValue);
		}
		else if ("content1".equals(localName))
		{
			contData.setContent1(currentValue);
		}
		else if ("imgUrl".equals(localName))
		{
			contData.setImgUrl(currentValue);
		}
		else if ("imgUrl2".equals(localName))
		{
			contData.setImgUrl2(currentValue);
		}
		else if ("badge1".equals(localName))
		{
			contData.setBadge1(currentValue);
		}
		else if ("badge2".equals(localName))
		{
			contData.setBadge2(currentValue);
		}
		else if ("brandNm".equals(localName))
		{
			contData.setBrandNm(currentValue);
		}
		else if ("mdNm".equals(localName))
		{
			contData.setMdNm(currentValue);
		}
		else if ("mdCd".equals(localName))
		{
			contData.setMdCd(currentValue);
		}
		else if ("brandCd".equals(localName))
		{
			contData.setBrandCd(currentValue);
		}
		else if("storeCd".equals(localName))
		{
			contData.setStoreCd(currentValue);
		}
		else if("storeNm".equals(localName))
		{
			contData.setStoreNm(currentValue);
		}
		else if("viewCd".equals(localName))
		{
			contData.setViewCd(currentValue);
		}
		else if("viewNm".equals(localName))
		{
			contData.setViewNm(currentValue);
		}
		else if ("floorCd".equals(localName))
		{
			contData.setFloorCd(currentValue);
		}
		else if ("floorNm".equals(localName))
		{
			contData.setFloorNm(currentValue);
		}
		else if ("startDt".equals(localName))
		{
			contData.setStartDt(currentValue);
		}
		else if ("endDt".equals(localName))
		{
			contData.setEndDt(currentValue);
		}
		else if ("expDt".equals(localName))
		{
			contData.setExpDt(currentValue);
		}
		else if ("sortNo".equals(localName))
		{
			contData.setSortNo(currentValue);
		}
		else if ("orgSalePrc".equals(localName))
		{
			contData.setOrgSalePrc(currentValue);
		}
		else if("salePrc".equals(localName))
		{
			contData.setSalePrc(currentValue);
		}
		else if ("salePrc2".equals(localName))
		{
			contData.setSalePrc2(currentValue);
		}
		else if("saleTpCd".equals(localName))
		{
			contData.setSaleTpCd(currentValue);
		}
		else if("aplyVal".equals(localName))
		{
			contData.setAplyVal(currentValue);
		}
		else if("saleDispCd".equals(localName))
		{
			contData.setSaleDispCd(currentValue);
		}
		else if("link".equals(localName))
		{
			contData.setLink(currentValue);
		}
		else if("type".equals(localName))
		{
			contData.setType(currentValue);
		}
		else if ("badgeImageUrl".equals(localName))
		{
			contData.setBadgeImageUrl(currentValue);
		}
		else if("limitQty".equals(localName))
		{
			contData.setLimitQty(currentValue);
		}
		else if("detailNm".equals(localName))
		{
			contData.setDetailNm(currentValue);
		}
		else if("resultCode".equals(localName))
		{
			// The inherited result fields are set wherever these tags occur.
			resultCode = currentValue;
		}
		else if("resultMsg".equals(localName))
		{
			resultMsg = currentValue;
		}
	}

	public CountDownData getContDownData()
	{
		// Returns the same object the parser writes to; a call made mid-parse gets a partly filled
		// record.
		return contData;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{
		if(TextUtils.isEmpty(localName)) return;
		currentElement = true;
		currentValue = "";

		// A second page element discards the first record.
		if(localName.trim().equals("page"))
		{
			contData = new CountDownData();
		}
	}
}
