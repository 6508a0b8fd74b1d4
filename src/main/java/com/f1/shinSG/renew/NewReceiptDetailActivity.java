package com.F1.ShinSG.renew;

import android.os.Bundle;

import com.eltevia.core.IActivityCommon;

/**
 * The receipt detail screen, written minimal here (the receipt area owns the screen): the target
 * the warranty detail opens with receipt_data, total_amt, call_warranty and receipt_type.
 */
public class NewReceiptDetailActivity extends IActivityCommon {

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
