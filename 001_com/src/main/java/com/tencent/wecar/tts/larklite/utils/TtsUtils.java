/*
 * Manages the offline speech model under files/larklite. copyFilesFromAssets mirrors the asset
 * tree there. checkSdCardAndAssetsMd5File compares the installed md5 manifest with the bundled
 * one, and checkDataDirMd5 verifies each file the manifest lists. All paths come from the
 * ContextHolder context. IO errors are logged and end as false or a partial copy rather than being
 * thrown.
 */
package com.tencent.wecar.tts.larklite.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tencent.wecar.tts.log.TtsLog;
import com.tencent.wecarspeech.ContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 离线 TTS 模型数据: 从 assets 的 larklite 目录拷到应用目录, 用其中的 md5 文件校验
 */
public class TtsUtils {
    private static final String TAG = "TtsUtils";

    private static final String ASSETS_DIR = "larklite";
    /**
     * 模型目录中的 md5 清单, 每行为 "md5 相对路径"
     */
    private static final String MD5_FILE = "larklite.md5";

    /**
     * ContextHolder must already hold a context, or the getFilesDir call fails with a
     * NullPointerException.
     */
    public static String getTtsDirWithPackage() {
        Context context = ContextHolder.getContext();
        return new File(context.getFilesDir(), ASSETS_DIR).getAbsolutePath();
    }

    public static String getTtsVerDir() {
        return getTtsDirWithPackage() + File.separator;
    }

    /**
     * Returns only the manifest file name; callers join it with a directory themselves.
     */
    public static String getTtsMd5File() {
        return MD5_FILE;
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    /**
     * Children are deleted first because a directory can be removed only when empty. A failed
     * delete is logged and the walk continues.
     */
    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        if (file.exists() && !file.delete()) {
            TtsLog.w(TAG, "delete failed: " + file);
        }
    }

    /**
     * 递归拷贝 assets 下 assetsPath 目录到 destPath
     */
    public static void copyFilesFromAssets(Context context, String assetsPath, String destPath) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetsPath);
            if (names != null && names.length > 0) {
                new File(destPath).mkdirs();
                for (String name : names) {
                    copyFilesFromAssets(context, assetsPath + "/" + name, destPath + File.separator + name);
                }
                return;
            }
            // The destination is overwritten from the start. A copy cut short leaves a truncated
            // file that only an md5 check would reveal.
            try (InputStream in = assets.open(assetsPath); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            TtsLog.e(TAG, "copyFilesFromAssets " + assetsPath + " failed: " + e);
        }
    }

    /**
     * 应用目录中的 md5 清单与 assets 中的是否一致
     */
    public static boolean checkSdCardAndAssetsMd5File(Context context) {
        // Only the two manifests are hashed, not the model files. This gives a quick test of
        // whether the bundled data set differs from the installed one, and a missing local
        // manifest counts as different.
        File local = new File(getTtsVerDir(), MD5_FILE);
        if (!local.exists()) {
            return false;
        }
        try (InputStream assetsIn = context.getAssets().open(ASSETS_DIR + "/" + MD5_FILE);
             InputStream localIn = new FileInputStream(local)) {
            return md5(assetsIn).equals(md5(localIn));
        } catch (IOException e) {
            TtsLog.e(TAG, "checkSdCardAndAssetsMd5File: " + e);
            return false;
        }
    }

    /**
     * 按 dir 下的 md5 清单逐个校验文件
     */
    public static boolean checkDataDirMd5(String dir, String md5FileName) {
        File md5File = new File(dir, md5FileName);
        if (!md5File.exists()) {
            return false;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(md5File)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splitting on whitespace into at most two parts keeps spaces inside the path:
                // "<md5> voice/a b.dat" gives the path voice/a b.dat. Blank or single-token lines
                // are skipped, and an empty manifest passes.
                String[] parts = line.trim().split("\\s+", 2);
                if (parts.length < 2) {
                    continue;
                }
                File file = new File(dir, parts[1]);
                if (!file.exists()) {
                    return false;
                }
                try (InputStream in = new FileInputStream(file)) {
                    // The listed hash is compared ignoring case because md5 returns lowercase hex.
                    if (!parts[0].equalsIgnoreCase(md5(in))) {
                        TtsLog.w(TAG, "md5 mismatch: " + file);
                        return false;
                    }
                }
            }
            return true;
        } catch (IOException e) {
            TtsLog.e(TAG, "checkDataDirMd5: " + e);
            return false;
        }
    }

    /**
     * Streams the input through MD5 in 8 KB blocks and returns 32 lowercase hex characters. %02x
     * prints a byte's unsigned value, so -1 becomes ff.
     */
    private static String md5(InputStream in) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapping the missing-algorithm case as an IOException lets callers treat it like any
            // read error and return false.
            throw new IOException(e);
        }
    }
}
