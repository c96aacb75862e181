package app.config2;

import android.content.Context;

/**
 * Every method does nothing, and getSource always returns an empty string.
 */
public class CoverageFileHelper {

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
