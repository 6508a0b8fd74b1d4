/*
 * Holds one WebView, made in the constructor and wired once by init, whose client callbacks are
 * all forwarded to the single WebEventListener set by setOnEventListener; events that arrive while
 * no listener is set are dropped. Loading, history, zoom and lifecycle calls go straight to the
 * inner WebView. A page's file request is sent to the host Activity under REQUEST_FILE_CHOOSER,
 * and its callback is held until handleActivityResult answers it. After destroy or
 * onActivityDestroy the inner WebView must not be used again.
 */
package com.F1.ShinSG.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import lib.common.app.share.ShareData;

/**
 * The legacy screens' web page: a WebView in a frame (so screens can lay panels over it) that
 * reports loading, titles and URLs to its WebEventListener, keeps its own back history and shares
 * the page.
 */
public class ShinWebView extends FrameLayout {

	/** Share types of AlertUtils.showShareDialog: other apps, a text message, the link copied. */
	public static final int SHARE_TYPE_SEND = 0;
	public static final int SHARE_TYPE_SMS = 1;
	public static final int SHARE_TYPE_COPY_URL = 2;

	/**
	 * The host activity must pass results with this code to handleActivityResult, or the page's
	 * file request is never answered.
	 */
	private static final int REQUEST_FILE_CHOOSER = 5001;

	/** Page events; a screen overrides the ones it takes. */
	public interface WebEventListener {
		default void onUrlEvent(String url) {
		}

		default void onTitleChanged(String url, String noEncodeURL) {
		}

		default void onProgressChanged(int progress) {
		}

		default void onPageViewed(String url) {
		}

		default void onPageStarted(String url, String favicon) {
		}

		default void onPageFinished(String url) {
		}

		default void onReceivedTitle(String title) {
		}
	}

	private final WebView webView;
	private WebEventListener listener;
	private ValueCallback<Uri[]> fileCallback;
	/**
	 * Lets init be called again without replacing the clients or resetting the settings.
	 */
	private boolean inited = false;

	public ShinWebView(Context context) {
		super(context);
		webView = new WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		init();
	}

	/** Sets the page up once: scripts and storage on, events to the listener. */
	public void init() {
		if (inited) {
			return;
		}
		inited = true;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (listener != null) {
					listener.onUrlEvent(url);
				}
				// false lets the WebView load the URL itself; the listener is only told about it.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (listener != null) {
					// Progress is forced to 0 at start and 100 at finish, so the listener sees
					// both ends even if the chrome client skips them.
					listener.onProgressChanged(0);
					// The favicon bitmap is not passed on; the listener always gets null here.
					listener.onPageStarted(url, null);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (listener != null) {
					listener.onProgressChanged(100);
					listener.onPageViewed(url);
					listener.onPageFinished(url);
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (listener != null) {
					listener.onProgressChanged(newProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (listener != null) {
					// The title goes into onTitleChanged's first parameter and the view's current
					// URL into its second.
					listener.onTitleChanged(title, view.getUrl());
					listener.onReceivedTitle(title);
				}
			}

			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
				// Without an Activity there is no way to get a result back; false tells the
				// WebView the request was not taken, and the callback is left unused.
				if (!(getContext() instanceof Activity)) {
					return false;
				}
				fileCallback = callback;
				((Activity) getContext()).startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
				return true;
			}
		});
	}

	public void setOnEventListener(WebEventListener listener) {
		this.listener = listener;
	}

	public void setZoomSupported(boolean supported) {
		webView.getSettings().setSupportZoom(supported);
		webView.getSettings().setBuiltInZoomControls(supported);
		// On-screen zoom buttons stay hidden even when zoom is on, leaving pinch zoom only.
		webView.getSettings().setDisplayZoomControls(false);
	}

	/** Loads the page; clearHistory drops the pages before it. */
	public void load(String url, boolean clearHistory) {
		if (clearHistory) {
			// Runs before the load, so pages visited before this call drop out of handleBack's
			// history.
			webView.clearHistory();
		}
		loadUrl(url);
	}

	public void start() {
		onActivityStart();
	}

	public void stop() {
		onActivityStop();
	}

	public void pause() {
		webView.onPause();
	}

	public void destroy() {
		webView.destroy();
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void setUrl(String url) {
		loadUrl(url);
	}

	public void reloadPage() {
		webView.reload();
	}

	/** Goes back in the page's history; false when there is none, so the screen may close. */
	public boolean handleBack() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	/** Hands a file the page asked for (its file chooser) back to the page. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Results of other requests, or results with no pending callback, are ignored, so the host
		// can forward every result here.
		if (requestCode != REQUEST_FILE_CHOOSER || fileCallback == null) {
			return;
		}
		// parseResult gives null for a cancelled pick, which the page sees as no file.
		fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
		// Cleared so each callback is answered only once.
		fileCallback = null;
	}

	/** A scanned code's URL opens in the page. */
	public void onScanResult(String url) {
		loadUrl(url);
	}

	/** Tells the page's script to enter or leave its edit mode. */
	public void setEditMode(boolean edit) {
		// edit prints as true or false, giving e.g. javascript:setEditMode(true); the page's
		// script must define setEditMode.
		webView.loadUrl("javascript:setEditMode(" + edit + ")");
	}

	/** Shares the message with the page's address in the way the type names. */
	public void share(int type, ShareData data) {
		String url = webView.getUrl() == null ? "" : webView.getUrl();
		// Message "Hi" with page X gives "Hi\nX"; with no data or no message the text is the
		// address alone.
		String text = (data == null || data.message == null) ? url : data.message + "\n" + url;
		Context context = getContext();
		if (type == SHARE_TYPE_SMS) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", text);
			context.startActivity(intent);
		} else if (type == SHARE_TYPE_COPY_URL) {
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// Only the address is copied, not the message; the clip label is the title, or ""
			// without data.
			clipboard.setPrimaryClip(ClipData.newPlainText(data == null ? "" : data.title, url));
		} else {
			// Any other type, SHARE_TYPE_SEND included, goes to the system chooser.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			if (data != null && data.title != null) {
				intent.putExtra(Intent.EXTRA_SUBJECT, data.title);
			}
			intent.putExtra(Intent.EXTRA_TEXT, text);
			context.startActivity(Intent.createChooser(intent, data == null ? null : data.title));
		}
	}

	public void onActivityStart() {
		webView.resumeTimers();
	}

	public void onActivityResume() {
		webView.onResume();
	}

	public void onActivityPause() {
		webView.onPause();
	}

	public void onActivityStop() {
		// pauseTimers pauses timers for every WebView in the process, not only this one;
		// onActivityStart resumes them.
		webView.pauseTimers();
	}

	public void onActivityDestroy() {
		// Taken out of the frame before destroy, since destroy expects the WebView to be detached.
		removeView(webView);
		webView.destroy();
	}
}
