/*
 * Holds one parsed receipt as mostly string fields, with its line items kept in a list of
 * ReceiptDetail objects. Setters for most identifier and text fields trim their input and so throw
 * NullPointerException on null, while several amount and event setters store the value as given.
 * Amount fields stay strings, and the matching Int getters parse them on each call, giving 0 when
 * the value is unset or empty. compareTo orders receipts by groupKind, storeNo, posNo and tranNo,
 * while equals and hashCode use those four plus sendDate and sendTime. A few getters substitute a
 * default for an unset value.
 */
package com.F1.ShinSG.view.receipt.tran_parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * Purpose : Receipt, Header ReceiptDetail, Item with Amount and other related values getters and setters.
 *
 */
public class Receipt implements Comparable<Object> {
	/**
	 * Last key in compareTo and one of the six fields read by equals and hashCode; its setter
	 * trims it.
	 */
	private String tranNo; //고유번호
	private String saleDate; //판매일자
	/**
	 * Fallback that getSendDate returns while sendDate is null; sysTime plays the same role for
	 * getSendTime.
	 */
	private String sysDate;
	private String sysTime;
	/**
	 * First key in compareTo, so receipts from different groups never interleave in a sorted list.
	 */
	private String groupKind; //그룹코드
	private String storeNo; //지점코드
	private String posNo; //POS번호
	private String userInfo; //고객수신ID
	private String cashierNo; //점원번호
	private String memberNo;
	/**
	 * Amounts here and below are kept as strings; where an Int getter exists, it parses the string
	 * each time it is called.
	 */
	private String totalAmt; //총금액
	private String discountAmt; //할인금액
	private String giftcardAmt; //상품권금액
	private String cashAmt; //현금금액
	private String cardAmt; //카드결제금액
	private String couponAmt;
	private String coupon1;
	private String coupon2;
	private String coupon3;
	private String etcAmt;
	private String pointAmt;
	private String firstItem;
	private String namePlate1; //상품명1
	private String namePlate2; //상품명2
	private String namePlate3; //상품명3
	private String namePlate4; //상품명4
	private String namePlate5; //상품명5
	private String requestNo1;
	private String requestNo2;
	private String requestType; //요청FilterType
	private String pushRequest; //푸시요청
	private String payment; //결제수단
	private String startDt; //이용가능시작일
	private String endDt; //이용가능마감일
	private String gradeMsg; //상태 (명시되지 않음)
	private String gradeDt; //기준일자 (날짜 지정되지 않음)
	private String useGrade;
	
	private String cashappNo; //캐시앱 승인번호
	private String valGrade;
	private String description;
	private String inform;
	
	/**
	 * These event fields and the participation fields below start as empty strings, so their
	 * getters return "" until set. Their setters store any value, null included, without trimming.
	 */
	private String eventDispYn = "";
	private String eventUrl = "";

	private String eventPartcpYn = "";
	private String evntPartcpStore = "";
	private String evntPartcpStoreNm = "";
	private String evntPartcpDate = "";
	private String evntPartcpYn = "";
	
	private String cultPartcpStore = "";
	private String cultPartcpStoreNm = "";
	private String cultPartcpDate = "";
	private String cultPartcpYn = "";

	private String enterDate;
	private String enterTime;
	/**
	 * Read directly by equals and hashCode, so the sysDate fallback in getSendDate has no effect
	 * on identity.
	 */
	private String sendDate;
	private String sendTime;
	
	/**
	 * Created empty by the constructor so that setReceiptDetail can append at once;
	 * setReceiptDetails swaps in the caller's own list.
	 */
	private List<ReceiptDetail> receiptDetails;
	
	private String posType;
	
	private String deadlineDate;
	private String deadlineTime;
	
	private String parkInfo; //입차시간 & 주차시간
	private String carNo; //차량번호
	
	private String receiptQty; //발행매수
	
	private String transFulltext;
	
	private Date createDt;
	private String createdAdminId;
	private Date updateDt;
	private String updatedAdminId;
	private String custID;
	private String eventPrint1;
	private String eventPrint2;
	private String eventPrint3;
	private String deleteFlg;

	private String cardNo1;
	private String cardNo2;
	private String cardNo3;
	private String cardNo4;
	private String cardNo5;
	
	private String netAmt;
	
	private String sclassAmt;
	
	private String cardNm = "";
	
	/**
	 * Starts false and is changed only through setbStampBtnClick.
	 */
	private boolean bStampBtnClick = false;
	private String storeNm = "";
	private String receiptGradeViewUrl = "";
	private String receiptGradeDspYn = "";
	private String receiptGradeButtonTitle = "";
	private String ad1;
	private String ad2;
	private String ad3;
	
	
	public Receipt(){
		receiptDetails = new ArrayList<ReceiptDetail>();
	}
	
	
	/**
	 * Compares groupKind, then storeNo, then posNo, then tranNo with String.compareTo, so digits
	 * compare as text: posNo "10" sorts before "9" because '1' (49) is less than '9' (57). All
	 * four keys must be non-null on both receipts, since equals is called on this one's keys and
	 * String.compareTo throws NullPointerException for a null argument. sendDate and sendTime take
	 * no part in this order, unlike in equals.
	 */
	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException when given anything but a Receipt.
		Receipt o_receipt = (Receipt)o;
		// Starts at 0 and is set below from the first of groupKind, storeNo, posNo and tranNo
		// that differs, so the order is consistent in both directions.
		int rt = 0;
		
		//비교할 키 값들을 정의한다.
		if(groupKind.equals(o_receipt.getGroupKind()) && storeNo.equals(o_receipt.getStoreNo()) && posNo.equals(o_receipt.getPosNo()) && tranNo.equals(o_receipt.getTranNo())) 
		{		
			rt = 0;
		}
		else if(!groupKind.equals(o_receipt.getGroupKind()))
		{
			// Reached only when the groups differ, so this comparison alone decides the result.
			rt = groupKind.compareTo(o_receipt.getGroupKind());
		}
		else if(!storeNo.equals(o_receipt.getStoreNo()))
		{
			rt = storeNo.compareTo(o_receipt.getStoreNo());
		}
		else if(!posNo.equals(o_receipt.getPosNo()))
		{
			rt = posNo.compareTo(o_receipt.getPosNo());
		}
		else
		{
			// Reached when the first three keys match; tranNo must differ here, because the first
			// branch already caught the all-equal case, so the result is never 0.
			rt = tranNo.compareTo(o_receipt.getTranNo());
		}
	     return rt;
	}
	

	
	/**
	 * Two receipts are equal when groupKind, posNo, sendDate, sendTime, storeNo and tranNo all
	 * match, with null matching only null. The getClass test means a subclass instance never
	 * equals a plain Receipt. Fields are read directly, so a null sendDate matches only another
	 * null sendDate, even where getSendDate would return the same sysDate for both.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Receipt other = (Receipt) obj;
		if (groupKind == null) {
			if (other.groupKind != null)
				return false;
		} else if (!groupKind.equals(other.groupKind))
			return false;
		if (posNo == null) {
			if (other.posNo != null)
				return false;
		} else if (!posNo.equals(other.posNo))
			return false;
		if (sendDate == null) {
			if (other.sendDate != null)
				return false;
		} else if (!sendDate.equals(other.sendDate))
			return false;
		if (sendTime == null) {
			if (other.sendTime != null)
				return false;
		} else if (!sendTime.equals(other.sendTime))
			return false;
		if (storeNo == null) {
			if (other.storeNo != null)
				return false;
		} else if (!storeNo.equals(other.storeNo))
			return false;
		if (tranNo == null) {
			if (other.tranNo != null)
				return false;
		} else if (!tranNo.equals(other.tranNo))
			return false;
		return true;
	}
	
	public String getAd1() {
		return ad1;
	}

	public String getAd2() {
		return ad2;
	}

	public String getAd3() {
		return ad3;
	}

	public String getCarNo() {
		return carNo;
	}

	public String getCardAmt() {
		return cardAmt;
	}

	/**
	 * Returns 0 for null or "". Otherwise Integer.parseInt decides: "15000" gives 15000, while a
	 * value with a comma or surrounding spaces throws NumberFormatException. setCardAmt does not
	 * trim, so spaces from the source reach this parse.
	 */
	public int getCardAmtInt() {
		int val = 0;
		if(!TextUtils.isEmpty(cardAmt)) {
			val = Integer.parseInt(cardAmt);
		}
		return val;
	}

	public String getCardNm() {
		return cardNm;
	}


	public String getCardNo1() {
		return cardNo1;
	}

	public String getCardNo2() {
		return cardNo2;
	}

	public String getCardNo3() {
		return cardNo3;
	}

	public String getCardNo4() {
		return cardNo4;
	}

	public String getCardNo5() {
		return cardNo5;
	}

	public String getCashAmt() {
		return cashAmt;
	}

	/**
	 * Same rule as getCardAmtInt, applied to cashAmt, whose setter also keeps spaces.
	 */
	public int getCashAmtInt() {
		int val = 0;
		if(!TextUtils.isEmpty(cashAmt)) {
			val = Integer.parseInt(cashAmt);
		}
		return val;
	}

	public String getCashappNo() {
		return cashappNo;
	}

	public String getCashierNo() {
		return cashierNo;
	}

	public String getCoupon1() {
		return coupon1;
	}

	public String getCoupon2() {
		return coupon2;
	}

	public String getCoupon3() {
		return coupon3;
	}

	public String getCouponAmt() {
		return couponAmt;
	}

	public Date getCreateDt() {
		return createDt;
	}

	public String getCreatedAdminId() {
		return createdAdminId;
	}

	public String getCultPartcpDate() {
		return cultPartcpDate;
	}

	public String getCultPartcpStore() {
		return cultPartcpStore;
	}

	public String getCultPartcpStoreNm() {
		return cultPartcpStoreNm;
	}

	public String getCultPartcpYn() {
		return cultPartcpYn;
	}

	public String getCustID() {
		return custID;
	}

	public String getDeadlineDate() {
		return deadlineDate;
	}

	public String getDeadlineTime() {
		return deadlineTime;
	}

	public String getDeleteFlg() {
		return deleteFlg;
	}

	/**
	 * Maps both null and "" to "", so callers always get a non-null string. setDescription trims
	 * first, so an all-space input also comes back as "".
	 */
	public String getDescription() {
		return TextUtils.isEmpty(description) ? "" : description;
	}

	public String getDiscountAmt() {
		return discountAmt;
	}

	/**
	 * Same parse rule as getCardAmtInt; discountAmt is stored untrimmed.
	 */
	public int getDiscountAmtInt() {
		int val = 0;
		if(!TextUtils.isEmpty(discountAmt)) {
			val = Integer.parseInt(discountAmt);
		}
		return val;
	}

	public String getEndDt() {
		return endDt;
	}

	public String getEnterDate() {
		return enterDate;
	}

	public String getEnterTime() {
		return enterTime;
	}

	public String getEtcAmt() {
		return etcAmt;
	}

	/**
	 * Same parse rule as getCardAmtInt; etcAmt is stored untrimmed.
	 */
	public int getEtcAmtInt() {
		int val = 0;
		if(!TextUtils.isEmpty(etcAmt)) {
			val = Integer.parseInt(etcAmt);
		}
		return val;
	}

	public String getEventDispYn() {
		return eventDispYn;
	}

	public String getEventPartcpYn() {
		return eventPartcpYn;
	}

	public String getEventPrint1() {
		return eventPrint1;
	}

	public String getEventPrint2() {
		return eventPrint2;
	}

	public String getEventPrint3() {
		return eventPrint3;
	}

	public String getEventUrl() {
		return eventUrl;
	}

	public String getEvntPartcpDate() {
		return evntPartcpDate;
	}

	public String getEvntPartcpStore() {
		return evntPartcpStore;
	}

	public String getEvntPartcpStoreNm() {
		return evntPartcpStoreNm;
	}

	public String getEvntPartcpYn() {
		return evntPartcpYn;
	}

	public String getFirstItem() {
		return firstItem;
	}

	public String getGiftcardAmt() {
		return giftcardAmt;
	}

	/**
	 * Same parse rule as getCardAmtInt; giftcardAmt is stored untrimmed.
	 */
	public int getGiftcardAmtInt() {
		int val = 0;
		if(!TextUtils.isEmpty(giftcardAmt)) {
			val = Integer.parseInt(giftcardAmt);
		}
		return val;
	}

	public String getGradeDt() {
		return gradeDt;
	}

	public String getGradeMsg() {
		return gradeMsg;
	}

	public String getGroupKind() {
		return groupKind;
	}

	/**
	 * Returns "" for null or empty, like getDescription.
	 */
	public String getInform() {
		return TextUtils.isEmpty(inform) ? "" : inform;
	}

	public String getMemberNo() {
		return memberNo;
	}

	public String getNamePlate1() {
		return namePlate1;
	}

	public String getNamePlate2() {
		return namePlate2;
	}

	public String getNamePlate3() {
		return namePlate3;
	}

	public String getNamePlate4() {
		return namePlate4;
	}

	public String getNamePlate5() {
		return namePlate5;
	}

	public String getNetAmt() {
		return netAmt;
	}

	/**
	 * setNetAmt trims, so "  3000 " is stored as "3000" and parses to 3000 here; other non-digit
	 * text still throws NumberFormatException.
	 */
	public int getNetAmtInt() {
		int val = 0;
		if(!TextUtils.isEmpty(netAmt)) {
			val = Integer.parseInt(netAmt);
		}
		return val;
	}

	public String getParkInfo() {
		return parkInfo;
	}

	public String getPayment() {
		return payment;
	}

	public String getPointAmt() {
		return pointAmt;
	}

	/**
	 * Same parse rule as getCardAmtInt; pointAmt is stored untrimmed.
	 */
	public int getPointAmtInt() {
		int val = 0;
		if(!TextUtils.isEmpty(pointAmt)) {
			val = Integer.parseInt(pointAmt);
		}
		return val;
	}

	public String getPosNo() {
		return posNo;
	}

	public String getPosType() {
		return posType;
	}

	public String getPushRequest() {
		return pushRequest;
	}

	/**
	 * Returns the live list, so adding or removing through it changes this receipt's items.
	 */
	public List<ReceiptDetail> getReceiptDetails() {
		return receiptDetails;
	}

	public String getReceiptGradeButtonTitle() {
		return receiptGradeButtonTitle;
	}

	public String getReceiptGradeDspYn() {
		return receiptGradeDspYn;
	}

	public String getReceiptGradeViewUrl() {
		return receiptGradeViewUrl;
	}

	public String getReceiptQty() {
		return receiptQty;
	}

	public String getRequestNo1() {
		return requestNo1;
	}

	public String getRequestNo2() {
		return requestNo2;
	}

	public String getRequestType() {
		return requestType;
	}


	public String getSaleDate() {
		return saleDate;
	}

	public String getSclassAmt() {
		return sclassAmt;
	}

	/**
	 * Same parse rule as getCardAmtInt; sclassAmt is stored untrimmed.
	 */
	public int getSclassAmtInt() {
		int val = 0;
		if(!TextUtils.isEmpty(sclassAmt)) {
			val = Integer.parseInt(sclassAmt);
		}
		return val;
	}

	/**
	 * Falls back to sysDate only when sendDate is null; an empty sendDate is returned as is.
	 */
	public String getSendDate() {
		return sendDate == null ? sysDate : sendDate;
	}


	/**
	 * Falls back to sysTime only when sendTime is null, as getSendDate does for dates.
	 */
	public String getSendTime() {
		return sendTime == null ? sysTime : sendTime;
	}

	public String getStartDt() {
		return startDt;
	}

	public String getStoreNm() {
		return storeNm;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public String getSysDate() {
		return sysDate;
	}

	public String getSysTime() {
		return sysTime;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	/**
	 * Same parse rule as getCardAmtInt; totalAmt is stored untrimmed.
	 */
	public int getTotalAmtInt() {
		int val = 0;
		if(!TextUtils.isEmpty(totalAmt)) {
			val = Integer.parseInt(totalAmt);
		}
		return val;
	}

	public String getTranNo() {
		return tranNo;
	}

	public String getTransFulltext() {
		return transFulltext;
	}

	public Date getUpdateDt() {
		return updateDt;
	}

	public String getUpdatedAdminId() {
		return updatedAdminId;
	}

	/**
	 * Reports "N" when useGrade is null or empty.
	 */
	public String getUseGrade() {
		return TextUtils.isEmpty(useGrade) ? "N" : useGrade;
	}

	public String getUserInfo() {
		return userInfo;
	}

	/**
	 * Reports "0" when valGrade is unset or empty, for example after setValGrade("  ") trims the
	 * input to "".
	 */
	public String getValGrade() {
		return TextUtils.isEmpty(valGrade) ? "0" : valGrade;
	}

	/**
	 * Combines the same six fields as equals, so equal receipts always get the same hash. Each
	 * step multiplies the running result by 31 and adds the field's hash, using 0 for null. With
	 * all six fields null, the result is 31 to the sixth power, 887503681.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((groupKind == null) ? 0 : groupKind.hashCode());
		result = prime * result + ((posNo == null) ? 0 : posNo.hashCode());
		result = prime * result + ((sendDate == null) ? 0 : sendDate.hashCode());
		result = prime * result + ((sendTime == null) ? 0 : sendTime.hashCode());
		result = prime * result + ((storeNo == null) ? 0 : storeNo.hashCode());
		result = prime * result + ((tranNo == null) ? 0 : tranNo.hashCode());
		return result;
	}

	public boolean isbStampBtnClick() {
		return bStampBtnClick;
	}

	/**
	 * Trims the value, so passing null throws NullPointerException; every setter below that calls
	 * trim follows the same rule.
	 */
	public void setAd1(String ad1) {
		this.ad1 = ad1.trim();
	}

	public void setAd2(String ad2) {
		this.ad2 = ad2.trim();
	}

	public void setAd3(String ad3) {
		this.ad3 = ad3.trim();
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo.trim();
	}

	/**
	 * Stored untrimmed, unlike most setters, and null is accepted, which getCardAmtInt reads as 0.
	 */
	public void setCardAmt(String cardAmt) {
		this.cardAmt = cardAmt;
	}

	public void setCardNm(String cardNm) {
		this.cardNm = cardNm;
	}


	public void setCardNo1(String cardNo1) {
		this.cardNo1 = cardNo1.trim();
	}

	public void setCardNo2(String cardNo2) {
		this.cardNo2 = cardNo2.trim();
	}

	public void setCardNo3(String cardNo3) {
		this.cardNo3 = cardNo3.trim();
	}

	public void setCardNo4(String cardNo4) {
		this.cardNo4 = cardNo4.trim();
	}

	public void setCardNo5(String cardNo5) {
		this.cardNo5 = cardNo5.trim();
	}

	public void setCashAmt(String cashAmt) {
		this.cashAmt = cashAmt;
	}

	public void setCashappNo(String cashappNo) {
		this.cashappNo = cashappNo.trim();
	}

	public void setCashierNo(String cashierNo) {
		this.cashierNo = cashierNo.trim();
	}

	public void setCoupon1(String coupon1) {
		this.coupon1 = coupon1.trim();
	}

	public void setCoupon2(String coupon2) {
		this.coupon2 = coupon2.trim();
	}

	public void setCoupon3(String coupon3) {
		this.coupon3 = coupon3.trim();
	}

	/**
	 * Trims, which among the amount setters only this one and setNetAmt do; couponAmt has no Int
	 * getter.
	 */
	public void setCouponAmt(String couponAmt) {
		this.couponAmt = couponAmt.trim();
	}


	public void setCreateDt(Date createDt) {
		this.createDt = createDt;
	}

	public void setCreatedAdminId(String createdAdminId) {
		this.createdAdminId = createdAdminId.trim();
	}

	public void setCultPartcpDate(String cultPartcpDate) {
		this.cultPartcpDate = cultPartcpDate;
	}

	public void setCultPartcpStore(String cultPartcpStore) {
		this.cultPartcpStore = cultPartcpStore;
	}

	public void setCultPartcpStoreNm(String cultPartcpStoreNm) {
		this.cultPartcpStoreNm = cultPartcpStoreNm;
	}

	public void setCultPartcpYn(String cultPartcpYn) {
		this.cultPartcpYn = cultPartcpYn;
	}

	public void setCustID(String custID) {
		this.custID = custID.trim();
	}

	public void setDeadlineDate(String deadlineDate) {
		this.deadlineDate = deadlineDate.trim();
	}

	public void setDeadlineTime(String deadlineTime) {
		this.deadlineTime = deadlineTime.trim();
	}

	public void setDeleteFlg(String deleteFlg) {
		this.deleteFlg = deleteFlg.trim();
	}

	public void setDescription(String description) {
		this.description = description.trim();
	}

	public void setDiscountAmt(String discountAmt) {
		this.discountAmt = discountAmt;
	}

	public void setEndDt(String endDt) {
		this.endDt = endDt;
	}

	public void setEnterDate(String enterDate) {
		this.enterDate = enterDate.trim();
	}

	public void setEnterTime(String enterTime) {
		this.enterTime = enterTime.trim();
	}

	public void setEtcAmt(String etcAmt) {
		this.etcAmt = etcAmt;
	}

	public void setEventDispYn(String eventDispYn) {
		this.eventDispYn = eventDispYn;
	}

	public void setEventPartcpYn(String eventPartcpYn) {
		this.eventPartcpYn = eventPartcpYn;
	}

	public void setEventPrint1(String eventPrint1) {
		this.eventPrint1 = eventPrint1.trim();
	}

	public void setEventPrint2(String eventPrint2) {
		this.eventPrint2 = eventPrint2.trim();
	}


	public void setEventPrint3(String eventPrint3) {
		this.eventPrint3 = eventPrint3.trim();
	}

	public void setEventUrl(String eventUrl) {
		this.eventUrl = eventUrl;
	}

	public void setEvntPartcpDate(String evntPartcpDate) {
		this.evntPartcpDate = evntPartcpDate;
	}

	public void setEvntPartcpStore(String evntPartcpStore) {
		this.evntPartcpStore = evntPartcpStore;
	}

	public void setEvntPartcpStoreNm(String evntPartcpStoreNm) {
		this.evntPartcpStoreNm = evntPartcpStoreNm;
	}

	public void setEvntPartcpYn(String evntPartcpYn) {
		this.evntPartcpYn = evntPartcpYn;
	}

	public void setFirstItem(String firstItem) {
		this.firstItem = firstItem.trim();
	}

	public void setGiftcardAmt(String giftcardAmt) {
		this.giftcardAmt = giftcardAmt;
	}

	public void setGradeDt(String gradeDt) {
		this.gradeDt = gradeDt;
	}

	public void setGradeMsg(String gradeMsg) {
		this.gradeMsg = gradeMsg;
	}

	/**
	 * Trimming keeps the sort and equality keys stable: "A " and "A" both end up as "A" for
	 * compareTo, equals and hashCode.
	 */
	public void setGroupKind(String groupKind) {
		this.groupKind = groupKind.trim();
	}


	public void setInform(String inform) {
		this.inform = inform.trim();
	}


	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo.trim();
	}

	public void setNamePlate1(String namePlate1) {
		this.namePlate1 = namePlate1.trim();
	}

	public void setNamePlate2(String namePlate2) {
		this.namePlate2 = namePlate2.trim();
	}

	public void setNamePlate3(String namePlate3) {
		this.namePlate3 = namePlate3.trim();
	}

	public void setNamePlate4(String namePlate4) {
		this.namePlate4 = namePlate4.trim();
	}

	public void setNamePlate5(String namePlate5) {
		this.namePlate5 = namePlate5.trim();
	}

	public void setNetAmt(String netAmt) {
		this.netAmt = netAmt.trim();
	}

	public void setParkInfo(String parkInfo) {
		this.parkInfo = parkInfo.trim();
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setPointAmt(String pointAmt) {
		this.pointAmt = pointAmt;
	}

	public void setPosNo(String posNo) {
		this.posNo = posNo.trim();
	}

	public void setPosType(String posType) {
		this.posType = posType.trim();
	}

	public void setPushRequest(String pushRequest) {
		this.pushRequest = pushRequest.trim();
	}

	/**
	 * Appends one item despite the singular set name; calling it twice with the same object adds
	 * it twice. Throws NullPointerException if setReceiptDetails(null) has replaced the list.
	 */
	public void setReceiptDetail(ReceiptDetail receiptDetail) {
		this.receiptDetails.add(receiptDetail);
	}

	/**
	 * Stores the given list itself, not a copy, so later setReceiptDetail calls add to the
	 * caller's list.
	 */
	public void setReceiptDetails(List<ReceiptDetail> receiptDetails) {
		this.receiptDetails = receiptDetails;
	}

	public void setReceiptGradeButtonTitle(String receiptGradeButtonTitle) {
		this.receiptGradeButtonTitle = receiptGradeButtonTitle;
	}

	public void setReceiptGradeDspYn(String receiptGradeDspYn) {
		this.receiptGradeDspYn = receiptGradeDspYn;
	}
	
	public void setReceiptGradeViewUrl(String receiptGradeViewUrl) {
		this.receiptGradeViewUrl = receiptGradeViewUrl;
	}
	
	public void setReceiptQty(String receiptQty) {
		this.receiptQty = receiptQty.trim();
	}

	public void setRequestNo1(String requestNo1) {
		this.requestNo1 = requestNo1.trim();
	}

	public void setRequestNo2(String requestNo2) {
		this.requestNo2 = requestNo2.trim();
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType.trim();
	}

	public void setSaleDate(String saleDate) {
		this.saleDate = saleDate.trim();
	}

	public void setSclassAmt(String sclassAmt) {
		this.sclassAmt = sclassAmt;
	}

	/**
	 * Trims, so an all-space value becomes "" and getSendDate then returns "" instead of falling
	 * back to sysDate.
	 */
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate.trim();
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime.trim();
	}

	public void setStartDt(String startDt) {
		this.startDt = startDt;
	}

	public void setStoreNm(String storeNm) {
		this.storeNm = storeNm;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo.trim();
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate.trim();
	}

	public void setSysTime(String sysTime) {
		this.sysTime = sysTime.trim();
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public void setTranNo(String tranNo) {
		this.tranNo = tranNo.trim();
	}

	public void setTransFulltext(String transFulltext) {
		this.transFulltext = transFulltext.trim();
	}

	public void setUpdateDt(Date updateDt) {
		this.updateDt = updateDt;
	}

	public void setUpdatedAdminId(String updatedAdminId) {
		this.updatedAdminId = updatedAdminId.trim();
	}

	public void setUseGrade(String useGrade) {
		this.useGrade = useGrade.trim();
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo.trim();
	}

	public void setValGrade(String valGrade) {
		this.valGrade = valGrade.trim();
	}

	public void setbStampBtnClick(boolean bStampBtnClick) {
		this.bStampBtnClick = bStampBtnClick;
	}


	/**
	 * Prints a subset of the fields, leaving out sysTime, memberNo, the card numbers, coupon1 to
	 * coupon3, parking and admin fields; receiptDetails is printed through the list's own
	 * toString.
	 */
	@Override
	public String toString() {
		return "Receipt{tranNo='" + tranNo + "', saleDate='" + saleDate + "', sysDate='" + sysDate + "', groupKind='"
				+ groupKind + "', storeNo='" + storeNo + "', posNo='" + posNo + "', userInfo='" + userInfo
				+ "', cashierNo='" + cashierNo + "', totalAmt='" + totalAmt + "', discountAmt='" + discountAmt
				+ "', giftcardAmt='" + giftcardAmt + "', cashAmt='" + cashAmt + "', cardAmt='" + cardAmt
				+ "', couponAmt='" + couponAmt + "', etcAmt='" + etcAmt + "', pointAmt='" + pointAmt + "', firstItem='"
				+ firstItem + "', namePlate1='" + namePlate1 + "', namePlate2='" + namePlate2 + "', namePlate3='"
				+ namePlate3 + "', namePlate4='" + namePlate4 + "', namePlate5='" + namePlate5 + "', requestNo1='"
				+ requestNo1 + "', requestNo2='" + requestNo2 + "', requestType='" + requestType + "', pushRequest='"
				+ pushRequest + "', payment='" + payment + "', startDt='" + startDt + "', endDt='" + endDt
				+ "', gradeMsg='" + gradeMsg + "', gradeDt='" + gradeDt + "', receiptDetails=" + receiptDetails
				+ "', custID=" + custID + "', eventDispYn=" + eventDispYn + "', eventUrl=" + eventUrl
				+ "', eventPartcpYn=" + eventPartcpYn + "', evntPartcpStore=" + evntPartcpStore
				+ "', evntPartcpStoreNm=" + evntPartcpStoreNm + "', evntPartcpDate=" + evntPartcpDate
				+ "', evntPartcpYn=" + evntPartcpYn + "', cultPartcpStore=" + cultPartcpStore + "', cultPartcpStoreNm="
				+ cultPartcpStoreNm + "', cultPartcpDate=" + cultPartcpDate + "', cultPartcpYn=" + cultPartcpYn
				+ "', cardNm=" + cardNm + "', transFulltext='" + transFulltext + "', storeNm='" + storeNm
				+ "', receiptGradeViewUrl='" + receiptGradeViewUrl + "', receiptGradeDspYn='" + receiptGradeDspYn
				+ "', receiptGradeButtonTitle='" + receiptGradeButtonTitle + "'}";
	}
	
}
