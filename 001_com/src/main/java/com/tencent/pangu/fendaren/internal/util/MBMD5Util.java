/*
 * Computes the MD5 digest of an app asset or of a file in a directory, streaming the bytes through
 * the shared md5 helper and rendering the digest as lower-case hex. On a read failure both public
 * methods log the exception and return null, and both close the stream in a finally block.
 */
package com.tencent.pangu.fendaren.internal.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 digests of files, as lower-case hex; null when the file cannot be read.
 */
public class MBMD5Util {
    private static final String TAG = "[MBMD5Util]";

    public static String getMD5ForAssertFile(Context context, String assetFile) {
        if (context == null || MBStringUtil.isEmpty(assetFile)) {
            return null;
        }
        InputStream is = null;
        try {
            is = context.getAssets().open(assetFile);
            return md5(is);
        } catch (Exception e) {
            MBLogUtil.logEx(TAG + "asset md5 failed: " + assetFile, e);
            return null;
        } finally {
            MBIO.safeClose(is);
        }
    }

    public static String getMD5ForSdkFile(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        // A missing path or a directory gives null without anything being logged.
        if (!file.isFile()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            return md5(is);
        } catch (Exception e) {
            MBLogUtil.logEx(TAG + "file md5 failed: " + file, e);
            return null;
        } finally {
            MBIO.safeClose(is);
        }
    }

    private static String md5(InputStream is) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[8 * 1024];
        int len;
        // Only the len bytes just read are hashed, so a short final read does not mix in bytes
        // left in the buffer from the previous read.
        while ((len = is.read(buffer)) != -1) {
            digest.update(buffer, 0, len);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking to 0-255 and padding to two digits turns the 16-byte digest into 32
            // characters: byte -1 becomes "ff" and byte 5 becomes "05".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
