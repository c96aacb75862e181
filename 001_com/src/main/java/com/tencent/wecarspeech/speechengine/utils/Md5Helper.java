/*
 * Computes a file's MD5 by streaming it through a MessageDigest in 8 KB chunks and returns it as
 * 32 lowercase hex characters. It returns null when MD5 is unavailable or the file cannot be
 * opened. A read error becomes a RuntimeException. The stream is closed in every case once it has
 * been opened.
 */
package com.tencent.wecarspeech.speechengine.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Helper {
    private static final String TAG = "Md5Helper";

    public static String computeMd5(File file) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e1) {
            Log.e(TAG, "Exception while getting digest" + e1.toString());
            return null;
        }
        FileInputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e2) {
            Log.e(TAG, "Exception while getting FileInputStream" + e2.toString());
            return null;
        }
        byte[] buffer = new byte[8192];
        try {
            // read returns -1 at end of file, which ends the loop. An empty file therefore gives
            // the MD5 of zero bytes.
            for (int read = is.read(buffer); read > 0; read = is.read(buffer)) {
                md5.update(buffer, 0, read);
            }
            byte[] digest = md5.digest();
            // Signum 1 makes the digest a positive number. toString(16) drops leading zeros, so
            // %32s pads on the left with spaces, which are then turned into '0'. For example, a
            // digest beginning 0x0a gives 31 hex digits, and the result becomes "0a…".
            return String.format("%32s", new BigInteger(1, digest).toString(16)).replace(' ', '0');
        } catch (IOException e3) {
            throw new RuntimeException("Unable to process file for MD5", e3);
        } finally {
            try {
                is.close();
            } catch (IOException e4) {
                Log.e(TAG, "Exception on closing MD5 input stream" + e4.toString());
            }
        }
    }
}
