/*
 * Looks the package up through PackageManager: a found package means installed and
 * NameNotFoundException means not; other exceptions reach the caller.
 */
package external.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether an app (by package name) is installed on the device. */
public class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
