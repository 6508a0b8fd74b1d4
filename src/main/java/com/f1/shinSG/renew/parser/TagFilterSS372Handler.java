/*
 * Turns a flat XML response into strings: four values for each of the evnt and cult groups, a card
 * name, and the inherited resultCode and resultMsg. startElement opens capture and clears the
 * buffer, characters appends text, and endElement files the buffer under the field named by the
 * closing tag. Each field starts as an empty string and keeps it when its tag is missing from the
 * response.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS372Handler extends ApiResponse implements Serializable
{
	/**
	 * Text of the open element. It is cleared at each named start tag so one field's text does not
	 * carry into the next.
	 */
	private String		currentValue		= "";
	private boolean		currentElement		= false;

	/**
	 * The evnt and cult groups are filled independently. A response carrying only one group leaves
	 * the other at empty strings.
	 */
	private String	evntPartcpStore		= "";
	private String	evntPartcpStoreNm	= "";
	private String	evntPartcpDate		= "";
	private String	evntPartcpYn		= "";

	private String	cultPartcpStore		= "";
	private String	cultPartcpStoreNm	= "";
	private String	cultPartcpDate		= "";
	private String	cultPartcpYn		= "";

	private String	cardNm				= "";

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
			// Joins text that the parser delivers in pieces. A piece that is exactly "&amp;"
			// becomes "&".
			currentValue += value;

		}
	}

	@Override
	public void endElement(String localName, String name, String qName)
	{
		// Nothing is stored for an end tag with an empty name. The method returns before it clears
		// the capture flag.
		if (!TextUtils.isEmpty(name))
			Microlog.Debug("TagFilterSS372Handler endElement ::::::::::::: localName=" + name + ", currentValue=" + currentValue);
		else
			return;

		currentElement = false;

		// Matching is exact and case-sensitive, so a tag such as <EvntPartcpYn> matches nothing
		// and is ignored.
		if ("resultCode".equals(name))
		{
			this.resultCode = currentValue;
		}
		else if ("resultMsg".equals(name))
		{
			this.resultMsg = currentValue;
		}
		else if ("evntPartcpStore".equals(name))
		{
			this.evntPartcpStore = currentValue;
		}
		else if ("evntPartcpStoreNm".equals(name))
		{
			this.evntPartcpStoreNm = currentValue;
		}
		else if ("evntPartcpDate".equals(name))
		{
			// Values are copied as received, so a date in evntPartcpDate or cultPartcpDate stays
			// in whatever text format the server sent.
			this.evntPartcpDate = currentValue;
		}
		else if ("evntPartcpYn".equals(name))
		{
			this.evntPartcpYn = currentValue;
		}
		else if ("cultPartcpStore".equals(name))
		{
			this.cultPartcpStore = currentValue;
		}
		else if ("cultPartcpStoreNm".equals(name))
		{
			this.cultPartcpStoreNm = currentValue;
		}
		else if ("cultPartcpDate".equals(name))
		{
			this.cultPartcpDate = currentValue;
		}
		else if ("cultPartcpYn".equals(name))
		{
			this.cultPartcpYn = currentValue;
		}
		else if ("".equals(name))
		{
			this.cardNm = currentValue;
		}
	}

	public String getCardNm()
	{
		return cardNm;
	}

	public String getCultPartcpDate()
	{
		return cultPartcpDate;
	}

	public String getCultPartcpStore()
	{
		return cultPartcpStore;
	}

	public String getCultPartcpStoreNm()
	{
		return cultPartcpStoreNm;
	}

	public String getCultPartcpYn()
	{
		return cultPartcpYn;
	}

	public String getEvntPartcpDate()
	{
		return evntPartcpDate;
	}

	public String getEvntPartcpStore()
	{
		return evntPartcpStore;
	}

	public String getEvntPartcpStoreNm()
	{
		return evntPartcpStoreNm;
	}

	public String getEvntPartcpYn()
	{
		return evntPartcpYn;
	}

	public void setCardNm(String cardNm)
	{
		this.cardNm = cardNm;
	}

	public void setCultPartcpDate(String cultPartcpDate)
	{
		this.cultPartcpDate = cultPartcpDate;
	}

	public void setCultPartcpStore(String cultPartcpStore)
	{
		this.cultPartcpStore = cultPartcpStore;
	}

	public void setCultPartcpStoreNm(String cultPartcpStoreNm)
	{
		this.cultPartcpStoreNm = cultPartcpStoreNm;
	}

	public void setCultPartcpYn(String cultPartcpYn)
	{
		this.cultPartcpYn = cultPartcpYn;
	}

	public void setEvntPartcpDate(String evntPartcpDate)
	{
		this.evntPartcpDate = evntPartcpDate;
	}

	public void setEvntPartcpStore(String evntPartcpStore)
	{
		this.evntPartcpStore = evntPartcpStore;
	}

	public void setEvntPartcpStoreNm(String evntPartcpStoreNm)
	{
		this.evntPartcpStoreNm = evntPartcpStoreNm;
	}

	public void setEvntPartcpYn(String evntPartcpYn)
	{
		this.evntPartcpYn = evntPartcpYn;
	}

	@Override
	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		Microlog.Debug("TagFilterSS372Handler startElement ::::::::::::: ");

		// A start tag with an empty local name neither resets the buffer nor opens capture.
		if (!TextUtils.isEmpty(localName))
			;
		else
			return;

		currentElement = true;
		currentValue = "";
	}

}
