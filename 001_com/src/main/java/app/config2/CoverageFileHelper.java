/*
 * Tracks a file named coverage.ec in the context's files directory and builds an adb pull command
 * for it. The path that getAdbCommand reads is only filled in as a side effect of
 * resetCoverageFile or writeCoverageFile. Call one of them first, or the command carries an empty
 * source path. setProjectDir sets the destination.
 */
package app.config2;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Keeps the coverage file in the app's files folder; the coverage agent, its upload and the other
 * set-up methods do nothing, and getSource always returns an empty string.
 */
public class CoverageFileHelper {
    private static String projectDir = "";
    private static String coverageFilePath = "";

    public static void setProjectDir(String dir) {
        projectDir = dir;
    }

    public static String getAdbCommand() {
        return "adb pull " + coverageFilePath + " " + projectDir;
    }

    /**
     * With delete true the file is removed and nothing is created. Otherwise createNewFile leaves
     * an existing file as it is, and any IOException is swallowed, so callers get no failure
     * signal.
     */
    public static void resetCoverageFile(Context context, boolean delete) {
        File file = getCoverageFile(context);
        if (delete) {
            file.delete();
            return;
        }
        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }
    }

    public static void writeCoverageFile(Context context) {
        resetCoverageFile(context, false);
    }

    public static void uploadCoverageFile(CoverageUploadCallback callback) {
    }

    /**
     * Each call overwrites the shared static coverageFilePath with this file's absolute path.
     */
    private static File getCoverageFile(Context context) {
        File file = new File(context.getFilesDir(), "coverage.ec");
        coverageFilePath = file.getAbsolutePath();
        return file;
    }

    public static void configure(Context context, boolean isDebug) {
    }

    public static void setPackage(String packageName) {
    }

    public static String getSource() {
        return "";
    }

    public static void start(Context context) {
    }

    public static void setCallback(CoverageUploadCallback coverageUploadCallback) {
    }

    public interface CoverageUploadCallback {

    }
}
