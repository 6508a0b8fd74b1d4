/*
 * Parses a SAX store list into two StoreInfo lists. While parsing, it also tells the shared store
 * manager which store matches the store code saved for the app. startElement creates a StoreInfo
 * at each store tag, characters gathers text, and endElement copies field text into that object.
 * When store closes, endElement runs the saved-store check and puts the store into one list by its
 * change flag. The constructor's Context is used only to read the saved store code.
 */
package com.F1.ShinSG.renew.parser;

import android.content.Context;
import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS332Handler extends ApiResponse implements Serializable {

	private ArrayList<StoreInfo>	mStoreList		= new ArrayList<StoreInfo>();
	private ArrayList<StoreInfo>	mChangeStoreList = new ArrayList<StoreInfo>();

	private StoreInfo				storeData		= null;

	private String					currentValue	= "";

	private Context					mContext		= null;
	/**
	 * True from a start tag until the next end tag, so text between sibling tags is not kept.
	 */
	private boolean					currentElement	= false;

	public TagFilterSS332Handler(Context context) {
		super();
		this.mContext = context;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (currentElement) {
			String tempString = new String(ch, start, length);
			if (tempString.equals("&amp;")) {
				tempString = "&";
			}
			// Appended because a SAX parser may split one element's text into several chunks.
			this.currentValue += tempString;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {

		if (TextUtils.isEmpty(localName)) {
			// An empty local name skips the tag, so a parser without namespace support adds no
			// stores.
			return;
		}

		Microlog.Debug("TagFilterSS332Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);

		currentElement = false;

		/** set value */
		if ("store".equals(localName)) {
			// 저장된 매장 값이 있을때만
			if(!TextUtils.isEmpty(AppUtils.getSavedStoreCd(mContext))) {
				// 저장된 매장과 같은 매장이면 매장 관리자에 넘김
				if(AppUtils.getSavedStoreCd(mContext).equals(storeData.getStoreCd())) {
					// Each matching store makes its own call, so with duplicate codes the manager
					// gets them in document order.
					IActivityCommon.getStoreManagerStatic().setCurrentStore(storeData);
				}
			}
			
			// A store whose getChangeStoreYn is exactly N goes to mChangeStoreList; any other
			// value, null included, goes to mStoreList.
			if("N".equals(storeData.getChangeStoreYn())) {
				mChangeStoreList.add(storeData);
			} else {
				mStoreList.add(storeData);
			}
		} else if ("storeCd".equals(localName)) {
			// Field tags write to the StoreInfo from the latest store start tag.
			storeData.setStoreCd(this.currentValue);
		} else if ("storeNm".equals(localName)) {
			storeData.setStoreNm(this.currentValue);
		} else if ("url".equals(localName)) {
			storeData.setUrl(this.currentValue);
		} else if ("storeCdLen3".equals(localName)) {
			storeData.setStoreCdLen3(this.currentValue);
		} else if ("storeCdLen2".equals(localName)) {
			storeData.setStoreCdLen2(this.currentValue);
		} else if ("timeUrl".equals(localName)) {
			storeData.setTimeUrl(this.currentValue);
		} else if ("useYn".equals(localName)) {
			storeData.setUseYn(this.currentValue);
		} else if ("changeStoreCd".equals(localName)) {
			storeData.setChangeStoreCd(currentValue);
		} else if ("parkingStorePopupYn".equals(localName)) {
			storeData.setParkingStorePopupYn(this.currentValue);
		} else if ("parkingStorePopupTxt".equals(localName)) {
			storeData.setParkingStorePopupTxt(this.currentValue);
		} else if ("parkingStorePopupTit".equals(localName)) {
			storeData.setParkingStorePopupTit(this.currentValue);
		} else if ("resultCode".equals(localName)) {
			resultCode = currentValue;
		} else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;
		}
	}

	/**
	 * Returns the handler's own list rather than a copy.
	 */
	public ArrayList<StoreInfo> getChangeStoreList() {
		return mChangeStoreList;
	}

	public ArrayList<StoreInfo> getStoreList() {
		return mStoreList;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {

		if (TextUtils.isEmpty(localName)) {
			return;
		}

		currentElement = true;
		currentValue = "";

		// Start matching ignores case, but endElement needs the exact name store, so a Store tag
		// creates an object that never reaches either list.
		if (localName.toLowerCase().trim().equals("store")) {
			this.storeData = new StoreInfo();
		}
	}

}
