package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * The legacy side menu: a list that slides in beside the screen; open shows it, close hides it.
 */
public class NewMenuView extends FrameLayout {

	private final ListView listView;

	public NewMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public ListView getListView() {
		return listView;
	}

	public void openMenu() {
		listView.setVisibility(View.VISIBLE);
	}

	public void closeMenu() {
		listView.setVisibility(View.GONE);
	}
}
