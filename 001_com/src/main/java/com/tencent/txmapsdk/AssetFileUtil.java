/*
 * Copies files packaged in the app's assets, reading them through the Context's AssetManager.
 * openAssetStream puts assetPathPrefix in front of a name and passes it to openRootAssetStream,
 * which returns null instead of throwing when anything fails. copyAssetFile builds on that lookup:
 * it prepares the target path, removes any existing file there, and then passes the asset stream
 * and a new output stream to IoUtils.pipeStreams.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.content.res.AssetManager;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFileUtil {
    /**
     * Prefix that openAssetStream puts before every name. MapResourceLoader also prepends it when
     * it reports an asset location, so both follow any change to this public static field.
     */
    public static String assetPathPrefix = "txmapsdk/";

    /**
     * Copies the asset at assetPathPrefix+fileName to destDir, which is used as the full output
     * file path, not as a folder. Returns true only when the copy step finishes without an
     * IOException. A null context, a failed FileUtil2.ensureParentDirectory check, an old file
     * that cannot be deleted, a missing asset or a failed createNewFile each give false.
     */
    public static boolean copyAssetFile(String fileName, String destDir, Context context) {
        TXLogUtil.b("TU", "HHHH 0 copyAssetFile outputPath:"+destDir+",fileId"+fileName);
        if (null == context) {
            TXLogUtil.f("Failed to copy asset file: invalid context");
            return false;
        }
        TXLogUtil.b("TU", "HHHH 1 copyAssetFile outputPath:"+destDir+",fileId"+fileName);
        if(!FileUtil2.ensureParentDirectory(destDir, true)) {
            TXLogUtil.b("[TXConfig] checkDir failed " + destDir);
            return false;
        }
        TXLogUtil.b("TU", "HHHH 2 copyAssetFile outputPath:"+destDir+",fileId"+fileName);
        File outputFile = new File(destDir);


        // An existing file is removed first because createNewFile below returns false when the
        // file is already there.
        if(outputFile.exists() && !outputFile.delete()) {
            TXLogUtil.b("[TXConfig] outputFile delete failed " + outputFile);
            return false;
        }
        TXLogUtil.b("TU", "HHHH 3 copyAssetFile outputPath:"+destDir+",fileId"+fileName);

        // The asset is opened only after the target is cleared, so a missing asset returns false
        // with the old file at destDir already deleted.
        InputStream is = openAssetStream(fileName, context);
        if(is == null) {
            TXLogUtil.b("[TXConfig] InputStream null failed " + is);
            return false;
        }

        FileOutputStream fos = null;
        try {
            if (!outputFile.createNewFile()) {
                TXLogUtil.f("[TXAssetUtil] Failed to create file: " + fileName);
                return false;
            }

            fos = new FileOutputStream(outputFile);
            IoUtils.pipeStreams(is, fos);
            return true;

        } catch (IOException e) {
            TXLogUtil.f("[TXAssetUtil] Failed to copy asset file: " + fileName);
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(fos);
        }
        TXLogUtil.b("[TXConfig] final  failed " );
        return false;
    }

    public static InputStream openAssetStream(String fileName, Context context) {
        return openRootAssetStream(assetPathPrefix + fileName, context);
    }

    public static InputStream openRootAssetStream(String fileName, Context context) {
        if (null == context) {
            TXLogUtil.f("Failed to get asset file: invalid context");
            return null;
        }

        AssetManager assetManager = context.getAssets();
        if (null == assetManager) {
            TXLogUtil.f("Failed to get asset file: invalid asset manager");
            return null;
        }
        try {
            TXLogUtil.d("[TencentMapSDK]","getRootAssetFile with fileId:" + fileName);
            // AssetManager.open throws IOException for a path it cannot open. That is caught and
            // turned into a null return, so callers test for null instead of catching.
            return assetManager.open(fileName);
        } catch (IOException e) {
            TXLogUtil.f("[TXAssetUtil] Failed to get root asset file: " + fileName);
        }

        return null;
    }
}
