/*
 * Keeps a stack of screens inside one content frame, so that a single activity can switch between
 * them. Each ViewEntry holds an optional View and an int screen code. pushView and popView change
 * the stack, and popView and clearViewStack also take views out of the frame. startScreen turns
 * code 16 into 17 or 18 from the user's home setting and pushes an entry with no View, so it
 * changes the stack but not the frame. handleBackKey either goes back to the entry below or
 * restarts home or the exit dialog, and onCreate and onNewIntent send NFC and push-notification
 * launches to screens.
 */
package com.F1.ShinSG;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import com.F1.ShinSG.common.util.DateFormatUtil;
import com.F1.ShinSG.cache.image.ImageCacheUtil;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.option.OptionNoticeActivity;
import com.F1.ShinSG.renew.NewHomeActivity;
import com.F1.ShinSG.view.dialog.DialogActivity;
import com.F1.ShinSG.view.dialog.ExitConfirmDialog;
import com.eltevia.core.IActivityCommon;
import logging.AppLog;
import com.eltevia.core.network.NetErrorReceiver;
import com.eltevia.core.nfc.NfcController;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Stack;

public class ActivityGroupActivity extends ActivityGroup
{
	// ============================================================================
	// Inner Classes
	public class ViewEntry
	{
		/**
		 * Screen code taken from the constructor's second argument and returned by getView.
		 */
		private int m_type = 0;
		private View m_view = null;
		/**
		 * Set by pushView to the entry that was on top when this one was pushed.
		 */
		private ViewEntry m_parent = null;

		/**
		 * The first argument is the View, which may be null (startScreen passes null), and the
		 * second is the int screen code; getType returns the View and getView returns the code.
		 */
		public ViewEntry(View type, int view)
		{
			m_view = type;
			m_type = view;
		}

		public View getType()
		{
			return m_view;
		}

		public int getView()
		{
			return m_type;
		}

		public void setParent(ViewEntry parentType)
		{
			m_parent = parentType;
		}
	}

	// ============================================================================
	// Public Variables
	public static ActivityGroupActivity instance = null;
	/**
	 * Static so other code can reach the group's LocalActivityManager; onCreate assigns it.
	 */
	public static LocalActivityManager localActivityManager = null;

	// ============================================================================
	// Private Variables
	private Stack<ViewEntry> viewStack = null;
	/**
	 * Found in onCreate, so the stack methods must not be called before onCreate has run.
	 */
	private FrameLayout contentFrame = null;
	private NfcController nfcController = null;
	private NetErrorReceiver netErrorReceiver = null;
	private ArrayList<HashMap<String, String>> historyList;
	
	
	// ============================================================================
	// Properties
	ViewAnimator viewAnimator = null;
	/**
	 * When true, the next pushView that adds a View skips the push_left_in animation; pushView
	 * sets it back to false after each added View.
	 */
	boolean skipAnimation = false;
	View.OnClickListener placeholderListener1 = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};

	/**
	 * Each listener that opens a screen empties the whole stack first, so the screen it starts
	 * becomes the only entry.
	 */
	View.OnClickListener openScreen32Listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			clearViewStack();
			startScreen(32, null);
		}
	};

	View.OnClickListener placeholderListener2 = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};

	View.OnClickListener placeholderListener3 = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};

	View.OnClickListener openScreen48Listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			clearViewStack();
			startScreen(48, null);
		}
	};

	View.OnClickListener openScreen96Listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			clearViewStack();
			startScreen(96, null);
		}
	};

	View.OnClickListener openScreen50Listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			clearViewStack();
			startScreen(50, null);
		}
	};

	View.OnClickListener openScreen51Listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			clearViewStack();
			startScreen(51, null);
		}
	};

	View.OnClickListener placeholderListener4 = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};

	// ============================================================================
	// Getters & Setters	
	/**
	 * 스택이 완전히 clear되었는지 확인.
	 * @return 완전히 화면 스택이  비워져있으면 true
	 */
	public boolean clearViewStack()
	{
		// Stack.clear always leaves the stack empty, so this returns true; callers use it as a
		// reset before startScreen.
		viewStack.clear();
		contentFrame.removeAllViews();
		return viewStack.empty();
	}

	/**
	 * 스택 제일 위 ViewEntry 얻어오기
	 * @return ViewEntry
	 */
	public ViewEntry peekView()
	{
		// Checks the size first because Stack.peek throws EmptyStackException on an empty stack.
		if (getStackSize() <= 0)
			return null;

		return viewStack.peek();
	}

	/**
	 * 스택 크기 얻어오기
	 * @return 스택 크기
	 */
	public int getStackSize()
	{
		return viewStack.size();
	}
	
	// ============================================================================
	// Public Functions
	public void handleBackKey()
	{
		Microlog.Debug("jdoe ========================  ActivityGroupActivity =======================onPressedBackKey");
		this.skipAnimation = true;
		
		AppLog.debug("getViewSize() >>>>>> " + this.getStackSize());		
        AppLog.debug("NewHomeActivity.class.isInstance(this) >>>>>> " + NewHomeActivity.class.isInstance(this));		
		  
		// With two or more entries, the top is popped and the entry below is shown; with exactly
		// one, the branch below chooses between home and the exit dialog.
		if (this.getStackSize() > 1)
        {
            this.skipAnimation = false;
            this.swapView(this.popView(), this.peekView());
        }
		else
		{
			ViewEntry currentView = this.peekView();
			
			// 17 and 18 are the two home screens
			if ((currentView.getView() != 17 && currentView.getView() != 18) || NewHomeActivity.class.isInstance(this))
			{
				// Any screen that is not a home screen, and every screen when this object is a
				// NewHomeActivity, resets to home code 16 and slides in from the right.
				this.clearViewStack();
				this.startScreen(16, null);
				contentFrame.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));				
			}
			else
			{
				skipAnimation = false;
				// The dialog is shown on IActivityCommon.mRootActitivty, not on this group.
				new ExitConfirmDialog().show(IActivityCommon.mRootActitivty);
			}
		}
	}
	
	public void startScreen(int viewCode, Bundle optionObj)
	{
		// 16 resolves to one of the two home screens
		if(viewCode == 16)
		{
			// Example: startScreen(16, b) pushes code 17 when isPrimaryHome() is true and 18 when
			// it is false; any other code is pushed unchanged.
			if(UserDataManager.getInstance(this).isPrimaryHome())
			{
				viewCode = 17;
			}
			else
			{
				viewCode = 18;
			}			
		}
		// The view is null, so pushView records the code on the stack without adding anything to
		// contentFrame.
		pushView(null, viewCode);
	}
	
	public ViewEntry popView()
	{
		if (viewStack.empty())
			return null;

		ViewEntry entry = viewStack.pop();
		// Removes the entry's View so the frame stays in step with the stack.
		contentFrame.removeView(entry.getType());
		return entry;
	}

	public void pushView(View view, int viewCode)
	{
		AppLog.debug("pushView !!!!!!");
		
		ViewEntry previousEntry = null;
		if (!viewStack.empty())
			previousEntry = viewStack.peek();
		ViewEntry entry = new ViewEntry(view, viewCode);
		if (previousEntry != null)
			entry.setParent(previousEntry);

		viewStack.push(entry);

		if (view != null)
		{
			// Animation applies only when a View is actually added, and only if skipAnimation is
			// false.
			if (!skipAnimation)
			{
				AppLog.debug("loadAnimation !!!!!!");				
				contentFrame.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			}
			skipAnimation = false;
			contentFrame.addView(view);
		}
	}
	
	// ============================================================================
	// Private Functions
	private Context getTopViewContext()
	{
		// Returns null when the stack is empty or the top entry has no View, as with entries
		// pushed by startScreen.
		ViewEntry top = peekView();
		if (top == null || top.getType() == null)
			return null;
		return top.getType().getContext();
	}

	private void swapView(ViewEntry currViewEntry, ViewEntry newViewEntry)
	{
		// Drops the frame's last child when more than one is present, then removes and adds the
		// new top's View again so it is last and, in a FrameLayout, drawn on top.
		if (contentFrame.getChildCount() > 1)
			contentFrame.removeViewAt(contentFrame.getChildCount() - 1);
		contentFrame.removeView(newViewEntry.getType());
		contentFrame.addView(newViewEntry.getType());
		
		contentFrame.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
	}	
	
	/**
	 * NFC 정보 입력을 구분하기위한 처리.
	 * @param savedInstanceState
	 * @param nfcPayloadData
	 * @param nfcPayloadString
	 */
	private int handleNfcFormat(Bundle savedInstanceState, byte[] nfcPayloadData, String nfcPayloadString)
	{
		// Stays 2 when nfcFormatType in the bundle matches none of the cases.
		int _result = 2;
		
		if (savedInstanceState == null) // NFC 초기구동.
		{
			_result = IActivityCommon.parseReceipt1St(this, nfcPayloadData, nfcPayloadString);
		}
		else
		{
			Microlog.Debug("2차 NFC : NFC Format.");
			
			switch (savedInstanceState.getInt("nfcFormatType"))
			{
			case 1:
				// Skips the first 6 payload bytes before parsing; the parse result is not used and
				// 5 is returned.
				IActivityCommon.parseReceipt1St(this
                , Arrays.copyOfRange(nfcPayloadData, 6, nfcPayloadData.length)
                , nfcPayloadString);
				
				_result = 5;
				break;

			case 2:
				Intent intent = new Intent(this, DialogActivity.class);
				intent.putExtra("dialogType", 4);
				startActivity(intent);
				
				_result = 6;
				break;

			// Each of the remaining cases resets the stack and starts a screen, passing the
			// bundle; the returned code matches the case value except for 5 (returns 8) and 8
			// (returns 9).
			case 5:
				clearViewStack();
				startScreen(82, savedInstanceState);
				
				_result = 8;
				break;

			case 10:
				clearViewStack();
				startScreen(85, savedInstanceState);
				
				_result = 10;
				break;

			case 20:
				clearViewStack();
				startScreen(128, savedInstanceState);
				
				_result = 20;
				break;

			case 7:
				clearViewStack();
				startScreen(54, savedInstanceState);
				
				_result = 7;
				break;

			case 8:
				clearViewStack();
				startScreen(80, savedInstanceState);
				
				_result = 9; 
				break;
			}
		}
		
		return _result;
	}
	
	/**
	 *  푸쉬 리스트 가져오기.
	 * @param intent
	 */
	private void handleEventList(Intent intent)
	{
		// Needs getExtras() to be non-null; goes on only when Event_List is present and has at
		// least one item.
		if (intent.getExtras().getStringArrayList("Event_List") != null && intent.getExtras().getStringArrayList("Event_List").size() > 0)
		{
			historyList = new ImageCacheUtil().loadHistory(instance);
			
			// Reads index 0 of the loaded history, so the list must hold at least one map.
			if (historyList.get(0).get("Chk_Date") != null)
			{
				Calendar c = Calendar.getInstance();

				// Builds the current date as year, month, day; the month gets +1 because Calendar
				// months start at 0.
				StringBuffer strCurDate = new StringBuffer().append(c.get(Calendar.YEAR)).append(DateFormatUtil.padZero(c.get(Calendar.MONTH) + 1)).append(DateFormatUtil.padZero(c.get(Calendar.DATE)));

			}
		}
	}
	
	// ============================================================================
	// @Override functions
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// An empty stack or a top entry without a view (as startScreen pushes) yields no context.
		Context context = getTopViewContext();
		// Menu items act only when the top View's context is an OptionNoticeActivity; the super
		// call runs in every case.
		if (context instanceof OptionNoticeActivity)
		{
			switch (item.getItemId())
			{
				case R.id.option_go_exit:
					new ExitConfirmDialog().show(IActivityCommon.mRootActitivty);
					break;

				case R.id.option_go_main:
					clearViewStack();
					startScreen(16, null);
					break;
			}
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		Context context = getTopViewContext();
		MenuInflater inflater = getMenuInflater();

		// Clears first so a menu from an earlier screen never lingers; returning false keeps the
		// menu from showing.
		menu.clear();

		if (context instanceof OptionNoticeActivity)
		{
			inflater.inflate(R.menu.menu_option_notice, menu);
	    	return true;
		}		
		else
		{				
			return false;
		}
	}

	@Override
	public void onBackPressed()
	{
		handleBackKey();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Acts only on request code 151 with RESULT_OK; a missing passwordRequestID reads as -1
		// and falls to default.
		if (requestCode == 151 && resultCode == RESULT_OK)
		{
			if(data != null)
			{
				int passwordRequestID = data.getIntExtra("passwordRequestID"
						                                  , -1);
				
				switch (passwordRequestID)
				{
					case 2:
						this.clearViewStack();
						this.startScreen(48, null);
						break;
					case 10:
						this.clearViewStack();
						this.startScreen(144, null);
						break;
					default :
						break;
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Set before anything else because handleEventList passes instance to loadHistory.
		instance = this;
		super.onCreate(savedInstanceState);
		
		Microlog.Debug("onCreate()");
		
		nfcController = NfcController.getInstance();
		
		setContentView(R.layout.r_home);
		
		viewAnimator = new ViewAnimator(this);
		contentFrame = (FrameLayout) findViewById(R.id.content);
		// The frame and the stack are both ready before any startScreen call below.
		viewStack = new Stack<ActivityGroupActivity.ViewEntry>();
		localActivityManager = getLocalActivityManager();
		
		Intent intent = getIntent();
		int nfcResult = 0;
		
		if (intent != null)
		{
			nfcResult = nfcController.nfcActionProc(this, getIntent());
			
			// Results other than 0 and 1 take the push-notification and home path; 0 or 1 pass the
			// NFC data to IntroActivity and finish.
			if(nfcResult != 0 && nfcResult != 1)
			{		
				String strTime = IntroActivity.getPushTimeSpecialCoupon(this);
				String receivedTime = IntroActivity.getPushTimeVoucher(this);
				
				// 한정 - 받은 푸시가 있으면 화면 전환
				if(!strTime.isEmpty())
				{								
					Microlog.Debug("In receivedTimeSpecialCouponPush()");
					
					// Times are yyyyMMddHH; a push of the last 24 hours opens its screen.
					int diffTime = DateUtility.getHoursSince(strTime);
					
					// Example: a push 10 hours old gives 10 <= 24, so screen 54 opens and the
					// early return skips setIntent(null) at the end; at 30 hours the screen is
					// home. Both branches call savePushTimeSpecialCoupon with false.
					if(diffTime <= 24)
					{
						Microlog.Debug("go Coupon (nowTime - receivedTime = %d)", diffTime);
						IntroActivity.savePushTimeSpecialCoupon(this, false);
						startScreen(54, null);
						return;
					}
					else
					{								
						Microlog.Debug("go Home (nowTime - receivedTime = %d)", diffTime);
						IntroActivity.savePushTimeSpecialCoupon(this, false);
						startScreen(16, null);
					}
				}	
				// 금주빅할인 - 받은 푸시가 있으면 화면 전환
				else if(!receivedTime.isEmpty())
				{								
					Microlog.Debug("In receivedTimeVoucherPush()");
					
					int diffTime = DateUtility.getHoursSince(receivedTime);
					
					if(diffTime <= 24)
					{
						Microlog.Debug("go Coupon (nowTime - receivedTime = %d)", diffTime);
						IntroActivity.savePushTimeVoucher(this, false);
						// Same 24-hour rule as above, opening screen 144 for a recent voucher
						// push.
						startScreen(144, null);
						return;
					}					
					else
					{								
						Microlog.Debug("go Home (nowTime - receivedTime = %d)", diffTime);
						IntroActivity.savePushTimeVoucher(this, false);
						startScreen(16, null);
					}
				}
				else
				{
					Microlog.Debug("Out receivedTimeSpecialCouponPush()");		
					
					// Home is pushed before the event list is read.
					startScreen(16, null);
					
					// 이벤트 리스트 가져오기.
					handleEventList(intent);
				}
			}	
			else
			{				
				Microlog.Info("INSERT NFC ACTION - onCreate()");
				
				IActivityCommon.AppInit(this);
				
				IntroActivity.processNfcFormat(this, nfcController.getReadedData()
						, nfcController.getPayloadData()
						, nfcController.getPayloadString());
				
				// Intent 새로 설정하기
				this.setIntent(null);
				// This group finishes after passing the NFC data to IntroActivity.
				this.finish();			
			}
		}
		
		// Clears the intent so the same launch data is not handled again.
		this.setIntent(null);
	}

	@Override
	protected void onDestroy()
	{
		// Pairs with connectNfc in onResume.
		nfcController.disconnectNfc(this);
		netErrorReceiver = null;
		Microlog.Debug("onDestroy()");
		super.onDestroy();
	}	

	@Override
	protected void onNewIntent(Intent intent)
	{
		int nfcResult = nfcController.nfcActionProc(this, intent);
		
		// Only results 0 and 1 reach handleNfcFormat; its return value is not used here.
		if(nfcResult == 0 || nfcResult == 1)
		{
			Microlog.Info("INSERT NFC ACTION - onNewIntent()");
			
			handleNfcFormat(nfcController.getReadedData()
					, nfcController.getPayloadData()
					, nfcController.getPayloadString());
		}
		
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume()
	{
		Microlog.Debug("onResume()");
		
		// Connects on each resume; disconnectNfc runs only in onDestroy.
		nfcController.connectNfc(this);
		
		int requestId = PasswordActivity.passwordRequestId;
		
		super.onResume();
	}
}
