package com.eltevia.core.network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.F1.ShinSG.ActivityGroupActivity;
import com.F1.ShinSG.BaseActivity;
import com.F1.ShinSG.R;
import logging.AppLog;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.task.NetTaskManager;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.AppUtility;
import com.eltevia.core.utility.Microlog;

/**
 * Listens for the "com.F1.ShinSG.net.response.error" broadcast and turns network, HTTP and server
 * return-code failures into dialogs or popups. It holds the activity given at construction for as
 * long as it stays registered.
 */
public class NetErrorReceiver extends BroadcastReceiver {
    //OK
    public static final String ERR_CODE_OK = "0000";
    /**
     * Server return codes are compared as strings, so "503" and "0503" are different codes.
     */
    public static final String ERR_CODE_SSGCOM_ERROR = "503";
    public static final String ERR_CODE_SSGCOM_ERROR_451 = "451";
    public static final String ERR_CODE_SSGCOM_ERROR_999 = "999";
    //파라미터 오류
    public static final String ERR_CODE_WRONG_PARAMETER = "4001";
    //인증 실패
    public static final String ERR_CODE_UNAUTHORIZED = "4010";
    //중복로그인
    public static final String ERR_CODE_LOGIN_OVERLAP = "4012";
    //ID or Password Error
    public static final String ERR_CODE_ID_PW_ERROR = "404";
    //Easy Login 인증오류.
    public static final String ERR_CODE_EASY_LOGIN_AUTH = "4020";
    //동면고객 오류
    public static final String ERR_CODE_DORMANT_USER = "422";
    //NO_DATA
    public static final String ERR_CODE_NO_DATA = "6001";
    //회원멤버십 미가입 고객
    public static final String ERR_CODE_NO_MEMBERSHIP = "6002";
    //포인트 처리 시스템 오류
    public static final String ERR_CODE_POINT_SYS = "6004";
    //업데이트 실패
    public static final String ERR_CODE_UPDATE_FAIL = "6005";
    //핀번호 오류
    public static final String ERR_CODE_WRONG_PINNUMBER = "6009";
    //결혼 처리 시스템 오류
    public static final String ERR_CODE_SWEDDING_SYS = "6011";
    //VIP 처리시스템 오류
    public static final String ERR_CODE_VIP_SYS = "6012";
    //알수 없는 에러
    public static final String ERR_CODE_UNKNOWN = "9999";
    public static final String ERR_CODE_PUSH_WRONG_PARAMETER = "9101";   // 푸시 파라메터가 잘못 된경우
    public static final String ERR_CODE_PUSH_WRONG_FORMAT = "9102";   // 푸시 포맷이 잘못 된경우
    public static final String ERR_CODE_PUSH_UNKNOWN = "9103";   // 기타
    //스마트오더 통신장애
    public static final String ERR_CODE_SMART_ORDER_COMMUNICATION = "2001";
    //스마트오더 네트워크 프린터 오류
    public static final String ERR_CODE_SMART_ORDER_NET_PRINTER = "2002";
    //스마트오더 서비스 불능
    public static final String ERR_CODE_SMART_ORDER_SERVICE = "2003";
    //스마트오더 PLU 개수 초과
    public static final String ERR_CODE_SMART_ORDER_PLU_COUNT_EXCESS = "2004";
    //스마트오더 시간 초과
    public static final String ERR_CODE_SMART_ORDER_TIME_EXCESS = "2005";
    //주차 시간 초과
    public static final String ERR_CODE_PARKING_TIME_EXCESS = "2006";
    //위치기반 서비스 Off
    public static final String ERR_CODE_NOT_PARKING_LOCATION_SERVICE = "8002";
    //주차정보 검색 실패
    public static final String ERR_CODE_NOT_FIND_PARKING_CAR = "8003";
    //상품권 삭제 금액이 음수인 경우
    public static final String ERR_CODE_NOT_VOUCHER_DELETE_NEGATIVE_BALANCE  = "7005";
    //상품권 삭제 금액이 0인 경우
    public static final String ERR_CODE_NOT_VOUCHER_DELETE_BALANCE_ZERO = "7007";
    //상품권 정보 삭제 실패
    public static final String ERR_CODE_NOT_VOUCHER_DELETE_FAIL = "7010";
    public static final String ERR_CODE_BALANCE_NOT_ZERO = "7007";

    /**
     * The cancel-source flags are plain ints. 0 means a network cancel and 1 means a UI cancel.
     */
    public static final int USER_CANCEL_NETWORK = 0;
    public static final int USER_CANCEL_UI = 1;

    private BaseActivity activity = null;

    private NetTaskManager mNetTaskMgr = null;
    private RequestBuilder mNetOperator = null;
    private UserDataManager mUserDataMgr = null;


    /**
     * The activity must be non-null, because its application context is read here. The manager
     * fields are shared singletons, not per-receiver copies.
     */
    public NetErrorReceiver(BaseActivity activity) {
        this.activity = activity;
        this.mNetTaskMgr = NetTaskManager.getInstance();
        this.mNetOperator = RequestBuilder.getInstance(activity);
        this.mUserDataMgr = UserDataManager.getInstance(activity.getApplicationContext());
    }


    /**
     * Maps a server return code to a user-facing reaction. Every path returns false, so the
     * caller's hasToFinishActivity is always false after a server-side error. errMsg that is set
     * in a branch is only logged at the end and is never shown.
     */
    private boolean errorProcServerSide(Activity activity, String errCode, int trCode) {
        final MessageDialog2 popupDlg;
        String errMsg = "";

        this.activity.showLoading(false);

        Microlog.Debug("errorProcServerSide !!!!!!");
        Microlog.Debug("errCode >>>>>> " + errCode);

        // Skip error handling for these transactions
        if (trCode == 219 || trCode == 221 || trCode == 118 ) {
            return false;
        }

        // The codes are digit strings, so ignoring case changes nothing. A null errCode, which
        // happens when the broadcast carries no "rtnCode" extra, throws NullPointerException here.
        if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_WRONG_PARAMETER)) {
            errMsg = activity.getString(R.string.msg_network_notification_detail2);

            // Only a parameter error drops every pending network task. Other codes leave queued
            // requests running.
            mNetTaskMgr.cancelAll();

        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_UNAUTHORIZED)) {
            // No message for unauthorized
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_NO_DATA)) {
            errMsg = activity.getString(R.string.msg_network_notification_detail3);
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_WRONG_PINNUMBER)) {
            // Dialogs are shown on this.activity, the receiver's own activity, not on the activity
            // parameter. That parameter may be the root activity.
            popupDlg = new MessageDialog2( this.activity.getResources().getText(R.string.login_signup_popup_title2).toString(), this.activity.getResources().getText(R.string.login_signup_popup_memo3).toString() );
            View.OnClickListener opopdlg = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDlg.getDialog().dismiss();
                }
            };

            popupDlg.show( this.activity, false, this.activity.getString(R.string.msg_close), opopdlg);
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_SMART_ORDER_COMMUNICATION)) {
            Microlog.Error("errorProcServerSide (%s:%s)", errCode, "");
            this.activity.showLoading(false);
            // The smart-order, parking and voucher-fail branches show a separate popup activity
            // started from the application context. They return early, so the common error log at
            // the end is not written for them.
            AppUtility.errorShowPopupActivity(
                    activity.getApplicationContext(),
                    activity.getString(R.string.msg_login_notify),
                    activity.getString( R.string.msg_server_error_smartorder_communication ), false, true, null);
            return false;
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_SMART_ORDER_NET_PRINTER)) {
            Microlog.Error("errorProcServerSide (%s:%s)", errCode, "");
            this.activity.showLoading(false);
            AppUtility.errorShowPopupActivity(
                    activity.getApplicationContext(),
                    activity.getString(R.string.msg_login_notify),
                    activity.getString( R.string.msg_server_error_network_printer ), false, true, null);
            return false;
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_SMART_ORDER_SERVICE)) {
            Microlog.Error("errorProcServerSide (%s:%s)", errCode, "");
            this.activity.showLoading(false);
            AppUtility.errorShowPopupActivity(
                    activity.getApplicationContext(),
                    activity.getString(R.string.msg_login_notify),
                    activity.getString( R.string.msg_server_error_smartorder_service ), false, true, null);
            return false;
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_SMART_ORDER_PLU_COUNT_EXCESS)) {
            Microlog.Error("errorProcServerSide (%s:%s)", errCode, "");
            this.activity.showLoading(false);
            AppUtility.errorShowPopupActivity(
                    activity.getApplicationContext(),
                    activity.getString(R.string.msg_login_notify),
                    activity.getString( R.string.msg_server_error_smartorder_plu_excess ), false, true, null);
            return false;
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_SMART_ORDER_TIME_EXCESS)) {
            Microlog.Error("errorProcServerSide (%s:%s)", errCode, "");
            this.activity.showLoading(false);
            AppUtility.errorShowPopupActivity(
                    activity.getApplicationContext(),
                    activity.getString(R.string.msg_login_notify),
                    activity.getString( R.string.msg_server_error_smartorder_time_excess ), false, true, null);
            return false;
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_PARKING_TIME_EXCESS)) {
            Microlog.Error("errorProcServerSide (%s:%s)", errCode, "");
            this.activity.showLoading(false);
            AppUtility.errorShowPopupActivity(
                    activity.getApplicationContext(),
                    activity.getString(R.string.msg_login_notify),
                    activity.getString( R.string.msg_server_error_parking_time_excess ), false, true, null);
            return false;
        }
        // ERR_CODE_POINT_SYS (6004)
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_POINT_SYS)) {
            Microlog.Error("errorProcServerSide (%s:%s)", errCode, "");

            errMsg = activity.getString(R.string.msg_network_notification_detail4);
            // Here errMsg duplicates the dialog text. Only the dialog reaches the user.
            popupDlg = new MessageDialog2( this.activity.getResources().getText(R.string.msg_network_notification).toString(), this.activity.getResources().getText(R.string.msg_network_notification_detail4).toString() );
            View.OnClickListener opopdlg = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDlg.getDialog().dismiss();
                }

            };

            popupDlg.show( this.activity, false, this.activity.getString(R.string.msg_close), opopdlg);

        }
        /// ERR_CODE_UPDATE_FAIL (6005)
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_UPDATE_FAIL)) {
            // Transaction 325 gets its own update-failure wording. Every other transaction gets
            // the generic one.
            if (trCode == 325) {
                errMsg = activity.getString(R.string.msg_network_notification_detail10);
            }
            else {
                errMsg = activity.getString(R.string.msg_network_notification_detail5);
            }
        }
        /// ERR_CODE_UNKNOWN (9999)
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_UNKNOWN)) {
            // From here on, errMsg holds only a constant name for the log. No dialog is shown for
            // these codes.
            errMsg = "ERR_CODE_UNKNOWN";
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_PUSH_WRONG_PARAMETER)) {
            errMsg = "ERR_CODE_PUSH_WRONG_PARAMETER";
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_PUSH_WRONG_FORMAT)) {
            errMsg = "ERR_CODE_PUSH_WRONG_FORMAT";
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_PUSH_UNKNOWN)) {
            errMsg = "ERR_CODE_PUSH_UNKNOWN";
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_NOT_PARKING_LOCATION_SERVICE)) {
            errMsg = "ERR_CODE_NOT_PARKING_LOCATION_SERVICE";
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_NOT_VOUCHER_DELETE_NEGATIVE_BALANCE)) {
            errMsg = activity.getString(R.string.msg_voucher_delete_negative_balance);
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_BALANCE_NOT_ZERO)) {
            errMsg = activity.getString(R.string.msg_voucher_delete_balance_zero);
        }
        else if (errCode.equalsIgnoreCase(NetErrorReceiver.ERR_CODE_NOT_VOUCHER_DELETE_FAIL)) {
            Microlog.Error("errorProcServerSide (%s:%s)", errCode, "");
            this.activity.showLoading(false);
            AppUtility.errorShowPopupActivity(
                    activity.getApplicationContext(),
                    activity.getString(R.string.msg_login_notify),
                    activity.getString( R.string.msg_voucher_delete_fail ), false, true, null);
            return false;
        }
        else {
            // Any unlisted code, including ERR_CODE_OK, lands here and is only logged.
            errMsg = "ERR_CODE_UNKNOWN ELSE";
        }

        Microlog.Error("errorProcServerSide (%s:%s)", errCode, errMsg);
        this.activity.showLoading(false);

        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        // The root activity, when set, is preferred for errorProcServerSide and for the finishing
        // check below. UI calls still go through this.activity.
        Activity activity = this.activity;

        if(IActivityCommon.mRootActitivty != null) {
            activity = IActivityCommon.mRootActitivty;
        }
        // getAction() must be non-null, or this line throws.
        if (intent.getAction().equalsIgnoreCase("com.F1.ShinSG.net.response.error")) {

            // Missing int extras read as 0. So an absent "errorCode" counts as a successful
            // connection, and an absent "errorMsgId" counts as a non-200 HTTP error.
            Bundle receiveData = intent.getExtras();

            int errorCode = receiveData.getInt("errorCode");
            int errorMsgId = receiveData.getInt("errorMsgId");
            String errMsg = receiveData.getString("rtnCode");
            int trCode = receiveData.getInt("trCode");

            AppLog.log("trCode >>>>>> " + trCode);

            // This stays true only for connection and HTTP errors. A server-side reply replaces it
            // with errorProcServerSide's result.
            boolean hasToFinishActivity = true;

            // The spinner is hidden before any branch. Every error path, including the early
            // return below, leaves loading off.
            this.activity.showLoading(false);

            // Network Connection Error
            if (errorCode != 0) {
                Microlog.Error("Network Connection 오류가 발생하였습니다");

                // The dialog's only button just dismisses it. There is no retry, and nothing else
                // changes on close.
                final MessageDialog2 popupDlg = new MessageDialog2( this.activity.getResources().getText(R.string.msg_network_notification).toString(), this.activity.getResources().getText(R.string.msg_network_notification_detail1).toString() );
                View.OnClickListener opopdlg = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDlg.getDialog().dismiss();
                    }

                };

                popupDlg.show( this.activity, false, this.activity.getString(R.string.msg_close), opopdlg);
            }

            // No connection error
            else {
                // Server Has Responsed. Then analyze return json.
                if ( errorMsgId == 200 ) {

                    hasToFinishActivity = errorProcServerSide( activity, errMsg, trCode );
                }
                else {
                    Microlog.Error("Http 오류가 발생하였습니다");

                    // For transaction 1 an HTTP error is silent. It returns before the dialog and
                    // before the finishing check.
                    if (trCode == 1) {
                        return;
                    }

                    final MessageDialog2 popupDlg = new MessageDialog2( this.activity.getResources().getText(R.string.msg_network_notification).toString(), this.activity.getResources().getText(R.string.msg_network_notification_detail1).toString() );
                    View.OnClickListener opopdlg = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupDlg.getDialog().dismiss();
                        }

                    };

                    popupDlg.show( this.activity, false, this.activity.getString(R.string.msg_close), opopdlg);
                }
            }

            if(hasToFinishActivity) {
                if(null != ActivityGroupActivity.instance) {
                    if(ActivityGroupActivity.instance.isFinishing()) {


                    }
                }

                if(null != activity) {
                    if(activity.isFinishing()) {


                    }
                }

            }

        }
    }
}
