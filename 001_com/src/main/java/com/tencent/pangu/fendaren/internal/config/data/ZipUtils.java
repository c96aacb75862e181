package com.tencent.pangu.fendaren.internal.config.data;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    private static final int BUFFER_SIZE = 8192;
    private static final String TAG = "ZipUtils";

    /**
     * Extract the ZIP file to the target directory
     *
     * @param zipFilePath   ZIP file path
     * @param targetDirPath Extract target directory path
     * @return If the extraction is successful, it returns true; otherwise, it returns false.
     */
    public static boolean unzip(String zipFilePath, String targetDirPath) {
        return unzip(new File(zipFilePath), new File(targetDirPath));
    }

    /**
     * Extract the ZIP file to the target directory
     *
     * @param zipFile   ZIP file object
     * @param targetDir Extract the target directory object
     * @return If the extraction is successful, it returns true; otherwise, it returns false.
     */
    public static boolean unzip(File zipFile, File targetDir) {

        // Validate input parameters
        if (zipFile == null || !zipFile.exists()) {
            Log.e(TAG, "ZIP file does not exist: " + (zipFile != null ? zipFile.getAbsolutePath() : "null"));
            return false;
        }

        // Create target directory
        if (!targetDir.exists()) {
            if (!targetDir.mkdirs()) {
                Log.e(TAG, "Failed to create target directory: " + targetDir.getAbsolutePath());
                return false;
            }
        }

        ZipInputStream zis = null;
        try {
            // Create ZIP input stream
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            ZipEntry entry;
            byte[] buffer = new byte[BUFFER_SIZE];

            while ((entry = zis.getNextEntry()) != null) {
                String entryName = entry.getName();

                // Security check: Prevent path traversal attacks
                if (entryName.contains("..")) {
                    Log.w(TAG, "Skipping potentially malicious entry: " + entryName);
                    continue;
                }

                File entryFile = new File(targetDir, entryName);

                // If it is a directory, create a directory
                if (entry.isDirectory()) {
                    if (!entryFile.exists() && !entryFile.mkdirs()) {
                        Log.w(TAG, "Failed to create directory: " + entryFile.getAbsolutePath());
                    }
                    continue;
                }

                // Create the file's parent directory
                File parentDir = entryFile.getParentFile();
                // An entry whose parent directory cannot be created is skipped, and extraction
                // goes on with the rest.
                if (parentDir != null && !parentDir.exists()) {
                    if (!parentDir.mkdirs()) {
                        Log.w(TAG, "Failed to create parent directory: " + parentDir.getAbsolutePath());
                        continue;
                    }
                }

                // Write file content
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(entryFile))) {
                    int len;
                    while ((len = zis.read(buffer)) > 0) {
                        bos.write(buffer, 0, len);
                    }
                    bos.flush();
                }

                // Set the file's last modified time to match the ZIP entry
                long time = entry.getTime();
                // getTime returns -1 when no time is stored, so only real timestamps are applied.
                if (time > 0) {
                    entryFile.setLastModified(time);
                }

                Log.d(TAG, "Extracted: " + entryFile.getAbsolutePath());
            }
            // Returns true even if some entries were skipped; only an IOException gives false.
            return true;

        } catch (IOException e) {
            Log.e(TAG, "Error extracting ZIP file", e);
            return false;
        } finally {
            // Make sure the input stream is always closed
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing ZIP stream", e);
                }
            }
        }
    }
}
