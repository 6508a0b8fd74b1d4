/*
 * Hosts a single WebView page that is set up entirely from intent extras, with an optional share
 * button for a clipped content. onCreate resolves the URL through AppUtils.getImageUrl, hides the
 * title for "_full" types and wires the share button when both the clip and a "share" menu entry
 * are present. It then loads the page by GET or POST. onBackPressed checks mGoBack to decide
 * whether back walks the WebView history before leaving.
 */
package com.F1.ShinSG.renew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.dialog.SnsShareDialog;
import com.F1.ShinSG.renew.serverdata.CountDownData;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.IActivityCommon;

import java.util.Arrays;

/**
 * Web page of the legacy screens. Extras: load_url (a path on the wallet server or a full URL),
 * load_type "get" / "post" (load_data is the form body), "_full" without the title bar, and
 * do_go_back: whether back steps through the page history first (default true). btm_menu with
 * "share" and markbox_data (a clipped content, from the clip box): a share button at the bottom
 * sends the content's link to the SNS the member picks.
 */
public class NewWebActivity extends IActivityCommon {

    private WebView mWebView;
    /**
     * Read from do_go_back in onCreate; when false, back closes the screen even if the page has
     * history.
     */
    private boolean mGoBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseType = "full";
        setContentView(R.layout.activity_newweb);
        mWebView = (WebView) findViewById(R.id.newweb_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        mWebView.setWebViewClient(new WebViewClient());

        String type = getIntent().getStringExtra("load_type");
        String url = AppUtils.getImageUrl(getIntent().getStringExtra("load_url"));
        String data = getIntent().getStringExtra("load_data");
        mGoBack = getIntent().getBooleanExtra("do_go_back", true);
        // One type can carry both parts, e.g. "post_full" posts and hides the title, because one
        // check uses endsWith and the other startsWith.
        if (type != null && type.endsWith("_full")) {
            findViewById(R.id.newweb_title).setVisibility(View.GONE);
        }
        visibleBtnHome(this);
        // Final because the share click handler reads it later.
        final CountDownData clip = (CountDownData) getIntent().getSerializableExtra("markbox_data");
        String[] menu = getIntent().getStringArrayExtra("btm_menu");
        // Both conditions are needed: the clip supplies the store code and id to share, and
        // without "share" in btm_menu the button keeps its layout visibility.
        if (clip != null && menu != null && Arrays.asList(menu).contains("share")) {
            View share = findViewById(R.id.newweb_btn_share);
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SnsShareDialog dialog = new SnsShareDialog(NewWebActivity.this);
                    dialog.setShareSelectListener(new SnsShareDialog.ShareSelectListener() {
                        @Override
                        public void onShareSelected(int snsType) {
                            // Store code and id come from the clip; the other two string arguments
                            // are passed empty.
                            newListSnsShareSelect("", clip.getStoreCd(), "", clip.getId(), snsType);
                        }
                    });
                    dialog.show();
                }
            });
        }

        // With no URL the page stays blank, but the title and share setup above have already been
        // applied.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (type != null && type.startsWith("post")) {
            // A missing load_data posts an empty body; getBytes() encodes the string with the
            // platform default charset.
            mWebView.postUrl(url, data == null ? new byte[0] : data.getBytes());
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first; the activity handles back only when there is
        // no history or mGoBack is false.
        if (mGoBack && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean handlingSequence(int trCode, Bundle outState) {
        return false;
    }

    @Override
    protected void handlingPasswordReturn(int passwordCd, int pwdResult) {
    }

    @Override
    public void showAppletProgress(boolean isShow) {
    }

    @Override
    public boolean backPrevState(Bundle bundle) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return null;
    }
}
