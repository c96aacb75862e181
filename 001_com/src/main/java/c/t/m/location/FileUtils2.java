package c.t.m.location;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the location SDK. Its files live under "txloc" in the app's files folder.
 */
public class FileUtils2 {
    private static final String ROOT = "txloc";

    /**
     * The folder sub of the SDK's root folder (the root itself for null), created when missing.
     */
    public static File getDir(Context context, String sub) {
        File root = new File(context.getFilesDir(), ROOT);
        File dir = sub == null ? root : new File(root, sub);
        mkdirs(dir.getAbsolutePath());
        return dir;
    }

    public static boolean mkdirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }

    /**
     * The whole file, or no bytes when it cannot be read.
     */
    public static byte[] readBytes(File file) {
        try {
            return HttpClient.readBytes(new FileInputStream(file));
        } catch (IOException e) {
            Logger2.error("FileUtils", "read failed: " + file, e);
            return new byte[0];
        }
    }

    public static boolean writeBytes(File file, byte[] data, boolean append) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(data);
            return true;
        } catch (IOException e) {
            Logger2.error("FileUtils", "write failed: " + file, e);
            return false;
        } finally {
            StreamUtil.closeQuietly(out);
        }
    }
}
