package c.t.m.g.location;

import android.os.Handler;

import java.io.Closeable;

import c.t.m.location.Base64Codec;
import c.t.m.location.CipherConstants;
import c.t.m.location.Logger2;
import c.t.m.location.PayloadDecoder;

/**
 * Shared helpers of the location SDK: quiet close, error log, posting to a handler, and the
 * at-rest form of stored preference strings (encrypted with the cache cipher, then Base64).
 */
public final class Utils {
    public static final Utils instance = new Utils();

    public void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    public void logError(String tag, String msg, Throwable e) {
        Logger2.error(tag, msg, e);
    }

    public void postDelayed(Handler handler, Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * An empty string when the stored value can't be read back.
     */
    public String decodeString(String value) {
        try {
            byte[] data = Base64Codec.decode(value);
            return new String(PayloadDecoder.decrypt(data, CipherConstants.key, CipherConstants.iv), "UTF-8");
        } catch (Throwable e) {
            logError("Utils", "decodeString", e);
            return "";
        }
    }

    public String encodeString(String value) {
        try {
            return Base64Codec.encode(PayloadDecoder.encrypt(value.getBytes("UTF-8"), CipherConstants.key, CipherConstants.iv));
        } catch (Throwable e) {
            logError("Utils", "encodeString", e);
            return "";
        }
    }
}
