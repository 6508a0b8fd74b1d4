/*
 * Reads a flat XML response into the inherited resultCode and resultMsg and three agreement flag
 * strings. Text is collected between a named start tag and the next end tag, and endElement stores
 * it in the field named like the tag. Values stay raw strings, with no trimming or checks.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS371Handler extends ApiResponse implements Serializable
{
	private String	currentValue			= "";
	/**
	 * Gate for characters: set by a named start tag and cleared by a named end tag.
	 */
	private boolean	currentElement			= false;

	private String	receiptAgreeFlg			= "";
	private String	marketingAgreeresultFlg	= "";

	private String	loginAgreeFlg			= "";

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
			// Chunks from the same text node are appended together. Only a chunk that equals
			// "&amp;" exactly is turned into "&".
			currentValue += value;

		}
	}

	@Override
	public void endElement(String localName, String name, String qName)
	{
		if (!TextUtils.isEmpty(name))
			Microlog.Debug("TagFilterSS371Handler endElement ::::::::::::: localName=" + name + ", currentValue=" + currentValue);
		else
			return;

		currentElement = false;
		// Each field gets the whole buffer, so <loginAgreeFlg>Y</loginAgreeFlg> leaves
		// loginAgreeFlg as "Y". A tag that never appears leaves its field at the empty-string
		// default.
		if ("resultCode".equals(name))
		{
			this.resultCode = currentValue;
		}
		else if ("resultMsg".equals(name))
		{
			this.resultMsg = currentValue;
		}
		else if ("receiptAgreeFlg".equals(name))
		{
			this.receiptAgreeFlg = currentValue;
		}
		else if ("marketingAgreeresultFlg".equals(name))
		{
			this.marketingAgreeresultFlg = currentValue;
		}
		else if ("loginAgreeFlg".equals(name))
		{
			this.loginAgreeFlg = currentValue;
		}
	}

	public String getLoginAgreeFlg()
	{
		return loginAgreeFlg;
	}

	public String getMarketingAgreeresultFlg()
	{
		return marketingAgreeresultFlg;
	}

	public String getReceiptAgreeFlg()
	{
		return receiptAgreeFlg;
	}

	public void setLoginAgreeFlg(String loginAgreeFlg)
	{
		this.loginAgreeFlg = loginAgreeFlg;
	}

	public void setMarketingAgreeresultFlg(String marketingAgreeresultFlg)
	{
		this.marketingAgreeresultFlg = marketingAgreeresultFlg;
	}

	public void setReceiptAgreeFlg(String receiptAgreeFlg)
	{
		this.receiptAgreeFlg = receiptAgreeFlg;
	}

	@Override
	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		Microlog.Debug("TagFilterSS371Handler startElement ::::::::::::: ");

		// An empty local name returns before the reset, so the buffer and the capture flag keep
		// whatever the last tag left.
		if (!TextUtils.isEmpty(localName))
			;
		else
			return;

		currentElement = true;
		currentValue = "";
	}

}
