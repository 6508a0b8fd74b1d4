/*
 * A title-bar progress strip that inflates its layout into itself. setProgress moves the head view
 * by giving it a right margin proportional to the remaining percentage of the screen width. At 100
 * the whole bar is hidden.
 */
package com.F1.ShinSG.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;

public class TitleProgressBar extends RelativeLayout {

	protected View progressView;
	protected View headView;
	protected int totalWidth;

	
	public TitleProgressBar(Context context, AttributeSet attrs) {

		super(context, attrs);
		initView();
	}

	
	public TitleProgressBar() {
		this(null, null);
	}
	
	

	protected void initView() {
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.titlebar_progress, this, true);
		progressView = this;
		headView = findViewById(R.id.titlebar_progress_head);
		// The width comes from the screen once, at creation, not from this view's own measured
		// width.
		totalWidth = AppUtils.getScreenWidth(getContext());

	}

	
	public void setProgress(int progress){
		
		if (progressView == null)
			return;
		
		int margin = 0;
		
		if(progress == 100){
			progressView.setVisibility(View.GONE);
		}else{
			// For example, with a 1080px screen, an 80px head and progress 25, the margin is
			// (1080-80)*75*0.01 = 750px. Progress 0 gives the full 1000px.
			margin = (int)((totalWidth-headView.getWidth())*(100-progress)*0.01f);
			progressView.setVisibility(View.VISIBLE);
		}
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)headView.getLayoutParams();
		lp.rightMargin = margin;
	
		headView.requestLayout();
		
	}

}
