/*
 * Renders a string as a QR code bitmap of exactly the requested size. It encodes with UTF-8 and no
 * margin, then scales the bit matrix by nearest neighbour into an RGB_565 bitmap, black for set
 * modules and white otherwise. A WriterException is logged, and the method returns null.
 */
package com.tencent.navicommon.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.navicommon.log.TLog;

import java.util.HashMap;
import java.util.Map;

public class ZXingUtil {
    private static final String TAG = "ZXingUtil";

    public static Bitmap generateQRCode(String content, int width, int height) {
        final int target_size = width * height;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Map<EncodeHintType, Object> map = new HashMap<>();
            map.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A margin of zero leaves no white border around the code.
            map.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, map);
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            // Scale factors map output pixels back to matrix cells: width 200 with a 100-wide
            // matrix gives 2.0, so output x 0..199 reads cells 0..99.
            float wScale = (float) width / matrixWidth;
            float hScale = (float) height / matrixHeight;

            // Row-major pixel buffer with stride width, one ARGB int per output pixel.
            int[] pixels = new int[target_size];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                // The min keeps float rounding from indexing past the last matrix row or column.
                int srcY = Math.min((int) (y / hScale), matrixHeight - 1);
                for (int x = 0; x < width; x++) {
                    int srcX = Math.min((int) (x / wScale), matrixWidth - 1);
                    pixels[offset + x] = matrix.get(srcX, srcY) ? Color.BLACK : Color.WHITE;
                }
            }
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            TLog.e(TAG, "generateQRCode error : " + e.getMessage());
        }
        return null;
    }
}
