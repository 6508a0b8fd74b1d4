/*
 * Shows one of several dialogs in a single activity, chosen by the integer "dialogType" extra that
 * onCreate reads, with each show method building its screen from intent extras. onCreate first
 * presets RESULT_CANCELED. The OK and cancel buttons go through onClick, and the back key goes
 * through onBackPressed, to confirmSelection and cancelAndFinish, which set per-type results with
 * extras such as "selected", "checked" or "noticeId". Fields hold per-dialog state (month check
 * boxes, radio buttons with checkedValue, the list view and push item names), so each branch of
 * confirmSelection depends on the dialog type that filled those fields. Type 4 toggles an NFC push
 * mode that onStop and cancelAndFinish switch off, and the over-time dialog may disable the
 * keyguard, which onDestroy re-enables.
 */
package com.F1.ShinSG.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.F1.ShinSG.ActivityGroupActivity;
import com.F1.ShinSG.IntroActivity;
import com.F1.ShinSG.R;
import com.F1.ShinSG.SWalletApplication;
import com.F1.ShinSG.barcode.writer.BarcodeBitmapWriter;
import com.F1.ShinSG.home.image.loader.MenuImageLoader;
import com.F1.ShinSG.option.OptionNoticeDetailActivity;
import com.F1.ShinSG.parking.ParkingCarData;
import com.F1.ShinSG.parking.ParkingCoupon;
import com.F1.ShinSG.parking.ParkingCouponAdapter;
import com.F1.ShinSG.parking.ParkingPayFreeData;
import com.F1.ShinSG.parking.ParkingPayTableData;
import com.F1.ShinSG.parking.ParkingPrefs;
import com.F1.ShinSG.parking.ParkingTodayCarAdapter;
import com.F1.ShinSG.preference.AppPreference;
import com.F1.ShinSG.view.root.VoucherItem;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.nfc.NfcController;
import com.eltevia.core.utility.AppUtility;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;
import com.eltevia.core.utility.StringUtility;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class DialogActivity extends Activity {

	/**
	 * The "select all" box of the restore-month dialog (type 0). monthCheckListener and the
	 * check-all row listener keep it in step with the six month boxes.
	 */
	CheckBox checkAll = null;
	/**
	 * Six month boxes, index-aligned with dateTextViews. confirmSelection reads index i of both
	 * arrays together, so the two arrays must stay the same length and order.
	 */
	CheckBox[] monthCheckBoxes = null;
	TextView[] dateTextViews = null;
	/**
	 * Set once in onCreate and -1 when the extra is absent, which falls to the default branch and
	 * finishes. It also selects the branch in confirmSelection, cancelAndFinish and onStop.
	 */
	private int dialogType;

	private LinearLayout radioContainer;
	private RadioButton[] radioButtons;
	/**
	 * Store name currently selected in the store dialogs. It starts from the "checked" extra, is
	 * replaced on each radio click, and is returned as "checked" or saved as the favourite store.
	 * It stays null if there is no extra and nothing is tapped.
	 */
	private String checkedValue;

	private CheckedTextView checkToggleAll;
	private ListView listView;
	private String[] listItems;
	/**
	 * pushItemNames is indexed by checked list positions in buildPushData, so it needs an entry
	 * for every row that can be checked. listItems.length bounds the loop in setAllItemsChecked.
	 */
	private String[] pushItemNames; // PUSH 전송데이터 생성시 필요한 메뉴명
	private String noticeId;
	/**
	 * Read from the "apStart" extra. When true, confirming in type 2 saves the store to
	 * preferences instead of returning a result.
	 */
	private boolean apStart = false;

	/**
	 * The radio buttons sit in separately inflated rows, so exclusivity is enforced by hand: every
	 * button is unchecked, then the tapped one is checked and its label becomes checkedValue.
	 */
	private View.OnClickListener radioClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clearRadioChecks();
			final RadioButton btnCheck = (RadioButton) v;
			btnCheck.setChecked(true);
			checkedValue = btnCheck.getText().toString();
		}
	};

	/**
	 * Assumes every slot of radioButtons is filled; showFavorStoreList binds one button for each
	 * index.
	 */
	private void clearRadioChecks() {
		for (RadioButton checkBtn : radioButtons) {
			checkBtn.setChecked(false);
		}
	}

	/**
	 * Makes the button with controlId in this row visible, stores it at radioButtons[i], labels it
	 * with stores[i] and pre-checks it when the label equals checkedValue. Example: checkedValue
	 * "B" with stores ["A","B"] leaves index 1 checked.
	 */
	private void bindRadioButton(View layout, int controlId, ArrayList<String> stores, int i) {
		final String strCode = stores.get(i);
		final RadioButton radioBtn = (RadioButton) layout.findViewById(controlId);
		radioBtn.setVisibility(View.VISIBLE);
		final RadioButton checkBtn = radioBtn;
		radioButtons[i] = checkBtn;
		checkBtn.setText(strCode);
		if (strCode.equals(checkedValue)) {
			checkBtn.setChecked(true);
		} else {
			checkBtn.setChecked(false);
		}
		checkBtn.setOnClickListener(radioClickListener);
	}

	/**
	 * Routes the shared button ids: cancel to cancelAndFinish, OK to confirmSelection with the
	 * pressed view, and the toggle row to toggleAllChecks.
	 */
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_cancel:
			cancelAndFinish();
			finish();
			break;

		case R.id.btn_ok:
			confirmSelection(view);
			break;

		case R.id.checkToggleAll:
			toggleAllChecks();
			break;
		}
	}

	/**
	 * Inverts based on the toggle's current state: if it is checked, all rows are cleared;
	 * otherwise all rows are checked. setAllItemsChecked then sets the toggle to match.
	 */
	private void toggleAllChecks() {
		if (checkToggleAll.isChecked()) {
			setAllItemsChecked(false);
		} else {
			setAllItemsChecked(true);
		}
	}

	/**
	 * Sets rows 0 to listItems.length-1 in the list's checked-position state, then mirrors the
	 * result on the toggle.
	 */
	private void setAllItemsChecked(boolean isChecked) {
		for (int i = 0; i < listItems.length; i++) {
			listView.setItemChecked(i, isChecked);
		}
		checkToggleAll.setChecked(isChecked);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dialogType = getIntent().getIntExtra("dialogType", -1);

		Microlog.Debug("dialogType=" + dialogType);

		// Preset so that any path that finishes without its own setResult (back key, popup
		// buttons, web pages, early finish) reports RESULT_CANCELED.
		setResult(RESULT_CANCELED);

		switch (dialogType) {
		case 0:
			showRestoreMonthDialog();
			break;

		case 1:
			showFavorStoreList();
			break;

		case 2:
			showFavorStoreWithTitle();
			break;

		case 3:
			showThanksEvent(getString(R.string.msg_receipt_target_of, getIntent().getStringExtra("eventTitle")),
					getIntent().getStringExtra("eventUrl"));
			break;

		case 5:
			showUrgentNotice();
			break;

		// Type 4 builds no view here, but onStop still switches push mode off for it.
		case 4:
			break;

		case 6:
			showPopupDialog();
			break;

		case 7:
			showPaymentBarcode();
			break;

		case 8:
			showOrderMenuInfo();
			break;

		case 9:
			showCouponList();
			break;

		case 10:
			showOrderOverTimeDialog();
			break;

		case 11:
			showNetworkErrorDialog();
			break;

		case 12:
			showTodayCarList();

			break;
		case 13:
			showParkingPayTable();
			break;

		default:
			finish();
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Push mode ends when the activity leaves the foreground, so NFC pushing does not outlast
		// the visible dialog.
		if (dialogType == 4) {
			stopPushMode();
		}
	}

	/**
	 * Only calls setPushMode(false) when push mode is active, so stopping without a prior start
	 * does nothing.
	 */
	private void stopPushMode() {
		if (NfcController.getInstance().isPushMode()) {
			// stop 후 서비스 비등록 처리
			NfcController.getInstance().setPushMode(this, false, null);
		}
	}

	private void startPushMode(String strData) {
		NfcController.getInstance().setPushMode(this, true, strData);
	}

	/**
	 * Builds a notification whose tap opens IntroActivity through a PendingIntent with request
	 * code 0. FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent.
	 * FLAG_AUTO_CANCEL is added after build.
	 */
	private void showNotification() {
		NotificationManager notifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(getApplicationContext(), IntroActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setTicker("[S Wallet]스페셜 쿠폰이 도착했습니다.")
				.setContentTitle("S Wallet")
				.setContentText("스페셜 쿠폰이 도착했습니다.")
				// 아이콘
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon)).setWhen(System.currentTimeMillis()).setContentIntent(intent);

		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL; // 노티바 삭제 플래그
	}

	private void clearNotification() {
		NotificationManager notifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Handles OK for the current dialogType. Most branches set RESULT_OK with their extras and
	 * finish. Type 4 instead toggles push mode and stays open.
	 */
	private void confirmSelection(View view) {
		switch (dialogType) {
		case 0: {
			// Joins the checked months as yyyyMM separated by ";". For example, boxes 0 and 2
			// labelled "24년 5월" and "24년 3월" give "202405;202403". With none checked, the result
			// is still RESULT_OK, with an empty "selected".
			StringBuilder checkedResult = new StringBuilder();
			for (int i = 0; i < monthCheckBoxes.length; i++) {
				if (monthCheckBoxes[i].isChecked()) {
					// A separator is added only before the second and later months, so there is no
					// leading or trailing ";".
					if (checkedResult.length() > 0) {
						checkedResult.append(";");
					}
					checkedResult.append(formatYearMonth(dateTextViews[i].getText().toString()));
				}
			}

			final Intent completed = new Intent();
			completed.putExtra("selected", checkedResult.toString());
			setResult(RESULT_OK, completed);
			finish();
		}
			break;

		case 1: {
			final Intent completed = new Intent();
			completed.putExtra("checked", checkedValue);
			setResult(RESULT_OK, completed);
			finish();
		}
			break;

		case 2: {
			// The favourite store is saved and the apStart flag cleared, and the activity finishes
			// without RESULT_OK, so the caller sees the preset RESULT_CANCELED. This break leaves
			// the switch.
			if (apStart) {
				AppPreference.getInstance(this).setFavorStore(checkedValue);
				AppPreference.getInstance(this).setApStart(false);
				finish();
				break;
			}

			final Intent completed = new Intent();
			completed.putExtra("checked", checkedValue);
			setResult(RESULT_OK, completed);
			finish();
		}
			break;

		case 3: {
			// Opens the notice detail screen with the event title, the close text followed by the
			// expiry suffix, and the URL. SINGLE_TOP reuses that screen if it is already on top.
			Intent intent = new Intent(this, OptionNoticeDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("titleData", getIntent().getStringExtra("eventTitle"));
			intent.putExtra("memoData", getIntent().getStringExtra("eventClose") + " " + getString(R.string.msg_expire_to));
			intent.putExtra("urlData", getIntent().getStringExtra("eventUrl"));
			startActivity(intent);
			finish();
		}
			break;

		case 5: {
			final Intent completed = new Intent();
			// noticeId is returned on both OK and cancel, and only the result code tells them
			// apart.
			completed.putExtra("noticeId", noticeId);
			setResult(RESULT_OK, completed);
			finish();
		}
			break;

		case 4: {

			// The OK button acts as an on/off switch through its selected state. While pushing,
			// the list and the toggle are disabled so the checked rows cannot drift from the data
			// being pushed.
			if (view.isSelected()) {
				view.setSelected(false);
				checkToggleAll.setEnabled(true);
				listView.setEnabled(true);
				stopPushMode();
			} else {
				view.setSelected(true);
				checkToggleAll.setEnabled(false);
				listView.setEnabled(false);

				String strData = buildPushData();
				Microlog.Debug("PUSH RETURN DATA=" + strData);
				startPushMode(strData);
			}
		}
			break;

		default: {
			// Remaining types return RESULT_OK with an empty intent.
			final Intent completed = new Intent();
			setResult(RESULT_OK, completed);
			finish();
		}

			break;
		}

	}

	private void cancelAndFinish() {
		switch (dialogType) {
		// Push mode is stopped before finishing so that it does not remain registered after
		// cancel.
		case 4: {
			stopPushMode();
			final Intent completed = new Intent();
			setResult(RESULT_CANCELED, completed);
			finish();
		}
			break;
		case 5: {
			final Intent completed = new Intent();
			completed.putExtra("noticeId", noticeId);
			setResult(RESULT_CANCELED, completed);
			finish();
		}
			break;
		default: {
			final Intent completed = new Intent();
			setResult(RESULT_CANCELED, completed);
			finish();
		}
			break;
		}
	}

	/**
	 * Builds the push payload: the 2-digit card type "03", a 4-digit total length, then each
	 * checked name padded or cut to 20 characters. Example: checked names "AB" and "C" give 40
	 * name characters, a length of 40+6=46, and "030046" followed by the names, so the length
	 * counts the 6-character header too.
	 */
	private String buildPushData() {
		StringBuilder strBuf = new StringBuilder();

		final SparseBooleanArray selectArray = listView.getCheckedItemPositions();
		// Entries in the checked-position array can hold false for rows that were unchecked, so
		// each value is tested and not only its key.
		for (int k = 0; k < selectArray.size(); k++) {
			final int i = selectArray.keyAt(k);
			if (selectArray.valueAt(k)) // i 위치의 항목이 체크되어 있으면
			{
				// Appends 20 spaces and keeps the first 20 characters, giving a fixed-width field;
				// names longer than 20 characters are truncated.
				strBuf.append((pushItemNames[i] + "                    ").substring(0, 20));
			}
		}

		String strMenus = strBuf.toString();
		String strResult = "";

		final int cardType = 3;
		strResult = String.format(AppUtility.getLocale(), "%02d", cardType)
				// 전체길이 4자리(전체길이 전송)
				+ String.format(AppUtility.getLocale(), "%04d", strMenus.length() + 6) + strMenus;

		return strResult;
	}

	/**
	 * Turns a label such as "24년 5월" into yyyyMM. It prefixes the current century ("20"), strips
	 * spaces and the year and month markers to get "20245", takes the first four digits as year
	 * 2024 and the rest as month 5, and returns "202405". A label without exactly two year digits
	 * shifts the split, and non-digits throw NumberFormatException.
	 */
	private String formatYearMonth(String yearMonth) {
		String century = DateUtility.getNowDateTime("yyyy").substring(0, 2);
		yearMonth = century + yearMonth.replaceAll(" ", "").replaceAll("년", "").replaceAll("월", "");

		int year = Integer.valueOf(yearMonth.substring(0, 4));
		int month = Integer.valueOf(yearMonth.substring(4));

		return String.format(AppUtility.getLocale(), "%d%02d", year, month);
	}

	/**
	 * Created only by initMenuImage, so it is non-null only in the order menu dialog (type 8).
	 */
	private MenuImageLoader menuImageLoader = null;
	private String menuImageUrl = "";
	private void initMenuImage() {

		final int imageSize = getResources().getDimensionPixelSize(R.dimen.order_menu_info_image_size);
		menuImageLoader = new MenuImageLoader(this, imageSize);
		menuImageLoader.setDefaultImage(R.drawable.popup_sm_logo);

	}

	/**
	 * Shows over the lock screen and wakes the screen with a wake lock that releases itself after
	 * 2000 ms.
	 */
	private void showPopupDialog() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		@SuppressWarnings("deprecation")
		final android.os.PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "S WALLET");
		wakeLock.acquire(2000L);

		setContentView(R.layout.dialog_popup);
		((TextView) findViewById(R.id.textTitle)).setText("알림");
		((TextView) findViewById(R.id.textMsg)).setText(R.string.msg_check_coupon);
		((ImageButton) findViewById(R.id.BtnCancel)).setVisibility(View.VISIBLE);

		showNotification();

		((ImageButton) findViewById(R.id.BtnOk)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Bundle bundle = new Bundle();

				// If the main group activity is not alive, the app restarts from the intro with
				// CLEAR_TOP; otherwise the group's view stack is cleared back to its root.
				if (ActivityGroupActivity.instance == null) {
					Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} else {
					ActivityGroupActivity.instance.clearViewStack();
				}

				clearNotification();
				finish();

			}
		});

		((ImageButton) findViewById(R.id.BtnCancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void showNetworkErrorDialog() {
		Microlog.Debug("DialogActivity::initializeForNetworkError");
		Intent intent = getIntent();
		final String title = intent.getStringExtra("title");
		final String message = intent.getStringExtra("message");
		final boolean isFinish = intent.getBooleanExtra("isFinish", false);
		final boolean isUpdateUI = intent.getBooleanExtra("isUpdateUI", false);
		final Bundle data = intent.getBundleExtra("data");

		String displayTitle;
		// Missing title or message extras fall back to the generic network strings.
		if (title == null) {
			displayTitle = getString(R.string.msg_network_notification);
		} else {
			displayTitle = title;
		}

		String displayMessage;
		if (message == null) {
			displayMessage = getString(R.string.msg_network_notification_detail1);
		} else {
			displayMessage = message;
		}

		final MessageDialog2 dialog = new MessageDialog2(displayTitle, displayMessage);
		// Dismissing the dialog triggers onDismissListener, which finishes this activity. isFinish
		// takes precedence over isUpdateUI: it either finishes only the root activity or the whole
		// app, depending on the push store flag. isUpdateUI asks the root to go back to its
		// previous state with the "data" bundle.
		final View.OnClickListener onAlertDialogOk = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.getDialog().dismiss();

				if (isFinish) {
					if (SWalletApplication.getPushStore().isFinishRootOnly()) {
						IActivityCommon.mRootActitivty.finish();
					} else {
						IActivityCommon.appFinish(DialogActivity.this);
					}
				} else if (isUpdateUI) {
					if (IActivityCommon.mRootActitivty != null) {
						IActivityCommon.mRootActitivty.backPrevState(data);
					}
				}
			}
		};

		final DialogInterface.OnKeyListener onAlertDialogCancel = new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				// The back key repeats the OK handling and returns true so the key is consumed;
				// other keys are left to the dialog.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.getDialog().dismiss();
					if (isFinish) {
						if (SWalletApplication.getPushStore().isFinishRootOnly()) {
							IActivityCommon.mRootActitivty.finish();
						} else {
							IActivityCommon.appFinish(DialogActivity.this);
						}
					} else if (isUpdateUI) {
						if (IActivityCommon.mRootActitivty != null) {
							IActivityCommon.mRootActitivty.backPrevState(data);
						}
					}
					return true;
				}
				return false;
			}
		};

		// Finishes the activity whichever way the dialog is dismissed.
		DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		};

		dialog.show(this, false, "", onAlertDialogOk, onAlertDialogCancel);
		dialog.setOnDismissListener(onDismissListener);

	}

	private void showOrderMenuInfo() {
		setContentView(R.layout.dialog_order_menu_info);

		// The loader must exist before displayImage below. Its default image is set when it is
		// created.
		initMenuImage();

		final ImageView imageMenu = (ImageView) findViewById(R.id.imageMenu);
		final TextView textMenuName = (TextView) findViewById(R.id.textMenuName);
		final TextView textMenuMadeFrom = (TextView) findViewById(R.id.textMenuMadeFrom);
		final TextView textMenuDesc = (TextView) findViewById(R.id.textMenuDesc);

		final Button BtnOk = (Button) findViewById(R.id.BtnOk);

		menuImageUrl = getIntent().getStringExtra("imageMenu");

		menuImageLoader.displayImage(menuImageUrl, imageMenu);

		textMenuName.setText(getIntent().getStringExtra("textMenuName"));
		// Each text is placed into a resource template with String.format.
		textMenuMadeFrom.setText(String.format(getString(R.string.order_menu_madefrom), getIntent().getStringExtra("textMenuMadeFrom")));
		textMenuDesc.setText(String.format(getString(R.string.order_menu_desc), getIntent().getStringExtra("textMenuDesc")));

		BtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

	/**
	 * Set by the over-time dialog. keyguardDisabled records whether this activity disabled the
	 * keyguard, so onDestroy re-enables only what it changed.
	 */
	private KeyguardManager.KeyguardLock keyguardLock = null;
	private boolean keyguardDisabled = false;

	private void showOrderOverTimeDialog() {
		// Turns the screen on, shows over the lock screen and holds a 2000 ms wake lock. The
		// keyguard is disabled only when input is currently restricted by it, and that choice is
		// recorded for onDestroy.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		@SuppressWarnings("deprecation")
		final android.os.PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "S WALLET");
		wakeLock.acquire(2000L);

		KeyguardManager keyguard = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		keyguardLock = keyguard.newKeyguardLock("key guard");
		if (keyguard.inKeyguardRestrictedInputMode()) {
			keyguardLock.disableKeyguard();
			keyguardDisabled = true;
		} else {
			keyguardDisabled = false;
		}
		final MessageDialog2 dialog = new MessageDialog2(getString(R.string.home_notify), getString(R.string.order_pager_over_time));
		dialog.show(this, false, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissal, by OK or back, reaches the dismiss listener, which finishes the
				// activity.
				dialog.getDialog().dismiss();
			}
		}, new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.getDialog().dismiss();
					return true;
				}
				return false;
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
	}

	/**
	 * Tapping a date label toggles the matching month box by index, which in turn fires
	 * monthCheckListener.
	 */
	private View.OnClickListener dateClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.checkDate1:
				monthCheckBoxes[0].toggle();
				break;

			case R.id.checkDate2:
				monthCheckBoxes[1].toggle();
				break;

			case R.id.checkDate3:
				monthCheckBoxes[2].toggle();
				break;

			case R.id.checkDate4:
				monthCheckBoxes[3].toggle();
				break;

			case R.id.checkDate5:
				monthCheckBoxes[4].toggle();
				break;

			case R.id.checkDate6:
				monthCheckBoxes[5].toggle();
				break;
			}
		}
	};

	private void showRestoreMonthDialog() {
		// Wires six month boxes and their labels by fixed ids; array index i links box, label and
		// permitted month i.
		setContentView(R.layout.dialog_select_restore_month);

		checkAll = (CheckBox) findViewById(R.id.checkAll);
		monthCheckBoxes = new CheckBox[6];
		monthCheckBoxes[0] = (CheckBox) findViewById(R.id.checkMonth1);
		monthCheckBoxes[0].setOnCheckedChangeListener(monthCheckListener);
		monthCheckBoxes[1] = (CheckBox) findViewById(R.id.checkMonth2);
		monthCheckBoxes[1].setOnCheckedChangeListener(monthCheckListener);
		monthCheckBoxes[2] = (CheckBox) findViewById(R.id.checkMonth3);
		monthCheckBoxes[2].setOnCheckedChangeListener(monthCheckListener);
		monthCheckBoxes[3] = (CheckBox) findViewById(R.id.checkMonth4);
		monthCheckBoxes[3].setOnCheckedChangeListener(monthCheckListener);
		monthCheckBoxes[4] = (CheckBox) findViewById(R.id.checkMonth5);
		monthCheckBoxes[4].setOnCheckedChangeListener(monthCheckListener);
		monthCheckBoxes[5] = (CheckBox) findViewById(R.id.checkMonth6);
		monthCheckBoxes[5].setOnCheckedChangeListener(monthCheckListener);

		dateTextViews = new TextView[6];
		dateTextViews[0] = (TextView) findViewById(R.id.checkDate1);
		dateTextViews[0].setOnClickListener(dateClickListener);
		dateTextViews[1] = (TextView) findViewById(R.id.checkDate2);
		dateTextViews[1].setOnClickListener(dateClickListener);
		dateTextViews[2] = (TextView) findViewById(R.id.checkDate3);
		dateTextViews[2].setOnClickListener(dateClickListener);
		dateTextViews[3] = (TextView) findViewById(R.id.checkDate4);
		dateTextViews[3].setOnClickListener(dateClickListener);
		dateTextViews[4] = (TextView) findViewById(R.id.checkDate5);
		dateTextViews[4].setOnClickListener(dateClickListener);
		dateTextViews[5] = (TextView) findViewById(R.id.checkDate6);
		dateTextViews[5].setOnClickListener(dateClickListener);

		// 전체선택에 대한 표시
		((RelativeLayout) findViewById(R.id.checkAllLayout)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips checkAll, then copies it to each box; each change fires
				// monthCheckListener, which recomputes checkAll. Example: from none checked, the
				// sixth box set true finds all checked and leaves checkAll on. The drawable is
				// then set from the final state.
				checkAll.setChecked(!checkAll.isChecked());
				for (CheckBox checkbox : monthCheckBoxes) {
					checkbox.setChecked(checkAll.isChecked());
				}

				if (checkAll.isChecked()) {
					checkAll.setButtonDrawable(R.drawable.check_v_foc);
				} else {
					checkAll.setButtonDrawable(R.drawable.check_v_nor);
				}
			}
		});

		// The six month labels come from DateUtility; the array must have at least six entries for
		// this loop.
		String[] paramString = DateUtility.getPermitMonthKorean(6);
		for (int i = 0; i < monthCheckBoxes.length; i++) {
			dateTextViews[i].setText(paramString[i]);
		}
	}

	/**
	 * Swaps the box drawable, then recomputes checkAll. It is cleared whenever this box was
	 * unchecked or none are checked, and set only when all six are checked; otherwise it is left
	 * unchanged. Example: with five checked, checking the sixth turns it on, and unchecking any
	 * box turns it off.
	 */
	CheckBox.OnCheckedChangeListener monthCheckListener = new CheckBox.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				buttonView.setButtonDrawable(R.drawable.check_v_foc);
			} else {
				buttonView.setButtonDrawable(R.drawable.check_v_nor);
			}

			boolean isNotCheckAll = true;
			boolean isAllCheck = true;
			for (CheckBox checkbox : monthCheckBoxes) {
				if (checkbox.isChecked()) {
					isNotCheckAll = false;
				} else {
					isAllCheck = false;
				}
			}
			if (isNotCheckAll || !isChecked) {
				checkAll.setChecked(false);
				checkAll.setButtonDrawable(R.drawable.check_v_nor);
			} else {
				if (isAllCheck) {
					checkAll.setChecked(true);
					checkAll.setButtonDrawable(R.drawable.check_v_foc);
				}
			}
		}
	};

	private void showFavorStoreList() {
		setContentView(R.layout.dialog_select_favor_store);

		radioContainer = (LinearLayout) findViewById(R.id.layoutRadio);

		final ArrayList<String> strList = (ArrayList<String>) getIntent().getSerializableExtra("storeNmList");
		checkedValue = getIntent().getStringExtra("checked");
		apStart = getIntent().getBooleanExtra("apStart", false);

		// Places two buttons per inflated row: an even index inflates a new row and binds slot 1,
		// and the following odd index binds slot 2 of that same row. Example: 5 stores give 3
		// rows, and the last row's second slot is never bound.
		final int size = strList.size();
		radioButtons = new RadioButton[size];

		View layout = null;
		for (int i = 0; i < size; i++) {
			if (i % 2 == 0) {
				layout = getLayoutInflater().inflate(R.layout.dialog_select_favor_store_item, radioContainer, false);
				bindRadioButton(layout, R.id.radioStore1, strList, i);
				radioContainer.addView(layout);
			} else {
				bindRadioButton(layout, R.id.radioStore2, strList, i);
			}
		}
	}

	private void showFavorStoreWithTitle() {
		// Reuses the store list layout, then replaces the title and hides the message line.
		showFavorStoreList();

		((TextView) findViewById(R.id.dialog_select_favor_store_tv_title)).setText(getString(R.string.order_tv_select_store));
		((TextView) findViewById(R.id.dialog_select_favor_store_tv_message)).setVisibility(View.GONE);
	}

	private void showThanksEvent(String title, String webUrl) {
		// A missing or empty URL finishes at once, leaving the preset RESULT_CANCELED.
		if (webUrl == null || webUrl.length() <= 0) {
			finish();
			return;
		}
		setContentView(R.layout.dialog_thanks_event);

		((TextView) findViewById(R.id.titleThanksEvent)).setText(title);

		WebView webview = (WebView) findViewById(R.id.webviewThanksEvent);

		WebSettings webSet = webview.getSettings();

		webSet.setJavaScriptEnabled(true);

		webview.loadUrl(webUrl);

		// With a plain WebViewClient, links load inside this WebView instead of being handed to
		// another app.
		webview.setWebViewClient(new WebViewClient());
	}

	private void showUrgentNotice() {
		// noticeId is kept in a field so that both confirm and cancel can return it.
		noticeId = getIntent().getStringExtra("noticeId");
		String noticeTitle = getIntent().getStringExtra("noticeTitle");
		String strUrl = getIntent().getStringExtra("strUrl");

		setContentView(R.layout.dialog_urgent_notice);

		((TextView) findViewById(R.id.titleUrgentNotice)).setText(noticeTitle);

		WebView webview = (WebView) findViewById(R.id.webviewUrgentNotice);

		WebSettings webSet = webview.getSettings();

		webSet.setJavaScriptEnabled(true);

		webview.setBackgroundColor(Color.parseColor("#2c2727"));

		webview.loadUrl(strUrl);

		webview.setWebViewClient(new WebViewClient());
	}

	/**
	 * Tapping a row returns that car and its position at once, so no OK button is needed.
	 */
	private void showTodayCarList() {

		setContentView(R.layout.dialog_select_radio_list);
		ArrayList<ParkingCarData> carData = (ArrayList<ParkingCarData>) getIntent().getSerializableExtra("parkingTodayCar");

		((TextView) findViewById(R.id.textview_title)).setText(R.string.parking_info_select_car_num);

		ListView listRadio = (ListView) findViewById(R.id.listview_radio);

		listRadio.setAdapter(new ParkingTodayCarAdapter(this, R.layout.dialog_parking_todaycar_item, carData));

		// Keeps row children from taking focus, so row taps reach the item click listener.
		listRadio.setItemsCanFocus(false);

		listRadio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("checkedItem", (ParkingCarData) parent.getItemAtPosition(position));
				intent.putExtra("checkedItemIndex", position);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void showCouponList() {

		setContentView(R.layout.dialog_select_radio_list);
		ArrayList<ParkingCoupon> parkingCoupon = (ArrayList<ParkingCoupon>) getIntent().getSerializableExtra("parkingCoupon");
		// The index defaults to 0 and is passed to the adapter to mark the currently chosen
		// coupon.
		int checkedIndex = getIntent().getIntExtra("checkedIndex", 0);

		((TextView) findViewById(R.id.textview_title)).setText(R.string.dialog_use_coupon_choice);

		ListView listRadio = (ListView) findViewById(R.id.listview_radio);

		listRadio.setAdapter(new ParkingCouponAdapter(this, R.layout.dialog_parking_coupon_item, parkingCoupon, checkedIndex));

		listRadio.setItemsCanFocus(false);

		listRadio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("checkedItem", (ParkingCoupon) parent.getItemAtPosition(position));
				intent.putExtra("checkedItemIndex", position);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	/**
	 * Renders the voucher barcode number and PIN as CODE_128 images at their dimension sizes. The
	 * number text is grouped by convertCardFormat with spaces, and the PIN is shown as is.
	 */
	private void showPaymentBarcode() {
		setContentView(R.layout.dialog_payment_barcode);

		Intent intent = getIntent();
		VoucherItem item = intent.getParcelableExtra("VoucherItem");

		ImageView imgBarcode = (ImageView) findViewById(R.id.imgBarcode);
		ImageView imgPinBarcode = (ImageView) findViewById(R.id.imgPinBarcode);

		TextView textBarcode = (TextView) findViewById(R.id.textBarcodeNo);
		TextView textPinBarcode = (TextView) findViewById(R.id.textBarcodePinNo);

		// 바코드 이미지 생성
		int bcodeWidth = getResources().getDimensionPixelSize(R.dimen.dialog_barcode_width);
		int bcodeHeight = getResources().getDimensionPixelSize(R.dimen.dialog_barcode_height);

		int pinBcodeWidth = getResources().getDimensionPixelSize(R.dimen.dialog_pin_barcode_width);
		int pinBcodeHeight = getResources().getDimensionPixelSize(R.dimen.dialog_pin_barcode_height);

		showBarcodeImage(imgBarcode, item.getBarcodeNo(), bcodeWidth, bcodeHeight);
		textBarcode.setText(StringUtility.convertCardFormat(item.getBarcodeNo(), ' '));

		showBarcodeImage(imgPinBarcode, item.getPinNo(), pinBcodeWidth, pinBcodeHeight);
		textPinBarcode.setText(item.getPinNo());

	}

	/**
	 * A null or empty value shows a transparent image. If encoding fails, the error is logged and
	 * the view gets a gray background instead.
	 */
	private void showBarcodeImage(ImageView img, String strNum, int width, int height) {

		if (strNum == null || strNum.length() <= 0) {

			img.setImageResource(R.drawable.trans_background);
		} else {

			BarcodeBitmapWriter bcodeWriter = new BarcodeBitmapWriter(BarcodeFormat.CODE_128);
			try {
				img.setImageBitmap(bcodeWriter.createBitmap(strNum, width, height));
			} catch (WriterException e) {
				Microlog.Error(e.getMessage());
				img.setBackgroundColor(Color.GRAY);
			}
		}

	}

	/**
	 * cancelAndFinish sets the result and finishes before the default back handling runs.
	 */
	@Override
	public void onBackPressed() {
		cancelAndFinish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Re-enables the keyguard only if showOrderOverTimeDialog disabled it.
		if (keyguardDisabled) {
			keyguardLock.reenableKeyguard();
			keyguardDisabled = false;
		}
		super.onDestroy();
	}

	private void showParkingPayTable() {
		setContentView(R.layout.dialog_parking_pay_table);

		TextView textFirstPayTime = (TextView) findViewById(R.id.textFirstPayTime);
		TextView textFirstPayAmt = (TextView) findViewById(R.id.textFirstPayAmt);

		TextView textSecondPayTime = (TextView) findViewById(R.id.textSecondPayTime);
		TextView textSecondPayAmt = (TextView) findViewById(R.id.textSecondPayAmt);

		TextView textDayMaxPayAmt = (TextView) findViewById(R.id.textDayMaxPayAmt);
		ImageView imageviewDayMaxPay = (ImageView) findViewById(R.id.imageviewDayMaxPay);
		TableRow tablerowDayMaxPay = (TableRow) findViewById(R.id.tablerowDayMaxPay);

		TextView textviewSaleFree = (TextView) findViewById(R.id.textviewSaleFree);
		TableLayout tablelayoutSaleFree = (TableLayout) findViewById(R.id.tablelayoutSaleFree);

		Button btnOk = (Button) findViewById(R.id.BtnOk);

		ParkingPayTableData parkingPayTableData = (ParkingPayTableData) getIntent().getSerializableExtra("payTableData");
		ArrayList<ParkingPayFreeData> parkingPayFreeTableData = (ArrayList<ParkingPayFreeData>) getIntent().getSerializableExtra("payFreeTableData");

		textFirstPayTime.setText(String.format(getString(R.string.parking_pay_table_first_pay_time), parkingPayTableData.getFirstPayTime()));
		// Amounts are numeric strings: a value above 0 shows the formatted amount, otherwise the
		// free-parking text. Non-numeric text makes parseInt throw.
		if (Integer.parseInt(parkingPayTableData.getFirstPayAmt()) > 0) {
			textFirstPayAmt.setText(String.format(getString(R.string.parking_pay_table_pay_amt), parkingPayTableData.getFirstPayAmt()));
		} else {
			textFirstPayAmt.setText(R.string.parking_pay_table_free_pay);
		}

		textSecondPayTime.setText(String.format(getString(R.string.parking_pay_table_second_pay_time), parkingPayTableData.getSecondPayTime()));
		if (Integer.parseInt(parkingPayTableData.getSecondPayAmt()) > 0) {
			textSecondPayAmt.setText(String.format(getString(R.string.parking_pay_table_pay_amt), parkingPayTableData.getSecondPayAmt()));
		} else {
			textSecondPayAmt.setText(R.string.parking_pay_table_free_pay);
		}

		// The day-maximum image and row are made visible only for a positive amount; otherwise
		// they keep their layout visibility.
		if (Integer.parseInt(parkingPayTableData.getDayMaxPayAmt()) > 0) {
			imageviewDayMaxPay.setVisibility(View.VISIBLE);
			tablerowDayMaxPay.setVisibility(View.VISIBLE);
			textDayMaxPayAmt.setText(String.format(getString(R.string.parking_pay_table_pay_amt), parkingPayTableData.getDayMaxPayAmt()));
		}

		// The first entry reveals the free-parking header and table; each later entry adds a
		// separator line before its row. Example: 3 entries give row, line, row, line, row.
		if (parkingPayFreeTableData != null) {
			for (int i = 0; parkingPayFreeTableData.size() > i; i++) {
				View freeLayout;
				if (i == 0) {
					textviewSaleFree.setVisibility(View.VISIBLE);
					tablelayoutSaleFree.setVisibility(View.VISIBLE);
				} else {
					freeLayout = LayoutInflater.from(this).inflate(R.layout.dialog_parking_pay_table_free_imageline, null);
					tablelayoutSaleFree.addView(freeLayout);
				}

				freeLayout = LayoutInflater.from(this).inflate(R.layout.dialog_parking_pay_table_free_tablerow, null);
				((TextView) freeLayout.findViewById(R.id.textSaleFreeBase)).setText(parkingPayFreeTableData.get(i).getFreeBase());
				((TextView) freeLayout.findViewById(R.id.textSaleFreeTime)).setText(ParkingPrefs.formatTime(parkingPayFreeTableData.get(i).getFreeTime()));
				tablelayoutSaleFree.addView(freeLayout);
			}
		}

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}
}
