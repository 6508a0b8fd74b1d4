package com.F1.ShinSG;

import android.content.Intent;
import android.os.Bundle;

import com.F1.ShinSG.renew.NewHomeActivity;
import com.F1.ShinSG.renew.NewReceiptDetailActivity;
import com.eltevia.core.IActivityCommon;

/**
 * Minimal start of the legacy screens (the full IntroActivity is held in src/pending): it opens
 * the legacy home with the extras it was started with and, for a receipt push
 * (CALL_RECEIPT_DETAIL), the receipt detail screen above it with those extras as activityData.
 */
public class IntroActivity extends IActivityCommon {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Intent home = new Intent(this, NewHomeActivity.class);
        if (extras != null) {
            home.putExtras(extras);
        }
        startActivity(home);
        if (extras != null && extras.getBoolean("CALL_RECEIPT_DETAIL", false)) {
            Intent detail = new Intent(this, NewReceiptDetailActivity.class);
            detail.putExtra("activityData", extras);
            detail.putExtra("custID", extras.getString("custID"));
            startActivity(detail);
        }
        finish();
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
