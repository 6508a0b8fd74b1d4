/*
 * Lets the user pick a store from a grid of three per row and returns the choice to the caller.
 * Intent extras choose between two modes. First-store mode uses a full-screen layout, blocks the
 * back key and keeps its close button disabled until a store is tapped. Normal mode has a confirm
 * button, a subtitle naming the current store and preselection of that store. StoreLoadTask first
 * adds empty row layouts, then publishes one index per store and builds each store's TextView on
 * the UI thread. Taps update selectedStore and the highlight, and closeWithResult optionally
 * persists the store and finishes with its code and data.
 */
package com.F1.ShinSG.renew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;
import java.util.Arrays;

public class NewSetStoreActivity extends IActivityCommon implements View.OnClickListener {

	private String storeName = "";
	/**
	 * Holds the view ID of the highlighted store, which is also that store's index in the store
	 * manager's list.
	 */
	private int selectedViewId; // 선택된 매장 버튼의 ID
	private boolean firstStore = false;  // 최초 걸리면 true
	private boolean saveStore  = false;
	private Button closeButton;

	// 일반 걸리면..
	private LinearLayout storeListLayout = null;
	private TextView subText=null;
	private LinearLayout bottomButtonLayout = null;
	private Button confirmButton = null; 
	
	private StoreInfo selectedStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
				
		super.onCreate(savedInstanceState);
		
		if(getIntent() != null){
			// first_store picks the layout and locks leaving until a store is chosen; save_store
			// makes closeWithResult persist the choice.
			firstStore 	 = getIntent().getBooleanExtra("first_store", false);
			saveStore    = getIntent().getBooleanExtra("save_store", false);				
			storeName    = getIntent().getStringExtra("store_nm"); 
		}
		
		
		
		// Without a store_nm extra, the name saved under favorStoreNm is used. In normal mode this
		// name drives the subtitle and the preselection in createStoreView.
		storeName = TextUtils.isEmpty(storeName) ? getFavoriteStoreName(this) : storeName;

		if (firstStore) {
			baseType = "full";	
			
			setContentView(R.layout.activity_new_set_store_intro);

			storeListLayout = (LinearLayout) findViewById(R.id.setstore_listlayout);	
			
						
			closeButton= (Button) findViewById(R.id.setstore_btn_close);
			// Starts disabled. The first tap on a store enables it, and closeWithResult returns
			// early while it is disabled.
			closeButton.setEnabled(false);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeWithResult();
				}
			});
		} else {
			baseType = "module";
			
			
			setContentView(R.layout.activity_new_set_store_normal);
			
			storeListLayout = (LinearLayout) findViewById(R.id.setstore_listlayout);
			subText = (TextView) findViewById(R.id.setstore_text_sub);
			
			bottomButtonLayout= (LinearLayout) findViewById(R.id.base_btn_twolayout);
			confirmButton= (Button) findViewById(R.id.base_btn_twotext02);
			bottomButtonLayout.setVisibility(View.VISIBLE);
			
			confirmButton.setText(getResources().getString(R.string.ok));				
			confirmButton.setOnClickListener(this);				
			visibleBtnHome(NewSetStoreActivity.this);	
			
			if(getUserDataMgr() != null && getUserDataMgr().isLoggedIn()){
				Spanned text ;
				String userNm = getUserDataMgr().getUserName();
				// Names longer than seven characters are cut to seven plus two dots before the
				// subtitle is built; a ten-character name keeps only its first seven.
				if(userNm.length() > 7)
					userNm = userNm.substring(0, 7) + "..";
				
			    // The formatted string resource is parsed as HTML, so markup in it is rendered
			    // around the inserted store name.
			    text = Html.fromHtml(userNm + " " + getString(R.string.str_favorite_store_normal_sub,storeName));
			    
			    subText.setText(text);
			} else {
				Spanned text = Html.fromHtml(getString(R.string.str_favorite_store_normal_sub,storeName));
			    
			    subText.setText(text);
			}	
			
		}

		

		 // Store views are built asynchronously after the layout is set, so storeListLayout is
		 // already found in either mode when the task starts.
		 new StoreLoadTask().execute();

	}
	
	/** 
	 * layout내의 뷰를 순회하며 선택된 매장 하이라이트
	 * @param viewId 선택된 매장의 뷰 아이디
	 */
	private void highlightStore(int viewId) {
		// Clears the old highlight and applies the new one in one pass. Every TextView's text is
		// rebuilt from its plain string, which drops any earlier underline, and only the view
		// whose ID matches viewId gets red text and a new underline. selectedStore must be set
		// before the call, because storeName is taken from it at the end.
		TextView textView;
		ArrayList<View> views = collectViews(this.storeListLayout);
		for (View v : views) {
			if (v instanceof TextView) {
				textView = (TextView) v;

				SpannableString spanString = new SpannableString(textView.getText().toString());				
				
				// The previously selected view is reset to the normal text colour.
				if (v.getId() == this.selectedViewId) {					
					v.setSelected(false);
					textView.setTextColor(getResources().getColor(R.color.ssg_1a1a1a));					
				}

				if (v.getId() == viewId) {
					
					v.setSelected(true);
					textView.setTextColor(Color.RED);					

					spanString.setSpan(new UnderlineSpan(), 0,
							spanString.length(), 0);					
				}
				textView.setText(spanString);
			}
		}		
		this.selectedViewId = viewId;
		this.storeName = this.selectedStore.getStoreName();
	}

	/** 
	 * 뷰를 순회하며 뷰리스트 생성
	 */
	private ArrayList<View> collectViews(View view) {

		// A non-group view yields a one-element list. For a group, each child's subtree is
		// prefixed with the group itself, so a group appears once per child; highlightStore acts
		// only on the TextView entries.
		if (!(view instanceof ViewGroup))
			return new ArrayList<View>(Arrays.<View> asList(view));

		ArrayList<View> views = new ArrayList<View>();
		ViewGroup groupView = (ViewGroup) view;

		for (int i = 0; i < groupView.getChildCount(); i++) {
			// 자식마다 부모 뷰를 앞에 붙여서 추가
			ArrayList<View> temp = new ArrayList<View>(Arrays.<View> asList(view));
			temp.addAll(collectViews(groupView.getChildAt(i)));
			views.addAll(temp);
		}

		return views;
	}

	/** 
	 * 기본매장 설정
	 */
	private void requestSetStoreApi() {
		Microlog.Debug("getSetStoreApi start ::::::");
		ApiRequest newStoreReq = new ApiRequest(this);
		// Builds a request with API id 445 from the selected store code, device ID, model name, OS
		// release and a Y/N login flag. Both callbacks only log.
		newStoreReq.setRequest(445, RequestBuilder.getInstance(this).setStoreParams(this.selectedStore.getStoreCd(),
				mAppMgr.getDeviceID(), 
				mAppMgr.getDeviceModelName(), 
				Build.VERSION.RELEASE,
				getUserDataMgr().isLoggedIn() ? "Y" : "N"));
		newStoreReq.setCallback(new ApiRequest.ApiCallback() {
			@Override
			public void onNewNetworkSuccess(int apiId, ApiResponse jsonResultData) {
				Microlog.Debug("getSetStoreApi onNewNetworkSuccess ::::::::::");
			}
			@Override
			public void onNewNetworkError(int apiId, int retCode, int errCode,
					String errMsg) {
				Microlog.Debug("getSetStoreApi onNewNetworkError ::::::::::");
			}
		});
	}
	
	// back 버튼 이벤트 블로킹
	@Override
	public void onBackPressed() {
		// In first-store mode the back key is ignored, so the screen can be left only through
		// closeWithResult.
		if (this.firstStore) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		final int btnId = view.getId();

        if ( btnId == R.id.base_btn_twotext02) {
        	if(this.firstStore) {
        		closeWithResult();
        	}else{
        		// Without a selection the tap does nothing. For a logged-in user the code is saved
        		// under favorStoreCd, and the screen closes only after the handler passed to
        		// getMyAppContChkApi receives a message. Otherwise it closes at once.
        		if(this.selectedStore !=null){
        			if(getUserDataMgr().isLoggedIn()){
        				saveFavoriteStoreCode(selectedStore.getStoreCd());
        				getMyAppContChkApi(new Handler() {           
    						@Override 
    						public void handleMessage(Message msg) {
    							closeWithResult();
    						}
    					});
        			}else{
        				closeWithResult();
        			}
        		}  
        	}
        }
	}	

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected boolean handlingSequence(int cmd, Bundle openParam) {
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int passwordCd, int pwdResult) {

	}

	@Override
	public void showAppletProgress(boolean isShow) {

	}

	@Override
	public boolean backPrevState(Bundle intentData) {
		return false;
	}

	@Override
	public String getImplClassName() {
		return null;
	}
	
	
	class StoreLoadTask extends AsyncTask<Void, Integer, Void> {

		
		private int itemWidth;
		private int itemHeight;
		private int loadedCount = 0;
		private int storeCount;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each item is a third of the screen wide and 90 dp tall.
			itemWidth = AppUtils.getScreenWidth(NewSetStoreActivity.this) / 3;
			itemHeight = AppUtils.dpToPx(NewSetStoreActivity.this, 90); 
			loadedCount = 0;
			storeCount = getStoreManager().getStoreList().size();

			// Row layouts get IDs 100, 101 and upward in order, one per three stores; seven stores
			// give rows 100, 101 and 102. onProgressUpdate finds a store's row by this numbering.
			int lineId = 100;

			for (int count = 0; count < storeCount; count++) {

				
				if (count == 0 || count % 3 == 0) {
					LinearLayout lineLayout = new LinearLayout(NewSetStoreActivity.this.getApplicationContext());
					lineLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
					lineLayout.setId(lineId);
					lineLayout.setOrientation(LinearLayout.HORIZONTAL);
					storeListLayout.addView(lineLayout);
					
					lineId++;
				}
				
			}
		}
				
	
		private TextView createStoreView(StoreInfo store, int id) {
			TextView view = new TextView(NewSetStoreActivity.this);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
			// Items from the fourth onward sit in the second or a later row and are pulled up by 1
			// dp, overlapping the border of the row above.
			if(id > 2){
				params.topMargin = AppUtils.dpToPx(NewSetStoreActivity.this, -1);
			}
			view.setLayoutParams(params);
	
			view.setGravity(Gravity.CENTER);
			view.setText(store.getStoreName());
			view.setBackground(getResources().getDrawable(R.drawable.border_textview_normal)); 
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			view.setTextColor(getResources().getColor(R.color.ssg_1a1a1a));
			view.setTypeface(null, Typeface.NORMAL);
			// The view ID is the store's index in the list, which the click listener uses to look
			// the store up again.
			view.setId(id);
			view.setClickable(true);
	
			// 클릭 이벤트 설정
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(firstStore && !closeButton.isEnabled()){
						closeButton.setEnabled(true);
					}
					// selectedStore is set before highlightStore, which reads its name.
					selectedStore = getStoreManager().getStoreList().get(view.getId());
					highlightStore(view.getId());
				}
			});
			
			// In normal mode the store whose name matches storeName is preselected. highlightStore
			// sees only views already added, and this view is not added yet, so its selected
			// state, red colour and underline are also set directly here.
			if( firstStore==false && store.getStoreName().equals(storeName)  ){
				 selectedStore = getStoreManager().getStoreList().get(id);
				 highlightStore(id);
				 TextView textView;
				 textView = view;
				 view.setSelected(true);
				 textView.setTextColor(Color.RED);
				 SpannableString spanString = new SpannableString(textView.getText().toString());
				 spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);	
				 textView.setText(spanString);
			}
			
			return view;
		}
	
		@Override
		protected Void doInBackground(Void... params) {
			int i = 0;
			// Runs off the UI thread and only publishes indexes, pausing 10 ms between stores. The
			// views are created in onProgressUpdate on the UI thread.
			for (StoreInfo store : getStoreManager().getStoreList()) {
				publishProgress(i);
				i++;
				try {
					Thread.sleep(10);
				} catch (Exception e) {
				}
			}
			return null;
		}
	
		@Override
		protected void onProgressUpdate(Integer... values) {
			// Progress values arrive in order, so values[0] equals loadedCount and the row ID
			// loadedCount / 3 + 100 matches this store. Index 4 goes to row 101 as its second
			// item.
			TextView view = createStoreView(getStoreManager().getStoreList().get(values[0]), values[0]);
			
			int childViewCount = storeListLayout.getChildCount();
			for (int i = 0; i < childViewCount; i++) {
				View lineView = storeListLayout.getChildAt(i);
				if (lineView instanceof LinearLayout) {
					if (lineView.getId() == ((loadedCount / 3) + 100)) {
						// The row is removed and then re-added after the new view is appended,
						// which moves it to the end of storeListLayout.
						storeListLayout.removeView(lineView);
						((LinearLayout) lineView).setOrientation(LinearLayout.HORIZONTAL);
						((LinearLayout) lineView).addView(view);
						((LinearLayout) lineView).setId(lineView.getId());
						storeListLayout.addView((LinearLayout) lineView);
						break;
					}
				}
			}
	
			loadedCount++;
		}
	
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}
	

	protected void closeWithResult() {
		
		// In first-store mode nothing happens until a store has been tapped.
		if (this.firstStore && !closeButton.isEnabled()) { 
			return;
		}

		// With save_store set, the chosen store replaces the current store, its name and code are
		// written to preferences, and requestSetStoreApi is called.
		if (this.saveStore && this.selectedStore != null) {			
			AppUtils.clearStoreData(this);
			AppUtils.setStoreSelected(this, true);
			
			NewHomeActivity.isForeground = true;
			
			getStoreManager().setCurrentStore(this.selectedStore);
			saveFavoriteStoreName(this.selectedStore.getStoreName());
			
			saveFavoriteStoreCode(this.selectedStore.getStoreCd());
			
			requestSetStoreApi();
			Microlog.Debug("Microlog SetStore closeThis changed ? " + this.saveStore);
			
			
		}
		// The result carries the store code under store_code and the StoreInfo itself under
		// store_data. Without a selection the screen stays open.
		if(selectedStore != null){
			Microlog.Debug("Microlog SetStore closeThis selectedStore.getStoreNo() ? " + this.selectedStore.getStoreCd());
			Intent intent = new Intent();
			intent.putExtra("store_code", this.selectedStore.getStoreCd());
			intent.putExtra("store_data", this.selectedStore);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
	

	/** 기본매장명 획득 */
	public String getFavoriteStoreName(Context context) {
		// Returns an empty string when no favourite store name has been saved.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString("favorStoreNm", "");
	}
	
	public void saveFavoriteStoreCode(String storeCd) {
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
	    final SharedPreferences.Editor editor = pref.edit(); 

		editor.putString("favorStoreCd", storeCd);
		// commit writes synchronously and returns only after the value is stored.
		editor.commit();  
	}	

	public void saveFavoriteStoreName(String storeNm) {
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
	    final SharedPreferences.Editor editor = pref.edit(); 

		editor.putString("favorStoreNm", storeNm);
		editor.commit();  
	}
}
