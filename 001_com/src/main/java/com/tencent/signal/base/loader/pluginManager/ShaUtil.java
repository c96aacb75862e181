/*
 * Produces SHA-256 digests as lowercase hex strings from a buffered stream, a file, or a path in
 * the app's assets or files directory. Errors become null or an empty string instead of
 * exceptions.
 */
package com.tencent.signal.base.loader.pluginManager;

import android.content.Context;

import com.tencent.signal.base.adapter.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class ShaUtil {

    private static final String TAG = "PluginHelper.ShaUtil";

    /**
     * Reads from the assets when isFormAssets is true, otherwise from a path relative to
     * getFilesDir. It returns null when that file is missing or on any error, and it closes the
     * stream it opened.
     */
    public static String getFileSha256(Context context, String filePath, boolean isFormAssets) {
        String sha256 = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            InputStream inputStream;
            if (isFormAssets){
                inputStream = context.getAssets().open(filePath);
            } else {
                File file = new File(context.getFilesDir(), filePath);
                // sha256 is still null at this point, so the log shows null for a missing file.
                if (!file.isFile()) {
                    Log.e(TAG, "getFileSha256 filePath=" + filePath +
                            " fromAsset=" + isFormAssets + " SHA256=" + sha256);
                    return null;
                }
                inputStream = new FileInputStream(file);
            }
            bufferedInputStream = new BufferedInputStream(inputStream);
            sha256 = ShaUtil.getSha256(bufferedInputStream);

            Log.e(TAG, "getFileSha256 filePath=" + filePath +
                    " fromAsset=" + isFormAssets + " SHA256=" + sha256);
            return sha256;
        } catch (Exception e) {
            Log.e(TAG, "getFileSha256 error : " + e + " fromAsset=" + isFormAssets);
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Reads the stream to its end but does not close it; the caller owns it. Any error, including
     * an unavailable algorithm, returns an empty string.
     */
    public static String getSha256(BufferedInputStream bufferedInputStream) {
        try {
            byte[] buf = new byte[2048];
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            int len;
            while ((len = bufferedInputStream.read(buf)) > 0) {
                md.update(buf, 0, len);
            }
            return bytes2Hex(md.digest());
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first. For example, the byte 0xA5 is
     * stored as -91, masks to 165, and 165 >>> 4 = 10 gives 'a' while 165 & 15 = 5 gives '5',
     * producing "a5". A 32-byte SHA-256 digest therefore yields 64 characters.
     */
    private static String bytes2Hex(byte[] bts) {
        if (bts == null) {
            return "";
        }
        String des = "";
        final char[] DIGITS_HEX = "0123456789abcdef".toCharArray();
        char[] digits = new char[bts.length << 1];
        for (int i = 0; i < bts.length; i++) {
            int j = bts[i] & 255;
            digits[i << 1] = DIGITS_HEX[j >>> 4];
            digits[(i << 1) + 1] = DIGITS_HEX[j & 15];
        }
        des = new String(digits);
        return des;
    }

    /**
     * Opens and closes the file itself; any failure, including a missing file, returns an empty
     * string.
     */
    public static String getSha256(File file) {
        try {
            byte[] buf = new byte[2048];
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            try (InputStream inputStream = new FileInputStream(file)) {
                int len;
                while ((len = inputStream.read(buf)) > 0) {
                    md.update(buf, 0, len);
                }
            }
            return bytes2Hex(md.digest());
        } catch (Throwable throwable) {
            return "";
        }
    }
}
