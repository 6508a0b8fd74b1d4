/*
 * Shows every menu item as an icon grid split into group sections, and lets the user tick which
 * items belong to their saved personal menu list. onCreate loads the menus and groups from
 * NewMenuView and builds the grid once the layout has a width. refreshMenuGrid rebuilds the grid,
 * clears pending edits, reloads the saved list and fills the cells through createMenuItemView.
 * Checkbox clicks collect pending additions and removals in two lists. Close or save, after a
 * confirmation dialog, merges those edits into the saved list and persists it, and finish then
 * reports RESULT_OK to the caller.
 */
package com.F1.ShinSG.renew;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.serverdata.NewMenuData;
import com.F1.ShinSG.renew.serverdata.MenuGroupData;
import com.F1.ShinSG.renew.view.NewMenuView;
import com.F1.ShinSG.utils.AnalyticsLogger;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.bumptech.glide.Glide;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;
import java.util.List;

public class NewSetIconMenuActivity extends IActivityCommon {
	/**
	 * Stays empty unless a user is logged in at creation, and is the key for loading and saving
	 * the saved menu list through AppUtils.
	 */
	private String custId = "";
	/**
	 * Reloaded from NewMenuView on each grid rebuild; refreshMenuGrid filters a copy, so removing
	 * entries there leaves this list whole.
	 */
	private List<NewMenuData> allMenuList = new ArrayList<NewMenuData>();
	/**
	 * Filled only in onCreate, so group sections keep the grouping loaded at creation across
	 * rebuilds.
	 */
	private List<MenuGroupData> menuGroupList = new ArrayList<MenuGroupData>();
	private LinearLayout closeButtonLayout;
	private GridLayout menuGroupArea;
	/**
	 * Recomputed from the sizes of the two pending lists on every close, cancel or save click, and
	 * reset on each rebuild.
	 */
	private boolean hasChanges = false;
	/**
	 * Set only by saveMenuList and read by finish, so RESULT_OK is returned only after a save
	 * happened.
	 */
	private boolean resultChanged = false;
	/**
	 * Reloaded from AppUtils on every rebuild and decides which selectors start checked; removals
	 * mark entries with useYn "N" instead of deleting them.
	 */
	private List<NewMenuData> userSavedMenuList = new ArrayList<NewMenuData>(); 
	/**
	 * When this is "TOP", newly ticked menus go to the front of both the pending additions and the
	 * saved list; otherwise they go to the end.
	 */
	private String mainPlusLocation = "";
	private String extraText = "";
	/**
	 * Pending additions and removals since the last rebuild; a menu ticked and then unticked, or
	 * the reverse, is dropped from both.
	 */
	private List<NewMenuData> addedMenuList = new ArrayList<NewMenuData>();
	private List<NewMenuData> removedMenuList = new ArrayList<NewMenuData>();
	/**
	 * Set to 4 at the start of each rebuild and used for cell width, full-row title spans and
	 * right margins.
	 */
	private int gridColumnCount = -1;
	private TextView selectModeButton = null;
	private LinearLayout selectConfirmArea = null;
	private TextView selectCancelButton = null;
	private TextView selectSaveButton = null;
	/**
	 * Drives selector and badge visibility in new cells and sends image and cell clicks to the
	 * selector instead of opening the menu.
	 */
	private boolean isSelectMode = false;
	
	@Override
	public void finish() {
		// The caller learns the saved list changed only if saveMenuList ran during this screen's
		// life.
		if (resultChanged) setResult(RESULT_OK);
		super.finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back goes through the close handler so pending edits still raise the confirmation
		// dialog.
		closeButtonLayout.performClick();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseType = "full";
		setContentView(R.layout.activity_all_icon_menu);
		
		closeButtonLayout = findViewById(R.id.ll_all_menu_btn_close);
		menuGroupArea = findViewById(R.id.gl_menu_group_area);
		closeButtonLayout.setOnClickListener(itemClickListener);
		selectModeButton = findViewById(R.id.tv_all_menu_select_mode);
		selectConfirmArea = findViewById(R.id.ll_all_menu_select_confirm_area);
		selectCancelButton = findViewById(R.id.tv_all_menu_select_cancel);
		selectSaveButton = findViewById(R.id.tv_all_menu_select_save);
		
		selectModeButton.setOnClickListener(itemClickListener);
		selectCancelButton.setOnClickListener(itemClickListener);
		selectSaveButton.setOnClickListener(itemClickListener);
		
		allMenuList.clear();
		// Both lists come from the same NewMenuView instance that refreshMenuGrid reads again
		// later.
		allMenuList.addAll(NewMenuView.getInstance(NewSetIconMenuActivity.this).getMenuList());
		menuGroupList.addAll(NewMenuView.getInstance(NewSetIconMenuActivity.this).getMenuGroupList());
		Microlog.Debug(" mDataList.size() : " + allMenuList.size());
		
		// Guest users keep the empty custId, so their saved list is stored under that empty key.
		if (getUserDataMgr() != null && getUserDataMgr().isLoggedIn()) {
			custId = getUserDataMgr().getCustId();
		}
		Microlog.Debug(" onCreate custId : " + custId);
		
		// Build the grid once the layout width is known
		menuGroupArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener is removed first so this rebuild runs only once; later layout
				// passes do not rebuild the grid and wipe pending selections.
				menuGroupArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				try {
					refreshMenuGrid();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// If the tutorial has not been marked shown, the overlay is shown; tapping either its
		// image or its close button hides it and marks it shown, so it does not return.
		boolean isNewMenuTutorial = getUserDataMgr().isNewMenuTutorial();
		Microlog.Debug(" onCreate isNewMenuTutorial : " + isNewMenuTutorial);
		if (!isNewMenuTutorial) {
			ScrollView tutorialScroll = findViewById(R.id.svCloseTutorial);
			ImageView tutorialImage = findViewById(R.id.ivCloseTutorial);
			ImageButton tutorialButton = findViewById(R.id.ibCloseTutorial);
					
			tutorialScroll.setVisibility(View.VISIBLE);
			tutorialImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tutorialScroll.setVisibility(View.GONE);
					getUserDataMgr().setNewMenuTutorialShown(true);
				}
			});
			tutorialButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tutorialScroll.setVisibility(View.GONE);
					getUserDataMgr().setNewMenuTutorialShown(true);
				}
			});
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here drops any pending selections each time the screen returns to the
		// foreground. On first start this runs before layout, when getWidth is 0. That gives width
		// = 0 - 40dp - 30dp, a negative menuSize, and the fallback 0 / 4 = 0. The layout listener
		// then rebuilds with the real width.
		refreshMenuGrid();
		getMenuLogApi("ALLSERVICE_AD", "", "02", "", AppUtils.getDeviceId(NewSetIconMenuActivity.this), "");
	}
	
	private View createMenuItemView(NewMenuData menuData) {
		// Inflating against menuGroupArea without attaching gives the root
		// GridLayout.LayoutParams, which refreshMenuGrid casts and adjusts before addView.
		View itemView = LayoutInflater.from(NewSetIconMenuActivity.this).inflate(R.layout.item_all_icon_menu, menuGroupArea, false);
		LinearLayout linear_menu_layout = itemView.findViewById(R.id.ll_icon_menu_layout);
		ImageView iv_menu_img = itemView.findViewById(R.id.iv_icon_menu_img);
		TextView tv_menu_title = itemView.findViewById(R.id.tv_icon_menu_title);
		TextView tv_menu_badge = itemView.findViewById(R.id.tv_icon_menu_badge);
		FrameLayout menu_selector_layout = itemView.findViewById(R.id.fl_icon_menu_selector);
		CheckBox menu_selector = itemView.findViewById(R.id.cb_icon_menu_selector);
		
		// Selectors show only in select mode; setSelectModeVisibility toggles the same views in
		// place for cells that already exist.
		if (isSelectMode) {
			menu_selector_layout.setVisibility(View.VISIBLE);
		} else {
			menu_selector_layout.setVisibility(View.GONE);
		}
		
		tv_menu_title.setText(menuData.getMenuNm());
		// A fixed 36dp height with at most two lines keeps cells in a row the same height whatever
		// the title length.
		tv_menu_title.setHeight(AppUtils.dpToPx(NewSetIconMenuActivity.this, 36));
		tv_menu_title.setMaxLines(2);
		
		// An empty colour uses the default text colour; a malformed one makes parseColor throw
		// IllegalArgumentException and also falls back to the default.
		if (TextUtils.isEmpty(menuData.getMenuNmColor())) {
			tv_menu_title.setTextColor(getResources().getColor(R.color.newtext4));
		} else {
			try {
				tv_menu_title.setTextColor(Color.parseColor(menuData.getMenuNmColor()));
			} catch (IllegalArgumentException e) {
				tv_menu_title.setTextColor(getResources().getColor(R.color.newtext4));
			}
		}
		
		Glide.with(NewSetIconMenuActivity.this).load(AppUtils.getImageUrl(menuData.getImg_url())).into(iv_menu_img);
		
		try {
			Drawable shape_badge = tv_menu_badge.getBackground();
			if (shape_badge instanceof GradientDrawable) {
				// mutate gives this badge its own drawable state, so recolouring it does not
				// recolour other badges inflated from the same background resource.
				GradientDrawable badge_bg = (GradientDrawable) shape_badge.mutate();
				
				// Badge priority: a menuCd of "03" shows "VIP", then coupon and clip counts for
				// their two menu ids, then newYn "Y" shows "N", else no badge. A count shows only
				// when logged in and the value is not empty, "0" or "-".
				if (menuData.getMenuCd().equals("03")) {
					badge_bg.setColor(getResources().getColor(R.color.icon_menu_badge_vip));
					tv_menu_badge.setBackground(badge_bg);
					tv_menu_badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
					tv_menu_badge.setText("VIP");
					tv_menu_badge.setVisibility(View.VISIBLE);
				} else if (menuData.getMenuId().equals("CP0001")) {
					if (getUserDataMgrStatic().isLoggedIn()) {
						String couponCount = getUserDataMgrStatic().getCouponCount();
						if (!TextUtils.isEmpty(couponCount) && !"0".equals(couponCount) && !"-".equals(couponCount)) {
							badge_bg.setColor(getResources().getColor(R.color.icon_menu_badge_count));
							tv_menu_badge.setBackground(badge_bg);
							tv_menu_badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
							tv_menu_badge.setText(getUserDataMgrStatic().getCouponCount());
							tv_menu_badge.setVisibility(View.VISIBLE);
						} else {
							hideBadge(tv_menu_badge);
						}
					} else {
						hideBadge(tv_menu_badge);
					}
				} else if (menuData.getMenuId().equals("MYCLIP01")) {
					if (getUserDataMgrStatic().isLoggedIn()) {
						String clipCount = getUserDataMgrStatic().getClipCount();
						if (!TextUtils.isEmpty(clipCount) && !"0".equals(clipCount) && !"-".equals(clipCount)) {
							badge_bg.setColor(getResources().getColor(R.color.icon_menu_badge_count));
							tv_menu_badge.setBackground(badge_bg);
							tv_menu_badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
							tv_menu_badge.setText(getUserDataMgrStatic().getClipCount());
							tv_menu_badge.setVisibility(View.VISIBLE);
						} else {
							hideBadge(tv_menu_badge);
						}
					} else {
						hideBadge(tv_menu_badge);
					}
				} else if ("Y".equals(menuData.getNewYn())) {
					badge_bg.setColor(getResources().getColor(R.color.icon_menu_badge_new));
					tv_menu_badge.setBackground(badge_bg);
					tv_menu_badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					tv_menu_badge.setText("N");
					tv_menu_badge.setVisibility(View.VISIBLE);
				} else {
					hideBadge(tv_menu_badge);
				}
			}
		} catch (Exception e) {
			// Any failure while building the badge leaves it hidden rather than half-styled.
			hideBadge(tv_menu_badge);
			e.printStackTrace();
		}
		
		// This overrides the visibility set above. Because hideBadge also zeroes the size, text
		// and background, making a hidden badge visible here still shows nothing.
		if (isSelectMode) {
			tv_menu_badge.setVisibility(View.GONE);
		} else {
			tv_menu_badge.setVisibility(View.VISIBLE);
		}
		
		try {
			// The cell frame uses menuFrameColor when it parses. Otherwise, or when it is empty,
			// it uses the VIP background for menuCd "03" and the regular one for the rest.
			Drawable shape = linear_menu_layout.getBackground();
			if (shape instanceof GradientDrawable) {
				GradientDrawable shapeDrawable = (GradientDrawable) shape.mutate();
				if (TextUtils.isEmpty(menuData.getMenuFrameColor())) {
					if (menuData.getMenuCd().equals("03")) {
						shapeDrawable.setColor(getResources().getColor(R.color.icon_menu_background_vip));
					} else {
						shapeDrawable.setColor(getResources().getColor(R.color.icon_menu_background_mass));
					}
				} else {
					try {
						shapeDrawable.setColor(Color.parseColor(menuData.getMenuFrameColor()));
					} catch (IllegalArgumentException e) {
						if (menuData.getMenuCd().equals("03")) {
							shapeDrawable.setColor(getResources().getColor(R.color.icon_menu_background_vip));
						} else {
							shapeDrawable.setColor(getResources().getColor(R.color.icon_menu_background_mass));
						}
					}
				}
				linear_menu_layout.setBackground(shapeDrawable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reset first, because only a match in the saved list below may check it.
		menu_selector.setChecked(false);
		
		// Checked when the menu is among the user's saved, still-used menus
		for (NewMenuData savedMenuData : userSavedMenuList) {
			if (menuData.getMenuId().equals(savedMenuData.getMenuId())
					&& !"N".equals(savedMenuData.getUseYn())) {
				menu_selector.setChecked(true);
				break;
			}
		}
		
		// The tags carry the menu to the shared click listener; the outer cell layout has no tag
		// because its clicks are forwarded to these children.
		iv_menu_img.setTag(menuData);
		menu_selector.setTag(menuData);
		menu_selector_layout.setTag(menuData);
		
		linear_menu_layout.setOnClickListener(itemClickListener);
		iv_menu_img.setOnClickListener(itemClickListener);
		menu_selector.setOnClickListener(itemClickListener);
		menu_selector_layout.setOnClickListener(itemClickListener);
		
		return itemView;
	}
	
	private OnClickListener itemClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves the header buttons and every cell view, told apart by view id.
			switch (v.getId()) {
			case R.id.ll_all_menu_btn_close:
				Microlog.Debug("  onClickListener ll_all_menu_btn_close" + v.getId());
				
				Microlog.Debug(" 수정 전 userSavedMenuList.size : " + userSavedMenuList.size());
				// With no pending edits, closing finishes at once without a dialog.
				if (addedMenuList.size() > 0 || removedMenuList.size() > 0) {
					hasChanges = true;
				} else {
					hasChanges = false;
				}
				
				if (hasChanges) {
					MessageDialog2 dialog = new MessageDialog2("", "메뉴 구성을 변경하시겠습니까?");
					
					// The confirming button applies and saves the edits and then finishes; the
					// other button finishes without saving, so pending edits are discarded either
					// way.
					dialog.show(NewSetIconMenuActivity.this, true, getString(R.string.msg_close)
					, new OnClickListener() {
						@Override
						public void onClick(View v) {
							NewSetIconMenuActivity.this.showLoading(true);
							
							// Every saved entry with a removed id is marked useYn "N" rather than
							// deleted; there is no break, so duplicates are all marked.
							for (int i = 0; i < removedMenuList.size(); i++) {
								MenuLogSaveApi("ICON_MENU_REMOVE", removedMenuList.get(i).getMenuId(), "02", "", "", null, AppUtils.getDeviceId(NewSetIconMenuActivity.this), "ALLSERVICE_ICON", true);
								
								for (int j = 0; j < userSavedMenuList.size(); j++) {
									if (removedMenuList.get(i).getMenuId().equals(userSavedMenuList.get(j).getMenuId())) {
										userSavedMenuList.get(j).setUseYn("N");
									}
								}
							}
							
							for (int i = 0; i < addedMenuList.size(); i++) {
								MenuLogSaveApi("ICON_MENU_ADD", addedMenuList.get(i).getMenuId(), "02", "", "", null, AppUtils.getDeviceId(NewSetIconMenuActivity.this), "ALLSERVICE_ICON", true);
								
								// Scanning from the end, the last saved entry with the same id is
								// dropped before re-adding, so a menu once marked "N" is not
								// listed twice. Example: saved [A, B(N)] and added [B] gives [A],
								// then [A, B], or [B, A] when the location is "TOP".
								for (int j = userSavedMenuList.size() - 1; j > -1; j--) {
									if (addedMenuList.get(i).getMenuId().equals(userSavedMenuList.get(j).getMenuId())) {
										userSavedMenuList.remove(j);
										break;
									}
								}
							}
							
							if ("TOP".equals(mainPlusLocation)) {
								userSavedMenuList.addAll(0, addedMenuList);
							} else {
								userSavedMenuList.addAll(addedMenuList);
							}
							
							Microlog.Debug("수정 후 userSavedMenuList.size : " + userSavedMenuList.size());
							// saveMenuList also sets resultChanged, so the finish below returns
							// RESULT_OK.
							saveMenuList(NewSetIconMenuActivity.this, custId, userSavedMenuList);
							NewSetIconMenuActivity.this.showLoading(false);
							
							dialog.getDialog().dismiss();
							finish();
						}
					}, new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.getDialog().dismiss();
							finish();
						}
					});
				} else {
					finish();
				}
				
				break;
			case R.id.ll_icon_menu_layout:
				Microlog.Debug("  onClickListener ll_icon_menu_layout" + v.getId());
				try {
					// The cell relies on the item layout's child order: child 0 is a
					// RelativeLayout whose child 0 is the image and child 2 the selector frame.
					// Any cast or index failure is ignored.
					if (isSelectMode) {
						Microlog.Debug(" ll_icon_menu_layout clicked isSelectMode : " + isSelectMode);
						
						RelativeLayout rl_icon_img = (RelativeLayout) ((LinearLayout) v).getChildAt(0);
						View fl_icon_select = rl_icon_img.getChildAt(2);
						fl_icon_select.performClick();
					} else {
						Microlog.Debug(" ll_icon_menu_layout clicked isSelectMode : " + isSelectMode);
						
						RelativeLayout rl_icon_img = (RelativeLayout) ((LinearLayout) v).getChildAt(0);
						View iv_icon_img = rl_icon_img.getChildAt(0);
						iv_icon_img.performClick();
					}
				} catch (Exception e) {
					
				}
				
				break;
			case R.id.iv_icon_menu_img:
				Microlog.Debug("  onClickListener iv_icon_menu_img" + v.getId());
				// In select mode an image tap toggles the selector beside it, found as child 2 of
				// the image's parent.
				if (isSelectMode) {
					try {
						RelativeLayout rl_icon_img = (RelativeLayout) v.getParent();
						View fl_icon_select = rl_icon_img.getChildAt(2);
						fl_icon_select.performClick();
					} catch (Exception e) {
					
					}
					break;
				}
				else {
					
					NewMenuData menuData = null;
					if (v.getTag() instanceof NewMenuData) {
						menuData = (NewMenuData) v.getTag();
					}
					
					AnalyticsLogger.getInstance(NewSetIconMenuActivity.this).logEvent("전체서비스");
					
					Microlog.Debug("(v.getId() == R.id.tv_icon_menu_title || v.getId() == R.id.iv_icon_menu_img) ");
					// The menu is opened first; the click is then logged with the menu's content
					// id, or with one taken from its URL.
					goMenuCode(menuData.getMenuId(), "", menuData.getUrl(), menuData.getContentId(), menuData.getReturnUrl(), false);
					if (TextUtils.isEmpty(menuData.getContentId())) {
						String content_id = "";
						
						// Fall back to the content_id query parameter of the menu URL
						if (!TextUtils.isEmpty(menuData.getUrl()) && menuData.getUrl().indexOf("?") > -1) {
							// Example: "page?x=1&content_id=77" gives "?x=1&content_id=77", which
							// splits into "?x=1" and "content_id=77", so content_id becomes "77".
							String strGetParam = menuData.getUrl().substring(menuData.getUrl().indexOf("?"), menuData.getUrl().length());
							String getParams[] = strGetParam.split("&");
							
							for (int i = 0; i < getParams.length; i++) {
								if (getParams[i].indexOf("content_id=") > -1) {
									content_id = getParams[i].replace("content_id=", "");
									break;
								}
							}
						}
						getMenuLogApi(menuData.getMenuId(), content_id, "02", "", AppUtils.getDeviceId(NewSetIconMenuActivity.this), "ALLSERVICE_ICON");
					} else {
						getMenuLogApi(menuData.getMenuId(), menuData.getContentId(), "02", "", AppUtils.getDeviceId(NewSetIconMenuActivity.this), "ALLSERVICE_ICON");
					}
				}
				break;
			case R.id.fl_icon_menu_selector:
				Microlog.Debug("  onClickListener fl_icon_menu_selector" + v.getId());
				try {
					// The frame's first child is the checkbox; performClick toggles it and then
					// fires the checkbox case below.
					CheckBox menu_selector = (CheckBox) ((FrameLayout) v).getChildAt(0);
					menu_selector.performClick();
				} catch (Exception e) {
				
				}
				
				break;
			case R.id.cb_icon_menu_selector:
				Microlog.Debug("  onClickListener cb_icon_menu_selector" + v.getId());
				NewMenuData menuData = null;
				if (v.getTag() instanceof NewMenuData) {
					menuData = (NewMenuData) v.getTag();
				}
				
				Microlog.Debug("if(v.getId() == R.id.cb_icon_menu_selector){ : " + menuData.getMenuNm());
				
				// isChecked already reflects the new state, because the listener runs after the
				// checkbox toggled.
				if (((CheckBox)v).isChecked()) {
					if ("TOP".equals(mainPlusLocation)) {
						addedMenuList.add(0, menuData);
					} else {
						addedMenuList.add(menuData);
					}
				} else {
					removedMenuList.add(menuData);
				}
				
				// Checking and unchecking the same menu cancels out
				if (addedMenuList.contains(menuData) && removedMenuList.contains(menuData)) {
					addedMenuList.remove(menuData);
					removedMenuList.remove(menuData);
				}
				
				for (NewMenuData addItem : addedMenuList) {
					Microlog.Debug("\n newAddMenuList : " + addItem.getMenuNm());
				}
				
				for (NewMenuData removeItem : removedMenuList) {
					Microlog.Debug("\n newDeleteMenuList : " + removeItem.getMenuNm());
				}
				break;
			case R.id.tv_all_menu_select_mode:
				Microlog.Debug("  onClickListener tv_all_menu_select_mode" + v.getId());
				
				// Cells are updated in place by setSelectModeVisibility instead of being rebuilt,
				// so checked states and pending lists survive.
				isSelectMode = !isSelectMode;
				selectModeButton.setVisibility(View.GONE);
				selectConfirmArea.setVisibility(View.VISIBLE);
				
				setSelectModeVisibility(isSelectMode);
				break;
			case R.id.tv_all_menu_select_cancel:
				Microlog.Debug("  onClickListener tv_all_menu_select_cancel" + v.getId());
				
				// With no pending edits, cancel just leaves select mode, since there is nothing to
				// reset.
				if (addedMenuList.size() > 0 || removedMenuList.size() > 0) {
					hasChanges = true;
				} else {
					hasChanges = false;
				}
				
				if (hasChanges) {
					MessageDialog2 dialog = new MessageDialog2("", "메뉴 구성을 취소하시겠습니까?");
					
					dialog.show(NewSetIconMenuActivity.this, true, getString(R.string.msg_close)
					, new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Leaving select mode then rebuilding clears both pending lists and
							// re-checks selectors from the saved list, which undoes the ticks.
							// Dismissing the dialog the other way keeps select mode and the
							// pending edits.
							isSelectMode = !isSelectMode;
							setSelectModeVisibility(isSelectMode);
							
							selectConfirmArea.setVisibility(View.GONE);
							selectModeButton.setVisibility(View.VISIBLE);
	
							hasChanges = false;
							
							refreshMenuGrid();
							dialog.getDialog().dismiss();
						}
					}, new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.getDialog().dismiss();
						}
					});
				} else {
					isSelectMode = !isSelectMode;
					
					selectConfirmArea.setVisibility(View.GONE);
					selectModeButton.setVisibility(View.VISIBLE);
					
					setSelectModeVisibility(isSelectMode);
				}
				break;
			case R.id.tv_all_menu_select_save:
				Microlog.Debug("  onClickListener tv_all_menu_select_save" + v.getId());
				
				// Save merges edits the same way close does, but stays on the screen and rebuilds
				// the grid afterwards.
				if (addedMenuList.size() > 0 || removedMenuList.size() > 0) {
					hasChanges = true;
				} else {
					hasChanges = false;
				}
				
				if (hasChanges) {
					MessageDialog2 dialog = new MessageDialog2("", "메뉴 구성을 변경하시겠습니까?");
					
					dialog.show(NewSetIconMenuActivity.this, true, getString(R.string.msg_close)
					, new OnClickListener() {
						@Override
						public void onClick(View v) {
							isSelectMode = !isSelectMode;
							setSelectModeVisibility(isSelectMode);
							
							selectConfirmArea.setVisibility(View.GONE);
							selectModeButton.setVisibility(View.VISIBLE);
							
							Microlog.Debug(" : userSavedMenuList.size : " + userSavedMenuList.size());
							for (int i = 0; i < removedMenuList.size(); i++) {
								MenuLogSaveApi("ICON_MENU_REMOVE", removedMenuList.get(i).getMenuId(), "02", "", "", null, AppUtils.getDeviceId(NewSetIconMenuActivity.this), "ALLSERVICE_ICON", true);

								for (int j = 0; j < userSavedMenuList.size(); j++) {
									if (removedMenuList.get(i).getMenuId().equals(userSavedMenuList.get(j).getMenuId())) {
										userSavedMenuList.get(j).setUseYn("N");
									}
								}
							}
							
							for (int i = 0; i < addedMenuList.size(); i++) {
								MenuLogSaveApi("ICON_MENU_ADD", addedMenuList.get(i).getMenuId(), "02", "", "", null, AppUtils.getDeviceId(NewSetIconMenuActivity.this), "ALLSERVICE_ICON", true);

								for (int j = userSavedMenuList.size() - 1; j > -1; j--) {
									if (addedMenuList.get(i).getMenuId().equals(userSavedMenuList.get(j).getMenuId())) {
										userSavedMenuList.remove(j);
										break;
									}
								}
							}
							
							if ("TOP".equals(mainPlusLocation)) {
								userSavedMenuList.addAll(0, addedMenuList);
							} else {
								userSavedMenuList.addAll(addedMenuList);
							}
							
							Microlog.Debug("수정 후 userSavedMenuList.size : " + userSavedMenuList.size());
							saveMenuList(NewSetIconMenuActivity.this, custId, userSavedMenuList);
							
							// The rebuild clears the pending lists, so the edits just saved are
							// not applied a second time.
							refreshMenuGrid();
							dialog.getDialog().dismiss();
						}
					}, new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.getDialog().dismiss();
						}
					});
				} else {
					isSelectMode = !isSelectMode;
					
					selectConfirmArea.setVisibility(View.GONE);
					selectModeButton.setVisibility(View.VISIBLE);
					
					setSelectModeVisibility(isSelectMode);
				}
				
				break;
			default:
				break;
			}
		}
	};
	
	private void setSelectModeVisibility(boolean isSelectMode) {
		Microlog.Debug(" gl_menu_group_area.getChildCount() : " + menuGroupArea.getChildCount());
		// Walks the grid children and changes only cells whose first child is a RelativeLayout
		// with exactly three children: badge at index 1, selector at index 2. Anything of another
		// shape is skipped.
		for (int i = 0; i < menuGroupArea.getChildCount(); i++) {
			View view = menuGroupArea.getChildAt(i);
			
			if (view instanceof LinearLayout) {
				LinearLayout column = (LinearLayout) view;
				if (column.getChildCount() > 0) {
					View icon_view = column.getChildAt(0);
					
					if (icon_view instanceof RelativeLayout) {
						RelativeLayout icon_layout = (RelativeLayout) icon_view;
						
						// Child 1 is the badge, child 2 the selector
						if (icon_layout.getChildCount() == 3) {
							if (isSelectMode) {
								icon_layout.getChildAt(1).setVisibility(View.GONE);
								icon_layout.getChildAt(2).setVisibility(View.VISIBLE);
							} else {
								icon_layout.getChildAt(1).setVisibility(View.VISIBLE);
								icon_layout.getChildAt(2).setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}
	}
	
	private void refreshMenuGrid() {
		NewSetIconMenuActivity.this.showLoading(true);
		// A rebuild starts from a clean state: no views, no pending edits.
		hasChanges = false;
		menuGroupArea.removeAllViews();
		addedMenuList.clear();
		removedMenuList.clear();

		Microlog.Debug("gl_menu_group_area.getHeight() : " + menuGroupArea.getHeight());
		Microlog.Debug("gl_menu_group_area.getWidth() : " + menuGroupArea.getWidth());
		
		gridColumnCount = 4;
		// Read only for the log below; the column count actually used is gridColumnCount.
		int numColumn = menuGroupArea.getColumnCount();
		
		int padding_lr = AppUtils.dpToPx(NewSetIconMenuActivity.this, 40);
		int menu_margin_r = AppUtils.dpToPx(NewSetIconMenuActivity.this, 10);
		// Example: a 1080px-wide grid at density 3 gives 1080 - 120 - 3 * 30 = 870, so menuSize =
		// 217px.
		int width = menuGroupArea.getWidth() - padding_lr - (menu_margin_r * (gridColumnCount - 1));
		int menuSize = width / gridColumnCount;
		if (menuSize < 0) {
			menuSize = menuGroupArea.getWidth() / gridColumnCount;
		}
		
		Microlog.Debug("setGridViewColumn num  : " + numColumn);
		Microlog.Debug("setGridViewColumn width  : " + width);
		Microlog.Debug("setGridViewColumn menuSize  : " + menuSize);
		Microlog.Debug("setGridViewColumn numColumn  : " + gridColumnCount);
		
		menuGroupArea.setColumnCount(gridColumnCount);
		
		allMenuList.clear();
		allMenuList.addAll(NewMenuView.getInstance(NewSetIconMenuActivity.this).getMenuList());
		List<NewMenuData> menuDataList = new ArrayList<NewMenuData>();
		// The filtering and grouping below remove entries from this copy, so the leftovers are the
		// menus that no group claimed.
		menuDataList.addAll(allMenuList);
		
		if (menuDataList.size() > 0) {
			// The "all services" entries themselves are not offered here
			for (int index = menuDataList.size() - 1; index > -1; index--) {
				if (menuDataList.get(index).getMenuId().contains("ALLSERVICE")) {
					Microlog.Debug("menuData ALLSERVICE remove[" + index + "] = " + menuDataList.get(index).getMenuId());
					menuDataList.remove(index);
				}
			}
			
			userSavedMenuList.clear();
			userSavedMenuList.addAll(AppUtils.getUserMenuList(NewSetIconMenuActivity.this, custId));
			
			mainPlusLocation = NewMenuView.getInstance(NewSetIconMenuActivity.this).getMainPlusLocation();
			if (menuGroupList.size() > 0) {
				boolean isFirstGroup = true;
				for (int index = 0; index < menuGroupList.size(); index++) {
					try {
						String groupId = menuGroupList.get(index).getCd();
						String groupTitle = menuGroupList.get(index).getCdNm();
						Microlog.Debug(" groupId : " + groupId);
						Microlog.Debug(" groupTitle : " + groupTitle);
						
						List<NewMenuData> menuList = new ArrayList<NewMenuData>();
						
						// Walking backwards lets entries be removed without skipping any;
						// inserting at index 0 keeps the group's menus in their original order.
						for (int menuIndex = menuDataList.size() - 1; menuIndex > -1; menuIndex--) {
							if (groupId.equals(menuDataList.get(menuIndex).getMenuConnCd())) {
								menuList.add(0, menuDataList.get(menuIndex));
								menuDataList.remove(menuIndex);
							}
						}
						if (menuList.size() > 0) {
							View group_view = LayoutInflater.from(NewSetIconMenuActivity.this).inflate(R.layout.item_all_icon_menu_group_title, menuGroupArea, false);
							TextView tvTitle = group_view.findViewById(R.id.tv_group_title);
							View vBorder = group_view.findViewById(R.id.v_group_border);
							
							// Only the first group section that has menus hides its top border
							// line.
							if (isFirstGroup) {
								vBorder.setVisibility(View.GONE);
								isFirstGroup = false;
							}
							// A group with an empty title keeps the title view's layout default.
							if (!TextUtils.isEmpty(groupTitle)) {
								tvTitle.setText(groupTitle);
								tvTitle.setVisibility(View.VISIBLE);
							}
							
							GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) group_view.getLayoutParams();
							// The title spans all columns, so the first menu of each section
							// starts in column 0. That is why gridIndex restarting per section
							// lines up with the real column.
							layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, gridColumnCount);
							layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
							menuGroupArea.addView(group_view, layoutParams);
							
							Microlog.Debug(" gl_menu_group_area.addView(menu_group_title) : " + groupTitle);
							
							for (int gridIndex = 0; gridIndex < menuList.size(); gridIndex++) {
								NewMenuData menuData = menuList.get(gridIndex);
								
								View menu_view = createMenuItemView(menuData);
								GridLayout.LayoutParams menu_layout_params = (GridLayout.LayoutParams) menu_view.getLayoutParams();
								
								menu_layout_params.width = menuSize;
								menu_layout_params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
								menu_layout_params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
								
								// Every cell except the last in its row gets the right margin:
								// with 4 columns, indices 0, 1 and 2 get it and index 3 does not.
								if ((gridIndex + 1) % gridColumnCount > 0) {
									menu_layout_params.rightMargin = menu_margin_r;
								}
								
								menuGroupArea.addView(menu_view, menu_layout_params);
								Microlog.Debug(" gl_menu_group_area.addView(menu_layout) : " + menuData.getMenuNm());
							}
							menuGroupArea.requestLayout();
						}
					} catch (Exception e) {
						e.printStackTrace();
						
						// A failure while building a group hides the loading indicator and closes
						// the screen.
						NewSetIconMenuActivity.this.showLoading(false);
						finish();
					}
				}
				// Menus without a group go into a trailing section
				if (menuDataList.size() > 0) {
					View group_view = LayoutInflater.from(NewSetIconMenuActivity.this).inflate(R.layout.item_all_icon_menu_group_title, menuGroupArea, false);
					
					GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) group_view.getLayoutParams();
					layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, gridColumnCount);
					layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
					// The 20dp top gap is added only when views were already added, which
					// separates this section from the groups above it.
					if (menuGroupArea.getChildCount() > 1) {
						int margin = AppUtils.dpToPx(NewSetIconMenuActivity.this, 20);
						layoutParams.setMargins(0, margin, 0, 0);
					}
					menuGroupArea.addView(group_view, layoutParams);
					
					for (int gridIndex = 0; gridIndex < menuDataList.size(); gridIndex++) {
						NewMenuData menuData = menuDataList.get(gridIndex);
						
						View menu_view = createMenuItemView(menuData);
						GridLayout.LayoutParams menu_layout_params = (GridLayout.LayoutParams) menu_view.getLayoutParams();
						
						menu_layout_params.width = menuSize;
						menu_layout_params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
						menu_layout_params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
						
						if ((gridIndex + 1) % gridColumnCount > 0) {
							menu_layout_params.rightMargin = menu_margin_r;
						}
						
						menuGroupArea.addView(menu_view, menu_layout_params);
						Microlog.Debug(" gl_menu_group_area.addView(menu_layout) : " + menuData.getMenuNm());
					}
				}
				
				NewSetIconMenuActivity.this.showLoading(false);
			} else {
				// With no groups loaded, all remaining menus share one section whose border is
				// hidden.
				if (menuDataList.size() > 0) {
					View group_view = LayoutInflater.from(NewSetIconMenuActivity.this).inflate(R.layout.item_all_icon_menu_group_title, menuGroupArea, false);
					View vBorder = group_view.findViewById(R.id.v_group_border);
					
					vBorder.setVisibility(View.GONE);
					
					GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) group_view.getLayoutParams();
					layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, gridColumnCount);
					layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
					if (menuGroupArea.getChildCount() > 1) {
						int margin = AppUtils.dpToPx(NewSetIconMenuActivity.this, 20);
						layoutParams.setMargins(0, margin, 0, 0);
					}
					menuGroupArea.addView(group_view, layoutParams);
					
					for (int gridIndex = 0; gridIndex < menuDataList.size(); gridIndex++) {
						NewMenuData menuData = menuDataList.get(gridIndex);
						
						View menu_view = createMenuItemView(menuData);
						GridLayout.LayoutParams menu_layout_params = (GridLayout.LayoutParams) menu_view.getLayoutParams();
						
						menu_layout_params.width = menuSize;
						menu_layout_params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
						menu_layout_params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
						
						if ((gridIndex + 1) % gridColumnCount > 0) {
							menu_layout_params.rightMargin = menu_margin_r;
						}
						
						menuGroupArea.addView(menu_view, menu_layout_params);
						Microlog.Debug(" gl_menu_group_area.addView(menu_layout) : " + menuData.getMenuNm());
					}
				}
				
				NewSetIconMenuActivity.this.showLoading(false);
			}
		}else{
			// With no menus at all there is nothing to show or edit, so the screen closes.
			NewSetIconMenuActivity.this.showLoading(false);
			finish();
		}
	}
	
	/**
	 * Marks the result as changed before delegating the storage to AppUtils under the given
	 * customer id.
	 */
	private void saveMenuList(Context con, String custId, List<NewMenuData> menuDataList) {
		resultChanged = true;
		AppUtils.saveUserMenuList(con, custId, menuDataList);
	}
	
	private void hideBadge(TextView badge) {
		// Zeroing the size, text and background keeps the badge empty even if a later step makes
		// it visible again.
		badge.setWidth(0);
		badge.setHeight(0);
		badge.setText("");
		badge.setBackground(null);
		badge.setVisibility(View.GONE);
	}
	
	@Override
	public boolean backPrevState(Bundle outState) {
		return false;
	}
	
	@Override
	public String getImplClassName() {
		return null;
	}
	
	@Override
	protected boolean handlingSequence(int serviceEvent, Bundle inData) {
		return false;
	}
	
	@Override
	public void showAppletProgress(boolean busy) {
	
	}
	
	@Override
	protected void handlingPasswordReturn(int serviceEvent, int resultCode) {
	
	}
}
