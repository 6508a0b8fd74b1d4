/*
 * Shows a month-by-month history list fetched over the network, with a drop-down to pick one of
 * the months returned by DateUtility.getPermitMonth. onCreate builds the month labels, binds
 * HistoryAdapter to the shared historyItems list, and then requests the first month straight away.
 * Picking a month clears the list and queues net task 144 through requestHistory. The reply comes
 * back through handlingSequence, which hides the loading view and refills historyItems in
 * showHistory. The animating flag is shared between the list's layout-animation listener and its
 * touch listener.
 */
package com.F1.ShinSG.option;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import logging.AppLog;
import com.F1.ShinSG.R;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.DateUtility;

import java.util.ArrayList;
import java.util.Map;

public class OptionLocationViewHistoryActivity extends IActivityCommon {

	/**
	 * Drop-down that shows monthLabels; its item clicks go to monthSelectListener and its plain
	 * clicks to spinnerClickListener.
	 */
	private AutoCompleteTextView monthSpinner = null;
	/**
	 * Set true at the start and false at the end of the list's layout animation; the touch
	 * listener returns it, so touches are consumed while it is true.
	 */
	private boolean animating;
	private boolean loading;
	/**
	 * Entries are read as yyyymm strings: characters 0–3 are the year and 4–5 the month, so each
	 * entry needs at least six characters.
	 */
	private String[] permitMonths;
	private ListView listView = null;
	/**
	 * Sized for the 7 months requested in onCreate; getPermitMonth must return no more than 7
	 * entries or the label loop overflows, and any unused slots stay null.
	 */
	private String[] monthLabels = new String[7];
	/**
	 * Backing list read directly by HistoryAdapter; every change to it must be followed by
	 * notifyDataSetChanged so the ListView matches it.
	 */
	private ArrayList<HistoryItem> historyItems = new ArrayList<>();

	
	/**
	 * Holds only substring(4) of a yyyymm entry, the month digits, which is the value passed to
	 * requestHistory.
	 */
	private String selectedMonth;
	

	private class HistoryItem {
		public String handler;
		public String requester;
		public String purpose;
		public String dateTime;
		
		public HistoryItem(String handler, String requester, String purpose, String dateTime) {
			this.handler = handler;
			this.requester = requester;
			this.purpose = purpose;
			this.dateTime = dateTime;
		}
	}
	
	public class HistoryAdapter extends BaseAdapter{
		/**
		 * Cuts the string at its last colon, so "12:34:56" becomes "12:34"; a value with no colon,
		 * or with a colon only at index 0, is returned unchanged.
		 */
		private String stripSeconds(String s) {
			int pos = s.lastIndexOf(":");
			return (pos > 0)?s.substring(0, pos):s;
		}
		/**
		 * Caches a row's four text views in the row's tag, so recycled rows skip findViewById.
		 */
		class ViewHolder{
			public TextView handlerView;
			public TextView requesterView;
			public TextView purposeView;
			public TextView dateView;
		}

		@Override
		public int getCount() {
			return historyItems.size();
		}

		@Override
		public Object getItem(int position) {
			return historyItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = null;
			ViewHolder holder = null;
			// A new row is inflated only when there is no view to recycle; a recycled row is
			// assumed to carry the ViewHolder tag set here.
			if(convertView==null){
				row = getLayoutInflater().inflate(R.layout.main_option_location_view_history_item, parent, false);
				holder = new ViewHolder();
				holder.handlerView = (TextView)row.findViewById(R.id.textOptionLocationHandler);
				holder.requesterView = (TextView)row.findViewById(R.id.textOptionLocationRequester);
				holder.purposeView = (TextView)row.findViewById(R.id.textOptionPurpose);
				holder.dateView = (TextView)row.findViewById(R.id.textOptionDateTime);;
				row.setTag(holder);
			}else{
				row = convertView;
				holder = (ViewHolder) row.getTag();
			}
			
			HistoryItem history = historyItems.get(position);
			holder.handlerView.setText(history.handler);
			holder.requesterView.setText(history.requester);
			holder.purposeView.setText(history.purpose);
			holder.dateView.setText(stripSeconds(history.dateTime));
			
			return row;
		}
	}
	
	private HistoryAdapter historyAdapter = new HistoryAdapter();
	/**
	 * Reads the "responseMessage" parcel before switching on msNo, so every message routed here
	 * must carry it; returning true marks the message as handled.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected boolean handlingSequence(int msNo, Bundle msg) {
		ResponseParcel resParcel = msg.getParcelable("responseMessage");
		Map<String, ArrayList<String>> map = resParcel.getDataResources();
		switch (msNo) {
		// 144 is the id requestHistory queues, so this is the history reply.
		case 144:
			showLoading(false, false);			
			showHistory(map);
			return true;
		}

		return false;
	}

	private void requestHistory(String month) {
		showLoading(true, false);
		// Sends the user id and the month digits as the query; the result arrives later through
		// handlingSequence.
		addNetTask(144, IActivityCommon.mNetOperator.getLocationViewHistoryTask(getUserDataMgr().getUserId(), month));
		startNetTask();
	}

	/**
	 * The map holds columns: each key maps to a list, and entry i of each list forms row i. The
	 * row count comes from "groupKind", so the other three lists must be at least that long. A
	 * null map leaves the current rows in place.
	 */
	private void showHistory(Map<String, ArrayList<String>> map) {
		if (map != null) {
			historyItems.clear();
			for (int i = 0; i < map.get("groupKind").size(); i++) {
				
				AppLog.log("map.get(TagFilterSS044.GROUP_KIND).get(i) >>>>>> "+map.get("groupKind").get(i));
				String handlerUsername = map.get("groupKind").get(i);
				String requesterUsername = map.get("requestingUserId").get(i);
				String purpose = map.get("purpose").get(i);
				String dateTime = map.get("createDt").get(i);
				
				HistoryItem item = new HistoryItem(handlerUsername, requesterUsername, purpose, dateTime);				
				historyItems.add(item);
			}
			historyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.baseType = "full";
		setContentView(R.layout.main_option_location_view_history);

		// Each yyyymm becomes "yyyy년mm월" from its first four and next two characters;
		// monthLabels[i] stays at the same index as permitMonths[i].
		permitMonths = DateUtility.getPermitMonth(7, null);
		int row = 0;
		for (String yyyymm : permitMonths) {
			monthLabels[row++] = yyyymm.subSequence(0, 4) + "년" + yyyymm.substring(4, 6) + "월";
		}

		listView = (ListView)findViewById(R.id.container);
		listView.setAdapter(historyAdapter);
		listView.setDivider(null);
		// Shown while the adapter is empty, including just after a month change clears the rows.
		listView.setEmptyView(findViewById(R.id.layout_has_no_data));
		setupListAnimation(listView);
		
		monthSpinner = (AutoCompleteTextView)findViewById(R.id.actv_spinner2);
		ArrayAdapter<String> adaptor = new ArrayAdapter<String>(this, R.layout.item_dropdown_point_month, monthLabels);
		monthSpinner.setAdapter(adaptor);
		monthSpinner.setDropDownVerticalOffset(2);
		// Starts on label 0 so that it matches the position-0 request made at the end of onCreate.
		monthSpinner.setText(monthLabels[0]);
		monthSpinner.setOnItemClickListener(monthSelectListener);
		monthSpinner.setOnClickListener(spinnerClickListener);
		
		// The first fetch runs after super.onCreate; its null parent and view are never read by
		// the listener.
		super.onCreate(savedInstanceState);
		// 처음에 자동으로 탐색
		monthSelectListener.onItemClick(null, null, 0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume(); 
	}

	/**
	 * position indexes permitMonths, which lines up with the drop-down's labels; the request is
	 * skipped while loading is true.
	 */
	AdapterView.OnItemClickListener monthSelectListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if( !loading ){				
				monthSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_down, 0);
				
				// Old rows are cleared before the request so the previous month's data is not
				// shown while the new one loads.
				historyItems.clear();
				historyAdapter.notifyDataSetChanged();
				selectedMonth = permitMonths[position].substring(4);
				requestHistory(selectedMonth);
			}
		}
	};
	
	View.OnClickListener spinnerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if( !loading ){
				if( monthSpinner.isPopupShowing() ){
					monthSpinner.dismissDropDown();
					monthSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_down, 0);
				}else{
					// A new adapter over monthLabels is set each time before the list opens.
					ArrayAdapter<String> adaptor = new ArrayAdapter<String>(OptionLocationViewHistoryActivity.this, R.layout.item_dropdown_point_month, monthLabels);
					monthSpinner.setAdapter(adaptor);
					monthSpinner.showDropDown();
				}
			}
		}
	};

	// Rows fade in and slide down; touches are ignored while the animation runs.
	protected void setupListAnimation(ListView listView) {
	
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return animating;
			}
		});
		
		listView.setLayoutAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animating = true;
			}
	
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
	
			@Override
			public void onAnimationEnd(Animation animation) {
				animating = false;
			}
		});
	
		{
			// true makes the fade and the slide share one interpolator.
			AnimationSet set = new AnimationSet(true);
	
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(100);
			set.addAnimation(animation);
	
			// Moves each row from one of its own heights above its place (Y from -1.0 of self)
			// down to its final position.
			animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(200);
			set.addAnimation(animation);
	
			// The set lasts 200 ms, its longest child, so a 0.5 delay starts each next row 100 ms
			// after the one before it.
			LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
			listView.setLayoutAnimation(controller);
		}
	}

	/**
	 * Does nothing on this screen.
	 */
	@Override
	public void showAppletProgress(boolean show) {

	}

	@Override
	public boolean backPrevState(Bundle bundle) {
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int requestID, int resultCode) {

	}

	@Override
	public String getImplClassName() {
		return "OptionLocationViewHistoryActivity";
	}

}
