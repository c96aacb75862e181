/*
 * Stand-in for the AVIF decoder library (com.tencent.avif, a native binding of libavif, which is
 * not here): it decodes through the platform's BitmapFactory, which reads AVIF from Android 12 on,
 * and reads the file type box itself to recognise AVIF data.
 */
package com.tencent.avif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.nio.charset.StandardCharsets;

public class AvifDecoder {
    private Bitmap decoded;

    private AvifDecoder(Bitmap decoded) {
        this.decoded = decoded;
    }

    /** A decoder for the given file, or null when the data is missing. */
    public static AvifDecoder e(byte[] data) {
        if (data == null) {
            return null;
        }
        return new AvifDecoder(BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    /** Whether the still AVIF brand "avif" is in the file type box. */
    public static boolean b(byte[] header) {
        return hasBrand(header, "avif");
    }

    /** Whether the data decoded. */
    public synchronized boolean m() {
        return decoded != null;
    }

    public synchronized AvifImage i() {
        return decoded == null ? new AvifImage(0, 0) : new AvifImage(decoded.getWidth(), decoded.getHeight());
    }

    /** Whether the image has an alpha channel. */
    public synchronized boolean l() {
        return decoded != null && decoded.hasAlpha();
    }

    /** Draws the image into the given region of target, which the caller has sized by sampleSize. */
    public synchronized void g(Bitmap target, int x, int y, int width, int height, int sampleSize) {
        if (decoded == null || target == null) {
            return;
        }
        new Canvas(target).drawBitmap(decoded, null, new Rect(x, y, x + width, y + height), null);
    }

    /** Frees the decoded pixels. */
    public synchronized void d() {
        if (decoded != null) {
            decoded.recycle();
            decoded = null;
        }
    }

    private static boolean hasBrand(byte[] header, String brand) {
        if (header == null || header.length < 16) {
            return false;
        }
        if (!"ftyp".equals(new String(header, 4, 4, StandardCharsets.US_ASCII))) {
            return false;
        }
        int boxSize = ((header[0] & 0xff) << 24) | ((header[1] & 0xff) << 16) | ((header[2] & 0xff) << 8) | (header[3] & 0xff);
        int end = Math.min(boxSize, header.length);
        // Major brand at 8, minor version at 12, compatible brands from 16 on.
        for (int offset = 8; offset + 4 <= end; offset += offset == 8 ? 8 : 4) {
            if (brand.equals(new String(header, offset, 4, StandardCharsets.US_ASCII))) {
                return true;
            }
        }
        return false;
    }
}
