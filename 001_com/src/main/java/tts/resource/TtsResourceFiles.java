/*
 * Resolves where TTS speaker resource files live on device storage. getSpeakerFile joins a
 * directory from getResourceDir with a name built from the speaker name. When srcType is 0 and
 * TtsManager2 reports isXfTtsEnabled, the directory is "iflytek/resource" under the app files
 * area; otherwise it is the download directory. Both directory paths are created on demand.
 */
package tts.resource;

import android.content.Context;

import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.io.File;

import app.tts.TtsManager2;

/**
 * TTS相关文件操作
 */
public class TtsResourceFiles {
    public static Context getContext() {
        return ContextHolder.getContext();
    }

    public static File getSpeakerFile(String name, int srcType) {
        return new File(getResourceDir(srcType), getSpeakerFileName(name));
    }

    public static String getSpeakerFileName(String name) {
        // For example, name "abc" gives "speaker_abc_btts.trf"; a null name becomes
        // "speaker_null_btts.trf" through string concatenation.
        return "speaker_" + name + "_btts.trf";
    }

    public static File getResourceDir(int srcType) {
        if (srcType == 0 && TtsManager2.getInstance().isXfTtsEnabled()) {
            // 讯飞TTS启用时, 使用讯飞TTS指定的资源文件目录
            File resourceDir = getContext().getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is unavailable, so internal
            // storage is used instead.
            if (resourceDir == null) {
                resourceDir = getContext().getFilesDir();
            }

            resourceDir = new File(resourceDir, "iflytek" + File.separator + "resource" + File.separator);
            if (!resourceDir.exists() || !resourceDir.isDirectory()) {
                //noinspection ResultOfMethodCallIgnored
                resourceDir.mkdirs();
            }
            return resourceDir;
        } else {
            // 其他情况直接返回资源文件下载地址
            return getDownloadDir();
        }
    }

    public static File getDownloadDir() {
        File downloadDir = getContext().getExternalFilesDir(null);
        if (downloadDir == null) {
            downloadDir = getContext().getFilesDir();
        }
        // The leading slash does not make this absolute; File still resolves it under the base
        // directory.
        downloadDir = new File(downloadDir, "/tts/bttsDownload/");
        if (!downloadDir.exists() || !downloadDir.isDirectory()) {
            //noinspection ResultOfMethodCallIgnored
            downloadDir.mkdirs();
        }
        return downloadDir;
    }

    /**
     * Lowercase hex digits, indexed by a nibble value from 0 to 15.
     */
    public static final char[] hexChars = "0123456789abcdef".toCharArray();
}
