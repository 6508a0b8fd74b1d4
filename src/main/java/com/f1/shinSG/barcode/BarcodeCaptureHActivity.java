/*
 * Runs a full-screen barcode scanner and then either returns the scan to the caller or acts on it
 * itself. onCreate puts a RelativeLayout inside a FrameLayout root, adds a GifView sized to the
 * display's pixel metrics, and sends each captured code to handleScanResult. onResume starts the
 * scanner and lays a fresh guide overlay on top; onPause and onBackPressed stop it. The
 * "must_return_result" extra is read once in onCreate and picks the outcome. The scan is either
 * handed back as SCAN_RESULT and SCAN_RESULT_FORMAT extras, or it is logged and then opened as a
 * broadcast, a custom-scheme link or a parsed intent. In every case the activity finishes
 * afterwards.
 */
package com.F1.ShinSG.barcode;

import app.security.ServerConfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.F1.ShinSG.BaseActivity;
import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.utility.Microlog;

import java.net.URISyntaxException;

import org.apache.commons.lang.StringUtils;

/**
 * 바코드 촬영 액티비티
 */
public class BarcodeCaptureHActivity extends BaseActivity {

    /** 바코드 그리는 영역 View */
    protected GifView barcodeView;

    /** 가이드 화면 View */
    protected View guideView;

    /** 액티비티 컨텐츠 뷰 부모 FrameLayout */
    protected FrameLayout rootFrame;

    /** 액티비티 컨텐츠 뷰 부모 ViewGroup */
    protected ViewGroup captureLayout;

    /** 스캔 결과를 호출한 화면에 반환할지 여부에 대한 플래그 값 */
    protected boolean mustReturnResult = false;

    /**
     * 가이드 화면을 영역에 채워넣는다.
     */
    @SuppressWarnings("deprecation")
	protected void showGuideView() {

        // showGuideView runs on every onResume, so the old overlay is removed first; otherwise
        // each resume would stack another copy on rootFrame.
        if (guideView != null) {
            rootFrame.removeView(guideView);
        }

        // The layout is inflated with no parent, so its root's layout_ attributes are dropped and
        // addView gives it FrameLayout's default match_parent size.
        guideView = LayoutInflater.from(this).inflate(R.layout.barcode_capture_guide_view, null);

        rootFrame.addView(guideView);

        // The lookup goes through the activity, so the close button can only be found once
        // guideView has been added to rootFrame on the line above.
        ImageView btnBack = (ImageView)findViewById(R.id.barcode_close);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed stops the scanner before the activity closes.
                onBackPressed();
            }
        });
    }

    /**
     * 바코드 스캔 결과에 따라 반환 처리 함수
     *
     * @param result 분석 성공, 반환처리가 아닐 경우 사용할 스캔 데이터
     * @param format 스캔된 코드의 유형
     */
    protected void handleScanResult(String result, String format) {

        // In caller-result mode the scan goes straight back with RESULT_OK, and nothing is logged
        // or opened.
        if (mustReturnResult) {
            Intent intent = new Intent();
            intent.putExtra("SCAN_RESULT", result);
            intent.putExtra("SCAN_RESULT_FORMAT", format);
            setResult(RESULT_OK, intent);
            finish();
        } else {

            Uri micrologScanResultUri = Uri.parse(result);

            // QR 코드 스캔 이력 저장
            String saveMaxData = result.length() > 300 ? result.substring(0, 300) : result;
            // The logged value is cut to 300 characters. For example, a 450-character scan is
            // saved as its first 300 characters.
            saveMenuLog("QR_CODE", saveMaxData, "02", "", AppUtils.getDeviceId(this));
            if (micrologScanResultUri != null) {

                String lcmLinkUrl = "";
                try {
                    // getQueryParameter throws on opaque URIs such as "mailto:x". The catch leaves
                    // lcmLinkUrl as "", so those scans fall into the generic branch below.
                    lcmLinkUrl = micrologScanResultUri.getQueryParameter("link");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Microlog.Debug("Microlog scan link ? " + lcmLinkUrl);

                Uri lcmDeepLinkUri = null;
                if (!StringUtils.isEmpty(lcmLinkUrl)) {
                    lcmDeepLinkUri = Uri.parse(lcmLinkUrl);
                }

                // The special deep-link branch is taken only when the "link" parameter is
                // non-empty and its host equals ServerConfig.QR_LINK_HOST. Everything else is
                // handled generically.
                if (StringUtils.isEmpty(lcmLinkUrl) || lcmDeepLinkUri == null || !ServerConfig.QR_LINK_HOST.equals(lcmDeepLinkUri.getHost())) {
                    // 검색 접근 처리는 별도 처리
                    if (result.contains("http://m.site.naver.com/0aubX")) {
                        // One fixed link is not opened directly. Instead, a LOAD_WEBPAGE broadcast
                        // carries ServerConfig.SEARCH_ACCESS_URL with clear_history set to false.
                        Intent intentNaverAccess = new Intent("com.F1.ShinSG.action.LOAD_WEBPAGE");
                        intentNaverAccess.putExtra("url", ServerConfig.SEARCH_ACCESS_URL);
                        intentNaverAccess.putExtra("clear_history", false);
                        sendBroadcast(intentNaverAccess);

                    } else {

                        // 롯데시네마 QR 코드가 아닌 경우 처리
                        try {
                            // With URI_INTENT_SCHEME, "intent:" strings become the intent they
                            // encode, and any other string becomes an ACTION_VIEW intent on that
                            // data.
                            Intent intent = Intent.parseUri(result, Intent.URI_INTENT_SCHEME);

                            // The browsable category plus the null component and selector mean
                            // only browsable activities can be resolved, not a component named
                            // inside the scanned text.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } catch (URISyntaxException e) {
                            // Parse and launch failures are only printed, and finish() below still
                            // closes the scanner.
                            e.printStackTrace();
                        } catch (android.content.ActivityNotFoundException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    // 롯데시네마 QR 코드 처리
                    String path = lcmDeepLinkUri.getPath();

                    // QR 데이터 처리
                    if (path.contains("/LCMS/TicketQR")) {
                        String lcm_scheme_uri = "lottecinema-lcm://" + "ticketing/qr?"
                                + lcmDeepLinkUri.getQuery();

                        Microlog.Debug("Microlog lcm_scheme_uri : " + lcm_scheme_uri);

                        Uri scheme_uri = Uri.parse(lcm_scheme_uri);
                        Intent intent = new Intent(Intent.ACTION_VIEW, scheme_uri);
                        // As in the generic branch, a missing handler for the scheme is only
                        // printed; the activity still finishes below.
                        try {
                            startActivity(intent);
                        } catch (android.content.ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // QR 스캔 이후 액티비티 종료
            finish();
        }
    }

    /**
     * 메뉴 코드 로그 상세 저장 API 처리
     */
    protected void saveMenuLog(String menuCode, String keyValue, String stepDepth,
                             String movUrl, String deviceId) {
        // The log request runs without waiting, and both callbacks only write debug output, so a
        // failed save does not change what happens to the scan.
        MenuLogSaveApi(menuCode, keyValue, stepDepth, movUrl, "", new ApiRequest.ApiCallback() {

            @Override
            public void onNewNetworkSuccess(int requestId, ApiResponse response) {
                Microlog.Debug("MenuLogSaveApi onNewNetworkSuccess ::::::::::");
            }

            @Override
            public void onNewNetworkError(int requestId, int errorCd, int errorId, String errMsg) {
                Microlog.Debug("MenuLogSaveApi onNewNetworkError :::::::::: errorCd=" + errorCd + ", errorId=" + errorId);
            }
        }, deviceId, "", true);
    }

    @Override
    protected void onTitleBarLeftButtonClick() {
        finish();
    }

    /**
     * This override does nothing, so the wakeLock(true/false) calls in this class have no effect
     * unless a subclass overrides it again.
     */
    @Override
    protected void wakeLock(boolean isWake) {
        // Intentionally left blank
    }

    @Override
    protected void onTitleBarRightButtonClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        wakeLock(false);
        // The scanner is stopped before super.onBackPressed() finishes the activity.
        barcodeView.stop();
        super.onBackPressed();
    }

    /**
     * Menu-code navigation is turned off on this screen.
     */
    @Override
    public void goMenuCode(String Menucode, String ParamValue) {
        // Intentionally left blank
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle(R.string.title_barcode);

        //풀스크린 화면 만들기
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // These base-class fields are assigned here, after super.onCreate and setContentView has
        // not yet run.
        baseType = "full";

        leftButtonID = R.drawable.c_titlebar_btn_prev_icon;
        rightButtonID = 0;
        titleID = R.string.title_barcode;

        // A FrameLayout root lets the guide overlay from showGuideView sit above captureLayout and
        // the scanner view.
        rootFrame = new FrameLayout(this);
        setContentView(rootFrame);

        captureLayout = new RelativeLayout(this);

        rootFrame.addView(captureLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);

        barcodeView = new GifView(this);

        // The preview is sized to the full display in pixels, taken from the default display's
        // metrics.
        barcodeView.setPreviewSize(metrics.widthPixels, metrics.heightPixels);

        barcodeView.setOnBarcodeCaptureListener(new GifView.BarcodeCaptureListener() {
            @Override
            public void onPreviewSizeChanged(int width, int height) {
            }

            @Override
            public void onBarcodeCaptured(String result, String format) {
                handleScanResult(result, format);
            }
        });

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        param.addRule(RelativeLayout.CENTER_IN_PARENT, 0);

        captureLayout.addView(barcodeView, param);

        wakeLock(true);

        // If there are no extras, mustReturnResult stays false and scans are handled here.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            mustReturnResult = extras.getBoolean("must_return_result", false);
        }
    }

    @Override
    protected void onPause() {
        wakeLock(false);
        barcodeView.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        wakeLock(true);
        // Starting here and stopping in onPause keeps the scanner running only while the activity
        // is in the foreground. The guide overlay is rebuilt on each resume.
        barcodeView.start();
        showGuideView();
        super.onResume();
    }

}
