/*
 * Copies a channel-specific calibration file, drconfig.dat, from the app's assets into a cache
 * directory under external app storage, and reports the outcome to an optional callback.
 * getInstance returns the one instance that is built when the holder class is first touched, and
 * the constructor fixes the destination directory at that point. replaceDrConfigAsync moves the
 * work onto a pool thread. There the asset is first opened under a static lock only to prove it
 * exists, and then copied outside that lock. Each outcome, including an exception, ends in a
 * callback with 0 for success or -1 and a message.
 */
package app.config.files;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;

import app.util.AppUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * dr标定文件管理类
 *
 */
public class DrConfigManager {

    /**
     * Static, so every instance and thread share it; it is held only around the existence check,
     * not around the copy.
     */
    public static final Object lock = new Object();

    public String targetDir;

    /**
     * retCode is 0 after a successful copy and -1 for each failure; msg tells the failure kinds
     * apart.
     */
    public interface DrConfigCallback {
        void onResult(int retCode, String msg);
    }

    public static final class DrConfigHolder {
        public static DrConfigManager INSTANCE = new DrConfigManager();
    }

    public DrConfigManager() {
        // Ends with a slash so file names can be appended directly, as in targetDir +
        // "drconfig.dat".
        targetDir = ContextHolder.getContext().getExternalFilesDir(null).getAbsolutePath() + "/cache/loc_config/";

        TLog.d("MBDrConfigFileManager", "MBDrConfigFileManager" + " targetPath: " + targetDir);
    }

    public static DrConfigManager getInstance() {
        return DrConfigHolder.INSTANCE;
    }


    /**
     * 异步替换dr文件
     *
     * @param callback 回调
     */
    public void replaceDrConfigAsync(DrConfigCallback callback) {
        // The callback is invoked on the pool thread, not on the caller's thread.
        ThreadPool.execute(() -> {
            replaceDrConfig(callback);
        });
    }

    /**
     * 拷贝dr标定文件
     */
    private void replaceDrConfig(DrConfigCallback callback) {
        try {
            // The asset path is the channel name plus a fixed suffix, so channel "abc" gives
            // "abc/cfg/drconfig.dat"; a failure anywhere in this lookup chain falls to the outer
            // catch.
            String assetsArsCfgName = ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo()
                    .getChannel() + "/cfg/drconfig.dat";

            synchronized (lock) {
                // Opening and at once closing the stream only tests that the asset exists; a
                // missing asset throws IOException, reports -1 and returns before any copy.
                try (InputStream inputStream = AppUtils2.getAppContext().getAssets().open(assetsArsCfgName);
                ) {
                    // 仅校验assets中标定文件是否存在
                } catch (IOException exception) {
                    exception.printStackTrace();
                    if (callback != null) {
                        callback.onResult(-1, "未找到标定文件");
                    }
                    return;
                }
            }

            boolean bArs = FileUtil.copyFileFromAssets(AppUtils2.getAppContext().getAssets(),
                    new File(assetsArsCfgName).getPath(),
                    new File(targetDir + "drconfig.dat").getAbsolutePath());

            if (bArs) {
                TLog.d("MBDrConfigFileManager", "replaceDrConfigFile The vps file has been replaced");
                if (callback != null) {
                    callback.onResult(0, "替换标定文件成功");
                }
            } else {
                if (callback != null) {
                    callback.onResult(-1, "替换标定文件失败");
                }
            }

        } catch (IOException exception) {
            // Logged, then reported to the callback as a failure.
            exception.printStackTrace();
            TLog.e("MBDrConfigFileManager", "replaceDrConfigFile IOException:" + exception.toString());
            if (callback != null) {
                callback.onResult(-1, "替换标定文件失败");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (callback != null) {
                callback.onResult(-1, "替换标定文件异常");
            }
        }
    }
}
