/*
 * Gives the config layer access to bundled assets through the Context supplied at construction.
 * onCopyAssetsUnzip either hands an asset to AssetFileUtil to be copied onto a target path,
 * deleting any file already there first, or extracts an existing zip into the zip's own directory.
 * readFile opens an asset and reads it fully into memory through inputStreamToByteArray.
 */
package com.tencent.mapsdk2.internal.config;

import android.content.Context;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.AssetFileUtil;
import com.tencent.txmapsdk.IoUtils;
import com.tencent.txmapsdk.ZipUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TXCopyAssetsUnzipCallback {

    Context mContext;

    public TXCopyAssetsUnzipCallback(Context context) {
        mContext = context;
    }

    /**
     * Reads until the end of the stream; the stream is closed on success and returns null on
     * IOException.
     */
    private byte[] inputStreamToByteArray(InputStream inputStream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoUtils.pipeStreams(inputStream, out);
            byte[] bytes = out.toByteArray();
            // An empty stream is only logged here. The empty array is still returned, so callers
            // get length 0 rather than null.
            if (bytes.length == 0) {
                TXLogUtil.logWarnWithTag("[Config]", "load file fail, read_size = " + -1);
            }
            inputStream.close();
            return bytes;
        } catch (IOException e) {
            TXLogUtil.logInfoWithTag("[Config]","load file fail:" + e.toString());
        }

        return null;
    }

    /**
     * Returns false only when the copy or the unzip reports failure. In unzip mode a missing file
     * is logged and still yields true. In copy mode the asset name is the last path component, so
     * "/data/x/cfg.dat" copies the asset "cfg.dat" onto that same path.
     */
    public boolean onCopyAssetsUnzip(String in, boolean copyzip) {
        TXLogUtil.logWarnWithTag("[Config]", "path：" + in + ",copyzip：" + copyzip);
        if (copyzip) {
            TXLogUtil.logDebug("[Config] sdk_copy:" + in);
            File file = new File(in);
            String filename = file.getName();
            if (file.exists() && file.isFile()) {
                TXLogUtil.logInfo("[Config] sdk_copy file exist,delete:" + in);
                // The delete result is not checked. A failed delete falls through to the copy.
                file.delete();
            }
            if (!AssetFileUtil.copyAssetFile(filename, in, mContext)) {
                TXLogUtil.logInfo("[Config] sdk_copy file fail:" + in);
                return false;
            }
        } else {
            TXLogUtil.logDebug("[Config] sdk_unzip:" + in);
            File file = new File(in);
            if (file.isFile() && file.exists()) {
                // Extracts next to the archive, into its parent directory.
                if (!ZipUtil.unzipFile(file, file.getParent())) {
                    TXLogUtil.logInfo("[Config] sdk_unzip fail:" + in);
                    return false;
                }
            } else {
                TXLogUtil.logInfo("[Config] sdk_unzip file not exist:" + in);
            }
        }
        return true;
    }

    /**
     * Returns null when the asset cannot be opened or reading throws. An empty asset gives an
     * empty array.
     */
    public byte[] readFile(String file) {
        InputStream inputStream = AssetFileUtil.openAssetStream(file, mContext);
        if (inputStream != null) {
            return inputStreamToByteArray(inputStream);
        }else {
            TXLogUtil.logWarnWithTag("[Config]", "load txmap sdk asset file fail:" +file);
        }
        return null;
    }
}
