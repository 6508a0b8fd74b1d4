/*
 * Takes the id and password from the form, or once after the intro's hand-over from the kept
 * member, and queues one login request. It then waits for handlingSequence with the reply or for
 * the error broadcast. A success copies the reply's tags into UserDataManager along with the
 * password that was sent, then routes by how the screen was opened. A failure for this request
 * ends the loading indicator and shows a dialog, leaving the form as it was.
 */
package com.F1.ShinSG;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.F1.ShinSG.data.TagFilterSS002;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.option.OptionActivity;
import com.F1.ShinSG.renew.NewHomeActivity;
import com.F1.ShinSG.renew.NewReceiptDetailActivity;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.NetErrorReceiver;
import com.eltevia.core.network.model.ResponseParcel;

import java.util.ArrayList;
import java.util.Map;

/**
 * The legacy sign-in screen: the member's id and password go to the wallet server's login (102
 * TagFilterSS002), and the member its reply gives is kept in UserDataManager. The intro hands over
 * to it (with the push and link extras; autoLoginEnabled2 lets the start sign the kept member in on
 * its own when the member's auto-login setting is on); after the sign-in it opens the legacy home
 * with those extras and, for a receipt push (CALL_RECEIPT_DETAIL), the receipt detail above it.
 * Opened by the settings for a guest (OptionActivity's class name as a true extra), or by a screen
 * for its result (AppUtils.goLogin, request 1009), it goes back there instead. Easy login (322/323)
 * is not offered: it needs the phone check page's keys, which nothing in the app receives.
 */
public class LoginActivity extends IActivityCommon {

    /** Set by the intro: the start it follows may sign the kept member in on its own. */
    public static boolean autoLoginEnabled2 = false;

    private EditText mEtId = null;
    private EditText mEtPassword = null;

    /** The password of the sign-in under way, kept for the auto sign-in once it succeeds. */
    private String mPassword = "";

    /** A refused sign-in: a wrong id or password shows the server's message; the form stays. */
    private final BroadcastReceiver mNetErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Only errors for the login transaction are handled here; any other trCode on the same
            // action is ignored.
            if (extras == null || extras.getInt("trCode") != TagFilterSS002.TR_CODE) {
                return;
            }
            showLoading(false);
            String message = getString(R.string.msg_network_notification_detail1);
            // The server's codes are read only when errorCode is 0 and errorMsgId is 200. The
            // id/password code then shows rtnMsg, and any other code shows a fixed notice.
            // Otherwise the general network message set above stays.
            if (extras.getInt("errorCode") == 0 && extras.getInt("errorMsgId") == 200) {
                message = NetErrorReceiver.ERR_CODE_ID_PW_ERROR.equals(extras.getString("rtnCode"))
                        ? extras.getString("rtnMsg") : getString(R.string.msg_network_notification_detail4);
            }
            // The dialog has only a close button with no action, so what was typed stays in place
            // for another try.
            new MessageDialog2(getString(R.string.msg_network_notification), message)
                    .show(LoginActivity.this, false, getString(R.string.msg_close), null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEtId = (EditText) findViewById(R.id.login_et_id);
        mEtPassword = (EditText) findViewById(R.id.login_et_password);
        findViewById(R.id.login_btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is trimmed but the password is taken exactly as typed, so spaces in it
                // are sent.
                String id = mEtId.getText().toString().trim();
                String password = mEtPassword.getText().toString();
                if (id.isEmpty() || password.isEmpty()) {
                    new MessageDialog2(getString(R.string.msg_login_notify), getString(R.string.login_input_empty))
                            .show(LoginActivity.this, false, getString(R.string.msg_close), null);
                    return;
                }
                requestLogin(id, password, false);
            }
        });
        IntentFilter filter = new IntentFilter("com.F1.ShinSG.net.response.error");
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33, so older devices use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mNetErrorReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetErrorReceiver, filter);
        }

        // The intro's hand-over signs the kept member in once; a later opening shows the form.
        UserDataManager user = getUserDataMgr();
        // The flag is read and cleared before anything else, so a kept-member sign-in is tried at
        // most once per hand-over, even if the screen is opened again.
        boolean auto = autoLoginEnabled2 && user.isAutoLogin();
        autoLoginEnabled2 = false;
        if (auto && !user.getUserId().isEmpty() && !user.getUserPassword().isEmpty()) {
            mEtId.setText(user.getUserId());
            requestLogin(user.getUserId(), user.getUserPassword(), true);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mNetErrorReceiver);
        super.onDestroy();
    }

    private void requestLogin(String id, String password, boolean auto) {
        // handlingSequence saves this value as the member's password, so it must be set before the
        // request starts; a second request before the reply replaces it.
        mPassword = password;
        showLoading(true);
        // The third argument is "Y" for the kept-member sign-in from onCreate and "N" for the
        // button.
        addNetTask(TagFilterSS002.TR_CODE, mNetOperator.requestLogin(id, password, auto ? "Y" : "N"));
        startNetTask();
    }

    private static String value(Map<String, ArrayList<String>> data, String tag) {
        ArrayList<String> values = data.get(tag);
        // A missing tag, an empty list or a null first value all give "", so the setters below
        // never receive null; any further values of a tag are ignored.
        return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0).trim();
    }

    @Override
    protected boolean handlingSequence(int trCode, Bundle outState) {
        if (trCode != TagFilterSS002.TR_CODE) {
            return false;
        }
        showLoading(false);
        Map<String, ArrayList<String>> data = ((ResponseParcel) outState.getParcelable("responseMessage")).getDataResources();
        UserDataManager user = getUserDataMgr();
        user.setCustId(value(data, TagFilterSS002.CUST_ID));
        user.setUserId(value(data, TagFilterSS002.USER_ID));
        user.setUserName(value(data, TagFilterSS002.CUST_NM));
        user.setVipGrdCd(value(data, TagFilterSS002.VIP_GRADE));
        user.saveUserValue(TagFilterSS002.VIP_VOUCH_CNT, value(data, TagFilterSS002.VIP_VOUCH_CNT));
        user.setPointBalance(value(data, TagFilterSS002.USABLE_POINT));
        user.setSession(value(data, TagFilterSS002.SSG_TOKEN));
        user.saveUserValue(TagFilterSS002.APIKEY, value(data, TagFilterSS002.APIKEY));
        user.setUserPassword(mPassword);

        Bundle extras = getIntent().getExtras();
        // getCallingActivity is non-null only when this screen was started for a result. In that
        // case, as with the settings' flag, it returns RESULT_OK instead of opening the home.
        if (getCallingActivity() != null || (extras != null && extras.getBoolean(OptionActivity.class.getName(), false))) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        Intent home = new Intent(this, NewHomeActivity.class);
        if (extras != null) {
            // Every extra of the incoming intent goes on to the home unchanged.
            home.putExtras(extras);
        }
        startActivity(home);
        // The detail is started after the home, so it lands above it and going back from the
        // detail leaves the home.
        if (extras != null && extras.getBoolean("CALL_RECEIPT_DETAIL", false)) {
            Intent detail = new Intent(this, NewReceiptDetailActivity.class);
            // custID is taken from the incoming extras, not from the member the reply just gave.
            detail.putExtra("activityData", extras);
            detail.putExtra("custID", extras.getString("custID"));
            startActivity(detail);
        }
        finish();
        return true;
    }

    @Override
    protected void handlingPasswordReturn(int passwordCd, int pwdResult) {
    }

    @Override
    public void showAppletProgress(boolean isShow) {
    }

    @Override
    public boolean backPrevState(Bundle bundle) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return getClass().getName();
    }
}
