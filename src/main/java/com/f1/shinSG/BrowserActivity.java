/*
 * Shows one URL in a ShinWebView that fills the content area, set up from the intent extras url,
 * title, is_dialog, is_gallery and support_zoom, and calls finish when url is empty. Lifecycle
 * calls, the back key and activity results are passed to the web view, which can consume back
 * navigation. The view's title and progress events update the title bar and the TitleProgressBar.
 * Gallery mode uses the full base type, sensor orientation, an overlaid close panel and an
 * edit/complete toggle on the left title button.
 */
package com.F1.ShinSG;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.F1.ShinSG.web.ShinWebView;
import com.F1.ShinSG.widget.TitleProgressBar;
import com.eltevia.core.utility.Microlog;

import app.common.util.ServiceInit;

import org.apache.commons.lang.StringUtils;

// 모듈형태 마음껏 사용할수 있는 웹뷰 베이스 페이지
public class BrowserActivity extends BaseActivity
{
	protected String title;
	protected boolean isDialog = false;
	protected boolean supportZoom = false;	
	protected boolean isGallery = false;
	protected TitleProgressBar progressBar;
	
	public void reloadWebView()
	{
		if (null !=web)
		{
			web.reloadPage();
		}
	}
 
	public void refreshWeb()
	{
		Microlog.Debug("Microlog", "BROWSER::refreshWeb");
		if (web != null)
		{
			web.reloadPage();
		}
	} 
	
	@Override
	public void manageLoginStatusChanged()
	{
		super.manageLoginStatusChanged();
		// Reloads the page so it reflects the new login state.
		refreshWeb();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (web != null)
		{
			web.handleActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		if (web != null)
		{
			// A true from handleBack means the web view used the key, so the activity stays open.
			if (web.handleBack())
				return;
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String url = null;
		   
		mbNSTrackEnable = false;
		this.setTitle("");
		
		Bundle b = getIntent().getExtras();
		if (b != null)
		{
			url = b.getString("url");
			title = b.getString("title");
			
			isDialog = b.getBoolean("is_dialog", false);
			isGallery = b.getBoolean("is_gallery", false);
			supportZoom = b.getBoolean("support_zoom", false);
			
			Microlog.Debug("jdoe title   : " + " " + title);
		}
		
		if(isGallery)
		{
			// Gallery mode shows no title buttons and lets the screen rotate with the sensor.
			baseType = "full";
			leftButtonID = 0;
			rightButtonID = 0;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		else
		{
			baseType = "module";
			leftButtonID = R.drawable.c_titlebar_btn_prev_icon;
			rightButtonID = 0;
		}
		
		// finish does not return, so the web view below is still created with the empty url.
		if (StringUtils.isEmpty(url))
		{
			finish();
		}
		
		Microlog.Debug("Microlog -- browser firstUrl : " + url);

		web = new ShinWebView(this);
		web.setZoomSupported(supportZoom);
		web.setOnEventListener(new ShinWebView.WebEventListener() { 
			@Override
			public void onUrlEvent(String url)
			{
			} 
			
			@Override
			public void onTitleChanged(String url, String noEncodeURL)
			{ 
				ServiceInit.setTitleText(BrowserActivity.this, url);
			}

			@Override
			public void onProgressChanged(int progress)
			{
				if (progressBar == null)
					return;

				// Exactly 100 hides the bar; any other value shows it.
				if (progress == 100)
				{
					progressBar.setVisibility(View.GONE);
				}
				else
				{
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(progress);
			}

			@Override
			public void onPageViewed(String url)
			{
				Uri uri = Uri.parse(url);
				String key = StringUtils.defaultString(uri.getLastPathSegment()).replaceFirst(".jsp", "");
			}
		});

		setContentView(web);
		web.setUrl(url);
		
		if(isGallery)
		{
			ViewGroup panelClose = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.panel_close, null);
			
			// The close panel is added to the web view itself, full width, and closes the
			// activity.
			web.addView(panelClose, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			panelClose.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
		}
	}

	@Override
	protected void onDestroy()
	{
		if (web != null)
			web.onActivityDestroy();

		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		if (web != null)
			web.onActivityPause();

		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (web != null)
			web.onActivityResume();
		
		// The bar is looked up only here, so progress events that come before the first resume are
		// dropped by the null check.
		progressBar = (TitleProgressBar) findViewById(R.id.titlebar_progress);		
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if (web != null)
			web.onActivityStart();
		if(!StringUtils.isEmpty(title))
		{
			ServiceInit.setTitleText(this, title);
			// Cleared so the intent's title is applied only on the first start, and later title
			// changes from the page are kept.
			title = null;
		}
	}

	@Override
	protected void onStop()
	{
		if (web != null)
			web.onActivityStop();

		super.onStop();
	}
	
	@Override
	public void goMenuCode(String url, String menuType)
	{
	}
	
	@Override
	public void onTitleBarClick(int view)
	{
		switch(view)
		{
		case 0:
			if(isGallery)
			{
				TextView tv = (TextView)getWindow().findViewById(R.id.titlebar_btn_left_text);
				
				// Toggles by comparing the button's text: edit becomes complete and turns edit
				// mode on, and complete does the reverse.
				if (getString(R.string.edit).equals(tv.getText().toString()))
				{
					ServiceInit.setLeftButtonText(this, getString(R.string.complete));
					tv.setSelected(true);
						
					if(web != null)   
						web.setEditMode(true);
				}
				else if(getString(R.string.complete).equals(tv.getText().toString()))
				{
					ServiceInit.setLeftButtonText(this, getString(R.string.edit));
					tv.setSelected(false);
						
					if(web != null)   
						web.setEditMode(false);
				}
				
			}
			else{
				finish();
			}
			
			break;
		case 1:
			finish();
			break;
		case 10:
			web.handleBack();
			break;
		}
	} 	
}
