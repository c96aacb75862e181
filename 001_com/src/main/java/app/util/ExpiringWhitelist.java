/*
 * Keeps an in-memory set of whitelisted keys and judges each key's expiry from a type and an
 * authorization time stored through SettingManager user settings. saveExpiryInfo writes both
 * values and isExpired reads them; isWhitelistExpired reports expiry only for keys that are
 * currently in the set.
 */
package app.util;

import com.tencent.navibiz.setting.SettingManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ExpiringWhitelist {

    public static final long shortExpiryMillis = TimeUnit.DAYS.toMillis(30);
    public static final long longExpiryMillis = TimeUnit.DAYS.toMillis(365);

    public static Set<String> whitelist = new HashSet<>();

    public static void clearWhitelist() {
        if (whitelist != null) {
            whitelist.clear();
        }
    }
    /**
     * Type 1 expires after 30 days and type 2 after 365; type -1 and any other type count as
     * expired. Example: type 1 authorized 31 days ago returns true.
     */
    public static boolean isExpired(String key) {
        int type = SettingManager.UserSettings.getPermissionTimelinessType(key);
        if (type == -1) {
            return true;
        }
        long authTime = SettingManager.UserSettings.getPermissionTimelinessAuthTime(key);
        long now = System.currentTimeMillis();
        switch (type) {
            case 1:
                return (now - authTime) > shortExpiryMillis;
            case 2:
                return (now - authTime) > longExpiryMillis;
        }
        return true;
    }

    /**
     * Keys outside the whitelist are never reported as expired, even when no expiry info is
     * stored.
     */
    public static boolean isWhitelistExpired(String key) {
        if (!isWhitelisted(key)) {
            // not in white list
            return false;
        }
        return isExpired(key);
    }

    public static boolean isWhitelisted(String key) {
        return whitelist.contains(key);
    }

    public static void addToWhitelist(List<String> list) {
        if (list != null && !list.isEmpty()) {
            whitelist.addAll(list);
        }
    }

    public static void saveExpiryInfo(String key, int type, long timestamp) {
        SettingManager.UserSettings.setPermissionTimelinessType(key, type);
        SettingManager.UserSettings.setPermissionTimelinessAuthTime(key, timestamp);
    }
}
