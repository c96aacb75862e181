/*
 * Maps TTS engine types and voice names to on-disk locations. Engine type 0 uses an
 * iflytek/resource directory and every other type uses tts/bttsDownload; both sit under external
 * app files, falling back to internal files. Directories are created when first resolved.
 * findSpeakerFile searches the type-0 directory for a non-empty .irf file whose name or parent
 * folder name contains the voice name.
 */
package tts;

import android.content.Context;

import app.util.AppUtils2;

import java.io.File;

public class TtsPathUtils {

    public static Context getContext() {
        return AppUtils2.getAppContext();
    }

    public static File getSpeakerFile(String voicerName, int engineType) {
        return new File(getResourceDir(engineType), getSpeakerFileName(voicerName, engineType));
    }

    public static String getSpeakerFileName(String voicerName, int engineType) {
        // For example, voicer "abc" with type 0 gives speaker_abc_btts.irf, and with type 1 gives
        // speaker_abc_btts.trf.
        return "speaker_" + voicerName + (engineType == 0 ? "_btts.irf" : "_btts.trf");
    }

    public static File getDownloadDir() {
        // Type 1 is non-zero, so this always resolves to the bttsDownload directory.
        return getResourceDir(1);
    }

    // engine type 0 uses the iflytek resource directory, any other type the btts download directory
    public static File getResourceDir(int engineType) {
        if (engineType == 0) {
            // getExternalFilesDir returns null when external storage is unavailable, hence the
            // fallback to internal files.
            File baseDir = getContext().getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = getContext().getFilesDir();
            }
            File resourceDir = new File(baseDir, "iflytek" + File.separator + "resource" + File.separator);
            if (!resourceDir.exists() || !resourceDir.isDirectory()) {
                resourceDir.mkdirs();
            }
            return resourceDir;
        }

        return getBttsDownloadDir();

    }

    public static File findSpeakerFile(String voicerName) {
        File resourceDir = getResourceDir(0);
        if (!resourceDir.exists() || !resourceDir.isDirectory()) {
            return null;
        }

        File[] rootFiles = resourceDir.listFiles();
        if (rootFiles == null || rootFiles.length == 0) {
            return null;
        }

        // The first pass checks top-level entries whose name contains voicerName and ends in .irf,
        // skipping zero-length files. listFiles has no guaranteed order, so with several matches
        // the one returned depends on listing order.
        for (File file : rootFiles) {
            String name = file.getName();
            if (name.contains(voicerName) && name.endsWith(".irf") && file.length() > 0) {
                return file;
            }
        }

        // The second pass runs only if no top-level file matched. It looks one level into
        // directories whose names contain voicerName and returns the first non-empty .irf child.
        for (File file : rootFiles) {
            if (!file.isDirectory()) {
                continue;
            }

            String dirName = file.getName();
            if (!dirName.contains(voicerName)) {
                continue;
            }

            File[] childFiles = file.listFiles();
            if (childFiles == null) {
                continue;
            }

            for (File child : childFiles) {
                if (child.getName().endsWith(".irf") && child.length() > 0) {
                    return child;
                }
            }
        }

        return null;
    }

    public static File getBttsDownloadDir() {
        File baseDir = getContext().getExternalFilesDir(null);
        if (baseDir == null) {
            baseDir = getContext().getFilesDir();
        }
        File ttsDir = new File(baseDir, "/tts/bttsDownload/");
        if (!ttsDir.exists() || !ttsDir.isDirectory()) {
            ttsDir.mkdirs();
        }
        return ttsDir;
    }
}
