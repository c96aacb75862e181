/*
 * Makes a skin package available locally and loads its resources. A resource stream from
 * ResManager is copied into the skin directory on external storage when no local copy exists or
 * when its MD5 differs from the copy's, and the local file is then opened as a package archive.
 * loadResource drives the sequence isShouldCopyData, copyStream, loadSkinFile, so when the
 * resource exists, the returned info is read from the file on disk. A missing resource or file
 * gives an empty SkinThemeInfo, while an exception while reading the archive gives null.
 */
package app.skin2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tencent.naviadapter.bean.SkinPkgChildInfo;
import com.tencent.naviadapter.bean.SkinThemeInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.SystemUtils;
import com.tencent.taes.cloudres.resmgr.ResManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util5.AppContextHolder;
import app.skin3.ThemeManager;
import util.hash.Md5Util;

public class SkinThemeLoaderUtils {

    public static String getSkinDir() {
        // Separators are joined as written: a base of "/ext" gives "/ext//config/skin/", and
        // getSkinFilePath("a.skin") gives "/ext//config/skin//a.skin".
        return SystemUtils.getExternalPathFile(AppContextHolder.getContext()) + "//config/skin/";
    }

    public static String getSkinFilePath(String str) {
        return getSkinDir() + "/" + str;
    }

    public static SkinThemeInfo loadResource(String str) {
        InputStream readFileStream = ResManager.getInstance().readFileStream(str);
        if (readFileStream == null) {
            // A missing resource yields an empty info rather than null, and the local copy is not
            // consulted.
            return new SkinThemeInfo();
        }
        // isShouldCopyData reads the stream to hash it, so the copy reads the resource anew.
        if (isShouldCopyData(str, readFileStream)) {
            try (InputStream copyFileStream = ResManager.getInstance().readFileStream(str)) {
                copyStream(copyFileStream, str);
            } catch (IOException e) {
                TLog.e("SkinThemeLoaderUtils", "loadResource, copy stream close:" + e);
            }
        }
        // Reads whatever copy is on disk, so if the copy failed, or was skipped after an MD5
        // error, an earlier file is used; this may return null.
        SkinThemeInfo loadSkinFile = loadSkinFile(str);
        try {
            // The first stream is closed only here, after it has been hashed and the file loaded.
            readFileStream.close();
        } catch (IOException e) {
            TLog.e("SkinThemeLoaderUtils", "loadResource, inputStream close:" + e);
        }
        return loadSkinFile;
    }

    /**
     * Returns the number of bytes written to the skin file, or 0 for a null stream or an
     * IOException. The input stream is read to its end but not closed, because the caller owns it.
     */
    public static long copyStream(InputStream inputStream, String fileName) {
        long j;
        long currentTimeMillis = System.currentTimeMillis();
        if (inputStream == null) {
            return 0L;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // The mkdirs result is not checked; if the directory cannot be created, opening the
            // output fails and the IOException branch returns 0.
            new File(getSkinDir()).mkdirs();
            fileOutputStream = new FileOutputStream(new File(getSkinFilePath(fileName)));
            byte[] buffer = new byte[3072];
            j = 0;
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at the end of the stream, and 0 cannot occur with a non-empty
                // buffer, so either value ends the copy.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                j += read;
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            TLog.e("SkinThemeLoaderUtils", "copyStream, error:" + e);
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    TLog.e("SkinThemeLoaderUtils", "copyStream, os close error:" + e2);
                }
            }
            TLog.d("SkinThemeLoaderUtils", "copyStream, caculete copyStream time consume : " + (System.currentTimeMillis() - currentTimeMillis));
            return 0L;
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    TLog.e("SkinThemeLoaderUtils", "copyStream, os close error:" + e2);
                }
            }
            throw th;
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            TLog.e("SkinThemeLoaderUtils", "copyStream, os close error:" + e);
        }
        return j;
    }

    /**
     * True when the resource should be copied: the stream is non-null and either no local file
     * exists or the local file's MD5 differs from the stream's. Any exception while hashing
     * returns false, which keeps the current file. The stream is consumed but not closed.
     */
    public static boolean isShouldCopyData(String fileName, InputStream inputStream) {
        boolean shouldCopy;
        InputStream fileInputStream = null;
        TLog.d("SkinThemeLoaderUtils", "isShouldCopyData, fileName:" + fileName);
        if (inputStream == null) {
            return false;
        }
        String skinFilePath = getSkinFilePath(fileName);
        if (!new File(skinFilePath).exists()) {
            return true;
        }
        try {
            fileInputStream = new FileInputStream(skinFilePath);
            long currentTimeMillis = System.currentTimeMillis();
            String localMd5 = Md5Util.md5Stream(fileInputStream);
            String resourceMd5 = Md5Util.md5Stream(inputStream);
            TLog.d("SkinThemeLoaderUtils", "isShouldCopyData, caculete md5 time consume:" + (System.currentTimeMillis() - currentTimeMillis));
            // TextUtils.equals treats two nulls as equal, so two null digests also mean no copy.
            shouldCopy = !TextUtils.equals(localMd5, resourceMd5);
        } catch (Exception e) {
            TLog.e("SkinThemeLoaderUtils", "isShouldCopyData, error:" + e);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    TLog.e("SkinThemeLoaderUtils", "isShouldCopyData, sdcardIn close:" + e2);
                }
            }
            return false;
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    TLog.e("SkinThemeLoaderUtils", "isShouldCopyData, sdcardIn close:" + e2);
                }
            }
            throw th;
        }
        try {
            fileInputStream.close();
        } catch (IOException e) {
            TLog.e("SkinThemeLoaderUtils", "isShouldCopyData, sdcardIn close:" + e);
        }
        return shouldCopy;
    }

    /**
     * Loads resources from the local skin file by parsing it as an APK with
     * PackageManager.getPackageArchiveInfo, and sets the package name in ThemeManager as a side
     * effect.
     */
    public static SkinThemeInfo loadSkinFile(String fileName) {
        TLog.d("SkinThemeLoaderUtils", "loadSkinFile, fileName:" + fileName);
        SkinThemeInfo skinThemeInfo = new SkinThemeInfo();
        String skinFilePath = getSkinFilePath(fileName);
        if (TextUtils.isEmpty(skinFilePath) || !new File(skinFilePath).exists()) {
            TLog.e("SkinThemeLoaderUtils", "loadSkinFile, no skin file or skinFilePath is Empty");
            return skinThemeInfo;
        }
        try {
            PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
            if (packageManager == null) {
                return skinThemeInfo;
            }
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(skinFilePath, PackageManager.GET_ACTIVITIES);
            if (packageArchiveInfo == null) {
                return skinThemeInfo;
            }
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            // getPackageArchiveInfo does not fill in source paths for an uninstalled archive, so
            // both are pointed at the file so that getResourcesForApplication reads resources from
            // it.
            applicationInfo.publicSourceDir = skinFilePath;
            applicationInfo.sourceDir = skinFilePath;
            Resources resourcesForApplication = packageManager.getResourcesForApplication(applicationInfo);
            ThemeManager.getInstance().setSkinPackageName(packageArchiveInfo.packageName);
            SkinPkgChildInfo skinPkgChildInfo = new SkinPkgChildInfo(0, fileName, "");
            skinThemeInfo.setResources(resourcesForApplication);
            skinThemeInfo.setSkinPkgInfo(skinPkgChildInfo);
            skinThemeInfo.setPackageName(packageArchiveInfo.packageName);
            return skinThemeInfo;
        } catch (Exception e) {
            TLog.e("SkinThemeLoaderUtils", "loadSkinFile, load file failed:" + e);
            return null;
        }
    }
}
