/*
 * Copies the app's log directory onto a removable USB volume through one shared instance. Callers
 * register a UsbChangeListener, which also registers the attach/detach receiver, locate a
 * destination with findUsbLogRoot, and call startExportLog. That queues exportLogs on a worker
 * pool, where LogCopier counts the files, copies them recursively into a timestamped folder and
 * reports through ExportProgressListener, ending with complete, cancel or error. Two atomic flags
 * are shared across the caller thread, the receiver and the worker: cancelled is set by
 * cancelExport, device detach and release and cleared at each start, and exporting is true while
 * the worker runs.
 */
package com.tencent.navibiz.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.navicommon.log.TLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.display.ExecutorUtil;
import app.navi.adapter.NaviInitializer;
import app.util.AppUtils2;

public class UsbDiskLogExportManager {

    /**
     * Set by the worker only once it starts running, so isExporting can still read false just
     * after startExportLog returns.
     */
    public final AtomicBoolean exporting = new AtomicBoolean(false);
    /**
     * Checked between entries and before each directory; a file copy already in progress runs to
     * its end.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    //usbReceiver是否已经被注册
    public boolean receiverRegistered = false;


    public UsbChangeListener usbListener;
    /**
     * The notify methods read this once into a local, so clearing it in release between the check
     * and the call cannot cause a null dereference.
     */
    public ExportProgressListener exportListener;

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, and class
     * initialization makes that lazy and thread-safe.
     */
    public static UsbDiskLogExportManager getInstance() {
        return UsbDiskLogExportManager.InstanceHolder.getInstance();
    }

    /**
     * android11.0以上才有管理权限，以下默认有权限
     */
    public static boolean hasStoragePermission() {
        // Below API 30 this returns true without checking; from API 30 it requires
        // MANAGE_EXTERNAL_STORAGE.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R
                || ContextCompat.checkSelfPermission(AppUtils2.getAppContext(), "android.permission.MANAGE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The new-task flag is needed because the activity is started from the application context.
     * Any exception, such as no activity handling the action, is logged and returns false.
     */
    public static boolean openAllFilesAccessSettings() {
        try {
            Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils2.getAppContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            TLog.e("UsbDiskLogExportManager","open ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION error",e);
            return false;
        }
    }

    /**
     * The worker stops at its next cancel check. exporting is forced false even if the worker is
     * still copying, and because the listeners are cleared, that run's final callback goes
     * nowhere.
     */
    public void release() {
        unregisterUsbReceiver();
        this.usbListener = null;
        this.exportListener = null;

        cancelled.set(true);
        exporting.set(false);

    }

    /**
     * The receiver is registered at most once, however many listeners are set; only the latest
     * listener is kept.
     */
    public void registerUsbChangeListener(UsbChangeListener listener) {
        registerUsbReceiver();
        this.usbListener = listener;
    }

    /**
     * Only raises the flag; the worker reports onCancel once the copy loop returns.
     */
    public void cancelExport() {
        cancelled.set(true);
    }

    public boolean isExporting() {
        return exporting.get();
    }

    /**
     * Only removable, mounted volumes are considered, and the mount directory is read from
     * StorageVolume's private mPath field by reflection. If reflection fails, the error is logged
     * and that volume is skipped. The first volume holding an existing "WeCarNaviLog" directory
     * wins, for example "<mount>/WeCarNaviLog"; if none does, null is returned.
     */
    public String findUsbLogRoot() {
        Context context = AppUtils2.getAppContext();
        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = mStorageManager.getStorageVolumes();

        for (StorageVolume storageVolume : storageVolumes) {
            String logPath = null;
            TLog.i("UsbDiskLogExportManager"," ID: " + storageVolume.getUuid() + " Description: " + storageVolume.getDescription(context) + " State: " + storageVolume.getState() + " IsPrimary: " + storageVolume.isPrimary() + " IsEmulated: " + storageVolume.isEmulated() + " IsRemovable: " + storageVolume.isRemovable());
            if (storageVolume.isRemovable() && Environment.MEDIA_MOUNTED.equals(storageVolume.getState())) {
                try {
                    Field mPathFiled = StorageVolume.class.getDeclaredField("mPath");
                    mPathFiled.setAccessible(true);
                    File mPathObj = (File) mPathFiled.get(storageVolume);
                    logPath = (mPathObj == null) ? null:mPathObj.getAbsolutePath();
                    TLog.i("UsbDiskLogExportManager"," reflect RealPath: " + logPath);
                } catch (Exception e) {
                    TLog.e("UsbDiskLogExportManager","getLogRootPath",e);
                }
                if (!TextUtils.isEmpty(logPath)) {
                    File destDir = new File(logPath,"WeCarNaviLog");
                    boolean isDirectory = destDir.isDirectory();
                    boolean exists = destDir.exists();
                    if(isDirectory && exists){
                        return destDir.getAbsolutePath();
                    }
                }
            }
        }
        TLog.i("UsbDiskLogExportManager","not check u disk");
        return null;
    }

    /**
     * Clearing cancelled before queuing means a cancel issued before this call has no effect on
     * the new export.
     */
    public void startExportLog(String dest) {
        TLog.i("UsbDiskLogExportManager", "startExportLog dest path:" + dest);
        cancelled.set(false);
        ExecutorUtil.executeOnWorkerPool(() -> exportLogs(dest));
    }

    /**
     * Runs on the worker and reads the source from NaviInitializer.getRootLogPath(). The result
     * depends only on cancelled after copying, so a detach after the last file still reports
     * onCancel. An IOException reports onError. The finally block clears exporting on every path,
     * and callbacks arrive on this worker thread.
     */
    private void exportLogs(String destPath) {
        exporting.set(true);

        File parentFile = new File(NaviInitializer.getRootLogPath());
        File destinationFile = new File(destPath, createLogFileName());

        try {
            LogCopier copy = new LogCopier();
            copy.exportDirectory(parentFile, destinationFile);

            if (!cancelled.get()) {
                notifyComplete();
            } else {
                notifyCancel();
            }
        } catch (IOException e) {
            TLog.e("UsbDiskLogExportManager", "startExportLog fail", e);
            notifyError();
        } finally {
            exporting.set(false);
        }
    }


    /**
     * The name has one-second resolution, built as "log_" plus year, month, day, hour, minute and
     * second joined by underscores, and formatted in the default locale.
     */
    public final String createLogFileName() {
        // 获取当前时间
        long currentTimeMillis = System.currentTimeMillis();

        // 创建一个 SimpleDateFormat 对象来格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());

        // 应用该格式化对象到当前时间并将其转换为字符串
        String formattedDateTime = sdf.format(currentTimeMillis);

        return "log_"+formattedDateTime;
    }

    /**
     * Runs on whichever thread calls it, the worker during an export.
     */
    public final void notifyProgress(String message, int copiedFiles, int totalFiles) {
        ExportProgressListener listener = exportListener;
        if (listener != null) {
            listener.onProgress(message, copiedFiles, totalFiles);
        }
    }

    public final void notifyCancel() {
        ExportProgressListener listener = exportListener;
        if (listener != null) {
            listener.onCancel();
        }
    }

    public final void notifyError() {
        ExportProgressListener listener = exportListener;
        if (listener != null) {
            listener.onError();
        }
    }

    public final void notifyComplete() {
        ExportProgressListener listener = exportListener;
        if (listener != null) {
            listener.onComplete();
        }
    }


    /**
     * Registered on the application context, so onReceive runs on the main thread while exports
     * run on the worker.
     */
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // Any attached USB device with a non-null extra triggers onDeviceAttached; storage
                // devices are not singled out.
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice != null) {
                        // 添加u盘,通知外部
                        TLog.d("UsbDiskLogExportManager", "pre readUDiskDevsList");
                        if (usbListener != null) {
                            usbListener.onDeviceAttached();
                        }
                    }
                    break;
                // Cancels unconditionally, even when no export is running; the next startExportLog
                // clears the flag again.
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    //设置取消标志位，使子线程中的导出正常停止
                    UsbDiskLogExportManager.this.cancelled.set(true);
                    if (usbListener != null) {
                        usbListener.onDeviceDetached();
                    }
                    break;
            }
        }
    };

    /**
     * The flag prevents registering the same receiver twice.
     */
    public final void registerUsbReceiver() {
        TLog.d("UsbDiskLogExportManager","registerUsbDiskReceiver mHasReceiver=" + receiverRegistered);
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            AppUtils2.getAppContext().registerReceiver(usbReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, hence the
     * guard.
     */
    public final void unregisterUsbReceiver() {
        TLog.d("UsbDiskLogExportManager","unRegisterUsbDiskReceiver mHasReceiver=" + receiverRegistered);
        if (receiverRegistered) {
            AppUtils2.getAppContext().unregisterReceiver(usbReceiver);
            receiverRegistered = false;
        }
    }

    public void setOnExportLogProgressListener(ExportProgressListener exportListener) {
        this.exportListener = exportListener;
    }

    public interface UsbChangeListener{
        void onDeviceAttached();
        void onDeviceDetached();
    }

    public interface ExportProgressListener {
        void onProgress(String message, int copiedFiles, int totalFiles);

        void onCancel();

        void onError();

        void onComplete();
    }


    public static final class InstanceHolder {

        public static final UsbDiskLogExportManager INSTANCE = new UsbDiskLogExportManager();

        public static UsbDiskLogExportManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * One instance per export. Its counters feed progress, and as an inner class it reads the
     * outer cancelled flag and notifyProgress.
     */
    public class LogCopier {
        public int totalFiles;
        public int copiedFiles;

        /**
         * A missing source is skipped without being counted, so copiedFiles can end below
         * totalFiles. The counter is incremented before copying, so progress 3 of 10 means the
         * third file has started. force(true) flushes data and metadata to the device before the
         * next file.
         */
        public final void copyFile(File source, File dest) throws IOException {
            if (!source.exists()) {
                TLog.e("UsbDiskLogExportManager","Source file does not exist");
                return;
            }
            if (!dest.exists()) {
                dest.createNewFile();
            }

            ++copiedFiles;

            try (FileInputStream inputStream = new FileInputStream(source);
                 FileOutputStream outputStream = new FileOutputStream(dest)) {
                FileChannel src = inputStream.getChannel();
                FileChannel dst = outputStream.getChannel();

                notifyProgress("导出到:"+dest.getAbsolutePath(), copiedFiles, totalFiles);

                if (dst != null && src != null) {
                    dst.transferFrom(src, 0, src.size());
                }
                if (dst != null) {
                    dst.force(true);
                }
            }
        }


        /**
         * A non-directory source, or a null listing, copies nothing and returns quietly, so
         * exportLogs still reports complete. Entries that are neither files nor directories are
         * skipped.
         */
        public final void copyDirectory(File src, File dest) throws IOException {
            if (UsbDiskLogExportManager.this.cancelled.get()) {
                TLog.i("UsbDiskLogExportManager","isCancel=true");
                return;
            }
            if (!src.isDirectory()) {
                TLog.e("UsbDiskLogExportManager","Source directory is not a directory");
                return;
            }

            if (!dest.exists()) {
                dest.mkdirs();
            }
            File[] files = src.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Checked before each entry so a removed mount point stops the walk instead of
                    // raising errors on every remaining file.
                    if (UsbDiskLogExportManager.this.cancelled.get()) {
                        //外部可能会移除u盘挂载点，导致文件创建错误等，直接中断
                        return;
                    }
                    if (f.isFile()) {
                        copyFile(f, new File(dest, f.getName()));
                    } else if (f.isDirectory()) {
                        copyDirectory(f, new File(dest, f.getName()));
                    }
                }
            }
        }

        /**
         * Uses the same file/directory split as copyDirectory so the total matches the copy walk:
         * a root with 2 files and a subfolder of 3 gives 5.
         */
        public final int countFiles(File f) {
            if (!f.isDirectory()) {
                TLog.e("UsbDiskLogExportManager","The provided file instance must be a folder!");
                return 0;
            }
            int count = 0;
            File[] files = f.listFiles();
            if (files != null) {
                for (File f1 : files) {
                    if (f1.isFile()) {
                        count++;
                    } else if (f1.isDirectory()) {
                        count += countFiles(f1);
                    }
                }
            }
            return count;
        }

        /**
         * Progress starts at 0 of the total so a listener can show the size of the export before
         * the first file is copied.
         */
        public void exportDirectory(File src, File dest) throws IOException {
            totalFiles = countFiles(src);
            notifyProgress("准备导出....", 0, totalFiles);

            copyDirectory(src, dest);
        }
    }
}
