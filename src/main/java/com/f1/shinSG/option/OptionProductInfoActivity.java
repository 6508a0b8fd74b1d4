/*
 * Shows a list of product reviews and lets the user edit or delete their own. onCreate registers a
 * receiver for network error broadcasts and queues transaction 165 to load the list.
 * handlingSequence turns the 165 reply's per-field column lists into ReviewItem objects and passes
 * them to displayReviews, which inflates one row per review. Row buttons start update (163) and
 * delete (164) requests, and a successful reply to either queues 165 again to refresh the list.
 * The fields selectedId, selectedProductName and editing are shared by every row's click handlers,
 * so only one row can be edited at a time and the complete button knows which product to send.
 */
package com.F1.ShinSG.option;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.os.Build;

import logging.AppLog;
import com.F1.ShinSG.R;
import com.F1.ShinSG.view.dialog.DialogManager;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.F1.ShinSG.view.root.ReviewItem;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.NetErrorReceiver;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.AppUtility;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;
import java.util.Map;

public class OptionProductInfoActivity extends IActivityCommon {
	private LinearLayout listLayout = null;
	private ImageView emptyImage;
	/**
	 * Set to the clicked item's pluCd by the update or delete button and sent as the product id in
	 * requests 163 and 164; it stays empty until a row button is clicked.
	 */
	private String selectedId = "";
	private String selectedProductName = "";
	/**
	 * True while a row is in edit mode; update and delete clicks on any row are ignored until
	 * complete or cancel clears it.
	 */
	private boolean editing = false;
	
	/**
	 * seq is the row position taken from the delete button's tag, so the first row sends 0; the
	 * product id comes from selectedId, which the delete click sets just before calling this.
	 */
	private void showDeleteDialog(final int seq) {
		String msg = getString(R.string.msg_product_delete_review_msg);
		
		View.OnClickListener noClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogManager.dialog.cancel();
			}
		};

		View.OnClickListener yesClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The reply to 164 arrives in handlingSequence, which reloads the list on success;
				// the dialog is closed right after the task starts, without waiting for the reply.
				showLoading(true, false);
				Bundle bundle = new Bundle();
				bundle.putInt("seq", seq);
				
				addNetTask(164, mNetOperator.deleteReviewParams(bundle, selectedId));
				startNetTask();

				DialogManager.dialog.cancel();
			}
		};
		
		MessageDialog2 mDialogManager = new MessageDialog2(getString(R.string.msg_product_delete_review_title), msg);
		mDialogManager.show(OptionProductInfoActivity.this, true, getString(R.string.dialog_btn_cancel),
				noClickListener, getString(R.string.msg_product_delete_review_btn), yesClickListener);
	}
	
	@Override
	protected boolean handlingSequence(int trCode, Bundle outState) {
		Microlog.Debug("handlingSequence code="+trCode);
		
		int errorCode = outState.getInt("errorCode");
		int errorMsgId = outState.getInt("errorMsgId");
		String rtnCode = outState.getString("rtnCode");
		ResponseParcel responseParcel = outState.getParcelable("responseMessage");
		Bundle outState2 = outState.getBundle("outState");
		// 리스트 데이타 추출
		Map<String, ArrayList<String>> response = responseParcel.getDataResources();
		
		switch(trCode) {
			case 163:
				// Hiding and then showing the loader again keeps a spinner up while the refreshed
				// list loads, so the edited text is shown as the server stored it.
				showLoading(false, false);
				if(errorCode == 0 && errorMsgId == 200) {
					if("0000".equalsIgnoreCase(rtnCode)) {
						// 성공
						AppLog.log("상품평 수정 성공");
						showLoading(true, false);
						addNetTask(165, mNetOperator.getReviewListParams());
						startNetTask();
					} else {
						broadcastResponseError(trCode, errorCode, errorMsgId, rtnCode, outState2);
						
					}
				} else {
					// A failure at the transport or status level has no server return code, so an
					// empty rtnCode is passed.
					broadcastResponseError(trCode, errorCode, errorMsgId, "", outState2);
				}
				return true;
			case 164:
				showLoading(false, false);
				if(errorCode == 0 && errorMsgId == 200) {
					if("0000".equalsIgnoreCase(rtnCode)) {
						// 상품평 삭제 성공
						AppLog.log("상품평 수정 성공");
						showLoading(true, false);
						addNetTask(165, mNetOperator.getReviewListParams());
						startNetTask();
					} else {
						broadcastResponseError(trCode, errorCode, errorMsgId, rtnCode, outState2);
					}
				} else {
					broadcastResponseError(trCode, errorCode, errorMsgId, "", outState2);
				}
				return true;
			case 165:
				AppLog.log("responseManageList !!!!!!");
				showLoading(false, false);
				if(errorCode == 0 && errorMsgId == 200) {
					if("0000".equalsIgnoreCase(rtnCode)) {
						// The reply holds parallel columns indexed by row. The row count comes
						// from manageInfo, so the pluCd, userId, reviews, createDt and pluNm
						// columns must each hold at least that many entries.
						int nSize = response.get("manageInfo").size();
						AppLog.log("nSize >>>>>> " + nSize);

						ArrayList<ReviewItem> items = new ArrayList<ReviewItem>();
						for (int i = 0; i < nSize; i++) {
							String pluCd = response.get("pluCd").get(i);
							String userId = response.get("userId").get(i);
							String reviews = response.get("reviews").get(i);
							String createDt = response.get("createDt").get(i);
							String pluNm =  response.get("pluNm").get(i);
							items.add(new ReviewItem(pluCd, userId, reviews, createDt, pluNm));
						}
						displayReviews(items);
					} else {
						broadcastResponseError(trCode, errorCode, errorMsgId, rtnCode, outState2);
					}
				} else {
					broadcastResponseError(trCode, errorCode, errorMsgId, "", outState2);
				}
				return true;
		}
		return false;
	} // 네트워크 작업 후, 결과를 처리하는 부분

	/**
	 * Error 408 is handled here with a popup and sends no broadcast. Every other error becomes an
	 * Intent whose action matches the filter registered in onCreate, so the NetErrorReceiver
	 * created there receives it.
	 */
	private void broadcastResponseError(int trCode, int errorCode, int errorMsgId, String rtnCode, Bundle outState2) {
		Microlog.Info("response with error arg1=" + trCode +
				", arg2=" + errorCode + ", arg3=" + errorMsgId + ", arg4=" + rtnCode);
		
		// 세션종료메시지 처리
		if(errorMsgId == 408) {	// 세션 만료 에러 처리
			AppUtility.simpleShowPopup(this, getString(R.string.msg_server_error_notification)
					, getString(R.string.msg_server_error_communication), false, false, null);
			
			return;
		}
		
		Intent notifyIntent = new Intent("com.F1.ShinSG.net.response.error");
		notifyIntent.putExtra("trCode", trCode);
		notifyIntent.putExtra("errorCode", errorCode);
		notifyIntent.putExtra("errorMsgId", errorMsgId);
		notifyIntent.putExtra("rtnCode", rtnCode);
		notifyIntent.putExtra("outState", outState2);
		sendBroadcast(notifyIntent);
	}

	@Override
	protected void onCreate(Bundle instance) {
		baseType = "full";
		
		// The flag overload exists from API 33, and RECEIVER_NOT_EXPORTED stops other apps from
		// delivering this action. The receiver is registered before the first net task, so errors
		// from the initial load are caught.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(new NetErrorReceiver(this), new IntentFilter("com.F1.ShinSG.net.response.error"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(new NetErrorReceiver(this), new IntentFilter("com.F1.ShinSG.net.response.error"));
		}
		
		// The layout is set before super.onCreate and before displayReviews, which looks up
		// ll_list and iv_empty in it.
		setContentView(R.layout.main_option_product_info);
		super.onCreate(instance);
		
		// 상품평 리스트
		showLoading(true, false);
		addNetTask(165, mNetOperator.getReviewListParams());
		startNetTask();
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
	 * Each call clears and rebuilds the whole list, so edit state in old rows is discarded. A null
	 * or empty list only shows the empty image.
	 */
	public void displayReviews(ArrayList<ReviewItem> reviewItems) {
		LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listLayout = (LinearLayout) findViewById(R.id.ll_list);
		listLayout.removeAllViews();
		
		emptyImage = (ImageView)findViewById(R.id.iv_empty);
		
		// 상품평 없으시면 Empty Image 출력
		if (reviewItems == null || reviewItems.size() == 0) {
			emptyImage.setVisibility(View.VISIBLE);
		} else {
			emptyImage.setVisibility(View.GONE);
			
			for (int i = 0; i < reviewItems.size(); i++) {
				LinearLayout view = null;
				final ReviewItem item = reviewItems.get(i);
				
				view = (LinearLayout) vi.inflate(R.layout.main_option_product_item, listLayout, false);
				listLayout.setTag(i);
				
				final LinearLayout editTool1 = (LinearLayout)view.findViewById(R.id.ll_editTool1);
				final LinearLayout editTool2 = (LinearLayout)view.findViewById(R.id.ll_editTool2);
				
				// The edit and delete tools stay visible only on reviews whose userId equals the
				// logged-in user's id.
				if(!item.getUserId().equals(getUserDataMgr().getUserId())) {
					editTool1.setVisibility(View.GONE);
				}

				TextView tv_id = (TextView)view.findViewById(R.id.tv_id);
				// Masks the last three characters, so "user123" shows as "user***"; a userId
				// shorter than three characters makes subSequence throw.
				tv_id.setText(item.getUserId().subSequence(0, item.getUserId().length()-3) + "***");
				
				TextView tv_date = (TextView)view.findViewById(R.id.tv_date);
				// createDt must be a date and time separated by a space. For "YYYY-MM-DD
				// hh:mm:ss", substring(5) drops "YYYY/" and the display becomes "MM/DD hh:mm".
				String createDate = item.getCreateDt().split(" ")[0].replace("-", "/");
				
				String createTime = item.getCreateDt().split(" ")[1];
				tv_date.setText(createDate.substring(5, createDate.length()) + " " + createTime.substring(0, 5));
				
				TextView tv_productNm = (TextView)view.findViewById(R.id.tv_productNm);
				tv_productNm.setText(item.getPluNm());
				
				final EditText edit = (EditText)view.findViewById(R.id.edit);
				edit.setText(item.getReviews());
				// The original text is kept in the tag so cancel can restore it after unsaved
				// edits.
				edit.setTag(edit.getEditableText().toString());
				
				TextView tv_update = (TextView)view.findViewById(R.id.tv_update);
				tv_update.setTag(i);
				tv_update.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(editing) {
							return;
						}
						
						selectedId = item.getPluCd();
						selectedProductName = item.getPluNm();
						editing = true;
						// Swaps the tool bars, enables the field and forces the soft keyboard open
						// for typing.
						editTool1.setVisibility(View.GONE);
						editTool2.setVisibility(View.VISIBLE);
						edit.setEnabled(true);						
						edit.requestFocus();
						AppLog.log("tv_update click !!!!!!");
						
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
					}
				});
				
				TextView tv_delete = (TextView)view.findViewById(R.id.tv_delete);
				tv_delete.setTag(i);
				tv_delete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(editing) {
							return;
						}
						
						selectedId = item.getPluCd();
						
						// 상품평 삭제 팝업 출력
						showDeleteDialog((Integer)v.getTag());
					}
				});
				
				
				TextView tv_complte = (TextView)view.findViewById(R.id.tv_complte);				
				tv_complte.setTag(i);
				tv_complte.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showLoading(true, false);
						// Sends the id and name captured by the update click with this row's
						// current text. editing is cleared at once, but the row goes back to
						// read-only only when a successful reply makes 165 rebuild the list.
						addNetTask(163, mNetOperator.updateReviewParams(null, selectedId, selectedProductName, edit.getEditableText().toString()));
						startNetTask();
						
						editing = false;
						
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
					}
				});
				
				TextView tv_cancle= (TextView)view.findViewById(R.id.tv_cancle);
				tv_cancle.setTag(i);
				tv_cancle.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Restores the saved text, disables the field and brings back the edit and
						// delete tools without sending anything.
						editing = false;
						
						editTool1.setVisibility(View.VISIBLE);
						editTool2.setVisibility(View.GONE);
						edit.setText((String)edit.getTag());
						edit.setEnabled(false);
						
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
					}
				});
				
				AppLog.log("ll_list.addView !!!!!! ");
				listLayout.addView(view);
			}
		}
	}
	
	@Override
	protected void handlingPasswordReturn(int passwordRequestID, int passwordAction) {
	}

	@Override
	public String getImplClassName() {
		return "OptionProductInfoActivity";
	}
	@Override
	public void showAppletProgress(boolean isShowView) {
		
	}

	/**
	 * Always returns false and keeps no back-navigation state.
	 */
	@Override
	public boolean backPrevState(Bundle bundle) {
		return false;
	}
}
