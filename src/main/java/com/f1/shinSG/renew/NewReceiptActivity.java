/*
 * Shows the receipts kept in a local SQLCipher-backed store for one month at a time, either as a
 * flat list or grouped by date, with the month total in each list's header. Data reaches the
 * screen along one main path: ReceiptLoadTask reads the month named by monthOffset from
 * receiptRepository, rebuilds receiptList, receiptGroups and totalAmount, then hands them to both
 * adapters. Restoring from the server runs as a paging loop in which getRestoreList or
 * getAllRestoreList inserts each page into the store and posts the next step to messageHandler,
 * ending in a reload. Swipe deletion, stamp selection with a PIN, and a mobile receipt switch all
 * work on the same shared lists and flags, and most of them end by reloading or refreshing both
 * adapters.
 */
package com.F1.ShinSG.renew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.db.ReceiptDbHelper;
import com.F1.ShinSG.renew.adapter.ReceiptExpandableAdapter;
import com.F1.ShinSG.renew.adapter.ReceiptListAdapter;
import com.F1.ShinSG.renew.dialog.ConfirmDialog2;
import com.F1.ShinSG.renew.dialog.PinDialog;
import com.F1.ShinSG.renew.dialog.ReceiptRestoreDialog;
import com.F1.ShinSG.renew.model.ReceiptGroup;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiRequest.ApiCallback;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS011Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS357Handler;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.renew.view.CustomTextView;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenu;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenuCreator;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenuExpandableListView;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenuItem;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenuListView;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.utils.SwitchButton;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.F1.ShinSG.view.receipt.tran_parser.Receipt;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two list views over the same data, and only one of them is visible at a time, chosen by
 * isMonthMode. The header views and adapters are built in initViews and wired in setListeners, and
 * onCreate calls them in that order.
 */
public class NewReceiptActivity extends IActivityCommon implements OnClickListener, OnItemClickListener, OnChildClickListener{

    /**
     * Kept only so a second tap on a restore button can dismiss the previous dialog before a new
     * one is opened.
     */
    private ReceiptRestoreDialog receiptRestoreDialog;
    
	private LinearLayout twoButtonLayout;
	private Button btnTwoText01;
	private Button btnTwoText02;
	/**
	 * The flat list, one row per receipt, and the date-grouped expandable list. Both get the same
	 * swipe menu creator, so a swipe shows a single delete item at index 0 in either view.
	 */
	private SwipeMenuListView receiptListView;
	private SwipeMenuExpandableListView expandableListView;
	private ReceiptListAdapter receiptListAdapter;
	private ReceiptExpandableAdapter receiptExpandableAdapter;
	private Button expRestoreButton;
	private Button expBeforeButton;
	private Button expNextButton;
	private TextView expDateText;
	private CustomTextView expAmtText;
	private Button listRestoreButton;
	private Button listBeforeButton;
	private Button listNextButton;
	private TextView listDateText;
	private CustomTextView listAmtText;
	private View listHeaderView;
	private View expHeaderView;
	private ReceiptDbHelper receiptRepository;
	/**
	 * The what codes of messages that messageHandler understands. The FIRST/NEXT/DONE codes drive
	 * the paging loop of getRestoreList, the RESTORE_* codes drive the loop of getAllRestoreList,
	 * and MSG_CLEAR abandons either loop.
	 */
	private final int MSG_FIRST_LOAD = 101;
	private final int MSG_NEXT_PAGE = 102;
	private final int MSG_DONE = 103;
	private final int MSG_CLEAR = 104;
	private final int MSG_RESTORE_LOAD = 105;
	private final int MSG_RESTORE_PAGE = 106;
	private final int MSG_RESTORE_DONE = 107;

	/**
	 * These two values are filled from the getMobileReceipt response. When employeeYn is "Y" and
	 * the notice text is not empty, mobileSwitchListener will not let the user turn the switch
	 * off.
	 */
	private String employeeYn = "";
	private String employeeNotiText = "";
	/**
	 * Filled from each restore page response in getRestoreList. When this flag is "Y", ignoring
	 * case, the DONE handler shows the mobile receipt rows and fetches the switch state.
	 */
	private String agreeBtDspYn = "";
	private String agreeBtText = "";
	private SwitchButton expMobileSwitch = null;
	private LinearLayout expMobileLayout = null;
	private TextView expMobileInfoText = null;
	private View expMarginView = null;
	private SwitchButton listMobileSwitch = null;
	private LinearLayout listMobileLayout = null;
	private TextView listMobileInfoText = null;
	private View listMarginView = null;

	
	/**
	 * False while the flat list is shown and true while the grouped expandable list is shown. The
	 * base_btn_twotext02 button flips it.
	 */
	private boolean isMonthMode = false;
	
	/**
	 * Set once in initViews from the stamp category, and passed to both adapters.
	 */
	private boolean isStampEnabled = false;
	/**
	 * Number of records asked for per restore request. A page that returns fewer than this many
	 * records ends the current month.
	 */
	private final int pageSize = 100;
	/**
	 * Months relative to the month formatted at offset 0. The before and next buttons only move it
	 * down while it is above -2 and up while it is below 0, so from the starting value 0 it stays
	 * within -2..0.
	 */
	private int monthOffset = 0;
	/**
	 * Paging cursor into the current restore month. It grows by pageSize after each full page and
	 * goes back to 0 when a month finishes or the loop is cleared.
	 */
	private int restoreOffset = 0;
	/**
	 * Records received in the current restore run, minus those skipped for having blank
	 * transaction text. MSG_FIRST_LOAD and MSG_RESTORE_LOAD reset it to zero.
	 */
	private int restoreCount = 0;
	/**
	 * Sum of the parsed amounts in receiptList. Both headers display it, and a local deletion
	 * reduces it.
	 */
	private int totalAmount = 0;
	/**
	 * Queue of display-format month strings still to be restored. The loop always requests the
	 * head, and a month is removed once its final page has arrived.
	 */
	private ArrayList<String> restoreMonthList = new ArrayList<String>();
	/**
	 * Receipts of the shown month in the order the repository returns them. ReceiptLoadTask
	 * replaces the whole list, and a flat-list deletion edits it in place.
	 */
	private ArrayList<Receipt> receiptList = new ArrayList<Receipt>();
	/**
	 * The same receipts split into runs by date by groupReceiptsByDate. It is reassigned rather
	 * than edited, so each change has to be passed to the expandable adapter through setGroupList.
	 */
	private ArrayList<ReceiptGroup> receiptGroups = new ArrayList<ReceiptGroup>();
	
	/**
	 * Both flags are set once in onCreate from the menu category. aselEnabled makes startup run a
	 * server restore, and delEnabled sends deletions to the server before the local store is
	 * changed.
	 */
	private boolean aselEnabled = false;
	private boolean delEnabled = false;
	
	/**
	 * Listener shared by both header switches. Code that changes the switches by setChecked first
	 * detaches this listener so that the change is not read as a user toggle.
	 */
	private OnCheckedChangeListener mobileSwitchListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			switch (button.getId()) {
			case R.id.newreceipt_mobile_receipt:
				if(getUserDataMgr().isLogin()) {
					// Employees who have a notice text may not turn the receipt off. The notice is
					// shown, and on close both switches are forced back on.
					boolean mustStayOn = "Y".equals(employeeYn) && !TextUtils.isEmpty(employeeNotiText);
					if(mustStayOn) {
						final MessageDialog2 messageDialog = new MessageDialog2(
								getResources().getText(R.string.msg_network_notification).toString(), employeeNotiText);
						messageDialog.showAlert(NewReceiptActivity.this, false, getString(R.string.msg_close), new OnClickListener() {

							@Override
							public void onClick(View v) {
								messageDialog.getDialog().dismiss();
								// The listener is detached around setChecked so that forcing the
								// switch on does not call this listener again and send a toggle
								// request.
								expMobileSwitch.setOnCheckedChangeListener(null);
								expMobileSwitch.setChecked(true);
								expMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
								listMobileSwitch.setOnCheckedChangeListener(null);
								listMobileSwitch.setChecked(true);
								listMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
							}
						});
					}else {
						// When the user is not logged in, the change to the switch is left as it
						// is and nothing is sent.
						toggleMobileReceipt();
					}
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected boolean handlingSequence(int remainServiceCount, Bundle bundle) {
		return false;
	}

	@Override
	public void showAppletProgress(boolean isShow) {

	}

    /**
     * Selected receipts taken from the repository when the stamp button is pressed a second time.
     * saveReceiptStamp later reads this same list to build its request.
     */
    @SuppressWarnings("unused")	
	private ArrayList<Receipt> arrStampClickItems = null;

	/**
	 * In stamp mode a tap toggles the child's selection, and the selection is mirrored into the
	 * flat-list adapter and the repository. Outside stamp mode a tap opens the receipt's detail
	 * screen. Returns false in both cases.
	 */
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		Microlog.Debug("onChildClick :::::: groupPosition=" + groupPosition + ", childPosition=" + childPosition);

		if (stampMode) {	// 스탬프 모드 전환 여부
			Receipt receipt = receiptExpandableAdapter.getChild(groupPosition, childPosition);
			// A receipt already marked "Y" for both the evnt and cult participation flags cannot
			// be selected.
			if ("Y".equals(receipt.getEvntPartcpYn().toUpperCase()) && "Y".equals(receipt.getCultPartcpYn().toUpperCase()))
				return false;
			// Negative totals are never selectable, while zero totals are. After the flag is
			// flipped, updateStampButton records it in the repository and relabels the button.
			if (receipt.getTotalAmtInt() >= 0) {
				receiptExpandableAdapter.getChild(groupPosition, childPosition).setbStampBtnClick(
						!receiptExpandableAdapter.getChild(groupPosition, childPosition).isbStampBtnClick());
				updateStampButton(receiptExpandableAdapter.getChild(groupPosition, childPosition));
				receiptListAdapter.syncStampItem(receiptExpandableAdapter.getChild(groupPosition, childPosition));
				receiptExpandableAdapter.notifyDataSetChanged();
				receiptListAdapter.notifyDataSetChanged();
			}
		}else {
			// The detail screen opens with request code 2026, and onActivityResult handles what it
			// returns.
			openReceiptDetailFromReceipt(receiptExpandableAdapter.getChild(groupPosition, childPosition));
		}

		return false;
	}
	
	@Override
	public boolean backPrevState(Bundle message) {
		return false;
	}

	@Override
	public String getImplClassName() {
		return null;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Microlog.Debug("onCreate");

		baseType = "module";
		setContentView(R.layout.activity_newreceipt);
		// SQLCipher's native libraries are loaded here, before the receipt database helper is
		// fetched.
		SQLiteDatabase.loadLibs(this);

		receiptRepository = ReceiptDbHelper.getInstance(this);
    	
		if (getIntent() != null) {
			// Starting month offset, for example -1 to open on the month before. The navigation
			// buttons only step it toward the range -2..0.
			monthOffset = getIntent().getIntExtra("INTENT_RECEIPT_DATE", 0);
			// When this extra is set, the system's app details settings screen opens on top. If no
			// activity can handle that intent, the exception is swallowed and the receipt screen
			// carries on.
			if(getIntent().getBooleanExtra("EXTRA_GO_APP_SETTING", false)) {
				try {
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.parse("package:" + getPackageName()));
					startActivity(intent);
				} catch (ActivityNotFoundException e) {}
			}
		}
		
		// 영수증 복원 권한 확인
		if(AppUtils.getRestoreCategory(getApplicationContext(), "AppMenuCategory").equals("ASEL_Y")) {
			// With ASEL_Y, the local receipts are wiped at startup and initViews then runs a
			// server restore of three months in place of a plain local load.
			aselEnabled = true;
			receiptRepository.clearReceipts();
		}

		// 영수증 삭제 권한 확인
		if(AppUtils.getDeleteCategory(getApplicationContext(), "AppMenuCategory").equals("DEL_Y")) {
			// With DEL_Y, each swipe deletion calls deleteReceiptApi, and the local store is only
			// changed once the server reports success.
			delEnabled = true;
		}
		
		// initViews has to run before setListeners, because it creates the header buttons that
		// setListeners wires up.
		initViews();

		setListeners();

		visibleBtnHome(this);
	}


	    private boolean stampMode = false;
	    /**
	     * Builds both headers, the adapters and the swipe menus, sets the date labels, and starts
	     * the first load or restore. It also decides from the stamp category whether the stamp
	     * button is shown.
	     */
	    private void initViews() {
	    	
	        twoButtonLayout = (LinearLayout) findViewById(R.id.base_btn_twolayout);
	        twoButtonLayout.setVisibility(View.VISIBLE);
	        btnTwoText01 = (Button) findViewById(R.id.base_btn_twotext01);
	        btnTwoText02 = (Button) findViewById(R.id.base_btn_twotext02);

	        listHeaderView = createDayHeader();
	        expHeaderView = createMonthHeader();
	        
	        // Mobile receipt rows start hidden and the margin views start visible. The DONE
	        // handler of messageHandler may swap them once the server's agreeBtDspYn is known.
	        listMobileLayout.setVisibility(View.GONE);
	        expMobileLayout.setVisibility(View.GONE);
	        
	        listMarginView.setVisibility(View.VISIBLE);
	        expMarginView.setVisibility(View.VISIBLE);
	        
	        receiptListView = (SwipeMenuListView) findViewById(R.id.newreceipt_list_listview);
	        receiptListAdapter = new ReceiptListAdapter(this);
	        // When a receipt's grade view is tapped, its tag is read as a review URL. A menu log
	        // call is made and the URL opens full screen in NewWebActivity. A null tag or an empty
	        // URL is ignored.
	        receiptListAdapter.setOnGradeClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v.getId() == R.id.item_text_receipt_grade_view) {
						Microlog.Debug(" :: item_btn_star_rating : " + v.getTag());
						if (v.getTag() != null) {
							String reviewUrl = v.getTag().toString();
							if (!TextUtils.isEmpty(reviewUrl)) {
								getMenuLogApi("receiptGradeView", "receiptList", "", "", AppUtils.getMenuLogParam(getApplicationContext()), "");
								Intent reviewIntent = new Intent(getApplicationContext(), NewWebActivity.class);
								reviewIntent.putExtra("load_type", "get_full");
								reviewIntent.putExtra("load_url", reviewUrl);
								reviewIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(reviewIntent);
							}
						}
					}
				}
			});
	        // Because a header is added, the flat list's item positions are shifted by one, and
	        // onItemClick subtracts 1 to map them back.
	        receiptListView.addHeaderView(expHeaderView);
	        receiptListView.setAdapter(receiptListAdapter);
	        
	        expandableListView = (SwipeMenuExpandableListView) findViewById(R.id.newreceipt_list_expandablelistview);
	        // The adapter is given the initial receiptGroups list. Later loads replace the field
	        // with a new list and must call setGroupList.
	        receiptExpandableAdapter = new ReceiptExpandableAdapter(this, expandableListView, receiptGroups);
			receiptExpandableAdapter.setOnGradeClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (v.getId() == R.id.item_text_receipt_grade_view) {
						Microlog.Debug(" :: item_btn_star_rating : " + v.getTag());
						if (v.getTag() != null) {
							String reviewUrl = v.getTag().toString();
							if (!TextUtils.isEmpty(reviewUrl)) {
								getMenuLogApi("receiptGradeView", "receiptList", "", "", AppUtils.getMenuLogParam(getApplicationContext()), "");
								Intent reviewIntent = new Intent(getApplicationContext(), NewWebActivity.class);
								reviewIntent.putExtra("load_type", "get_full");
								reviewIntent.putExtra("load_url", reviewUrl);
								reviewIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(reviewIntent);
							}
						}
					}
				}
			});
	        expandableListView.addHeaderView(listHeaderView);
	        expandableListView.setAdapter(receiptExpandableAdapter);
	        
	        // A single red "삭 제" item 91dp wide. Index 0 in both menu click listeners refers to
	        // this item.
	        SwipeMenuCreator creator = new SwipeMenuCreator() {

	            @Override
	            public void create(SwipeMenu menu) {
	                SwipeMenuItem deleteItem = new SwipeMenuItem(
	                        getApplicationContext());
	                deleteItem.setTitle("삭 제");
	                deleteItem.setTitleColor(0xFFFFFFFF);
	                deleteItem.setTitleSize(14);
	                deleteItem.setBackground(new ColorDrawable(
	                        Color.rgb(0xFF, 0x00, 0x00)));
	                deleteItem.setWidth(
	                        AppUtils.dpToPx(NewReceiptActivity.this, 91));

	                menu.addMenuItem(deleteItem);
	            }
	        };
	        receiptListView.setMenuCreator(creator);
	        expandableListView.setMenuCreator(creator);
	        
	        // The day/month label and the stamp-check label are the resting texts. onClick and
	        // saveReceiptStamp set them back to these texts.
	        btnTwoText02.setText(R.string.str_newreceipt_dialog_btn_day_mode);

	        btnTwoText01.setText(R.string.str_newreceipt_dialog_btn_stamp_check);
	        
	        // Both headers show the same month text, built with the formatter from monthOffset.
	        final String s = AppUtils.getDateString("yyyy년 MM월", 0, monthOffset, 0, 0, 0);
	        expDateText.setText(s);
	        listDateText.setText(s);
	        
	        // Loading stays on until the load task's onPostExecute or the end of the restore loop
	        // turns it off.
	        showLoading(true);
	        if(!aselEnabled) {
	        	// 기존 영수증 로드
				new ReceiptLoadTask().execute(-1);
	        }else {
	        	// 영수증 복원 실행 및 완료 후 로드
	        	if(restoreMonthList == null) 
	        		restoreMonthList = new ArrayList<String>();
	        
	        	// Queues three display-format months, built with offsets 0, -1 and -2.
	        	// getRestoreList pages through the head month and moves on until the queue is
	        	// empty.
	        	restoreMonthList.clear();
	        	restoreMonthList.add(AppUtils.getDateString("yyyy년 MM월", 0, 0, 0, 0, 0));
	        	restoreMonthList.add(AppUtils.getDateString("yyyy년 MM월", 0, -1, 0, 0, 0));
	        	restoreMonthList.add(AppUtils.getDateString("yyyy년 MM월", 0, -2, 0, 0, 0));
        	
	        	getRestoreList(restoreMonthList.get(0));
	        }

	        // The stamp button is shown only when the category equals DSP_Y, ignoring case. An
	        // empty or different value hides it and disables stamps.
	        String strAsepCategory = AppUtils.getStampCategory(getApplicationContext(),"AppMenuCategory");
	        if (!TextUtils.isEmpty(strAsepCategory)) {
	        	if("DSP_Y".equals(strAsepCategory.toUpperCase())) {
	        		isStampEnabled = true;
	        		btnTwoText01.setVisibility(View.VISIBLE);
	        	}
	        	else {
	        		isStampEnabled = false;
	        		btnTwoText01.setVisibility(View.GONE);
	        	}
	        }
	        else {
        		isStampEnabled = false;
        		btnTwoText01.setVisibility(View.GONE);
	        }
	        
	        receiptExpandableAdapter.setStampEnabled(isStampEnabled);
			receiptListAdapter.setStampEnabled(isStampEnabled);
			receiptListAdapter.notifyDataSetChanged();
	    }
	 
	    /**
	     * Inflates the shared header layout and keeps its views in the list* fields.
	     * createMonthHeader does the same for the exp* fields, so both headers have identical ids.
	     */
	    private View createDayHeader() {
	    	View view = LayoutInflater.from(this).inflate(R.layout.item_newreceipt_header, receiptListView, false);
	        listRestoreButton = (Button) view.findViewById(R.id.newreceipt_btn_restore);
	        listBeforeButton = (Button) view.findViewById(R.id.newreceipt_btn_before);
	        listNextButton = (Button) view.findViewById(R.id.newreceipt_btn_next);
	        listDateText = (TextView) view.findViewById(R.id.newreceipt_text_date);
	        listAmtText = (CustomTextView) view.findViewById(R.id.newreceipt_text_amtcount);
	        listMobileSwitch = (SwitchButton) view.findViewById(R.id.newreceipt_mobile_receipt);
	        listMobileLayout = (LinearLayout) view.findViewById(R.id.main_option_ch_mobile_receipt_layout);
	        listMobileInfoText = (TextView) view.findViewById(R.id.newreceipt_mobile_receipt_info);
	        listMarginView = (View) view.findViewById(R.id.newreceipt_margin);
	        listAmtText.init();
	        return view;
	    }
	    private View createMonthHeader() {
	    	View view = LayoutInflater.from(this).inflate(R.layout.item_newreceipt_header, expandableListView, false);
	        expRestoreButton = (Button) view.findViewById(R.id.newreceipt_btn_restore);
	        expBeforeButton = (Button) view.findViewById(R.id.newreceipt_btn_before);
	        expNextButton =  (Button) view.findViewById(R.id.newreceipt_btn_next);
	        expDateText = (TextView) view.findViewById(R.id.newreceipt_text_date);
	        expAmtText = (CustomTextView) view.findViewById(R.id.newreceipt_text_amtcount);
	        expMobileSwitch = (SwitchButton) view.findViewById(R.id.newreceipt_mobile_receipt);
	        expMobileLayout = (LinearLayout) view.findViewById(R.id.main_option_ch_mobile_receipt_layout);
	        expMobileInfoText = (TextView) view.findViewById(R.id.newreceipt_mobile_receipt_info);
	        expMarginView = (View) view.findViewById(R.id.newreceipt_margin);
	        
	        expAmtText.init();

	        return view;
	    }

	    
	    /**
	     * Sends every button to onClick, row taps to onItemClick and child taps to onChildClick.
	     * It also installs the delete handlers for both swipe menus.
	     */
	    private void setListeners() {
	    	btnTwoText01.setOnClickListener(this);
	        btnTwoText02.setOnClickListener(this);
	        
	        expRestoreButton.setOnClickListener(this);
	        expBeforeButton.setOnClickListener(this);
	        expNextButton.setOnClickListener(this);
	        
	        listRestoreButton.setOnClickListener(this);
	        listBeforeButton.setOnClickListener(this);
	        listNextButton.setOnClickListener(this);
	        
	        receiptListView.setOnItemClickListener(this);
	        expandableListView.setOnChildClickListener(this);
	        
			// Flat-list delete. The user confirms first, and then the receipt is taken out of
			// receiptList before any server call.
			receiptListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
	
	            @Override
	            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
	                switch (index) {
	                case 0:
    					Microlog.Debug("OnMenuItemClickListener onMenuItemClick :::::::::: position=" + position);

	                	final MessageDialog2 messageDialog = new MessageDialog2(
	                			getResources().getText(R.string.msg_network_notification).toString(),
	                			getResources().getText(R.string.str_receipt_delete_msg).toString());
	                	messageDialog.showAlert(NewReceiptActivity.this, true, getString(R.string.msg_close), new OnClickListener() {

							@Override
							public void onClick(View v) {
								messageDialog.getDialog().dismiss();
								// The row is removed at once, so the list keeps the removal while
								// the server request is still running.
								final Receipt removedReceipt = receiptList.remove(position);
								// Server-backed deletion: the total, the store and both adapters
								// are only updated in the success callback.
								if(delEnabled) {
				  					showLoading(true);
									deleteReceiptApi(removedReceipt, new ApiCallback() {
										
										@Override
										public void onNewNetworkSuccess(int apiId, ApiResponse response) {
	                        				Microlog.Debug("NewReceiptActivity deleteReceipt onNewNetworkSuccess ::::::::::");
						  					showLoading(false);
												// The total is reduced by the receipt's amount, and
												// the groups are rebuilt from the list that has
												// already been trimmed, so no reload from the
												// database is needed.
												totalAmount -= removedReceipt.getTotalAmtInt();
						                        receiptRepository.deleteReceipt(removedReceipt);
												listAmtText.setText(AppUtils.formatAmount(totalAmount));
						                        expAmtText.setText(AppUtils.formatAmount(totalAmount));
												receiptListAdapter.setReceiptList(receiptList);
												receiptListAdapter.notifyDataSetChanged();
												receiptGroups = groupReceiptsByDate();
												receiptExpandableAdapter.setGroupList(receiptGroups);
												receiptExpandableAdapter.notifyDataSetChanged();
										}
										
										@Override
										public void onNewNetworkError(int apiId, int code, int serviceCount, String message) {
	                        				Microlog.Debug("NewReceiptActivity deleteReceipt onNewNetworkError ::::::::::");
						  					showLoading(false);
						  					// On failure the receipt goes back to the same index,
						  					// so the visible order is restored.
						  					receiptList.add(position, removedReceipt);
						  					receiptListAdapter.notifyDataSetChanged();
						  					if(chkApiError(code, message)) {
						  						final MessageDialog2 messageDialog = new MessageDialog2(
						  								getResources().getText(R.string.msg_network_notification).toString(),
						  								getResources().getText(R.string.msg_network_notification_detail4).toString());
						  						messageDialog.showAlert(NewReceiptActivity.this, false, getString(R.string.msg_close), new OnClickListener() {

						  						@Override
						  						public void onClick(View v) {
						  							messageDialog.getDialog().dismiss();
						  						}
						  					});
											}
										}
						  				
									});
								}else {
									// Local-only deletion does the same bookkeeping as the success
									// path above, but with no request.
									totalAmount -= removedReceipt.getTotalAmtInt();
			                        receiptRepository.deleteReceipt(removedReceipt);
									listAmtText.setText(AppUtils.formatAmount(totalAmount));
			                        expAmtText.setText(AppUtils.formatAmount(totalAmount));
									receiptListAdapter.setReceiptList(receiptList);
									receiptListAdapter.notifyDataSetChanged();
									receiptGroups = groupReceiptsByDate();
									receiptExpandableAdapter.setGroupList(receiptGroups);
									receiptExpandableAdapter.notifyDataSetChanged();
								}
							}
						});
	                	
	                    break;
	                }
	                return false;
	            }
	        });
	        
	        receiptListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

	            @Override
	            public void onSwipeStart(int position) {
	            }

	            @Override
	            public void onSwipeEnd(int position) {
	            }
	        });
	        // Grouped-list delete. Unlike the flat list, it does not edit receiptList but reloads
	        // the whole month after the store deletion.
	        expandableListView.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListener() {
				
	            @Override
	            public boolean onMenuItemClick(final int groupPosition, final int childPosition, SwipeMenu menu, int index) {
	                switch (index) {
	                case 0:
    					Microlog.Debug("OnMenuItemClickListener onMenuItemClick :::::::::: groupPosition=" + groupPosition + ", childPosition=" + childPosition);
	                	final MessageDialog2 messageDialog = new MessageDialog2(
	                			getResources().getText(R.string.msg_network_notification).toString(),
	                			getResources().getText(R.string.str_receipt_delete_msg).toString());
	                	messageDialog.showAlert(NewReceiptActivity.this, true, getString(R.string.msg_close), new OnClickListener() {

							@Override
							public void onClick(View v) {
								messageDialog.getDialog().dismiss();
								final Receipt removedReceipt = receiptGroups.get(groupPosition).receipts.get(childPosition);
								if(delEnabled) {
				  					showLoading(true);
									deleteReceiptApi(removedReceipt, new ApiCallback() {
										
										@Override
										public void onNewNetworkSuccess(int apiId, ApiResponse response) {
	                        				Microlog.Debug("NewReceiptActivity deleteReceipt onNewNetworkSuccess ::::::::::");
						  					showLoading(false);
				                        		receiptRepository.deleteReceipt(removedReceipt);
				                        		// The group is reopened after the reload unless this
				                        		// was its only receipt. For example, deleting the
				                        		// single receipt of a date makes that group vanish,
				                        		// so -1 is passed and nothing is expanded.
				                        		new ReceiptLoadTask().execute(receiptGroups.get(groupPosition).receipts.size() != 1 ? groupPosition : -1);
										}
										
										@Override
										public void onNewNetworkError(int apiId, int code, int serviceCount, String message) {
	                        				Microlog.Debug("NewReceiptActivity deleteReceipt onNewNetworkError ::::::::::");
						  					showLoading(false);
						  					if(chkApiError(code, message)) {
						  						final MessageDialog2 messageDialog = new MessageDialog2(
						  								getResources().getText(R.string.msg_network_notification).toString(),
						  								getResources().getText(R.string.msg_network_notification_detail4).toString());
						  						messageDialog.showAlert(NewReceiptActivity.this, false, getString(R.string.msg_close), new OnClickListener() {

						  						@Override
						  						public void onClick(View v) {
						  							messageDialog.getDialog().dismiss();
						  						}
						  					});
											}
										}
						  				
									});
								}else {
									// Same reload as the server path, with no request. The group
									// size is read before the reload replaces receiptGroups.
									showLoading(true);
									receiptRepository.deleteReceipt(removedReceipt);
			                		new ReceiptLoadTask().execute(receiptGroups.get(groupPosition).receipts.size() != 1 ? groupPosition : -1);
								}
							}
						});
	                }
	                return false;
	            }
	        });
	        
			// Swipe gestures are enabled for both lists.
			receiptListView.setSwipeTouch(true);
			expandableListView.setSwipeTouch(true);
	    }
	    
	    /**
	     * Toggles the receipt in the repository's stamp selection. While any receipt is still
	     * selected the button reads "send", and when the selection becomes empty it reads
	     * "cancel".
	     */
	    private void updateStampButton(Receipt receipt) {
	    	receiptRepository.toggleStampItem(receipt);
	    	
	    	if(receiptRepository.getStampItems().size() > 0) {
	    		btnTwoText01.setText(R.string.str_newreceipt_dialog_btn_stamp_send);
	    	}else {
	    		btnTwoText01.setText(R.string.str_newreceipt_dialog_btn_stamp_cancel);
	    	}
	    }
	    
		/**
		 * Clears only the repository's selection. The per-item stamp flags in the adapters are
		 * reset by the callers.
		 */
		private void resetStampState() {
			receiptRepository.clearStampItems();
		}

		/**
		 * Passes the receipt's full text, amount, event and culture participation fields, and card
		 * name to the detail screen. It differs from openReceiptDetailFromReceipt only in looking
		 * the receipt up by list index.
		 */
		private void openReceiptDetail(int position) {
			Receipt receipt = receiptList.get(position);

			Intent intent = new Intent(this, NewReceiptDetailActivity.class);
			intent.putExtra("receipt_data", receipt.getTransFulltext());
			intent.putExtra("total_amt", receipt.getTotalAmt());
			intent.putExtra("eventDispYn", receipt.getEventDispYn());
			intent.putExtra("eventUrl", receipt.getEventUrl());
			intent.putExtra("eventPartcpYn", receipt.getEventPartcpYn());
			intent.putExtra("evntPartcpStore", receipt.getEvntPartcpStore());
			intent.putExtra("evntPartcpStoreNm", receipt.getEvntPartcpStoreNm());
			intent.putExtra("evntPartcpDate", receipt.getEvntPartcpDate());
			intent.putExtra("evntPartcpYn", receipt.getEvntPartcpYn());
			intent.putExtra("cultPartcpStore", receipt.getCultPartcpStore());
			intent.putExtra("cultPartcpStoreNm", receipt.getCultPartcpStoreNm());
			intent.putExtra("cultPartcpDate", receipt.getCultPartcpDate());
			intent.putExtra("cultPartcpYn", receipt.getCultPartcpYn());
			intent.putExtra("cardNm", receipt.getCardNm());

			startActivityForResult(intent, 2026);
		}

		private void openReceiptDetailFromReceipt(Receipt receipt) {
			Intent intent = new Intent(this, NewReceiptDetailActivity.class);
			intent.putExtra("receipt_data", receipt.getTransFulltext());
			intent.putExtra("total_amt", receipt.getTotalAmt());
			intent.putExtra("eventDispYn", receipt.getEventDispYn());
			intent.putExtra("eventUrl", receipt.getEventUrl());
			intent.putExtra("eventPartcpYn", receipt.getEventPartcpYn());
			intent.putExtra("evntPartcpStore", receipt.getEvntPartcpStore());
			intent.putExtra("evntPartcpStoreNm", receipt.getEvntPartcpStoreNm());
			intent.putExtra("evntPartcpDate", receipt.getEvntPartcpDate());
			intent.putExtra("evntPartcpYn", receipt.getEvntPartcpYn());
			intent.putExtra("cultPartcpStore", receipt.getCultPartcpStore());
			intent.putExtra("cultPartcpStoreNm", receipt.getCultPartcpStoreNm());
			intent.putExtra("cultPartcpDate", receipt.getCultPartcpDate());
			intent.putExtra("cultPartcpYn", receipt.getCultPartcpYn());
			intent.putExtra("cardNm", receipt.getCardNm());

			startActivityForResult(intent, 2026);
		}

		@Override
		protected void handlingPasswordReturn(int serviceCd, int backPress) {

		}

		/**
		 * Request code 2026 comes from the detail screen. RESULT_OK is passed back up and this
		 * screen closes, and any other result reloads the current month.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			Microlog.Debug("devuser onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);

			if (requestCode == 2026) {
				if (resultCode == Activity.RESULT_OK) {
					setResult(RESULT_OK);
					finish();
					return;
				}
				
				showLoading(true);
				new ReceiptLoadTask().execute(-1);
			}
		}

		/**
		 * Handles the stamp button, the day/month switch, restore, and month navigation. The
		 * header buttons share ids across both headers, so each case serves whichever list is
		 * shown.
		 */
		@Override
		public void onClick(View v) {
			String strDate = "";
			int i = 0;
			switch (v.getId()) {
			// First press: enters stamp mode and clears every selection flag in both adapters and
			// in the repository. Later presses: with a selection, ask to confirm and then for the
			// PIN, and with no selection, leave stamp mode.
			case R.id.base_btn_twotext01:
				if (!stampMode) {
					stampMode = !stampMode;
					receiptExpandableAdapter.setStampMode(stampMode);
					receiptListAdapter.setStampMode(stampMode);

					btnTwoText01.setText(R.string.str_newreceipt_dialog_btn_stamp_cancel);

					for (i = 0; i < receiptExpandableAdapter.getGroupCount(); i++) {
						for (int j = 0; j < receiptExpandableAdapter.getChildrenCount(i); j++) {
							receiptExpandableAdapter.getChild(i, j).setbStampBtnClick(false);
						}
					}
					for (i = 0; i < receiptListAdapter.getCount(); i++) {
						receiptListAdapter.getItem(i).setbStampBtnClick(false);
					}
					resetStampState();
					receiptListAdapter.notifyDataSetChanged();
					receiptExpandableAdapter.notifyDataSetChanged();
				} else {
					// Whatever is created or cleared here is replaced by the repository's current
					// selection on the next line.
					if(arrStampClickItems == null)
						arrStampClickItems = new ArrayList<Receipt>();
					else arrStampClickItems.clear();					
					
					arrStampClickItems = receiptRepository.getStampItems();
					
					if(arrStampClickItems.size() > 0 ) {
						int totalAmt = 0;
						for(i = 0; i < arrStampClickItems.size(); i++)
							totalAmt += arrStampClickItems.get(i).getTotalAmtInt();

						// The confirm text is filled with the count and the formatted sum. For
						// example, two selected receipts of 3000 and 2000 give 2 and the formatted
						// value of 5000.
						String msg = String.format(
								getString(R.string.str_newreceipt_dialog_btn_stamp_confirm_popup)
								,arrStampClickItems.size(), AppUtils.formatAmount(totalAmt));
						final MessageDialog2 messageDialog = new MessageDialog2(
								getResources().getText(R.string.msg_network_notification).toString(),
								msg
							);
						messageDialog.showSelect(NewReceiptActivity.this, false, "", null, "", 
								new OnClickListener() {
			            			@Override
			            			public void onClick(View v) {
										messageDialog.getDialog().dismiss();
										final PinDialog pinDialog = new PinDialog(NewReceiptActivity.this);
										pinDialog.setOnConfirmListener( new OnClickListener() {
		
		                    				@Override
		                    				public void onClick(View v) {
		                    					String pinNo = pinDialog.getPin();
		                    					// Only a 4-character PIN is sent. Any other length
		                    					// shows the error view and keeps the dialog open.
		                    					if(pinNo.length() == 4) {
		                    						pinDialog.errorView.setVisibility(View.GONE);
		                    						saveReceiptStamp(pinNo);
		                    						pinDialog.dismiss();
		                    					}else {
		                    						pinDialog.errorView.setVisibility(View.VISIBLE);
		                    					}
		                    				}
		                    			});
										pinDialog.show();
										}
									});
					}
					else {
						stampMode = !stampMode;
						receiptExpandableAdapter.setStampMode(stampMode);
						receiptListAdapter.setStampMode(stampMode);
						
						resetStampState();
						
						btnTwoText01.setText(R.string.str_newreceipt_dialog_btn_stamp_check);
						receiptListAdapter.notifyDataSetChanged();
						receiptExpandableAdapter.notifyDataSetChanged();
					}
				}
				break;

			case R.id.base_btn_twotext02:
				// Switches which of the two lists is visible. Any open swipe menu on the list
				// being hidden is closed first.
				if (!isMonthMode) { 
					isMonthMode = true;
					receiptListView.closeOpenedMenu();
					receiptListView.setVisibility(View.GONE);
					expandableListView.setVisibility(View.VISIBLE);
					btnTwoText02.setText(R.string.str_newreceipt_dialog_btn_month_mode);
				} else {
					isMonthMode = false;
					expandableListView.closeOpenedMenu();
					expandableListView.setVisibility(View.GONE);
					receiptListView.setVisibility(View.VISIBLE);
					btnTwoText02.setText(R.string.str_newreceipt_dialog_btn_day_mode);
				}
				break;
				
			// Groups are collapsed before the restore so that stale expansion positions do not
			// carry over. The dialog's selected months replace the queue, and the loop starts with
			// a MSG_RESTORE_LOAD message posted to the handler.
			case R.id.newreceipt_btn_restore:
				if(isMonthMode) {
					for (i = 0; i < receiptExpandableAdapter.getGroupCount(); i++) {
						expandableListView.collapseGroup(i);
					}
				}
				if(receiptRestoreDialog != null) {
					receiptRestoreDialog.dismiss();
				}
				receiptRestoreDialog = new ReceiptRestoreDialog(this);
				receiptRestoreDialog.setOnRestoreSelectListener(new ReceiptRestoreDialog.RestoreSelectListener() {
					
					@Override
					public void onSelected(ArrayList<String> monthList) {
						restoreMonthList.clear();
						restoreMonthList.addAll(monthList);
						messageHandler.sendEmptyMessageDelayed(MSG_RESTORE_LOAD, 10);
					}
				});
				receiptRestoreDialog.show();
				break;

			case R.id.newreceipt_btn_before:
				// Steps back one month only while the offset is above -2. For example, at -2 the
				// press does nothing, and at -1 it moves to -2 and reloads.
				if (-2 < monthOffset) {
					showLoading(true);
					
					if(isMonthMode) {
						for (i = 0; i < receiptExpandableAdapter.getGroupCount(); i++) {
							expandableListView.collapseGroup(i);
						}
					}
					monthOffset--;
					strDate = AppUtils.getDateString("yyyy년 MM월", 0, monthOffset, 0, 0, 0);
					expDateText.setText(strDate);
					listDateText.setText(strDate);
					new ReceiptLoadTask().execute(-1);
				}

				break;

			case R.id.newreceipt_btn_next:

				// Steps forward one month only while the offset is negative, so offset 0 is the
				// newest month reachable.
				if (monthOffset < 0) {
					showLoading(true);
					
					if(isMonthMode) {
						for (i = 0; i < receiptExpandableAdapter.getGroupCount(); i++) {
							expandableListView.collapseGroup(i);
						}
					}
					monthOffset++;
					strDate = AppUtils.getDateString("yyyy년 MM월", 0, monthOffset, 0, 0, 0);
					expDateText.setText(strDate);
					listDateText.setText(strDate);
					new ReceiptLoadTask().execute(-1);
				}

				break;

			default:
				break;

			}
		}
		
	    /**
	     * Runs the restore loop on the main thread. Each network callback posts the next step here
	     * instead of calling the next request directly.
	     */
	    @SuppressLint("HandlerLeak")
		Handler messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_FIRST_LOAD:
				case MSG_RESTORE_LOAD:
					// Starting a run resets restoreCount. FIRST_LOAD uses getRestoreList and
					// RESTORE_LOAD uses getAllRestoreList, each beginning with the head of the
					// month queue.
					showLoading(true);
					restoreCount = 0;
					if(msg.what == MSG_FIRST_LOAD)
						getRestoreList(restoreMonthList.get(0));
					else
						getAllRestoreList(restoreMonthList.get(0));
					break;
				
				// Next page or next month: the callbacks have already advanced restoreOffset or
				// dropped the finished month, so requesting the head again is enough.
				case MSG_NEXT_PAGE:
					getRestoreList(restoreMonthList.get(0));
					break;
					
				case MSG_RESTORE_PAGE:
					getAllRestoreList(restoreMonthList.get(0));
					break;
					
				// The restore loop has finished. When the server asked for the mobile receipt row,
				// it is shown and getMobileReceipt turns off loading. Otherwise loading ends here.
				case MSG_RESTORE_DONE:
				case MSG_DONE:
					if("Y".equals(agreeBtDspYn.toUpperCase())) {
						listMobileLayout.setVisibility(View.VISIBLE);
						expMobileLayout.setVisibility(View.VISIBLE);
						listMobileInfoText.setText(agreeBtText);
						expMobileInfoText.setText(agreeBtText);
						listMarginView.setVisibility(View.GONE);
						expMarginView.setVisibility(View.GONE);
						getMobileReceipt();
					}else {
						showLoading(false);
						listMobileLayout.setVisibility(View.GONE);
						expMobileLayout.setVisibility(View.GONE);
						listMarginView.setVisibility(View.VISIBLE);
						expMarginView.setVisibility(View.VISIBLE);
					}
					
					// After a user-started restore, the month is reloaded only once the success
					// dialog is closed. After a startup restore it is reloaded at once.
					if(msg.what == MSG_RESTORE_DONE) {
						final MessageDialog2 messageDialog = new MessageDialog2(
								getResources().getText(R.string.msg_network_notification).toString(),
								getResources().getText(R.string.str_receipt_restore_success).toString()
								);
						messageDialog.showAlert(NewReceiptActivity.this, false, getString(R.string.msg_close), new OnClickListener() {

							@Override
							public void onClick(View v) {
								messageDialog.getDialog().dismiss();
								new ReceiptLoadTask().execute(-1);
							}
						});
					}else {
						new ReceiptLoadTask().execute(-1);
					}
					break;

				// Error path from both loops: any months still queued are dropped, the cursor is
				// reset, and the screen shows whatever the store already holds.
				case MSG_CLEAR:
					restoreMonthList.clear();
					restoreOffset = 0;
					
					new ReceiptLoadTask().execute(-1);
					break;
				}
			}
		};
		
		/**
		 * Splits receiptList into consecutive runs of equal getSysDate values, keeping the
		 * existing order. Only neighbouring receipts are compared, so dates A, A, B, A give three
		 * groups of 2, 1 and 1. An empty list gives no groups.
		 */
		private ArrayList<ReceiptGroup> groupReceiptsByDate() {
			ArrayList<ReceiptGroup> groups = new ArrayList<ReceiptGroup>();
			ReceiptGroup tempReceiptGroup = null;
			if (receiptList.size() > 0) {
				for (int i = 0; i < receiptList.size(); i++) {
					if (i == 0) {
						tempReceiptGroup = new ReceiptGroup(receiptList.get(i).getSysDate());
					} else if (!receiptList.get(i - 1).getSysDate().equals(receiptList.get(i).getSysDate())) {
						groups.add(tempReceiptGroup);
						tempReceiptGroup = new ReceiptGroup(receiptList.get(i).getSysDate());
					}
					// Empty amounts add nothing to the group total, but the receipt still joins
					// the group.
					if (!TextUtils.isEmpty(receiptList.get(i).getTotalAmt()))
						tempReceiptGroup.totalAmt += Integer.parseInt(receiptList.get(i).getTotalAmt());
					tempReceiptGroup.receipts.add(receiptList.get(i));
				}
				// The last run is never closed inside the loop, so it is added after it.
				groups.add(tempReceiptGroup);
			}
			return groups;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
			Microlog.Debug("onItemClick :::::: position=" + position);
			if (stampMode) {	// 스탬프 모드 전환 여부
				// 헤더 영역 클릭은 무시
				if (position < 1)
					return;
				// The eligibility rules are the same as in onChildClick: both participation flags
				// "Y" blocks selection, and a negative amount is ignored.
				Receipt receipt = receiptList.get(position - 1);
				if ("Y".equals(receipt.getEvntPartcpYn().toUpperCase()) && "Y".equals(receipt.getCultPartcpYn().toUpperCase()))
					return;
				if (receipt.getTotalAmtInt() >= 0) {
					receiptListAdapter.getItem(position - 1).setbStampBtnClick(
							!receiptListAdapter.getItem(position - 1).isbStampBtnClick());
					updateStampButton(receiptList.get(position - 1));
					receiptExpandableAdapter.syncStampItem(receiptListAdapter.getItem(position - 1));
					receiptListAdapter.notifyDataSetChanged();
					receiptExpandableAdapter.notifyDataSetChanged();
				}
			} else {
				if (position > 0)
					openReceiptDetail(position - 1);
			}
		}
	    
		/**
		 * Reloads the current month from the store off the main thread and publishes it on the
		 * main thread. The single parameter is the group index to expand after loading, or -1 for
		 * none.
		 */
		class ReceiptLoadTask extends AsyncTask<Integer, Void, Void> {
			/**
			 * Kept from doInBackground so that onPostExecute can expand that group once the new
			 * groups are in the adapter.
			 */
			int requestedPosition = -1;

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Void doInBackground(Integer... params) {
				requestedPosition = params[0];
				// The store is read by month in yyyy-MM form, built from monthOffset as it is when
				// the task runs.
				String receiptMonth = AppUtils.getDateString("yyyy-MM", 0, monthOffset, 0, 0, 0);
				Microlog.Debug("ParseReceiptAsync :::::: receiptMonth=" + receiptMonth);
				
				// The whole list is replaced, so a deletion that only edited the old list in place
				// is overwritten by the store's contents.
				receiptList = receiptRepository.getReceiptList(receiptMonth);
		        
		        Microlog.Debug("ParseReceiptAsync :::::: receiptList=" + receiptList.size());
		        totalAmount = 0;
		        
		        if(receiptList.size() > 0)
		        	Microlog.Debug("ParseReceiptAsync :::::: Receipt toString=" + receiptList.get(0).toString());
		        
		        // The groups are built from the list that was just loaded, and both fields are
		        // then handed to the adapters in onPostExecute.
		        receiptGroups = groupReceiptsByDate();
		        
				for(Receipt receipt : receiptList) {
					// Empty amounts are skipped here. groupReceiptsByDate, called just before,
					// skips them the same way.
					if(!TextUtils.isEmpty(receipt.getTotalAmt())) {
						totalAmount += Integer.parseInt(receipt.getTotalAmt());
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				Microlog.Debug("onPostExecute");
				listAmtText.setText(AppUtils.formatAmount(totalAmount));
                expAmtText.setText(AppUtils.formatAmount(totalAmount));
				receiptListAdapter.setReceiptList(receiptList);
				receiptListAdapter.notifyDataSetChanged();
				receiptExpandableAdapter.setGroupList(receiptGroups);
				receiptExpandableAdapter.notifyDataSetChanged();
				
				// The index is read against the freshly set groups. Passing -1 leaves every group
				// collapsed.
				if (requestedPosition != -1)
					expandableListView.expandGroup(requestedPosition);

				showLoading(false);
			}
		}
		
		/**
		 * Fetches one page of the given display-format month using type "02" and inserts its
		 * non-blank receipts into the store. It then drops the month when the page is short and
		 * posts MSG_NEXT_PAGE or MSG_DONE. The range sent is restoreOffset to
		 * restoreOffset+pageSize, for example "0" and "100", then "100" and "200".
		 */
		private void getRestoreList(final String date) {
			Microlog.Debug("getRestoreListApi start ::::::");
			
			// A month text that cannot be parsed becomes an empty inquiry month.
			String strInquiryMonth = toYearMonth(date);
			
			ApiRequest request = new ApiRequest(this);
			request.setRequest(111, RequestBuilder.getInstance(this).getTransactionList(strInquiryMonth, strInquiryMonth
					, restoreOffset + "" , (restoreOffset + pageSize) + "", "02"));
			request.execute(new ApiCallback() {

				@Override
				public void onNewNetworkSuccess(int apiId, ApiResponse response) {
    				Microlog.Debug("getRestoreListApi onNewNetworkSuccess ::::::::::");
					if(response != null) {
						TagFilterSS011Handler handler = (TagFilterSS011Handler) response;
						// restoreCount first adds every record and then subtracts the skipped
						// ones, so it ends up counting only inserted receipts.
						restoreCount += handler.getReceiptList().size();
						
						// 모바일 영수증 동의 버튼 표시 여부
						agreeBtDspYn = handler.getReceiptAgreeBtDspYn();
						// Each page overwrites the mobile receipt flags, so the values from the
						// last page are the ones the DONE handler uses.
						agreeBtText = handler.getReceiptAgreeBtTxt();
						
						for(Receipt receipt : handler.getReceiptList()) {
							// Spaces are removed before the emptiness test, so text made only of
							// spaces is skipped like null.
							String trans = receipt.getTransFulltext() != null ? receipt.getTransFulltext().replace(" ", "") : "";
							if(receipt.getTransFulltext() == null || "".equals(trans)) {
								restoreCount--;
								continue;
							}
							receiptRepository.insertReceipt(receipt, "", receipt.getTransFulltext());
						}
						
						// A full page means there may be more. For example, 250 records take
						// offsets 0, 100 and 200, and the 50-record page ends the month. Exactly
						// 100 records take one more request that returns 0.
						if(handler.getReceiptList().size() >= pageSize) {
							restoreOffset += pageSize;
						}else {
							restoreMonthList.remove(date);
							restoreOffset = 0;
						}
					}else {
						// A null response is handled like a final page: the month is dropped and
						// the cursor reset.
						restoreMonthList.remove(date);
						restoreOffset = 0;
					}
					
					// Posts the next step instead of recursing, so the chain continues from the
					// handler until the queue is empty.
					if(restoreMonthList.size() > 0) {
						messageHandler.sendEmptyMessageDelayed(MSG_NEXT_PAGE, 10);
					}else {
						messageHandler.sendEmptyMessageDelayed(MSG_DONE, 10);
					}
				}

				@Override
				public void onNewNetworkError(int apiId, int code, int serviceCount, String message) {
  					// Loading is turned off on any failure. The queue is cleared and the month
  					// reloaded only when chkApiError returns true, and in that case an error
  					// notice is shown as well.
  					showLoading(false);
    				Microlog.Debug("getRestoreListApi onNewNetworkError ::::::::::");
  					if(chkApiError(code, message)) {
						messageHandler.sendEmptyMessageDelayed(MSG_CLEAR, 10);
  						final MessageDialog2 messageDialog = new MessageDialog2(
  								getResources().getText(R.string.msg_network_notification).toString(),
  								getResources().getText(R.string.msg_network_notification_detail4).toString());
  						messageDialog.showAlert(NewReceiptActivity.this, false, getString(R.string.msg_close), new OnClickListener() {

  						@Override
  						public void onClick(View v) {
  							messageDialog.getDialog().dismiss();
  						}
  					});
					}
				}
			});
		}
		
		/**
		 * The same paging as getRestoreList, but with type "01". It ignores the mobile receipt
		 * flags and posts the RESTORE_* codes, so its end shows the restore success dialog.
		 */
		private void getAllRestoreList(final String date) {
			Microlog.Debug("getAllRestoreListApi start ::::::");

			String strInquiryMonth = toYearMonth(date);
			
			ApiRequest request = new ApiRequest(this);
			request.setRequest(111, RequestBuilder.getInstance(this).getTransactionList(strInquiryMonth, strInquiryMonth
					, restoreOffset + "" , (restoreOffset + pageSize) + "", "01"));
			request.execute(new ApiCallback() {

				@Override
				public void onNewNetworkSuccess(int apiId, ApiResponse response) {
    				Microlog.Debug("getAllRestoreListApi onNewNetworkSuccess ::::::::::");
					if(response != null) {
						TagFilterSS011Handler handler = (TagFilterSS011Handler) response;
						restoreCount += handler.getReceiptList().size();
						
						for(Receipt receipt : handler.getReceiptList()) {
							String trans = receipt.getTransFulltext() != null ? receipt.getTransFulltext().replace(" ", "") : "";
							if(receipt.getTransFulltext() == null || "".equals(trans)) {
								restoreCount--;
								continue;
							}
							receiptRepository.insertReceipt(receipt, "", receipt.getTransFulltext());
						}
						if(handler.getReceiptList().size() >= pageSize) {
							restoreOffset += pageSize;
						}else {
							restoreMonthList.remove(date);
							restoreOffset = 0;
						}
					}else {
						restoreMonthList.remove(date);
						restoreOffset = 0;
					}
					
					if(restoreMonthList.size() > 0) {
						messageHandler.sendEmptyMessageDelayed(MSG_RESTORE_PAGE, 10);
					}else {
						messageHandler.sendEmptyMessageDelayed(MSG_RESTORE_DONE, 10);
					}
				}

				@Override
				public void onNewNetworkError(int apiId, int code, int serviceCount, String message) {
					showLoading(false);
    				Microlog.Debug("getRestoreListApi onNewNetworkError ::::::::::");
  					if(chkApiError(code, message)) {
						messageHandler.sendEmptyMessageDelayed(MSG_CLEAR, 10);
  						final MessageDialog2 messageDialog = new MessageDialog2(
  								getResources().getText(R.string.msg_network_notification).toString(),
  								getResources().getText(R.string.msg_network_notification_detail4).toString());
  						messageDialog.showAlert(NewReceiptActivity.this, false, getString(R.string.msg_close), new OnClickListener() {

  						@Override
  						public void onClick(View v) {
  							messageDialog.getDialog().dismiss();
  						}
  					});
					}
				}
			});
		}
		
		/**
		 * Turns a display month such as "yyyy년 MM월" into six digits, year then month. Parsing and
		 * formatting both use Asia/Seoul, so the zone cannot move the month. A parse failure
		 * returns "".
		 */
		private String toYearMonth(String orgDate) {
			// 한국타임존
			SimpleDateFormat disp = new SimpleDateFormat("yyyy년 MM월");
			disp.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
			
			Date date = new Date();

			try {
				date = disp.parse(orgDate);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}

			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
			sdf.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
			return sdf.format(date);
		}

		/**
		 * Identifies the receipt to the server by transaction, sale date, POS, store number and
		 * group kind. The caller's callback decides what happens afterwards.
		 */
		private void deleteReceiptApi(final Receipt receipt, ApiCallback callback) {
			ApiRequest request = new ApiRequest(this);
			request.setRequest(461
					, RequestBuilder.getInstance(this).deleteReceipt(receipt.getTranNo(), receipt.getSaleDate(), 
							receipt.getPosNo(), receipt.getStoreNo(), receipt.getGroupKind())
			);
			request.execute(callback);
		}
		
		/**
		 * Reads the server's mobile receipt setting into both switches and into the user data. The
		 * listeners are detached for the whole request so that these setChecked calls do not count
		 * as toggles, and both callbacks attach them again.
		 */
		private void getMobileReceipt() {
			expMobileSwitch.setOnCheckedChangeListener(null);
			listMobileSwitch.setOnCheckedChangeListener(null);
			
    		ApiRequest request = new ApiRequest(this);
			request.setRequest(457
					, RequestBuilder.getInstance(this).getMobileReceipt(getUserDataMgr().getUserId())
			);
			request.execute(new ApiCallback() {

				@Override
				public void onNewNetworkSuccess(int apiId, ApiResponse response) {
					Microlog.Debug("getMobileReceipt onNewNetworkSuccess ::::::::::");
					showLoading(false);
					if(response != null) {
						TagFilterSS357Handler handler = (TagFilterSS357Handler) response;
						final String returnCode = handler.getResultCode();
						final String agreeFlag = handler.agreeFlag;
						// Cached for mobileSwitchListener, which uses these values to block
						// turning the switch off.
						employeeYn = handler.empYn;
						employeeNotiText = handler.empNotiText;
						
						Microlog.Debug("getMobileReceipt:::::::::: returnCode=" + returnCode);
						Microlog.Debug("getMobileReceipt:::::::::: agreeFlag=" + agreeFlag);
						
						// Employee status forces the switch on whatever agreeFlag says. Otherwise
						// agreeFlag "Y", ignoring case, means on, and anything else means off.
						if (!TextUtils.isEmpty(employeeYn) && "Y".equals(employeeYn)) {
							expMobileSwitch.setChecked(true);
							listMobileSwitch.setChecked(true);
							getUserDataMgr().setMobileReceiptYn("Y");
						} else if("Y".equals(agreeFlag.toUpperCase())) {
							expMobileSwitch.setChecked(true);
							listMobileSwitch.setChecked(true);
							getUserDataMgr().setMobileReceiptYn("Y");
						}else {
							expMobileSwitch.setChecked(false);
							listMobileSwitch.setChecked(false);
							getUserDataMgr().setMobileReceiptYn("N");
						}
					}
					expMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
					listMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
				}

				@Override
				public void onNewNetworkError(int apiId, int code, int serviceCount, String message) {
					Microlog.Debug("getMobileReceipt onNewNetworkError :::::::::: errorCd=" + code);
  					showLoading(false);
					if(chkApiError(code, message)) {
						final MessageDialog2 messageDialog = new MessageDialog2(
								getResources().getText(R.string.msg_network_notification).toString(),
								getResources().getText(R.string.msg_network_notification_detail4).toString());
						messageDialog.showAlert(NewReceiptActivity.this, false, getString(R.string.msg_close), new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								messageDialog.getDialog().dismiss();
							}
						});
					}
					expMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
					listMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
				}
			});
		}
		
		/**
		 * Saves the on or off choice and sets both switches from the agreeFlag the server returns,
		 * so the switches show the server's result rather than the user's tap.
		 */
		private void sendMobileReceipt(final String saveYN) {
			final String userId = getUserDataMgr().getUserId();
    		ApiRequest request = new ApiRequest(this);
			request.setRequest(458
					, RequestBuilder.getInstance(this).setMobileReceipt(userId, saveYN, "receiptView")
			);
			request.execute(new ApiCallback() {

				@Override
				public void onNewNetworkSuccess(int apiId, ApiResponse response) {
					Microlog.Debug("sendMobileReceipt onNewNetworkSuccess ::::::::::");
					showLoading(false);
					if(response != null) {
						TagFilterSS357Handler handler = (TagFilterSS357Handler) response;
						String returnCode = handler.getResultCode();
						String agreeFlag = handler.agreeFlag;
						
						Microlog.Debug("sendMobileReceipt:::::::::: returnCode=" + returnCode);
						Microlog.Debug("sendMobileReceipt:::::::::: agreeFlag=" + agreeFlag);
						
						// When the setting is on, a message is shown that comes from the menu
						// configuration, or from a string resource when that is empty. After it,
						// the app settings offer appears if isAppSettingPopupShown, read before
						// the dialog opened, is false.
						if("Y".equals(agreeFlag.toUpperCase())) {
							expMobileSwitch.setChecked(true);
							listMobileSwitch.setChecked(true);
							getUserDataMgr().setMobileReceiptYn("Y");
							
							// 앱설정 팝업 노출 여부 확인
							final boolean alreadyEnabled = getUserDataMgr().isAppSettingPopupShown();
							
							String strMsg = AppUtils.getSwitchOnMessage(getApplicationContext(),"AppMenuNm");
							if(TextUtils.isEmpty(strMsg))
								strMsg = getResources().getText(R.string.msg_mobile_receipt_switch_on).toString();

							final MessageDialog2 messageDialog = new MessageDialog2(
									getResources().getText(R.string.msg_network_notification).toString(),
									strMsg);
							messageDialog.showAlert(NewReceiptActivity.this, false, getString(R.string.msg_close), new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									messageDialog.getDialog().dismiss();
									// The offer lets the user open the system app details settings
									// or cancel. If no activity can handle the intent, the
									// exception is swallowed.
									if(!alreadyEnabled) {
										final ConfirmDialog2 confirmDialog = new ConfirmDialog2(NewReceiptActivity.this, true);
										String strAppSettingMsg = AppUtils.getAppSettingMessage(getApplicationContext(),"AppMenuNm");
										if(TextUtils.isEmpty(strAppSettingMsg))
											strAppSettingMsg = getResources().getText(R.string.msg_mobile_receipt_first_on_off).toString();
										
										confirmDialog.setContent(strAppSettingMsg
												, getResources().getString(R.string.dialog_btn_cancel)
												, new OnClickListener() {
													
													@Override
													public void onClick(View v) {
														confirmDialog.dismiss();
													}
												}
												, getResources().getString(R.string.str_alarm_setting)
												, new OnClickListener() {
													
													@Override
													public void onClick(View v) {
														confirmDialog.dismiss();
														try {
															Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
															intent.setData(Uri.parse("package:" + getPackageName()));
															startActivity(intent);
														} catch (ActivityNotFoundException e) {}
													}
												}
												);
										confirmDialog.show();
									}
								}
							});
						}else {
							getUserDataMgr().setMobileReceiptYn("N");
							expMobileSwitch.setChecked(false);
							listMobileSwitch.setChecked(false);
						}
					}
					expMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
					listMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
				}

				@Override
				public void onNewNetworkError(int apiId, int code, int serviceCount, String message) {
					Microlog.Debug("sendMobileReceipt onNewNetworkError :::::::::: errorCd=" + code);
  					showLoading(false);
					if(chkApiError(code, message)) {
						final MessageDialog2 messageDialog = new MessageDialog2(
								getResources().getText(R.string.msg_network_notification).toString(),
								getResources().getText(R.string.msg_network_notification_detail4).toString());
						messageDialog.showAlert(NewReceiptActivity.this, false, getString(R.string.msg_close), new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								messageDialog.getDialog().dismiss();
							}
						});
					}
					expMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
					listMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
				}
			});
		}
		
		/**
		 * Started by a user toggle. The listeners are detached at once and are attached again in
		 * the network callbacks or in the cancel branch below.
		 */
		private void toggleMobileReceipt() {
			expMobileSwitch.setOnCheckedChangeListener(null);
			listMobileSwitch.setOnCheckedChangeListener(null);
			
			// Reads the switch in the header of the list now shown. The flat list carries the exp*
			// header, so the flat view reads expMobileSwitch.
			boolean isChecked = false;
			if(!isMonthMode) {
				isChecked = expMobileSwitch.isChecked();
			}else {
				isChecked = listMobileSwitch.isChecked();
			}
			
			// Loading starts before the off confirmation, and both confirm and cancel end it:
			// through sendMobileReceipt or directly.
			showLoading(true);
			if(isChecked) {
				sendMobileReceipt("Y");
			}else {
				String strMsg = AppUtils.getSwitchOffMessage(getApplicationContext(), "AppMenuNm");
				if(TextUtils.isEmpty(strMsg)) 
					strMsg = getResources().getText(R.string.msg_mobile_receipt_switch_off).toString();
				final MessageDialog2 messageDialog = new MessageDialog2(
						getResources().getText(R.string.msg_network_notification).toString(),
						strMsg);
				messageDialog.showConfirm(NewReceiptActivity.this, true, getString(R.string.msg_close), new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						sendMobileReceipt("N");
						messageDialog.getDialog().dismiss();
					}
				}, new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Cancelling the switch-off puts both switches back on while the listeners
						// are still detached, and then attaches them.
						expMobileSwitch.setChecked(true);
						listMobileSwitch.setChecked(true);
						expMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
						listMobileSwitch.setOnCheckedChangeListener(mobileSwitchListener);
						messageDialog.getDialog().dismiss();
						showLoading(false);
					}
				});
			}
		}
		
		/**
		 * Submits the selected receipts with the 4-digit PIN. On success it leaves stamp mode and
		 * runs the three-month restore loop again to refresh the store. On failure it shows the
		 * server's message.
		 */
		private void saveReceiptStamp(String pinNumber) {
			showLoading(true);
			
			Microlog.Debug("saveReceiptStamp start ::::::");

			// An empty selection ends the call without sending anything.
			if(arrStampClickItems.size() < 1) {
				Microlog.Debug("saveReceiptStamp::arrStampClickItems no data");
				showLoading(false);
				return;
			}
			
			String tranList = null;
			// Builds a body of the form {"data":[{saleDate, storeNo, posNo, tranNo, storeCd},
			// ...]} with one object for each selected receipt.
			JSONObject args = new JSONObject();
			try {
				JSONArray orders = new JSONArray();
				for(int i = 0; i < arrStampClickItems.size(); i++) {
					JSONObject storeObject = new JSONObject();
					storeObject.put("saleDate", arrStampClickItems.get(i).getSaleDate());
					storeObject.put("storeNo", arrStampClickItems.get(i).getStoreNo());
					storeObject.put("posNo", arrStampClickItems.get(i).getPosNo());
					storeObject.put("tranNo", arrStampClickItems.get(i).getTranNo());
					// storeCd comes from the first store whose number matches the receipt's. When
					// no store matches, the key is left out of that object.
					for(int j = 0; j < getStoreManagerStatic().getStoreList().size(); j++) {
						if(getStoreManagerStatic().getStoreList().get(j).getStoreNo().equals(arrStampClickItems.get(i).getStoreNo())) {
							storeObject.put("storeCd", getStoreManagerStatic().getStoreList().get(j).getStoreCd() );
							break;
						}
					}
					orders.put(storeObject);
				}
				args.put("data", orders);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			tranList = args.toString();
			Microlog.Debug("saveReceiptStamp receiptList = " + tranList);

			ApiRequest request = new ApiRequest(this);
			request.setRequest(475
					, RequestBuilder.getInstance(this).saveReceiptStamp(tranList, pinNumber)
					);
			request.execute(new ApiCallback() {

				@Override
				public void onNewNetworkSuccess(int apiId, ApiResponse response) {
					showLoading(false, false);
    				Microlog.Debug("saveReceiptStamp onNewNetworkSuccess ::::::::::");

					if(response != null) {
						if(isMonthMode) {
				            for(int i = 0; i < receiptExpandableAdapter.getGroupCount(); i++) {
				            	expandableListView.collapseGroup(i);
				            }
						}
						// The queue is refilled with the same three months as at startup, built
						// with offsets 0, -1 and -2, so getRestoreList can repeat the startup
						// restore and then reload through MSG_DONE.
						if (restoreMonthList == null)
							restoreMonthList = new ArrayList<String>();
						restoreMonthList.clear();
						restoreMonthList.add(AppUtils.getDateString("yyyy년 MM월", 0, 0, 0, 0, 0));
						restoreMonthList.add(AppUtils.getDateString("yyyy년 MM월", 0, -1, 0, 0, 0));
						restoreMonthList.add(AppUtils.getDateString("yyyy년 MM월", 0, -2, 0, 0, 0));
						// stampMode is flipped, not set to false; it is true here because sending
						// is only reachable from stamp mode. The repository selection is cleared
						// and the button label reset.
						stampMode = !stampMode;
						receiptExpandableAdapter.setStampMode(stampMode);
						receiptListAdapter.setStampMode(stampMode);
						resetStampState();
						btnTwoText01.setText(R.string.str_newreceipt_dialog_btn_stamp_check);
						
						getRestoreList(restoreMonthList.get(0));
					}
				}

				@Override
				public void onNewNetworkError(int apiId, int code, int serviceCount, String message) {
					Microlog.Debug("saveReceiptStamp onNewNetworkError ::::::::::");
					showLoading(false, false);
					// The failure message from the server is shown as is, in a dialog with only an
					// OK button. Stamp mode and the selection are kept so the user can try again.
					final ConfirmDialog2 confirmDialog = new ConfirmDialog2(NewReceiptActivity.this, false);
					confirmDialog.setContent(message
							, getResources().getString(R.string.ok)
							, new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									confirmDialog.dismiss();
								}
							}
							, "", null
							);
					confirmDialog.show();
				}
			});
		}
}
