/*
 * Shows the details of one campaign (title, description and image) taken from intent extras. An
 * image from legacy_beacon_host plus imageUrl loads behind a modal loading dialog, which is hidden
 * when the load completes. After a 350 ms delay the root layout gets its background colour and a
 * tap-to-close listener. The close button, a root tap and back all clear that background, finish,
 * and play the same slide-out transition.
 */
package com.F1.ShinSG.becon.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.helper.async.ImageLoadTask;
import com.eltevia.core.utility.Microlog;

public class CampaignDetailActivity extends Activity {
	private LinearLayout mainLayout = null;
	protected Dialog loadingDialog;
	/**
	 * When true, one hide request is absorbed by resetting the flag instead of dismissing the
	 * dialog.
	 */
	private boolean duplicateLoading;
	
	/**
	 * Only id 999999 builds a dialog, and the existing loadingDialog is reused if there is one.
	 * Any other id returns null, which would throw inside showLoading's try block.
	 */
	protected Dialog createLoadingDialog(int id) {
		switch(id) {
			case 999999:
				Microlog.Debug("devuser showLoading createdDialog ============================================");
				if(loadingDialog != null)
					return loadingDialog;
				loadingDialog = new Dialog(this, R.style.CustomLoadingDialog);
				loadingDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
				// Alpha 100 of 255 gives a translucent white backdrop behind the loading layout.
				loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 255, 255, 255))); // #64ffffff
				loadingDialog.getWindow().setDimAmount(0.4f);
				loadingDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.loading, null));
				loadingDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// The dialog can't be cancelled, so back does nothing while it shows; only
				// showLoading(false, ...) removes it.
				loadingDialog.setCancelable(false);
				return loadingDialog;
			default:
				break;
		}
		
		return null;
	}
	
	protected void showLoading(boolean show, boolean duplLoading) {
		Microlog.Debug("devuser showLoading ============================================" + "showing:" + show + ", loadingDialog:" + loadingDialog);
		
		
		if (show) {
			try {
				// Errors from show(), for example when the window is no longer valid, are only
				// printed.
				createLoadingDialog(999999).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					if (duplicateLoading) {
						Microlog.Debug("showLoading duplLoading True");
						duplicateLoading = false;
					} else {
						Microlog.Debug("showLoading loadingDialog.dismiss");
						loadingDialog.dismiss();
						// The field is cleared after dismiss, so the next show builds a new
						// dialog.
						loadingDialog = null;
					}	
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed() already finishes the activity; the transition call afterwards sets
		// the exit animation.
		super.onBackPressed();
		mainLayout.setBackground(null);
		finish();
		overridePendingTransition(R.anim.anim_slide_out_top, R.anim.anim_slide_out_bottom);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_campaign_detail);
		
		mainLayout = (LinearLayout)findViewById(R.id.main_view);
		Handler handler = new Handler();
		// For the first 350 ms the root has no colour and no click listener, so a tap there
		// doesn't close the screen yet.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mainLayout.setBackgroundColor(getResources().getColor(R.color.welcome_ani_background));
				
				mainLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						mainLayout.setBackground(null);
						finish();
						overridePendingTransition(R.anim.anim_slide_out_top, R.anim.anim_slide_out_bottom);
					}
				});
				
			}
		}, 350);
		
		

		Intent intent = getIntent();
		String id = intent.getStringExtra("id");
		String imageUrl = intent.getStringExtra("imageUrl");
		String description = intent.getStringExtra("description");
		String title = intent.getStringExtra("title");
		String type = intent.getStringExtra("type");

		String couponImageUrl = intent.getStringExtra("couponImageUrl");
		String couponZoneId = intent.getStringExtra("couponZoneId");

		String endDate = intent.getStringExtra("endDate");
		String endTime = intent.getStringExtra("endTime");
		String startDate = intent.getStringExtra("startDate");
		String startTime = intent.getStringExtra("startTime");

		TextView titleTextView = (TextView) findViewById(R.id.title_text);
		TextView descTextView = (TextView) findViewById(R.id.description_text);
		ImageView imageView = (ImageView) findViewById(R.id.campagin_imageview);

		titleTextView.setText(title);
		descTextView.setText(description);

		// The dialog is shown before any loading begins and is hidden either in onComplete or
		// right away when there is no image URL.
		showLoading(true, false);

		//beacon imageurl
		if (imageUrl != null && imageUrl.length() > 0) {
			ImageLoadTask task = new ImageLoadTask(imageView);
			task.setLoadListener(new ImageLoadTask.LoadListener() {
				
				@Override
				public void onComplete() {
					showLoading(false, false);
				}
			});
			// The extra is relative and is joined to the legacy_beacon_host string resource. For
			// example, "/a.png" becomes host + "/a.png".
			task.execute(getString(R.string.legacy_beacon_host) + imageUrl);
		} else {
			imageView.setImageResource(R.drawable.store_no_image_becon);
			// Without an image the loading dialog shown above is hidden at once.
			showLoading(false, false);
		}

		Button closeButton = (Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mainLayout.setBackground(null);
				finish();
				overridePendingTransition(R.anim.anim_slide_out_top, R.anim.anim_slide_out_bottom);

			}
		});

		LinearLayout contentView = (LinearLayout) findViewById(R.id.content_view);
		// An empty listener makes the content area consume taps, so only taps outside it reach
		// mainLayout's close listener.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		
	}
	

}
