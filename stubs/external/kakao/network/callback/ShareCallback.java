/*
 * Stand-in for the Kakao Link v1 SDK (renamed external.kakao, served by no registry): the members
 * the goods screen calls. A feed message is handed to KakaoTalk as a plain share Intent.
 */
package external.kakao.network.callback;

import external.kakao.network.ShareError;

/** Told how sending a message ended. */
public abstract class ShareCallback<T> {
    public abstract void onFailure(ShareError error);

    public abstract void onSuccess(T result);
}
