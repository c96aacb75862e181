/*
 * Decides how each package's notifications are shown by combining the system notification
 * manager's per-package switch with a flag kept in SystemUI's "app_notification" preferences.
 * getAppFlag is the central read: it returns DISABLE_ALL when the system has the package's
 * notifications switched off, otherwise the stored flag, then the built-in default list, and
 * finally DISABLE_ICON. initUserSetting stores the computed flag once per package, while
 * enableNotifications and enableStatusIcon write the system side and the stored side separately.
 * Uid lookups and system-app checks are cached in static maps that this class never clears.
 */
package nio.util;

import android.app.INotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.RemoteException;
import android.os.ServiceManager;

import java.util.HashMap;
import java.util.HashSet;

public class NotificationFilterHelper {
    private static final boolean DEBUG = false;
    private static final String TAG = "NotificationFilterHelper";

    private static final String APP_NOTIFICATION = "app_notification";

    /**
     * Filled by getAppUid with successful lookups only.
     */
    private static HashMap<String, Integer> sUidMap = new HashMap<>();
    private static HashSet<String> sFilterList = new HashSet<>();
    private static HashMap<String, Integer> sFilterMap = new HashMap<>();
    private static HashSet<String> sNotificationForcedEnabledList = new HashSet<>();
    private static HashMap<String, Boolean> sIsSystemApp = new HashMap<>();

    private static final String SYSTEMUI_PACKAGE_NAME = "com.android.systemui";

    /**
     * Values stored per package in preferences. NONE (0) means nothing has been written, and
     * isUserSetttingInited treats any non-zero value as initialized.
     */
    public static final int NONE = 0;
    public static final int DISABLE_ICON = 1;
    public static final int ENABLE = 2;
    public static final int DISABLE_ALL = 3;


    /**
     * Binder proxy to the notification service, fetched once when the class loads and shared by
     * all calls.
     */
    private static INotificationManager nm = INotificationManager.Stub.asInterface(
            ServiceManager.getService(Context.NOTIFICATION_SERVICE));


    /**
     * A RemoteException is treated as enabled, so a failed call never yields DISABLE_ALL.
     */
    private static boolean areNotificationsEnabled(Context context, String packageName) {
        try {
            return (nm.areNotificationsEnabledForPackage(packageName, getAppUid(context, packageName)));
        } catch (RemoteException e) {
            return true;
        }
    }

    /**
     * False when getAppFlag yields DISABLE_ALL, for example when the system has the package's
     * notifications switched off.
     */
    public static boolean canSendNotifications(Context context, String packageName) {
        return getAppFlag(context, packageName, true) != DISABLE_ALL;
    }

    /**
     * A RemoteException is swallowed, so the caller gets no signal if the change did not happen.
     */
    public static void enableNotifications(Context context, String packageName, boolean enabled) {
        try {
            nm.setNotificationsEnabledForPackage(packageName, getAppUid(context, packageName), enabled);
        } catch (RemoteException e) {
        }
    }

    private static void enableStatusIcon(Context context, String packageName, int status) {
        SharedPreferences sp = getSharedPreferences(context);
        // commit() writes synchronously, so a getAppFlag call that follows sees the new value.
        sp.edit().putInt(packageName, status).commit();
    }

    /**
     * Example with the system switch on and nothing stored: a package in the default list gets
     * ENABLE, and any other package gets DISABLE_ICON. Passing false skips the system check, so
     * DISABLE_ALL can then come only from a stored value.
     */
    public static int getAppFlag(Context context, String packageName, boolean needIfSystemNotificationEnabled) {
        if (needIfSystemNotificationEnabled ? !areNotificationsEnabled(context, packageName) : false) {
            return DISABLE_ALL;
        } else {
            SharedPreferences sp = getSharedPreferences(context);
            int status = sp.getInt(packageName, NONE);
            if (status == NONE) {
                status = getDefaultFlag(context, packageName);
            }
            return status == NONE ? DISABLE_ICON : status;
        }
    }

    /**
     * Returns 0 for an unknown package and does not cache it, so the next call retries the lookup.
     * Because 0 is also the root uid, isNotificationForcedFor checks the cache before treating 0
     * as root.
     */
    private static int getAppUid(Context context, String packageName) {
        if (sUidMap.containsKey(packageName)) {
            return sUidMap.get(packageName);
        }
        PackageManager pm = context.getPackageManager();
        int appUid = 0;
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(packageName, 0);
            appUid = ai.uid;
            sUidMap.put(packageName, appUid);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore it.
        }
        return appUid;
    }

    private static int getDefaultFlag(Context context, String packageName) {
        initFilterList();
        if (sFilterList.contains(packageName)) {
            return ENABLE;
        } else {
            return NONE;
        }
    }

    /**
     * Returns the live static set, so changes a caller makes to it also change what getDefaultFlag
     * reports.
     */
    public static HashSet<String> getNotificationDefaultEnabledList() {
        initFilterList();
        return sFilterList;
    }

    public static HashSet<String> getNotificationForcedEnabledList() {
        initNotificationForcedEnabledList();
        return sNotificationForcedEnabledList;
    }

    /**
     * Opens SystemUI's own preferences file so that every caller shares one store. If SystemUI's
     * package context cannot be created, it falls back to the caller's own file.
     * MODE_MULTI_PROCESS lets the file be reloaded when another process changes it.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        Context ctx = context;
        if (!context.getPackageName().equals(SYSTEMUI_PACKAGE_NAME)) {
            try {
                ctx = context.createPackageContext(SYSTEMUI_PACKAGE_NAME,
                        Context.CONTEXT_INCLUDE_CODE |
                                Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        SharedPreferences sp = ctx.getSharedPreferences(APP_NOTIFICATION,
                Context.MODE_MULTI_PROCESS);
        return sp;
    }


    private static void initFilterList() {
        // The set is filled lazily, and it is refilled whenever it is found empty.
        if (sFilterList.size() == 0) {
            sFilterList.add("headsup.nextev.com.headsup");
            sFilterList.add("com.nextev.btcontacts");
        }
    }

    private static void initNotificationForcedEnabledList() {
        if (sNotificationForcedEnabledList.size() == 0) {
            sNotificationForcedEnabledList.add("android");
            sNotificationForcedEnabledList.add("com.android.incallui");
            sNotificationForcedEnabledList.add("com.android.deskclock");
        }
    }

    /**
     * Runs only while nothing is stored for the package. A flag other than DISABLE_ALL is stored
     * as it is. Otherwise the system switch is turned off and the icon is stored as disabled.
     */
    public static void initUserSetting(Context context, String packageName) {
        if (!NotificationFilterHelper.isUserSetttingInited(context, packageName)) {
            int defSetting = NotificationFilterHelper.getAppFlag(context, packageName, false);
            if (defSetting != DISABLE_ALL) {
                NotificationFilterHelper.enableStatusIcon(context, packageName, defSetting);
            } else {
                NotificationFilterHelper.enableNotifications(context, packageName, false);
                NotificationFilterHelper.enableStatusIcon(context, packageName, false);
            }
        }
    }

    // Notification is forcedly enabled.
    public static boolean isNotificationForcedFor(Context context, String packageName) {
        // Forced for "android" and "com.android.incallui", and for apps running as the system or
        // phone uid. Uid 0 counts only when it came from a cached lookup, which separates a real
        // root uid from the 0 returned for an unknown package.
        int uid = getAppUid(context, packageName);
        return "android".equals(packageName) || "com.android.incallui".equals(packageName)
                || (uid == Process.SYSTEM_UID)
                || (uid == Process.PHONE_UID)
                || (uid == Process.ROOT_UID && sUidMap.containsKey(packageName));
    }

    /**
     * Caches each answer per package. A package whose lookup fails is not cached and reports
     * false.
     */
    public static boolean isSystemApp(String packageName, PackageManager pm) {
        Boolean isSystem = sIsSystemApp.get(packageName);
        if (isSystem == null) {
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    isSystem = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                }
                sIsSystemApp.put(packageName, isSystem);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return isSystem != null && isSystem;
    }

    private static boolean isUserSetttingInited(Context context, String packageName) {
        SharedPreferences sp = getSharedPreferences(context);
        // Any non-zero stored flag counts as initialized, including one written by
        // enableStatusIcon.
        return sp.getInt(packageName, 0) != 0;
    }

    /**
     * Maps true to ENABLE and false to DISABLE_ICON in the stored flag.
     */
    public static void enableStatusIcon(Context context, String packageName, boolean enabled) {
        if (enabled) {
            enableStatusIcon(context, packageName, ENABLE);
        } else {
            enableStatusIcon(context, packageName, DISABLE_ICON);
        }
    }
}
