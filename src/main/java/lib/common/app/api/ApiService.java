/*
 * Each scrap call brackets one ApiRequest with the listener's loader: onLoading(true) before
 * sending, then onLoading(false) and exactly one of onSuccess or onError. The response body is not
 * read. The listener is looked up when each callback fires, so one set later still gets the
 * result; with none set, the call still runs silently.
 */
package lib.common.app.api;

import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.network.model.RequestParcel;

import lib.common.app.api.model.ApiError;

/**
 * The legacy screens' simple API calls (scrap a content): each call shows the loader through the
 * listener, then reports success or the server's error.
 */
public class ApiService {

	public interface ApiListener {
		void onLoading(boolean show);

		void onError(ApiError error);

		void onSuccess();
	}

	private ApiListener listener;

	public void setListener(ApiListener listener) {
		this.listener = listener;
	}

	/**
	 * Scraps (scrapYn "Y") or unscraps a content through the protocol apiCode names (its trCode),
	 * sending contentId and scrapYn.
	 */
	public void scrap(String apiCode, String contentId, String scrapYn) {
		if (listener != null) {
			listener.onLoading(true);
		}
		ApiRequest request = new ApiRequest(ApplicationManager.getInstance().getContext());
		// apiCode must be a decimal number; otherwise parseInt throws after onLoading(true), and
		// no onLoading(false) follows.
		request.setRequest(Integer.parseInt(apiCode), new RequestParcel(0, contentId, scrapYn));
		request.execute(new ApiRequest.ApiCallback() {
			@Override
			public void onNewNetworkSuccess(int trCode, ApiResponse response) {
				if (listener != null) {
					listener.onLoading(false);
					listener.onSuccess();
				}
			}

			@Override
			public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
				if (listener != null) {
					listener.onLoading(false);
					// Only errorCode and message go on; httpStatus is dropped.
					listener.onError(new ApiError(errorCode, message));
				}
			}
		});
	}
}
