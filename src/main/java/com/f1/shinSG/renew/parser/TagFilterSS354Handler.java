/*
 * Parses a JSON coupon response into one BenefitDetailData. setParsingJsonObject reads the object,
 * checks the dmsCouponListCount field, and passes the dmsCouponList array to getParsingData. That
 * method copies fields from every item that passes the status filter into a single object, so the
 * last qualifying item wins. resultCode and resultMsg are read from the top-level object, and
 * getDetailBenefitData returns the result, which is null when the count is empty or "0".
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.home.benefit.data.BenefitDetailData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagFilterSS354Handler extends ApiResponse implements Serializable{
	
	/**
	 * Starts as an empty object, so it stays non-null if the count is non-zero but dmsCouponList
	 * is missing or not an array.
	 */
	private BenefitDetailData mDetailData = new BenefitDetailData();

	/**
	 * All items share one data object, and every setter runs for each qualifying item, so the
	 * fields end up holding the last qualifying item's values. If no item qualifies, the fresh
	 * object is returned with nothing set.
	 */
	private BenefitDetailData getParsingData(JSONArray array) {
		BenefitDetailData data = new BenefitDetailData();
		try {
			// A JSONException jumps to the catch, and the method returns whatever the items
			// processed before the failure had set.
			for (int i = 0; i < array.length(); i++) {
				JSONObject lineItem = array.getJSONObject(i);
				// optString returns an empty string for a missing key, so the checks below never
				// see null.
				String useYn = lineItem.optString("useYn");
				String cpStatCd = lineItem.optString("cpStatCd");
				// Items are skipped when useYn is "y" in either case or cpStatCd is 02, 04, 05, 06
				// or 90. For [{useYn:"Y"}, {useYn:"N", cpStatCd:"01", couponNm:"A"}], the first is
				// skipped and couponName becomes "A".
				if (!(useYn.toLowerCase().equals("y") || cpStatCd.equals("02") || cpStatCd.equals("04")
						|| cpStatCd.equals("05") || cpStatCd.equals("06") || cpStatCd.equals("90"))) {
					data.setSsgmallUrl(lineItem.optString("ssgmallUrl"));
					data.setStartDate(lineItem.optString("startDate"));
					data.setCouponName(lineItem.optString("couponNm"));
					data.setSaleRate(lineItem.optString("saleRate"));
					data.setCouponThumbnail(lineItem.optString("couponThumbnail"));
					data.setCouponNo(lineItem.optString("couponNo"));
					data.setCouponNo(lineItem.optString("custId"));
					data.setStatus(lineItem.optString("status"));
					data.setCouponType(lineItem.optString("couponType"));
					data.setCouponType(lineItem.optString("cpKindCd"));
					data.setEndDate(lineItem.optString("endDate")); 
					data.setUseYn(lineItem.optString("useYn"));
					data.setStoreNo(lineItem.optString("storeNo"));
					data.setStoreNo(lineItem.optString("strCd"));
					data.setStoreName(lineItem.optString("storeNm"));
					data.setCategory(lineItem.optString("category"));
					data.setCouponImage(lineItem.optString("couponImage"));
					data.setPrice(lineItem.optString("price"));
					data.setFloor(lineItem.optString("floor"));
					data.setSalePrice(lineItem.optString("salePrice"));
					data.setCouponTypeName(lineItem.optString("couponTypeNm"));
					data.setCouponInfo(lineItem.optString("couponInfo"));
					data.setConfirm(lineItem.optString("confirm"));
					data.setCategoryName(lineItem.optString("categoryNm"));
					data.setFreeTime(lineItem.optString("freeTime"));
					data.setSeq(lineItem.optString("seq"));
					data.setGroupKind(lineItem.optString("groupKind"));
					data.setUseMonth(lineItem.optString("useMonth"));
					data.setAbleMonth(lineItem.optString("ableMonth"));
					data.setTail(lineItem.optString("tail"));
					data.setPosNo(lineItem.optString("posNo"));
					data.setSaleYmd(lineItem.optString("saleYmd"));
					data.setYm(lineItem.optString("ym"));
					data.setTrNo(lineItem.optString("trNo"));
					data.setStrCd(lineItem.optString("strCd"));
					data.setEvtNo(lineItem.optString("evtNo"));
					data.setIssNo(lineItem.optString("issNo"));
					// fall back to the usage period when no explicit dates are given
					if(data.getStartDate().isEmpty())
						data.setStartDate(lineItem.optString("useStartYmd"));
					
					// The fallback relies on optString giving "" for a missing key, so an absent
					// endDate takes useEndYmd instead.
					if(data.getEndDate().isEmpty())
						data.setEndDate(lineItem.optString("useEndYmd"));
					
					data.setCpStatCd(lineItem.optString("cpStatCd"));
					data.setCpKindCd(lineItem.optString("cpKindCd"));
					data.setCpIssPathCd(lineItem.optString("cpIssPathCd"));
					data.setIssYmd(lineItem.optString("issYmd"));
					data.setEnuriVal(lineItem.optString("enuriVal"));
					data.setDcntGbCd(lineItem.optString("dcntGbCd"));
					data.setEvtNm(lineItem.optString("evtNm"));
					data.setUseShopName(lineItem.optString("useShopNm"));
					data.setStrName(lineItem.optString("strNm"));
					data.setUseMinBuyAmt(lineItem.optString("useMinBuyamt"));
					data.setNowYmd(lineItem.optString("nowYmd"));
					data.setUseExpInfo(lineItem.optString("useExpInfo"));
					data.setMdName(lineItem.optString("mdName"));
					data.setUseMaxEnuriAmt(lineItem.optString("useMaxEnuriAmt"));
					data.setSctCard(lineItem.optString("sctCard"));
					data.setSssCard(lineItem.optString("sssCard"));
					data.setSscCard(lineItem.optString("sscCard"));
					data.setMdCd(lineItem.optString("mdCd"));
					data.setBranName(lineItem.optString("branName"));
					data.setCampKindCd(lineItem.optString("campKindCd"));
					data.setPayName(lineItem.optString("payNm"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * Any JSONException, such as text that is not a JSON object, is printed and leaves
	 * mDetailData, resultCode and resultMsg as they were.
	 */
	public void setParsingJsonObject(String data) {

		try {
			JSONObject object = new JSONObject(data);
			String dmsCount = object.optString("dmsCouponListCount");
			Microlog.Debug("jdoe TagFilterSS354Handler dmsCount=" + dmsCount);

			// A missing count and a count of "0" both give null, so callers must check the
			// getter's result for null.
			if (TextUtils.isEmpty(dmsCount) || dmsCount.equals("0")) {
				mDetailData = null;
			} else {
				JSONArray dmsArray = object.optJSONArray("dmsCouponList");
				if (dmsArray != null) {
					mDetailData = getParsingData(dmsArray);
				}
			}
			// Status is read after the list, and optString sets it to "" when the key is absent.
			resultCode = object.optString("resultCode");
			resultMsg = object.optString("resultMsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// get model class object
	public BenefitDetailData getDetailBenefitData() {
		return mDetailData;
	}
}
