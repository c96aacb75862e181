/*
 * Switches the system between a locked state and a normal home state by enabling or disabling
 * every package that offers a HOME activity, and by setting a boot property and the hardware keys.
 * Both directions query HOME activities, including disabled ones, and then keep the navigation
 * package picked by getActiveNaviPkg and the packages from getSkipList unchanged. Enabling also
 * disables every other known navigation package, so only one navigation home is left. launcherHome
 * runs enableHome before it starts the HOME intent, so a home activity is enabled when the launch
 * resolves. The navigation and skip lists are static and filled on first use.
 */
package nio.util;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.UserInfo;
import android.os.Build;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HomeUtils {
    private static final String KEY_HU_BOOT = "hu.boot.completed";
    private static final String ACTION_HU_BOOT_COMPLETED = "nextev.intent.action.HU_BOOT_COMPLETED";
    private static final String TAG = "HomeUtils";
    private static final String ACTIVE_NAVI_SETTING = "active_navi";
    /**
     * Reads the value once, from Build.DEVICE, when the class loads.
     */
    private static final int PLATFORM = getPlatform();
    private static final int PLATFORM_NT1 = 1 << 4;
    private static final int PLATFORM_NT2 = 1 << 5;
    /**
     * Equals 18 (2 | 16). It differs from PLATFORM_NT1, so isNt1 is false on this platform as well
     * as on PLATFORM_NT2.
     */
    private static final int PLATFORM_NT1_2 = 1 << 1 | 1 << 4;

    private static final List<String> NAVI_LIST = new ArrayList<>();
    private static final List<String> SKIP_LIST = new ArrayList<>();

    /**
     * The property and the hardware keys are set before any package is touched. An empty list of
     * HOME activities changes only those two.
     */
    public static void disableHome(Context context) {
        Log.i(TAG, "call disableHome from " + (context != null ? context.getPackageName() : " "));
        SystemProperties.set(KEY_HU_BOOT, "false");
        SystemController.disableHardwareKey(context);
        getNaviList();
        List<String> skipList = getSkipList();
        Log.i(TAG, "disableHome skipList: " + skipList);
        String activeNaviPkg = getActiveNaviPkg(context);
        Log.i(TAG, "disableHome activeNaviPkg: " + activeNaviPkg);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = getHomeCategoryActivities(context);
        for (ResolveInfo res : list) {
            final String pkg = res.activityInfo.packageName;
            // activeNaviPkg is never null here, because getActiveNaviPkg falls back to a fixed
            // default.
            if (activeNaviPkg.equals(pkg)) {
                continue;
            }

            if (skipList.contains(pkg)) {
                continue;
            }
            int state = pm.getApplicationEnabledSetting(pkg);

            // Packages in the default state are disabled too; only an explicit DISABLED state is
            // skipped.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                continue;
            } else {
                Log.i(TAG, "disableHome: disable " + pkg);
                setEnableState(context, pkg, false);
            }
        }
    }

    public static void enableHome(Context context) {
        Log.i(TAG, "call enableHome from " + (context != null ? context.getPackageName() : " "));
        SystemProperties.set(KEY_HU_BOOT, "true");
        SystemController.enableHardwareKey(context);
        List<String> naviList = getNaviList();
        List<String> skipList = getSkipList();
        Log.i(TAG, "enableHome skipList: " + skipList);
        String activeNaviPkg = getActiveNaviPkg(context);
        Log.i(TAG, "enableHome activeNaviPkg: " + activeNaviPkg);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = getHomeCategoryActivities(context);
        for (ResolveInfo res : list) {
            final String pkg = res.activityInfo.packageName;
            if (skipList.contains(pkg)) {
                continue;
            }

            int state = pm.getApplicationEnabledSetting(pkg);

            // The active navigation package falls through to the enable check, and every other
            // listed navigation package is disabled.
            if (activeNaviPkg.equals(pkg)) {
                // the active navi package stays enabled
            } else if (naviList.contains(pkg)) {
                Log.i(TAG, "enableHome: disable " + pkg);
                setEnableState(context, pkg, false);
                continue;
            }

            // A package in the default state is still enabled explicitly here, because only an
            // exact ENABLED state is skipped.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                continue;
            } else {
                Log.i(TAG, "enableHome: enable " + pkg);
                setEnableState(context, pkg, true);
            }
        }
    }

    /**
     * Checks the stored setting against the navigation packages that actually provide a HOME
     * activity. Example: the setting is empty and only the second and third list entries are
     * installed. The default is not found, so the first of those two in query order is returned.
     * If no navigation package is installed, the setting or default is returned unchanged.
     */
    private static String getActiveNaviPkg(Context context) {
        String activeNaviPkg = Settings.Global.getString(context.getContentResolver(), ACTIVE_NAVI_SETTING);
        if (TextUtils.isEmpty(activeNaviPkg)) {
            activeNaviPkg = "com.nio.navi";
        }
        boolean has = false;
        String firstNavi = null;
        Log.i(TAG, "getActiveNaviPkg: activeNaviPkg: " + activeNaviPkg);
        List<String> naviList = getNaviList();
        List<ResolveInfo> activities = getHomeCategoryActivities(context);

        for (ResolveInfo resolveInfo : activities) {
            final String pkg = resolveInfo.activityInfo.packageName;
            if (naviList.contains(pkg)) {
                if (TextUtils.isEmpty(firstNavi)) {
                    firstNavi = pkg;
                }

                if (activeNaviPkg.equals(pkg)) {
                    has = true;
                }
            }
        }
        if (!has) {
            if (!TextUtils.isEmpty(firstNavi)) {
                Log.i(TAG, "getActiveNaviPkg: activeNaviPkg not exist, reset: " + firstNavi);
                activeNaviPkg = firstNavi;
            } else {
                Log.e(TAG, "getActiveNaviPkg: No navi active !");
            }
        }
        return activeNaviPkg;
    }

    private static List<ResolveInfo> getHomeCategoryActivities(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // MATCH_DISABLED_COMPONENTS keeps disabled packages in the result, which enableHome needs
        // so that it can enable them again.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS);
        return list;
    }

    /**
     * Fills the shared list only while it is empty, so repeated calls do not add duplicates.
     */
    private static List<String> getNaviList() {
        List<String> naviList = NAVI_LIST;
        if (naviList.isEmpty()) {
            naviList.add("com.nio.navi");
            naviList.add("com.nio.amap");
            naviList.add("com.nio.tmap");
        }
        return naviList;
    }

    private static int getPlatform() {
        String product = Build.DEVICE;
        if ("luke".equals(product)) {
            return PLATFORM_NT2;
        }
        if ("kylo".equals(product)) {
            return PLATFORM_NT1_2;
        }
        return PLATFORM_NT1;
    }

    private static List<String> getSkipList() {
        // On PLATFORM_NT1 the list is never filled and stays empty, so no package is exempt there.
        if (!isNt1()) {
            List<String> skipList = SKIP_LIST;
            if (skipList.isEmpty()) {
                skipList.add("com.android.settings");
                skipList.add("com.nextev.account");
            }
        }
        return SKIP_LIST;
    }

    private static boolean isNt1() {
        return PLATFORM == PLATFORM_NT1;
    }

    public static void launcherHome(Context context) {
        launcherHome(context, true);
    }

    /**
     * Applies the setting for each user returned by getUsers(true). Enabling passes DONT_KILL_APP
     * and then flushes that user's package restrictions. Disabling passes no flags and does not
     * flush. One catch wraps the whole loop, so an exception for one user stops the remaining
     * users and is only logged.
     */
    public static void setEnableState(Context context, String pkg, boolean enable) {
        Log.i(TAG, "setEnableState, enable = " + enable + " , pkg = " + pkg);

        try {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            IPackageManager iPackageManager = ActivityThread.getPackageManager();
            // The caller's own package name is passed as the package that makes the change.
            String asUser = context.getPackageName();
            for (UserInfo userInfo : userManager.getUsers(true)) {
                int userId = userInfo.id;
                Log.i(TAG, "setEnableState, userId = " + userId);
                iPackageManager.setApplicationEnabledSetting(pkg,
                        enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        enable ? PackageManager.DONT_KILL_APP : 0, userId, asUser);
                if (enable) {
                    iPackageManager.flushPackageRestrictionsAsUser(userId);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setEnableState error: " + e);
        }
    }

    public static void launcherHome(Context context, boolean broadcast) {
        // enableHome runs first, so a home activity is enabled when the HOME intent below is
        // resolved.
        enableHome(context);

        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_HOME);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivityAsUser(launch, UserHandle.CURRENT);

        // The broadcast goes to all users, and it is sent only after the launch request.
        if (broadcast) {
            Intent intent = new Intent(ACTION_HU_BOOT_COMPLETED);
            context.sendBroadcastAsUser(intent, android.os.UserHandle.ALL);
        }
        // An Activity context is finished after launching home, so it does not stay on top of the
        // new home task.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
