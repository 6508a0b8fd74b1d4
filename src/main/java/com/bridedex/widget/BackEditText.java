/*
 * An EditText that tells a registered listener when Back is pressed while the input method is
 * open, passing itself and its current text. The key event then goes on to the superclass handling
 * unchanged.
 */
package com.bridedex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class BackEditText extends EditText {

	 public BackEditText(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

	 private OnImeBackListener imeBackListener;
	 public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		   	
			// Only the release of Back fires the listener, so one press gives one call rather than
			// one for down and one for up.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
					event.getAction() == KeyEvent.ACTION_UP ) {
						
				if (imeBackListener != null) {
					
					imeBackListener.onImeBack(this, ((EditText) this).getText().toString());
				}
			}

			return super.onKeyPreIme(keyCode, event);

		}
		
		public void setOnEditTextImeBackListener(OnImeBackListener listener) { 
			imeBackListener = listener;
		}
		public static interface OnImeBackListener {
			
			public void onImeBack(BackEditText editText, String text);
		}


	}
