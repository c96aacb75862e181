/*
 * Resolves bitmaps and drawables either from PNG files under an external "mapres" directory or
 * from the app's packaged resources. Each public loader asks isSkinResEnabled, which requires the
 * category switch chosen by switch type 100, 101 or 102 (overlay, sky box, sphere map) to be 0 and
 * a matching PNG to exist in the day directory. Only then is the sdcard file decoded; otherwise
 * the packaged resource with the same entry name is used. The switches are read from local
 * settings once, when the lazily created singleton is constructed, and that constructor also
 * creates the three directories if absent.
 */
package com.tencent.navibiz.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ResourceUtil;

import app.device3.DensityAdapter;
import app.util.AppUtils2;
import app.util5.AppContextHolder;
import app.skin3.ResourceUtils2;

import java.io.File;

/**
 * 处理Sdcard中资源文件(蒙层 + 天空盒 + 全球图)
 */
public class SdcardSkinLoad {

    /**
     * Computed once at class load from the external path, so every path built below shares this
     * root and ends with a slash before the file name is appended.
     */
    public static final String mapResDir = AppUtils2.getExternalPath(AppContextHolder.getContext()) + "/mapres" + "/";
    public static final String dayDir = mapResDir + "day" + "/";
    public static final String nightDir = mapResDir + "night" + "/";

    /**
     * 0 means the category's sdcard files may be used and 1 means they may not; these initial
     * values are overwritten by initSettings in the constructor.
     */
    public int overlaySwitch = 1;   // 0:enabled 1:disabled
    public int skyBoxSwitch = 1;    // 0:enabled 1:disabled
    public int sphereMapSwitch = 1; // 0:enabled 1:disabled

    /**
     * The holder defers creating the instance until getInstance first touches it, and JVM class
     * initialization makes that creation happen once.
     */
    public static class SingletonHolder {
        public static final SdcardSkinLoad instance = new SdcardSkinLoad();
    }

    public static SdcardSkinLoad getInstance() {
        return SingletonHolder.instance;
    }

    public SdcardSkinLoad() {
        initSettings();
    }

    /**
     * Defaults to switch type 100, so only the overlay switch decides whether an sdcard file
     * replaces resId.
     */
    public Bitmap getBitmap(int resId) {
        return getBitmapOfType(resId, 100);
    }

    public Bitmap getBitmapOfType(int resId, int switchType) {
        return loadBitmap(resId, true, switchType);
    }

    /**
     * isNeedSkinRes only chooses between the day and night sdcard folders here; the packaged
     * branch ignores it. A null resName from getResName fails isSkinFileExists, so an unknown id
     * goes straight to the packaged branch.
     */
    public Bitmap loadBitmap(int resId, boolean isNeedSkinRes, int switchType) {
        String resName = getResName(resId);
        TLog.d("SdcardSkinLoad",
                "getBitmap, resName:" + resName + ", isNeedSkinRes:" + isNeedSkinRes + ", type:" + switchType);
        Bitmap bitmap = null;
        if (isSkinResEnabled(resName, switchType)) {
            bitmap = BitmapFactory.decodeFile(getSkinFilePath(resName, isNeedSkinRes));
            if (bitmap != null) {
                // Tagging the decoded file with the app density makes later drawing scale it as if
                // it were a resource at that density.
                bitmap.setDensity(DensityAdapter.getAppDensityDpi());
            } else {
                // When the sdcard file exists but cannot be decoded, a 1x1 ARGB_8888 bitmap is
                // returned instead of null.
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                TLog.e("SdcardSkinLoad", "getBitmap, bitmap is null");
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(AppUtils2.getAppContext(), resId);
            // 矢量图无法直接解码，需绘制到画布上生成位图
            if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
                // The bitmap takes the drawable's intrinsic size, and the bounds below are set to
                // that same size so the whole vector fills the canvas.
                Bitmap bmpDrawable =
                        Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                if (bmpDrawable != null) {
                    Canvas canvas = new Canvas(bmpDrawable);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } else {
                    bmpDrawable = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    TLog.e("SdcardSkinLoad", "getBitmap, bitmap is null");
                }
                bitmap = bmpDrawable;
            } else {
                // Non-vector resources are decoded directly, which can yield null, unlike the
                // sdcard branch.
                bitmap = BitmapFactory.decodeResource(AppUtils2.getAppContext().getResources(), resId);
            }
        }
        return bitmap;
    }

    /**
     * The options are passed to both decoders, so callers can request sampling or bounds-only
     * decoding from either source.
     */
    public Bitmap getBitmapByName(String resName, boolean isNeedSkinRes, int switchType,
            BitmapFactory.Options options) {
        TLog.d("SdcardSkinLoad",
                "getBitmap, resName:" + resName + ", isNeedSkinRes:" + isNeedSkinRes + ", type:" + switchType);
        Bitmap bitmap = null;
        if (isSkinResEnabled(resName, switchType)) {
            bitmap = BitmapFactory.decodeFile(getSkinFilePath(resName, isNeedSkinRes), options);
        } else {
            // Everything after the first dot is dropped to get the resource entry name, e.g.
            // "sky_box.png" becomes "sky_box"; getResId returns 0 when no drawable of that name
            // exists.
            String name = resName.split("\\.")[0];
            int resource = getResId(name, "drawable");
            bitmap = BitmapFactory.decodeResource(AppUtils2.getAppContext().getResources(), resource, options);
        }
        return bitmap;
    }

    /**
     * Uses the skin-aware helper and switch type 100, the overlay switch.
     */
    public Drawable getDrawable(int resId) {
        return getDrawableWithSkin(resId, true);
    }

    public Drawable getDrawableWithSkin(int resId, boolean isNeedSkinRes) {
        return loadDrawable(resId, isNeedSkinRes, 100);
    }

    /**
     * isNeedSkinRes chooses both the sdcard folder logic and the packaged helper: ResourceUtils2
     * when true, ResourceUtil with the app context when false.
     */
    public Drawable loadDrawable(int resId, boolean isNeedSkinRes, int switchType) {
        String resName = getResName(resId);
        TLog.d("SdcardSkinLoad",
                "getDrawable, resName:" + resName + ", isNeedSkinRes:" + isNeedSkinRes + ", type:" + switchType);
        if (isSkinResEnabled(resName, switchType)) {
            Bitmap bmp = BitmapFactory.decodeFile(getSkinFilePath(resName, isNeedSkinRes));
            // Unlike loadBitmap, a file that exists but fails to decode falls back to the
            // packaged resource here.
            if (bmp == null) {
                return isNeedSkinRes ? ResourceUtils2.getDrawable(resId)
                        : ResourceUtil.getDrawable(AppUtils2.getAppContext(), resId);
            }
            bmp.setDensity(DensityAdapter.getAppDensityDpi());
            // Wrapping with the application's Resources lets the BitmapDrawable scale against the
            // display metrics.
            return new BitmapDrawable(AppUtils2.getApplication().getResources(), bmp);
        } else {
            if (isNeedSkinRes) {
                return ResourceUtils2.getDrawable(resId);
            } else {
                return ResourceUtil.getDrawable(AppUtils2.getAppContext(), resId);
            }
        }
    }

    /**
     * Any failure on the sdcard path, whether disabled, missing or undecodable, falls through to
     * the packaged lookup below.
     */
    public Drawable getDrawableByName(String resName, boolean isNeedSkinRes, int switchType) {
        TLog.d("SdcardSkinLoad",
                "getDrawable, resName:" + resName + ", isNeedSkinRes:" + isNeedSkinRes + ", type:" + switchType);
        if (isSkinResEnabled(resName, switchType)) {
            Bitmap bmp = BitmapFactory.decodeFile(getSkinFilePath(resName, isNeedSkinRes));
            if (bmp != null) {
                bmp.setDensity(DensityAdapter.getAppDensityDpi());
                return new BitmapDrawable(AppUtils2.getApplication().getResources(), bmp);
            }
        }

        if (isNeedSkinRes) {
            // The skin helper gets the full name, while the non-skin branch strips the extension
            // first.
            return ResourceUtils2.getDrawableByName(resName);
        }
        String name = resName.split("\\.")[0];
        int resource = getResId(name, "drawable");
        return ResourceUtil.getDrawable(AppUtils2.getAppContext(), resource);
    }

    public Drawable getDrawableFromResName(String resName) {
        return ResourceUtils2.getDrawable(getResId(resName, "drawable"));
    }

    // 优先读取换肤皮肤并返回换肤皮肤路径
    public final String getSkinFilePath(String resName, boolean isNeedSkinRes) {
        // The ".png" suffix is appended here, so "foo" resolves to dayDir + "foo.png". In night
        // mode the night file is used only if it exists, otherwise the day file; with
        // isNeedSkinRes false the day folder is used regardless of mode.
        resName += ".png";
        if (isNeedSkinRes) {
            if (ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay()) {
                return dayDir + resName;
            } else {
                String filePath = nightDir + resName;
                File file = new File(filePath);
                if (file.exists()) {
                    return nightDir + resName;
                } else {
                    return dayDir + resName;
                }
            }
        } else {
            return dayDir + resName;
        }
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the app package.
     */
    public final int getResId(String name, String type) {
        Context context = AppContextHolder.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Returns null, after logging, when the id is unknown or a NullPointerException is raised;
     * callers treat that null as having no sdcard file.
     */
    public String getResName(int id) {
        String resName = null;
        try {
            resName = AppContextHolder.getContext().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException | NullPointerException e) {
            TLog.e("SdcardSkinLoad", "getResName, " + e.getMessage());
        }
        return resName;
    }

    /**
     * Unlike getSkinFilePath, true always maps to the day folder and false to the night folder,
     * with no existence check.
     */
    public String getFilePath(String resName, boolean isNeedSkinRes) {
        resName += ".png";
        if (isNeedSkinRes) {
            return dayDir + resName;
        } else {
            return nightDir + resName;
        }
    }

    /**
     * Missing settings read as 1, so every category starts disabled until its key is stored as 0.
     */
    public final int readIntSetting(String key) {
        return (Integer) LocalDataStoreUtils.getSP(ContextHolder.getContext(), key, Integer.class, 1);
    }

    public final void initSettings() {
        overlaySwitch = readIntSetting("key_overlay_resource_switch");
        skyBoxSwitch = readIntSetting("key_sky_box_resource_switch");
        sphereMapSwitch = readIntSetting("key_sphere_map_resource_switch");

        // Each directory is created only if absent, the parent first so the day and night folders
        // can be made beneath it.
        if (!FileUtil.isExist(mapResDir)) {
            FileUtil.createDirectory(mapResDir);
        }

        if (!FileUtil.isExist(dayDir)) {
            FileUtil.createDirectory(dayDir);
        }

        if (!FileUtil.isExist(nightDir)) {
            FileUtil.createDirectory(nightDir);
        }
    }

    /**
     * Existence is tested only in the day folder, so a night file is picked up only when a day
     * file of the same name also exists.
     */
    public final boolean isSkinFileExists(String resName) {
        if (TextUtils.isEmpty(resName)) {
            TLog.e("SdcardSkinLoad", "isFileExists, resName is empty");
            return false;
        }
        TLog.d("SdcardSkinLoad", "isFileExists, resName:" + resName);
        String filepath = getFilePath(resName, true);
        File file = new File(filepath);
        return file.exists();
    }

    /**
     * Example: switch type 101 with skyBoxSwitch 0 and dayDir + "sky.png" present gives true for
     * "sky"; an unknown type such as 103 always gives false.
     */
    public boolean isSkinResEnabled(String resName, int switchType) {
        boolean enable = false;
        switch (switchType) {
            case 100: {
                enable = (overlaySwitch == 0);
                break;
            }
            case 101: {
                enable = (skyBoxSwitch == 0);
                break;
            }
            case 102: {
                enable = (sphereMapSwitch == 0);
                break;
            }
            default: {
                enable = false;
                break;
            }
        }
        // The switch is checked first, so the file system is touched only for enabled categories.
        enable = enable && isSkinFileExists(resName);
        return enable;
    }
}
