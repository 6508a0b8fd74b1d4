/*
 * Collects a parking car list and the texts of an agreement popup from an XML response through
 * SAX-style callbacks. startElement clears the text buffer and opens a new car record on each
 * carNo tag, characters appends text while an element is open, and endElement sends the buffered
 * text by tag name to a car field, a popup field, the popup flag, or the inherited result code and
 * message. The car record, the buffer and the open flag are shared across calls, so the callbacks
 * must arrive in document order from a single parse.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.parking.ParkingCarData;
import com.F1.ShinSG.renew.dialog.ParkingAgreeDialog;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS392Handler extends ApiResponse implements Serializable
{

	/**
	 * Text of the element being read. The parser may split one element's text over several
	 * characters calls, so the text is built by appending, and startElement clears it.
	 */
	private String						  currentValue   = "";
	/**
	 * True from an element's start to the next end, so text read after a closing tag is not added
	 * to any value.
	 */
	private boolean						  currentElement = false;

	private ArrayList<ParkingCarData>	  arrCarData	 = new ArrayList<>();
	private ParkingAgreeDialog.MainPopupData data;
	/**
	 * Car record being filled. A new one is made at each carNo start and added to arrCarData when
	 * that carNo closes.
	 */
	private ParkingCarData				  itemCarData	 = null;
	private String						  mainPopYn		 = "";

	public TagFilterSS392Handler()
	{
		data = new ParkingAgreeDialog.MainPopupData();
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement)
		{
			String temp = new String(ch, start, length);

			// Only a chunk that is exactly "&amp;" is rewritten; "&amp;" inside a longer chunk is
			// kept as is.
			if (temp.equals("&amp;"))
			{
				temp = "&";
			}

			currentValue += temp;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	{

		// SAX passes an empty localName when namespace processing is off; such elements are
		// skipped completely, so the parser must report local names.
		if (TextUtils.isEmpty(localName))
		{
			return;
		}

		Microlog.Debug("TagFilterSS392Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
						+ currentValue);

		currentElement = false;

		if ("carNo".equals(localName))
		{
			// Adds the record built since the matching carNo start. Each carNo gives one entry, so
			// two carNo blocks give a list of two.
			arrCarData.add(itemCarData);
		}
		else if ("carNoSeq".equals(localName))
		{
			// The carNoSeq to carNo4 tags write to the record from the last carNo start. A carNo
			// start must come before them, or itemCarData is still null.
			itemCarData.setCarNoSeq(currentValue);
		}
		else if ("carNo1".equals(localName))
		{
			itemCarData.setCarNo1(currentValue);
		}
		else if ("carNo2".equals(localName))
		{
			itemCarData.setCarNo2(currentValue);
		}
		else if ("carNo3".equals(localName))
		{
			itemCarData.setCarNo3(currentValue);
		}
		else if ("carNo4".equals(localName))
		{
			itemCarData.setCarNo4(currentValue);
		}
		else if ("topTitleText".equals(localName))
		{
			data.setTopTitleText(currentValue);
		}
		else if ("topText".equals(localName))
		{
			data.setTopText(currentValue);
		}
		else if ("topText1".equals(localName))
		{
			data.setTopText1(currentValue);
		}
		else if ("topText2".equals(localName))
		{
			data.setTopText2(currentValue);
		}
		else if ("spointOptAgreeText".equals(localName))
		{
			data.setSpointOptAgreeText(currentValue);
		}
		else if ("optAgreeText".equals(localName))
		{
			data.setOptAgreeText(currentValue);
		}
		else if ("agreeNText".equals(localName))
		{
			data.setAgreeNText(currentValue);
		}
		else if ("agreeYText".equals(localName))
		{
			data.setAgreeYText(currentValue);
		}
		else if ("agreeNPopImg".equals(localName))
		{
			data.setAgreeNPopImg(currentValue);
		}
		else if ("spointOptAgreeImg".equals(localName))
		{
			data.setSpointOptAgreeImg(currentValue);
		}
		else if ("optAgreeImg".equals(localName))
		{
			data.setOptAgreeImg(currentValue);
		}
		else if ("agreeBtnText".equals(localName))
		{
			data.setAgreeBtnText(currentValue);
		}
		else if ("allAgreeText".equals(localName))
		{
			data.setAllAgreeText(currentValue);
		}
		else if ("bottomText".equals(localName))
		{
			data.setBottomText(currentValue);
		}
		else if ("spointOptAgreeYn".equals(localName))
		{
			data.setSpointOptAgreeYn(currentValue);
		}
		else if ("optAgreeYn".equals(localName))
		{
			data.setOptAgreeYn(currentValue);
		}
		else if ("mainPopupDay".equals(localName))
		{
			data.setMainPopupDay(currentValue);
		}
		else if ("topIcon".equals(localName))
		{
			data.setTopIcon(currentValue);
		}
		else if ("mainPopupYn".equals(localName))
		{
			// The popup flag is kept on the handler rather than in data, and is read through
			// getMainPopYn.
			mainPopYn = currentValue;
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

	public ArrayList<ParkingCarData> getArrCarData()
	{
		return arrCarData;
	}

	public ParkingAgreeDialog.MainPopupData getData()
	{
		return data;
	}

	public String getMainPopYn()
	{
		return mainPopYn;
	}

	/**
	 * After the list is replaced, later carNo ends add to the new list.
	 */
	public void setArrCarData(ArrayList<ParkingCarData> arrCarData)
	{
		this.arrCarData = arrCarData;
	}

	public void setData(ParkingAgreeDialog.MainPopupData data)
	{
		this.data = data;
	}

	public void setMainPopYn(String mainPopYn)
	{
		this.mainPopYn = mainPopYn;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{

		Microlog.Debug("TagFilterSS392Handler startElement ::::::::::::: localName=" + localName);

		if (TextUtils.isEmpty(localName))
		{
			return;
		}

		currentElement = true;
		currentValue = "";

		if ("carNo".equals(localName))
		{
			itemCarData = new ParkingCarData();
		}
	}
}
