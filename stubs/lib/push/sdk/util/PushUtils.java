/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. Reads a pushed message's extras.
 */
package lib.push.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import ib.push.helper.IntentConstants;
import lib.push.sdk.constants.PushKeys;

public class PushUtils {

    public static String getMessageKey(Bundle extras) {
        return extras == null ? null : extras.getString(IntentConstants.EXTRA_PUSH_MESSAGE_KEY);
    }

    /** A message is reported back unless it carries the "do not report" mark. */
    public static boolean isReportable(Intent intent) {
        return !"N".equals(intent.getStringExtra(PushKeys.REPORT_YN));
    }

    public static String getMessage(Bundle extras) {
        return extras == null ? null : extras.getString(PushKeys.MESSAGE);
    }

    /** The message's title, else the label of the app it was sent to. */
    public static String getTitle(Context context, Intent intent, String packageName) {
        String title = intent.getStringExtra(PushKeys.TITLE);
        if (title != null) return title;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return String.valueOf(context.getPackageManager().getApplicationLabel(info));
        } catch (Exception e) {
            return packageName;
        }
    }

    /** An EQ push is one with a popup form: it is shown by EQPushPopup. */
    public static boolean isEqPush(Intent intent) {
        return intent.getStringExtra(PushKeys.popupType) != null;
    }
}
