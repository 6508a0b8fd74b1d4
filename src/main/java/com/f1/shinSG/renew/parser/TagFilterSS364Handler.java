/*
 * Turns an XML popup response into PopupItem objects sorted into lists by popup name. startElement
 * resets the shared text buffer and, on each code tag, creates a fresh PopupItem. The closing
 * child tags fill that item through its setters, and the closing code tag files the item into one
 * list picked by its popupName. The lists are read and replaced through getters and setters, while
 * popupSeq and the inherited resultCode and resultMsg are plain string values.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.PopupItem;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS364Handler extends ApiResponse implements Serializable {

	private String currentValue = "";
	private boolean currentElement = false;

	/**
	 * Read from a popupSeq tag at any depth and kept on the handler, not on a PopupItem. A
	 * repeated tag keeps its last value.
	 */
	private String popupSeq = "";

	private ArrayList<PopupItem> arrMainPopupA = new ArrayList<PopupItem>();
	private ArrayList<PopupItem> arrMainPopupB = new ArrayList<PopupItem>();
	private ArrayList<PopupItem> arrShoppingPopupA = new ArrayList<PopupItem>();
	private ArrayList<PopupItem> arrShoppingPopupB = new ArrayList<PopupItem>();
	/**
	 * This list, arrMainDealStorePopup, arrMainCouponPopupA and the four receipt lists below are
	 * the seven that endElement adds to. Each gets one item per matching code element, in document
	 * order.
	 */
	private ArrayList<PopupItem> arrMarketingAgreePopup = new ArrayList<PopupItem>();
	private ArrayList<PopupItem> arrMainDealStorePopup = new ArrayList<PopupItem>();

	private ArrayList<PopupItem> arrMainCouponPopupA = new ArrayList<PopupItem>();

	private ArrayList<PopupItem> arrReceiptPopupA = new ArrayList<PopupItem>();
	private ArrayList<PopupItem> arrReceiptFirstPopupA = new ArrayList<PopupItem>();
	private ArrayList<PopupItem> arrReceiptMarketingPopupA = new ArrayList<PopupItem>();
	private ArrayList<PopupItem> arrReceiptGradePopup = new ArrayList<PopupItem>();

	/**
	 * The item under construction. It is null until the first code tag opens and is replaced at
	 * each later one, so item tags must sit inside a code element.
	 */
	private PopupItem popupItem = null;

	/**
	 * Text chunks are appended because one value may come in several calls. Only a chunk that is
	 * exactly "&amp;" is replaced with "&".
	 */
	@Override
	public void characters(char ac[], int i, int j) {

		if (currentElement) {
			String temp = new String(ac, i, j);
			if (temp.equals("&amp;")) {
				temp = "&";
			}
			currentValue += temp;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (TextUtils.isEmpty(localName))
			return;

		Microlog.Debug("TagFilterSS364Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);
		// Turning capture off means text between this closing tag and the next opening tag, such
		// as line breaks, is not added to any value.
		currentElement = false;

		if ("resultCode".equals(localName)) {
			resultCode = currentValue;
		} else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;

		} else if ("popupSeq".equals(localName)) {
			popupSeq = currentValue;
		} else if ("popupName".equals(localName)) {
			// From here on each tag writes into popupItem, the object created at the enclosing
			// code tag. A tag repeated within one item overwrites the earlier value.
			popupItem.setPopupName(currentValue);
		} else if ("subPopupName".equals(localName)) {
			popupItem.setSubPopupName(currentValue);
		} else if ("loginType".equals(localName)) {
			popupItem.setLoginType(currentValue);
		} else if ("dspYn".equals(localName)) {
			popupItem.setDspYn(currentValue);
		} else if ("subPopupSeq".equals(localName)) {
			// An empty subPopupSeq leaves the item's sequence as it was. Any other text must be a
			// decimal int: "3" sets 3, while "3a" makes Integer.parseInt throw
			// NumberFormatException out of this method.
			if (!TextUtils.isEmpty(currentValue)) {
				popupItem.setSubPopupSeq(Integer.parseInt(currentValue));
			}
		} else if ("popupInfo".equals(localName)) {
			popupItem.setPopupInfo(currentValue);
		} else if ("custId".equals(localName)) {
			popupItem.setCustId(currentValue);
		} else if ("menuId1".equals(localName)) {
			popupItem.setMenuId1(currentValue);
		} else if ("detailUrl1".equals(localName)) {
			popupItem.setDetailUrl1(currentValue);
		} else if ("depth1".equals(localName)) {
			popupItem.setDepth1(currentValue);
		} else if ("menuId2".equals(localName)) {
			popupItem.setMenuId2(currentValue);
		} else if ("detailUrl2".equals(localName)) {
			popupItem.setDetailUrl2(currentValue);
		} else if ("depth2".equals(localName)) {
			popupItem.setDepth2(currentValue);
		}

		else if ("cMonth".equals(localName)) {
			popupItem.setCMonth(currentValue);
		} else if ("marketingAgreeresultFlg".equals(localName)) {
			popupItem.setMarketingAgreeresultFlg(currentValue);
		}

		else if ("mdsGuideImg".equals(localName)) {
			popupItem.setMdsGuideImg(currentValue);
		} else if ("mdsGuideTitle1".equals(localName)) {
			popupItem.setMdsGuideTitle1(currentValue);
		} else if ("mdsGuideTitle2".equals(localName)) {
			popupItem.setMdsGuideTitle2(currentValue);
		} else if ("mdsKeepImg".equals(localName)) {
			popupItem.setMdsKeepImg(currentValue);
		} else if ("mdsKeepTitle".equals(localName)) {
			popupItem.setMdsKeepTitle(currentValue);
		} else if ("mdsChangeImg".equals(localName)) {
			popupItem.setMdsChangeImg(currentValue);
		} else if ("mdsChangeTitle".equals(localName)) {
			popupItem.setMdsChangeTitle(currentValue);
		} else if ("mdsPopupVersion".equals(localName)) {
			popupItem.setMdsPopupVersion(currentValue);
		} else if ("mdsShowDay".equals(localName)) {
			popupItem.setMdsShowDay(currentValue);
		}

		else if ("mainDealStoreCd".equals(localName)) {
			popupItem.setMainDealStoreCd(currentValue);
		} else if ("etc".equals(localName)) {
			popupItem.setEtc(currentValue);
		}

		else if ("vipGrdCd".equals(localName)) {
			popupItem.setVipGrdCd(currentValue);
		} else if ("storeCd".equals(localName)) {
			popupItem.setStoreCd(currentValue);
		} else if ("gradeTitle1".equals(localName)) {
			popupItem.setGradeTitle1(currentValue);
		} else if ("gradeTitle2".equals(localName)) {
			popupItem.setGradeTitle2(currentValue);
		} else if ("receiptGradeViewUrl".equals(localName)) {
			popupItem.setReceiptGradeViewUrl(currentValue);
		} else if ("code".equals(localName)) {

			// 인덱스 와 팝업 매칭
			if ("marketingAgreePopup".equals(popupItem.getPopupName())) {
				arrMarketingAgreePopup.add(popupItem);
			} else if ("mdsPopup".equals(popupItem.getPopupName())) {
				arrMainDealStorePopup.add(popupItem);
			} else if ("couponPopupA".equals(popupItem.getPopupName())) {
				arrMainCouponPopupA.add(popupItem);
			} else if ("receiptAgreePopupA".equals(popupItem.getPopupName())) {
				arrReceiptPopupA.add(popupItem);
			} else if ("receiptAgreeFirstPopupA".equals(popupItem.getPopupName())) {
				arrReceiptFirstPopupA.add(popupItem);
			} else if ("receiptMatketingAgreePopupA".equals(popupItem.getPopupName())) {
				arrReceiptMarketingPopupA.add(popupItem);
			} else if ("receiptGradePopup".equals(popupItem.getPopupName())) {
				arrReceiptGradePopup.add(popupItem);
			}

		}

	}

	/**
	 * Getters hand out the live lists, not copies. A caller's changes are seen here, and a later
	 * parse on the same handler appends to them.
	 */
	public ArrayList<PopupItem> getArrMainCouponPopupA() {
		return arrMainCouponPopupA;
	}

	public ArrayList<PopupItem> getArrMainDealStorePopup() {
		return arrMainDealStorePopup;
	}

	public ArrayList<PopupItem> getArrMainPopupA() {
		return arrMainPopupA;
	}

	public ArrayList<PopupItem> getArrMainPopupB() {
		return arrMainPopupB;
	}

	public ArrayList<PopupItem> getArrMarketingAgreePopup() {
		return arrMarketingAgreePopup;
	}

	public ArrayList<PopupItem> getArrReceiptFirstPopupA() {
		return arrReceiptFirstPopupA;
	}

	public ArrayList<PopupItem> getArrReceiptGradePopup() {
		return arrReceiptGradePopup;
	}

	public ArrayList<PopupItem> getArrReceiptMarketingPopupA() {
		return arrReceiptMarketingPopupA;
	}

	public ArrayList<PopupItem> getArrReceiptPopupA() {
		return arrReceiptPopupA;
	}

	public ArrayList<PopupItem> getArrShoppingPopupA() {
		return arrShoppingPopupA;
	}

	public ArrayList<PopupItem> getArrShoppingPopupB() {
		return arrShoppingPopupB;
	}

	public String getPopupSeq() {
		return popupSeq;
	}

	/**
	 * Setters swap in the caller's list, and endElement then adds matching items to that list
	 * directly.
	 */
	public void setArrMainCouponPopupA(ArrayList<PopupItem> arrMainCouponPopupA) {
		this.arrMainCouponPopupA = arrMainCouponPopupA;
	}

	public void setArrMainDealStorePopup(ArrayList<PopupItem> arrMainDealStorePopup) {
		this.arrMainDealStorePopup = arrMainDealStorePopup;
	}

	public void setArrMainPopupA(ArrayList<PopupItem> arrMainPopupA) {
		this.arrMainPopupA = arrMainPopupA;
	}

	public void setArrMainPopupB(ArrayList<PopupItem> arrMainPopupB) {
		this.arrMainPopupB = arrMainPopupB;
	}

	public void setArrMarketingAgreePopup(ArrayList<PopupItem> arrMarketingAgreePopup) {
		this.arrMarketingAgreePopup = arrMarketingAgreePopup;
	}

	public void setArrReceiptFirstPopupA(ArrayList<PopupItem> arrReceiptFirstPopupA) {
		this.arrReceiptFirstPopupA = arrReceiptFirstPopupA;
	}

	public void setArrReceiptGradePopup(ArrayList<PopupItem> arrReceiptGradePopup) {
		this.arrReceiptGradePopup = arrReceiptGradePopup;
	}

	public void setArrReceiptMarketingPopupA(ArrayList<PopupItem> arrReceiptMarketingPopupA) {
		this.arrReceiptMarketingPopupA = arrReceiptMarketingPopupA;
	}

	public void setArrReceiptPopupA(ArrayList<PopupItem> arrReceiptPopupA) {
		this.arrReceiptPopupA = arrReceiptPopupA;
	}

	public void setArrShoppingPopupA(ArrayList<PopupItem> arrShoppingPopupA) {
		this.arrShoppingPopupA = arrShoppingPopupA;
	}

	public void setArrShoppingPopupB(ArrayList<PopupItem> arrShoppingPopupB) {
		this.arrShoppingPopupB = arrShoppingPopupB;
	}

	public void setPopupSeq(String popupSeq) {
		this.popupSeq = popupSeq;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		Microlog.Debug("TagFilterSS364Handler startElement ::::::::::::: ");

		if (TextUtils.isEmpty(localName))
			return;

		currentElement = true;
		// Every opening element clears the buffer, so a value holds only the text read since the
		// most recent opening tag.
		currentValue = "";

		// Creating a new object for each code tag keeps popups separate: fields set on one item
		// never carry into the next, even if the previous item matched no list.
		if ("code".equals(localName)) {
			popupItem = new PopupItem();
		}
	}

}
