/*
 * An ImageView that drives an optional progress wrapper from its bitmap. Setting a bitmap reports
 * progress 100 and setting null resets the wrapper. Every progress call does nothing while no
 * wrapper is set.
 */
package com.bridedex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RImageView extends ImageView {

    protected ProgressWrapper wrapper;

	public RImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
	}
    
    public void resetProgress(){
    	if(wrapper != null)
    		wrapper.reset();
    }
    
    @Override
    public void setImageBitmap(Bitmap bitmap) {
    	super.setImageBitmap(bitmap);
        if(bitmap == null){
            resetProgress();
        }else{
            setProgress(100);
        }
	}
    
    public void setProgress(int progress){
    	if(wrapper != null)
    		wrapper.setProgress(progress);
    }
    
    public void setWrapper(ProgressWrapper wrapper) {
		
    	this.wrapper = wrapper;
	}
}
