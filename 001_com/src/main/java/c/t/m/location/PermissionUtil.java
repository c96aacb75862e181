/*
 * Checks whether the app holds a permission: PermissionChecker when the app targets below API 23,
 * otherwise Context.checkSelfPermission, with the context from AppContext.
 */
package c.t.m.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

public class PermissionUtil {
    public static boolean hasPermission(String permission) {
        Context context = AppContext.getContext();
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }

        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
