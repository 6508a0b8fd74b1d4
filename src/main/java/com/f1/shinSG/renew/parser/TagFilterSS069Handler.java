/*
 * Turns a coupon-book JSON response into one flat list of BenefitDetailData plus a few top-level
 * display values. setParsingJsonObject parses the string and hands each of the three coupon arrays
 * to getParsingData with a parking or special-coupon flag. The kept entries are appended to
 * mDataList in order: regular coupons, then parking, then special. It then copies the voucher
 * count, the fit values and the inherited resultCode and resultMsg, which callers read through the
 * getters after that call.
 */
package com.F1.ShinSG.renew.parser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.F1.ShinSG.home.benefit.data.BenefitDetailData;

public class TagFilterSS069Handler extends ApiResponse implements Serializable {
	/**
	 * Appended to on every setParsingJsonObject call and never cleared, so parsing a second
	 * response on the same instance adds its entries after the first.
	 */
	private ArrayList<BenefitDetailData> mDataList = new ArrayList<BenefitDetailData>();

	private int nVoucherCnt = 0;// mcatalogEventVoucherCnt
	private int nFitCouponListCount = 0;// fitCouponListCount
	private String strFitDetailURL	= "";// fitDetailURL
	private String strFitDspYn		= "";// fitDspYn
	private String strFitPopupText	= "";// fitPopupText
	private String strFitInAppYn	= "";// fitInAppYn

	/**
	 * JSONArray 정보를 파싱하여 ArrayList에 저장하고 리턴 한다.
	 * @param cArr JSONArray 정보
	 * @param blnParking 주차 쿠폰 여부
	 * @param blnSpCoupon 특가 상품권 여부
	 * @return ArrayList
	 */
	private ArrayList<BenefitDetailData> getParsingData(JSONArray cArr, boolean blnParking, boolean blnSpCoupon) {
		// A fresh list is built per array, and filtered entries are simply not added: an array of
		// three where one has useYn Y yields a list of two.
		ArrayList<BenefitDetailData> list = new ArrayList<BenefitDetailData>();
		BenefitDetailData mData;
		JSONObject obj;

		// The try wraps the whole loop, so if element i is not a JSON object, getJSONObject throws
		// and the entries added before i are still returned.
		try {
			for (int i = 0; i < cArr.length(); i++) {
				mData = new BenefitDetailData();
				obj = cArr.getJSONObject(i);
				// Every entry from one array gets the same two flags, which is how the single
				// merged list still tells parking and special coupons apart.
				mData.setParking(blnParking);
				mData.setSpCoupon(blnSpCoupon);
				// useYn 이 Y 이거나 cpStatCd 가 02, 04, 05, 06, 90 인 쿠폰은 제외한다.
				if(!obj.optString("useYn").toLowerCase().equals("y")
						&& !obj.optString("cpStatCd").equals("02")
						&& !obj.optString("cpStatCd").equals("04")
						&& !obj.optString("cpStatCd").equals("05")
						&& !obj.optString("cpStatCd").equals("06")
						&& !obj.optString("cpStatCd").equals("90")){
					
					// Reached only for kept entries: useYn is compared after toLowerCase, so both
					// Y and y exclude, while useYn N with cpStatCd 03 passes. optString yields an
					// empty string for absent keys, so missing fields become empty rather than
					// null.
					mData.setSsgmallUrl(obj.optString("ssgmallUrl"));
					mData.setStartDate(obj.optString("startDate"));
					mData.setCouponNm(obj.optString("couponNm"));
					mData.setSaleRate(obj.optString("saleRate"));
					mData.setCouponThumbnail(obj.optString("couponThumbnail"));
					mData.setCouponNo(obj.optString("couponNo"));
					mData.setCouponNo(obj.optString("custId"));
					mData.setStatus(obj.optString("status"));
					mData.setCouponType(obj.optString("couponType"));
					mData.setCouponType(obj.optString("cpKindCd"));
					mData.setEndDate(obj.optString("endDate"));
					mData.setUseYn(obj.optString("useYn"));
					mData.setStoreNo(obj.optString("storeNo"));
					mData.setStoreNo(obj.optString("strCd"));
					mData.setStoreNm(obj.optString("storeNm"));
					mData.setCategory(obj.optString("category"));
					mData.setCouponImage(obj.optString("couponImage"));
					mData.setPrice(obj.optString("price"));
					mData.setFloor(obj.optString("floor"));
					mData.setSalePrice(obj.optString("salePrice"));
					mData.setCouponTypeNm(obj.optString("couponTypeNm"));
					mData.setCouponInfo(obj.optString("couponInfo"));
					mData.setConfirm(obj.optString("confirm"));
					mData.setCategoryNm(obj.optString("categoryNm"));
					mData.setFreeTime(obj.optString("freeTime"));
					mData.setSeq(obj.optString("seq"));
					mData.setGroupKind(obj.optString("groupKind"));
					mData.setUseMonth(obj.optString("useMonth"));
					mData.setAbleMonth(obj.optString("ableMonth"));
					mData.setTail(obj.optString("tail"));
					mData.setPosNo(obj.optString("posNo"));
					mData.setSaleYmd(obj.optString("saleYmd"));
					mData.setYm(obj.optString("ym"));
					mData.setTrNo(obj.optString("trNo"));
					mData.setStrCd(obj.optString("strCd"));
					mData.setEvtNo(obj.optString("evtNo"));
					mData.setIssNo(obj.optString("issNo"));

					// 시작일/종료일이 비어 있으면 사용기간 값으로 대체
					if (mData.getStartDate().isEmpty())
						mData.setStartDate(obj.optString("useStartYmd"));
					if (mData.getEndDate().isEmpty())
						mData.setEndDate(obj.optString("useEndYmd"));

					mData.setCpStatCd(obj.optString("cpStatCd"));
					mData.setCpKindCd(obj.optString("cpKindCd"));
					mData.setCpIssPathCd(obj.optString("cpIssPathCd"));
					mData.setIssYmd(obj.optString("issYmd"));
					mData.setEnuriVal(obj.optString("enuriVal"));
					mData.setDcntGbCd(obj.optString("dcntGbCd"));					// 할인구분코드
					mData.setEvtNm(obj.optString("evtNm"));
					mData.setUseShopNm(obj.optString("useShopNm"));				// 사용 가게
					mData.setStrNm(obj.optString("strNm"));
					mData.setUseMinBuyamt(obj.optString("useMinBuyamt"));
					mData.setNowYmd(obj.optString("nowYmd"));					// 현재일자
					mData.setUseExpInfo(obj.optString("useExpInfo"));
					mData.setMdName(obj.optString("mdName"));
					mData.setUseMaxEnuriAmt(obj.optString("useMaxEnuriAmt"));
					mData.setSctCard(obj.optString("sctCard"));
					mData.setSssCard(obj.optString("sssCard"));
					mData.setSscCard(obj.optString("sscCard"));
					mData.setMdCd(obj.optString("mdCd"));
					mData.setBranName(obj.optString("branName"));
					mData.setCampKindCd(obj.optString("campKindCd"));
					mData.setPayNm(obj.optString("payNm"));
					mData.setCpnNm1(obj.optString("cpnNm1"));
					mData.setCpnNm2(obj.optString("cpnNm2"));
					mData.setUseYmdTextInfo(obj.optString("useYmdTextInfo"));
					mData.setEnuriExInfo(obj.optString("enuriExInfo"));
					mData.setCouponFlag(obj.optString("couponFlag"));
					list.add(mData);
				}
			}
		} catch (JSONException e) {
			// The exception is only printed, so the caller gets the partial list rather than an
			// error.
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 리스트 데이터 정보를 리턴한다.
	 * @return ArrayList
	 */
	public ArrayList<BenefitDetailData> getCouponBookListDataList() {
		// Returns the field itself, so changes the caller makes to this list show up in this
		// object.
		return mDataList;
	}
	public String getStrFitDetailURL() {
		return strFitDetailURL;
	}
	public String getStrFitDspYn() {
		return strFitDspYn;
	}
	public String getStrFitInAppYn() {
		return strFitInAppYn;
	}
	public String getStrFitPopupText() {
		return strFitPopupText;
	}
	public int getnFitCouponListCount() {
		return nFitCouponListCount;
	}
	public int getnVoucherCnt() {
		return nVoucherCnt;
	}

	/**
	 * 파싱에 필요한 JSON 문자열을 설정한다.
	 * @param strData JSON 문자열
	 */
	public void setParsingJsonObject(String strData) {
		JSONObject jObj;
		JSONArray cArr;
		JSONArray pArr;
		JSONArray spArr;
		try {
			// Only this constructor can throw here, on text that is not a JSON object; the catch
			// then leaves the list and every field as they were before the call.
			jObj = new JSONObject(strData);
			// optJSONArray gives null when the key is absent or not an array, so each of the three
			// lists may be missing without affecting the others.
			cArr = jObj.optJSONArray("dmsCouponList");
			if (cArr != null) {
				mDataList.addAll( getParsingData(cArr, false, false) );
			}//if (cArr != null)

			pArr = jObj.optJSONArray("parkingCouponList");
			if (pArr != null) {
				mDataList.addAll( getParsingData(pArr, true, false) );
			}//if (pArr != null)

			spArr = jObj.optJSONArray("spCouponList");
			if (spArr != null) {
				mDataList.addAll( getParsingData(spArr, false, true) );
			}//if (spArr != null)

			// optInt falls back to 0 when the key is missing or not numeric, so an absent count
			// reads as zero.
			nVoucherCnt = jObj.optInt("mcatalogEventVoucherCnt");

			nFitCouponListCount	= jObj.optInt("fitCouponListCount");
			strFitDetailURL		= jObj.optString("fitDetailURL"	);
			strFitDspYn			= jObj.optString("fitDspYn"		);
			strFitPopupText		= jObj.optString("fitPopupText"	);
			strFitInAppYn		= jObj.optString("fitInAppYn"	);

			// These are fields inherited from ApiResponse; a missing key sets them to an empty
			// string.
			resultCode	= jObj.optString("resultCode");
			resultMsg	= jObj.optString("resultMsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * These setters overwrite the parsed fit values, and a later setParsingJsonObject call
	 * overwrites them again.
	 */
	public void setStrFitDetailURL(String p_strFitDetailURL) {
		strFitDetailURL = p_strFitDetailURL;
	}
	public void setStrFitDspYn(String p_strFitDspYn) {
		strFitDspYn = p_strFitDspYn;
	}
	public void setStrFitInAppYn(String p_strFitInAppYn) {
		strFitInAppYn = p_strFitInAppYn;
	}


	public void setStrFitPopupText(String p_strFitPopupText) {
		strFitPopupText = p_strFitPopupText;
	}
	public void setnFitCouponListCount(int p_nFitCouponListCount) {
		nFitCouponListCount = p_nFitCouponListCount;
	}

}
