/*
 * Opens files from the application's asset store and copies them to disk. Every opener ends in
 * getRootAssetFile, which turns a missing context, a missing AssetManager or an IOException into a
 * null stream and logs it; a caller that gets a stream owns it and must close it. copyAssetFile
 * builds on the same opener and reports a failure both as a false result and as a message written
 * into the caller's result object.
 */
package com.tencent.pangu.fendaren.internal.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.tencent.pangu.fendaren.api.common.FendaRenCreatedResultInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asset paths are resolved under one of three roots: fendaren/, fendaren_reserved/ or static/.
 */
public class MBAssetUtil {
    private static final String TAG = "[MBAssetUtil]";

    public static final String ASSETS_ROOT = "fendaren/";
    public static final String ASSETS_RESERVE_ROOT = "fendaren_reserved/";
    public static final String ASSETS_STATIC = "static/";

    /**
     * For example, ("a.png", ctx, true) opens "fendaren_reserved/a.png", and with false it opens
     * "fendaren/a.png".
     */
    public static InputStream getAssetFile(String assetFile, Context context, boolean reserved) {
        return getRootAssetFile((reserved ? ASSETS_RESERVE_ROOT : ASSETS_ROOT) + assetFile, context);
    }

    public static InputStream getAssetFile(String assetFile, Context context) {
        return getAssetFile(assetFile, context, false);
    }

    /**
     * assetFile is a full path inside the assets, with no root added.
     */
    public static InputStream getRootAssetFile(String assetFile, Context context) {
        if (context == null) {
            MBLogUtil.w(TAG + "Failed to get asset file: invalid context");
            return null;
        }

        final AssetManager am = context.getAssets();
        if (am == null) {
            MBLogUtil.w(TAG + "Failed to get asset file: invalid asset manager");
            return null;
        }

        try {
            return am.open(assetFile);
        } catch (IOException ioe) {
            MBLogUtil.logEx(TAG + "Failed to get root asset file: " + assetFile, ioe);
            return null;
        }
    }

    /**
     * The static root sits beside fendaren/, not inside it. For example, "x.png" opens
     * "static/x.png".
     */
    public static InputStream getStaticAssetFile(String path, Context context) {
        return getRootAssetFile(ASSETS_STATIC + path, context);
    }

    /**
     * Same as the five-argument form with reserved false, so the source is read from fendaren/.
     */
    public static boolean copyAssetFile(String path, String outputPath, Context context, FendaRenCreatedResultInfo err) {
        return copyAssetFile(path, outputPath, context, err, false);
    }

    /**
     * err must be non-null whenever a step fails, since every failure path writes err.message; on
     * success it is left untouched.
     */
    public static boolean copyAssetFile(String path, String outputPath, Context context, FendaRenCreatedResultInfo err, boolean reserved) {
        if (context == null) {
            MBLogUtil.w(TAG + "Failed to copy asset file: invalid context");
            err.message = "Failed to copy asset file: invalid context";
            return false;
        }

        // 目标文件路径检查、创建, 先创建目录。
        if (!MBFileUtil.checkDir(outputPath, true)) {
            err.message = "Failed to MBFileUtil.checkDir: " + outputPath;
            return false;
        }

        final File outputFile = new File(outputPath);
        // An existing file is removed first because createNewFile below returns false when the
        // file already exists; if delete fails, nothing is copied.
        if (outputFile.exists()) {
            if (!outputFile.delete()) {
                err.message = "Failed to outputFile.delete(): " + outputPath;
                return false;
            }
        }

        // The asset is opened only after the old output is deleted, so a missing asset leaves no
        // file at outputPath.
        InputStream is = getAssetFile(path, context, reserved);
        if (is == null) {
            err.message = "getAssetFile is null: " + path;
            return false;
        }
        FileOutputStream os = null;

        try {
            // A return inside try still runs finally, so the input stream is closed even when
            // createNewFile fails before os is opened.
            if (!outputFile.createNewFile()) {
                err.message = "Failed to createNewFile: " + outputPath;
                return false;
            }
            os = new FileOutputStream(outputFile);
            // An IOException from pipe is caught below, and the partly written file is left in
            // place.
            MBIO.pipe(is, os);
            return true;
        } catch (IOException ex) {
            MBLogUtil.logEx(TAG + "Failed to copy asset file: " + path, ex);
            err.message = "Failed to copy asset file: " + path;
            return false;
        } finally {
            MBIO.safeClose(is);
            MBIO.safeClose(os);
        }
    }
}
