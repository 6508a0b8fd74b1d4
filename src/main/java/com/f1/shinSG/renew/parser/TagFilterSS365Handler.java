/*
 * Reads an XML response into four private string fields plus the inherited resultCode and
 * resultMsg, all readable and writable through accessors. The parser's callbacks share one buffer.
 * An opening tag clears it, text is appended while capture is on, and the closing tag stores it in
 * the field named after that tag.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS365Handler extends ApiResponse implements Serializable {

	private String currentValue = "";
	private boolean currentElement = false;

	private String menuId = "";

	private String shoppingDeepLinkUrl = "";
	private String itemLnkd = "";

	private String shopFlag = "";

	/**
	 * Chunks of text are appended until the element ends. A chunk that is exactly "&amp;" is
	 * stored as "&".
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

		Microlog.Debug("TagFilterSS365Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);
		// Tags other than the six listed, such as a wrapper element, match no branch and their
		// text is ignored. A matched tag seen twice keeps its last value.
		currentElement = false;

		if ("resultCode".equals(localName)) {
			resultCode = currentValue;
		} else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;
		} else if ("menuId".equals(localName)) {
			menuId = currentValue;
		} else if ("shoppingDeepLinkUrl".equals(localName)) {
			shoppingDeepLinkUrl = currentValue;
		} else if ("itemLnkd".equals(localName)) {
			itemLnkd = currentValue;
		} else if ("shopFlag".equals(localName)) {
			shopFlag = currentValue;
		}
	}

	/**
	 * Each getter returns the empty string until its tag has been parsed, since every field starts
	 * empty.
	 */
	public String getItemLnkd() {
		return itemLnkd;
	}

	public String getMenuId() {
		return menuId;
	}

	public String getShopFlag() {
		return shopFlag;
	}

	public String getShoppingDeepLinkUrl() {
		return shoppingDeepLinkUrl;
	}

	/**
	 * A value set here is overwritten if the handler then parses a response that contains the same
	 * tag.
	 */
	public void setItemLnkd(String itemLnkd) {
		this.itemLnkd = itemLnkd;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public void setShopFlag(String shopFlag) {
		this.shopFlag = shopFlag;
	}

	public void setShoppingDeepLinkUrl(String shoppingDeepLinkUrl) {
		this.shoppingDeepLinkUrl = shoppingDeepLinkUrl;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		Microlog.Debug("TagFilterSS365Handler startElement ::::::::::::: ");

		if (TextUtils.isEmpty(localName))
			return;

		currentElement = true;
		currentValue = "";

	}
}
