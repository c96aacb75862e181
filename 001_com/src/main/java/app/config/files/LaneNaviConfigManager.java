/*
 * Keeps two channel-specific lane-navigation config files in an external data/vps directory in
 * step with the copies bundled in assets. isConfigUpToDate compares only ars_config.prototxt
 * against its local copy through AppUtils2.isFileMd5Matched. replaceVpsFileAsync runs on a pool
 * thread: under a static lock it opens both assets just to confirm they exist, then copies
 * ars_config.prototxt into the directory and calibration_zj.prototxt into its calibrations
 * subdirectory. The callback gets the success text only when both copies return true; a missing
 * asset, a failed copy or an exception each yield a failure text.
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
 * 车道线导航资源管理类
 *
 */
public class LaneNaviConfigManager {

    /**
     * Shared by all instances; held only while the two assets are opened, not during the copies.
     */
    public static final Object lock = new Object();

    public String targetDir;

    public interface LaneConfigCallback {
        /**
         * Only a message is passed, so callers can tell outcomes apart only by its text.
         */
        void onResult(String msg);
    }

    public static final class LaneConfigHolder {
        public static LaneNaviConfigManager INSTANCE = new LaneNaviConfigManager();
    }

    public LaneNaviConfigManager() {
        // The trailing slash lets file names and the calibrations subpath be appended directly.
        targetDir = ContextHolder.getContext().getExternalFilesDir(null).getAbsolutePath() + "/data/vps/";

        TLog.d("LaneNaviConfigFileManager", "LaneNaviConfigFileManager" + " targetPath: " + targetDir);
    }

    public static LaneNaviConfigManager getInstance() {
        return LaneConfigHolder.INSTANCE;
    }

    /**
     * 是否为最新的车道线标定文件
     *
     * @return true：匹配，false：不匹配
     */
    public boolean isConfigUpToDate() {
        // For channel "abc" the asset checked is "abc/cfg/ars_config.prototxt";
        // calibration_zj.prototxt takes no part in this check.
        String assetsArsCfgName = ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo()
                .getChannel() + "/cfg/ars_config.prototxt";
        return isConfigMatching(assetsArsCfgName);
    }

    /**
     * 车道线配置文件是否匹配
     *
     * @param assertFileName assets目录下车道线配置文件
     * @return true：匹配，false：不匹配
     */
    public boolean isConfigMatching(String assertFileName) {
        // The asset name is used as given, while the local file is fixed to ars_config.prototxt
        // under targetDir, so any asset name passed in is compared with that one file.
        File targetFile = new File(targetDir + "ars_config.prototxt");
        return AppUtils2.isFileMd5Matched(assertFileName, targetFile);
    }

    /**
     * 异步替换vps文件
     *
     * @param callback 回调
     */
    public void replaceVpsFileAsync(LaneConfigCallback callback) {
        // Runs on the pool thread, so the callback is invoked off the calling thread.
        ThreadPool.execute(() -> {
            replaceVpsFile(callback);
        });
    }

    /**
     * 拷贝车道线模块vps文件
     */
    private void replaceVpsFile(LaneConfigCallback callback) {
        try {
            String channel = ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo()
                    .getChannel();
            String assetsArsCfgName = channel + "/cfg/ars_config.prototxt";
            String assetsZjCfgName = channel + "/cfg/calibration_zj.prototxt";
            // Both streams must open; if either asset is missing, the IOException reports the
            // not-found text and returns before any copy.
            synchronized (lock) {
                try (InputStream inputStream = AppUtils2.getAppContext().getAssets().open(assetsArsCfgName);
                     InputStream inputStream2 = AppUtils2.getAppContext().getAssets().open(assetsZjCfgName);
                ) {
                    // 仅校验assets中标定文件是否存在
                } catch (IOException exception) {
                    exception.printStackTrace();
                    if (callback != null) {
                        callback.onResult("未找到标定文件");
                    }
                    return;
                }
            }


            boolean bArs = FileUtil.copyFileFromAssets(AppUtils2.getAppContext().getAssets(),
                    new File(assetsArsCfgName).getPath(),
                    new File(targetDir + "ars_config.prototxt").getAbsolutePath());
            // Runs even when the first copy failed, so one file may be updated while the other is
            // not; both results are checked together below.
            boolean bZj = FileUtil.copyFileFromAssets(AppUtils2.getAppContext().getAssets(),
                    new File(assetsZjCfgName).getPath(),
                    new File(targetDir + "calibrations/calibration_zj.prototxt").getAbsolutePath());

            if (bArs && bZj) {
                TLog.d("LaneNaviConfigFileManager", "replaceVpsFileForLaneNavi The vps file has been replaced");
                if (callback != null) {
                    callback.onResult("替换vps文件成功");
                }
            } else {
                if (callback != null) {
                    callback.onResult("替换vps文件失败");
                }
            }

        } catch (IOException e) {
            // This branch logs the error and reports the failure through the callback.
            e.printStackTrace();
            TLog.e("LaneNaviConfigFileManager", "replaceVpsFileForLaneNavi IOException:" + e.toString());
            if (callback != null) {
                callback.onResult("替换vps文件异常");
            }
        } catch (Exception exception) {
            // A runtime failure, such as one from the channel lookup, reports the same text as the
            // IO case.
            exception.printStackTrace();
            if (callback != null) {
                callback.onResult("替换vps文件异常");
            }
        }
    }
}
