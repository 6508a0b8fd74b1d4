/*
 * Stand-in for the Kakao Link v1 SDK (renamed external.kakao, served by no registry): the members
 * the goods screen calls. A feed message is handed to KakaoTalk as a plain share Intent.
 */
package external.kakao.link.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import external.kakao.message.template.FeedTemplate;
import external.kakao.message.template.ShareButton;
import external.kakao.network.ShareError;
import external.kakao.network.callback.ShareCallback;

import java.util.Map;

/** Sends messages to KakaoTalk. */
public class ShareClient {

    public static final String KAKAOTALK_PACKAGE = "com.kakao.talk";

    private static ShareClient sInstance = null;

    public static synchronized ShareClient getInstance() {
        if (sInstance == null) {
            sInstance = new ShareClient();
        }
        return sInstance;
    }

    /**
     * Hands the feed (title, description, each button's title and web link) to KakaoTalk as text;
     * serverCallbackArgs are not used. The callback hears the Intent, or why it could not start.
     */
    public void send(Context context, FeedTemplate template, Map<String, String> serverCallbackArgs,
                     ShareCallback<ShareResult> callback) {
        StringBuilder text = new StringBuilder();
        text.append(template.getContent().getTitle());
        if (!TextUtils.isEmpty(template.getContent().getDescription())) {
            text.append("\n").append(template.getContent().getDescription());
        }
        for (ShareButton button : template.getButtons()) {
            String url = button.getLink().getWebUrl();
            if (!TextUtils.isEmpty(url)) {
                text.append("\n").append(button.getTitle()).append(": ").append(url);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setPackage(KAKAOTALK_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onFailure(new ShareError("KakaoTalk is not installed"));
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(new ShareResult(intent));
        }
    }
}
