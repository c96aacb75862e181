/*
 * Lets a debug build run a native map library placed in the app's external files directory.
 * enableDebugMode makes sure a private library directory exists and registers it with
 * DynamicSoManager. It then syncs the external copy into that directory by comparing digests, and
 * deletes the private copy when no external one exists. If a library then exists at the private
 * path it is loaded and true is returned; every other path, including any exception, returns
 * false.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * 有关 So 的调试 Helper 类
 */
public class DebugSoHelper {

    private static final String TAG = "TXDebugHelper";

    /**
     * 调试环境下，txmapsdk.so替换策略：
     * 1、txmapsdk.so从 {@link Context#getExternalFilesDir(String)} 路径下获取 txmapsdk.so 库        = src_so
     * 2、so 的拷贝路径为：{@link Context#getFilesDir()} + /txmapsdk_so/                            = dst_so
     * 比较 src_so 与 dst_so 的文件摘要，不一致时用 src_so 覆盖 dst_so
     *
     * @param context 上下文
     * @return 是否加载了调试用的 so
     */
    public static boolean enableDebugMode(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // The internal files directory is where the library is loaded from; the external
            // directory is only the source of the copy.
            String dst_dynamic_so_dir_path = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/txmapsdk_so/";
            // getExternalFilesDir can return null when external storage is unavailable; the
            // resulting exception is caught below and the method returns false.
            String src_dynamic_so_dir_path = context.getApplicationContext().getExternalFilesDir("").getAbsolutePath();

            File dst_dynamic_so_dir = new File(dst_dynamic_so_dir_path);
            if (!dst_dynamic_so_dir.exists()) {
                FileUtil2.ensureParentDirectory(dst_dynamic_so_dir_path, false);
            }

            if (dst_dynamic_so_dir.exists()) {

                Log.w(TAG, "enableDebugMode initDynamicSoConfig path=" + dst_dynamic_so_dir_path);
                // The filter passes every file name.
                DynamicSoManager.getInstance().init(context.getApplicationContext(), dst_dynamic_so_dir_path, new DynamicSoManager.SoFileFilter() {
                    @Override
                    public boolean accept(String filename) {
                        return true;
                    }
                });
                // The destination is built from the manager's path after init, not from the
                // directory string above.
                String dst_dynamic_so_path = DynamicSoManager.getInstance().getSoPath() + "/libtxmapsdk.so";
                String src_dynamic_so_path = src_dynamic_so_dir_path + "/libtxmapsdk.so";

                File dst_dynamic_so_files = new File(dst_dynamic_so_path);
                File src_dynamic_so_files = new File(src_dynamic_so_path);
                // With no external source the private copy is deleted, so the existence check
                // below fails and nothing is loaded.
                if (!src_dynamic_so_files.exists()) {
                    Log.w(TAG, "local src_dynamic_so files is not exit " + src_dynamic_so_files);
                    Log.w(TAG, "need clear so path " + dst_dynamic_so_path);
                    FileUtil2.deleteFile(dst_dynamic_so_files);
                } else {
                    String dst_md5 = HashUtils.digestFileHex(dst_dynamic_so_files);
                    String src_md5 = HashUtils.digestFileHex(src_dynamic_so_files);
                    // A null source digest always leads to a copy; matching digests skip the copy.
                    if (src_md5 != null && src_md5.equals(dst_md5)) {
                        Log.w(TAG, dst_dynamic_so_path + " has existed");
                    } else {
                        Log.w(TAG, "copy " + src_dynamic_so_path + " to " + dst_dynamic_so_path);
                        FileUtil2.copyFile(src_dynamic_so_path, dst_dynamic_so_path);
                    }
                }
                Log.w(TAG, "enableDebugMode dynamic_so_path:" + dst_dynamic_so_path);
                // The load happens only if a file exists at the destination after the sync.
                if (FileUtil2.fileExists(dst_dynamic_so_path)) {
                    File testSo = new File(dst_dynamic_so_path);
                    Log.e(TAG, "enableDebugMode load txmapsdk.so warning! warning! warning! txmapsdk.so is test path: " + dst_dynamic_so_path);
                    DynamicSoManager.getInstance().loadSo(testSo);
                    return true;
                } else {
                    Log.e(TAG, dst_dynamic_so_path + " is not exist");
                }
            } else {
                Log.w(TAG, "enableDebugMode initDynamicSoConfig path is not exist:" + dst_dynamic_so_dir_path);
            }
        } catch (Exception e) {
            Log.w(TAG, "enableDebugMode initDynamicSoConfig failed");
        }
        return false;
    }
}
