/*
 * Registers itself as mRootActitivty and sets AppUtils.appAlive on create, and undoes both on
 * destroy only while it is still that root, so an older home cannot clear a newer one's state.
 * Icon menus come from request 430 and go into the NewMenuView singleton. onResume reloads them
 * once when another screen has set isForeground, then clears the flag. Failures of that request
 * are only logged.
 */
package com.F1.ShinSG.renew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS330Handler;
import com.F1.ShinSG.renew.view.NewMenuView;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

/**
 * Home of the legacy screens: the root they return to (home button), with the entries to the
 * e-receipts and the notification box. While it runs the app counts as alive (AppUtils.appAlive).
 * At its start it fetches the store's icon menus (430), which the menu (NewMenuView) and the
 * icon-menu editor show, and again when shown after another store was picked (isForeground). A
 * marketing push's message key (IBPUSH_MSG_KEY) it is opened with opens that push's link.
 */
public class NewHomeActivity extends IActivityCommon implements View.OnClickListener {

    /**
     * Set by the screens that change what the home shows (a store picked, a sign-out): the home
     * fetches the icon menus of the store again when it is next shown.
     */
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseType = "full";
        mRootActitivty = this;
        AppUtils.appAlive = true;
        setContentView(R.layout.activity_newhome);
        findViewById(R.id.newhome_btn_receipt).setOnClickListener(this);
        findViewById(R.id.newhome_btn_notibox).setOnClickListener(this);
        // Cleared before the first load, so a flag left set by an earlier home does not make the
        // first onResume load the menus a second time.
        isForeground = false;
        loadIconMenus();
        // A marketing push handed on by the push router or the sign-in opens what it links to.
        String pushMsgKey = getIntent().getStringExtra("IBPUSH_MSG_KEY");
        if (!TextUtils.isEmpty(pushMsgKey)) {
            // Stored in the inherited mIbPushMsgKey before getMarketingPushData is called with
            // null; an absent or empty extra skips both.
            mIbPushMsgKey = pushMsgKey;
            getMarketingPushData(null);
        }
    }

    private void loadIconMenus() {
        ApiRequest request = new ApiRequest(this);
        request.setRequest(430, RequestBuilder.getInstance(this).getIconMenuParams(AppUtils.getStoreCode(this)));
        request.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                // No loading indicator is shown for this request, so the home stays usable while
                // the menus arrive; the reply is cast to TagFilterSS330Handler.
                NewMenuView.getInstance(NewHomeActivity.this).setMenuData((TagFilterSS330Handler) response);
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                Microlog.Debug("NewHomeActivity icon menus onNewNetworkError :: " + errorCode);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isForeground) {
            // Cleared before the reload, so one setting of the flag causes exactly one reload,
            // even if the screen resumes again before the reply arrives.
            isForeground = false;
            loadIconMenus();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.newhome_btn_receipt) {
            startActivity(new Intent(this, NewReceiptActivity.class));
        } else if (v.getId() == R.id.newhome_btn_notibox) {
            startActivity(new Intent(this, NewNotiBoxActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Checked because another home instance may have become root since; only the instance that
        // is still root resets the shared state.
        if (mRootActitivty == this) {
            mRootActitivty = null;
            AppUtils.appAlive = false;
        }
        super.onDestroy();
    }

    @Override
    protected boolean handlingSequence(int trCode, Bundle outState) {
        return false;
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
        return null;
    }
}
