/*
 * Builds a list of menu entries from an XML response, along with the inherited resultCode and
 * resultMsg. Each <menu> start tag makes a new MenuItem2, the child tags' text fills its fields as
 * their end tags arrive, and the <menu> end tag appends that item to arrList. The child tags must
 * therefore close before their <menu> does.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS373Handler extends ApiResponse implements Serializable
{
	private String						currentValue	= "";
	private boolean						currentElement	= false;

	/**
	 * Stays null until the first </menu>, so getArrList returns null, not an empty list, for a
	 * response with no menu.
	 */
	private ArrayList<MenuItem2>	arrList			= null;

	private MenuItem2				item			= null;

	public TagFilterSS373Handler()
	{
	}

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
			// Text chunks are joined here. Only a chunk that is exactly "&amp;" is replaced with
			// "&".
			currentValue += value;

		}
	}

	@Override
	public void endElement(String localName, String name, String qName)
	{
		if (!TextUtils.isEmpty(name))
			Microlog.Debug("TagFilterSS373Handler endElement ::::::::::::: localName=" + name + ", currentValue=" + currentValue);
		else
			return;

		currentElement = false;

		if ("resultCode".equals(name))
		{
			this.resultCode = currentValue;
		}
		else if ("resultMsg".equals(name))
		{
			this.resultMsg = currentValue;
		}
		else if ("dispYn".equals(name))
		{
			// Made here when a field tag closes before any <menu> has started, so the assignment
			// always has an object to write to.
			if (item == null)
				item = new MenuItem2();
			item.dispYn = currentValue;
		}
		else if ("menuId".equals(name))
		{
			if (item == null)
				item = new MenuItem2();
			item.menuId = currentValue;
		}
		else if ("menuNm".equals(name))
		{
			if (item == null)
				item = new MenuItem2();
			item.menuNm = currentValue;
		}
		else if ("menuSubNm".equals(name))
		{
			if (item == null)
				item = new MenuItem2();
			item.menuSubNm = currentValue;
		}
		else if ("url".equals(name))
		{
			if (item == null)
				item = new MenuItem2();
			item.url = currentValue;
		}
		else if ("content_id".equals(name))
		{
			if (item == null)
				item = new MenuItem2();
			item.contentId = currentValue;
		}
		else if ("menu".equals(name))
		{
			// Trace: <menu><menuId>7</menuId><url>a</url></menu> creates an item at the start tag,
			// sets menuId to "7" and url to "a", and adds the item here. Each further <menu> block
			// adds its own item.
			if (arrList == null)
				arrList = new ArrayList<TagFilterSS373Handler.MenuItem2>();
			
			arrList.add(item);
		}
	}

	public ArrayList<MenuItem2> getArrList()
	{
		return arrList;
	}

	public void setArrList(ArrayList<MenuItem2> arrList)
	{
		this.arrList = arrList;
	}

	@Override
	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		Microlog.Debug("TagFilterSS373Handler startElement ::::::::::::: ");

		if (!TextUtils.isEmpty(localName))
			;
		else
			return;

		currentElement = true;
		currentValue = "";

		// A fresh object per <menu> keeps entries from sharing fields, since the list holds
		// references to them.
		if ("menu".equals(localName))
		{
			item = new MenuItem2();
		}
	}

	// One <menu> entry of the response.
	public class MenuItem2
	{
		public String	dispYn		= "";
		public String	menuId		= "";
		public String	menuNm		= "";
		public String	menuSubNm	= "";
		public String	url			= "";
		public String	contentId	= "";
	}

}
