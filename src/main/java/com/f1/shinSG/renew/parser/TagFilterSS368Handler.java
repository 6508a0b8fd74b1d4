/*
 * Builds a list of NotiItem objects from an XML response, along with notiBoxMaxTime and the
 * inherited result fields. Each opening notiList tag starts a new NotiItem flagged as coming from
 * the server, and closing child tags fill it through setters. The closing notiList tag appends the
 * item to items, so list order follows document order.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.NotiItem;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS368Handler extends ApiResponse implements Serializable {

	private String currentValue = "";
	private boolean currentElement = false;

	/**
	 * Starts empty, and the getter returns this live list. If setItems stores null, the next
	 * closing notiList creates a fresh list.
	 */
	private ArrayList<NotiItem> items = new ArrayList<NotiItem>();
	private String notiBoxMaxTime = "";
	/**
	 * The NotiItem being filled. It is null until the first notiList opens, so the child tags
	 * below are expected inside a notiList element.
	 */
	private NotiItem item = null;

	/**
	 * Text arriving in several chunks is appended. A chunk that is exactly "&amp;" becomes "&".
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

		Microlog.Debug("TagFilterSS368Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);
		currentElement = false;

		if ("resultCode".equals(localName)) {
			resultCode = currentValue;
		} else if ("notiBoxMaxTime".equals(localName)) {
			notiBoxMaxTime = currentValue;
		} else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;
		} else if ("notiType".equals(localName)) {
			// These setters write to item, the object created at the enclosing notiList. A tag
			// repeated within one notiList keeps its last value.
			item.setNotiType(currentValue);
		} else if ("saleDate".equals(localName)) {
			item.setSaleDate(currentValue);
		} else if ("storeNo".equals(localName)) {
			item.setStoreNo(currentValue);
		} else if ("posNo".equals(localName)) {
			item.setPosNo(currentValue);
		} else if ("tranNoReceipt".equals(localName)) {
			item.setTranNoReceipt(currentValue);
		} else if ("titleReceipt".equals(localName)) {
			item.setTitleReceipt(currentValue);
		} else if ("txtReceipt".equals(localName)) {
			item.setTxtReceipt(currentValue);
		} else if ("ssgCompaignCd".equals(localName)) {
			item.setSsgCompaignCd(currentValue);
		} else if ("tranNoPush".equals(localName)) {
			item.setTranNoPush(currentValue);
		} else if ("titlePush".equals(localName)) {
			item.setTitlePush(currentValue);
		} else if ("txtPush".equals(localName)) {
			item.setTxtPush(currentValue);
		} else if ("payloadContent".equals(localName)) {
			item.setPayloadContent(currentValue);
		} else if ("recvDatetime".equals(localName)) {
			item.setRecvDatetime(currentValue);
		} else if ("notiList".equals(localName)) {
			// For example, after setItems(null), the first closing notiList creates an empty list
			// and adds its item, leaving one entry.
			if (items == null)
				items = new ArrayList<NotiItem>();
			if (item != null)
				items.add(item);
		}
	}

	public ArrayList<NotiItem> getItems() {
		return items;
	}

	public String getNotiBoxMaxTime() {
		return notiBoxMaxTime;
	}

	public void setItems(ArrayList<NotiItem> items) {
		this.items = items;
	}

	public void setNotiBoxMaxTime(String notiBoxMaxTime) {
		this.notiBoxMaxTime = notiBoxMaxTime;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		Microlog.Debug("TagFilterSS368Handler startElement ::::::::::::: ");

		if (TextUtils.isEmpty(localName))
			return;

		currentElement = true;
		currentValue = "";

		if ("notiList".equals(localName)) {
			item = new NotiItem();
			// The flag is set at creation, before any child value arrives, so every item parsed
			// here carries it.
			item.setFromServer(true);
		}
	}
}
