/*
 * Sends flash file recognition requests with this client's credentials and a server-corrected
 * timestamp, and passes failures to a listener on the UI thread. Construction starts one server
 * time query, and its callback stores the offset in timeDiff and shares it with TimeSyncManager.
 * recognize adds that offset to the local seconds. RecognizeTask reports back through onResult,
 * which this class implements as the error path.
 */
package app.asr;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import app.asr2.RecognizeCallback;
import app.asr2.RecognizeTask;
import app.asr2.TimeCallback;
import app.asr2.TimeRequest;
import app.asr2.TimeSyncManager;
import app.text.StringUtils2;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams;
import com.tencent.tai.pal.util.ThreadUtils;

import log.Logger2;

public class FileRecognizeClient extends CredentialConfig implements RecognizeCallback {
    public FileRecognizeListener listener;
    public StringUtils2 requestHelper = new StringUtils2();
    public Map<String, String> params = new HashMap<>();
    public Map<String, Timer> timers = new HashMap<>();
    /**
     * Offset in seconds between server and local clock; -1 means no server time has arrived yet.
     */
    public long timeDiff = -1L;
    public final static String TAG = "b";

    @Override
    public void onResult(final String requestId, final Exception e) {
        if (listener != null) {
            if (isMainThread()) {
                listener.onError(FileRecognizeClient.this, requestId, e);
            } else {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(FileRecognizeClient.this, requestId, e);
                    }
                }, 0);
            }
        }
    }

    /**
     * 初始化获取服务器时间
     */
    public final void initTimeDiff() {
        //只初始化一次
        if (timeDiff != -1L) return;

        TimeRequest req = new TimeRequest();
        req.start();
        req.setCallback(new TimeCallback() {
            @Override
            public void onTime(long time) {
                // A server time of 0 is treated as no answer and gives an offset of 0. Example:
                // server 1000 s and local 990 s give timeDiff 10.
                if (time != 0L) {
                    timeDiff = time - System.currentTimeMillis() / 1000L;
                    Logger2.d(TAG, "onServiceTime: diffTime=" + timeDiff);
                } else {
                    timeDiff = 0L;
                }
                TimeSyncManager.getInstance().setTimeDiff(timeDiff);
            }
        });
    }

    /**
     * 新建录音识别客户端
     *
     * @param appId     项目
     * @param secretId  密钥ID
     * @param secretKey 密钥Key
     */
    public FileRecognizeClient(String appId, String secretId, String secretKey, String extra) {
        super(appId, secretId, secretKey, extra);
        initTimeDiff();
    }

    /**
     * 文件识别
     */
    public long recognize(FlashRecognizeParams params) throws Exception {
        // The token slot is filled from extra, which may be null.
        params.setSecretId(this.getSecretId());
        params.setSecretKey(this.getSecretKey());
        params.setToken(this.getExtra());
        long requestId = -1L;
        try {
            try {
                Logger2.d(TAG, "recognize: diffTime=" + timeDiff + ",System.currentTimeMillis() / 1000L=" + System.currentTimeMillis() / 1000L);
                // Example: local 990 s with timeDiff 10 gives a timestamp of 1000. Before the time
                // callback has run, timeDiff is still -1, so the timestamp is one second behind
                // local time.
                long delta = System.currentTimeMillis() / 1000L + timeDiff;
                params.setTimestamp(delta);
                RecognizeTask task = new RecognizeTask(params, this, this.getAppId(), this.getSecretKey());
                Logger2.d(TAG, "recognize: Timestamp=" + params.getTimestamp());
                // The value returned to the caller comes from the task's getExpireTime and is read
                // before execute starts the task.
                requestId = task.getExpireTime();
                task.execute();
                return requestId;
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable e) {
            // Any failure is swallowed; the id obtained so far is returned
            return requestId;
        }
    }

    /**
     * 设置录音识别监听器
     *
     * @param listener 录音识别监听器
     */
    public void setListener(FileRecognizeListener listener) {
        this.listener = listener;
    }

    public FileRecognizeListener getListener() {
        return listener;
    }

    /**
     * Returns the live map held by this client, not a copy.
     */
    public Map<String, String> getRecognizeParams() {
        return params;
    }
}
