/*
 * Backs the settings screen: it wires switches and rows for login, push and marketing consent,
 * mobile receipt, barcode shaking, version, cache, reset, favourites and withdrawal to the user
 * data manager. Listeners either act at once, post a numbered message to mHandler, or queue a
 * request with addNetTask/startNetTask whose reply returns to handlingSequence under the same code
 * (103 terms, 118 logout, 327 consent). Mobile receipt and withdrawal use ApiRequest callbacks
 * instead. onResume detaches the switch listeners, redraws from the login state and stored flags,
 * then reattaches them, so programmatic updates start no requests.
 */
package com.F1.ShinSG.option;

import app.security.ServerConfig;
import lib.common.base.constant.WebUrls;
import app.cache.util.FileCleaner;
import app.common.util.UrlOpener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.F1.ShinSG.ActivityGroupActivity;
import com.F1.ShinSG.AppConstants;
import logging.AppLog;
import com.F1.ShinSG.LoginActivity;
import com.F1.ShinSG.R;
import com.F1.ShinSG.SSGApplication;
import com.F1.ShinSG.db.LoginDataSource;
import com.F1.ShinSG.home.callback.HomeCallback;
import com.F1.ShinSG.card.AgreementData;
import com.F1.ShinSG.card.CardInfoManager;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.renew.NewHomeActivity;
import com.F1.ShinSG.renew.NewWebActivity;
import com.F1.ShinSG.renew.dialog.ConfirmDialog2;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS355Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS357Handler;
import com.F1.ShinSG.renew.serverdata.SsoTokenInfo;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.ActivityTracker;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.utils.SwitchButton;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.F1.ShinSG.view.root.CreditcardItem;
import com.F1.ShinSG.web.ShinWebView;
import com.F1.ShinSG.widget.TitleProgressBar;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.Microlog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Settings activity; it also implements HomeCallback, whose onDialogCallBack is left empty here.
 */
public class OptionActivity extends IActivityCommon implements HomeCallback
{
	private Button mBtnVersionUpdate;
	private ScrollView mScrollContainer;
	private LoginDataSource mLoginDataSource = null;
	private TextView mTvTitle;
	private TextView mTvFavoriteGenre;
	private TextView mTvFavoriteBrand;
	private LinearLayout mLayoutInit;
	/**
	 * Set in onCreate from getParent() and used by handler message 3 to switch the group to screen
	 * 53, so this activity is expected to run inside an ActivityGroupActivity.
	 */
	public ActivityGroupActivity mGroupActivity = null;

	private Button mBtnLogin = null;
	private TextView mTvLoginStatus = null;
	private LinearLayout mLayoutMarketing;
	private LinearLayout mLayoutMarketingPush;

	/**
	 * All five switches are detached in onResume before being synced and reattached afterwards; a
	 * check change fired while a listener is attached triggers that listener's side effects, such
	 * as a 327 request.
	 */
	private SwitchButton mSwAutoLogin = null, mSwPush = null, mSwMarketingPush = null, mSwMarketingBeacon = null, mSwLocation = null;	// 자동 로그인, Push, 마케팅Push, 마케팅Beacon, 위치
	private LinearLayout mLayoutMobileReceipt = null;
	private SwitchButton mSwMobileReceipt = null;
	private SwitchButton mSwShakeBarcode = null;
	private LinearLayout mLayoutVersion = null;
	private LinearLayout mLayoutPrivacy = null;
	private LinearLayout mLayoutWithdrawMember = null;

	private LinearLayout mLayoutInquiry;
	private TextView mTvAutoLogin = null, mTvPushMsg = null;
	private TextView mTvVersionInfo = null;
	private Activity mActivity;

	/**
	 * Shared between the consent listeners and the 327 branch of handlingSequence: each request
	 * clears both, then sets exactly one to "Y" or "N", and the reply branch picks marketing or
	 * location by which one is non-empty before clearing both again.
	 */
	private String mMarketingSelectType = "", mLocationSelectType = "";				// 마케팅 정보제공 선택 값.
	private boolean mIsMarketingRequest = false;
	/**
	 * Filled from the mobile receipt lookup (request 457) and read by mMobileReceiptListener to
	 * decide whether an employee notice replaces the normal on/off flow.
	 */
	private String mEmpYn = "", mEmpNotiText = "";	// 임직원 여부, 임직원 안내 문구
    /**
     * Read only by updateFavoriteContents; an empty string hides the matching text view.
     */
    protected String mFavoriteBrand = "";
    protected String mFavoriteGenre = "";

    private FrameLayout mWebContainer;
    private TitleProgressBar mTitleProgressBar;
	
	/**
	 * Created without a looper, so it posts to the thread that builds the activity (the main
	 * thread), which lets network callbacks and clicks funnel UI work through one queue.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:	// 약관 요청
				{
					// Loading stays up until handlingSequence handles the 103 reply.
					showLoading(true, false);
					
					addNetTask(103, mNetOperator.buildTermsRequest());
					
					startNetTask();
					break;
				}
				case 2:	// 간편비밀번호설정
				{
					Intent Lockintent = new Intent(OptionActivity.this, OptionLockSetupActivity.class);
					OptionActivity.this.startActivity(Lockintent);
					break;
				}
				case 3:	// 기기변경
				{
				    // Screen id 53 is handed to the group activity; the null means no bundle is
				    // passed to it.
				    mGroupActivity.startScreen(53, null);
					
				    break;
				}
				case 5:		// 앱 초기화
				{
					// Reset runs in two phases: the reset web page loads first, then after 3000 ms
					// the local databases and user data are wiped and the end dialog offers to
					// close the app.
					showLoading(true, false);
					loadWebpage(WebUrls.resetUrl);
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() 
					{
						@Override
						public void run() 
						{
							deleteAppData();
							showResetEndDialog();
						}
					}, 3000);
				
					break;
				}
				// Posted by handlingSequence after a successful logout (code 118); passwords and
				// keys are masked in the log while other fields are printed before and after
				// logoutInitData clears them.
				case 11:
				{
					showLoading(false, false);
					
					Microlog.Debug("getUserDataMgr().getCustId():" + getUserDataMgr().getCustId());
					Microlog.Debug("getUserDataMgr().getUserID():" + getUserDataMgr().getUserID());
					Microlog.Debug("getUserDataMgr().getUserPassword(): ****");
					Microlog.Debug("getUserDataMgr().isLogin():" + getUserDataMgr().isLogin());
					Microlog.Debug("getUserDataMgr().isLogin():" + getUserDataMgr().getUserName());
					Microlog.Debug("getUserDataMgr().isLogin():" + getUserDataMgr().getUserBirthday());
					Microlog.Debug("getUserDataMgr().isLogin(): ****");
					Microlog.Debug("getUserDataMgr().isLogin(): ****");
					
					logoutInitData();
					
					Microlog.Debug("========getUserDataMgr().getCustId():" + getUserDataMgr().getCustId());
					Microlog.Debug("========getUserDataMgr().getUserID():" + getUserDataMgr().getUserID());
					Microlog.Debug("========getUserDataMgr().getUserPassword(): ****");
					Microlog.Debug("========getUserDataMgr().isLogin():" + getUserDataMgr().isLogin());
					Microlog.Debug("========getUserDataMgr().isAutoLogin():" + getUserDataMgr().isAutoLogin());
					Microlog.Debug("========getUserDataMgr().getUserName():" + getUserDataMgr().getUserName());
					Microlog.Debug("========getUserDataMgr().getUserBirthday():" + getUserDataMgr().getUserBirthday());
					Microlog.Debug("========getUserDataMgr().getUserCetifyNumber(): ****");
					Microlog.Debug("========getUserDataMgr().getUserCetifyKey(): ****");
					
					
					// Called directly to redraw the screen in its logged-out state without waiting
					// for a real lifecycle resume.
					onResume();

					break;
				}
			}
		}
	};
	
	/**
	 * Receives the app's network error broadcast; only trCode 118, the logout request, gets
	 * special handling, and the loading indicator is hidden for every error.
	 */
	protected BroadcastReceiver mNetErrorReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
        	Bundle extras = intent.getExtras();
			int errorCode = extras.getInt("errorCode");
			int errorMsgId = extras.getInt("errorMsgId");
			String rtnCode = extras.getString("rtnCode");
			int trCode = extras.getInt("trCode");
			
			Microlog.Debug("devuser mNetErrorReceiver errorCode= " + errorCode);
        	Microlog.Debug("devuser mNetErrorReceiver errorMsgId= " + errorMsgId);
        	Microlog.Debug("devuser mNetErrorReceiver rtnCode= " + rtnCode);
        	Microlog.Debug("devuser mNetErrorReceiver trCode= " + trCode);
        	
        	showLoading(false, false);
        	
        	// A 4010 return code on logout still broadcasts the live-commerce logout and then
        	// hands the numeric code to chkApiError; any other logout error broadcasts the same
        	// logout and shows a generic network dialog.
        	if (trCode == 118 && rtnCode.equals("4010"))
        	{
        		Intent intentLogout = new Intent("com.F1.ShinSG.GripLiveLogout");
        		Microlog.Debug("OptionActivity mNetErrorReceiver ERR_CODE_UNAUTHORIZED ACTION_GRIPLIVE_LOGOUT ");
		    	sendBroadcast(intentLogout);
        		
        		chkApiError(Integer.parseInt(rtnCode), "");
        	}
        	else if (trCode == 118)
        	{
        		Intent intentLogout = new Intent("com.F1.ShinSG.GripLiveLogout");
        		Microlog.Debug("OptionActivity mNetErrorReceiver ACTION_GRIPLIVE_LOGOUT ");
		    	sendBroadcast(intentLogout);
        		
		    	final MessageDialog2 mMsgDialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
							getResources().getText(R.string.msg_network_notification_detail4).toString());
				mMsgDialog2.showDialog(OptionActivity.this, false, getString(R.string.msg_close), new OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						mMsgDialog2.getDialog().dismiss();
					}
				});
        	}
        }
    };
	
	
	/**
	 * Toggling auto login needs a logged-in user; otherwise the switch is flipped back to its
	 * previous state and a login-needed dialog is shown.
	 */
	CompoundButton.OnCheckedChangeListener mAutoLoginListener = new CompoundButton.OnCheckedChangeListener()			// 자동로그인 설정
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked)
		{
			if (getUserDataMgr().isLogin() == false)
			{
				final MessageDialog2 mMsgDialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
						getResources().getText(R.string.msg_login_need2).toString());
				
				mMsgDialog2.showDialog(OptionActivity.this, false, getString(R.string.msg_close),
						new OnClickListener()
						{
							@Override
							public void onClick(View arg0)
							{
								mMsgDialog2.getDialog().dismiss();
							}
						});
				
				buttonView.setChecked(!isChecked);
			}
			else
			{
				// Marks settings as changed and saves the current password as the saved one so the
				// auto login setting has credentials to use.
				getUserDataMgr().setSettingChanged(true);
				getUserDataMgr().setAutoLogin(isChecked);
				
				getUserDataMgr().setSaveLoginInfo(true);
				getUserDataMgr().setSavedPassword(getUserDataMgr().getUserPassword());
			}
		}
	};
	
	/**
	 * Stores the switch's current state directly, so the flag always matches what the user sees.
	 */
	CompoundButton.OnCheckedChangeListener mShakeBarcodeBtnListener = new CompoundButton.OnCheckedChangeListener()			// 흔들기설정
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			Microlog.Debug("mShakeBarcodeBtnListener::isShakeBarcodeSet = " + mSwShakeBarcode.isChecked());
			getUserDataMgr().setShakeBarcode(mSwShakeBarcode.isChecked());
		}
	};

	/**
	 * The push switch mirrors the system notification permission, so a tap reverts the switch and
	 * offers a dialog that opens this app's system settings page where the permission is actually
	 * changed.
	 */
	CompoundButton.OnCheckedChangeListener mPushListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			
			mSwPush.setChecked(!mSwPush.isChecked());
		      final ConfirmDialog2 d = new ConfirmDialog2(OptionActivity.this, true);
		      
		      String strMenuNm = AppUtils.getMenuName(OptionActivity.this, "AppMenuNm");
				// A menu name from AppUtils overrides the dialog text; the string resource is the
				// fallback when it is empty.
				if (TextUtils.isEmpty(strMenuNm)) {
					strMenuNm = getResources().getText(R.string.msg_setting_push_off).toString();
				}
		      
		      d.setContents(
		    		  strMenuNm,
		      		getResources().getString(R.string.dialog_btn_cancel), new OnClickListener(){

					public void onClick(View v) {
						d.dismiss();
						
					}}
						,
		       getResources().getString(R.string.str_alarm_setting), new OnClickListener(){

					public void onClick(View v) {
						d.dismiss();
						
				            // ActivityNotFoundException is caught so a device without an app
				            // details screen just closes the dialog.
				            try {
				                Intent intent = new Intent();
				                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				                intent.setData(Uri.parse("package:" + getPackageName()));
				                startActivity(intent);
				            } catch (ActivityNotFoundException e) {
				              
				            }
					}});
		      d.show();
		}
	};
	
	CompoundButton.OnCheckedChangeListener mMarketingPushListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			requestMarketingPush();		// 정보 제공 요청
		}
	};
	
	/**
	 * Same consent request as requestMarketingPush but driven by the beacon switch; logged-in
	 * users send the value as the member choice with isAgree "Y", guests send it as the guest
	 * choice with isAgree "N".
	 */
	CompoundButton.OnCheckedChangeListener mMarketingBeaconListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			mIsMarketingRequest = true;

			mMarketingSelectType = "";																			// 마케팅 정보 초기화
			mLocationSelectType = "";																			// 위치 정보 초기화			
			showLoading(true, false);
			
			String custId = getUserDataMgr().getCustId();
			String deviceToken = getUserDataMgr().getDeviceToken();
			
			mMarketingSelectType = mSwMarketingBeacon.isChecked() ? "Y" : "N";		// 마케팅 정보
			Microlog.Debug("devuser mMarketingSelectType = " + mMarketingSelectType);
			String isAgree, guestMarketingSelectType, memberMarketingSelectType;

			if (getUserDataMgr().isLogin())
			{
				isAgree = "Y";
				memberMarketingSelectType = mMarketingSelectType;
				guestMarketingSelectType = "";
			}
			else
			{
				isAgree = "N";
				
				guestMarketingSelectType = mMarketingSelectType;
				memberMarketingSelectType = "";
			}
			
			addNetTask(327,
					mNetOperator.buildMarketingRequest(327, isAgree, "01", custId, "marketing",
							"Android", "C2DM", guestMarketingSelectType, memberMarketingSelectType, deviceToken));
			
			startNetTask();
		}
	};
	
	/**
	 * Sends one location value for three consent codes at once. Example: switch on, logged in,
	 * gives member types "Y,Y,Y" and guest types ",," for codes "02,03,04"; a guest gets the two
	 * lists swapped and isAgree "N".
	 */
	CompoundButton.OnCheckedChangeListener mLocationListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			mIsMarketingRequest = true;

			mMarketingSelectType = "";																			// 마케팅 정보 초기화
			mLocationSelectType = "";																			// 위치 정보 초기화			
			showLoading(true, false);
			
			String custId = getUserDataMgr().getCustId();
			String deviceToken = getUserDataMgr().getDeviceToken();
			
			mLocationSelectType = mSwLocation.isChecked() ? "Y" : "N";		// 위치 정보
			Microlog.Debug("devuser mLocationSelectType = " + mLocationSelectType);
			String isAgree, guestLocationSelectType, memberLocationSelectType;

			if (getUserDataMgr().isLogin())
			{
				isAgree = "Y";
				memberLocationSelectType = mLocationSelectType + "," + mLocationSelectType + "," + mLocationSelectType;
				guestLocationSelectType = ",,";
			}
			else
			{
				isAgree = "N";
				
				guestLocationSelectType = mLocationSelectType + "," + mLocationSelectType + "," + mLocationSelectType;
				memberLocationSelectType = ",,";
			}
			
			addNetTask(327,
					mNetOperator.buildMarketingRequest(327, isAgree, "02,03,04", custId, "location,location3,location_IandC",
							"Android", "C2DM", guestLocationSelectType, memberLocationSelectType, deviceToken));
			
			startNetTask();
		}
	};
	
	/**
	 * After the user confirms, request 455 fetches an SSO token for the withdrawal page; the
	 * dialog closes right after the request is started.
	 */
	View.OnClickListener mWithdrawMemberListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			final MessageDialog2 mMsgDialog2 = new MessageDialog2(getString(R.string.msg_login_notify),
                    getString(R.string.setting_withdrawMember_msg));
			mMsgDialog2.showDialog(OptionActivity.this, true, null, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					getSsoTokenInfoWithdrawMemberApi(OptionActivity.this, "ssgsso", "withdrawmemberssgcomNewLink");
					mMsgDialog2.getDialog().dismiss();
				}
			});


		}
	};
	
	// 로그인 버튼(자동로그인해지)
	OnClickListener mLogoutClickListener = new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			// Confirming the dialog sends the logout request (code 118); the reply is handled in
			// handlingSequence and the error receiver.
			final MessageDialog2 dialog = new MessageDialog2(getString(R.string.msg_login_notify), getString(R.string.msg_login_message_for_logout));
			dialog.showDialog(OptionActivity.this, true, null, new OnClickListener() 
			{
				public void onClick(View v) 
				{
					requestLogout();
					
					dialog.getDialog().dismiss();
				}
			});
		}
	};
	
	// 등록하기(간편등록)(간편비밀번호 설정)
	OnClickListener mSimplePasswordListener = new OnClickListener() 
	{
		public void onClick(View v) 
		{
			// With no simple password yet, a user without any simple-pay card goes straight to the
			// lock setup screen; otherwise the password keypad opens with request id 50, whose
			// result in onActivityResult also leads to lock setup.
			if (getUserDataMgr().getSimplePassword().isEmpty())
			{
				if (isNoRegisteredCard())
				{
					mHandler.sendEmptyMessage(2);
				}
				else
				{
					// 간편 결제 비밀번호 설정
					showPassword(OptionActivity.this, 50, 1, "", "", null);
				}
			}
			else
			{
				// 간편 결제 비밀번호 키패드 호출
				showPassword(OptionActivity.this, 50, 1, "", "", null);
			}
			
		}
	};
	
	OnClickListener mPaymentPasswordListener = new OnClickListener()
	{
		public void onClick(View v) 
		{
			// 복잡 결제비밀번호 키패드 호출
			showPassword(OptionActivity.this, 50, 0, "", "", null);
		}
	};
	
	// 기기변경
	OnClickListener mChangeDeviceListener = new OnClickListener() 
	{
		public void onClick(View v) 
		{
			mHandler.sendEmptyMessage(3);		// 마이신세계 - 기기변경
		}
	};
	
	OnClickListener mTermsListener = new OnClickListener() 
	{
		public void onClick(View v) 
		{
			mHandler.sendEmptyMessage(1);
		}
	};
	
	OnClickListener mVersionUpdateListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// Opens the store page for this package; the button is only visible when
			// isVersionCheck finds a newer server version.
			mAppMgr.goDownloadPageToMarket(getPackageName());
		}
	};
	
	OnClickListener mOptionMenuListener = new OnClickListener() 
	{
		public void onClick(View v) 
		{
			mHandler.sendEmptyMessage(7);
		}
	};

	// 로그인 버튼(회원가입)
	OnClickListener mSignupListener = new OnClickListener() 
	{
		public void onClick(View v) 
		{
			OptionActivity.this.mHandler.sendEmptyMessage(8);
		}
	};

	// 로그인 버튼(회원가입)
	OnClickListener mMemberJoinListener = new OnClickListener()
	{
		public void onClick(View v)
		{
			OptionActivity.this.mHandler.sendEmptyMessage(9);
		}
	};

	// 앱 초기화
	OnClickListener mAppResetListener = new OnClickListener()
	{
		public void onClick(View v)
		{
			final MessageDialog2 mMsgDialog2 = new MessageDialog2(getString(R.string.msg_option_caution),
                    getString(R.string.msg_option_caution_app_reset));
			// The reset itself runs only from the dialog's confirm button, via handler message 5.
			OnClickListener mMsgClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mHandler.sendEmptyMessage(5);					// 앱 초기화
					
					mMsgDialog2.getDialog().dismiss();
				}
			};
			mMsgDialog2.showDialog(OptionActivity.this, true, null, mMsgClickListener);
		}
	};

	// 상품 정보 변경 수신 클릭 리스너
	OnClickListener mProductInfoListener = new OnClickListener()
	{
		public void onClick(View v)
		{
			AppLog.debug("mBtnProductInfoListener !!!!!!!");

			mHandler.sendEmptyMessage(10);
		}
	};
	
	/**
	 * Handles two actions: a link code opened through AppUtils.openLink, and a URL loaded into the
	 * embedded web view with an optional history clear; empty codes or URLs are ignored.
	 */
	private BroadcastReceiver mCommandReceiver = new BroadcastReceiver()
    {
		@Override
        public void onReceive(Context context, Intent intent) 
		{
			String action = intent.getAction();
			Microlog.Debug("devmember BridedexService BroadcastReceiver  action  :   " + action);
			
			if (action.equals("com.F1.ShinSG.action.HANDLE_COMMAND_LINK"))
			{
				String linkCode = intent.getStringExtra("LCODE");
				
				if (!StringUtils.isEmpty(linkCode))
				{
					AppUtils.openLink(ctx, linkCode);
				}
			}
			else if (action.equals("com.F1.ShinSG.action.LOAD_WEBPAGE"))
			{
				String url = intent.getStringExtra("url");
				intent.getStringExtra("title");
				boolean clearHistory = intent.getBooleanExtra("clear_history", false);
				
				if (!StringUtils.isEmpty(url))
				{
					loadWebpage(url, clearHistory);
				}
			}
		}
    };

	// 앱 초기화 시 DB 및 저장 데이터 삭제
	private void deleteAppData()
	{
		// Both database files are removed by absolute path before the in-memory user data and NFC
		// membership on both application managers are cleared.
		new File("/data/data/com.F1.ShinSG/databases/bridedex.db").delete();
		new File("/data/data/com.F1.ShinSG/databases/data.db").delete();
		
		UserDataManager.clearAll();
		ApplicationManager.getInstance().setNfcUsimMembership(null);
		mAppMgr.setNfcUsimMembership(null);
	}

	/**
	 * Logged-out users never see favourites; for logged-in users each line shows only when its
	 * text is non-empty.
	 */
	private void updateFavoriteContents()
	{
		if (getUserDataMgr().isLogin())
		{
			if (!mFavoriteGenre.isEmpty())
			{
				mTvFavoriteGenre.setText(mFavoriteGenre);
				mTvFavoriteGenre.setVisibility(View.VISIBLE);
			}
			else
			{
				mTvFavoriteGenre.setVisibility(View.GONE);
			}
			
			if (!mFavoriteBrand.isEmpty())
			{
				mTvFavoriteBrand.setText(mFavoriteBrand);
				mTvFavoriteBrand.setVisibility(View.VISIBLE);
			}
			else
			{
				mTvFavoriteBrand.setVisibility(View.GONE);
			}
		}
		else
		{
			mTvFavoriteGenre.setVisibility(View.GONE);
			mTvFavoriteBrand.setVisibility(View.GONE);
		}
	}

	/**
	 * Both the confirm button and cancelling the dialog close the app, so the screen is never left
	 * running on wiped data.
	 */
	private void showResetEndDialog()
	{
		showLoading(false, false);
		
		final MessageDialog2 mMsgDialog2 = new MessageDialog2(getString(R.string.msg_info), getString(R.string.msg_option_reset_end));
		mMsgDialog2.showDialogWithCancel(OptionActivity.this, false,
				new OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						mMsgDialog2.getDialog().dismiss();
						appFinish(OptionActivity.this);
					}
				},
				new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialogInterface)
					{
						mMsgDialog2.getDialog().dismiss();
						appFinish(OptionActivity.this);
					}
				});
	}

	/**
	 * Issues consent request 327 for code "01" (marketing) from the push switch's current state;
	 * the reply is applied in handlingSequence.
	 */
	private void requestMarketingPush()
	{
		mIsMarketingRequest = true;
		
		mMarketingSelectType = "";
		mLocationSelectType = "";
		showLoading(true, false);
		
		String custId = getUserDataMgr().getCustId();
		String deviceToken = getUserDataMgr().getDeviceToken();
		
		mMarketingSelectType = mSwMarketingPush.isChecked() ? "Y" : "N";
		Microlog.Debug("devuser mMarketingSelectType = " + mMarketingSelectType);
		String memberMarketingSelectType, guestMarketingSelectType, isAgree;
		
		if (getUserDataMgr().isLogin())
		{
			memberMarketingSelectType = mMarketingSelectType;
			guestMarketingSelectType = "";
			isAgree = "Y";
		}
		else
		{
			guestMarketingSelectType = mMarketingSelectType;
			memberMarketingSelectType = "";
			isAgree = "N";
		}
		
		addNetTask(327, mNetOperator.buildMarketingRequest(327, isAgree, "01", custId, "marketing", "Android", "C2DM",
				guestMarketingSelectType, memberMarketingSelectType, deviceToken));
		startNetTask();
	}

	// 간편결제 등록된 카드가 없는지 여부
	protected boolean isNoRegisteredCard()
	{
		for (CreditcardItem item : CardInfoManager.getInstance(this).getCardList(null))
		{
			if (item.isSimplePayCard())
			{
				return false;
			}
		}
		
		return true;
	}

	@Override
	protected boolean handlingSequence(int what, Bundle bundle)
	{
		// Every reply arrives as named string lists; each list is indexed by row.
		Map<String, ArrayList<String>> mapResultList = ((ResponseParcel)bundle.getParcelable("responseMessage")).getDataResources();
		
		switch (what)
		{
			case 103:
			{
				// The shared agreement list is cleared first so repeated term requests do not pile
				// up rows.
				AgreementData.getInstance(this).getAgreementItems().clear();
				
				// The row count comes from the termsSeq list, so the no, title, contents and
				// agreeFlg lists must hold at least as many entries or get(i) fails.
				int nCnt = mapResultList.get("termsSeq").size();
				for (int i = 0; i < nCnt; i++)
				{
					String no = mapResultList.get("no").get(i).trim();
					String termsSeq = mapResultList.get("termsSeq").get(i).trim();
					String title = mapResultList.get("title").get(i).trim();
					String contents = mapResultList.get("contents").get(i).trim();
					String agreeFlg = mapResultList.get("agreeFlg").get(i).trim();
					
					AgreementData.AgreementItem item = new AgreementData.AgreementItem(no, termsSeq, title, contents, agreeFlg);
					
					AgreementData.getInstance(this).getAgreementItems().add(item);
				}
				
				mHandler.sendEmptyMessage(4);
			
				return true;
			}
			// Successful logout: message 11 clears login data and redraws, and the shake sensor
			// listener is removed so the barcode shake no longer fires after logout.
			case 118:
			{
				mHandler.sendEmptyMessage(11);

				NewHomeActivity.isForeground = true;
				if (mSensorManager != null)
				{
					mSensorManager.unregisterListener(this);
					Microlog.Debug("mSensorManager::Log out OptionActivity");
					mSensorManager = null;
				}
				
				showLoading(false, false);
				
				return true;
			}
			case 327:
			{
				showLoading(false, false);
				
				String resultCode = mapResultList.get("resultCode").get(0).trim();
				String resultMsg = mapResultList.get("resultMsg").get(0).trim();
				
				Microlog.Debug("devuser OptionActivity TagFilterSS225 home resultCode = " + resultCode);
				Microlog.Debug("devuser OptionActivity TagFilterSS225 home resultMsg = " + resultMsg);
				Microlog.Debug("devuser OptionActivity TagFilterSS225 home mMarketingSelectType = " + mMarketingSelectType);
				Microlog.Debug("devuser OptionActivity TagFilterSS225 home mLocationSelectType = " + mLocationSelectType);
				
				// A non-empty marketing type means the reply belongs to a marketing request;
				// logged-in users see it on the push switch and guests on the beacon switch, and
				// turning marketing push off also clears the beacon flag.
				if (!mMarketingSelectType.isEmpty())
				{
					if (getUserDataMgr().isLogin())
					{
						mSwMarketingPush.setChecked(mMarketingSelectType.equals(AppUtils.FLAG_YES) ? true : false);
						
						if (mSwMarketingPush.isChecked())
						{
							// 앱 푸쉬 수신 플래그
							getUserDataMgr().setMarketingPushFlag(AppUtils.FLAG_YES);
							
							getMenuLogApi("MarketingPushBtn", "Y", "",
									"", AppUtils.getDeviceId(getApplicationContext()), "");
						}
						else
						{
							// 앱 푸쉬 수신 플래그
							getUserDataMgr().setMarketingPushFlag(AppUtils.FLAG_NO);
							// 비콘 수신 플래그
							getUserDataMgr().setMarketingBeaconFlag(AppUtils.FLAG_NO);
							
							getMenuLogApi("MarketingPushBtn", "N", "",
									"", AppUtils.getDeviceId(getApplicationContext()), "");
						}
						
						// Passes the new state so the popup either warns that system push is off
						// or shows a dated consent notice.
						showMarketingPopup(mSwMarketingPush.isChecked());
					}
					else
					{
						mSwMarketingBeacon.setChecked(mMarketingSelectType.equals(AppUtils.FLAG_YES) ? true : false);
						
						if (mSwMarketingBeacon.isChecked())
						{
							// 비콘 수신 플래그
							getUserDataMgr().setMarketingBeaconFlag(AppUtils.FLAG_YES);
						
							getMenuLogApi("MarketingPushBtn", "Y", "",
									"", AppUtils.getDeviceId(getApplicationContext()), "");
						}
						else
						{
							// 비콘 수신 플래그
							getUserDataMgr().setMarketingBeaconFlag(AppUtils.FLAG_NO);
							
							getMenuLogApi("MarketingPushBtn", "N", "",
									"", AppUtils.getDeviceId(getApplicationContext()), "");
						}
						
						showMarketingPopup(mSwMarketingBeacon.isChecked());
					}
				}
				else if (!mLocationSelectType.isEmpty())
				{
					// The location reply sets both the push and beacon location flags to the same
					// value.
					mSwLocation.setChecked(mLocationSelectType.equals(AppUtils.FLAG_YES) ? true : false);
					
					updateSwitchState(3);
					
					if (mSwLocation.isChecked())
					{
						// 위치기반서비스 App Push 수신 플래그
						getUserDataMgr().setLocationPushFlag(AppUtils.FLAG_YES);
						
						// 위치기반 비콘 수신 플래그
						getUserDataMgr().setLocationBeaconFlag(AppUtils.FLAG_YES);
					}
					else
					{
						// 위치기반서비스 App Push 수신 플래그
						getUserDataMgr().setLocationPushFlag(AppUtils.FLAG_NO);

						// 위치기반 비콘 수신 플래그
						getUserDataMgr().setLocationBeaconFlag(AppUtils.FLAG_NO);
					}

					String msgTitle = String.format(getString(R.string.option_location_set_popup_title), AppUtils.getCodeText(this, "AM001"));
					String msg = (mSwLocation.isChecked() ? getResources().getString(R.string.option_location_set_popup_msg1)
							: getResources().getString(R.string.option_location_set_popup_msg2));

					// The default message is the prefix plus the on or off text; it is replaced by
					// a single combined message when location was turned on while the related
					// marketing flag (push for members, beacon for guests) is still "N".
					msg = String.format(getString(R.string.option_location_set_popup_msg3), AppUtils.getCodeText(this, "AM001")) + " " + msg;
					
					// 로그인 했을 때, 
					if (getUserDataMgr().isLogin() && mSwLocation.isChecked() && getUserDataMgr().getMarketingPushFlag().equals(AppUtils.FLAG_NO))
						msg = String.format(getString(R.string.option_location_set_popup_msg), AppUtils.getCodeText(this, "AM001"));
					
					// 로그인하지 않았을 때, 
					if (!getUserDataMgr().isLogin() && mSwLocation.isChecked() && getUserDataMgr().getMarketingBeaconFlag().equals(AppUtils.FLAG_NO))
						msg = String.format(getString(R.string.option_location_set_popup_msg), AppUtils.getCodeText(this, "AM001"));
					
					showNotifyDialog(msgTitle, msg);
				}
				
				// Both types are cleared so a later 327 reply without a fresh request matches
				// neither branch.
				mMarketingSelectType = "";
				mLocationSelectType = "";
				
				return false;
			}
		}

		return false;
	}
	@Override
	protected void handlingPasswordReturn(int arg0, int arg1) 
	{

	}
	@Override
	public String getImplClassName() 
	{
		return "OptionActivity";
	}
	@Override
	public void showAppletProgress(boolean arg0) 
	{

	}
	@Override
	public boolean backPrevState(Bundle arg0) 
	{
		return false;
	}
	
	@Override
	public void onDialogCallBack(int what)
	{
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout and all views are set up before super.onCreate runs at the end, so the base
		// class sees a fully built screen.
		baseType = "module";
		setContentView(R.layout.activity_option);
		
		visibleBtnHome(this);

		findViewById(R.id.bt_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OptionActivity.this.onBackPressed();
			}
		});

		mActivity = this;

		mTvTitle = (TextView) findViewById(R.id.option_title);

		mBtnLogin = (Button) findViewById(R.id.main_option_btn_logout);							// 로그인/로그아웃 설정
		mTvLoginStatus = (TextView)findViewById(R.id.main_option_tv_logout);
		
		mTvAutoLogin = (TextView)findViewById(R.id.tvAutoLogIn);
		mSwAutoLogin = (SwitchButton)findViewById(R.id.main_option_ch_auto_login);						// 자동로그인 설정
		mTvPushMsg = (TextView)findViewById(R.id.tvPushMsg);
		mSwPush = (SwitchButton)findViewById(R.id.main_option_push);								// Push 설정
		mSwMarketingPush = (SwitchButton)findViewById(R.id.main_option_push_marketing);						// App Push 메세지
		mSwMarketingBeacon = (SwitchButton)findViewById(R.id.main_option_becon_marketing);					// 마케팅 비콘 정보 수신
		mLayoutMobileReceipt = (LinearLayout)findViewById(R.id.main_option_ch_mobile_receipt_layout);
		mSwMobileReceipt = (SwitchButton)findViewById(R.id.main_option_ch_mobile_receipt);
		mSwShakeBarcode = (SwitchButton)findViewById(R.id.main_option_barcode);								// 바코드 흔들기 설정
		mTvVersionInfo = (TextView)findViewById(R.id.main_option_tv_version_info);						// 버전 정보 설정
	 	mLayoutInit = (LinearLayout)findViewById(R.id.main_option_init);								// 앱 초기화
		mLayoutVersion = (LinearLayout)findViewById(R.id.main_option_layout_version);
		mBtnVersionUpdate = (Button) findViewById(R.id.main_option_tv_version_update);						// 버전 업데이트 버튼
	 	mLayoutPrivacy = (LinearLayout)findViewById(R.id.main_option_btn_app_privacy); //개인정보  처리방침 
		mLayoutWithdrawMember = (LinearLayout)findViewById(R.id.main_option_btn_app_withdrawMember); //회원탈퇴 설정

		TextView tvReceiptDetail = (TextView) findViewById(R.id.tvReceiptDetail);
		String strMenuNm = AppUtils.getMenuNameDefault(getApplicationContext(), "AppMenuNm");
		if (!TextUtils.isEmpty(strMenuNm)) {
			tvReceiptDetail.setText(strMenuNm);
		}
		
		// The stored value is applied before the listener is attached, so the initial sync does
		// not write it back.
		mSwShakeBarcode.setChecked(getUserDataMgr().isShakeBarcode());
        mSwShakeBarcode.setOnCheckedChangeListener(mShakeBarcodeBtnListener);

		mLayoutInit.setOnClickListener(mAppResetListener);
		mBtnVersionUpdate.setOnClickListener(mVersionUpdateListener);
		
		// 모바일 영수증
		mLayoutMobileReceipt.setVisibility(View.VISIBLE);

		mLayoutPrivacy.setOnClickListener(mPrivacyListener);
		mLayoutWithdrawMember.setOnClickListener(mWithdrawMemberListener);
		mLoginDataSource = new LoginDataSource(this);

		// The parent is cast without a check; a parent of another type would throw here.
		mGroupActivity = (ActivityGroupActivity)getParent();
		mTvVersionInfo.setText("현재 " + mAppMgr.getVersionName());
		
		if (isVersionCheck())
			mBtnVersionUpdate.setVisibility(View.VISIBLE);
		else
			mBtnVersionUpdate.setVisibility(View.GONE);


        mLayoutInquiry = (LinearLayout)findViewById(R.id.main_option_btn_app_inquiry);
        mLayoutInquiry.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                sendMail();
            }
        });

		mLayoutMarketingPush = (LinearLayout)findViewById(R.id.marketing_push_layout);
		mLayoutMarketing = (LinearLayout)findViewById(R.id.marketing_layout);
		// Only the initial layout; onResume repeats and extends this login-dependent setup on
		// every resume.
		if (getUserDataMgr().isLogin())
		{
			mLayoutMarketingPush.setVisibility(View.VISIBLE);
			mBtnLogin.setText(R.string.menu_logout);
		}
		else
		{
			mLayoutMarketingPush.setVisibility(View.GONE);
			mLayoutMarketing.setVisibility(View.VISIBLE);
			mBtnLogin.setText(R.string.menu_login);
		}
        mTitleProgressBar = (TitleProgressBar) findViewById(R.id.titlebar_progress);
        mWebContainer = (FrameLayout) findViewById(R.id.container_web);
        mWebContainer.setVisibility(View.GONE);
        mScrollContainer = (ScrollView) findViewById(R.id.container_layout);
        mScrollContainer.setVisibility(View.VISIBLE);

        // SSGWebSetting prepares this.web, which is then given a progress listener and added to
        // the hidden web container filling its whole area.
        SSGWebSetting();
        this.web.setOnEventListener(new ShinWebView.WebEventListener() {

            @Override
            public void onProgressChanged(int progress) {
                Microlog.Debug("OOO web onProgressChanged !! "+progress);
                if (mTitleProgressBar != null)mTitleProgressBar.setProgress(progress);
            }
            @Override
            public void onPageStarted(String url, String favicon) {
            }
            @Override
            public void onPageFinished(String url) {

            }
            @Override
            public void onReceivedTitle(String title) {
            }
        });
        ViewGroup web_contaner = (ViewGroup) findViewById(R.id.container_web);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        web_contaner.addView(web, params);
        
        mTvFavoriteGenre = (TextView) findViewById(R.id.tv_option_favorite_genre_contents);
        mTvFavoriteBrand = (TextView) findViewById(R.id.tv_option_favorite_brand_contents);
        
        // The returned config is not kept here; sendMail fetches it again when needed.
        SSGApplication.getInstance(null).getDataManager().getServerConfig();

        // From API 33 the receiver is registered as not exported so other apps cannot deliver the
        // error broadcast to it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mNetErrorReceiver, new IntentFilter("com.F1.ShinSG.net.response.error"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetErrorReceiver, new IntentFilter("com.F1.ShinSG.net.response.error"));
        }
        
        super.onCreate(savedInstanceState);
	}

	private void showMarketingPopup(boolean isPush)
	{
		// When consent was granted but system notifications are off, the user is offered the app
		// settings page instead of a notice, since marketing push cannot arrive without it.
		if (!mSwPush.isChecked() && isPush)		// 푸시가 off이고 푸시수신에 동의 시
		{
			final ConfirmDialog2 d = new ConfirmDialog2(OptionActivity.this, true);
			String strMenuNmOn = "";
			if (TextUtils.isEmpty(strMenuNmOn)) {
				strMenuNmOn = getResources().getText(R.string.option_markiting_set_popup_msg).toString();
			}

			d.setContents(strMenuNmOn,
					getResources().getString(R.string.dialog_btn_cancel), new OnClickListener(){

						public void onClick(View v) {
							d.dismiss();
						}}
					,
					getResources().getString(R.string.str_alarm_setting), new OnClickListener(){

						public void onClick(View v) {
							d.dismiss();
							try {
								Intent intent = new Intent();
								intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								intent.setData(Uri.parse("package:" + getPackageName()));
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
							}
						}});
			d.show();
		}
		else
		{
			// The notice starts with today's date as yyyy.MM.dd, then the common prefix and the on
			// or off text.
			String currentDate = AppUtils.formatDate("yyyy.MM.dd");

			String msg = getResources().getString(isPush ? R.string.option_markiting_set_popup_msg1 : R.string.option_markiting_set_popup_msg2);
			msg =  currentDate + "\n" + getResources().getString(R.string.option_markiting_set_popup_msg3) + " " + msg;
			
			showNotifyDialog(getResources().getString(R.string.home_notify), msg);
		}
	}

    private void showNotifyDialog(String title, String s)
    {
    	MessageDialog2 d = new MessageDialog2(title, s);
        d.showMessage(act, false);
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			// Result of the keypad opened with request id 50; a successful return leads to the
			// lock setup screen.
			case 151:
			{
				if (resultCode == Activity.RESULT_OK && data != null)
				{
					int passwordRequestID = -1;
					passwordRequestID = data.getIntExtra("passwordRequestID", -1);
					
					if (passwordRequestID == 50)
					{
						mHandler.sendEmptyMessage(2);				// 간편 비밀번호 설정
					}
				}
				break;
			}
			case 1001:
			{
				if (resultCode == Activity.RESULT_OK && data != null)
				{
					// The chosen store code is kept in a global field, not in this activity.
					AppConstants.storeCode = data.getStringExtra("store_code");
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}


	@Override
	protected void onDestroy()
	{
        if (this.web != null) this.web.destroy();
        
        try
        {
        	// unregisterReceiver throws when the receiver is not registered, so the call is
        	// wrapped to keep destruction going; the field is then nulled.
        	unregisterReceiver(mNetErrorReceiver);
        	mNetErrorReceiver = null;
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        
		super.onDestroy();
 	}

	@Override
    protected void onPause()
    {
		if (this.web != null) this.web.pause();
        super.onPause();
    }

	@Override
    protected void onResume()
    {
		Intent intent = getIntent();
		if (intent != null)
		{
			Bundle extras = intent.getBundleExtra("activityData");
			Microlog.Debug("ACTIVITY_BUNDLE_DATA is " + (extras != null ? "not null" : "null"));
		}

		// Clearing the intent means later resumes find none and skip the bundle check.
		setIntent(null);
        AppConstants.ActivityStack.finishActivity("OptionNoticeActivity");
        AppConstants.ActivityStack.finishActivity("OptionPushSetupActivity");

        // Listeners come off first so the setChecked calls below update the switches silently
        // without starting requests or dialogs.
        mSwAutoLogin.setOnCheckedChangeListener(null);
        mSwPush.setOnCheckedChangeListener(null);
        mSwMarketingPush.setOnCheckedChangeListener(null);
        mSwMarketingBeacon.setOnCheckedChangeListener(null);

        if (getUserDataMgr().isLogin())
        {
			getUserDataMgr().getUserID();
			// Shows the display name in the gold login colour and hides the guest marketing block
			// in favour of the member push block.
			mTvLoginStatus.setText(String.format(getString(R.string.logining), getUserDataMgr().getDisplayName()) + getString(R.string.logining2));
			mTvLoginStatus.setTextColor(Color.parseColor("#bea36b"));
			mLayoutMarketingPush.setVisibility(View.VISIBLE);
			mLayoutMarketing.setVisibility(View.GONE);
			mBtnLogin.setText(R.string.menu_logout);
			mSwAutoLogin.setChecked(getUserDataMgr().isAutoLogin());
			loadWebpage("");
			
			mIsMarketingRequest = false;
			
			// Fetches the mobile receipt consent from the server each time a logged-in user
			// returns to the screen.
			getMobileReceipt();
			
			mLayoutWithdrawMember.setVisibility(View.VISIBLE);
			findViewById(R.id.main_option_btn_app_withdrawMember_line).setVisibility(View.VISIBLE);

        }
        else
		{
			mTvLoginStatus.setText(getString(R.string.str_nologin));
			mTvLoginStatus.setTextColor(Color.parseColor("#1a1a1a"));
			mLayoutMarketingPush.setVisibility(View.GONE);
			mLayoutMarketing.setVisibility(View.VISIBLE);
			mBtnLogin.setText(R.string.menu_login);
			updateFavoriteContents();
			
			if (getUserDataMgr().isAutoLogin())
				mSwAutoLogin.setChecked(true);
			else
				mSwAutoLogin.setChecked(false);
			
			loadWebpage("");
			
			mIsMarketingRequest = false;

			// Guests always see mobile receipt off; the listener is detached while unchecking so
			// no dialog is raised.
			mSwMobileReceipt.setOnCheckedChangeListener(null);
			if (mSwMobileReceipt.isChecked()) {
				mSwMobileReceipt.setChecked(false);
			}
			mSwMobileReceipt.setOnCheckedChangeListener(mMobileReceiptListener);
			
			mLayoutWithdrawMember.setVisibility(View.GONE);
			findViewById(R.id.main_option_btn_app_withdrawMember_line).setVisibility(View.GONE);
			
		}
		
        boolean mPushSwitchButtonSatus = false;
        
        // Below API 19 the notification state cannot be read this way, so push is shown as
        // enabled.
        if (Build.VERSION.SDK_INT >= 19)
            mPushSwitchButtonSatus = NotificationManagerCompat.from(OptionActivity.this).areNotificationsEnabled();
        else {
            mPushSwitchButtonSatus = true;
        }
        
        mSwPush.setChecked(mPushSwitchButtonSatus);
        updateSwitchState(0);



        // Marketing switches are changed only when they differ from the stored flag, which is
        // compared against AppUtils.FLAG_YES.
        if (getUserDataMgr().getMarketingPushFlag().equals(AppUtils.FLAG_YES))
        {
        	if (!mSwMarketingPush.isChecked())
        		mSwMarketingPush.setChecked(true);
        }
        else
        {
        	if (mSwMarketingPush.isChecked())
        		mSwMarketingPush.setChecked(false);
        }
        updateSwitchState(1);


        if (getUserDataMgr().getMarketingBeaconFlag().equals(AppUtils.FLAG_YES))
        {
        	if (!mSwMarketingBeacon.isChecked())
        		mSwMarketingBeacon.setChecked(true);
        }
        else
        {
        	if (mSwMarketingBeacon.isChecked())
        		mSwMarketingBeacon.setChecked(false);
        }
        updateSwitchState(2);

        updateSwitchState(3);

        // Any favourites page left open is hidden again so each resume shows the settings list.
        mWebContainer.setVisibility(View.GONE);
        mScrollContainer.setVisibility(View.VISIBLE);

        mSwAutoLogin.setOnCheckedChangeListener(mAutoLoginListener);
        
        mSwPush.setOnCheckedChangeListener(mPushListener);							// App Push 설정(앱 설정 화면으로 이동)
        
        mSwMarketingPush.setOnCheckedChangeListener(mMarketingPushListener);							// App Push 메세지
		mSwMarketingBeacon.setOnCheckedChangeListener(mMarketingBeaconListener);									// 마케팅 비콘 메세지
        
        super.onResume();
    }

	@Override
	protected void onStart() {
		super.onStart();
        if (this.web != null) this.web.start();
    }
	
	@Override
	protected void onStop() {
        if (this.web != null) this.web.stop();
		super.onStop();
	}
	
	private void updateSwitchState(int type)
    {
    }

	/**
	 * Opens the member agreement path in NewWebActivity with a GET load; SINGLE_TOP reuses an
	 * instance already on top.
	 */
	OnClickListener mPrivacyListener = new OnClickListener() {
		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(OptionActivity.this, NewWebActivity.class);

			intent.putExtra("load_type", "get");
			intent.putExtra("load_data", "");
			intent.putExtra("load_url", "/wallet/memberAgreement");
			intent.putExtra("do_go_back", false);

			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			startActivity(intent);

		}
	};


	/**
	 * Logged-in employees with a notice text see that notice and the switch is forced back on;
	 * other logged-in users go through changeMobileReceipt; guests get a login dialog and the
	 * switch forced back off. The listener is detached around each forced change so it does not
	 * run again.
	 */
	private CompoundButton.OnCheckedChangeListener mMobileReceiptListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			switch (buttonView.getId()) {

				case R.id.main_option_ch_mobile_receipt:
					if (getUserDataMgr().isLogin()) {
						if ("Y".equals(mEmpYn) && !TextUtils.isEmpty(mEmpNotiText)) {
							final MessageDialog2 mMsgDialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), mEmpNotiText);
							mMsgDialog2.showDialog(OptionActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									mMsgDialog2.getDialog().dismiss();

									if (mSwMobileReceipt.isChecked() != true) {

										mSwMobileReceipt.setOnCheckedChangeListener(null);
										buttonView.setChecked(true);
										mSwMobileReceipt.setOnCheckedChangeListener(mMobileReceiptListener);
									}
								}
							});
						} else {
							changeMobileReceipt();
						}
					} else {
						final MessageDialog2 mMsgDialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
								getResources().getText(R.string.msg_login_need2).toString());
						mMsgDialog2.showDialog(OptionActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								mMsgDialog2.getDialog().dismiss();

								if (mSwMobileReceipt.isChecked() == true) {

									mSwMobileReceipt.setOnCheckedChangeListener(null);
									buttonView.setChecked(false);
									mSwMobileReceipt.setOnCheckedChangeListener(mMobileReceiptListener);
								}
							}
						});
					}

					break;

				default:
					break;
			}

		}
	};

	/**
	 * Detaches the receipt listener for the whole lookup; each outcome, dialog, error or success,
	 * reattaches it so server results never count as user toggles.
	 */
	private void getMobileReceipt() {
		mSwMobileReceipt.setOnCheckedChangeListener(null);

		if (getUserDataMgr().isLogin() == false) {
			final MessageDialog2 mMsgDialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
					getResources().getText(R.string.msg_login_need2).toString());
			mMsgDialog2.showDialog(OptionActivity.this, false, getString(R.string.msg_close),
					new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mMsgDialog2.getDialog().dismiss();
						}
					});

			mSwMobileReceipt.setChecked(false);
			mSwMobileReceipt.setOnCheckedChangeListener(mMobileReceiptListener);

		} else {
			showLoading(true);
			ApiRequest apiRequest = new ApiRequest(this);
			apiRequest.setRequest(457, RequestBuilder.getInstance(this).getMobileReceipt(getUserDataMgr().getCustId()));
			apiRequest.setCallback(new ApiRequest.ApiCallback() {
				@Override
				public void onNewNetworkError(int trCode, int code, int error,
											  String msg) {
					Microlog.Debug("getMobileReceipt onNewNetworkError :::::::::: errorCd=" + code);
					showLoading(false);
					if (chkApiError(code, msg)) {
						final MessageDialog2 mMsgDialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
								getResources().getText(R.string.msg_network_notification_detail4).toString());
						mMsgDialog2.showDialog(OptionActivity.this, false, getString(R.string.msg_close),
								new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										mMsgDialog2.getDialog().dismiss();
									}
								});
					}

					mSwMobileReceipt.setOnCheckedChangeListener(mMobileReceiptListener);
				}

				@Override
				public void onNewNetworkSuccess(int taskId,
												ApiResponse response) {
					Microlog.Debug("getMobileReceipt onNewNetworkSuccess ::::::::::");
					showLoading(false);

					if (response != null) {
						String returnCode = "0000";
						String agreeFlag = "N";

						TagFilterSS357Handler responseHandler = (TagFilterSS357Handler) response;

						returnCode = responseHandler.getResultCode();
						agreeFlag = responseHandler.agreeFlag;

						mEmpYn = responseHandler.empYn;
						mEmpNotiText = responseHandler.empNotiText;

						Microlog.Debug("getMobileReceipt:::::::::: returnCode=" + returnCode);
						Microlog.Debug("getMobileReceipt:::::::::: agreeFlag=" + agreeFlag);

						// 임직원 여부
						if (!TextUtils.isEmpty(mEmpYn) && "Y".equals(mEmpYn)) {
							mSwMobileReceipt.setChecked(true);
							// 휴대폰 영수증 수신 동의 여부 정보
							getUserDataMgr().setMobileReceiptAgree("Y");
						} else if ("Y".equals(agreeFlag.toUpperCase())) {
							mSwMobileReceipt.setChecked(true);
							// 휴대폰 영수증 수신 동의 여부 정보
							getUserDataMgr().setMobileReceiptAgree("Y");
						} else {
							mSwMobileReceipt.setChecked(false);
							getUserDataMgr().setMobileReceiptAgree("N");
						}
					}

					mSwMobileReceipt.setOnCheckedChangeListener(mMobileReceiptListener);
				}
			});
		}
	}


	/**
	 * Sends logout as code 118; handlingSequence handles success and mNetErrorReceiver handles
	 * failure.
	 */
	private void requestLogout() {		// 로그아웃 처리
		
		showLoading(true, false);
		
		addNetTask(118, mNetOperator.buildLogoutRequest());
		
		startNetTask();
	}

	/**
	 * Returns true only when the server version is strictly newer, comparing major, minor, then
	 * patch. Example: app "3.2.1", server "3.3.0" gives {3,2,1} and {3,3,0}; majors are equal and
	 * 2 < 3, so true. The server string is read as single digits at character positions 0, 2 and
	 * 4, and any parse or index failure leaves the result false.
	 */
	private boolean isVersionCheck()
	{
		boolean result = false;
		
		try 
		{
			Microlog.Debug("isVersionCheck :::::: VersionName=" + mAppMgr.getVersionName() + ", ServerVersion=" + mAppMgr.getServerVersionName());

			String f[] = mAppMgr.getVersionName().split("\\.");
			// 앱 버전 (3, 2, 1) ...
			int a[] = new int[] { Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]) };
			// 서버로부터 받은 버전 3.2.1 ...
			int b[] = new int[] { Integer.parseInt(mAppMgr.getServerVersionName().substring(0, 1)),
								  Integer.parseInt(mAppMgr.getServerVersionName().substring(2, 3)),
								  Integer.parseInt(mAppMgr.getServerVersionName().substring(4, 5)) };
			
			if (a[0] < b[0])
				result = true;
			
			if (a[0] == b[0] && a[1] < b[1])
				result = true;
			
			if (a[0] == b[0] && a[1] == b[1] && a[2] < b[2])
				result = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * The listener is detached while the change is in progress; every path, including the cancel
	 * button, reattaches it.
	 */
	private void changeMobileReceipt()
	{
		mSwMobileReceipt.setOnCheckedChangeListener(null);
		showLoading(true);

			if (mSwMobileReceipt.isChecked()) {

				// 휴대폰 영수증 신청
				sendMobileReceipt("Y");
			} else
			{
				// Turning off needs confirmation: the first button sends "N", the second restores
				// the switch to on and hides loading.
				mSwMobileReceipt.setChecked(false);

				// 휴대폰 영수증 해지
				String strMenuNm = AppUtils.getMenuNameOff(getApplicationContext(), "AppMenuNm");
				if (TextUtils.isEmpty(strMenuNm)) {
					strMenuNm = getResources().getText(R.string.msg_mobile_receipt_switch_off).toString();
				}

				final MessageDialog2 mMsgDialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), strMenuNm);
				mMsgDialog2.showTwoButtonDialog(OptionActivity.this, true, getString(R.string.msg_close),
						new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								sendMobileReceipt("N");

								mMsgDialog2.getDialog().dismiss();
							}
						},
						new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								mSwMobileReceipt.setChecked(true);
								mSwMobileReceipt.setOnCheckedChangeListener(mMobileReceiptListener);

								mMsgDialog2.getDialog().dismiss();
								showLoading(false);
							}
						});
			}
	}

	/**
	 * Sends request 458 with the given flag and the "setupView" source; the server's agreeFlag,
	 * not the requested flag, decides the final switch state.
	 */
	private void sendMobileReceipt(String strFlag) {
		String encryptCustId = getUserDataMgr().getCustId();
		ApiRequest apiRequest = new ApiRequest(this);
		apiRequest.setRequest(458, RequestBuilder.getInstance(this).setMobileReceipt(encryptCustId, strFlag, "setupView"));
		apiRequest.setCallback(new ApiRequest.ApiCallback() {
			@Override
			public void onNewNetworkError(int trCode, int code, int error,
			                              String msg) {
				Microlog.Debug("sendMobileReceipt onNewNetworkError :::::::::: errorCd=" + code);
				showLoading(false);
				if (chkApiError(code, msg)) {
					final MessageDialog2 mMsgDialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
							getResources().getText(R.string.msg_network_notification_detail4).toString());
					mMsgDialog2.showDialog(OptionActivity.this, false, getString(R.string.msg_close),
							new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									mMsgDialog2.getDialog().dismiss();
								}
							});
				}

				mSwMobileReceipt.setOnCheckedChangeListener(mMobileReceiptListener);
			}

			@Override
			public void onNewNetworkSuccess(int taskId,
			                                ApiResponse response) {
				Microlog.Debug("sendMobileReceipt onNewNetworkSuccess ::::::::::");
				showLoading(false);

				if (response != null) {
					String returnCode = "0000";
					String agreeFlag = "N";

					TagFilterSS357Handler responseHandler = (TagFilterSS357Handler) response;

					returnCode = responseHandler.getResultCode();
					agreeFlag = responseHandler.agreeFlag;

					Microlog.Debug("sendMobileReceipt:::::::::: returnCode=" + returnCode);
					Microlog.Debug("sendMobileReceipt:::::::::: agreeFlag=" + agreeFlag);

					if( "Y".equals(agreeFlag.toUpperCase()) ) {
						mSwMobileReceipt.setChecked(true);

						// 휴대폰 영수증 수신 동의 여부 정보
						getUserDataMgr().setMobileReceiptAgree("Y");

						// Read before the dialog so that, after closing it, users whose notice
						// flag is false also get a prompt to open the app notification settings.
						final boolean isFirstNoti = getUserDataMgr().getMobileReceiptNotiFlag();

						String strMenuNm = AppUtils.getMenuNameOn(getApplicationContext(), "AppMenuNm");
						if (TextUtils.isEmpty(strMenuNm)) {
							strMenuNm = getResources().getText(R.string.msg_mobile_receipt_switch_on).toString();
						}

						final MessageDialog2 mMsgDialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), strMenuNm);
						mMsgDialog2.showDialog(OptionActivity.this, false, getString(R.string.msg_close),
								new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										mMsgDialog2.getDialog().dismiss();

										if (!isFirstNoti) {
											String strMenuNmFirst = AppUtils.getMenuNameFirst(getApplicationContext(), "AppMenuNm");
											if (TextUtils.isEmpty(strMenuNmFirst)) {
												strMenuNmFirst = getResources().getText(R.string.msg_mobile_receipt_first_on_off).toString();
											}

											final ConfirmDialog2 d2 = new ConfirmDialog2(OptionActivity.this, true);

											d2.setContents(strMenuNmFirst,
													getResources().getString(R.string.dialog_btn_cancel),
													new OnClickListener() {
														public void onClick(View v) {
															d2.dismiss();
														}
													},
													getResources().getString(R.string.str_alarm_setting),
													new OnClickListener() {
														public void onClick(View v) {
															d2.dismiss();

															// 앱 설정 화면으로 이동
															try {
																Intent intent = new Intent();
																intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
																intent.setData(Uri.parse("package:" + getPackageName()));
																startActivity(intent);
															} catch (ActivityNotFoundException e) {

															}
														}
													});
											d2.show();
										}
									}
								});
					} else {
						// 휴대폰 영수증 수신 동의 여부 정보
						getUserDataMgr().setMobileReceiptAgree("N");
						mSwMobileReceipt.setChecked(false);
					}
				}

				mSwMobileReceipt.setOnCheckedChangeListener(mMobileReceiptListener);
			}
		});
	}
    
    /**
     * Click handlers named like this are bound from the layout XML by method name, so renaming
     * them breaks the layout binding.
     */
    public void bt_left(View view){
    	
    	OptionActivity.this.onBackPressed();
    }
    
    public void btn_favorite_store(View view){
    	
    	AppUtils.openStoreList(mActivity, true, false);
    }
    
    /**
     * Logged-in users get the favourite-genre page in the embedded web view; guests get the login
     * dialog.
     */
    public void btn_favorite_genre(View view){
    	boolean login = getUserDataMgr().isLogin();
    	Microlog.Debug("devmember OptionActivity clickListener  login  :  "+ login);
    	
    	if(login)
    	{
    		Microlog.Debug("CookieStore.get() is " + (ActivityTracker.getInstance().getCookieStore() != null ? "not null" : "null"));
    		
    		mWebContainer.setVisibility(View.VISIBLE);
            mScrollContainer.setVisibility(View.GONE);
    		
            mTvTitle.setText(getString(R.string.setting_lb_favorite_genre));

			String mid;
			try {
				// The SSO token is URL-encoded so it can sit in a query string; an encoding
				// failure leaves it empty, which loads the target page without SSO.
				mid = URLEncoder.encode(getUserDataMgr().getSsoToken(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

				mid = "";
			}

			if(mid.isEmpty())
			{
				loadWebpage(WebUrls.favoriteGenreUrl);
			}
			else
			{
				// Builds the SSO entry URL with the token, the target page as retUrl, a token key
				// and channel=app; the token is masked before the URL is logged.
				String ssoUrl = WebUrls.ssoBaseUrl
						+ "token=" + mid + "&retUrl="
						+ WebUrls.favoriteGenreUrl+"&tKey="+ AppUtils.getTokenKey()
						+"&channel=app";

				Microlog.Debug("SSO encoded url " + ssoUrl.replace(mid, "****"));
				loadWebpage(ssoUrl);
			}

    		
    	}
    	else
    	{
    		AppUtils.showLoginDialog(mActivity);
    	}
    }
    
    public void btn_favorite_brand(View view){	
    	
    	boolean login = getUserDataMgr().isLogin();
    	Microlog.Debug("devmember OptionActivity clickListener  login  :  "+ login);
    	if(login)
    	{
    		
    		mWebContainer.setVisibility(View.VISIBLE);
            mScrollContainer.setVisibility(View.GONE);

            mTvTitle.setText(getString(R.string.setting_lb_favorite_brand));
			String mid;
			try {
				mid = URLEncoder.encode(getUserDataMgr().getSsoToken(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

				mid = "";
			}

			if(mid.isEmpty())
			{
				loadWebpage(WebUrls.favoriteBrandUrl);
			}
			else
			{
				// Same SSO wrapping as the genre page, with the brand page as retUrl.
				String ssoUrl = WebUrls.ssoBaseUrl
						+ "token=" + mid + "&retUrl="
						+ WebUrls.favoriteBrandUrl+"&tKey="+ AppUtils.getTokenKey()
								+"&channel=app";

				Microlog.Debug("SSO encoded url " + ssoUrl.replace(mid, "****"));
				loadWebpage(ssoUrl);
			}
    		
    	}
    	else
    	{
    		AppUtils.showLoginDialog(mActivity);
    	}
    }

    public void OnclickClearCache(View v)
	{
		final MessageDialog2 dialog = new MessageDialog2(getString(R.string.msg_login_notify), getString(R.string.str_setting_cache_clear_dlgmsg));
		dialog.showDialog(OptionActivity.this, true, null, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 캐시 디렉토리 파일 삭제
				int nDeleteFileCnt = FileCleaner.deleteFiles(getApplicationContext().getCacheDir(), 0);
				Microlog.Debug("OnclickClearCache::getCacheDir = "+getApplicationContext().getCacheDir());
				Microlog.Debug("OnclickClearCache::ndeleteFileCnt = "+nDeleteFileCnt);
				dialog.getDialog().dismiss();
			}
		});
	}

	public void OnclickLogin(View v)
	{
		if (!getUserDataMgr().isLogin())
		{
			// CLEAR_TOP with SINGLE_TOP reuses a login screen already in the stack, and the extra
			// keyed by this class name tells it the request came from settings.
			Intent loginIntent = new Intent(OptionActivity.this, LoginActivity.class);
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			loginIntent.putExtra(OptionActivity.class.getName(), true);

			startActivity(loginIntent);
		}
		else
		{
			final MessageDialog2 dialog = new MessageDialog2(getString(R.string.msg_login_notify), getString(R.string.msg_login_message_for_logout));
			dialog.showDialog(OptionActivity.this, true, null, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					requestLogout();
					// Logging out from here also turns off auto login, unlike the logout listener
					// above.
					getUserDataMgr().setAutoLogin(false);
					dialog.getDialog().dismiss();
				}
			});
		}
	}

    
    protected void getSsoTokenInfoWithdrawMemberApi(final Activity act, String systemCode, String linkKey)
    {
    	Microlog.Debug("getSsoTokenInfoWithdrawMemberApi start ::::::");
        showLoading(true);
        ApiRequest apiRequest = new ApiRequest(this);
        apiRequest.setRequest(455, RequestBuilder.getInstance(this).buildWithdrawRequest(getUserDataMgr().getCustId(), systemCode, linkKey));
        // The SSO callback handles reply 455; on success the token info is decoded, a URL is built
        // from the prefix and app key (or the info's own URL when the key is empty), and then
        // logout is requested.
        apiRequest.setSsoCallback(new ApiRequest.ApiCallback() {
			@Override
			public void onNewNetworkError(int trCode, int code, int error, String msg) {
				Microlog.Debug("getSsoTokenInfoWithdrawMemberApi onNewNetworkError ::::::::::");
				showLoading(false);
				if (chkApiError(code, msg)) {
					final MessageDialog2 mMsgDialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
							getResources().getText(R.string.msg_network_notification_detail4).toString());
					mMsgDialog2.showDialog(act, false, getString(R.string.msg_close),
							new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									mMsgDialog2.getDialog().dismiss();
								}
							});
				}
			}

			@Override
			public void onNewNetworkSuccess(int taskId, ApiResponse response) {
				Microlog.Debug("getSsoTokenInfoWithdrawMemberApi onNewNetworkSuccess ::::::::::");
				showLoading(false);

				if (response != null) {
					SsoTokenInfo info = ((TagFilterSS355Handler) response).getSsoTokenInfoData();
					info.decode();
					
					String appKey = info.getAppKey();

					if (!TextUtils.isEmpty(appKey)) {
						String url = info.getUrlPrefix() + appKey;
						((UrlOpener)null).open(act, url);
					} else {
						((UrlOpener)null).open(act, info.getUrl());
					}
					
					// 로그아웃 처리
					requestLogout();
				}
			}
		});
    }
    

	// 문의 메일 : 시스템버전, 디바이스모델명, 아이디(로그인된경우에만), 앱버전
	protected void sendMail(){
    	// Collects OS release, device model with spaces replaced by underscores, and app version
    	// for the inquiry mail body; the login ID is included only when logged in.
    	String os_version, model, app_version, user_id = "";
    	os_version = android.os.Build.VERSION.RELEASE;
    	model = android.os.Build.MODEL.replace(" ", "_");
    	app_version = "v" + SSGApplication.getInstance(null).getVersionName();
    	
		if (getUserDataMgr().isLogin())
			user_id = getUserDataMgr().getUserID();
		else
			user_id = "";
		
		String text = "\n\n\n----------------\n"+
				"System : "+os_version+"\n"+
				"Model : "+model+"\n"+
				"App Version : "+app_version;
		
		String userInfo = "\n\n성함 : \n로그인아이디 : "+user_id+"\n연락처 : ";

		ServerConfig config = SSGApplication.getInstance(null).getDataManager().getServerConfig();

		String subject = getResources().getString(R.string.setting_inquriry_mail_subject);

		// The name, login ID and contact block comes right after the subject text, before
		// "&body=", so it goes into the subject part of the mailto URL.
		String mailto_url = "mailto:"+config.email+"?subject="+subject+userInfo+"&body="+text;
		Microlog.Debug("devmember mailto_url   :  "+mailto_url);

		AppUtils.sendMail(act, mailto_url);
    }

	@Override
	public void loadWebpage(String url, boolean clearHistory) {
		Microlog.Debug("loadWebpage url : " + url);
		// URLs containing one of the three bridedex-ssg open_ar, open_qr or open_sf links go to
		// AppUtils.openLink; everything else, including empty URLs, is loaded into the web view.
		if (!TextUtils.isEmpty(url) && url.contains("bridedex-ssg://open_ar") ) {
			AppUtils.openLink(this, url);
		} else if (!TextUtils.isEmpty(url) && url.contains("bridedex-ssg://open_qr") ) {
			AppUtils.openLink(this, url);
		} else if (!TextUtils.isEmpty(url) && url.contains("bridedex-ssg://open_sf") ) {
			AppUtils.openLink(this, url);
		} else {

			if (this.web != null) this.web.load(url, clearHistory);
		}
	}

}
