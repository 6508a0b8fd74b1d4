/*
 * Parses an XML response into a list of CountDownData records, and sets the inherited resultCode
 * and resultMsg. startElement clears the text buffer and starts a fresh record at each page
 * element. characters appends the element's text, and endElement passes that text to the matching
 * setter of the current record; when a page closes, endElement appends the record to the list.
 * Field elements have to sit inside a page element, because the record stays null until the first
 * page opens. Callers read the list through getContDownList once parsing has finished.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.CountDownData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS336Handler extends ApiResponse implements Serializable
{
	// data
	private ArrayList<CountDownData> contDownList = new ArrayList<CountDownData>();
	/**
	 * Record being filled; a new one replaces it at each page start, so each page's fields land
	 * only on that page's own record.
	 */
	private CountDownData contData = null;

	// Tag filter attributes
	private String currentValue = "";
	/**
	 * True from any start tag until the next end tag, so text that follows a closing tag is
	 * dropped: whitespace between tags, or a parent's text after its child closes.
	 */
	private boolean currentElement = false;

	/**
	 * SAX may deliver one element's text in several chunks, so each chunk is appended rather than
	 * assigned; "AB" delivered as "A" then "B" leaves the buffer as "AB".
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement)
		{
			String str_result = new String(ch, start, length);
			// Replaces a chunk only when the whole chunk equals "&amp;"; an entity inside a longer
			// chunk stays as it is.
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
		// SAX passes an empty localName when namespace processing is off; such an element is
		// skipped entirely and sets no field.
		if(TextUtils.isEmpty(localName)) return;
		Microlog.Debug("TagFilterSS336Handler endElement ::::::::::::: localName="+localName+", currentValue="+currentValue);
		currentElement = false;

		// Each field tag overwrites its setter's value, so a tag repeated within one page keeps
		// the last text; tags not listed here are ignored.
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
		else if("goodsId".equals(localName))
		{
			contData.setGoodsId(currentValue);
		}
		else if("vouchDelRsrvDt".equals(localName))
		{
			contData.setVouchDelRsrvDt(currentValue);
		}
		else if("vouchCd".equals(localName))
		{
			contData.setVouchCd(currentValue);
		}
		else if("vouchSeq".equals(localName))
		{
			contData.setVouchSeq(currentValue);
		}
		else if("vouchCatgCd".equals(localName))
		{
			contData.setVouchCatgCd(currentValue);
		}
		else if("vouchPvPoint".equals(localName))
		{
			contData.setVouchPvPoint(currentValue);
		}
		else if ("badgeImageUrl".equals(localName))
		{
			contData.setBadgeImageUrl(currentValue);
		}
		else if("itemLnkd".equals(localName))
		{
			contData.setItemLnkd(currentValue);
		}
		else if("shopFlag".equals(localName))
		{
			contData.setShopFlag(currentValue);
		}
		else if("limitQty".equals(localName))
		{
			contData.setLimitQty(currentValue);
		}
		else if("evtCls2".equals(localName))
		{
			contData.setEvtCls2(currentValue);
		}
		else if("clipLink".equals(localName))
		{
			contData.setClipLink(currentValue);
		}
		else if("fitFollowBrandYN".equals(localName))
		{
			contData.setFitFollowBrandYN(currentValue);
		}
		else if("page".equals(localName))
		{
			// The record is added at the closing tag, so it already carries every field that was
			// set inside the page.
			contDownList.add(contData);
		}
		else if("resultCode".equals(localName))
		{
			// resultCode and resultMsg are inherited fields, set wherever these tags appear,
			// inside or outside a page.
			resultCode = currentValue;
		}
		else if("resultMsg".equals(localName))
		{
			resultMsg = currentValue;
		}
	}

	public ArrayList<CountDownData> getContDownList()
	{
		// Returns the live list rather than a copy; a second parse with the same handler appends
		// to it.
		return contDownList;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{
		if(TextUtils.isEmpty(localName)) return;
		currentElement = true;
		// Clearing here keeps only the text after the latest start tag; when a child opens, any
		// leading text of its parent is discarded.
		currentValue = "";

		// The name is trimmed here but matched untrimmed in endElement.
		if(localName.trim().equals("page"))
		{
			contData = new CountDownData();
		}
	}
}
