package com.F1.ShinSG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import androidx.core.app.ActivityCompat;
import com.F1.ShinSG.k.ResponseListener;
import com.F1.ShinSG.renew.dialog.PermissionPopupDialog;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.NetErrorReceiver;
import com.eltevia.core.nfc.NfcController;
import com.eltevia.core.utility.Microlog;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

@SuppressLint("NewApi")
public class IntroActivity extends IActivityCommon implements ResponseListener {

	private final int stepStart;
	private final int stepLogin;
	private final int stepMain;
	private final int stepFinish;

	private boolean m_sharedProp = false;

	private LinearLayout m_progressGroupView;
	private NetErrorReceiver m_receiver;
	private Bundle m_savedInstanceState;
	private NfcController mNFCController;

	private boolean m_isVersionChecked = false;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 restarts the intro flow whatever resultCode came back.
		if (requestCode == 1) {
			restartFlow();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {

		// A pending return or resume is cleared instead of finishing the app; super.onBackPressed
		// runs in both cases.
		if (getUserDataMgr().isReturnPending() || getUserDataMgr().isResumePending()) {
			getUserDataMgr().setReturnPending(false);
			getUserDataMgr().setResumePending(false);
		} else {
			appFinish(this);
		}
		super.onBackPressed();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		m_savedInstanceState = savedInstanceState;
		baseType = "full";
		SQLiteDatabase.loadLibs(getApplicationContext());

		Microlog.Debug("xyz " + "TimeCheck::Runtime PermissionCheck Start!!");
		// M 버전 이상 권한 체크 영역
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			final int readPhoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			final int callPhone = checkSelfPermission(Manifest.permission.CALL_PHONE);
			final int fineLocation = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
			final int coarseLocation = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);

			if (readPhoneState != PackageManager.PERMISSION_GRANTED || callPhone != PackageManager.PERMISSION_GRANTED
					|| fineLocation != PackageManager.PERMISSION_GRANTED || coarseLocation != PackageManager.PERMISSION_GRANTED) {

				//권한 Setting
				int layout = R.drawable.runtime_permission_popup_2022;
				// The GPS-only layout is picked when phone permissions are already granted and
				// only one or both location permissions are missing.
				if(readPhoneState == PackageManager.PERMISSION_GRANTED &&
						callPhone == PackageManager.PERMISSION_GRANTED){
					layout = R.drawable.runtime_permission_gps_popup_2022;
				}

				// The popup is marked as shown before the user answers, so the all-granted branch
				// below skips its notice popup on a later launch even if this run ends by
				// finishing.
				AppUtils.setPermissionPopupShown(this, "Y");
				final PermissionPopupDialog popup = new PermissionPopupDialog(this, layout);
				popup.setButtonListeners(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Permission Check
								List<String> permissions = new ArrayList<>();

								// Only permissions still missing at onCreate time are requested;
								// the granted states were captured once and are not rechecked when
								// the button is pressed.
								if(readPhoneState != PackageManager.PERMISSION_GRANTED) {
									permissions.add(Manifest.permission.READ_PHONE_STATE);
								}
								if(callPhone != PackageManager.PERMISSION_GRANTED) {
									permissions.add(Manifest.permission.CALL_PHONE);
								}
								if(fineLocation != PackageManager.PERMISSION_GRANTED) {
									permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
								}
								if(coarseLocation != PackageManager.PERMISSION_GRANTED) {
									permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
								}

								String[] permissions_array = permissions.toArray(new String[permissions.size()]);
								// Request code 9999 must match the check in
								// onRequestPermissionsResult, or the result is ignored.
								requestPermissions(permissions_array, 9999);
								popup.dismiss(); }
						},
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
									intent.setData(Uri.parse("package:" + getPackageName()));
									startActivity(intent);
								} catch (ActivityNotFoundException e) {
								}
								// The activity finishes whether or not the settings screen could
								// be opened; an ActivityNotFoundException is swallowed so
								// finishing still happens.
								IntroActivity.this.finish();
							}
						});
				popup.show();
				// super.onCreate is called here and the method returns early, so checkAndStart is
				// deferred until the user answers the popup or the permission result arrives.
				super.onCreate(savedInstanceState);
				return;

			} else {

				// 권한은 모두 있으나 안내 팝업을 아직 보여주지 않은 경우
				if(!"Y".equals(AppUtils.getPermissionPopupShown(this))){
					AppUtils.setPermissionPopupShown(this, "Y");
					final PermissionPopupDialog popup = new PermissionPopupDialog(this, R.drawable.runtime_permission_popup);
					popup.setButtonListeners(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// This path passes false, unlike the direct start at the end
									// of onCreate, and then calls doCreateBase itself because base
									// setup was not done by the early-return path.
									checkAndStart(m_savedInstanceState, false);
									doCreateBase(m_savedInstanceState, false);
									popup.dismiss(); }
							},
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
										intent.setData(Uri.parse("package:" + getPackageName()));
										startActivity(intent);
									} catch (ActivityNotFoundException e) {
									}
									IntroActivity.this.finish();
								}
							});
					popup.show();
					super.onCreate(savedInstanceState);
					return;
				}
			}
		}
		// Reached only below M, or when all four permissions are granted and the notice popup was
		// shown before.
		checkAndStart(m_savedInstanceState, true);
	}

	@Override
	protected void handlingPasswordReturn(int resultCode, int requestCode){
		return;
	}


	public class DeviceInfo {
		public String deviceModel = "";
		public String osVersion = "";
		public String deviceId = "";
	}

	@Override
	protected void onDestroy() {

		// The receiver is unregistered here only while the version check has not completed; after
		// it completes, this method leaves the receiver alone.
		if(!m_isVersionChecked){
			if (m_receiver != null) {
				unregisterReceiver(m_receiver);
				m_receiver = null;
			}
		}

		super.onDestroy();
	}


	//ForegroundNFC Reading
	@Override
	protected void onNewIntent(Intent intent) {
		if( mNFCController != null ){
			// The NFC read uses getIntent(), not the intent passed in; setIntent(null) afterwards
			// keeps the same tag data from being handled again.
			int nfcType = mNFCController.nfcActionProc(this, getIntent());
			switch(nfcType)
			{
				case 0:
				case 1:
				{
					Microlog.Info( "INSERT NFC ACTION - onNewIntent()", "IntroActivity" );
					handleNfcFormat(this, mNFCController.getReadedData(), mNFCController.getPayloadData(), mNFCController.getPayloadString());
					setIntent(null);
					finish();
				}
					break;
			}
		}

		super.onNewIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(requestCode == 9999) {
			boolean allGranted = true;
			// Starts true and is cleared when any requested permission no longer shows a
			// rationale, which here is read as "do not ask again" having been chosen.
			boolean showRequestPermission = true;
			// A null or empty grantResults array leaves allGranted true, so a cancelled request
			// proceeds as if granted.
			if (grantResults != null) {
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
						break;
					}
				}
			}
			if (permissions != null) {
				for (int i = 0; i < permissions.length; i++) {
					if(ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
						continue;
					} else {
						showRequestPermission = false;
						break;
					}
				}
			}

			if(allGranted == false) {
				// Without a rationale the user is shown a dialog explaining the permissions before
				// closing; otherwise the activity closes at once.
				if (showRequestPermission == false) {
					// 권한 설정 다시 묻지 않기를 선택한 상태 이므로 권한이 없다고 보고 종료 시킨다.
					final MessageDialog2 dlg = new MessageDialog2(getResources().getText(R.string.msg_permission_title).toString(), getResources().getText(R.string.msg_permission_detail).toString());
					dlg.showDialog(this, false, getString(R.string.msg_close), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dlg.getDialog().dismiss();
							finish();
						}
					});
				} else {
					// 그냥 종료 시킨다.
					finish();
				}
			} else {
				checkAndStart(m_savedInstanceState, false);
				super.doCreateBase(m_savedInstanceState, false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private class AdIdTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				AdvertisingIdClient.Info adInfo = null;
				adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
				// Stores the advertising id globally; if lookup throws, the previous value of
				// AppConstants.advertisingId is kept.
				AppConstants.advertisingId = adInfo.getId();
				Microlog.Debug("adid : " +  AppConstants.advertisingId);
			} catch ( IllegalStateException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
		}
	}

	@Override
	public String getImplClassName() {
		return "IntroActivity";
	}

	@Override
	public void showAppletProgress(final boolean show) {
		// m_progressGroupView must be set before this is called, or it throws
		// NullPointerException.
		if (show) {
			m_progressGroupView.setVisibility(View.VISIBLE);
		} else {
			m_progressGroupView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResponse() {
	}

	@Override
	public boolean backPrevState(Bundle savedInstanceState) {
		return false;
	}

}
