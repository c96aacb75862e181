/*
 * Resolves channel resources by name and reads, copies or hashes them, gated on a one-time init.
 * init(channel) passes the channel to VersionManager and then sets mInited. Until that flag is
 * set, copyFile, the hash getters and the read methods refuse to work and return false, "" or
 * null. getFilePath tries the test directory, the cloud directory, the apk assets and, when
 * VersionManager enables it, a default assets directory. The other methods branch on its
 * isFromAssets flag to choose the assets or disk routine in FileUtils. getFilePath and
 * hasCloudFile do not check the init flag.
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
 * 调用getInstance()拿到实例
 * 调用init()方法
 * 其它方法可以随意调用。
 */
public class ResManager {
    private static final String TAG = "ResManager";
    /**
     * volatile, so a thread that reads true also sees everything VersionManager.init did before
     * the flag was written. It is written only in init and never reset.
     */
    private volatile boolean mInited = false;

    /**
     * Holder idiom: the single instance is created once, on the first getInstance() call, with
     * thread safety provided by class initialisation.
     */
    public static final class LazyHolder {
        private static final ResManager sInstance = new ResManager();

        private LazyHolder() {}
    }

    public static ResManager getInstance() {
        return LazyHolder.sInstance;
    }

    public void init(String channel) {
        // Only the first successful call takes effect. Later calls return here even if they pass a
        // different channel, and that channel is ignored.
        if (mInited) {
            return;
        }
        VersionManager.getInstance().init(channel);
        // Set only after VersionManager.init returns, so no method passes the gate while
        // VersionManager is still being set up. If that call throws, the flag stays false and a
        // later init retries.
        mInited = true;

        LogUtils.d(TAG, "ResManager init finish, channel = " + channel);
    }

    /**
     * @param fileName 资源名
     * @param destPath 目标路径,包含文件名称
     * @return 是否拷贝成功
     */
    public boolean copyFile(String fileName, String destPath) {
        // When not initialised, the result is false, the same value as a failed copy.
        if (!mInited) {
            LogUtils.d(TAG, "error, please call init() first. FileName = " + fileName);
            return false;
        }
        boolean result = true;
        Pair<Boolean, String> pathPair = getFilePath(fileName);
        // A miss yields (false, ""), so the disk branch is taken with an empty path.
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
        if (!mInited) {
            LogUtils.d(TAG, "error, please call init() first. FileName = " + fileName);
            return "";
        }
        // There is no fallback to the apk hash here, unlike getResSha256.
        String sha256 = VersionManager.getInstance().getCloudResSha256(fileName);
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
     * @return 如果是assets中的apk或default目录，则first为true，否则为false。
     * first为true的情况，则second不包含assets目录。
     * second为空的时候，两个参数都没意义
     */
    public Pair<Boolean, String> getFilePath(String fileName) {
        // This lookup is not gated on mInited; it builds paths from VersionManager whether or not
        // init has run.
        boolean isFromAssets = false;
        String testPath = VersionManager.getInstance().getTestResPath() + fileName;
        String apkPath = VersionManager.getInstance().getApkResPath() + fileName;
        String cloudPath = VersionManager.getInstance().getCloudResPath() + fileName;
        String defaultPath = VersionManager.getInstance().getDefaultResPath() + fileName;

        // Order is test, cloud, apk assets, then default assets. Example: with only a default copy
        // and isEnableDefault() true, the first three checks fail and the result becomes
        // defaultPath with isFromAssets true. With isEnableDefault() false, the result stays "".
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
                    //apk文件不存在，再查询default文件情况
                    result = "";
                    if (VersionManager.getInstance().isEnableDefault()) {
                        // The default copy is looked for in assets, like the apk copy, so a hit
                        // here also sets isFromAssets.
                        if (FileUtils.hasAssets(ApplicationHelper.getContext(), defaultPath)) {
                            result = defaultPath;
                            isFromAssets = true;
                        }
                    }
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
        if (!mInited) {
            LogUtils.d(TAG, "error, please call init() first. FileName = " + fileName);
            return "";
        }
        String sha256 = "";
        // Cloud hash first; the apk hash is the fallback when the cloud hash is null or empty.
        sha256 = VersionManager.getInstance().getCloudResSha256(fileName);
        if(TextUtils.isEmpty(sha256)) {
            sha256 = VersionManager.getInstance().getApkResSha256(fileName);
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
        // Not gated on mInited, and it looks only in the cloud directory, ignoring test and asset
        // copies.
        String cloudPath = VersionManager.getInstance().getCloudResPath() + fileName;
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
        if (!mInited) {
            LogUtils.d(TAG, "error, please call init() first. FileName = " + fileName);
            return null;
        }
        byte[] result = null;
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
        if (!mInited) {
            LogUtils.d(TAG, "error, please call init() first. FileName = " + fileName);
            return null;
        }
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
     * @param fileName    资源名
     * @param charsetName 字符集，比如utf-8
     * @return 文件的字符串。失败则返回空
     */
    public String readFileString(String fileName, String charsetName) {
        if (!mInited) {
            LogUtils.d(TAG, "error, please call init() first. FileName = " + fileName + " charset = " + charsetName);
            // Here the uninitialised case returns "" rather than null.
            return "";
        }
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
        // Same as the two-argument form with the charset fixed to utf-8.
        return readFileString(fileName, "utf-8");
    }
}
