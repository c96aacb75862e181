/*
 * Copies a skin package bundled in the app's assets to its install path on disk when the disk copy
 * is missing or differs. installTheme supplies the application's Resources. installLocalTheme
 * first asks shouldInstallTheme, then creates the install directory and streams the asset into the
 * install file through copyStream, closing both streams in finally. shouldInstallTheme decides by
 * whether the file exists and by comparing the available() counts of the installed file and the
 * asset. Failures are logged and reported as false, never thrown.
 */
package skin.theme;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util5.AppContextHolder;
import app.skin3.SkinPackageInfo;
import logging.TLogLogger;

public class ThemeApkUtils {

    public static boolean installTheme(SkinPackageInfo skinResourceData) {
        Resources resources = AppContextHolder.getContext().getResources();
        return installLocalTheme(resources, skinResourceData);
    }

    /**
     * Returns true only when a copy ran and wrote at least one byte; false both when no install
     * was needed and on any error.
     */
    public static boolean installLocalTheme(Resources resources, SkinPackageInfo resourceData) {
        boolean isThemeShouldInstall = shouldInstallTheme(resources, resourceData);
        TLogLogger.info("SkinThemeApkUtils", "installLocalThemeApk isThemeShouldInstall : " + isThemeShouldInstall);
        if (!isThemeShouldInstall) {
            return false;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            long beginTime = System.currentTimeMillis();
            File outDir = new File(resourceData.getInstallDir());
            // The mkdirs result is ignored; if the directory is missing, opening the output stream
            // throws and the catch returns false.
            outDir.mkdirs();
            File outFile = new File(resourceData.getInstallPath());
            inputStream = resources.getAssets().open(resourceData.getAssetPath());
            // FileOutputStream truncates an existing file, so a differing older copy is
            // overwritten from the start.
            outputStream = new FileOutputStream(outFile);
            // A copy that fails after opening removes the partial file and returns false.
            if (copyStream(inputStream,outputStream) <= 0) {
                TLogLogger.error("SkinThemeApkUtils", "installLocalThemeApk copy failed");
                outFile.delete();
                return false;
            }
            TLogLogger.info("SkinThemeApkUtils", "caculete installLocalThemeApk time consume : " + (System.currentTimeMillis() - beginTime));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            TLogLogger.error("SkinThemeApkUtils", "installLocalThemeApk error : " + e);
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the byte count written, or 0 for a null stream, an empty input or an IOException, so
     * all of these look the same to the caller.
     */
    public static long copyStream(InputStream inputStream, OutputStream outputStream) {
        if (inputStream == null || outputStream == null) {
            return 0;
        }
        try {
            long total = 0;
            // 3 * 1024 = 3072 bytes per read.
            int n = 3 * 1024;
            byte[] buffer = new byte[n];
            int count;
            // read returns -1 at end of stream; a return of 0 would also end the loop.
            while ((count = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, count);
                total += count;
            }
            outputStream.flush();
            return total;
        } catch (IOException e) {
            e.printStackTrace();
            TLogLogger.error("SkinThemeApkUtils", "copyStream error : " + e);
            return 0;
        }
    }

    /**
     * true means a copy is needed. Checks run in order: null data gives false, skin id 15 gives
     * false, a set install path whose file is missing gives true, otherwise the sizes are
     * compared.
     */
    public static boolean shouldInstallTheme(Resources resources, SkinPackageInfo skinResourceData) {
        TLogLogger.info("SkinThemeApkUtils", "isThemeShouldInstall : " + skinResourceData);
        if (skinResourceData == null) {
            return false;
        }
        if (skinResourceData.getSkinId() == 15) {
            return false;
        }
        String installPath = skinResourceData.getInstallPath();
        // An empty install path skips the missing-file shortcut; opening it below then throws and
        // the method returns false.
        if (!TextUtils.isEmpty(installPath)) {
            File installFile = new File(installPath);
            if (!installFile.exists())
                return true;
        }
        AssetManager assetManager = resources.getAssets();
        InputStream assertInputStream = null;
        InputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(skinResourceData.getInstallPath());
            assertInputStream = assetManager.open(skinResourceData.getAssetPath());

            long beginTime = System.currentTimeMillis();
            // available() stands in for size: installed 1000 and asset 1200 give true, equal
            // counts give false.
            int fileCount = fileInputStream.available();
            int assetCount = assertInputStream.available();
            TLogLogger.info("SkinThemeApkUtils", "isThemeShouldInstall caculete available time consume : " + (System.currentTimeMillis() - beginTime));
            return fileCount != assetCount;
        } catch (Exception e) {
            e.printStackTrace();
            TLogLogger.error("SkinThemeApkUtils", "isThemeShouldInstall error : " + e);
            return false;
        } finally {
            if (assertInputStream != null) {
                try {
                    assertInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
