/*
 * Shows a full-screen benefit image with a close button. When the stored AppMenuNm string is not
 * empty, it is parsed as JSON and pbiImgUrl2 is kept as the image view's tag. Glide then loads the
 * URL that AppUtils.getImageUrl builds from it into a custom target, which makes the view visible
 * and sets the drawable. An empty string or invalid JSON shows the bundled benefit_info drawable
 * instead.
 */
package com.F1.ShinSG.renew;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen popup that shows a VIP benefit image, taking the URL from the PBIIMG_A menu's "AppMenuNm"
 * JSON when it is present.
 */
public class NewVipPopBenefitActivity extends IActivityCommon  {


	private Button closeButton = null; // 버튼
	private ImageView benefitImage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		baseType = "full";
		setContentView(R.layout.activity_new_vip_pop_benefit);

		closeButton = (Button) findViewById(R.id.btnClose);
		closeButton.setOnClickListener(closeClickListener);
        
		benefitImage = (ImageView) findViewById(R.id.parking_vip_pop_benefit_image);

		String appMenuNm = AppUtils.getStringValue(getApplicationContext(),"AppMenuNm");
        if(TextUtils.isEmpty(appMenuNm)==false){
        	try { 
        		JSONObject json = new JSONObject(appMenuNm);
        		// optString yields an empty string when pbiImgUrl2 is absent, so a missing key
        		// still goes to Glide rather than to the fallback drawable.
        		String pbiImgUrl = json.optString("pbiImgUrl2");
        		// The tag carries the URL into the Glide callback, which reads it again for
        		// logging.
        		benefitImage.setTag(pbiImgUrl);
        		Microlog.Debug("ykj pbiImgUrl2 = " + pbiImgUrl);
				

			 	Glide.with(this)				
                .load(AppUtils.getImageUrl(benefitImage.getTag().toString()))
                .into(new CustomTarget<Drawable>() {
                	@Override
                	public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
		     			Microlog.Debug("onResourceReady = " + AppUtils.getImageUrl(benefitImage.getTag().toString()));
		     			benefitImage.setVisibility(View.VISIBLE);
		     			benefitImage.setImageDrawable(resource);
		     		}
                	@Override public void onLoadCleared(@Nullable Drawable placeholder) {}
		 		});

        	} catch (JSONException e) {
        		e.printStackTrace();
        	
        		// Malformed JSON falls back to the built-in image.
        		benefitImage.setImageResource(R.drawable.benefit_info);
        	}
        }else{

        	// 나의 혜택 안내  
        	benefitImage.setImageResource(R.drawable.benefit_info);
        }
        
	}
	
	
	/**
	 * 클로즈  버튼 
	 */
	private android.view.View.OnClickListener	closeClickListener	= new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The listener is attached only to btnClose, and the ID check finishes the activity
			// only for that button.
			if(v.getId() == R.id.btnClose){ 
				finish();
			}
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
	protected boolean handlingSequence(int arg0, Bundle arg1) {
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int arg0, int arg1) {

	}

	@Override
	public void showAppletProgress(boolean arg0) {

	}

	@Override
	public boolean backPrevState(Bundle arg0) {
		return false;
	}

	@Override
	public String getImplClassName() {
		return null;
	}
}
