/*
 * Reads a list of transaction receipts, each with its full text, POS number and transaction
 * number, plus the inherited result code and message, from an XML response through SAX-style
 * callbacks. An item is opened at each no start and moved to arrayList either at the next no start
 * or when cardReceiptList ends. Between an element's start and end, its text is gathered in a
 * buffer.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS999Handler extends ApiResponse implements Serializable
{
	private String						currentValue	= "";
	private boolean						currentElement	= false;
	private ArrayList<TransactionItem>	arrayList		= new ArrayList<>();
	private TransactionItem				item			= null;



	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement)
		{
			String temp = new String(ch, start, length);

			if (temp.equals("&amp;"))
			{
				temp = "&";
			}

			currentValue += temp;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (TextUtils.isEmpty(localName))
		{
			return;
		}

		Microlog.Debug("TagFilterSS999Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
						+ currentValue);

		currentElement = false;

		if ("resultCode".equals(localName))
		{
			resultCode = currentValue;
		}
		else if ("resultMsg".equals(localName))
		{
			resultMsg = currentValue;
		}
		else if ("transFulltext".equals(localName))
		{
			// These tags write to the item from the last no start. After cardReceiptList ends,
			// item is null again until the next no start.
			item.transFulltext = currentValue;
		}
		else if ("posNo".equals(localName))
		{
			item.posNo = currentValue;
		}
		else if ("tranNo".equals(localName))
		{
			item.tranNo = currentValue;
		}
		else if ("cardReceiptList".equals(localName))
		{
			// The list's end adds the item read last, which no next no start adds.
			if (item != null)
			{
				arrayList.add(item);
			}
			// Clearing item keeps a later cardReceiptList end or no start from adding the same
			// item a second time.
			item = null;
		}
	}

	public ArrayList<TransactionItem> getArrayList()
	{
		return arrayList;
	}

	public void setArrayList(ArrayList<TransactionItem> arrayList)
	{
		this.arrayList = arrayList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts)
	{
		Microlog.Debug("TagFilterSS999Handler startElement ::::::::::::: ");

		if (TextUtils.isEmpty(localName))
		{
			return;
		}

		currentElement = true;
		currentValue = "";

		// An item is added to the list when the next no starts; the last one at the end of the
		// list.
		if (localName.equals("no"))
		{
			if (item != null)
			{
				arrayList.add(item);
			}
			// Example: three no elements in one list give three items, two added at the second and
			// third no starts and one at the list end.
			item = new TransactionItem();
		}
	}

	public static class TransactionItem
	{
		/**
		 * Fields start as empty strings, so a receipt that lacks a tag keeps an empty value for
		 * it.
		 */
		public String transFulltext = "";
		public String tranNo        = "";
		public String posNo 		= "";
	}
}
