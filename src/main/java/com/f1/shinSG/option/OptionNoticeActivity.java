/*
 * Builds a merged list of notices and events by paging both feeds from the server into a local
 * store, then showing the stored rows newest first. onCreate starts a chain of requests coded 106,
 * which use notice-list parameters and store ids prefixed "N". handlingSequence pages through 106
 * until that feed is done, then starts 107, which uses event-list parameters and prefixes ids with
 * "E", and pages through it the same way. Each response row is deleted, saved, or stops that
 * feed's paging. The list is rebuilt from noticeStore only after both done flags are set.
 */
package com.F1.ShinSG.option;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.F1.ShinSG.ActivityGroupActivity;
import com.F1.ShinSG.R;
import com.F1.ShinSG.db.LoginDataSource;
import com.F1.ShinSG.db.record.NoticeRecord;
import com.F1.ShinSG.renew.model.NoticeItem;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OptionNoticeActivity extends IActivityCommon  {
	
	public ActivityGroupActivity activityGroup = null;
	/**
	 * Static reference assigned in onCreate to the most recently created instance; it is not
	 * cleared anywhere in this class.
	 */
	public static OptionNoticeActivity instance;
    /**
     * eventPageStart/End bound the 106 requests and noticePageStart/End bound the 107 requests.
     * The first page is rows 1 to 10, the next is 11 to 20, and so on.
     */
    private int eventPageStart;
    private int eventPageEnd;
    private int noticePageStart;
    private int noticePageEnd;
    /**
     * Each flag is set when its feed returns fewer than pageSize rows or reaches an "I" row that
     * is already stored. Both start false and are never reset here, so the chain runs once per
     * activity.
     */
    private boolean noticeLoadDone;
    private boolean eventLoadDone;
    /**
     * Counted up for each saved row created within the last week. refreshView replaces it with the
     * number of stored rows whose check_yn is "N", but only when the list is non-empty.
     */
    private int newCount;
    
	/**
	 * Backing list shared with the adapter; loadItemsFromDb appends to it, so notifyDataSetChanged
	 * in refreshView makes the new rows visible.
	 */
	private ArrayList<NoticeItem> items = null;
	private NoticeAdapter adapter = null;
	private ListView listView = null;
	private View noDataLayout = null;

	private LoginDataSource noticeStore = null;
	
	/**
	 * Rows per request, and also the value the load methods compare pageStart against to tell a
	 * first page from a follow-up.
	 */
	private final int pageSize = 10;
	
	/**새 소식 보기 리스너*/
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    		String noticeId  = items.get(position).getNoticeId();
    		// 아이템이 가지고 있는 이벤트 고유번호를 임시 컬럼에 등록한다.
			if(noticeId != null && !"".equals(noticeId)) {
				noticeStore.put("notice_id", noticeId);
   				// 체크여부를 Y로 표시한다.
				adapter.setCheckYn(position, "Y");
   			}
		}
	};
	
	/**
	 * 일주일안에 들어오는 공지 확인한다. 
	 */
	private boolean isWithinWeek(String createDate) {
		// Expects "yyyy-MM-dd HH:mm:ss". A string that fails to parse is logged and counts as not
		// recent.
		SimpleDateFormat sdf = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		try {
			Date date = sdf.parse(createDate);
			// 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week. A create date in the future gives
			// a negative difference, so it also counts as within the week.
			long gap = 604800000; //일주일 뺀다용.
			long nowDate = System.currentTimeMillis();
			
			if( nowDate - date.getTime() < gap) {
				return true;
			}
			
		} catch (ParseException e) {
			Microlog.Error(e.getMessage());
		}
		
		return false;
	}
	
	/**이벤트/공지사항 삭제*/
	private void removeNotice(String noticeId) {
		noticeStore.delete("notice_id", noticeId);
	}
	
	/**새소식 개수 리턴*/
	private int getNewCount() {
		// Counts stored rows still flagged check_yn "N", the value saveNotice writes on every
		// save.
		return noticeStore.getCount("check_yn", "N");
	}
	
	/**
	 * 처음부터 이벤트를 가져온다. 
	 */
	private void loadNoticeFirstPage() {
		// Passing pageSize signals a first page to loadNoticePage, which sends a 107 request with
		// event-list parameters.
		loadNoticePage(pageSize);
	}
	
	/**
	 * 처음부터 공지사항을 가져온다. 
	 */
	private void loadEventFirstPage() {
		// Same first-page signal for loadEventPage, which sends a 106 request with notice-list
		// parameters; onCreate starts the chain here.
		loadEventPage(pageSize);
	}

	/**이벤트/공지사항 여부 확인*/
	private boolean hasNotice(String noticeId) {
		return noticeStore.exists("notice_id", noticeId);
	}
	
	private void loadNoticePage(int pageStart) {
		showLoading(true, false);

		// A pageStart equal to pageSize resets the range to 1..10. Any other value becomes the
		// next start and the end grows by pageSize, so a follow-up call with 11 gives 11..20.
		if (pageStart == pageSize) {
			noticePageStart = 1;
			noticePageEnd = pageSize;
		} else {
			noticePageStart = pageStart;
			noticePageEnd += pageSize;
		}

		// The reply arrives in handlingSequence under code 107.
		addNetTask(107, mNetOperator.getEventListParams(String.valueOf(noticePageStart), String.valueOf(noticePageEnd)));
		startNetTask();
	}
	
	private void loadEventPage(int pageStart) {
		showLoading(true, false);

		if (pageStart == pageSize) {
			eventPageStart = 1;
			eventPageEnd = pageSize;
		} else {
			eventPageStart = pageStart;
			eventPageEnd += pageSize;
		}

		// The reply arrives in handlingSequence under code 106.
		addNetTask(106, mNetOperator.getNoticeListParams(String.valueOf(eventPageStart), String.valueOf(eventPageEnd)));
		startNetTask();
	}
	
	/**이벤트/공지사항 저장*/
	private void saveNotice(String noticeId, String storeNo, String storeName, 
			String title, String contents, String openDate, String closeDate, 
			String createDate, String noticeType) {
        // Every save resets check_yn to "N". Existing ids are updated in place and new ones
        // inserted, so each id appears once in the store.
        Map<String, String> values = new HashMap<String, String>();
        values.put("notice_id", noticeId);
        values.put("store_no", storeNo);
        values.put("store_name", storeName);
        values.put("title", title);
        values.put("contents", contents);
        values.put("open_date", DateUtility.formatDate(openDate, "-"));
        values.put("close_date", DateUtility.formatDate(closeDate, "-"));
        values.put("create_date", createDate);
        values.put("notice_type", noticeType);
        values.put("check_yn", "N");

  		NoticeRecord favoriteRecord = new NoticeRecord(values);
        if(noticeStore.exists("notice_id", noticeId)) {
        	noticeStore.update(favoriteRecord, "notice_id" , noticeId);
        }else {
        	noticeStore.insert(new NoticeRecord(values));
        }
 	}

	@Override
	protected boolean handlingSequence(int trCode, Bundle outState) {
		// The reply holds parallel lists keyed by field name, and index i of each list belongs to
		// the same row. The length of "no" is the row count. Returns true for the two codes
		// handled here, false for any other.
		ResponseParcel responseParcel = outState.getParcelable("responseMessage");
		Map<String, ArrayList<String>> response = responseParcel.getDataResources();

		switch (trCode) {
			case 107: {
				ArrayList<String> seq = response.get("no");
				int seqSize = seq.size();
				
				ArrayList<String> dataStatuscList = response.get("dataStatus");
				ArrayList<String> eventIdList = response.get("eventId");
				ArrayList<String> storeNoList = response.get("storeNo");
				ArrayList<String> storeNameList = response.get("storeNm");
				ArrayList<String> titleList = response.get("title");
				ArrayList<String> contentsList = response.get("contents");
				ArrayList<String> openDateList = response.get("openDate");
				ArrayList<String> closeDateList = response.get("closeDate");
				ArrayList<String> createDateList = response.get("createDate");
				
				for (int i = 0; i < seqSize; i++) {
					String dataStatus = dataStatuscList.get(i).trim();
					// The "E" prefix lets events and notices share one key space in the store
					// without clashing.
					String noticeId = "E" + eventIdList.get(i).trim();
					// Status "D" removes the row and any other status saves it. The exception is
					// an "I" row whose id is already stored: it stops the loop and marks the event
					// feed done.
					if(dataStatus != null && "D".equals(dataStatus)) {
						// 삭제
						removeNotice(noticeId);
					}else {
						if("I".equals(dataStatus) && hasNotice(noticeId)) {
							// 완료 조건 충족, 기존에 있는 이벤트 나오고 더 이상 최신 이벤트 없음
							eventLoadDone = true;
							break;
						}
						saveNotice(noticeId, storeNoList.get(i).trim(), storeNameList.get(i).trim(), 
									titleList.get(i).trim(), contentsList.get(i).trim(), openDateList.get(i).trim(),  
									closeDateList.get(i).trim(), createDateList.get(i).trim(), "E");
						
						if(isWithinWeek(createDateList.get(i).trim())) {
							// 일주일내의 뉴스 체크
							newCount++;
						}
					}
				}
				
				
				// A short page means the feed is exhausted. A full page fetches the next one
				// unless the loop stopped on a known row; after a full page of rows 1..10,
				// loadNoticePage(11) asks for 11..20.
				if (seqSize < pageSize) {
					// 전체 다 가저 왔다.
					eventLoadDone = true;
				} else {
					if(!eventLoadDone) {
						// 다음 페이지 가저온다.
						loadNoticePage(noticePageEnd + 1);
					}
				}
				
				
				// Both flags hold here only after the 106 chain has finished, because that chain
				// is what starts this feed.
				if (eventLoadDone && noticeLoadDone) {
					noticeStore.clearAll();
					// loadItem
					loadItemsFromDb();
					// refreshView
					refreshView();
					showLoading(false, false);
				}
				
			} return true;
	
			case 106: {
				ArrayList<String> seq = response.get("no");
				int seqSize = seq.size();
				
				ArrayList<String> dataStatuscList = response.get("dataStatus");
				ArrayList<String> noticeIdList = response.get("noticeId");
				ArrayList<String> titleList = response.get("title");
				ArrayList<String> contentsList = response.get("contents");
				ArrayList<String> openDateList = response.get("openDate");
				ArrayList<String> closeDateList = response.get("closeDate");
				ArrayList<String> createDateList = response.get("createDate");
					
				for (int i = 0; i < seqSize; i++) {
					String dataStatus = dataStatuscList.get(i).trim();
					// The "N" prefix keeps notice ids apart from event ids in the same store.
					String noticeId = "N" + noticeIdList.get(i).trim();
					if(dataStatus != null && "D".equals(dataStatus)) {
						// 삭제
						removeNotice(noticeId);
					}else {	
						if("I".equals(dataStatus) && hasNotice(noticeId)) {
							// 완료 조건 충족, 기존에 있는 공지사항 나오고 더 이상 최신 공지사항 없음
							noticeLoadDone = true;
							break;
						}
						saveNotice(noticeId, "", "", 
								titleList.get(i).trim(), contentsList.get(i).trim(), openDateList.get(i).trim(),  
								closeDateList.get(i).trim(), createDateList.get(i).trim(), "N");
						
						if(isWithinWeek(createDateList.get(i).trim())) {
							// 일주일내의 뉴스 체크
							newCount++;
						}
					}
				}
				
				// A short page ends the notice feed. A full page requests the next range unless a
				// known "I" row already ended it.
				if (seqSize < pageSize) {
					// 전체 다 가저 왔다.
					noticeLoadDone = true;
				} else {
					if(!noticeLoadDone) {
						// 다음 페이지 가저온다.
						loadEventPage(eventPageEnd + 1);
					}
				}
				
				// Once the notice feed is done, the event feed starts from its first page; the
				// list itself is built only in the 107 branch.
				if (noticeLoadDone) {
					loadNoticeFirstPage();
				}
				return true;
			}
		}

		return false;
	}


	public void loadItemsFromDb() {
		// Reads every stored row, newest create_date first, and appends one NoticeItem per row to
		// items without clearing it.
		NoticeRecord[] favoriteRecordList = noticeStore.query(new String[] { "notice_id", "notice_type", 
				"title", "open_date", "contents", "close_date", "create_date", 
				"store_name", "check_yn"}, "", "", "create_date  desc");

        for (int i = 0; i < favoriteRecordList.length; i++) {
            Map<String, String> values = favoriteRecordList[i].getValues();
            items.add(new NoticeItem(  values.get("notice_id"), values.get("notice_type"),
            						values.get("title"), values.get("open_date"), 
            						values.get("contents"), values.get("close_date"), 
            						values.get("create_date"), values.get("store_name"), 
            						values.get("check_yn") ));
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 triggers a redraw; the list data is not reloaded from the store.
		switch (requestCode) {
		case 1:
			refreshView();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void handlingPasswordReturn(int trCode, int resultCode) {}

	@Override
	protected void onCreate(Bundle instance) {
		
		
		baseType = "full";
		
		
		OptionNoticeActivity.instance = this;
		setContentView(R.layout.main_option_notice);
		
		listView = (ListView) findViewById(R.id.main_option_notice_list_notice);
		noDataLayout = findViewById(R.id.layout_has_no_data);
		noDataLayout.setVisibility(View.GONE);
		
		items = new ArrayList<NoticeItem>();
		adapter = new NoticeAdapter(this, R.layout.list_view_row_option_main, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
		// The cast fails if the parent is not an ActivityGroupActivity.
		activityGroup = (ActivityGroupActivity) getParent();
	
		noticeStore = new LoginDataSource(this);
		
		// The spinner stays up through the whole paging chain and is hidden only when both feeds
		// finish.
		showLoading(true, false);
		super.onCreate(instance);
		
		listView.setLayoutAnimation(controller);

		// 공지사항부터 최신순으로 가져온다
		loadEventFirstPage();
        
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**리스트 새로고침*/
	public void refreshView() {
		adapter.notifyDataSetChanged();
		
		// Shows the empty layout when there are no rows; newCount is refreshed only when rows
		// exist.
		if(adapter.getCount() > 0 ) {
			noDataLayout.setVisibility(View.GONE);
			
			/**새소식 개수 세팅*/
			newCount = getNewCount();
		}else {
			noDataLayout.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public String getImplClassName() {
		return "OptionNoticeActivity";
	}

	@Override
	public void showAppletProgress(boolean isShowView) {
		
	}

	@Override
	public boolean backPrevState(Bundle bundle) {
		return false;
	}
	

}
