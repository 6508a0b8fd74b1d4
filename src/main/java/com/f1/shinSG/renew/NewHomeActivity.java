package com.F1.ShinSG.renew;

import android.os.Bundle;

import com.eltevia.core.IActivityCommon;

/**
 * The legacy home screen, written minimal here (the receipt area owns the screen): only the flag
 * the store screen sets, true while the home is in front.
 */
public class NewHomeActivity extends IActivityCommon {

	public static boolean isForeground = false;

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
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
