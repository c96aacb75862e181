/*
 * File helpers that give false for a null path instead of throwing.
 */
package com.tencent.wecarspeech.speechengine.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtils2 {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean delete(String path) throws IOException {
        // deleteIfExists returns false when nothing is there, and throws IOException on other
        // failures, such as DirectoryNotEmptyException for a non-empty directory.
        return path != null && Files.deleteIfExists(new File(path).toPath());
    }

    /**
     * The whole file, or null when it is missing or cannot be read.
     */
    public static byte[] readBytes(File file) {
        // isFile is false for a directory or a missing path, so both return null before any read
        // is tried.
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
