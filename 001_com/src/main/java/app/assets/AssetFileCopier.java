/*
 * Copies one asset to a file path in 8 KB chunks and creates missing parent directories first. Any
 * exception is logged, the partial destination is deleted and false is returned.
 */
package app.assets;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 下的文件拷贝到指定路径
 */
public class AssetFileCopier {
    private static final String TAG = "AssetFileCopier";

    /**
     * @param onlyIfAbsent 为 true 时目标文件已存在则不拷贝，直接返回 true
     * @return 拷贝成功或无需拷贝时返回 true
     */
    public static boolean copyAssetToFile(Context context, String assetPath, String dstPath, boolean onlyIfAbsent) {
        File dst = new File(dstPath);
        if (onlyIfAbsent && dst.exists()) {
            return true;
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if it fails, opening the output stream throws
            // and the catch path handles it.
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "copyAssetToFile " + assetPath + " -> " + dstPath + " failed", e);
            // Removes a partly written file, so a later onlyIfAbsent call does not take it as a
            // finished copy.
            dst.delete();
            return false;
        }
    }
}
