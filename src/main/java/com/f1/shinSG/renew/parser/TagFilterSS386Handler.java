/*
 * Loads a list of followed brands from a SAX response into a local database. Building the handler
 * empties the FitFollowDb table. Each myFollowBrandList start tag creates a FitFollowData, its
 * child end tags fill that record, and the myFollowBrandList end tag inserts it, so rows from an
 * earlier response are removed before new ones go in. The result code and message go into the
 * inherited fields.
 */
package com.F1.ShinSG.renew.parser;

import android.content.Context;
import android.text.TextUtils;

import com.F1.ShinSG.renew.database.FitFollowDb;
import com.F1.ShinSG.renew.serverdata.FitFollowData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

/** 서비스 ID : SS386 */
public class TagFilterSS386Handler extends ApiResponse implements Serializable {

	private	FitFollowDb fitFollowDB;
	private FitFollowData fitFollowData  = null;

	/*=================================
	 * Parser
	 ===============================*/
	private String currentValue 	= "";
	private boolean currentElement 	= false;


	public TagFilterSS386Handler(Context mContext){
		fitFollowDB = FitFollowDb.getInstance(mContext);
		// Clearing happens at construction, before any parsing, so a handler that is built but
		// never used still leaves the table empty.
		fitFollowDB.clear();
	}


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

		Microlog.Debug("TagFilterSS386Handler endElement ::::::::::::: localName="+ localName + ", currentValue="+ currentValue);

		currentElement=false;

		if ("brandCd".equals(localName)) 			fitFollowData.setBrandCd(currentValue);
		else if ("brandNm".equals(localName)) 		fitFollowData.setBrandNm(currentValue);
		else if ("mdCd".equals(localName)) 			fitFollowData.setMdCd(currentValue);
		else if ("mdNm".equals(localName)) 			fitFollowData.setMdNm(currentValue);
		else if ("fitFollowBrandYN".equals(localName))fitFollowData.setFitFollowBrandYN(currentValue);
		else if ("myFollowBrandList".equals(localName)) 	fitFollowDB.insert(fitFollowData);	// DB 입력 
		else if ("resultCode".equals(localName)) 	resultCode = currentValue;
		else if ("resultMsg".equals(localName)) 	resultMsg = currentValue;

	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes){
		if (TextUtils.isEmpty(localName))	return;
		currentElement=true;
		currentValue="";
		// trim() lets the tag match even when the local name has surrounding spaces.
		if (localName.trim().equals("myFollowBrandList"))	fitFollowData = new FitFollowData();

	}

}
