/*
 * A ViewPager whose height follows its first child whenever the parent lets it choose. The first
 * positive height that child reports is kept as an exact spec and reused on every later measure
 * pass. That spec is capped at the display height minus a 75dp bar. The screen limit and the child
 * spec are cached in fields, with -1 meaning not yet known. Under an exact parent height, or
 * before any child height is known, the parent's own spec is passed through.
 */
package com.bridedex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.utility.Microlog;

public class PopupViewPager extends ViewPager
{
	
	public PopupViewPager(Context context, AttributeSet attributeSet){
		super(context, attributeSet);
	}
	
	
	/**
	 * These fields are set lazily. screenHeight is computed on the first measure, and
	 * firstChildMeasureSpec is set once, from the first positive child height.
	 */
	int firstChildHeight=-1;
	int firstChildMeasureSpec=-1;
	int screenHeight=-1;
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(screenHeight < 0){
			
			int toolbar_height = 75;
			DisplayMetrics displayMetrics=getResources().getDisplayMetrics();			
			// The usable height is the display height minus 75dp converted to pixels. For example,
			// 1920px minus 150px at density 2 gives 1770.
			screenHeight = displayMetrics.heightPixels - AppUtils.dpToPx(getContext(), toolbar_height);
			Microlog.Debug(" PopupViewPager screenHeight : " + screenHeight);
		}
		
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		if(mode == MeasureSpec.UNSPECIFIED  || mode == MeasureSpec.AT_MOST){

			  // The default pass runs first so the pager's children are populated before the first
			  // one is measured.
			  super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			  
			  // Measure the first child's unconstrained height
			  int height=0;
		      if (getChildCount() > 0) {
		          View firstChild = getChildAt(0);
		          // An UNSPECIFIED height lets the child report its full content height instead of
		          // one clipped to the parent.
		          firstChild.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
		          height = firstChild.getMeasuredHeight();
		          if(height <= 0)
		        	  height = 0;
		      }
		      
		      
		      // Remember the first child's height as an exact spec (wrap content)
		      if(firstChildHeight < 0 && height > 0){
		    	  firstChildHeight = height;
		    	  int measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		    	  if(firstChildMeasureSpec < 0){
		    		  firstChildMeasureSpec = measureSpec;
		    	  }
		      }else{
		    	  int varHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		      }
		      
		      Microlog.Debug(" PopupViewPager height : " + height);
		      Microlog.Debug(" PopupViewPager child0Height : " + firstChildHeight);
		      Microlog.Debug(" PopupViewPager child0HeightMeasureSpec : " + firstChildMeasureSpec);
		      		      
		      // Both specs carry the EXACTLY mode bits, so comparing the packed ints compares
		      // heights. A 2000px child against a 1770px limit is cut down to 1770.
		      if(firstChildMeasureSpec > MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY)){
		    	  Microlog.Debug( String.format(" PopupViewPager child0HeightMeasureSpec > screenHeight : %s > %s", 
		    			  firstChildMeasureSpec, MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY)));
		    	  firstChildMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY);
		      }
		      
		}
		
		
		Microlog.Debug(" PopupViewPager child0HeightMeasureSpec : " + firstChildMeasureSpec);

		// When no child height was ever found, or the parent gives an exact height, the parent's spec is used.
		super.onMeasure(widthMeasureSpec, (mode == MeasureSpec.EXACTLY || firstChildMeasureSpec < 0) ? heightMeasureSpec : firstChildMeasureSpec);
	}

}
