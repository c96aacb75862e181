/*
 * Runs speech recognition through one AudioRecognizeTask at a time: startAudioRecognize cancels
 * any current task, builds an AudioRecorder over the request's PCM source and a new task, wires
 * the listeners and this client's taskCallback, and starts it. The task reports back through
 * taskCallback, which clears currentTask only if it is still the same task, so a late callback
 * from a replaced task leaves the new one alone. Request signatures come from
 * HmacCredentialProvider.
 */
package com.tencent.aai;

import android.content.Context;
import android.util.Base64;

import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.task.AudioRecognizeTask;
import com.tencent.aai.task.AudioRecorder;
import com.tencent.aai.task.TaskCallback;
import com.tencent.aai.task.config.ClientConfig;
import com.tencent.aai.task.config.ServerConfig;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 实时语音识别客户端：同一时刻只运行一个识别任务
 */
public class AAIClient {
    public static final String TAG = "AAIClient";

    public final Context context;
    public final ClientConfig clientConfig;
    public final AbsCredentialProvider credentialProvider;
    /**
     * Guarded by this client's monitor; null when no task is running or pending.
     */
    public AudioRecognizeTask currentTask;

    public AAIClient(Context context, int appId, int projectId, String secretId, String secretKey, String token) {
        this.context = context;
        this.clientConfig = new ClientConfig(appId, projectId, secretId, token);
        this.credentialProvider = new HmacCredentialProvider(secretKey);
    }

    public synchronized void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                                 AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        if (currentTask != null) {
            // The old task is cancelled before currentTask is replaced; its later callbacks no
            // longer match currentTask.
            currentTask.cancel2();
        }
        AudioRecorder recorder = new AudioRecorder(request.getPcmAudioDataSource(), configuration);
        AudioRecognizeTask task = new AudioRecognizeTask(request, configuration, recorder, clientConfig, new ServerConfig(), credentialProvider);
        task.setResultListener(resultListener);
        task.setStateListener(stateListener);
        task.setCallback(taskCallback);
        currentTask = task;
        AAILogger.d(TAG, "startAudioRecognize ret=" + task.start2());
    }

    /**
     * @return 是否有正在运行的任务
     */
    public synchronized boolean stopAudioRecognize() {
        if (currentTask == null) {
            return false;
        }
        // Unlike cancel, stop leaves currentTask set; finish clears it when the task reports its
        // end.
        currentTask.stop2();
        return true;
    }

    public synchronized boolean cancelAudioRecognize() {
        if (currentTask == null) {
            return false;
        }
        currentTask.cancel2();
        currentTask = null;
        return true;
    }

    /**
     * Not synchronized itself, but cancelAudioRecognize is, so release takes the same lock.
     */
    public void release() {
        cancelAudioRecognize();
    }

    public final TaskCallback taskCallback = new TaskCallback() {
        @Override
        public void onTaskFailed(AudioRecognizeTask task) {
            finish(task);
        }

        @Override
        public void onTaskStarted(AudioRecognizeTask task) {
            AAILogger.d(TAG, "task started");
        }

        @Override
        public void onTaskSucceeded(AudioRecognizeTask task) {
            finish(task);
        }
    };

    private synchronized void finish(AudioRecognizeTask task) {
        // Identity check: if task A ends after task B replaced it, currentTask stays B.
        if (currentTask == task) {
            currentTask = null;
        }
    }

    /**
     * 用 SecretKey 做 HmacSHA1 签名
     */
    public static class HmacCredentialProvider extends AbsCredentialProvider {
        private final String secretKey;

        public HmacCredentialProvider(String secretKey) {
            this.secretKey = secretKey;
        }

        /**
         * Signs source with HmacSHA1 keyed by the UTF-8 bytes of secretKey and returns the digest
         * in Base64 without line breaks; any failure is logged and returns an empty string.
         */
        @Override
        public String getAudioRecognizeSign(String source) {
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
                return Base64.encodeToString(mac.doFinal(source.getBytes("UTF-8")), Base64.NO_WRAP);
            } catch (Exception e) {
                AAILogger.e(TAG, "sign error: " + e);
                return "";
            }
        }
    }
}
