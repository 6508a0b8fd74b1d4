/*
 * A row of page dots. setPageInfo clears the row and builds one ImageView per page from the shared
 * indicator drawable. It sets every dot to image level 0 and the current page's dot to level 1.
 * The row is hidden when there is exactly one page.
 */
package com.bridedex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.F1.ShinSG.R;

public class PageIndicatorNew extends LinearLayout{
    int pageCount = 0;
    int currentPage = 0;
    boolean indicatorsCreated = false;
    
	public PageIndicatorNew(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
	}
	
	
	public void setPageInfo(int pageCount, int currentPage){
		
		this.pageCount = pageCount;
		this.currentPage = currentPage;
		
		this.removeAllViews();
		
		if(!indicatorsCreated) {
		    LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    // All dots share this one LayoutParams, which puts a 12 pixel left margin before each
		    // dot.
		    llp.setMargins(12, 0, 0, 0);
        
		    for(int i=0; i < pageCount; i++) {
		    	
			    ImageView iv = new ImageView(getContext());
			    iv.setImageResource(R.drawable.page_indicator_item);
			
			    this.addView(iv, llp);
		    }
		}
		
		// Toggle the indicators
		for(int i=0; i < pageCount; i++)
			if(this.getChildAt(i)!=null)
				((ImageView)this.getChildAt(i)).setImageLevel(0);
		
		// currentPage is 1-based, so page 3 lights child index 2. A value of 0, or one past
		// pageCount, matches no child, and then no dot is lit.
		if(this.getChildAt(currentPage-1)!=null)
			((ImageView)this.getChildAt(currentPage-1)).setImageLevel(1);
		
		if(pageCount == 1)
			this.setVisibility(INVISIBLE);
		else
            this.setVisibility(VISIBLE);
	}

}
