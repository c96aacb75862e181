/*
 * Chooses and applies a day or night skin package, loading each package once through
 * SkinThemeLoaderUtils and caching the result by file name. switchSkinTheme hands the package's
 * resources to ThemeManager for the given mode and records the file as that mode's current
 * package, and loadSkinTheme reapplies the recorded package for a mode. Packages other than the
 * two built-in defaults are also registered with ThemeManager and announced through
 * notifySkinUpdate.
 */
package app.skin2;

import android.text.TextUtils;

import com.tencent.naviadapter.bean.SkinThemeInfo;
import com.tencent.navicommon.log.TLog;

import java.util.HashMap;
import java.util.Map;

import app.skin3.ThemeManager;
import skin.SkinUpdateManager;

public class SkinThemeManager {
    public String dayPackageFile = "wecar_day_b_package.skin";
    /**
     * Null until a mode is set or first asked for; getCurrentSkinFileName then fills it from
     * SkinUpdateManager.
     */
    public Boolean isDayTheme = null;
    public String nightPackageFile = "wecar_night_b_package.skin";
    public final Map<String, SkinThemeInfo> skinThemeMap = new HashMap<>();

    public final String getCurrentSkinFileName() {
        if (this.isDayTheme == null) {
            this.isDayTheme = Boolean.valueOf(SkinUpdateManager.getInstance().isDay());
        }
        if (this.isDayTheme.booleanValue()) {
            return this.dayPackageFile;
        }
        return this.nightPackageFile;
    }

    /**
     * Caches per file name, including empty infos from missing resources, so a failed load is not
     * retried; a null from loadSkinFile is cached as an empty info.
     */
    public final SkinThemeInfo getSkinThemeInfo(String fileName) {
        TLog.d("SkinThemeManager", "getSkinThemeInfoFromThemeMap, fileName:" + fileName);
        if (TextUtils.isEmpty(fileName)) {
            // An empty name returns a fresh info that is not cached.
            return new SkinThemeInfo();
        }
        SkinThemeInfo skinThemeInfo = this.skinThemeMap.get(fileName);
        if (skinThemeInfo == null) {
            TLog.d("SkinThemeManager", "getSkinThemeInfoFromThemeMap, mThemeMap has not cache");
            skinThemeInfo = SkinThemeLoaderUtils.loadResource(fileName);
            if (skinThemeInfo == null) {
                skinThemeInfo = new SkinThemeInfo();
            }
        }
        this.skinThemeMap.put(fileName, skinThemeInfo);
        return skinThemeInfo;
    }

    public void loadSkinTheme(boolean isDay) {
        this.isDayTheme = Boolean.valueOf(isDay);
        TLog.d("SkinThemeManager", "loadSkinTheme, mIsCurrentDayTheme:" + this.isDayTheme);
        // Once the mode is set, the file used is the last one switched to for that mode; for
        // example, after switchSkinTheme("a.skin", false), loadSkinTheme(false) reapplies "a.skin"
        // from the cache.
        switchSkinTheme(getCurrentSkinFileName(), this.isDayTheme.booleanValue());
    }

    public void switchSkinTheme(String fileName, boolean isDay) {
        TLog.d("SkinThemeManager", "switchSkinTheme, fileName:" + fileName + ", isDay:" + isDay);
        SkinThemeInfo skinThemeInfo = getSkinThemeInfo(fileName);
        if (isDay) {
            ThemeManager.getInstance().loadDayTheme(skinThemeInfo.getResources());
        } else {
            ThemeManager.getInstance().loadNightTheme(skinThemeInfo.getResources());
        }
        TLog.d("SkinThemeManager", "getSkinThemeInfoFromThemeMap, isHasTheme:" + skinThemeInfo.isHasTheme());
        // Built-in packages are not registered as a separate skin package
        if (!"wecar_day_b_package.skin".equals(fileName) && !"wecar_night_b_package.skin".equals(fileName) && skinThemeInfo.isHasTheme()) {
            ThemeManager.getInstance().setOutsideData(skinThemeInfo.getSkinPkgInfo());
            ThemeManager.getInstance().setSkinPackageName(skinThemeInfo.getPackageName());
            ThemeManager.getInstance().notifySkinUpdate();
        }
        // The file name is recorded even when the package loaded as empty, so later loadSkinTheme
        // calls keep using it.
        if (isDay) {
            this.dayPackageFile = fileName;
        } else {
            this.nightPackageFile = fileName;
        }
    }
}
