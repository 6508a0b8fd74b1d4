/*
 * SAX handler for the SS051 parking-fee reply, which fills one ParkingCalcCarData. The data object
 * is created when the resultCode tag opens, the car and fee tags then fill it with trimmed text,
 * and the free-time message is kept separately. Result code and message go to the inherited fields
 * without trimming.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.parking.ParkingCalcCarData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

/**
 * SS051 통신(주차 정산 정보 조회) 결과파싱 
 */

public class TagFilterSS051Handler extends ApiResponse implements Serializable
{
	private String currentValue = "";
	private boolean currentElement = false;
	/**
	 * This stays null until a resultCode tag opens, so getCalculCarData returns null for a reply
	 * without that tag.
	 */
	private ParkingCalcCarData calculCarData;
	
	/**
	 * Defaults to "", so callers get an empty string and not null when the tag is missing.
	 */
	private String freeTimeMsg = "";

	/**
	 * The buffer accumulates every chunk of an element's text. A chunk equal to "&amp;" becomes
	 * "&".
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

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (TextUtils.isEmpty(localName)) {
			return;
		}
		Microlog.Debug( "TagFilterSS051Handler endElement ::::::::::::: localName=" + localName + ", currentValue=" + currentValue );
		currentElement = false;

		// The car fields write into calculCarData, so in the reply they must come after the
		// resultCode opening tag. Each value is trimmed, so padded text from the server is stored
		// without surrounding spaces.
		if ("carNo1".equals( localName ))
		{
			calculCarData.setCarNo1( currentValue.trim() );
		} else if ("carNo2".equals( localName )) {
			calculCarData.setCarNo2( currentValue.trim() );
		} else if ("carNo3".equals( localName )) {
			calculCarData.setCarNo3( currentValue.trim() );
		} else if ("carNo4".equals( localName )) {
			calculCarData.setCarNo4( currentValue.trim() );
		} else if ("enterTime".equals( localName )) {
			calculCarData.setEnterTime( currentValue.trim() );
		} else if ("payTime".equals( localName )){
			calculCarData.setPayTime( currentValue.trim() );
		} else if ("parkingPosition".equals( localName )){
			calculCarData.setParkingPosition( currentValue.trim() );
		} else if ("stayTime".equals( localName )){
			calculCarData.setStayTime( currentValue.trim() );
		} else if ("freeTime".equals( localName )){
			calculCarData.setFreeTime( currentValue.trim() );
		} else if ("payAmt".equals( localName )){
			calculCarData.setPayAmt( currentValue.trim() );
		} else if ("displayType".equals( localName )){
			calculCarData.setDisplayType( currentValue.trim() );

		} else if( "freeTimeMsg".equals(localName) == true ) {
			freeTimeMsg = currentValue.trim();

		} else if( "resultCode".equals(localName) == true ) {
			// Unlike the car fields, the result code and message are stored untrimmed.
			resultCode = currentValue;
		} else if( "resultMsg".equals(localName) == true ) {
			resultMsg = currentValue;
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

		// A second resultCode opening tag replaces the data object and loses any car fields set
		// before it.
		if( localName.trim().equals("resultCode") )
		{
			calculCarData = new ParkingCalcCarData();
		}
	}

	public ParkingCalcCarData getCalculCarData()
	{
		return calculCarData;
	}

	public TagFilterSS051Handler()
	{
		calculCarData = null;
	}

	public String getFreeTimeMsg() {
		return freeTimeMsg;
	}

	public void setFreeTimeMsg(String freeTimeMsg) {
		this.freeTimeMsg = freeTimeMsg;
	}
}
