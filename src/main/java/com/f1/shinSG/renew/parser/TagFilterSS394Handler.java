/*
 * Builds a list of rolling main popups from an XML response through SAX-style callbacks, along
 * with a shared popup sequence and a no-display day value. startElement clears the text buffer and
 * opens a fresh PopupItem for each code tag, and characters appends text while an element is open.
 * endElement assigns the buffered text by tag name either to the response-wide fields or to the
 * open PopupItem, and adds that item to arrMainPopupRolling when its code tag closes. The open
 * item, the buffer and the flag persist between callbacks, so they depend on the parser's document
 * order.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.PopupItem;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS394Handler extends ApiResponse implements Serializable
{

	/**
	 * Text of the open element, appended across characters calls and reset at every element start.
	 */
	private String								currentValue   = "";
	private boolean								currentElement = false;

	private String								popupSeq	   = "";
	private String								noDispDay	   = "";

	/**
	 * One entry for each closed code element, in document order.
	 */
	private ArrayList<PopupItem> arrMainPopupRolling;
	/**
	 * Item being filled between a code start and its end. Popup tags that arrive before the first
	 * code start find it null.
	 */
	private PopupItem							popupItem	   = null;

	public TagFilterSS394Handler()
	{
		arrMainPopupRolling = new ArrayList<>();
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement)
		{
			String temp = new String(ch, start, length);

			// Only a chunk that equals "&amp;" exactly is turned into "&".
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

		if (TextUtils.isEmpty(localName))
		{
			return;
		}

		Microlog.Debug("TagFilterSS394Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
						+ currentValue);

		// Stops text read after this tag, such as whitespace before the next tag, from being added
		// to any value.
		currentElement = false;

		//--- start 공통 ---
		if ("resultCode".equals(localName))
		{
			resultCode = currentValue;
		}
		else if ("resultMsg".equals(localName))
		{
			resultMsg = currentValue;
		}
		else if ("popupSeq".equals(localName))
		{
			popupSeq = currentValue;
		}
		else if ("noDispDay".equals(localName))
		{
			noDispDay = currentValue;
		}
		//---  end 공통 ---

		else if ("popupName".equals(localName))
		{
			popupItem.setPopupName(currentValue);
		}
		else if ("subPopupName".equals(localName))
		{
			popupItem.setSubPopupName(currentValue);
		}
		else if ("loginType".equals(localName))
		{
			popupItem.setLoginType(currentValue);
		}
		else if ("dspYn".equals(localName))
		{
			popupItem.setDspYn(currentValue);
		}
		else if ("subPopupSeq".equals(localName))
		{
			// An empty value leaves the item's sub sequence unchanged. Text such as "3" is stored
			// as 3, while non-numeric text makes Integer.parseInt throw NumberFormatException out
			// of endElement.
			if (!TextUtils.isEmpty(currentValue))
			{
				popupItem.setSubPopupSeq(Integer.parseInt(currentValue));
			}
		}
		else if ("popupInfo".equals(localName))
		{
			popupItem.setPopupInfo(currentValue);
		}
		else if ("custId".equals(localName))
		{
			popupItem.setCustId(currentValue);
		}
		else if ("menuId1".equals(localName))
		{
			popupItem.setMenuId1(currentValue);
		}
		else if ("detailUrl1".equals(localName))
		{
			popupItem.setDetailUrl1(currentValue);
		}
		else if ("depth1".equals(localName))
		{
			popupItem.setDepth1(currentValue);
		}
		else if ("menuId2".equals(localName))
		{
			popupItem.setMenuId2(currentValue);
		}
		else if ("detailUrl2".equals(localName))
		{
			popupItem.setDetailUrl2(currentValue);
		}
		else if ("depth2".equals(localName))
		{
			popupItem.setDepth2(currentValue);
		}
		else if ("cMonth".equals(localName))
		{
			popupItem.setCMonth(currentValue);
		}
		else if ("marketingAgreeresultFlg".equals(localName))
		{
			popupItem.setMarketingAgreeresultFlg(currentValue);
		}
		else if ("mdsGuideImg".equals(localName))
		{
			popupItem.setMdsGuideImg(currentValue);
		}
		else if ("mdsGuideTitle1".equals(localName))
		{
			popupItem.setMdsGuideTitle1(currentValue);
		}
		else if ("mdsGuideTitle2".equals(localName))
		{
			popupItem.setMdsGuideTitle2(currentValue);
		}
		else if ("mdsKeepImg".equals(localName))
		{
			popupItem.setMdsKeepImg(currentValue);
		}
		else if ("mdsKeepTitle".equals(localName))
		{
			popupItem.setMdsKeepTitle(currentValue);
		}
		else if ("mdsChangeImg".equals(localName))
		{
			popupItem.setMdsChangeImg(currentValue);
		}
		else if ("mdsChangeTitle".equals(localName))
		{
			popupItem.setMdsChangeTitle(currentValue);
		}
		else if ("mdsPopupVersion".equals(localName))
		{
			popupItem.setMdsPopupVersion(currentValue);
		}
		else if ("mdsShowDay".equals(localName))
		{
			popupItem.setMdsShowDay(currentValue);
		}
		else if ("mainDealStoreCd".equals(localName))
		{
			popupItem.setMainDealStoreCd(currentValue);
		}
		else if ("etc".equals(localName))
		{
			popupItem.setEtc(currentValue);
		}
		else if ("vipGrdCd".equals(localName))
		{
			popupItem.setVipGrdCd(currentValue);
		}
		else if ("storeCd".equals(localName))
		{
			popupItem.setStoreCd(currentValue);
		}
		else if ("gradeTitle1".equals(localName))
		{
			popupItem.setGradeTitle1(currentValue);
		}
		else if ("gradeTitle2".equals(localName))
		{
			popupItem.setGradeTitle2(currentValue);
		}
		else if ("receiptGradeViewUrl".equals(localName))
		{
			popupItem.setReceiptGradeViewUrl(currentValue);
		}
		else if ("code".equals(localName))
		{
			// Adds the item opened by the matching code start, with every field set before this
			// point. A response with three code blocks gives three items.
			arrMainPopupRolling.add(popupItem);
		}
	}

	public ArrayList<PopupItem> getArrMainPopupRolling()
	{
		return arrMainPopupRolling;
	}

	public String getNoDispDay()
	{
		return noDispDay;
	}

	public String getPopupSeq()
	{
		return popupSeq;
	}

	/**
	 * After the list is replaced, later code ends add to the new list.
	 */
	public void setArrMainPopupRolling(ArrayList<PopupItem> arrMainPopupRolling)
	{
		this.arrMainPopupRolling = arrMainPopupRolling;
	}

	public void setNoDispDay(String noDispDay)
	{
		this.noDispDay = noDispDay;
	}

	public void setPopupSeq(String popupSeq)
	{
		this.popupSeq = popupSeq;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{

		Microlog.Debug("TagFilterSS394Handler startElement ::::::::::::: ");

		if (TextUtils.isEmpty(localName))
		{
			return;
		}

		currentElement = true;
		currentValue = "";

		// Each code start replaces the item reference, so an item whose code end never arrives is
		// not added.
		if ("code".equals(localName))
		{
			popupItem = new PopupItem();
		}
	}
}
