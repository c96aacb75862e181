/*
 * Builds a QR code bitmap with an optional logo through the account dialog's QrCodeUtils and
 * writes it as a PNG file.
 */
package com.tencent.wecarbase.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 由文本生成二维码图片并存为 png 文件
 */
public class QrCodeUtils {
    public static boolean createQrCodeImage(String content, int width, int height, Bitmap logo, String filePath) {
        Bitmap bitmap = com.tencent.taes.account.dialog.utils.QrCodeUtils.generateQrCode(content, width, height, logo, true);
        // A failed encode returns false before any file is created.
        if (bitmap == null) {
            return false;
        }
        // Try-with-resources closes the stream even if compress fails; the quality value is
        // ignored for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
