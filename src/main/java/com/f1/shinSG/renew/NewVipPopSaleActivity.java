/*
 * Shows a full-screen sale popup from a fixed layout. Its only behaviour is a close button that
 * finishes the activity, and the remaining base-class overrides do nothing or return false or
 * null.
 */
package com.F1.ShinSG.renew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.F1.ShinSG.R;
import com.eltevia.core.IActivityCommon;

public class NewVipPopSaleActivity extends IActivityCommon {

	private ImageButton closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		baseType = "full";
		setContentView(R.layout.activity_newvippop_sale);

		closeButton = (ImageButton) findViewById(R.id.vip_pop_btn_close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * This popup does not use the base-class hooks; each returns a fixed value or has an empty
	 * body.
	 */
	@Override
	protected boolean handlingSequence(int cmd, Bundle openParam) {
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int passwordCd, int pwdResult) {

	}

	@Override
	public void showAppletProgress(boolean isShow) {

	}

	@Override
	public boolean backPrevState(Bundle intentData) {
		return false;
	}

	@Override
	public String getImplClassName() {
		return null;
	}

}
