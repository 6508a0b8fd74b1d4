/*
 * Reads a single campaign record from a flat SAX response, together with the inherited result code
 * and message. The record holds a campaign id and name, event start and end values, store and
 * branch codes and names, a store description, two URLs and an expiry value. Start tags empty the
 * buffer, text is appended while capture is on, and each end tag copies the buffer into the field
 * of the same name. The values are kept as the strings sent, with no date or number parsing, and
 * are read through the getters after parsing.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

/** 서비스 ID : SS387 */
public class TagFilterSS387Handler extends ApiResponse implements Serializable{

	/**
	 * Each field starts as "" and stays so when its tag is absent from the response.
	 */
	private String campId = "";	
	private String campNm = "";
	private String evtStartYmd = "";
	private String evtEndYmd = "";
	private String storeCd = "";
	private String storeNm = "";
	private String storeDesc = "";
	private String branCd = "";
	private String branNm = "";
	private String edmUrl = "";
	private String imgUrl = "";
	private String expDt = "";

	
	/*=================================
	 * Parser
	 ===============================*/
	private String currentValue="";
	/**
	 * Set on every start tag with a non-empty local name and cleared on the matching end tag, so
	 * text between a closing tag and the next opening tag is ignored.
	 */
	private boolean currentElement=false;


	/**
	 * SAX can deliver text in pieces, so they are concatenated; a piece that is exactly "&amp;" is
	 * replaced by "&".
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

		if (TextUtils.isEmpty(localName))	return;

		Microlog.Debug("TagFilterSS376Handler endElement ::::::::::::: localName="+ localName + ", currentValue="+ currentValue);

		currentElement=false;

		// Tags are compared to local names with exact case. For example, <campId>C01</campId> sets
		// campId to "C01", while <CampId> matches nothing and its text is dropped.
		if ("resultCode".equals(localName)) 			resultCode = currentValue;
		else if ("resultMsg".equals(localName)) 		resultMsg = currentValue;
		else if ("campId".equals(localName)) 			campId = currentValue;	
		else if ("campNm".equals(localName)) 			campNm = currentValue;
		else if ("evtStartYmd".equals(localName))		evtStartYmd = currentValue;
		else if ("evtEndYmd".equals(localName)) 		evtEndYmd = currentValue;
		else if ("storeCd".equals(localName)) 			storeCd = currentValue;
		else if ("storeNm".equals(localName)) 			storeNm = currentValue;
		else if ("storeDesc".equals(localName)) 		storeDesc = currentValue;
		else if ("branCd".equals(localName)) 			branCd = currentValue;
		else if ("branNm".equals(localName)) 			branNm = currentValue;
		else if ("edmUrl".equals(localName)) 			edmUrl = currentValue;
		else if ("imgUrl".equals(localName)) 			imgUrl = currentValue;
		else if ("expDt".equals(localName)) 			expDt = currentValue;
		
		
		
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes){
		Microlog.Debug("TagFilterSS376Handler startElement ::::::::::::: ");
		if (TextUtils.isEmpty(localName))	return;
		currentElement=true;
		// Resetting the buffer here keeps a child's text from mixing with text collected earlier
		// in its parent.
		currentValue="";
		

	}

	/**
	 * The accessors return the parsed strings as stored, and the setters let callers overwrite
	 * them after parsing.
	 */
	public String getBranCd() {
		return branCd;
	}

	public String getBranNm() {
		return branNm;
	}

	public String getCampId() {
		return campId;
	}

	public String getCampNm() {
		return campNm;
	}

	public String getEdmUrl() {
		return edmUrl;
	}

	public String getEvtEndYmd() {
		return evtEndYmd;
	}

	public String getEvtStartYmd() {
		return evtStartYmd;
	}

	public String getExpDt() {
		return expDt;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getStoreCd() {
		return storeCd;
	}

	public String getStoreDesc() {
		return storeDesc;
	}

	public String getStoreNm() {
		return storeNm;
	}

	public void setBranCd(String branCd) {
		this.branCd = branCd;
	}

	public void setBranNm(String branNm) {
		this.branNm = branNm;
	}

	public void setCampId(String campId) {
		this.campId = campId;
	}

	public void setCampNm(String campNm) {
		this.campNm = campNm;
	}

	public void setEdmUrl(String edmUrl) {
		this.edmUrl = edmUrl;
	}

	public void setEvtEndYmd(String evtEndYmd) {
		this.evtEndYmd = evtEndYmd;
	}

	public void setEvtStartYmd(String evtStartYmd) {
		this.evtStartYmd = evtStartYmd;
	}

	public void setExpDt(String expDt) {
		this.expDt = expDt;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setStoreCd(String storeCd) {
		this.storeCd = storeCd;
	}

	public void setStoreDesc(String storeDesc) {
		this.storeDesc = storeDesc;
	}

	public void setStoreNm(String storeNm) {
		this.storeNm = storeNm;
	}

	

}
