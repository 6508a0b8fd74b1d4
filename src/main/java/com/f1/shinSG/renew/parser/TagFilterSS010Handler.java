/*
 * SAX handler for the SS010 grade reply. Grade dates and messages go into plain string fields, and
 * receipt and event data fill one Receipt object. Every opening tag clears a shared text buffer,
 * characters fills it, and the closing tag stores the buffer by tag name. The Receipt is created
 * when a transFulltext tag opens, so the receipt tags write into that object and must come after
 * it.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.view.receipt.tran_parser.Receipt;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

/**
 * SS010 통신(회원 등급정보 조회) 결과파싱
 */

public class TagFilterSS010Handler extends ApiResponse implements Serializable
{
	private String currentValue = "";
	private boolean currentElement = false;

	/**
	 * This stays null until a tag whose name contains transFulltext opens, so getReceipt returns
	 * null for a reply without one.
	 */
	private Receipt receipt;

	private String startDt;
	private String endDt;
	private String useGrade;
	private String valGrade;
	private String gradeMsg;
	private String gradeDt;

	/**
	 * Joins text chunks of one element. A chunk equal to "&amp;" alone becomes "&".
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement == true) {
			String endta = new String( ch , start , length );
			if( endta.equals("&amp;") ) {
				endta = "&";
			}
			currentValue = currentValue + endta;
		}
	}

	/**
	 * Public and not final, and no code in this class reads it.
	 */
	public String CULT_PARTCP_YN = "cult_partcp_yn";

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (TextUtils.isEmpty(localName)) {
			return;
		}
		Microlog.Debug( "TagFilterSS010Handler endElement ::::::::::::: localName=" + localName + ", currentValue=" + currentValue );
		currentElement = false;

		//receipt 관련 파싱
		if ("transFulltext".equals( localName )) {
			receipt.setTransFulltext(currentValue);
		} else if ("eventDispYn".equals( localName )) {
			receipt.setEventDispYn(currentValue);
		} else if ("eventUrl".equals( localName )) {
			receipt.setEventUrl(currentValue);
		} else if ("eventPartcpYn".equals( localName )) {
			receipt.setEventPartcpYn(currentValue);

		} else if( "resultCode".equals(localName) == true ) {
			// Grade fields are independent of the receipt. Each keeps the last value seen, or null
			// if its tag is absent.
			resultCode = currentValue;
		} else if( "startDt".equals(localName) == true ) {
			startDt = currentValue;
		} else if( "endDt".equals(localName) == true ) {
			endDt = currentValue;
		} else if( "useGrade".equals(localName) == true ) {
			useGrade = currentValue;
		} else if( "valGrade".equals(localName) == true ) {
			valGrade = currentValue;
		} else if( "endDt".equals(localName) == true ) {
			endDt = currentValue;
		} else if( "resultMsg".equals(localName) == true ) {
			resultMsg = currentValue;
		} else if( "gradeMsg".equals(localName) == true ) {
			gradeMsg = currentValue;
		} else if( "gradeDt".equals(localName) == true ) {
			gradeDt = currentValue;

		} else if("evntPartcpStore".equals(localName)) {
			receipt.setEvntPartcpStore(currentValue);
		} else if("evntPartcpStoreNm".equals(localName)) {
			receipt.setEvntPartcpStoreNm(currentValue);
		} else if("evntPartcpDate".equals(localName)) {
			receipt.setEvntPartcpDate(currentValue);
		} else if("evntPartcpYn".equals(localName)) {
			receipt.setEvntPartcpYn(currentValue);
		} else if("cultPartcpStore".equals(localName)) {
			receipt.setCultPartcpStore(currentValue);
		} else if("cultPartcpStoreNm".equals(localName)) {
			receipt.setCultPartcpStoreNm(currentValue);
		} else if("cultPartcpDate".equals(localName)) {
			receipt.setCultPartcpDate(currentValue);
		} else if( "cultPartcpYn".equals(localName)) {
			receipt.setCultPartcpYn(currentValue);
		} else if( "cardNm".equals(localName)) {
			receipt.setCardNm(currentValue);
		}else if( "receiptGradeViewUrl".equals(localName)) {
			receipt.setReceiptGradeViewUrl(currentValue);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		if (TextUtils.isEmpty(localName)) {
			return;
		}
		currentElement = true;
		currentValue = "";

		// Because contains is used, any tag name with this substring starts a new Receipt. A
		// second transFulltext therefore discards every receipt value set before it.
		if( localName.trim().contains("transFulltext") )
		{
			receipt = new Receipt();
		}
	}

	public String getEndDt()
	{
		return endDt;
	}

	public String getGradeDt()
	{
		return gradeDt;
	}

	public String getGradeMsg() {
		return gradeMsg;
	}

	public Receipt getReceipt() { return receipt; }

	public String getStartDt() {
		return startDt;
	}

	public String getUseGrade() {
		return useGrade;
	}

	public String getValGrade() {
		return valGrade;
	}

}
