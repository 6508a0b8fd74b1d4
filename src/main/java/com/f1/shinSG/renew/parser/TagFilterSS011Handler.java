/*
 * SAX handler for the SS011 purchase-history reply, which turns each receipt element into a
 * Receipt and collects them in order. A receipt opening tag creates the object, the field tags
 * inside it call that object's setters, and the receipt closing tag appends it to receiptList.
 * resultCode, resultMsg and the two agreement-button strings are reply-level values kept outside
 * the list. All parsing state lives in this handler, so each reply needs a new instance.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.view.receipt.tran_parser.Receipt;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * SS011 통신(회원 구매 내역 조회) 결과파싱 
 */

public class TagFilterSS011Handler extends ApiResponse implements Serializable
{
	private String currentValue = "";
	private boolean currentElement = false;
	/**
	 * Created in the constructor, so it is empty and not null when a reply has no receipt. The
	 * list order follows the document order.
	 */
	private ArrayList<Receipt> receiptList;
	/**
	 * This holds the record currently being filled. After a receipt closes, it still points at
	 * that record, which is already in the list.
	 */
	private Receipt receipt;

	/**
	 * Reply-level values default to "" and not null, so callers can compare them without a null
	 * check.
	 */
	private String receiptAgreeBtDspYn = "";
	private String receiptAgreeBtTxt = "";

	/**
	 * Text chunks of one element are concatenated. A chunk that is exactly "&amp;" becomes "&".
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
		Microlog.Debug( "TagFilterSS011Handler endElement ::::::::::::: localName=" + localName + ", currentValue=" + currentValue );
		currentElement = false;

		if ("groupKind".equals( localName ))
		{
			// All receipt field tags need a receipt opening tag before them. Before the first one,
			// receipt is null.
			receipt.setGroupKind(currentValue);
		} else if ("storeNo".equals( localName )) {
			receipt.setStoreNo(currentValue);
		} else if ("posNo".equals( localName )) {
			receipt.setPosNo(currentValue);
		} else if ("tranNo".equals( localName )) {
			receipt.setTranNo(currentValue);
		} else if ("saleDate".equals( localName )) {
			receipt.setSaleDate(currentValue);
		} else if ("sendDate".equals( localName )){
			// The tag names differ from the setter names: sendDate is stored through setSysDate
			// and sendTime through setSysTime.
			receipt.setSysDate(currentValue);
		} else if ("sendTime".equals( localName )){
			receipt.setSysTime(currentValue);
		} else if ("totalAmt".equals( localName )){
			receipt.setTotalAmt(currentValue);
		} else if ("cashAmt".equals( localName )){
			receipt.setCashAmt(currentValue);
		} else if ("cardAmt".equals( localName )){
			receipt.setCardAmt(currentValue);
		} else if ("giftcardAmt".equals( localName )){
			receipt.setGiftcardAmt(currentValue);
		} else if ("firstItem".equals( localName )){
			receipt.setFirstItem(currentValue);
		} else if ("cardNo1".equals( localName )){
			receipt.setCardNo1(currentValue);
		} else if ("cardNo2".equals( localName )){
			receipt.setCardNo2(currentValue);
		} else if ("cardNo3".equals( localName )){
			receipt.setCardNo3(currentValue);
		} else if ("cardNo4".equals( localName )){
			receipt.setCardNo4(currentValue);
		} else if ("cardNo5".equals( localName )){
			receipt.setCardNo5(currentValue);
		} else if ("useGrade".equals( localName )){
			receipt.setUseGrade(currentValue);
		} else if ("valGrade".equals( localName )){
			receipt.setValGrade(currentValue);
		} else if ("gradeMsg".equals( localName )){
			receipt.setGradeMsg(currentValue);
		} else if ("gradeDt".equals( localName )){
			receipt.setGradeDt(currentValue);
		} else if ("startDt".equals( localName )){
			receipt.setStartDt(currentValue);
		} else if ("endDt".equals( localName )){
			receipt.setEndDt(currentValue);
		} else if ("inform".equals( localName )){
			receipt.setInform(currentValue);
		} else if ("description".equals( localName )){
			receipt.setDescription(currentValue);
		} else if ("transFulltext".equals( localName )){
			receipt.setTransFulltext(currentValue);
		} else if ("eventDispYn".equals( localName )){
			receipt.setEventDispYn(currentValue);
		} else if ("eventUrl".equals( localName )){
			receipt.setEventUrl(currentValue);
		} else if ("eventPartcpYn".equals( localName )){
			receipt.setEventPartcpYn(currentValue);
		} else if ("receiptGradeViewUrl".equals( localName )){
			receipt.setReceiptGradeViewUrl(currentValue);
		} else if ("receiptGradeDspYn".equals( localName )){
			receipt.setReceiptGradeDspYn(currentValue);
		} else if ("receiptGradeButtonTitle".equals( localName )){
			receipt.setReceiptGradeButtonTitle(currentValue);
		} else if("receipt".equals(localName)) {
			// The record is appended when its closing tag is reached. For example, two receipt
			// elements give a list of size 2, in document order.
			receiptList.add( receipt );
		} else if( "resultCode".equals(localName) == true ) {
			resultCode = currentValue;
		} else if( "resultMsg".equals(localName) == true ) {
			resultMsg = currentValue;

		} else if("evntPartcpStore".equals(localName)) {
			// These participation tags also write into receipt. If such a tag appears after a
			// receipt closes, it changes that record, which is already in the list.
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
		} else if("cultPartcpYn".equals(localName)) {
			receipt.setCultPartcpYn(currentValue);
		} else if( "cardNm".equals(localName)) {
			receipt.setCardNm(currentValue);
		} else if( "storeNm".equals(localName)) {
			receipt.setStoreNm(currentValue);

		} else if( "receiptAgreeBtDspYn".equals(localName)) {
			// This tag and receiptAgreeBtTxt are stored on the handler and not on any Receipt.
			receiptAgreeBtDspYn = currentValue;
		} else if( "receiptAgreeBtTxt".equals(localName)) {
			receiptAgreeBtTxt = currentValue;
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

		// The name is trimmed only for this check. endElement matches the exact name.
		if( localName.trim().equals("receipt") )
		{
			receipt = new Receipt();
		}
	}

	public ArrayList<Receipt> getReceiptList()
	{
		return receiptList;
	}

	public TagFilterSS011Handler()
	{
		receiptList = new ArrayList<Receipt>();
		receipt = null;
	}

	public String getReceiptAgreeBtDspYn() {
		return receiptAgreeBtDspYn;
	}

	public String getReceiptAgreeBtTxt() {
		return receiptAgreeBtTxt;
	}

	/**
	 * Callers can overwrite the parsed values. Nothing in this class calls these setters.
	 */
	public void setReceiptAgreeBtDspYn(String receiptAgreeBtDspYn) {
		this.receiptAgreeBtDspYn = receiptAgreeBtDspYn;
	}

	public void setReceiptAgreeBtTxt(String receiptAgreeBtTxt) {
		this.receiptAgreeBtTxt = receiptAgreeBtTxt;
	}
}
