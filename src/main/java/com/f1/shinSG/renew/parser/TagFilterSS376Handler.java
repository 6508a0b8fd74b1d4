/*
 * Reads one content record from a flat XML response into twenty-two string fields plus the
 * inherited resultCode and resultMsg. startElement clears the buffer and opens capture, characters
 * appends the text, and endElement closes capture and copies the buffer into the field whose name
 * equals the closing tag. The getters and setters only read and write those fields, so a value set
 * before parsing is replaced if its tag appears.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS376Handler extends ApiResponse implements Serializable
{
	/**
	 * Holds one element's text at a time and is reset by each named start tag.
	 */
	private String	currentValue	= "";
	private boolean	currentElement	= false;

	private String	contentDtlCd	= "";
	/**
	 * Filled from a tag spelled exactly contetnId, since tag matching is exact and case-sensitive.
	 */
	private String	contetnId		= "";
	private String	contentLink		= "";
	private String	imgUrl1			= "";
	private String	title1			= "";
	private String	content1		= "";
	private String	storeNm			= "";
	private String	badge1			= "";
	private String	badge2			= "";
	private String	viewCd			= "";
	private String	viewNm			= "";
	private String	floorCd			= "";
	private String	floorNm			= "";
	/**
	 * expDt, startDt and endDt keep the server's text. No date parsing or range check happens
	 * here.
	 */
	private String	expDt			= "";
	private String	cateType		= "";
	/**
	 * dtlEnterYn, like the other codes, is stored as received, with no check of its value.
	 */
	private String	dtlEnterYn		= "";
	private String	storeCd			= "";
	private String	shareLink		= "";
	private String	startDt			= "";
	private String	endDt			= "";
	private String	imgUrl2			= "";
	private String	brandCd			= "";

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
			// The parser can deliver one text node in several calls, and this line joins them.
			// Only a chunk that is exactly "&amp;" becomes "&"; an "&amp;" inside a longer chunk
			// is kept.
			currentValue += value;

		}
	}

	@Override
	public void endElement(String localName, String name, String qName)
	{
		// Empty tag names are skipped before logging. The log line prints each named tag with its
		// collected text.
		if (!TextUtils.isEmpty(name))
			Microlog.Debug("TagFilterSS376Handler endElement ::::::::::::: localName=" + name + ", currentValue=" + currentValue);
		else
			return;

		// Cleared so that text arriving after a closing tag, and before the next start tag, is not
		// appended to the buffer.
		currentElement = false;

		// Branch order does not matter because every tag name is distinct. A new field needs its
		// own branch here, or its tag is ignored.
		if ("resultCode".equals(name))
		{
			this.resultCode = currentValue;
		}
		else if ("resultMsg".equals(name))
		{
			this.resultMsg = currentValue;
		}
		else if ("contentDtlCd".equals(name))
		{
			this.contentDtlCd = currentValue;
		}
		else if ("contetnId".equals(name))
		{
			this.contetnId = currentValue;
		}
		else if ("expDt".equals(name))
		{
			// A repeated tag overwrites the earlier value, so with two <expDt> elements the second
			// one wins.
			this.expDt = currentValue;
		}
		else if ("contentLink".equals(name))
		{
			this.contentLink = currentValue;
		}
		else if ("imgUrl1".equals(name))
		{
			this.imgUrl1 = currentValue;
		}
		else if ("title1".equals(name))
		{
			this.title1 = currentValue;
		}
		else if ("content1".equals(name))
		{
			// content1 may arrive split across several characters calls. The buffer joins them
			// before this copy, so the field holds the full text.
			this.content1 = currentValue;
		}
		else if ("storeNm".equals(name))
		{
			this.storeNm = currentValue;
		}
		else if ("badge1".equals(name))
		{
			this.badge1 = currentValue;
		}
		else if ("badge2".equals(name))
		{
			this.badge2 = currentValue;
		}
		else if ("viewCd".equals(name))
		{
			this.viewCd = currentValue;
		}
		else if ("viewNm".equals(name))
		{
			this.viewNm = currentValue;
		}
		else if ("floorCd".equals(name))
		{
			this.floorCd = currentValue;
		}
		else if ("floorNm".equals(name))
		{
			this.floorNm = currentValue;
		}
		else if ("cateType".equals(name))
		{
			this.cateType = currentValue;
		}
		else if ("dtlEnterYn".equals(name))
		{
			this.dtlEnterYn = currentValue;
		}
		else if ("storeCd".equals(name))
		{
			this.storeCd = currentValue;
		}
		else if ("shareLink".equals(name))
		{
			this.shareLink = currentValue;
		}
		else if ("startDt".equals(name))
		{
			this.startDt = currentValue;
		}
		else if ("endDt".equals(name))
		{
			this.endDt = currentValue;
		}
		else if ("imgUrl2".equals(name))
		{
			this.imgUrl2 = currentValue;
		}
		else if ("brandCd".equals(name))
		{
			// Example: for <brandCd>B01</brandCd>, startElement clears the buffer, characters adds
			// "B01", and this branch stores "B01".
			this.brandCd = currentValue;
		}

	}

	/**
	 * Getters return the stored strings. Fields whose tags never appeared return the empty-string
	 * default.
	 */
	public String getBadge1()
	{
		return badge1;
	}

	public String getBadge2()
	{
		return badge2;
	}

	public String getBrandCd()
	{
		return brandCd;
	}

	public String getCateType()
	{
		return cateType;
	}

	public String getContent1()
	{
		return content1;
	}

	public String getContentDtlCd()
	{
		return contentDtlCd;
	}

	public String getContentLink()
	{
		return contentLink;
	}

	public String getContetnId()
	{
		return contetnId;
	}

	public String getDtlEnterYn()
	{
		return dtlEnterYn;
	}

	public String getEndDt()
	{
		return endDt;
	}

	public String getExpDt()
	{
		return expDt;
	}

	public String getFloorCd()
	{
		return floorCd;
	}

	public String getFloorNm()
	{
		return floorNm;
	}

	public String getImgUrl1()
	{
		return imgUrl1;
	}

	public String getImgUrl2()
	{
		return imgUrl2;
	}

	public String getShareLink()
	{
		return shareLink;
	}

	public String getStartDt()
	{
		return startDt;
	}

	public String getStoreCd()
	{
		return storeCd;
	}

	public String getStoreNm()
	{
		return storeNm;
	}

	public String getTitle1()
	{
		return title1;
	}

	public String getViewCd()
	{
		return viewCd;
	}

	public String getViewNm()
	{
		return viewNm;
	}

	/**
	 * Setters overwrite a stored value. A value set before parsing does not survive if the
	 * response contains that field's tag.
	 */
	public void setBadge1(String badge1)
	{
		this.badge1 = badge1;
	}

	public void setBadge2(String badge2)
	{
		this.badge2 = badge2;
	}

	public void setBrandCd(String brandCd)
	{
		this.brandCd = brandCd;
	}

	public void setCateType(String cateType)
	{
		this.cateType = cateType;
	}

	public void setContent1(String content1)
	{
		this.content1 = content1;
	}

	public void setContentDtlCd(String contentDtlCd)
	{
		this.contentDtlCd = contentDtlCd;
	}

	public void setContentLink(String contentLink)
	{
		this.contentLink = contentLink;
	}

	public void setContetnId(String contetnId)
	{
		this.contetnId = contetnId;
	}

	public void setDtlEnterYn(String dtlEnterYn)
	{
		this.dtlEnterYn = dtlEnterYn;
	}

	public void setEndDt(String endDt)
	{
		this.endDt = endDt;
	}

	public void setExpDt(String expDt)
	{
		this.expDt = expDt;
	}

	public void setFloorCd(String floorCd)
	{
		this.floorCd = floorCd;
	}

	public void setFloorNm(String floorNm)
	{
		this.floorNm = floorNm;
	}

	public void setImgUrl1(String imgUrl1)
	{
		this.imgUrl1 = imgUrl1;
	}

	public void setImgUrl2(String imgUrl2)
	{
		this.imgUrl2 = imgUrl2;
	}

	public void setShareLink(String shareLink)
	{
		this.shareLink = shareLink;
	}

	public void setStartDt(String startDt)
	{
		this.startDt = startDt;
	}

	public void setStoreCd(String storeCd)
	{
		this.storeCd = storeCd;
	}

	public void setStoreNm(String storeNm)
	{
		this.storeNm = storeNm;
	}

	public void setTitle1(String title1)
	{
		this.title1 = title1;
	}

	public void setViewCd(String viewCd)
	{
		this.viewCd = viewCd;
	}

	public void setViewNm(String viewNm)
	{
		this.viewNm = viewNm;
	}

	@Override
	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		Microlog.Debug("TagFilterSS376Handler startElement ::::::::::::: ");

		// A start tag with an empty local name leaves the buffer and the capture flag as they
		// were.
		if (!TextUtils.isEmpty(localName))
			;
		else
			return;

		currentElement = true;
		currentValue = "";
	}
}
