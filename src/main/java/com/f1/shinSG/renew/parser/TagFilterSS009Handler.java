/*
 * SAX handler for the SS009 point-history reply, which builds one PointHistoryData per history
 * element. A history opening tag creates a new record, the occurDate, pointType, point and store
 * tags fill it, and the history closing tag appends it to the list. Result code and message go to
 * the inherited fields.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.PointHistoryData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * SS009통신(회원 포인트 이력 조회) 결과파싱
 */

public class TagFilterSS009Handler extends ApiResponse implements Serializable
{
	private String currentValue = "";
	private boolean currentElement = false;
	/**
	 * The constructor creates this list, so it is never null, and it is empty when the reply has
	 * no history element.
	 */
	private ArrayList<PointHistoryData> mHistoryList;
	private PointHistoryData historyData;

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
		Microlog.Debug( "TagFilterSS009Handler endElement ::::::::: localName=" + localName + ", currentValue=" + currentValue );
		currentElement = false;

		// The item tags write into historyData, which is null until the first history tag opens,
		// so these tags must sit inside a history element.
		if( "occurDate".equals(localName) == true ) {
			historyData.setOccurDate( currentValue );
		} else if( "pointType".equals(localName) == true ) {
			historyData.setPointType( currentValue );
		} else if( "point".equals(localName) == true ) {
			historyData.setPoint( currentValue );
		} else if( "store".equals(localName) == true ) {
			historyData.setStore( currentValue );
		} else if( "history".equals(localName) == true ) {
			// A record joins the list only when its closing tag arrives. A history element with no
			// item tags still adds a record with empty fields.
			mHistoryList.add( historyData );
		} else if( "resultCode".equals(localName) == true ) {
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

		// Trimming here tolerates padding only at this check. endElement compares names exactly.
		if( localName.trim().equals("history") )
		{
			historyData = new PointHistoryData();
		}
	}

	public ArrayList<PointHistoryData> getHistoryList()
	{
		return mHistoryList;
	}

	public TagFilterSS009Handler()
	{
		mHistoryList = new ArrayList<PointHistoryData>();
		historyData = null;
	}
}
