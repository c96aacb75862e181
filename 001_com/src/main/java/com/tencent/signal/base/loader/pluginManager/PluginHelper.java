/*
 * Copies a plugin APK from a custom file path or from ResManager into the app's files directory,
 * extracts its native libraries for the device ABI, and builds a BaseImplLoader on the result.
 * init stores the application context and listener, then runs start on a new thread. start calls
 * preparePlugin, retrying while it fails. Each attempt opens the source, hashes it against the
 * installed copy, rewrites and unpacks only when the SHA-256 digests differ, and then creates the
 * loader. The final outcome goes to the listener, and getLoader returns the loader from the latest
 * attempt.
 */
package com.tencent.signal.base.loader.pluginManager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.signal.base.adapter.Log;
import com.tencent.signal.base.loader.pluginLoader.BaseImplLoader;
import com.tencent.taes.cloudres.resmgr.ResManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginHelper {
    private static final String                   TAG                  = "PluginHelper";
    private              String                   mAbi;
    private              BaseImplLoader mLoader              = null;
    /**
     * Only init's log message reads this; the install location uses PLUGIN_APK_LOADER_PATH under
     * the work context's files directory.
     */
    private              String                   PLUGIN_APK_PATH      = "flavor/res/";
    private              String                   PLUGIN_APK_LOADER_PATH = "flavor/res/loader/";   // 拷贝到data目录 相关固定目录
    private              Context                  mContext             = null;
    private              Context                  mWorkContext         = null;
    /**
     * Volatile because start runs on the thread created by init; once it is true, a later start on
     * this instance logs and returns without preparing.
     */
    private              volatile boolean         mStarted             = false;
    private              onFinishListener         mFinishListener      = null;
    /**
     * Number of retries after the first preparePlugin attempt; with 5, start makes up to six
     * attempts.
     */
    private              int                      mTryCount            = 5;
    private              String                   mCustomPluginApkPath;
    /**
     * Set by initAbi to a per-ABI directory under plugin_libs, or null if that directory cannot be
     * created; it is the extraction target and is passed to BaseImplLoader.
     */
    private              String                   mLibrarySearchPath;

    private static final String PLUGIN_APK_R8_FILE = "signal-plugin.apk";

    /**
     * copy数据到安装目录
     *
     * @param inputStream 输入流
     * @return 返回拷贝后文件的大小
     */
    private long copyStream(InputStream inputStream) {
        long l = System.currentTimeMillis();

        if (inputStream == null) {
            return 0;
        }

        OutputStream output = null;

        try {
            // Overwrites the installed APK in place, so the caller must make it writable first,
            // because each successful copy leaves it read-only.
            String filePath = getInstallPath();
            File output_file = new File(filePath);
            output = new FileOutputStream(output_file);
            byte[] buf = new byte[3 * 1024];
            int len;
            long count = 0;
            // Copies in 3 KB chunks and returns the byte count, so an empty source and an
            // IOException both give 0, which preparePlugin treats as failure.
            while ((len = inputStream.read(buf)) > 0) {
                output.write(buf, 0, len);
                count += len;
            }
            output.flush();
            return count;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "copyStream error : " + e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long timeConsume = System.currentTimeMillis() - l;
        Log.e(TAG, "caculete copyStream time consume : " + timeConsume);

        // Reached only after an IOException, so that failure returns 0 just like a null stream.
        return 0;
    }

    /**
     * Writes every entry under lib/<mAbi>/ that ends in .so into mLibrarySearchPath as a flat file
     * named after the entry. For example, with ABI arm64-v8a, lib/arm64-v8a/libfoo.so becomes
     * libfoo.so in that directory, and entries for other ABIs are skipped. Existing files are
     * overwritten. A failure on one library is logged and the loop moves on to the next entry.
     */
    private void extractSoFromApk(Context context, String apkPath) {
        Log.d(TAG, "extractSoFromApk: " + apkPath);
        File apkFile = new File(apkPath);
        if (!apkFile.exists() || !apkFile.canRead()) {
            Log.e(TAG, "APK file does not exist or is not readable: " + apkPath);
            return;
        }

        // Depends on initAbi having already set mLibrarySearchPath for this attempt.
        File libDir = new File(mLibrarySearchPath);
        if (!libDir.exists()) {
            Log.e(TAG, "Directory does not exist: " + libDir.getAbsolutePath());
            return;
        }

        try (ZipFile zipFile = new ZipFile(apkPath)) {
            String abiPath = "lib/" + mAbi + "/";
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.startsWith(abiPath) && name.endsWith(".so")) {
                    String nameWithExt = name.substring(name.lastIndexOf('/') + 1);
                    File extractedLibFile = new File(libDir, nameWithExt);
                    try (InputStream is = zipFile.getInputStream(entry); FileOutputStream fos = new FileOutputStream(extractedLibFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, length);
                        }
                        Log.d(TAG, "SO unzip to: " + extractedLibFile.getAbsolutePath());
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to unzip SO file: " + nameWithExt + ",error:" + e.getMessage());
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to open or read APK: " + apkPath + ",error:" + e.getMessage());
        }
    }

    /**
     * 获取安装目录
     */
    private String getInstallPath(){
        // Needs mWorkContext, which start sets. Both the hash check and the copy resolve the
        // installed APK through this same path.
        File installDir = new File(mWorkContext.getFilesDir(), PLUGIN_APK_LOADER_PATH);
        if (!installDir.exists()) {
            installDir.mkdirs();
            Log.e(TAG, "preparePlugin: mkdir path:" + installDir.getAbsolutePath());
        }
        File installFile = new File(installDir, PLUGIN_APK_R8_FILE);
        String path = installFile.getAbsolutePath();

        Log.e(TAG, "getInstallPath path:" + path);

        return path;
    }

    /**
     * 获取插件流
     */
    private InputStream getPluginApkInputStream() throws FileNotFoundException {
        InputStream inputStream;
        // A non-empty custom path takes precedence; if that file is missing the method returns
        // null without falling back to ResManager.
        if (!TextUtils.isEmpty(mCustomPluginApkPath)) {
            Log.e(TAG, "getPluginApkInputStream: mCustomPluginApkPath:" + mCustomPluginApkPath);
            File customPluginApkFile = new File(mCustomPluginApkPath);
            if (!customPluginApkFile.exists()){
                Log.e(TAG, "getPluginApkInputStream: customPluginApkFile not exists");
                return null;
            }
            inputStream = new FileInputStream(customPluginApkFile);
        } else {
            // Each call opens a fresh stream, which preparePlugin relies on to read the source a
            // second time after hashing it.
            inputStream = ResManager.getInstance().readFileStream(PLUGIN_APK_R8_FILE);

        }

        return inputStream;
    }

    /**
     * 初始化prebuild库目录
     */
    private void initAbi(Context context) {
        // Only the device's most preferred ABI is used, so libraries for secondary ABIs are never
        // extracted.
        String systemAbi = Build.SUPPORTED_ABIS[0];
        mAbi = systemAbi;
        Log.d(TAG, "abi=" + systemAbi);

        File dir = context.getDir("plugin_libs", Context.MODE_PRIVATE);
        File librarySearchPathFilePath = new File(dir, systemAbi);
        mLibrarySearchPath = librarySearchPathFilePath.getAbsolutePath();

        // If the directory cannot be created, mLibrarySearchPath becomes null and that null is
        // handed to the loader and the extractor.
        if (!librarySearchPathFilePath.exists()) {
            if (!librarySearchPathFilePath.mkdirs()) {
                mLibrarySearchPath = null;
                Log.e(TAG, "Failed to create directory: " + librarySearchPathFilePath.getAbsolutePath());
            }
        }
    }

    /**
     * 判断是否需要拷贝插件
     */
    private boolean isShouldCopyData(InputStream inputStream) {
        Log.e(TAG, "isShouldCopyData");
        if (inputStream == null) {
            return false;
        }

        String installPath = getInstallPath();
        File installFile = new File(installPath);
        // On first install there is nothing to compare, so the copy happens without hashing.
        if (!new File(installPath).exists()) {
            Log.e(TAG, "isShouldCopyData true, installFile not exists");
            return true;
        }
        BufferedInputStream bufferedInstallFileInputStream = null;
        try {
            long l = System.currentTimeMillis();

            bufferedInstallFileInputStream = new BufferedInputStream(new FileInputStream(installFile));

            // 分别计算 SHA-256
            String installFileMd5 = ShaUtil.getSha256(bufferedInstallFileInputStream);
            // Hashing reads inputStream to its end, so the stream cannot be reused for the copy;
            // preparePlugin closes it and reopens the source when this returns true.
            String inputStreamMd5 = ShaUtil.getSha256(new BufferedInputStream(inputStream));
            Log.e(TAG, "isShouldCopyData installFileMd5 : " + installFileMd5);
            Log.e(TAG, "isShouldCopyData inputStreamMd5 : " + inputStreamMd5);
            long timeConsume = System.currentTimeMillis() - l;
            Log.e(TAG, "isShouldCopyData caculete md5 time consume : " + timeConsume);

            // A copy is needed only when the two hex digests differ; on any exception the method
            // returns false and the existing installed file is kept.
            boolean ret = !TextUtils.equals(installFileMd5, inputStreamMd5);
            Log.e(TAG, "isShouldCopyData ret : " + ret);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "isShouldCopyData error : " + e);
        } finally {
            if (bufferedInstallFileInputStream != null) {
                try {
                    bufferedInstallFileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Returns false when the source cannot be opened, when the copy writes nothing, or when the
     * loader has no class loader. When the hashes match, the installed APK and previously
     * extracted libraries are reused, but the loader is still rebuilt.
     */
    private boolean preparePlugin() {
        boolean result;
        InputStream inputStream = null;
        try {
            inputStream = getPluginApkInputStream();
            if (inputStream == null) {
                Log.e(TAG, "cloudres is null");
                return false;
            }

            initAbi(mWorkContext);
            String filePath = getInstallPath();
            boolean isShouldCopyData = isShouldCopyData(inputStream);
            if (isShouldCopyData) {
                // The last copy left the installed file read-only, so it must be made writable
                // before FileOutputStream opens it.
                setWritOnly(filePath);
                inputStream.close();
                inputStream = getPluginApkInputStream();
                // Throwing lands in the catch below, so this attempt returns false and start can
                // retry.
                if (copyStream(inputStream) <= 0) {
                    throw new IOException("copyStream failed");
                }
                // Libraries are extracted only on this copy path, right after the APK is locked
                // read-only, so an unchanged APK keeps the libraries from an earlier run.
                setReadOnly(filePath);
                inputStream.close();
                //解压
                extractSoFromApk(mWorkContext, filePath);
            }

            // Runs on every attempt that gets this far, replacing mLoader even when no copy took
            // place.
            result = updateImpl(mWorkContext, new File(filePath));
        } catch (Exception e) {
            result = false;
            Log.e(TAG, "preparePlugin: error:" + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e(TAG, "preparePlugin: result:" + result);
        return result;
    }

    private void setReadOnly(String path) {
        File file = new File(path);
        if (!file.setReadOnly()) {
            Log.e(TAG, "setReadOnly false");
        }
    }

    /**
     * Only grants the owner write permission; a failure is just logged, and the following copy may
     * then fail to open the file.
     */
    private void setWritOnly(String path) {
        File file = new File(path);
        if (!file.setWritable(true)) {
            Log.e(TAG, "setWriteOnly false");
        }
    }

    private void start() {
        // start works from its own reference, so unInit clearing mContext does not affect
        // preparePlugin once it is running.
        mWorkContext = mContext;
        if (mWorkContext == null) {
            Log.e(TAG, "start error: content null error");
            return;
        }

        if (mStarted) {
            Log.e(TAG, "start error: already started");
            return;
        }

        mStarted = true;
        Log.e(TAG, "start: ");
        boolean ret;
        ret = preparePlugin();
        // With mTryCount at 5, the loop makes up to five retries 5 seconds apart, which is at most
        // six attempts and about 25 seconds of sleeping. An interrupt only cuts one sleep short.
        while (mTryCount-- > 0 && !ret) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ret = preparePlugin();
        }

        Log.e(TAG, "start: return=" + ret);

        // Read once into a local so that unInit nulling the field between the check and the call
        // cannot cause a NullPointerException.
        onFinishListener listener = mFinishListener;
        if (listener != null) {
            listener.onFinish(ret);
        }
    }

    private boolean updateImpl(Context context, File file) {
        // Success means the new loader exposes a non-null APK class loader; the loader is kept in
        // mLoader either way.
        mLoader = new BaseImplLoader(context, file, mLibrarySearchPath);
        Log.e(TAG, "updateImpl:mLoader=" + mLoader);
        return mLoader != null && mLoader.getApkClassLoader() != null;
    }

    public interface onFinishListener {
        void onFinish(boolean ret);
    }

    /**
     * Null until an attempt reaches updateImpl; after a failed attempt it may return a loader
     * whose class loader is null.
     */
    public BaseImplLoader getLoader() {
        return mLoader;
    }

    /**
     * Keeps the application context rather than the one passed in. The listener is invoked on the
     * new worker thread, not on the caller's thread. Because mStarted is never reset, calling init
     * again on the same instance does not prepare again and does not notify the new listener.
     */
    public void init(Context context, onFinishListener listener) {
        Log.d(TAG, "init:" + context);
        mContext = context.getApplicationContext();
        mFinishListener = listener;
        Log.e(TAG, "init pluginAssetDir:" + PLUGIN_APK_PATH + " pluginFileName：" + PLUGIN_APK_R8_FILE);
        new Thread(() -> start()).start();
    }

    /**
     * Takes effect only if set before the worker thread's attempts read it; it is read again on
     * every retry.
     */
    public void setCustomPluginApkPath(String customPluginApkPath) {
        mCustomPluginApkPath = customPluginApkPath;
    }

    /**
     * Clears the references that start reads but neither stops a running start nor resets
     * mStarted.
     */
    public void unInit() {
        mContext = null;
        mFinishListener = null;
    }
}
