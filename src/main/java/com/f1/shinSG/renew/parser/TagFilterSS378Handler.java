/*
 * Reads a flat SAX response for the result code and message plus two string values, itemLnkd and
 * shopFlag. Each start tag empties the buffer, text is appended while capture is on, and the end
 * tag copies the buffer into the matching field; text of other tags is read but discarded. The
 * getters and setters expose the two values after parsing.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

/** 서비스 ID : SS378 */
public class TagFilterSS378Handler extends ApiResponse implements Serializable{

	
	public String itemLnkd = "";
	public String shopFlag = "";
	

	/*=================================
	 * Parser
	 ===============================*/
	private String currentValue="";
	private boolean currentElement=false;


	/**
	 * Text may come in several chunks, so it is appended; a chunk that is exactly "&amp;" becomes
	 * "&".
	 */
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

		// A parser that is not namespace-aware reports empty local names, and then no element is
		// stored.
		if (TextUtils.isEmpty(localName))	return;

		Microlog.Debug("TagFilterSS378Handler endElement ::::::::::::: localName="+ localName + ", currentValue="+ currentValue);

		currentElement=false;

		if ("resultCode".equals(localName)) 		resultCode = currentValue;
		else if ("resultMsg".equals(localName)) 	resultMsg = currentValue;
		else if ("itemLnkd".equals(localName)) 		itemLnkd = currentValue;
		else if ("shopFlag".equals(localName)) 		shopFlag = currentValue;
		
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes){
		Microlog.Debug("TagFilterSS378Handler startElement ::::::::::::: ");
		if (TextUtils.isEmpty(localName))	return;
		currentElement=true;
		// A field keeps "" when its tag is absent, since it starts empty and is only overwritten
		// on a match.
		currentValue="";
		
	}

	public String getItemLnkd() {
		return itemLnkd;
	}

	public String getShopFlag() {
		return shopFlag;
	}

	public void setItemLnkd(String itemLnkd) {
		this.itemLnkd = itemLnkd;
	}

	public void setShopFlag(String shopFlag) {
		this.shopFlag = shopFlag;
	}

}
