/*
 * Computes a file's SHA-256 as lowercase hex. The file is streamed through a digest and the bytes
 * are rendered with toHex. An unreadable file or a missing algorithm is logged and gives "".
 */
package com.tencent.sota.utils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tencent.sota.utils.log.SotaLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHashUtils {
    @NonNull
    @WorkerThread
    public static String sha256OfFile(File f) {
        try (FileInputStream fis = new FileInputStream(f)) {
            byte[] buffer = new byte[2048];
            int len;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // read returns -1 at end of file, which ends the loop. Each chunk of up to 2048 bytes
            // is fed to the digest.
            while ((len = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            fis.close();
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            SotaLogUtil.e("SOTA_TAES", "", e);
            return "";
        }
    }

    /**
     * 将2进制数组转换为16进制字符串表示
     */
    public static String toHex(byte[] buffer) {
        if (buffer == null)
            return "";
        char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[buffer.length * 2];
        for (int j = 0; j < buffer.length; j++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes 255 and prints as "ff",
            // high nibble first.
            int v = buffer[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
