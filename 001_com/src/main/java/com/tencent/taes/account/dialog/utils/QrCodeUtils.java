/*
 * Renders a string as a black-and-white QR bitmap with ZXing, optionally stamping a logo in the
 * middle.
 */
package com.tencent.taes.account.dialog.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    /**
     * A width-by-height QR code of content, with the logo (if any) drawn over its centre fifth;
     * null when encoding fails.
     */
    public static Bitmap generateQrCode(String content, int width, int height, Bitmap logo, boolean withMargin) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // MARGIN 1 keeps a one-module quiet zone round the code, while 0 lets the modules reach
        // the bitmap edges.
        hints.put(EncodeHintType.MARGIN, withMargin ? 1 : 0);
        BitMatrix matrix;
        try {
            // Empty content or a negative size raises IllegalArgumentException, which is turned
            // into a null return like a WriterException.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // One int per pixel, filled row by row; for example, a 500x500 code needs 250,000 ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // Example: a 500x500 code gets a 100x100 logo with corners (200,200) and (300,300).
            // The whole logo is scaled into that rect, whatever its own size.
            int logoWidth = width / 5;
            int logoHeight = height / 5;
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
