/*
 * Shows the installed version name next to the latest version name that the app manager holds from
 * the server, with an update button and a back control. onCreate finds the views, fills both
 * labels and wires the listeners before calling the base onCreate. The update listener is a field
 * set when the object is built, so it already exists when onCreate attaches it.
 */
package com.F1.ShinSG.option;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.eltevia.core.IActivityCommon;

/****************************************************
 * Class Name 	: OptionVersionInfoActivity
 * Description 	: 버전 정보를 보여준다
****************************************************/
public class OptionVersionInfoActivity extends IActivityCommon{
	
	private TextView currentVersionText;
	private TextView recencyVersionText;
	private Button updateButton;
	private LinearLayout backButton;

	/** 
	 * 설명 
	 * - onCreate()는 액티비티가 처음으로 생성될 때 호출 
	 * @param savedInstanceState 
	 *  */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		baseType = "full";
		setContentView(R.layout.main_option_version_info);

		currentVersionText = (TextView)findViewById(R.id.tv_current_version_name);
		recencyVersionText = (TextView)findViewById(R.id.tv_recency_version_name);
		updateButton = (Button)findViewById(R.id.btn_recency_version_update);
		backButton = (LinearLayout)findViewById(R.id.bt_left);


		currentVersionText.setText("현재 버전 "+mAppMgr.getVersionName());
		// Nothing here compares the two versions, so the update button is active whichever one is
		// newer.
		recencyVersionText.setText("최신 버전 "+mAppMgr.getServerVersionName());

		updateButton.setOnClickListener(downloadClickListener);
		
		backButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The back area in the header does the same as the system back key.
				OptionVersionInfoActivity.this.onBackPressed();
			}
		});

		super.onCreate(savedInstanceState);
	}
	
	
	View.OnClickListener downloadClickListener = new View.OnClickListener() {    
		
		@Override
		public void onClick(View v) {
			
			// Passing this app's own package name opens its store page.
			mAppMgr.goDownloadPageToMarket(getPackageName());
		}
	};	
	


	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	

	@Override
	public void showAppletProgress(boolean isShow) {
	}
	@Override
	public boolean backPrevState(Bundle state) {
		return false;
	}


	@Override
	public String getImplClassName() {

		return "OptionVersionInfoActivity";
	}


	@Override
	protected void handlingPasswordReturn(int requestCode, int passwordState) {

	}


	@Override
	protected boolean handlingSequence(int whatActivity, Bundle userData) {

		return false;
	}



}
