/*
 * Parses a catalog search response and splits its page elements between two lists of CatalogData.
 * startElement clears the text buffer and starts a record at each page. characters collects text,
 * and endElement copies it into the matching setter; when a page closes, endElement files the
 * record by its mainCd value. A result element sets resultCode to a fixed "0000" rather than to
 * its own text. Field tags must sit inside a page, since solrData is null until the first page
 * opens.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.CatalogData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS340Handler extends ApiResponse implements Serializable
{
	// data
	private ArrayList<CatalogData> mBrandDataList = new ArrayList<CatalogData>();
	/**
	 * Every other record, in document order.
	 */
	private ArrayList<CatalogData> mContentsDataList = new ArrayList<CatalogData>();
	private CatalogData solrData = null;

	// Tag filter attributes
	private String currentValue = "";
	/**
	 * Set by every start tag and cleared by every end tag, so any text that arrives after a
	 * closing tag is dropped.
	 */
	private boolean currentElement = false;

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// Text may come in several chunks, and each is appended, so the element's full text builds
		// up before endElement reads it.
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
		// An empty localName, as SAX gives without namespace processing, skips the element.
		if(TextUtils.isEmpty(localName)) return;
		Microlog.Debug("TagFilterSS340Handler endElement ::::::::: localName="+localName+", currentValue="+currentValue);
		currentElement = false;

		// imgUrl1 sits in its own if, so the else-if chain below still runs for every element; for
		// imgUrl1 no later name matches, so only setImgUrl1 takes effect.
		if ("imgUrl1".equals(localName))
		{
			solrData.setImgUrl1(currentValue);
		}
		if ("imgUrl2".equals(localName))
		{
			solrData.setImgUrl2(currentValue);
		}
		else if ("title1".equals(localName))
		{
			solrData.setTitle1(currentValue);
		}
		else if ("title2".equals(localName))
		{
			solrData.setTitle2(currentValue);
		}
		else if ("storeNm".equals(localName))
		{
			solrData.setStoreNm(currentValue);
		}
		else if ("sortNo".equals(localName))
		{
			solrData.setSortNo(currentValue);
		}
		else if ("mainCd".equals(localName))
		{
			solrData.setMainCd(currentValue);
		}
		else if ("storeCd".equals(localName))
		{
			solrData.setStoreCd(currentValue);
		}
		else if ("viewCd".equals(localName))
		{
			solrData.setViewCd(currentValue);
		}
		else if ("content1".equals(localName))
		{
			solrData.setContent1(currentValue);
		}
		else if ("viewNm".equals(localName))
		{
			solrData.setViewNm(currentValue);
		}
		else if ("tel".equals(localName))
		{
			solrData.setTel(currentValue);
		}
		else if ("floorCd".equals(localName))
		{
			solrData.setFloorCd(currentValue);
		}
		else if ("id".equals(localName))
		{
			solrData.setId(currentValue);
		}
		else if ("floorNm".equals(localName))
		{
			solrData.setFloorNm(currentValue);
		}
		else if ("aplyVal".equals(localName))
		{
			solrData.setAplyVal(currentValue);
		}
		else if ("saleTpCd".equals(localName))
		{
			solrData.setSaleTpCd(currentValue);
		}
		else if ("goodsId".equals(localName))
		{
			solrData.setGoodsId(currentValue);
		}
		else if ("link".equals(localName))
		{
			solrData.setLink(currentValue);
		}
		else if ("endDt".equals(localName))
		{
			solrData.setEndDt(currentValue);
		}
		else if ("salePrc".equals(localName))
		{
			solrData.setSalePrc(currentValue);
		}
		else if ("salePrc2".equals(localName))
		{
			solrData.setSalePrc2(currentValue);
		}
		else if ("saleDispCd".equals(localName))
		{
			solrData.setSaleDispCd(currentValue);
		}
		else if ("orgSalePrc".equals(localName))
		{
			solrData.setOrgSalePrc(currentValue);
		}
		else if ("badge1".equals(localName))
		{
			solrData.setBadge1(currentValue);
		}
		else if ("badge2".equals(localName))
		{
			solrData.setBadge2(currentValue);
		}
		else if ("mdCd".equals(localName))
		{
			solrData.setMdCd(currentValue);
		}
		else if ("brandCd".equals(localName))
		{
			solrData.setBrandCd(currentValue);
		}
		else if ("brandNm".equals(localName))
		{
			solrData.setBrandNm(currentValue);
		}
		else if ("mdNm".equals(localName))
		{
			solrData.setMdNm(currentValue);
		}
		else if ("startDt".equals(localName))
		{
			solrData.setStartDt(currentValue);
		}
		else if ("contentDtlCd".equals(localName))
		{
			solrData.setContentDtlCd(currentValue);
		}
		else if ("expDt".equals(localName))
		{
			solrData.setExpDt(currentValue);
		}
		else if ("badgeImageUrl".equals(localName))
		{
			solrData.setBadgeImageUrl(currentValue);
		}
		else if("itemLnkd".equals(localName))
		{
			solrData.setItemLnkd(currentValue);
		}
		else if("shopFlag".equals(localName))
		{
			solrData.setShopFlag(currentValue);
		}
		else if("limitQty".equals(localName))
		{
			solrData.setLimitQty(currentValue);
		}
		else if("fitFollowBrandYN".equals(localName))
		{
			solrData.setFitFollowBrandYN(currentValue);
		}
		else if("brandHomeUrl".equals(localName))
		{
			solrData.setBrandHomeUrl(currentValue);
		}
		else if("fitEvent".equals(localName))
		{
			solrData.setFitEvent(currentValue);
		}
		else if("brandGrade".equals(localName))
		{
			solrData.setBrandGrade(currentValue);
		}
		else if("intgBranCd".equals(localName))
		{
			solrData.setIntgBranCd(currentValue);
		}
		else if("intgBranNm".equals(localName))
		{
			solrData.setIntgBranNm(currentValue);
		}
		else if("page".equals(localName))
		{
			// entries with code "05" are brands, everything else is content
			if ("05".equals(solrData.getMainCd()))
			{
				// The check is an exact string match, so a mainCd of "5" or "05 " goes to the
				// contents list; the record is filed only at page close, after all its fields are
				// set.
				mBrandDataList.add(solrData);
			}
			else
			{
				mContentsDataList.add(solrData);
			}

		}
		else if("result".equals(localName))
		{
			// The text inside result is ignored; resultMsg still comes from its own tag.
			resultCode = "0000";
		}
		else if("resultMsg".equals(localName))
		{
			resultMsg = currentValue;
		}
	}

	public ArrayList<CatalogData> getBrandDataList()
	{
		// Both getters return live lists, not copies.
		return mBrandDataList;
	}

	public ArrayList<CatalogData> getContentsDataList()
	{
		return mContentsDataList;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{
		if(TextUtils.isEmpty(localName)) return;
		currentElement = true;
		currentValue = "";

		// Each page gets a new record; the name is trimmed here but matched untrimmed in
		// endElement.
		if(localName.trim().equals("page"))
		{
			solrData = new CatalogData();
		}
	}
}
