/*
 * Verifies a file against an expected MD5. It streams the file in 8 KB chunks through
 * MessageDigest, formats the digest as hex and compares it ignoring case. A null argument, a path
 * that is not a regular file, or any read error gives false; version appears only in the debug
 * log.
 */
package com.tencent.rdelivery.reshub;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Checks a downloaded resource file against the md5 of its config.
 */
public class FileChecker {
    private static final String TAG = "FileChecker";

    public static boolean check(String path, String md5, long version) {
        if (path == null || md5 == null || !new File(path).isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            // %032x pads with zeros to 32 digits, so a digest whose first byte is 0x0a prints as
            // 0a…, not a….
            String fileMd5 = String.format("%032x", new BigInteger(1, digest.digest()));
            return fileMd5.equalsIgnoreCase(md5);
        } catch (Exception e) {
            ResHubLog.d(TAG, "check " + path + " version " + version, e);
            return false;
        }
    }
}
