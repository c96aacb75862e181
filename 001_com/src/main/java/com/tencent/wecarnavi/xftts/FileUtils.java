/*
 * Copies bundled assets into a directory on external storage, extracts a zip asset into a
 * directory, and reads or writes whole files as byte arrays. copyAssetsDirToSDCard walks an asset
 * folder recursively, hands each leaf file to copyFileToSDCard, and leaves .zip assets for
 * unzipAsset to extract. All asset access goes through the application's AssetManager, so the
 * application object must exist before these methods are called. Errors are logged and swallowed,
 * except in readStream, which throws, and unzipAsset, which returns false.
 */
package com.tencent.wecarnavi.xftts;

import android.content.res.AssetManager;
import android.os.Environment;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * Treats assetsDir as a single file when AssetManager lists no children for it, because list
     * gives an empty array for a file path. destDir should end with a separator, since subfolder
     * targets are built by plain concatenation: "/sdcard/tts/" plus "voices" gives
     * "/sdcard/tts/voices/".
     */
    public static void copyAssetsDirToSDCard(String assetsDir, String destDir) {
        try {
            AssetManager assetManager = AppUtils.getApplication().getApplicationContext().getAssets();
            String[] list = assetManager.list(assetsDir);
            TLog.i("XFTtsEngine", "list assets: " + assetsDir + " -> " + (list == null ? "null" : list.length + " items"));
            if (list == null || list.length == 0) {
                copyFileToSDCard(assetsDir, destDir);
            } else {
                File destDirFile = new File(destDir);
                if (!destDirFile.exists()) {
                    boolean result = destDirFile.mkdirs();
                    TLog.i("XFTtsEngine", "mkdirs: " + destDir + " result=" + result);
                }
                for (String str : list) {
                    String subAssetsDir = assetsDir + "/" + str;
                    // Listing each child again decides whether it is a folder to recurse into or a
                    // file to copy.
                    String[] subList = assetManager.list(subAssetsDir);
                    if (subList != null && subList.length > 0) {
                        copyAssetsDirToSDCard(subAssetsDir, destDir + str + "/");
                    } else if (subAssetsDir.endsWith(".zip")) {
                        // zip files are handled separately by the extractor
                        TLog.i("XFTtsEngine", "skip zip asset (handled by extractor): " + subAssetsDir);
                    } else {
                        // Files land flat in destDir under their last path segment.
                        copyFileToSDCard(subAssetsDir, destDir);
                    }
                }
            }
        } catch (Exception e2) {
            // Any failure stops the rest of this folder's walk, and files copied before it stay in
            // place.
            TLog.e("XFTtsEngine", "copyAssetsDirToSDCard error: " + assetsDir + ", e=" + e2.getMessage());
            e2.printStackTrace();
        }
    }

    /**
     * Copies one asset into destDir under its last path segment, so "tts/common.jet" becomes
     * destDir/common.jet.
     */
    public static void copyFileToSDCard(String assetFile, String destDir) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File destDirFile = new File(destDir);
            if (!destDirFile.exists()) {
                boolean result = destDirFile.mkdirs();
                TLog.i("XFTtsEngine", "mkdirs: " + destDir + " result=" + result);
            }
            String fileName = assetFile.contains("/") ? assetFile.substring(assetFile.lastIndexOf("/") + 1) : assetFile;
            File destFile = new File(destDir, fileName);
            // Only a missing or zero-length file is copied, so repeated calls leave earlier copies
            // untouched.
            if (destFile.exists() && destFile.length() > 0) {
                TLog.i("XFTtsEngine", "file already exists, skip: " + destFile.getAbsolutePath());
            } else {
                is = AppUtils.getApplication().getApplicationContext().getAssets().open(assetFile, AssetManager.ACCESS_STREAMING);
                fos = new FileOutputStream(destFile);
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = is.read(buffer);
                    // The loop ends on -1 at end of stream, and a zero-byte read also ends it.
                    if (read <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, read);
                }
                fos.flush();
                TLog.i("XFTtsEngine", "copy success: " + assetFile + " -> " + destFile.getAbsolutePath() + " size=" + destFile.length());
            }
        } catch (Exception e2) {
            TLog.e("XFTtsEngine", "copyFileToSDCard error: " + assetFile + " -> " + destDir + ", e=" + e2.getMessage());
            e2.printStackTrace();
        } finally {
            // Both streams are closed here whether the copy succeeded or failed.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Returns the external storage root path, or null when the storage state is anything other
     * than mounted, so callers must check for null.
     */
    public static String getSDPath() {
        File sdDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir == null ? null : sdDir.toString();
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and returns the bytes; a missing file
     * or a read error propagates to the caller.
     */
    public static byte[] readStream(String filePath) throws Exception {
        FileInputStream inputStream = new FileInputStream(filePath);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int len = inputStream.read(buffer);
            if (-1 == len) {
                break;
            }
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inputStream.close();
        return outStream.toByteArray();
    }

    /**
     * Extracts a zip stored among the assets into destDir and returns true only when every entry
     * is processed without an exception; files that already exist are overwritten.
     */
    public static boolean unzipAsset(String assetFileName, File destDir) {
        if (destDir == null) {
            TLog.e("XFTtsEngine", "unzipAsset: destDir is null");
            return false;
        }
        if (!destDir.exists() && !destDir.mkdirs()) {
            TLog.e("XFTtsEngine", "unzipAsset: failed to create destDir=" + destDir.getAbsolutePath());
            return false;
        }
        AssetManager assetManager = AppUtils.getApplication().getApplicationContext().getAssets();
        try (InputStream is = assetManager.open(assetFileName, AssetManager.ACCESS_STREAMING);
             ZipInputStream zis = new ZipInputStream(is)) {
            // Canonical paths resolve ".." and symbolic links, so the containment check below
            // compares real locations.
            String destCanonical = destDir.getCanonicalPath();
            byte[] buffer = new byte[4096];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                String entryName = entry.getName();
                // Skip Mac metadata entries
                if (entryName.startsWith("__MACOSX") || entryName.startsWith("._") || entryName.contains("/._")) {
                    zis.closeEntry();
                    continue;
                }

                File extractedFile = new File(destDir, entryName);
                String extractedCanonical = extractedFile.getCanonicalPath();
                // An entry is written only if its canonical path lies strictly inside destDir. For
                // example, "../x" resolves beside destDir and is skipped, and an entry resolving
                // to destDir itself also fails because of the appended separator.
                if (!extractedCanonical.startsWith(destCanonical + File.separator)) {
                    TLog.e("XFTtsEngine", "unzipAsset: illegal entry skipped (zip slip): " + entryName);
                    zis.closeEntry();
                    continue;
                }

                if (entry.isDirectory()) {
                    extractedFile.mkdirs();
                } else {
                    // Some archives have no directory entries, so each file creates its own parent
                    // folders.
                    File parent = extractedFile.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (FileOutputStream fos = new FileOutputStream(extractedFile)) {
                        int read;
                        // Reading zis returns -1 at the end of the current entry, not of the whole
                        // archive, so each file gets only its own bytes.
                        while ((read = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, read);
                        }
                    }
                }
                zis.closeEntry();
            }
            TLog.i("XFTtsEngine", "unzipAsset success: " + assetFileName + " -> " + destDir.getAbsolutePath());
            return true;
        } catch (IOException e) {
            // A missing asset ends up here because open throws FileNotFoundException, which is an
            // IOException.
            TLog.e("XFTtsEngine", "unzipAsset: asset not found or io error: " + assetFileName + ", e=" + e.getMessage());
            return false;
        } catch (Exception e) {
            TLog.e("XFTtsEngine", "unzipAsset: error: " + assetFileName + ", e=" + e.getMessage());
            return false;
        }
    }

    /**
     * Appends the bytes if the file exists, otherwise creates it and writes from the start.
     * force(true) pushes data and metadata to storage before returning, and errors are printed but
     * not reported to the caller.
     */
    public static void writeFile(String filePath, byte[] bytes) {
        File f = new File(filePath);
        boolean append = false;
        try {
            if (f.exists()) {
                append = true;
            } else {
                f.createNewFile();
            }
            try (FileOutputStream os = new FileOutputStream(filePath, append);
                 FileChannel channel = os.getChannel()) {
                channel.write(ByteBuffer.wrap(bytes));
                channel.force(true);
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }
}
