package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the app's permission helper library, on the framework's own permission check.
 */
public class PermissionUtils {
    /** True when every permission is already held. */
    public static boolean hasSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when a permission request returned results and all of them are grants. */
    public static boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
