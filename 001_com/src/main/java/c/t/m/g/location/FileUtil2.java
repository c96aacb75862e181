/*
 * Static file helpers that read a whole file into bytes, write bytes with optional append, and
 * pick a cache directory that is remembered for the process. Failures are logged through
 * Utils.instance and turned into an empty array or false rather than thrown.
 */
package c.t.m.g.location;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import c.t.m.location.ArrayUtils;

public final class FileUtil2 {

    /**
     * Set by the first getCacheDir call that yields a directory; later calls return it whatever
     * context or name they pass.
     */
    private static File cacheDir;

    /**
     * @Deprecated use {@link Utils#close(Closeable)} instead.
     */
    @Deprecated
    public static void closeQuietly(Closeable closeable) {
        Utils.instance.close(closeable);
    }

    public static byte[] readBytes(File file) {
        // Missing and zero-length files both yield ArrayUtils.EMPTY_BYTES, so callers cannot tell them
        // apart from a read failure.
        if (!file.exists() || file.length() == 0) return ArrayUtils.EMPTY_BYTES;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The pooled 2048-byte buffer is handed back in the finally block, so it must not be kept
        // after the method returns.
        byte[] buffer = BufferPool.getInstance().acquire(2048);
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            int n;
            while ((n = bufferedInputStream.read(buffer)) != -1) output.write(buffer, 0, n);
            return output.toByteArray();
        } catch (Throwable e) {
            Utils.instance.logError("FileUtil", "toByteArray error.", e);
            return ArrayUtils.EMPTY_BYTES;
        } finally {
            // The buffer goes back to the pool and both streams are closed on success and failure
            // alike.
            BufferPool.getInstance().release(buffer);
            Utils.instance.close(bufferedInputStream);
            Utils.instance.close(output);
        }
    }

    public static boolean writeBytes(File file, byte[] bytes, boolean append) {
        FileOutputStream fos = null;
        try {
            // With append false, an existing file is truncated before writing.
            fos = new FileOutputStream(file, append);
            fos.write(bytes);
            return true;
        } catch (Throwable e) {
            Utils.instance.logError("FileUtil", "byteArrayToFile error.", e);
            return false;
        } finally {
            Utils.instance.close(fos);
        }
    }

    public static File getCacheDir(Context context, String name) {
        try {
            if (cacheDir != null) return cacheDir;
            // External app storage is used only when the storage state is "mounted".
            if ("mounted".equals(Environment.getExternalStorageState())) return cacheDir = context.getExternalFilesDir(name);
        } catch (Exception ignored) {
        }
        // The internal files directory is the fallback when external storage is not mounted or the
        // lookup throws.
        return cacheDir = context.getApplicationContext().getFilesDir();
    }
}
