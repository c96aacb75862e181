/*
 * Looks up flavor resources by name in three places and reads, copies or hashes them. getFilePath
 * is the single resolver. It tries the test directory, then the cloud directory on disk, then the
 * apk directory inside the app's assets, and returns a pair that says whether the hit lives in
 * assets. copyFile and the read methods call it and then pick the assets routine or the disk
 * routine from FileUtils based on that flag, so a change to the lookup order changes what all of
 * them return. Hashes come from VersionManager records, not from reading the files.
 */
package com.tencent.taes.cloudres.resmgr;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.persist.VersionManager;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.cloudres.tools.FileUtils;

import java.io.InputStream;

/**
 * 提供查询cloud层机型资源的接口，
 * 调用getInstance()拿到实例，然后调用相应方法
 */
public class FlavorResManager {
    private static final String TAG = "FlavorResManager";

    /**
     * Holder idiom: sInstance is created when LazyHolder is first initialised, which happens on
     * the first getInstance() call. JVM class initialisation makes that creation happen exactly
     * once, even when several threads call at the same time.
     */
    public static final class LazyHolder {
        private static final FlavorResManager sInstance = new FlavorResManager();

        private LazyHolder() {}
    }

    public static FlavorResManager getInstance() {
        return FlavorResManager.LazyHolder.sInstance;
    }

    /**
     * @param fileName 资源名，包括云文件名
     * @param destPath 目标路径,包含文件名称
     * @return 是否拷贝成功
     */
    public boolean copyFile(String fileName, String destPath) {
        // The initial true is always overwritten by one of the two branches below.
        boolean result = true;
        Pair<Boolean, String> pathPair = getFilePath(fileName);
        // When no copy was found the pair is (false, ""), so the disk branch runs with an empty
        // source path and the result is whatever FileUtils.copyFile returns for it.
        if (pathPair.first) {
            result = FileUtils.copyAssetsFile(ApplicationHelper.getContext(),
                    pathPair.second, destPath);
        } else {
            result = FileUtils.copyFile(pathPair.second, destPath);
        }
        LogUtils.d(TAG, "copyFile, "
                + "fileName = " + fileName
                + " path = " + pathPair.second
                + " result = " + result);
        return result;
    }

    /**
     * @param fileName 资源名
     * @return 资源sha256值, 此值就是云端配备的最新sha256,用于下载资源,而不是本地资源
     */
    public String getCloudResSha256(String fileName) {
        String sha256 = VersionManager.getInstance().getFlavorCloudResSha256(fileName);
        LogUtils.d(TAG, "getCloudResSha256, fileName = " + fileName
                + " sha256 = " + sha256
        );
        return sha256;
    }

    /**
     * 仅获取路径，拿到后，需要手动处理assets的逻辑，
     * 因此建议不要使用此方法，而是直接使用其它方法比较方便。
     *
     * @param fileName 资源名，包括云文件名
     * @return 如果是assets中的apk目录，则first为true，否则为false。
     * first为true的情况，则second不包含assets目录。
     * second为空的时候，两个参数都没意义
     */
    public Pair<Boolean, String> getFilePath(String fileName) {
        boolean isFromAssets = false;
        // Each candidate is the VersionManager directory string with fileName appended as-is; no
        // separator is inserted between them.
        String apkPath = VersionManager.getInstance().getApkFlavorResPath() + fileName;
        String testPath = VersionManager.getInstance().getTestFlavorResPath() + fileName;
        String cloudPath = VersionManager.getInstance().getCloudFlavorResPath() + fileName;

        // Priority is test, then cloud, then apk assets, and the first hit wins. Example: if only
        // the cloud and apk copies exist, the test check fails, the cloud check succeeds, and the
        // result is cloudPath with isFromAssets false.
        String result = testPath;
        //查询文件情况
        if (!FileUtils.fileExist(testPath)) {
            //test文件不存在，再查询cloud文件情况
            if (FileUtils.fileExist(cloudPath)) {
                result = cloudPath;
            } else {
                //cloud文件不存在，再查询apk文件情况
                if (FileUtils.hasAssets(ApplicationHelper.getContext(), apkPath)) {
                    result = apkPath;
                    isFromAssets = true;
                } else {
                    // Nothing found anywhere: the caller gets an empty path with isFromAssets
                    // false.
                    result = "";
                }
            }
        }
        LogUtils.d(TAG, "getResourcePath, "
                + "fileName = " + fileName
                + " result = " + result
                + " isFromAssets = " + isFromAssets);
        return new Pair<>(isFromAssets, result);
    }

    /**
     * @param fileName 资源名
     * @return 资源sha256值
     */
    public String getResSha256(String fileName) {
        String sha256 = "";
        // The cloud hash wins, and the apk hash is used only when the cloud one is null or empty.
        // Unlike getFilePath, the test directory plays no part here.
        sha256 = VersionManager.getInstance().getFlavorCloudResSha256(fileName);
        if(TextUtils.isEmpty(sha256)) {
            sha256 = VersionManager.getInstance().getFlavorApkResSha256(fileName);
        }

        LogUtils.d(TAG, "getResSha256, fileName = " + fileName
                + " sha256 = " + sha256
        );
        return sha256;

    }

    /**
     * @param fileName 资源名，不包括版本名
     * @return true 表示cloud目录已有该资源目录，false表示cloud目录没有该资源目录
     */
    public boolean hasCloudFile(String fileName) {
        // Checks the cloud directory only; a copy in the test directory or in assets does not make
        // this true.
        String cloudPath = VersionManager.getInstance().getCloudFlavorResPath() + fileName;
        boolean result = FileUtils.fileExist(cloudPath);
        LogUtils.d(TAG, "hasCloudFile, "
                + "fileName = " + fileName
                + " result = " + result);
        return result;
    }

    /**
     * @param fileName 资源名
     * @return 文件的data。失败则返回空
     */
    public byte[] readFileBytes(String fileName) {
        byte[] result = null;
        // As in copyFile, a miss sends an empty path to the disk reader.
        Pair<Boolean, String> pathPair = getFilePath(fileName);
        if (pathPair.first) {
            result = FileUtils.readAssetsForBytes(ApplicationHelper.getContext(), pathPair.second);
        } else {
            result = FileUtils.readFileBytes(pathPair.second);
        }
        LogUtils.d(TAG, "readFileBytes, "
                + "fileName = " + fileName
                + " path = " + pathPair.second);
        return result;
    }

    /**
     * 如果stream用了之后，需要调用者关闭stream
     *
     * @param fileName 资源名
     * @return 文件的stream。失败则返回空
     */
    public InputStream readFileStream(String fileName) {
        InputStream result = null;
        Pair<Boolean, String> pathPair = getFilePath(fileName);
        if (pathPair.first) {
            result = FileUtils.readAssetsForStream(ApplicationHelper.getContext(), pathPair.second);
        } else {
            result = FileUtils.readFileStream(pathPair.second);
        }
        LogUtils.d(TAG, "readFileStream, "
                + "fileName = " + fileName
                + " path = " + pathPair.second);
        return result;
    }

    /**
     * @param fileName 资源名
     * @param charsetName 字符集，比如utf-8
     * @return 文件的字符串。失败则返回空
     */
    public String readFileString(String fileName, String charsetName) {
        String result = null;
        Pair<Boolean, String> pathPair = getFilePath(fileName);
        if (pathPair.first) {
            // The assets branch decodes with charsetName, like files on disk.
            result = FileUtils.readAssetsString(ApplicationHelper.getContext(), pathPair.second, charsetName);
        } else {
            result = FileUtils.readFileString(pathPair.second, charsetName);
        }
        LogUtils.d(TAG, "readFileString, "
                + "fileName = " + fileName
                + " path = " + pathPair.second);
        return result;
    }

    /**
     * @param fileName 资源名
     * @return 文件的字符串。失败则返回空
     */
    public String readFileString(String fileName) {
        // Fixes the charset to utf-8 and otherwise behaves exactly like the two-argument form.
        return readFileString(fileName, "utf-8");
    }
}
