/*
 * Shows every store as a grid of three cells per row, lets the user pick one, and returns the pick
 * to the caller. onCreate reads the intent flags and the name to preselect, then starts
 * StoreListLoader. Its onPreExecute adds empty rows, doInBackground publishes one index per store,
 * and onProgressUpdate builds each cell on the UI thread and appends it to its row. Tapping a cell
 * sets selectedStore and calls highlightSelected, which keeps selectedViewId and storeName in step
 * with it. closeThis can persist the choice, then finishes with RESULT_OK and the store in the
 * result intent.
 */
package com.F1.ShinSG.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SetStoreActivity extends IActivityCommon {
	private String storeName = "";
	/**
	 * When true, the close button reads as a confirm button, the bottom layout is hidden, no cell
	 * is preselected by name, and tapping a cell re-enables the close button.
	 */
	private boolean firstStore = false;
	/**
	 * closeThis stores the selection as current and favorite only when this is true.
	 */
	private boolean saveStore = false;
	/**
	 * Id of the highlighted cell, which equals that store's index in the store list; it is 0 until
	 * a first selection.
	 */
	private int selectedViewId;
	private StoreInfo selectedStore;
	private LinearLayout listLayout;
	private LinearLayout bottomLayout;
	private Button closeButton;


	@Override
	public String getImplClassName() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseType = "full";
		setContentView(R.layout.activity_set_store);

		if(getIntent() != null) {
			firstStore = getIntent().getBooleanExtra("first_store", false);
			saveStore = getIntent().getBooleanExtra("save_store", false);
			storeName = getIntent().getStringExtra("store_nm");
		}

		// A missing or empty "store_nm" extra falls back to the favorite name saved in
		// preferences, which is "" if none was saved.
		storeName = (TextUtils.isEmpty(storeName))? loadFavoriteStoreName(this) : storeName;

		bottomLayout = (LinearLayout) findViewById(R.id.setstore_bottomlayout);
		listLayout = (LinearLayout) findViewById(R.id.setstore_listlayout);
		closeButton = (Button) findViewById(R.id.setstore_btn_close);

		if (firstStore) {
			closeButton.setText(R.string.base_confirm);
			bottomLayout.setVisibility(View.GONE);
		}
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeThis();
			}
		});
		new StoreListLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void handlingPasswordReturn(int requestCode, int result) {

	}

	@Override
	public void showAppletProgress(boolean onoff) {

	}

	@Override
	protected boolean handlingSequence(int result, Bundle applet_data) {
		return false;
	}

	@Override
	public boolean backPrevState(Bundle instate) {
		return false;
	}

	/**
	 * Fills listLayout progressively. Rows exist before any cell is built, and each cell's view id
	 * is its store index, which later click lookups rely on.
	 */
	class StoreListLoader extends AsyncTask<Void, Integer, Void> {
		int itemWidth;
		int rowHeight;
		int progressCount;
		int storeCount;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each cell takes a third of the screen width, so three cells fill a row.
			itemWidth = AppUtils.getScreenWidth(SetStoreActivity.this) / 3;
			rowHeight = AppUtils.dpToPx(SetStoreActivity.this, 90);
			progressCount = 0;

			storeCount = getStoreManager().getStoreList().size();

			// Row ids start at 100 while cell ids are store indices from 0, so the two id ranges
			// stay apart only while there are at most 100 stores.
			int rowCount = 100;

			// Adds one row per started group of three; for example, 7 stores give rows at i = 0,
			// 3, 6 with ids 100, 101 and 102.
			for (int i = 0; i < storeCount; i++) {
				if (0 == i || 0 == i % 3) {
					LinearLayout storeLayout = new LinearLayout(getApplicationContext());
					storeLayout.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
					storeLayout.setId(rowCount);
					storeLayout.setOrientation(LinearLayout.HORIZONTAL);
					listLayout.addView(storeLayout);

					rowCount++;
				}
			}
		}

		@SuppressLint("NewApi")
		private TextView createStoreView(StoreInfo foundStore, int id) {
			TextView findStoreTextView = new TextView(SetStoreActivity.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			// Cells at index 3 and above, that is from the second row on, move up 1dp so their top
			// border overlaps the border of the row above.
			if (id > 2) {
				params.topMargin = AppUtils.dpToPx(SetStoreActivity.this, -1);
			}
			findStoreTextView.setLayoutParams(params);
			findStoreTextView.setGravity(Gravity.CENTER);
			findStoreTextView.setText(foundStore.getStoreName());
			findStoreTextView.setBackground(getResources().getDrawable(R.drawable.border_textview_normal));
			findStoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			findStoreTextView.setTextColor(getResources().getColor(R.color.ssg_1a1a1a));
			findStoreTextView.setTypeface(null, Typeface.NORMAL);
			findStoreTextView.setId(id);
			findStoreTextView.setClickable(true);
			findStoreTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (firstStore) {
						if (!closeButton.isEnabled()) {
							closeButton.setEnabled(true);
						}
					}
					selectedStore = getStoreManager().getStoreList().get(view.getId());
					highlightSelected(view.getId());
				}
			});
			// Preselects the cell whose name matches storeName. highlightSelected runs before this
			// view is attached to listLayout, so the lines below style the new cell directly.
			if (!firstStore) {
				if ((foundStore.getStoreName()).equals(storeName)) {
					selectedStore = getStoreManager().getStoreList().get(id);

					highlightSelected(id);
					findStoreTextView.setSelected(true);
					findStoreTextView.setTextColor(Color.RED);

					SpannableString spanString = new SpannableString(findStoreTextView.getText().toString());
					spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
					findStoreTextView.setText(spanString);
				}
			}

			return findStoreTextView;
		}

		@Override
		protected Void doInBackground(Void... params) {
			int index = 0;
			List<StoreInfo> stores = getStoreManager().getStoreList();
			for (Iterator<StoreInfo> store = stores.iterator(); store.hasNext(); ) {
				StoreInfo foundStore = store.next();

				publishProgress(index++);
				try {
					Thread.sleep(10);
				} catch (Exception ex) {
				}
			}

			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onProgressUpdate(Integer... values) {
			// values[0] is the store index. progressCount counts the updates handled so far and
			// tracks that index, because updates arrive in publish order.
			StoreInfo foundStore = getStoreManager().getStoreList().get(values[0]);

			TextView storeTextView = createStoreView(foundStore, values[0]);
			int childCount = listLayout.getChildCount();

			for (int i = 0; i < childCount; i++) {
				View view = listLayout.getChildAt(i);
				if (view instanceof LinearLayout) {
					// The target row is progressCount / 3 + 100; for example, the fifth update
					// (progressCount 4) goes to row 101.
					if (view.getId() == (progressCount / 3) + 100) {
						// Removing and re-adding moves the row to the end of listLayout. Because
						// rows are filled in id order, the finished list ends up in id order
						// again.
						listLayout.removeView(view);
						LinearLayout layout = (LinearLayout) view;
						layout.setOrientation(LinearLayout.HORIZONTAL);
						layout.addView(storeTextView);
						layout.setId(view.getId());
						listLayout.addView(layout);
						break;
					}
				}
			}

			progressCount++;
		}
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

		}
	}
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void highlightSelected(int id) {
		ArrayList<View> viewList = collectViews(listLayout);

		for (View v : viewList) {
			if (v instanceof TextView) {
				SpannableString spanString = new SpannableString(((TextView) v).getText().toString());

				if (v.getId() == selectedViewId) {
					v.setSelected(false);
					((TextView) v).setTextColor(getResources().getColor(R.color.ssg_1a1a1a));
				}
				if (v.getId() == id) {
					v.setSelected(true);
					((TextView) v).setTextColor(Color.RED);
					spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
				}
				((TextView) v).setText(spanString);
			}
		}

		selectedViewId = id;
		storeName = selectedStore.getStoreName();
	}

	/**
	 * A leaf returns a list holding only itself. A group returns, for each child, the group
	 * followed by that child's collected views, so a group appears once per child, and a group
	 * with no children returns an empty list.
	 */
	private ArrayList<View> collectViews(View v) {
		if (!(v instanceof ViewGroup)) {
			ArrayList<View> viewArrayList = new ArrayList<View>();
			viewArrayList.add(v);
			return viewArrayList;
		}

		ArrayList<View> result = new ArrayList<View>();
		ViewGroup vg = (ViewGroup) v;

		for (int i = 0; i < vg.getChildCount(); i++) {
			View child = vg.getChildAt(i);

			ArrayList<View> currentResult = new ArrayList<View>();
			currentResult.add(v);
			currentResult.addAll(collectViews(child));

			result.addAll(currentResult);
		}

		return result;
	}

	/**
	 * Builds request 445 with the selected store code, device id, model name, OS release and "Y"
	 * or "N" for login state. Both callbacks only log. selectedStore must be non-null.
	 */
	private void requestStoreList() {

		Microlog.Debug("getSetStoreApi start ::::::");

		ApiRequest api = new ApiRequest(SetStoreActivity.this);
		api.setRequest(445,
				RequestBuilder.getInstance(SetStoreActivity.this).setStoreParams(
						selectedStore.getStoreCd(),
						mAppMgr.getDeviceID(),
						mAppMgr.getDeviceModelName(),
						Build.VERSION.RELEASE, getUserDataMgr().isLoggedIn() ? "Y" : "N"));
		api.setCallback(new ApiRequest.ApiCallback() {

			@Override
			public void onNewNetworkSuccess(int api_key, ApiResponse resp_data) {
				Microlog.Debug("getSetStoreApi onNewNetworkSuccess ::::::::::");
			}

			@Override
			public void onNewNetworkError(int api_key, int error_type,
										  int errorCode, String error_msg) {
				Microlog.Debug("getSetStoreApi onNewNetworkError ::::::::::");
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * With no selection, nothing is saved and the activity stays open. When saving, the stored
	 * data is cleared before the selected flag and the new store are written.
	 */
	protected void closeThis() {
		// 선택한 매장 저장
		if (saveStore && selectedStore != null) {

			AppUtils.clearStoreData(this);
			AppUtils.setStoreSelected(this, true);

			getStoreManager().setCurrentStore(selectedStore);
			saveFavoriteStoreName(selectedStore.getStoreName());
			saveFavoriteStoreCode(selectedStore.getStoreCd());

			requestStoreList();
			Microlog.Debug("Microlog SetStore closeThis changed ? " + saveStore);
		}

		// 선택한 매장 정보를 결과로 전달

		if (selectedStore != null) {
			// The result carries both the store code and the StoreInfo object, under "store_code"
			// and "store_data".
			Microlog.Debug("Microlog SetStore closeThis selectedStore.getStoreNo() ? " + selectedStore.getStoreCd());
			Intent intent = new Intent();
			intent.putExtra("store_code", selectedStore.getStoreCd());
			intent.putExtra("store_data", selectedStore);


			setResult(RESULT_OK, intent);

			finish();
		}
	}

	/**
	 * Returns the name that saveFavoriteStoreName wrote under "favorStoreNm", or "" if nothing was
	 * saved.
	 */
	public String loadFavoriteStoreName(Context ctx) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
		StoreInfo defaultStore = getStoreManager().getStoreList().get(0);
		return pref.getString("favorStoreNm", "");
	}

	/**
	 * commit writes synchronously on the calling thread, here the UI thread.
	 */
	public void saveFavoriteStoreCode(String value) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = pref.edit();

		edit.putString("favorStoreCd", value);
		edit.commit();
	}

	public void saveFavoriteStoreName(String value) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = pref.edit();

		edit.putString("favorStoreNm", value);
		edit.commit();
	}

}
