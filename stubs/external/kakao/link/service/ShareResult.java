/*
 * Stand-in for the Kakao Link v1 SDK (renamed external.kakao, served by no registry): the members
 * the goods screen calls. A feed message is handed to KakaoTalk as a plain share Intent.
 */
package external.kakao.link.service;

import android.content.Intent;

/** A message handed to KakaoTalk: the Intent that carried it. */
public class ShareResult {

    private final Intent intent;

    public ShareResult(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
