package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.F1.ShinSG.renew.parser.TagFilterSS330Handler;
import com.F1.ShinSG.renew.serverdata.MenuGroupData;
import com.F1.ShinSG.renew.serverdata.NewMenuData;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon menu of the legacy home: one for the process, holding the menus, their groups and where
 * newly added menus go ("TOP" or the end) as the start reply (SS330) lists them.
 */
public class NewMenuView extends LinearLayout {

	private static NewMenuView sInstance = null;

	private List<NewMenuData> mMenuList = new ArrayList<NewMenuData>();
	private List<MenuGroupData> mMenuGroupList = new ArrayList<MenuGroupData>();
	private String mMainPlusLocation = "";

	private NewMenuView(Context context) {
		super(context);
	}

	public static synchronized NewMenuView getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new NewMenuView(context.getApplicationContext());
		}
		return sInstance;
	}

	/** Takes the menus of the start reply. */
	public void setMenuData(TagFilterSS330Handler reply) {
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
}
