package com.F1.ShinSG.renew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.IActivityCommon;

/**
 * Home of the legacy screens: the root they return to (home button), with the entries to the
 * e-receipts and the notification box. While it runs the app counts as alive (AppUtils.appAlive).
 */
public class NewHomeActivity extends IActivityCommon implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseType = "full";
        mRootActitivty = this;
        AppUtils.appAlive = true;
        setContentView(R.layout.activity_newhome);
        findViewById(R.id.newhome_btn_receipt).setOnClickListener(this);
        findViewById(R.id.newhome_btn_notibox).setOnClickListener(this);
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
