/*
 * Wraps an outside resource-hub download callback so that, once a car logo download completes, the
 * result is passed on first and the wrapped callback is then cleared, with the logo key logged.
 * Instances are created and tracked by ThemeSettingModelImpl.downloadCarLogo.
 */
package setting.theme;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.service.reshub.ResHubDownloadCallback;

/**
 * 下载完成后自动清理回调的下载回调
 */
public class AutoCleanResHubDownloadCallback extends ResHubDownloadCallback {

    /** 车标 key，用于日志输出时区分是在下载哪个车标 */
    public final String logoKey;

    /**
     * 构造自动清理回调
     *
     * @param callback 原始的外部回调，用于接收下载的结果
     * @param logoKey 车标的 key，用于日志输出
     */
    public AutoCleanResHubDownloadCallback(IXResCallback callback, String logoKey) {
        super(callback);
        this.logoKey = logoKey;
    }

    /**
     * Because clearing runs in finally, the callback is cleared and the log written even if the
     * forwarded completion throws; that exception still propagates afterward.
     */
    @Override
    public void onComplete(boolean isSuccess, IXRes ixRes, IXResLoadError error) {
        try {
            super.onComplete(isSuccess, ixRes, error);
        } finally {
            //完成后自动清理回调
            clearCallback();
            TLog.d("AutoCleanResHubDownloadCallback", "车标[" + logoKey + "]下载完成，已自动清理回调");
        }
    }
}
