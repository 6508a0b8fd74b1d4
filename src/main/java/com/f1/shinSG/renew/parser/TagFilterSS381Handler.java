/*
 * Parses a SAX response that carries a popup sequence and a series of code blocks, each describing
 * one popup. A code start tag creates a fresh PopupItem, and each popup end tag after it writes
 * the buffered text into that item. The code end tag then decides by popup name whether the item
 * joins the list; items that fail the test are built and then dropped. The list and popupSeq are
 * read through the getters once parsing ends.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.PopupItem;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/** 서비스 ID : SS381 */
public class TagFilterSS381Handler extends ApiResponse implements Serializable{

	private String popupSeq = "";	
	/**
	 * Starts empty and only grows during parsing, keeping accepted items in document order.
	 */
	private ArrayList<PopupItem> arrReceiptFirstPopupA = new ArrayList<PopupItem>();
	
	/*=================================
	 * Parser
	 ===============================*/
	private String currentValue="";
	private boolean currentElement=false;
	/**
	 * Item of the code block being parsed. Popup fields write to whichever item the most recent
	 * code start tag created, so they are expected inside a code element.
	 */
	private PopupItem popupItem = null;
	
	@Override
	public void characters(char[] ch, int start, int length) {
		if(currentElement){
			String text = new String(ch, start, length);
			text = text.equals("&amp;") ? "&" : text;
			currentValue+=text;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {

		if (TextUtils.isEmpty(localName))	return;

		Microlog.Debug("TagFilterSS381Handler endElement ::::::::::::: localName="+ localName + ", currentValue="+ currentValue);

		currentElement=false;

		// The chain is checked in order and stops at the first matching tag, so each end tag
		// updates at most one value.
		if ("resultCode".equals(localName)) 		resultCode = currentValue;
		else if ("resultMsg".equals(localName)) 	resultMsg = currentValue;
		else if ("popupSeq".equals(localName)) 		popupSeq = currentValue;
		else if ("popupName".equals(localName)) 	popupItem.setPopupName(currentValue);
		else if ("subPopupName".equals(localName)) 	popupItem.setSubPopupName(currentValue);
		else if ("loginType".equals(localName)) 	popupItem.setLoginType(currentValue);
		else if ("dspYn".equals(localName)) 		popupItem.setDspYn(currentValue);				
		else if ("subPopupSeq".equals(localName)) 	{
			// An empty subPopupSeq is skipped, leaving the item's existing value. A non-numeric
			// value makes Integer.parseInt throw NumberFormatException out of this callback.
			if (!TextUtils.isEmpty(currentValue))	
				popupItem.setSubPopupSeq(Integer.parseInt(currentValue));
		}
		else if ("popupInfo".equals(localName)) popupItem.setPopupInfo(currentValue);
		else if ("custId".equals(localName)) 	popupItem.setCustId(currentValue);
		
		else if ("menuId1".equals(localName))	popupItem.setMenuId1(currentValue);
		else if ("detailUrl1".equals(localName))popupItem.setDetailUrl1(currentValue);
		else if ("depth1".equals(localName))	popupItem.setDepth1(currentValue);
		else if ("menuId2".equals(localName))	popupItem.setMenuId2(currentValue);
		else if ("detailUrl2".equals(localName))popupItem.setDetailUrl2(currentValue);
		else if ("depth2".equals(localName))	popupItem.setDepth2(currentValue);

		else if ("cMonth".equals(localName)) popupItem.setCMonth(currentValue);
		else if ("marketingAgreeresultFlg".equals(localName)) popupItem.setMarketingAgreeresultFlg(currentValue);
		else if ("mdsGuideImg".equals(localName)) popupItem.setMdsGuideImg(currentValue);
		else if ("mdsGuideTitle1".equals(localName)) popupItem.setMdsGuideTitle1(currentValue);
		else if ("mdsGuideTitle2".equals(localName)) popupItem.setMdsGuideTitle2(currentValue);
		else if ("mdsKeepImg".equals(localName)) popupItem.setMdsKeepImg(currentValue);
		else if ("mdsKeepTitle".equals(localName)) popupItem.setMdsKeepTitle(currentValue);
		else if ("mdsChangeImg".equals(localName)) popupItem.setMdsChangeImg(currentValue);
		else if ("mdsChangeTitle".equals(localName)) popupItem.setMdsChangeTitle(currentValue);
		else if ("mdsPopupVersion".equals(localName)) popupItem.setMdsPopupVersion(currentValue);
		else if ("mdsShowDay".equals(localName)) popupItem.setMdsShowDay(currentValue);
		
		else if ("mainDealStoreCd".equals(localName)) popupItem.setMainDealStoreCd(currentValue);
		else if ("etc".equals(localName)) popupItem.setEtc(currentValue);
		else if ("vipGrdCd".equals(localName)) popupItem.setVipGrdCd(currentValue);
		else if ("storeCd".equals(localName)) popupItem.setStoreCd(currentValue);
		
		else if ("code".equals(localName)) {
			// 영수증 동의 최초 팝업만 목록에 담는다
			if("receiptAgreeFirstPopupA".equals(popupItem.getPopupName())) arrReceiptFirstPopupA.add(popupItem);
		}
		
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes){
		Microlog.Debug("TagFilterSS381Handler startElement ::::::::::::: ");
		if (TextUtils.isEmpty(localName))	return;
		currentElement=true;
		currentValue="";
		// Created after the buffer reset so each block starts fresh; with two code blocks, the
		// second item does not carry over dspYn from the first even if its own dspYn tag is
		// missing.
		if ("code".equals(localName)) popupItem = new PopupItem();
		
	}

	public ArrayList<PopupItem> getArrReceiptFirstPopupA() {
		return arrReceiptFirstPopupA;
	}

	public String getPopupSeq() {
		return popupSeq;
	}

	public void setArrReceiptFirstPopupA(ArrayList<PopupItem> arrReceiptFirstPopupA) {
		this.arrReceiptFirstPopupA = arrReceiptFirstPopupA;
	}

	public void setPopupSeq(String popupSeq) {
		this.popupSeq = popupSeq;
	}
	

}
