/*
 * Reads a flat XML response into twelve string fields plus the inherited resultCode and resultMsg.
 * startElement clears the buffer and opens capture, characters appends text, and endElement closes
 * capture and stores the buffer in the field whose name equals the tag. Amount, flag, URL and
 * button fields are all kept as raw text, and nothing here converts or validates them.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS374Handler extends ApiResponse implements Serializable
{
	/**
	 * One shared buffer serves every field and holds one element's text at a time. This works
	 * because each value is stored as soon as its tag closes.
	 */
	private String	currentValue		= "";
	private boolean	currentElement		= false;

	/**
	 * amtSum and daySum stay strings, so "1,000" is returned as "1,000" and any arithmetic needs
	 * parsing by the caller.
	 */
	private String	amtSum				= "";
	private String	daySum				= "";
	private String	dispYn				= "";
	/**
	 * URLs are stored after entity handling. A URL delivered as the chunks "a?x=1", "&amp;" and
	 * "y=2" is stored as "a?x=1&y=2".
	 */
	private String	url					= "";
	private String	sageCustYn			= "";
	private String	sageBoundsAmt		= "";
	private String	sageBoundsAmt2		= "";
	private String	vipClupGuideUrl		= "";
	private String	saleBtnYn			= "";
	private String	saleDetailUrl		= "";
	private String	saleBtnNm			= "";
	private String	saleBtnColor		= "";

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
			// Joins the pieces of one text node. A piece equal to "&amp;" becomes "&", so a URL
			// whose "&amp;" arrives as its own chunk comes out with a plain "&".
			currentValue += value;

		}
	}

	@Override
	public void endElement(String localName, String name, String qName)
	{
		// The tag name is the second parameter. An empty one is skipped without logging or
		// storing.
		if (!TextUtils.isEmpty(name))
			Microlog.Debug("TagFilterSS374Handler endElement ::::::::::::: localName=" + name + ", currentValue=" + currentValue);
		else
			return;

		currentElement = false;

		// Each tag matches at most one branch. A tag repeated in the response overwrites the
		// earlier value, and unknown tags change nothing.
		if ("resultCode".equals(name))
		{
			this.resultCode = currentValue;
		}
		else if ("resultMsg".equals(name))
		{
			this.resultMsg = currentValue;
		}
		else if ("amtSum".equals(name))
		{
			this.amtSum = currentValue;
		}
		else if ("daySum".equals(name))
		{
			this.daySum = currentValue;
		}
		else if ("dispYn".equals(name))
		{
			this.dispYn = currentValue;
		}
		else if ("url".equals(name))
		{
			this.url = currentValue;
		}
		else if ("sageCustYn".equals(name))
		{
			this.sageCustYn = currentValue;
		}
		else if ("sageBoundsAmt".equals(name))
		{
			this.sageBoundsAmt = currentValue;
		}
		else if ("sageBoundsAmt2".equals(name))
		{
			this.sageBoundsAmt2 = currentValue;
		}
		else if ("vipClupGuideUrl".equals(name))
		{
			this.vipClupGuideUrl = currentValue;
		}
		else if ("saleBtnYn".equals(name))
		{
			this.saleBtnYn = currentValue;
		}
		else if ("saleDetailUrl".equals(name))
		{
			this.saleDetailUrl = currentValue;
		}
		else if ("saleBtnNm".equals(name))
		{
			this.saleBtnNm = currentValue;
		}
		else if ("saleBtnColor".equals(name))
		{
			this.saleBtnColor = currentValue;
		}
	}

	/**
	 * Getters return the stored strings. A tag absent from the response yields the empty-string
	 * default unless a setter stored something else.
	 */
	public String getAmtSum()
	{
		return amtSum;
	}

	public String getDaySum()
	{
		return daySum;
	}

	public String getDispYn()
	{
		return dispYn;
	}

	public String getSageBoundsAmt()
	{
		return sageBoundsAmt;
	}

	public String getSageBoundsAmt2()
	{
		return sageBoundsAmt2;
	}

	public String getSageCustYn()
	{
		return sageCustYn;
	}

	public String getSaleBtnColor()
	{
		return saleBtnColor;
	}

	public String getSaleBtnNm()
	{
		return saleBtnNm;
	}

	public String getSaleBtnYn()
	{
		return saleBtnYn;
	}

	public String getSaleDetailUrl()
	{
		return saleDetailUrl;
	}

	public String getUrl()
	{
		return url;
	}

	public String getVipClupGuideUrl()
	{
		return vipClupGuideUrl;
	}

	public void setAmtSum(String amtSum)
	{
		this.amtSum = amtSum;
	}

	public void setDaySum(String daySum)
	{
		this.daySum = daySum;
	}

	public void setDispYn(String dispYn)
	{
		this.dispYn = dispYn;
	}

	public void setSageBoundsAmt(String sageBoundsAmt)
	{
		this.sageBoundsAmt = sageBoundsAmt;
	}

	public void setSageBoundsAmt2(String sageBoundsAmt2)
	{
		this.sageBoundsAmt2 = sageBoundsAmt2;
	}

	public void setSageCustYn(String sageCustYn)
	{
		this.sageCustYn = sageCustYn;
	}

	public void setSaleBtnColor(String saleBtnColor)
	{
		this.saleBtnColor = saleBtnColor;
	}

	public void setSaleBtnNm(String saleBtnNm)
	{
		this.saleBtnNm = saleBtnNm;
	}

	public void setSaleBtnYn(String saleBtnYn)
	{
		this.saleBtnYn = saleBtnYn;
	}

	public void setSaleDetailUrl(String saleDetailUrl)
	{
		this.saleDetailUrl = saleDetailUrl;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setVipClupGuideUrl(String vipClupGuideUrl)
	{
		this.vipClupGuideUrl = vipClupGuideUrl;
	}

	@Override
	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		Microlog.Debug("TagFilterSS374Handler startElement ::::::::::::: ");

		// Only a start tag with a non-empty local name resets the buffer and opens capture.
		if (!TextUtils.isEmpty(localName))
			;
		else
			return;

		currentElement = true;
		currentValue = "";
	}

}
