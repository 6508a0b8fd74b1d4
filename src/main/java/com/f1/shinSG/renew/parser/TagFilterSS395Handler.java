/*
 * Extracts from an XML response only the popups whose popupCode is newCustPopupA, together with
 * the popup sequence and the inherited result code and message, using SAX-style callbacks. Each
 * code start opens a new PopupItem, and characters fills a text buffer while an element is open.
 * endElement copies the buffer by tag name into the response fields or into the open item. When a
 * code element closes, the item is kept in newCustPopupA only if its popupCode matched; other
 * items are dropped.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.PopupItem;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS395Handler extends ApiResponse implements Serializable
{

	/**
	 * Text of the open element, built by appending because the parser may deliver it in several
	 * chunks.
	 */
	private String				  currentValue   = "";
	private boolean				  currentElement = false;

	private String				  popupSeq		 = "";

	private ArrayList<PopupItem>  newCustPopupA  = new ArrayList<>();
	/**
	 * Item opened at each code start. Popup tags that arrive before any code start find it null.
	 */
	private PopupItem			  popupItem		 = null;

	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement)
		{
			String temp = new String(ch, start, length);

			// Only a chunk that is exactly "&amp;" becomes "&".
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
		// ignored.
		if (TextUtils.isEmpty(localName))
		{
			return;
		}

		Microlog.Debug("TagFilterSS395Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
						+ currentValue);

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
			// An empty value leaves the sub sequence unchanged, and non-numeric text makes
			// Integer.parseInt throw NumberFormatException.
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
		else if ("popupCode".equals(localName))
		{
			popupItem.setPopupCode(currentValue);
		}
		else if ("code".equals(localName))
		{
			// The popup code is read from popupItem, as set by the popupCode branch above.
			if("newCustPopupA".equals(popupItem.getPopupCode())){
				// Example: two code blocks with popupCode newCustPopupA and another value give a
				// list of one; the second item is discarded.
				newCustPopupA.add(popupItem);
			}
		}
	}

	public ArrayList<PopupItem> getNewCustPopupA()
	{
		return newCustPopupA;
	}

	public String getPopupSeq()
	{

		return popupSeq;
	}

	/**
	 * After the list is replaced, later matching items are added to the new list.
	 */
	public void setNewCustPopupA(ArrayList<PopupItem> newCustPopupA)
	{
		this.newCustPopupA = newCustPopupA;
	}

	public void setPopupSeq(String popupSeq)
	{
		this.popupSeq = popupSeq;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{
		Microlog.Debug("TagFilterSS395Handler startElement ::::::::::::: ");

		if (TextUtils.isEmpty(localName))
		{
			return;
		}

		currentElement = true;
		currentValue = "";

		// A new item for every code start, so fields never carry over from the previous popup.
		if ("code".equals(localName))
		{
			popupItem = new PopupItem();
		}
	}
}
