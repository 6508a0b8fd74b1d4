/*
 * Shows one notice or event in a web view, reading its type, title, text and address from the
 * launching intent each time the screen resumes.
 */
package com.F1.ShinSG.option;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.F1.ShinSG.R;
import com.eltevia.core.IActivityCommon;

public class OptionNoticeDetailActivity extends IActivityCommon {

	TextView mainTitleView = null;
	TextView detailTitleView = null;
	TextView memoView = null;
	WebView webView = null;
	
	private String mainTitle = null;
	private String detailTitle = null;
	private String memo = null;
	private String url = null;

	@Override
	protected void handlingPasswordReturn(int trCode, int resultCode) {

	}

	@Override
	protected boolean handlingSequence(int trCode, Bundle outState) {
		return false;
	}

	@Override
	protected void onCreate(Bundle instance) {
		
		baseType = "full";
		
		
		setContentView(R.layout.main_option_notice_detail);
		
		mainTitleView = (TextView) findViewById(R.id.text_main_title);
		detailTitleView = (TextView) findViewById(R.id.main_option_notice_detail_title);
		// The detail title and memo views are hidden here and never shown again in this class,
		// though onResume still fills in their text.
		detailTitleView.setVisibility(View.GONE);
		memoView = (TextView) findViewById(R.id.main_option_notice_detail_memo);
		memoView.setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.webview);
		
		
		super.onCreate(instance);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back always closes this screen; it does not step back through the web view's history.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {

		Intent intent = getIntent();
		if (intent != null) {
			// The returned bundle is not used.
			intent.getBundleExtra("activityData");
			mainTitle = intent.getStringExtra("mainTitle");
			detailTitle = intent.getStringExtra("titleData");
			memo = intent.getStringExtra("memoData");
			url = intent.getStringExtra("urlData");
			
			if(mainTitle != null) {
				// The type codes "E" and "N" used for stored rows map to string resources; any
				// other value is shown as given.
				if(mainTitle.equals("E")) {
					mainTitleView.setText(getString(R.string.msg_option_event));
				} else if(mainTitle.equals("N")) {
					mainTitleView.setText(getString(R.string.msg_option_notice));
				} else {
					mainTitleView.setText(mainTitle);
				}
			}
			
			
			if(detailTitle != null) {
				detailTitleView.setText(detailTitle);
			}
			
			if(memo != null) {
				memoView.setText(memo);
			}
			
			// Only a non-empty URL is loaded, with JavaScript turned on. Otherwise a short toast
			// is shown and the web view stays empty.
			if (url != null && url.length() > 0) {
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(url);
			} else {
				Toast.makeText(this, "URL 정보가 없습니다.", Toast.LENGTH_SHORT).show();
			}
		}
		// 이전 화면으로 돌아 갔을경우 클리어 시킨다.
		setIntent(null);
		super.onResume();
	}

	@Override
	public String getImplClassName() {
		return "OptionNoticeDetailActivity";
	}

	@Override
	public void showAppletProgress(boolean isShowView) {
		
	}

	@Override
	public boolean backPrevState(Bundle bundle) {
		return false;
	}

}
