/*
 * Engine callback that turns encoded image bytes into the engine's raw bitmap layout. decodeBitmap
 * decodes the bytes to a Bitmap and wraps it in TXMapBitmap at scale 1.0. It then returns
 * TXMapBitmap.toBytes, which is pixel data followed by a metadata trailer. onEngineCallback
 * ignores the type and integer arguments and decodes only data.
 */
package com.tencent.mapsdk2.internal.enginex.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mapsdk2.internal.enginex.data.TXMapBitmap;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.EngineCallback;
import com.tencent.txmapsdk.IoUtils;

import java.io.ByteArrayInputStream;

public class TXDecodeBitmapCallback implements EngineCallback {

    public static byte[] decodeBitmap(byte[] buffer) {
        // Null or empty input returns null before any decoding is attempted.
        if (buffer == null || buffer.length == 0 ) {
            return null;
        }
        Bitmap bitmap = null;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer);
        try {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                // The retry decodes from the byte array rather than the stream, because the first
                // attempt may already have consumed the stream.
                if (bitmap == null) {
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length,
                            options);
                }
            } catch (OutOfMemoryError e) {
                // Out-of-memory during decoding leaves bitmap null, so the method returns null
                // instead of propagating the error.
                e.printStackTrace();
                TXLogUtil.logWarn("[TXBitmapUtio] Failed to decode stream!, msg:" + e.getMessage());
            }
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        if (bitmap == null) {
            return null;
        }

        // Anchor stays at its default of 0.5, 0.5. Only the scale is set explicitly.
        TXMapBitmap txBitmap = new TXMapBitmap(bitmap);
        txBitmap.setScale(1.0f);
        return txBitmap.toBytes();
    }

    @Override
    public Object onEngineCallback(int callbackType, int firstParam, int secondParam, int thirdParam, byte[] data, byte[] extraData) {
        return decodeBitmap(data);
    }
}
