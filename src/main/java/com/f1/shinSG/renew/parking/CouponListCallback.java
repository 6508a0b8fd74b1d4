/*
 * Handles the coupon-list response. On error it shows a dialog if chkApiError allows one. On
 * success it keeps the JSON on the activity, then fills the bottom texts and the help-call area,
 * the unused coupon list and the guide popup from that JSON, each in its own try block. When the
 * coupon part parses, it also queues the car-list request, which continues the activity's loading
 * chain. Most of its state lives in the activity fields it writes to, such as parkingJson,
 * couponList and guidePopupPending.
 */
package com.F1.ShinSG.renew.parking;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.parking.ParkingCoupon;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterJsonObj;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.bumptech.glide.Glide;
import com.eltevia.core.utility.Microlog;

import org.json.JSONArray;
import org.json.JSONObject;

class CouponListCallback implements ApiRequest.ApiCallback {
    final NewParkingInfoActivity activity;

    CouponListCallback(NewParkingInfoActivity activity) {
        this.activity = activity;
    }

    public void onNewNetworkError(int trCode, int errorCode, int errorType, String errorMsg) {
        activity.showLoading(false, false);
        Microlog.Debug("getParkingShinCouponList onNewNetworkError ::::::::::");

        // chkApiError decides whether any dialog appears; when it returns false the error is only
        // logged and the loading indicator is hidden.
        boolean bShowError = activity.chkApiError(errorCode, errorMsg);
        if (bShowError) {
            // An empty server message falls back to the generic detail text, with a listener class
            // kept apart from the one that shows the server's own text.
            if (TextUtils.isEmpty(errorMsg)) {
                final MessageDialog2 dialog = new MessageDialog2(activity.getResources().getText(R.string.msg_network_notification).toString(),
                        activity.getResources().getText(R.string.msg_network_notification_detail4).toString());
                dialog.show(activity, false, activity.getString(R.string.msg_close), new ErrorCloseListener(this, dialog));
            } else {
                final MessageDialog2 dialog = new MessageDialog2(activity.getResources().getText(R.string.msg_network_notification).toString(),
                        errorMsg);
                dialog.show(activity, false, activity.getString(R.string.msg_close), new ErrorDismissListener(this, dialog));
            }

        }
    }

    public void onNewNetworkSuccess(int trCode, ApiResponse response) {
        Microlog.Debug("getParkingShinCouponList onNewNetworkSuccess ::::::::::");

        if (response != null) {
            // The response is cast to TagFilterJsonObj, so any other ApiResponse subtype throws a
            // ClassCastException here.
            activity.parkingJson = ((TagFilterJsonObj) response).jsonData;

            Microlog.Debug("getParkingShinCouponList :::::: JSON=" + activity.parkingJson);

            // Cleared before parsing, so a reload never appends to old coupons; with a null JSON
            // the list stays empty.
            activity.couponList.clear();

            if (activity.parkingJson != null) {
                // Three separate try blocks keep a failure in one part from skipping the others;
                // getString throws JSONException for a missing key, which skips the rest of that
                // block only.
                try {
                    String parkingBottomTitle = activity.parkingJson.getString("parkingBottomTitle");
                    Microlog.Debug("getParkingShinCouponList :::::: parkingBottomTitle = " + parkingBottomTitle);
                    if (!TextUtils.isEmpty(parkingBottomTitle)) {
                        activity.textBottomTitle.setText(activity.convertString(parkingBottomTitle));
                        activity.textBottomTitle.setVisibility(View.VISIBLE);
                    } else {
                        activity.textBottomTitle.setVisibility(View.GONE);
                    }

                    String parkingBottomDescription = activity.parkingJson.getString("parkingBottomDescription");
                    Microlog.Debug("getParkingShinCouponList :::::: parkingBottomDescription = " + parkingBottomDescription);
                    // An empty description leaves in place the text that initViews set.
                    if (!TextUtils.isEmpty(parkingBottomDescription)) {
                        activity.textBottomDesc.setText(activity.convertString(parkingBottomDescription));
                    }

                    String callUseYn = activity.parkingJson.getString("callUseYn");
                    Microlog.Debug("getParkingShinCouponList :::::: callUseYn = " + callUseYn);
                    String callImgPath = activity.parkingJson.getString("callImgPath");
                    Microlog.Debug("getParkingShinCouponList :::::: callImgPath = " + callImgPath);
                    String callNum = activity.parkingJson.getString("callNum");
                    Microlog.Debug("getParkingShinCouponList :::::: callNum = " + callNum);
                    // The call area needs all three values: the flag DSP_Y, a non-empty image path
                    // and a non-empty number. Here it is always kept hidden without a listener;
                    // CallImageTarget shows it only once the image loads.
                    if ("DSP_Y".equals(callUseYn) && !TextUtils.isEmpty(callImgPath) && !TextUtils.isEmpty(callNum)) {
                        activity.helpCallLayout.setVisibility(View.GONE);
                        activity.helpCallLayout.setOnClickListener(null);
                        activity.helpCallText.setText(callNum + " ");
                        // The path is stored in the image view's tag and read back to build the
                        // full image URL.
                        activity.helpCallImage.setTag(callImgPath);
                        Glide.with(activity).load(AppUtils.getImageUrl(activity.helpCallImage.getTag().toString())).into(new CallImageTarget(this, callNum));
                    } else {
                        activity.helpCallLayout.setVisibility(View.GONE);
                        activity.helpCallLayout.setOnClickListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject jobj = activity.parkingJson.getJSONObject("couponList");
                    JSONArray jArry = jobj.getJSONArray("coupon");

                    for (int i = 0; i < jArry.length(); i++) {
                        JSONObject obj = jArry.getJSONObject(i);

                        String useYn = obj.optString("useYn", "").trim();

                        // Only coupons whose trimmed useYn is exactly "N" are listed. Missing
                        // fields become empty strings, and two constructor slots are always empty.
                        if (useYn.equals("N")) {
                            activity.couponList.add(new ParkingCoupon(
                                    "",
                                    obj.optString("couponNm", "").trim(),
                                    obj.optString("freeTime", "").trim(),
                                    obj.optString("startDate", "").trim(),
                                    obj.optString("endDate", "").trim(),
                                    obj.optString("storeNo", "").trim(),
                                    "",
                                    obj.optString("couponFlag", "").trim(),
                                    obj.optString("seq", "").trim()));
                        }
                    }

                    // The car-list request is queued only when this block finishes without an
                    // exception, so a missing couponList or coupon key leaves the car pager
                    // unloaded.
                    activity.requestStoreCodeList();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String parkingGuidePopupDspYn = activity.parkingJson.getString("parkingGuidePopupDspYn");
                    Microlog.Debug("parkingGuidePopup :::::: parkingGuidePopupDspYn = " + parkingGuidePopupDspYn);
                    String parkingGuidePopupImgUrl = activity.parkingJson.getString("parkingGuidePopupImgUrl");
                    Microlog.Debug("parkingGuidePopup :::::: parkingGuidePopupImgUrl = " + parkingGuidePopupImgUrl);
                    String parkingGuidePopupDateNum = activity.parkingJson.getString("parkingGuidePopupDateNum");
                    Microlog.Debug("parkingGuidePopup :::::: parkingGuidePopupDateNum = " + parkingGuidePopupDateNum);
                    Microlog.Debug("parkingGuidePopup :::::: parkingGuidePopupDsp = " + activity.guidePopupPending);
                    // guidePopupPending starts true and GuidePopupImageTarget clears it after
                    // showing the popup, so later reloads of the same activity do not show it
                    // again.
                    if (activity.guidePopupPending) {
                        if ("DSP_Y".equals(parkingGuidePopupDspYn) && !TextUtils.isEmpty(parkingGuidePopupImgUrl) && !TextUtils.isEmpty(parkingGuidePopupDateNum)) {
                            ImageView imageView = new ImageView(activity);
                            imageView.setTag(parkingGuidePopupImgUrl);
                            Glide.with(activity).load(AppUtils.getImageUrl(imageView.getTag().toString())).into(new GuidePopupImageTarget(this, parkingGuidePopupDspYn, parkingGuidePopupImgUrl, parkingGuidePopupDateNum));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // This runs even for a null response, so the loading indicator started for the store and
        // coupon requests is always hidden here.
        activity.showLoading(false, false);

    }
}
