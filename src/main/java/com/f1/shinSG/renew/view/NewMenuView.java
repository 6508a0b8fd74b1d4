/*
 * Serves both as a slide-in list view and as a holder of the start reply's menu data for the whole
 * process. getInstance builds the one instance on the application context. setMenuData replaces
 * all three values from the SS330 handler. The getters return the lists held, not copies. openMenu
 * and closeMenu only switch the list's visibility.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.F1.ShinSG.renew.parser.TagFilterSS330Handler;
import com.F1.ShinSG.renew.serverdata.MenuGroupData;
import com.F1.ShinSG.renew.serverdata.NewMenuData;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy menu: as a view, a list that slides in beside the screen (open shows it, close hides
 * it); one instance for the process (getInstance) holds the menus, their groups and where newly
 * added menus go ("TOP" or the end) as the start reply (SS330) lists them.
 */
public class NewMenuView extends FrameLayout {

	/**
	 * Set only by getInstance; views inflated through the public constructor are separate
	 * instances and are not stored here.
	 */
	private static NewMenuView sInstance = null;

	private final ListView listView;

	private List<NewMenuData> mMenuList = new ArrayList<NewMenuData>();
	private List<MenuGroupData> mMenuGroupList = new ArrayList<MenuGroupData>();
	private String mMainPlusLocation = "";

	public NewMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		// The list is as wide as its content and as tall as the frame.
		addView(listView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public static synchronized NewMenuView getInstance(Context context) {
		if (sInstance == null) {
			// Built on the application context, so the long-lived instance holds no activity.
			sInstance = new NewMenuView(context.getApplicationContext(), null);
		}
		return sInstance;
	}

	/** Takes the menus of the start reply. */
	public void setMenuData(TagFilterSS330Handler reply) {
		// Copied, so later changes to the handler's lists do not reach the menu held here.
		mMenuList = new ArrayList<NewMenuData>(reply.getMenuList());
		mMenuGroupList = new ArrayList<MenuGroupData>(reply.getMenuGroupList());
		mMainPlusLocation = reply.getMainPlusLocation();
	}

	public List<NewMenuData> getMenuList() {
		return mMenuList;
	}

	public List<MenuGroupData> getMenuGroupList() {
		return mMenuGroupList;
	}

	public String getMainPlusLocation() {
		return mMainPlusLocation;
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
