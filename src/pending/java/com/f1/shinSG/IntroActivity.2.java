package com.F1.ShinSG;

import common.util.web.UrlOpener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.F1.ShinSG.card.CardFileManager;
import com.F1.ShinSG.card.CardImageLoader;
import com.F1.ShinSG.card.CardInfoManager;
import com.F1.ShinSG.card.ResponseListener;
import com.F1.ShinSG.network.RequestBuilder;
import com.F1.ShinSG.renew.dialog.PopupDialog;
import com.F1.ShinSG.renew.fcm.FirebaseInstanceIDService;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS332Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS363Handler;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.DialogActivity;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.F1.ShinSG.view.root.CardAidEntry;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@SuppressLint("NewApi")
public class IntroActivity
	extends IActivityCommon
	implements ResponseListener
{

	private ImageView		loadingImage = null;

	private final int		checkRequestCode;

	private final int		requestCodeBase;

    private CardInfoManager cardManager;

	private boolean			isLoading			= false;

    private int             cardCount;

    private int             errorCount          = 0;

	Handler handler;

    /**
     * These fields default to empty strings, so the update request never receives null for them.
     */
    public class DeviceInfo {
        public String deviceModel = "";
        public String osVersion = "";
        public String deviceId = "";
    }

    private class AdIdTask
            extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                // getId runs inside the try, so a failed lookup leaves the previous
                // AppConstants.adId in place. The task returns null, and onPostExecute ignores the
                // result.
                AppConstants.adId = adInfo.getId();

                Microlog.Debug("adid : "+AppConstants.adId);
            } catch (IllegalStateException e) {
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
        protected void onPostExecute(String result) {
        }
    }

    private void fetchStoreList() {

        Microlog.Debug("getStoreListApi start ::::::");
        Microlog.Debug("tmk TimeCheck::getStoreListApi Start!!");

        ApiRequest req = new ApiRequest(IntroActivity.this);
        String storeCode ="";
        req.setApi(432,
                RequestBuilder.getInstance(IntroActivity.this).getStoreListRequest(storeCode));
        req.send(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int resultCode, int errorMode, int trCode, String errorMessage) {

                Microlog.Debug("getStoreListApi onNewNetworkError ::::::::::");
                // A store list failure blocks start-up. Closing the dialog finishes the activity.
                final MessageDialog2 dialog = new MessageDialog2(
                        IntroActivity.this.getResources().getText(R.string.msg_network_notification).toString(),
                        IntroActivity.this.getResources().getText(R.string.msg_network_notification_detail4).toString()
                );
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getDialog().dismiss();
                        IntroActivity.this.finish();
                    }
                };
                dialog.show(IntroActivity.this, false, IntroActivity.this.getString(R.string.msg_close), listener);
            }

            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse resData) {
                Microlog.Debug("getStoreListApi onNewNetworkSuccess ::::::::::");

                if (resData != null) {
                    // The cast assumes request 432 always answers with a TagFilterSS332Handler.
                    TagFilterSS332Handler res = (TagFilterSS332Handler) resData;

                    getStoreManager().setStoreList(res.getStoreList());
                    getStoreManager().setChangeStoreList(res.getChangeStoreList());

                    String strCurrentStoreCd = AppUtils.getFavorStoreCd(IntroActivity.this);

                    Microlog.Debug("getStoreListApi getFavorStoreCd = " + strCurrentStoreCd);

                    // The favourite store is checked only when one is set. A renamed code is
                    // replaced by its new store, and a code that was dropped is cleared.
                    if (!TextUtils.isEmpty(strCurrentStoreCd)) {
                        // 기존선택가맹점 비교
                        //빈값이 아닐경우 실행
                        for (int i = 0; i < res.getChangeStoreList().size(); ++i) {

                            StoreInfo changeItem = (StoreInfo) res.getChangeStoreList().get(i);
                            Microlog.Debug("getStoreListApi getChangeStoreList = " + changeItem.getStoreCd());

                            // Only the change entry that matches the current favourite is handled.
                            // The break below then stops the search after that entry.
                            if (!strCurrentStoreCd.equals(changeItem.getStoreCd())) {
                                continue;
                            }

                            // 가맹점 코드가 변경되었다면
                            if (!TextUtils.isEmpty(changeItem.getNewStoreCd())) {

                                for (int j = 0; j < res.getStoreList().size(); ++j) {

                                    StoreInfo item = (StoreInfo) res.getStoreList().get(j);

                                    Microlog.Debug("getStoreListApi getChangeStoreList = " + changeItem.getStoreCd());

                                    // If the new code is missing from the store list, the
                                    // favourite stays unchanged.
                                    if (changeItem.getNewStoreCd().equals(item.getStoreCd())) {

                                        Microlog.Debug("getStoreListApi changeItem.getStoreCd = " + item.getStoreCd());
                                        Microlog.Debug("getStoreListApi changeItem.getStoreNm = " + item.getStoreNm());

                                        getStoreManager().setFavorStore(item);

                                        AppUtils.setFavorStoreNm(IntroActivity.this, item.getStoreNm());
                                        AppUtils.setFavorStoreCd(IntroActivity.this, item.getStoreCd());

                                        break;
                                    }
                                }
                            }
                            // 가맹점 코드가 변경되지 않았으나 삭제된다면
                            else {

                                // 선택 가맹점 삭제
                                AppUtils.setFavorStoreNm(IntroActivity.this, "");
                                AppUtils.setFavorStoreCd(IntroActivity.this, "");
                            }

                            break;
                        }

                        // The name is read again from the saved code, so a cleared or unknown code
                        // leaves an empty name.
                        String strCurrentSotreCd = AppUtils.getFavorStoreCd(IntroActivity.this);
                        String strStoreNm = "";
                        if (getStoreManager().getStoreList() != null) {
                            for (int i = 0; i < getStoreManager().getStoreList().size(); ++i) {
                                if (((StoreInfo) getStoreManager().getStoreList().get(i)).getStoreCd().equals(strCurrentSotreCd)) {
                                    strStoreNm = ((StoreInfo) getStoreManager().getStoreList().get(i)).getStoreNm();
                                    break;
                                }
                            }
                        }
                        // 현재 선택된 가맹점
                        AppUtils.setFavorStoreNm(IntroActivity.this, strStoreNm);
                    }
                }
                // The store list step always advances, even when resData is null.
                checkState(1);
                Microlog.Debug("tmk TimeCheck::getStoreListApi End!!");
            }
        });

    }

    /**
     * Main 화면으로 전환을 위한 필수 상태 값들을 체크한다.
     *
     * @param step
     *            1이면 바로 다음 단계로 진행
     */
    private void checkState(int step)
    {
        // Step 1 moves on at once. Any other step polls until the splash animation has finished
        // (isLoading) and the smartcard callback has been received.
        if (step == 1)
        {
            sendDelayedMessage();
        }
        else
        {
            if (!isLoading)
            {
	        //STEP1이 아닌데 IsLoadig==false 인 경우(로딩이 끝나지않음)
                Microlog.Debug("Splash ani \ucc98\ub9ac\uac00 \ub05d\ub098\uc9c0 \uc54a\uc544 \ub300\uae30 \ud569\ub2c8\ub2e4.");
                // A delay of 0 still posts the retry to the message queue rather than recursing
                // directly. This lets the isLoading flag change between checks.
                loadingImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkState(3);
                    }
                }, 0);
            }
            else
            {

                if (!IActivityCommon._smartcardCallback.isReceived())
                {

                    Microlog.Debug("SmartcardIOCallback(gotoLoginActivity) \ucc98\ub9ac\uac00 \ub05d\ub098\uc9c0 \uc54a\uc544 \ub300\uae30 \ud569\ub2c8\ub2e4. (%d)", errorCount);
                    // errorCount is compared here but not changed in the code shown, so this limit
                    // only ends the wait if something else increments it.
                    if (errorCount <= 50)
                    {
                        loadingImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkState(3);
                            }
                        }, 0);
                    }
                    else
                    {
                        // 설정이 일정시간 지연될 경우 강제 시작
                        Microlog.Debug("SmartcardIOCallback TimeOut >> To LoginActivity");
                        // When the wait times out, the activity proceeds anyway and finishes, the
                        // same as the success path.
                        sendDelayedMessage();
                        finish();
                    }
                }
                else
                {
                    Microlog.Debug("IntroActivity::gotoLoginActivity():else");
                    sendDelayedMessage();
                    finish();
                }
            }
        }
    }

    /**
     * 서버에 앱 업데이트 여부를 확인하고 필요하면 업데이트 팝업을 띄운다.
     */
    private void checkNewUpdate(){

        Microlog.Debug("tmk TimeCheck::newUpdateCheck Start!!");
        ApiRequest req = new ApiRequest(IntroActivity.this);

        DeviceInfo deviceinfo = getSignInfo();
        req.setApi(463,
                RequestBuilder.getInstance(IntroActivity.this).getUpdateCheckRequest(
                        mAppMgr.getVersionName(),deviceinfo.deviceModel,deviceinfo.osVersion,deviceinfo.deviceId));
        req.sendWithVersionCheck(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int resultCode, int errorMode, int trCode, String errorMessage) {

                showLoading(false);
                Microlog.Debug("newUpdateCheck ERROR ::resultTRCode = " + resultCode," / errorCd = " + errorMode);

                // Error mode 9000 shows the signature-mismatch popup. Both of its buttons close
                // the app.
                if(errorMode == 9000) { //SignatureErrorMsg
                    final PopupDialog popup = new PopupDialog(IntroActivity.this, R.drawable.popup_unmatch_sign_apk, false, false);
                    popup.setButtons(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popup.dismiss();
                                    IntroActivity.this.finish();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popup.dismiss();
                                    IntroActivity.this.finish();
                                }
                            }
                    );
                    popup.show();
                }else {
                    final MessageDialog2 dialog = new MessageDialog2(
                            IntroActivity.this.getResources().getText(R.string.msg_network_notification).toString(),
                            IntroActivity.this.getResources().getText(R.string.msg_network_notification_detail4).toString()
                    );
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                            IntroActivity.this.finish();
                        }
                    };
                    dialog.show(IntroActivity.this, false, IntroActivity.this.getString(R.string.msg_close), listener);
                }

            }

            @Override
            public void onNewNetworkSuccess(int tag, ApiResponse resData) {
                Microlog.Debug("tmk TimeCheck::newUpdateCheck End!!");

                final TagFilterSS363Handler data = (TagFilterSS363Handler)resData;
                // Update popups appear only when emeAppVerFlg is "Y". Otherwise, or when no popup
                // condition matches, the flow falls through to loadSplashImage.
                if("Y".equals(data.emeAppVerFlg)){
                    // 필수 업데이트
                    if("Y".equals(data.mandatoryYFlg)){
                        // "NOTI" mode shows the server's notice text and URL in place of the store
                        // update. It needs both notiUrl and notiText to be non-empty; if either is
                        // missing, the checks continue with the optional update.
                        if ("NOTI".equals(data.notiFlg)) {
                            if (data.notiUrl != null && !"".equals(data.notiUrl) && data.notiText != null && !"".equals(data.notiText))
                            {
                                final PopupDialog popup = new PopupDialog(IntroActivity.this, R.drawable.popup_mandatory_update, false, true);
                                popup.setText(data.notiText);
                                popup.setButtons(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                UrlOpener.open(IntroActivity.this, data.notiUrl);
                                                popup.dismiss();

                                                IntroActivity.this.finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                popup.dismiss();
                                                IntroActivity.this.finish();
                                            }
                                        }
                                );
                                popup.show();
                                // Returning here keeps loadSplashImage from running while the
                                // blocking popup is shown.
                                return;
                            }
                        } else {
                            // The mandatory popup appears only if this app version appears inside
                            // mandatoryYAppVersion (a substring test) and a URL is given. Both
                            // buttons then finish the activity.
                            if (data.mandatoryYAppVersion != null && data.mandatoryYAppVersion.contains(mAppMgr.getVersionName())
                                    && data.mandatoryYUrl != null && !"".equals(data.mandatoryYUrl))
                            {
                                final PopupDialog popup = new PopupDialog(IntroActivity.this, R.drawable.popup_mandatory_update, false, false);

                                popup.setButtons(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UrlOpener.open(IntroActivity.this, data.mandatoryYUrl);
                                                popup.dismiss();
                                                IntroActivity.this.finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                popup.dismiss();
                                                IntroActivity.this.finish();
                                            }
                                        }
                                );
                                popup.show();
                                return;
                            }
                        }
                    }

                    // 선택 업데이트
                    if("Y".equals(data.mandatoryNFlg)){

                        // In the optional update, dismissing the popup continues to the splash
                        // screen instead of closing the app.
                        if ("NOTI".equals(data.notiFlg)) {
                            if (data.notiUrl != null && !"".equals(data.notiUrl) && data.notiText != null && !"".equals(data.notiText)) {
                                final PopupDialog popup = new PopupDialog(IntroActivity.this, R.drawable.popup_mandatory_update, true, true);
                                popup.setText(data.notiText);
                                popup.setButtons(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UrlOpener.open(IntroActivity.this, data.notiUrl);
                                                popup.dismiss();

                                                IntroActivity.this.finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                popup.dismiss();
                                                // Declining the optional update resumes normal
                                                // start-up.
                                                loadSplashImage();
                                            }
                                        }
                                );
                                popup.show();
                                return;
                            }
                        } else {

                            if (data.mandatoryNAppVersion != null && data.mandatoryNAppVersion.contains(mAppMgr.getVersionName())
                                    && data.mandatoryNUrl != null && !"".equals(data.mandatoryNUrl)) {
                                final PopupDialog popup = new PopupDialog(IntroActivity.this, R.drawable.popup_not_mandatory_update, true, false);
                                popup.setButtons(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UrlOpener.open(IntroActivity.this, data.mandatoryNUrl);
                                                popup.dismiss();

                                                IntroActivity.this.finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                popup.dismiss();
                                                loadSplashImage();
                                            }
                                        }
                                );
                                popup.show();
                                return;
                            }
                        }
                    }
                }
                loadSplashImage();
            }
        });
    }

    /**
     * NFC 데이터 포맷에 따라 영수증을 처리한다.
     *
     * @return 처리된 포맷 결과 값
     */
    public static int processNfcFormat(Context context, Bundle bundle, byte[] receiptData, String receiptInfo) {
        // A null bundle means the first NFC format, and the parser's result is returned as-is.
        // Otherwise the format type chooses a fixed return code.
        if (bundle == null) {
            Microlog.Debug("1\ucc28 NFC FORMAT");
            return IActivityCommon.parseReceipt1St(context, receiptData, receiptInfo);
        }
        Microlog.Debug("2\ucc28 NFC FORMAT");
        int nfcType = bundle.getInt("nfcFormatType");
        AppLog.log("nNfcType >>>>>> " + nfcType);
        if (nfcType == 1) {
            // 앞의 6바이트를 제외한 데이터로 처리
            IActivityCommon.parseReceipt1St(context, Arrays.copyOfRange(receiptData, 6, receiptData.length), receiptInfo);
            return 5;
        }
        if (nfcType == 2) {
            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("dialogType", 4);
            intent.putExtra("standalone", true);
            intent.putExtra("goodsCd", bundle.getString("goodsNo", ""));
            context.startActivity(intent);
            ((Activity) context).finish();
            return 6;
        }
        if (nfcType == 7) {
            return 7;
        }
        // Any other format type gives 2, including a missing key, which getInt reads as 0.
        return 2;
    }

    private void registerFcmToken() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The cached token is fetched only when it is empty. The fetch runs in
                // doInBackground to stay off the main thread.
                if (TextUtils.isEmpty(FirebaseInstanceIDService.token)) {
                    FirebaseInstanceIDService.token = FirebaseInstanceId.getInstance().getToken();
                }
                FirebaseMessaging.getInstance().subscribeToTopic("android-fcm");
                return FirebaseInstanceIDService.token;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    Microlog.Debug("FCM id SUCCESSFUL REGISTRATION : " + result);
                    getUserDataMgr().setFcmId(result);
                    Microlog.Debug("FCM id get() : " + getUserDataMgr().getFcmId());
                } else {
                    Microlog.Debug("FCM id FAILED REGISTRATION");
                }
                // The advertising id request is chained here so that it starts only after the FCM
                // work, as in the else branch of startFcm.
                new AdIdTask().execute(new Void[0]);
            }
        }.execute(new Void[0]);
    }

	/**
	 * 서버로부터 받은 카드 목록을 관리한다.
	 * <p>
	 * 목록에 없는 카드는 제거하고, 카드 정보를 파일로 저장한 뒤 카드 이미지를 내려받는다.
	 *
	 * @param map
	 *            creditCard, images, aid, cardName, useInfo, allianceType, width, url
	 *            tag 내 정보
	 * @throws IOException
	 *             카드 정보 파일 저장 실패 시
	 */
	private void processCardList(Map<String, ArrayList<String>> map) throws IOException {

		// The number of cards comes from the "creditCard" list alone. The "aid", "cardName",
		// "useInfo", "allianceType" and "images" lists are indexed up to this count, so each must
		// hold at least as many entries.
		cardCount = map.get("creditCard").size();

		ArrayList<CardAidEntry> removeList = new ArrayList<CardAidEntry>();

		ArrayList<CardAidEntry> cardInfoList = cardManager.getCardList();

		// Any stored card whose aid matches none of the server aids is marked for removal. The
		// match ignores case.
		for (CardAidEntry entry : cardInfoList) {
			boolean fInsecure = false;

			for (int i = 0; i < cardCount; i++) {
				String aid = map.get("aid").get(i);

				if (entry.getAid().equalsIgnoreCase(aid)) { // exist aid
					fInsecure = true;
					break;
				}
			}

			if (!fInsecure) {
				// Mark remove
                Microlog.Debug("Remove card : %s", entry.getAid());
				removeList.add(entry);
			} else {
                Microlog.Debug("Keep card : %s", entry.getAid());
			}
		}

		// Removal happens in a second pass because removing from cardInfoList while the for-each
		// loop iterates it would throw ConcurrentModificationException.
		for (CardAidEntry entry : removeList) {
			cardInfoList.remove(entry);
		}

		// When the server sends no cards, the stale entries have still been dropped above. Only
		// the file writes and image loads are skipped.
		if (cardCount <= 0) {
			return;
		}

		CardFileManager manager = CardFileManager.getInstance();
		CardImageLoader cardImgLoader = CardImageLoader.getInstance(this);

		// This sets the file manager's limit to 1024 * 1024 = 1,048,576.
		manager.setMaxSize(1024 * 1024);

		int imgCnt = 0;

		for (int i = 0; i < cardCount; i++) {
			FileOutputStream fOut = null;
			String strAid = map.get("aid").get(i);
			// Each card is stored in a file named after its aid with a ".pro" suffix. The file
			// holds "cardName|useInfo|allianceType", encoded with the platform default charset.
			fOut = manager.openFile(this, strAid + ".pro");
			String str = new StringBuffer().append(map.get("cardName").get(i)).append("|").append(map.get("useInfo").get(i)).append("|").append(map.get("allianceType").get(i)).toString();
			byte[] bTxt = str.getBytes();
			// If write throws, close is never reached and the IOException goes to the caller.
			fOut.write(bTxt);
			fOut.close();

            Microlog.Debug("CARD AID\n" +
							"\t\tCardname : %s\n" +
							"\t\tUseInfo : %s\n" +
							"\t\tAllianceType : %s",
					map.get("cardName").get(i),
					map.get("useInfo").get(i),
					map.get("allianceType").get(i));

			// This is the image count for card i. A non-numeric value throws NumberFormatException
			// out of this method.
			int maxImg = Integer.parseInt(map.get("images").get(i));

			boolean fFound = false;

			// 카드마다 폭이 400~450인 첫 이미지만 내려받음
			for (int j = 0; j < maxImg; ++j, ++imgCnt) {
				int width = Integer.parseInt(map.get("width").get(imgCnt));

				// Only images whose width is in the inclusive range 400 to 450 are kept. A card
				// with no image in that range gets its profile file written but no image request.
				if (width < 400 || width > 450) {
					continue;
				}

				// Once an image has matched for this card, the loop continues instead of breaking.
				// That keeps imgCnt advancing past this card's remaining entries.
				if (fFound) {
					continue;
				}

				fFound = true;

				String url = map.get("url").get(imgCnt);

                Microlog.Debug("CARD Image URL [%d] (%s)", imgCnt, url);

				cardImgLoader.loadImage(this, url, imgCnt, strAid);
			}
		}
	}

    public static void savePushTimeSpecialCoupon(Context context, boolean enabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // An enabled flag stores the current time to the hour in the form yyyyMMddhh; a disabled
        // one stores an empty string. commit writes synchronously.
        editor.putString("pushTimeSpecialCoupon", enabled ? DateUtility.getNowDateTime("yyyyMMddhh") : "");
        editor.commit();
    }

    public static void savePushTimeVoucher(Context context, boolean enabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("pushTimeVoucher", enabled ? DateUtility.getNowDateTime("yyyyMMddhh") : "");
        editor.commit();
    }

    private void startFcm() {
        Microlog.Debug("tmk TimeCheck::startFCM Start!!");
        String fcmId = getUserDataMgr().getFcmId();
        // This assumes getFcmId never returns null. A null would throw here.
        if (fcmId.isEmpty()) {
            Microlog.Debug("fcm id is null");
            registerFcmToken();
        } else {
            Microlog.Debug("fcm id (local) = " + fcmId);
            new AdIdTask().execute(new Void[0]);
        }
        Microlog.Debug("tmk TimeCheck::startFCM End!!");
    }

}
