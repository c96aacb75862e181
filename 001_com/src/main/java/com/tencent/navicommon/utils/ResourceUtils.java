/*
 * Static helpers over Android resources. Name-to-id lookups are cached in a process-wide map, and
 * dp and dimension conversions and drawable loads go through the app context from AppUtils. Text
 * is read as UTF-8 from assets or the classpath, and there are helpers for size formatting and
 * free external storage. Read failures are logged through TLog and return null.
 */
package com.tencent.navicommon.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;

import com.tencent.navicommon.log.TLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 资源工具类：按名称查资源id（带缓存）、尺寸换算、读取assets
 */
public class ResourceUtils {
    private static final String TAG = "ResourceUtils";
    /**
     * Keyed by "type/name", for example "drawable/icon". Only found ids are stored, so a miss is
     * looked up again on every call.
     */
    private static final ConcurrentHashMap<String, Integer> sResIdCache = new ConcurrentHashMap<>();

    public static int getResId(Context context, String name, String type) {
        String key = type + "/" + name;
        Integer cached = sResIdCache.get(key);
        if (cached != null) {
            return cached;
        }
        int resId = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (resId != 0) {
            sResIdCache.put(key, resId);
        }
        return resId;
    }

    public static void clearResIdCache() {
        sResIdCache.clear();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28 px.
        return (int) (dp * AppUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getDimenPx(int resId) {
        return AppUtils.getContext().getResources().getDimension(resId);
    }

    public static int getDimenPxOffset(int resId) {
        return AppUtils.getContext().getResources().getDimensionPixelOffset(resId);
    }

    public static Drawable getDefaultDrawable(int resId) {
        try {
            return AppUtils.getContext().getResources().getDrawable(resId, null);
        } catch (Resources.NotFoundException e) {
            TLog.e(TAG, "getDefaultDrawable NotFoundException resId : " + resId);
            return null;
        }
    }

    public static Drawable getDefaultDrawableByName(String name) {
        Context context = AppUtils.getContext();
        int resId = getResId(context, name, "drawable");
        // An unknown name gives null without calling getDrawable.
        return resId == 0 ? null : getDefaultDrawable(resId);
    }

    public static String readAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return readStream(in);
        } catch (IOException e) {
            TLog.e(TAG, "readAssets " + fileName + " error: " + e.getMessage());
            return null;
        }
    }

    /**
     * 从模块的classpath中读取，path形如"/assets/xxx.json"
     */
    public static String readAssetsInModule(Context context, String path) {
        // substring(1) drops the leading slash because ClassLoader resource paths are relative to
        // the root, so path must be non-empty. A missing entry returns null.
        try (InputStream in = context.getClassLoader().getResourceAsStream(path.substring(1))) {
            return in == null ? null : readStream(in);
        } catch (IOException e) {
            TLog.e(TAG, "readAssetsInModule " + path + " error: " + e.getMessage());
            return null;
        }
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // All bytes are collected before decoding, so a multibyte character split across two
        // 4096-byte reads is not broken.
        return out.toString(StandardCharsets.UTF_8.name());
    }

    public static String readableFileSize(long size) {
        // Negative sizes also show as "0B", which keeps zero and negative values away from log10.
        if (size <= 0) {
            return "0B";
        }
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        // group is the power of 1024 at or below size, capped at TB. For 1536 the log ratio is
        // 1.058, so group is 1, and 1536 / 1024 = 1.5 gives "1.5KB".
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + units[group];
    }

    public static long getSdcardFreeSpace() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getAvailableBytes();
    }
}
