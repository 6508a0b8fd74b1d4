/*
 * Stand-in for the Kakao Link v1 SDK (renamed external.kakao, served by no registry): the members
 * the goods screen calls. A feed message is handed to KakaoTalk as a plain share Intent.
 */
package external.kakao.util.helper.log;

import android.util.Log;

/** The SDK's log. */
public class ShareLogger {
    public static void e(String message) {
        Log.e("KakaoLink", message);
    }
}
