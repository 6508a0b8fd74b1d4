/*
 * Parses a SAX response of content entries and inserts each one straight into ContentDb instead of
 * keeping it. It also passes several counters to the shared user data manager. The constructor
 * gets the ContentDb instance and opens it, so the database is ready before the first page closes.
 * startElement makes a ContentData at each page tag. endElement fills it from contentId, type and
 * useYn and inserts it when page closes.
 */
package com.F1.ShinSG.renew.parser;

import android.content.Context;
import android.text.TextUtils;

import com.F1.ShinSG.renew.database.ContentDb;
import com.F1.ShinSG.renew.serverdata.ContentData;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS335Handler extends ApiResponse implements Serializable {

	private ContentData				contData		= null;
	private ContentDb				contDB			= null;

	private String					currentValue	= "";

	/**
	 * True from a start tag until the next end tag, so text between sibling tags is not kept.
	 */
	private boolean					currentElement	= false;

	public TagFilterSS335Handler(Context context) {
		contDB = ContentDb.getInstance(context);
		contDB.open();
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
			return;
		}

		Microlog.Debug("TagFilterSS335Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);

		currentElement = false;

		/** set value */
		if ("contentId".equals(localName)) {
			// contData stays null until the first page start, so these tags are expected inside a
			// page block.
			contData.setContentId(this.currentValue);
		} else if ("type".equals(localName)) {
			contData.setType(this.currentValue);
		} else if ("useYn".equals(localName)) {
			contData.setUseYn(this.currentValue);
		} else if ("page".equals(localName)) {

			// The insert happens on close, after the child tags above have filled the entry.
			contDB.insert(contData);
		} else if ("resultCode".equals(localName)) {
			resultCode = currentValue;
		} else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;
		} else if ("mcatalogEventVoucherCnt".equals(localName)) {
			// Counters are passed on as raw text, without parsing here.
			IActivityCommon.getUserDataMgrStatic().setMcatalogEventVoucherCnt(currentValue);
		} else if ("notiBoxCnt".equals(localName)) {
			IActivityCommon.getUserDataMgrStatic().setNotiBoxCnt(currentValue);
		} else if ("notiBoxMaxTime".equals(localName)) {
			IActivityCommon.getUserDataMgrStatic().setNotiBoxMaxTime(currentValue);
		} else if ("fitCouponListCount".equals(localName)) {
			IActivityCommon.getUserDataMgrStatic().setFitCouponListCount(currentValue);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {

		if (TextUtils.isEmpty(localName)) {
			return;
		}

		currentElement = true;
		// Reset so each element's text starts empty.
		currentValue = "";

		// Matching trims spaces but keeps case, like the exact names in endElement.
		if (localName.trim().equals("page")) {
			this.contData = new ContentData();
		}
	}

}
