/*
 * Test screen that fetches receipt transactions for an entered date in count-sized windows and
 * groups them by a receipt summary. Pressing next checks the inputs, moves the window kept in
 * lastDate, currentCount and maxCount, and sends request 1099. On success setListData parses each
 * transaction's full text, groups those whose detail list has exactly three items, and appends a
 * list entry for each new group. groupMap holds the groups across requests, keyed by the entry
 * text without its line break. Tapping an entry logs that group's records, and the result button
 * logs every key with its count.
 */
package com.F1.ShinSG.renew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.F1.ShinSG.R;
import com.F1.ShinSG.model.ReceiptDetailData;
import com.F1.ShinSG.renew.dialog.ConfirmDialog2;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS999Handler;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.view.receipt.tran_parser.Receipt;
import com.F1.ShinSG.view.receipt.tran_parser.ReceiptDetail;
import com.F1.ShinSG.view.receipt.tran_parser.ReceiptUtil;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewReceiptTestActivity extends IActivityCommon
{
	/**
	 * One transaction in a group: title holds the transaction number and content the POS number,
	 * as set in setListData.
	 */
	class ReceiptRecord
	{
		public String content = "";
		public String title = "";
	}

	/**
	 * A set of transactions sharing one key; count is a decimal string raised by one for each
	 * added record, so it always equals records.size().
	 */
	class ReceiptGroup
	{
		public String count = "";
		public ArrayList<ReceiptRecord> records = new ArrayList<NewReceiptTestActivity.ReceiptRecord>();
	}

	/**
	 * Window bounds sent with each request, kept as strings; both start empty and are first set
	 * when a new date is entered.
	 */
	private String maxCount = "", currentCount = "";
	private EditText dateEdit = null, countEdit = null;

	private Button nextButton = null, resultButton = null;
	private ListView resultList = null;
	private ArrayAdapter listAdapter = null;
	private ArrayList<String> listItems = null;

	/**
	 * Date of the previous accepted request; a different date restarts the window at 1.
	 */
	private String lastDate = "";

	/**
	 * Created in onCreate and not cleared anywhere here, so groups and their counts build up over
	 * every request made on this screen.
	 */
	private HashMap<String, ReceiptGroup> groupMap = null;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		baseType = "full";

		setContentView(R.layout.activity_receiptdetail_test);

		nextButton = (Button) findViewById(R.id.btnReceiptTestNext);
		resultButton = (Button) findViewById(R.id.btnReceiptTestResult);
		resultList = (ListView) findViewById(R.id.listReceiptTest);
		dateEdit = (EditText) findViewById(R.id.etDate);
		countEdit = (EditText) findViewById(R.id.etCount);

		nextButton.setOnClickListener(buttonClickListener);
		resultButton.setOnClickListener(buttonClickListener);

		listItems = new ArrayList<String>();
		// The adapter wraps listItems directly, so setListData adds to that list and calls
		// notifyDataSetChanged instead of creating a new adapter.
		listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listItems);
		resultList.setAdapter(listAdapter);
		groupMap = new HashMap<String, NewReceiptTestActivity.ReceiptGroup>();

		resultList.setOnItemClickListener(itemClickListener);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			if (position < listItems.size())
			{
				String key = listItems.get(position);

				// Removing the line break turns the shown entry back into its map key, e.g. "size
				// = 3", newline, summary becomes "size = 3" followed directly by the summary.
				key = key.replace("\n", "");

				Microlog.Debug("listListener item[ " + key + " ]");

				ReceiptGroup group = groupMap.get(key);

				// A null group means the text matched no key, and then nothing is logged.
				if (group != null)
				{
					for (int i = 0; i < group.records.size(); i++)
						Microlog.Debug("listListener data[ " + group.records.get(i).title + " / " + group.records.get(i).content + " ]");
				}
			}
		}
	};

	private View.OnClickListener buttonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// One listener serves both buttons and picks the action by view id.
			if (v.getId() == R.id.btnReceiptTestNext)
				requestReceiptTest();
			else if (v.getId() == R.id.btnReceiptTestResult)
				showResultLog();
		}
	};

	private void requestReceiptTest()
	{
		// The loading indicator is turned on before the input checks, and the empty-input returns
		// below turn it off again.
		showLoading(true);

		Microlog.Debug("getReceiptTestData start ::::::::::");
		String date = dateEdit.getText().toString();
		String count = countEdit.getText().toString();
		
		if (TextUtils.isEmpty(date)) {
			Toast.makeText(this, "Empty Date", Toast.LENGTH_SHORT).show();
			showLoading(false);
			return ;
		}
		else if (TextUtils.isEmpty(count))
		{
			Toast.makeText(this, "Empty Count", Toast.LENGTH_SHORT).show();
			showLoading(false);
			return;
		}
		
		Microlog.Debug("getReceiptTestData[1] nCurrentCount["+currentCount+", MAX_COUNT["+ maxCount+"]");
		// Window example: the first request for a date with count 10 sends 1 and 10; pressing
		// again with the same date and count 10 sends 10 and 20, because the old maxCount becomes
		// currentCount and count is added to it.
		if (!lastDate.equals(date)) 
		{
			currentCount = "1";
			maxCount = count;
		}
		else 
		{
			currentCount = maxCount;
			// Both the previous maxCount and the entered count must parse as integers here, since
			// Integer.valueOf throws NumberFormatException otherwise.
			int maxcnt = Integer.valueOf(currentCount);
			int cnt  = Integer.valueOf(count);
			int result = maxcnt + cnt;
			maxCount = String.valueOf(result);
		}

		Microlog.Debug("getReceiptTestData[2] nCurrentCount[" + currentCount + ", MAX_COUNT["+ maxCount + "]");

		// Stored only after both inputs pass the empty checks, so a rejected press leaves the
		// window unchanged.
		lastDate = date;

		ApiRequest request = new ApiRequest(this);
		// Request id 1099 carries the date and both window bounds, built by RequestBuilder.
		request.setRequest(1099, RequestBuilder.getInstance(this).makeReceiptTestParam(lastDate, currentCount, maxCount)); 

		request.execute(new ApiRequest.ApiCallback()
		{
			@Override
			public void onNewNetworkError(int apiId, int errorCode, int errorMode, String message)
			{
				Microlog.Debug("getReceiptTestData onNewNetworkError :::::::::: errorCd=" + errorCode);
				// Loading is cleared before the dialog opens; the OK button's listener only
				// dismisses it.
				showLoading(false);
				
				final ConfirmDialog2 dlg = new ConfirmDialog2(NewReceiptTestActivity.this, false);
				dlg.setContent(
						message, 
						getResources().getString(R.string.ok), 
						new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dlg.dismiss();
								
							}
						}, "", null);
				dlg.show();
			}

			@Override
			public void onNewNetworkSuccess(final int apiId, ApiResponse response)
			{
				Microlog.Debug("getReceiptTestData onNewNetworkSuccess ::::::::::");

				if (response != null)
				{
					// The response is cast to the handler type for this request, and its list goes
					// to setListData before loading is cleared.
					TagFilterSS999Handler normalData = (TagFilterSS999Handler) response;
					setListData(normalData.getArrayList());
					showLoading(false);
				}
			}
		});
	}

	private void setListData(ArrayList<TagFilterSS999Handler.TransactionItem> itemArray)
	{
		if (itemArray != null)
		{
			try
			{
				for (int i = 0; i < itemArray.size(); i++)
				{
					// Each transaction's full text is encoded as EUC-KR bytes before parsing;
					// getBytes can throw UnsupportedEncodingException, which ends the whole loop
					// and skips the adapter refresh.
					Receipt receipt = ReceiptUtil.parseReceiptData(itemArray.get(i).transFulltext.getBytes("EUC-KR"));
					List<ReceiptDetail> list = receipt.getReceiptDetails();
					
					ReceiptDetailData data = new ReceiptDetailData(list, receipt.getGroupKind());
					
					if (data.itemList != null)
					{

						// Label that starts every key; it only reaches the map when the size is 3,
						// so every stored key begins with "size = 3".
						String type1 = "size = " +  data.itemList.size();

						// Receipts whose detail list has any other size are skipped entirely.
						if (data.itemList.size() == 3)
						{
                            ReceiptDetailData.ReceiptDetailItem detailItem =  data.itemList.get(1);

							StringBuilder bu = new StringBuilder();
							bu.append(ReceiptDetailData.getReceiptSummary(receipt));

							// The key is the size label joined directly to the receipt summary.
							ReceiptGroup group = groupMap.get(type1 + bu.toString());
							

							if (group == null)
							{
								// 목록 항목은 줄바꿈을 포함하고, 맵 키는 줄바꿈 없이 저장
								String listItem = type1 + "\n" + bu.toString();
								Microlog.Debug("setListData listItem = " + listItem);
								listItems.add(listItem);
								group = new ReceiptGroup();
								group.count = "1";

								ReceiptRecord record = new ReceiptRecord();
								record.content = itemArray.get(i).posNo;
								record.title = itemArray.get(i).tranNo;
								group.records.add(record);

								groupMap.put(type1 + bu.toString(), group);														
							}
							else
							{
								// The count goes from string to int and back, e.g. "2" becomes "3"
								// as this record is added.
								group.count = String.valueOf(Integer.valueOf(group.count) + 1);
								ReceiptRecord record = new ReceiptRecord();
								record.content = itemArray.get(i).posNo;
								record.title = itemArray.get(i).tranNo;

								group.records.add(record);

								groupMap.put( type1 + bu.toString(), group);
							}
						}
					}

				}
				
				// A single refresh after the loop covers every entry added above.
				listAdapter.notifyDataSetChanged();

			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private void showResultLog()
	{
		// HashMap iteration order is unspecified, so the log order can differ from the list order.
		for (String key : groupMap.keySet())
		{
			ReceiptGroup group = groupMap.get(key);
			Microlog.Debug("showResultLog key[ " + key + " / " + group.count + " ]" );
		}
	}

	@Override
	protected boolean handlingSequence(int reconType, Bundle message)
	{
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int retCode, int mode)
	{

	}

	@Override
	public void showAppletProgress(boolean message)
	{

	}

	@Override
	public boolean backPrevState(Bundle bundle)
	{

		return false;
	}

	@Override
	public String getImplClassName()
	{

		return null;
	}
}
