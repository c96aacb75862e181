/*
 * Makes sure one asset file, named by mFileName, is present and current under a local config path.
 * If the asset is absent, nothing happens. If the local copy is missing, it is copied. If the
 * local copy is present and MD5 checking is on, the two MD5 hashes are compared and the file is
 * recopied when they differ. Each copy is tried up to three times, with a one-second pause after
 * every failure, and a final failure is written into the caller's result object. This class never
 * assigns mFileName, so it must hold a name before checkLocalExist runs.
 */
package com.tencent.pangu.fendaren.internal.config.data;

import android.content.Context;

import com.tencent.pangu.fendaren.api.common.FendaRenCreatedResultInfo;
import com.tencent.pangu.fendaren.internal.util.MBAssetUtil;
import com.tencent.pangu.fendaren.internal.util.MBFileUtil;
import com.tencent.pangu.fendaren.internal.util.MBIO;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.pangu.fendaren.internal.util.MBMD5Util;

import java.io.File;
import java.io.InputStream;

public class MBBaseConfig {
    /**
     * When false, an existing local file is kept without any comparison or recopy.
     */
    protected boolean mCheckWithMD5 = true;     // use MD5 code to check if need to copy files to sd card.
    protected String mFileName;

    public MBBaseConfig() {
    }

    private boolean copyFromAsset(Context context, String config_path, FendaRenCreatedResultInfo info) {
        return copyFromAsset(context, config_path, info, false);
    }

    private boolean isAssetFileExists(Context context) {
        return isAssetFileExists(context, false);
    }

    /**
     * Checks the path formed by joining rootPath and mFileName as parent and child.
     */
    private boolean isLocalCfgExists(String rootPath) { //判断文件在sd卡中是否存在，
        File file = new File(rootPath, mFileName);
        return file.exists();
    }

    public void checkLocalExist(Context context, String config_path, final FendaRenCreatedResultInfo info) {
        checkLocalExist(context, config_path, info, false);
    }

    private boolean copyFromAsset(Context context, String config_path, FendaRenCreatedResultInfo info, boolean isAbroadDefaultConfig) {
        // The unzip steps later join config_path and mFileName with no separator, so they find
        // this copied file only when config_path already ends in a separator.
        String distFilePath = config_path + File.separator + mFileName;
        return MBAssetUtil.copyAssetFile(mFileName, distFilePath, context, info, isAbroadDefaultConfig);
    }

    private boolean isAssetFileExists(Context context, boolean isAbroadDefaultConfig) {
        boolean isExist = false;
        InputStream inputStream = MBAssetUtil.getAssetFile(mFileName, context, isAbroadDefaultConfig);
        // The stream is opened only to test that the asset exists, and it is closed at once.
        if (inputStream != null) {
            isExist = true;
            MBIO.safeClose(inputStream);
        }
        return isExist;
    }

    public void checkLocalExist(Context context, String config_path, final FendaRenCreatedResultInfo info, boolean isAbroadDefaultConfig) {
        //判断子类继承的父类的文件是否存在于assertMgr中
        if(!isAssetFileExists(context, isAbroadDefaultConfig)) {
            // An absent asset returns without touching info, so the caller still sees whatever
            // code it passed in, such as 0.
            return;
        }
        //判断子类继承的父类的文件是否存在于sd卡这个路径(config_path)下
        boolean isLocalExist = isLocalCfgExists(config_path);
        if (!isLocalExist) {
            MBLogUtil.e("the file " + mFileName + " is not in sd card, then copy it");
            //将assets下面的子类继承的父类的文件复制到第sd卡下面
            boolean flag = false;
            int tryCount = 0;
            // Example: if every copy fails, tryCount goes 1, 2, 3 and the loop stops after three
            // attempts and three sleeps. If the second attempt succeeds, tryCount stays 1 and no
            // error is recorded.
            do {
                flag = copyFromAsset(context, config_path, info, isAbroadDefaultConfig);
                if (!flag) {
                    tryCount++;
                    try {
                        MBLogUtil.e("failed to copyFromAsset, file:" + mFileName + " waiting to retry copy");
                        // An interrupt during the pause is only printed, and the next attempt
                        // still runs.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    MBLogUtil.i("success to copyFromAsset, file:" + mFileName);
                    // The check matches ".zip" anywhere in the name. The old default folder is
                    // removed before unpacking, so files left from an earlier archive do not
                    // survive.
                    if (mFileName.contains(".zip")) {
                        //先删除sd卡这个路径(config_path)下旧的解压目录default，然后再解压。
                        MBFileUtil.deleteDir(config_path + "fendaren_config_res_files/default");
                        //解压已从assetMgr里面拷贝到sd卡上的zip文件
                        ZipUtils.unzip(config_path + mFileName, config_path + "fendaren_config_res_files/");
                    }
                }
            } while (!flag && tryCount < 3);
            // This is reached only after three failed attempts. The text is appended, so a message
            // of "success" becomes "success tryCount:3,copyFromAsset failed".
            if (tryCount >= 3) {
                info.code = -12;
                info.message = info.message + " tryCount:" + tryCount + ",copyFromAsset failed";
            }
        } else {
            MBLogUtil.i("the file " + mFileName + " is already in sd card, then check md5");
            //判断是否要使用md5值将sd卡上的文件和assertMgr中的文件做比较
            if (mCheckWithMD5) {
                // The asset folder used for hashing follows the same flag that is passed to the
                // asset copy and lookup.
                String resource_path = "fendaren/";
                if (isAbroadDefaultConfig) {
                    resource_path = "fendaren_reserved/";
                }
                //计算assets目录下面的文件地md5值。
                final String assetFileMD5 = MBMD5Util.getMD5ForAssertFile(context, resource_path + mFileName);
                //计算卡上面的文件的md5值
                final String oldFileMD5 = MBMD5Util.getMD5ForSdkFile(config_path, mFileName);
                // A differing hash means the bundled asset changed or the local copy was altered,
                // and either case triggers a recopy.
                boolean isSame = assetFileMD5.equals(oldFileMD5);
                MBLogUtil.i("assetMD5:" + assetFileMD5 + ",oldMD5:" + oldFileMD5 + ",isSame:" + isSame);
                //比较assertMgr下面的文件和sd卡上之前放的文件是否一样，这些动作是为了先看看sd卡的文件是否都是正确的。
                if (!isSame) {
                    MBLogUtil.i("they are different, then copy it");
                    boolean flag = false;
                    int tryCount = 0;
                    do {
                        flag = copyFromAsset(context, config_path, info, isAbroadDefaultConfig);
                        if (!flag) {
                            tryCount++;
                            try {
                                MBLogUtil.e("failed to copyFromAsset, file:" + mFileName + " waiting to retry copy");
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        } else {
                            MBLogUtil.i("success to copyFromAsset, file:" + mFileName);
                            if (mFileName.contains(".zip")) {
                                MBFileUtil.deleteDir(config_path + "fendaren_config_res_files/default");
                                ZipUtils.unzip(config_path + mFileName, config_path + "fendaren_config_res_files/");
                            }
                        }
                    } while (!flag && tryCount < 3);
                    // This logs the local hash whether or not the recopy succeeded.
                    MBLogUtil.i("after copy, sdk file md5:" + MBMD5Util.getMD5ForSdkFile(config_path, mFileName));
                    if (tryCount >= 3) {
                        // Code -11 marks a failed recopy of a differing file, as distinct from -12
                        // for a failed first copy.
                        info.code = -11;
                        info.message = info.message + " tryCount:" + tryCount + ",copyFromAsset failed";
                    }
                } else {
                    MBLogUtil.i("they are same, then skip it");
                }
            }
        }
    }
}
