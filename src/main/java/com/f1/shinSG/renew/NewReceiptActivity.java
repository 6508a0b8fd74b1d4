package com.F1.ShinSG.renew;

import android.os.Bundle;

import com.eltevia.core.IActivityCommon;

/**
 * The e-receipt list, written minimal here (the receipt area owns the screen): the target the
 * warranty list opens to register a warranty from a receipt.
 */
public class NewReceiptActivity extends IActivityCommon {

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
