/*
 * Custom LinearLayout that inflates the title bar layout into itself and passes clicks on its left
 * button, title and right button to one listener as integer codes.
 */
package com.F1.ShinSG.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.TitleBarListener;

/**
 * The legacy screens' title bar: a left button, the title and a right button, each click handed
 * to the TitleBarListener with its status code (0 left, 1 right, 2 title).
 */
public class TitleBar extends LinearLayout {

	private TextView leftButton;
	private TextView titleText;
	private View rightButton;
	private TitleBarListener listener;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.titlebar, this, true);
		// These ids must exist in R.layout.titlebar, and the left button and the title must be
		// TextViews. Otherwise the casts or the setOnClickListener calls fail in the constructor.
		leftButton = (TextView) findViewById(R.id.titlebar_btn_left_text);
		titleText = (TextView) findViewById(R.id.titlebar_title);
		rightButton = findViewById(R.id.titlebar_btn_right);
		// Each view gets its own listener that holds its code. Clicks that happen before
		// setListener is called are dropped.
		leftButton.setOnClickListener(clickListener(0));
		rightButton.setOnClickListener(clickListener(1));
		titleText.setOnClickListener(clickListener(2));
	}

	private OnClickListener clickListener(final int status) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTitleBarClick(status);
				}
			}
		};
	}

	public void setListener(TitleBarListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setLeftButtonText(String text) {
		leftButton.setText(text);
	}
}
