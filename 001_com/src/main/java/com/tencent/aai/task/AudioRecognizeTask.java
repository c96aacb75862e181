/*
 * Runs one speech-recognition session. The recorder captures audio, and each finished slice is
 * sent over the websocket client. Server events come back through networkListener and are
 * forwarded to the result listener, the state listener and the task callback. The resultDelivered
 * flag lets only one of final text, failure or stop-watchdog timeout reach the result listener. An
 * optional silent-detect thread polls currentSilentTime and can end the session through stop2,
 * which sends an end frame and arms a timeout watchdog shared by all tasks.
 */
package com.tencent.aai.task;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.flavor.ResultDispatcher;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.ContextPrompt;
import com.tencent.aai.task.config.ClientConfig;
import com.tencent.aai.task.config.ServerConfig;
import com.tencent.aai.task.listener.AudioRecognizeBufferListener;
import com.tencent.aai.task.listener.AudioRecognizerListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecognizeTask {

    public static final String TAG = AudioRecognizeTask.class.getName();
    /**
     * Read from the configuration once in the constructor. A value of zero or less turns the stop
     * watchdog off.
     */
    public final long stopFinalTimeoutMs;

    public final AtomicBoolean isRecognizeDone;
    public final AtomicBoolean isCancel;
    public final AtomicBoolean silentDetectActive;
    /**
     * Shared by final text, network failure, recorder error, the watchdog and stop2's
     * not-connected path; whichever wins compareAndSet(false, true) is the only one that reaches
     * the result listener.
     */
    public final AtomicBoolean resultDelivered = new AtomicBoolean(false);
    /**
     * Set only when the socket opens, and cleared by cancel2. stop2 reads it to choose between
     * sending an end frame and failing at once.
     */
    public volatile boolean isWebsocketOpened;
    public volatile ScheduledFuture<?> stopWatchdogFuture;
    /**
     * Static, so every task shares one daemon thread for its watchdog. A pending timeout does not
     * keep the process alive, and the timeouts of different tasks run one after another.
     */
    public static final ScheduledExecutorService stopWatchdogExecutor = 
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "StopWatchdog");
                t.setDaemon(true);
                return t;
            });

    public final AudioRecognizeRequest request;
    public final AudioRecorder recorder;
    public final AudioRecognizeConfiguration configuration;
    public Thread silentDetectThread;

    /**
     * Stays zero until the socket opens. The silent-detect loop requires a positive value, so it
     * cannot time out before the connection exists.
     */
    public volatile long currentSilentTime;

    public AudioRecognizer networkClient;

    public AudioRecognizeResultListener resultListener;
    public AudioRecognizeStateListener stateListener;
    public TaskCallback callback;

    /**
     * Listeners are wired before the silent thread starts, and that thread begins polling here
     * even though no audio is flowing yet.
     */
    public AudioRecognizeTask(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeConfiguration configuration,
                              AudioRecorder recorder, ClientConfig clientConfig, ServerConfig serverConfig, AbsCredentialProvider credentialProvider) {
        AAILogger.d(TAG, "init AudioRecognizeTask");

        this.request = audioRecognizeRequest;
        this.configuration = configuration;
        this.recorder = recorder;

        this.networkClient = new AudioRecognizer(clientConfig, serverConfig, configuration, credentialProvider);
        this.networkClient.setListener(networkListener);

        isRecognizeDone = new AtomicBoolean(false);
        isCancel = new AtomicBoolean(false);
        silentDetectActive = new AtomicBoolean(false);
        stopFinalTimeoutMs = configuration.getStopFinalTimeoutMs();

        if (recorder.isSilentDetectEnabled()) {
            silentDetectActive.set(true);
            silentDetectThread = new Thread(silentDetectRunnable);
            silentDetectThread.start();
        }
    }

    /**
     * Returns 0 once the connection is requested, or the AUDIO_RECORD_START_FAILED code if the
     * recorder cannot start. Result and state listeners must be set before this call to get early
     * events.
     */
    public int start2() {
        AAILogger.d(TAG, "start AudioRecognizeTask");
        // The recorder callbacks must be attached before recorder.start(), or the first audio and
        // volume events would have no receiver.
        recorder.setAudioRecognizerListener(recorderListener);
        recorder.setBufferListener(bufferListener);

        try {
            recorder.start();
        } catch (ClientException clientException) {
            AAILogger.e(TAG, "start record error:" + Log.getStackTraceString(clientException));
            // Stops the silent-detect loop so it does not keep running for a task that never
            // started. No connection is attempted on this path.
            silentDetectActive.set(false);
            if (resultListener != null) {
                resultListener.onFailure(request, new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED, "AudioRecord start failed"), null, null);
            }
            return ClientExceptionType.AUDIO_RECORD_START_FAILED.code;
        }
        // The format code tells the server how the audio is encoded: 10 when compression is on,
        // otherwise 1.
        request.setVoice_format(configuration.isCompress() ? 10 : 1);
        networkClient.connect(request);
        return 0;
    }

    /**
     * Ends recording gracefully. The compareAndSet makes only the first call take effect, whether
     * it comes from the caller or from a silent-detect auto-stop.
     */
    public void stop2() {
        AAILogger.d(TAG, "stop() called, isWebsocketOpened=" + isWebsocketOpened + ", isRecognizeDone=" + isRecognizeDone.get() + ", isCancel=" + isCancel.get());
        silentDetectActive.set(false);
        if (silentDetectThread != null && silentDetectThread.isAlive()) {
            silentDetectThread.interrupt();
            try {
                // The join is bounded to 100 ms, so stop never blocks long on a thread that is
                // slow to exit.
                silentDetectThread.join(100);
            } catch (InterruptedException e) {
                AAILogger.e(TAG, "stop calculateSilentThread error: " + e.getMessage());
                Thread.currentThread().interrupt();
            }
        }
        if (isRecognizeDone.compareAndSet(false, true)) {
            try {
                recorder.stop();
            } finally {
                if (isWebsocketOpened && networkClient != null) {
                    AAILogger.d(TAG, "stop: sending end frame and scheduling watchdog");
                    networkClient.sendEnd();
                    // After the end frame, the final result is expected within stopFinalTimeoutMs.
                    // If it is late, the watchdog fails the task.
                    scheduleStopWatchdog();
                } else {
                    AAILogger.d(TAG, "stop: websocket not connected (isWebsocketOpened=" + isWebsocketOpened + "), fallback onFailure");
                    // If stop comes before the socket opened, no final can arrive, so the failure
                    // is reported here, once, and the task is torn down.
                    if (resultDelivered.compareAndSet(false, true) && resultListener != null) {
                        ClientException stopException = new ClientException(
                                ClientExceptionType.WEBSOCKET_NOT_CONNECTED,
                                "stop called before websocket connection established");
                        resultListener.onFailure(request, stopException, null, null);
                    }
                    cancel2();
                }
            }
        }
    }

    /**
     * Tears down hard: it does not wait for a final result and does not notify the result listener
     * itself. It can run more than once, because every step is repeated harmlessly.
     */
    public void cancel2() {
        AAILogger.d(TAG, "cancel() called, isRecognizeDone=" + isRecognizeDone.get() + ", isCancel=" + isCancel.get());
        // The watchdog is cancelled first so a pending timeout cannot fire for a task being
        // cancelled.
        cancelStopWatchdog();
        silentDetectActive.set(false);
        if (silentDetectThread != null && silentDetectThread.isAlive()) {
            silentDetectThread.interrupt();
            try {
                silentDetectThread.join(100);
            } catch (InterruptedException e) {
                AAILogger.e(TAG, "stop calculateSilentThread error: " + e.getMessage());
                Thread.currentThread().interrupt();
            }
        }
        // isCancel is set before recorder.stop() so that recorderListener.onFinish sees it and
        // reports onStopRecord.
        isCancel.set(true);
        recorder.stop();
        isRecognizeDone.set(true);
        // Clearing this makes a later stop2 take the not-connected branch, though isRecognizeDone
        // already blocks that branch.
        isWebsocketOpened = false;
        if (networkClient != null) {
            networkClient.closeWebsocketNow();
        }
    }

    /**
     * 启动 stop-final 看门狗。如果 stop() 发送 end 帧后，
     * 在 stopFinalTimeoutMs 内未收到 final 结果，
     * 则兜底回调 onFailure(STOP_TIMEOUT_NO_FINAL) 并回调 callback.onTaskFailed(this)。
     */
    public final void scheduleStopWatchdog() {
        // With a timeout of 0 or less, a missing final would go unnoticed, and the task would stay
        // open until the server or the caller closes it.
        if (stopFinalTimeoutMs <= 0) {
            AAILogger.w(TAG, "stopWatchdog disabled (stopFinalTimeoutMs=" + stopFinalTimeoutMs + "), no timeout fallback!");
            return;
        }
        AAILogger.d(TAG, "scheduleStopWatchdog, timeout=" + stopFinalTimeoutMs + "ms");
        stopWatchdogFuture = stopWatchdogExecutor.schedule(
                this::onStopWatchdogTimeout,
                stopFinalTimeoutMs,
                TimeUnit.MILLISECONDS);
    }

    /**
     * 取消 stop-final 看门狗。
     */
    public final void cancelStopWatchdog() {
        // The volatile field is copied to a local, so the null check and the cancel act on the
        // same future even if another thread replaces it.
        ScheduledFuture<?> f = stopWatchdogFuture;
        if (f != null && !f.isDone()) {
            // Passing false does not interrupt a timeout that is already running; that run is
            // settled by the resultDelivered compareAndSet instead.
            f.cancel(false);
            AAILogger.d(TAG, "cancelStopWatchdog");
        }
        stopWatchdogFuture = null;
    }

    /**
     * stop-final 看门狗超时回调：兜底回调 onFailure + callback.onTaskFailed(this)。
     */
    private void onStopWatchdogTimeout() {
        AAILogger.w(TAG, "stopWatchdog triggered: no final received within " + stopFinalTimeoutMs + "ms");
        // If the final text arrived just before the timeout, onFinalText already won the
        // compareAndSet, and the timeout does nothing.
        if (resultDelivered.compareAndSet(false, true)) {
            AAILogger.d(TAG, "stopWatchdog: CAS success, delivering onFailure(STOP_TIMEOUT_NO_FINAL)");
            if (resultListener != null) {
                ClientException e = new ClientException(ClientExceptionType.STOP_TIMEOUT_NO_FINAL);
                resultListener.onFailure(request, e, null, null);
            }
            if (callback != null) {
                callback.onTaskFailed(this);
            }
            cancel2();
        } else {
            AAILogger.d(TAG, "stopWatchdog: CAS failed, result already delivered (final arrived in race window)");
        }
    }

    /**
     * Throws WEBSOCKET_NOT_CONNECTED once the task has stopped or been cancelled, so prompts are
     * not sent on a closed session.
     */
    public void writeContent(ContextPrompt contextPrompt) throws ClientException {
        if (networkClient == null || isRecognizeDone.get() || isCancel.get()) {
            AAILogger.e(TAG, "writeContent error: task is not running or already finished");
            throw new ClientException(ClientExceptionType.WEBSOCKET_NOT_CONNECTED, "task is not running or already finished");
        }
        networkClient.writeContent(contextPrompt);
    }

    /**
     * Each completed PCM slice is wrapped in an AudioChunk with a first argument of 0 and handed
     * straight to the network client on the recorder's callback thread.
     */
    public AudioRecognizeBufferListener bufferListener = new AudioRecognizeBufferListener() {
      @Override
      public boolean onSliceComplete(AudioPcmData audioPcmData) {
        AudioChunk audioChunk = new AudioChunk(0, audioPcmData);
        AudioRecognizeTask.this.networkClient.sendAudio(audioChunk);
        return false;
      }
    };

    public AudioRecognizerListener recorderListener = new AudioRecognizerListener() {
        @Override
        public void audioDatas(short[] shorts, int len) {
            if (stateListener != null) {
                stateListener.onNextAudioData(shorts, len);
            }
        }

        @Override
        public void onVolume(int volume) {
            if (stateListener != null) {
                stateListener.onVoiceVolume(request, volume);
            }
        }

        @Override
        public void onVoiceDb(float db) {
            if (stateListener != null) {
                stateListener.onVoiceDb(db);
            }
        }

        @Override
        public void onError(ClientException e) {
            // A recorder error ends the session. The task is cancelled first, and the error is
            // passed to the result listener only if no other outcome was delivered.
            AAILogger.e(TAG, "start error:" + Log.getStackTraceString(e));
            cancelStopWatchdog();
            cancel2();
            if (resultDelivered.compareAndSet(false, true)) {
                if (resultListener != null) {
                    resultListener.onFailure(request, e, null, null);
                }
            }
        }

        @Override
        public void onStart() {
            AAILogger.d(TAG, "start record");
        }

        @Override
        public void onFinish() {
            AAILogger.d(TAG, "start finish, isCancel=" + isCancel.get() + ", audioRecognizeStateListener is null? " + (stateListener == null));
            // onStopRecord is reported here only for cancelled tasks. The server-disconnect path
            // in networkListener.onSuccess reports it on its own.
            if (stateListener != null && isCancel.get()) {
                stateListener.onStopRecord(request);
            }
        }
    };

    public AudioRecognizer.RecognitionListener networkListener = new AudioRecognizer.RecognitionListener() {
      @Override
      public void onStart() {
        AAILogger.d(TAG, "websocket onOpen");
        // From now on, stop2 sends an end frame instead of failing immediately.
        isWebsocketOpened = true;
        if (recorder.isSilentDetectEnabled()) {
          // Starting the silence timer on open, not at construction, keeps connection time from
          // counting as silence.
          currentSilentTime = System.currentTimeMillis();
          AAILogger.d(TAG, "silent detect timer started on onOpen, currentSilentTime=" + currentSilentTime);
        }

        if (callback != null) {
          callback.onTaskStarted(AudioRecognizeTask.this);
        }

        if (stateListener != null) {
          stateListener.onStartRecord(request);
        }
      }

      @Override
      public void onSuccess() {
        // Despite its name, this callback handles a server-requested disconnect. It stops
        // recording and closes the socket, but delivers no result.
        AAILogger.d(TAG, "onServiceCancel: server requested disconnect");
        recorder.stop();
        if (stateListener != null) {
          stateListener.onStopRecord(request);
        }
        if (networkClient != null) {
          networkClient.closeWebsocketNow();
        }
      }

      @Override
      public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException severException, String response) {
        AAILogger.w(TAG, "networkListener.onFailure"
                + ", clientEx=" + (clientException != null ? clientException.getMessage() : "null")
                + ", serverEx=" + (severException != null ? severException.getMessage() : "null")
                + ", response=" + response);
        cancelStopWatchdog();
        if (resultDelivered.compareAndSet(false, true)) {
          AAILogger.d(TAG, "networkListener.onFailure: CAS success, delivering onFailure to listener");
          if (resultListener != null) {
            // The task's own request is used when the network layer passes null.
            resultListener.onFailure(request == null ? AudioRecognizeTask.this.request : request, clientException,
                    severException, response);
          }
        } else {
          AAILogger.d(TAG, "networkListener.onFailure: CAS failed, result already delivered");
        }
        // The callback hears of the failure even when another outcome was already delivered to the
        // result listener.
        if (callback != null) {
          callback.onTaskFailed(AudioRecognizeTask.this);
        }
        cancel2();
      }

      @Override
      public void onSegment(AudioRecognizeResult audioRecognizeResult) {
        if (resultListener == null) {
          return;
        }
        // Every result goes out as a slice. Results with slice type 2 are also sent out as a
        // completed segment.
        ResultDispatcher.dispatchSlice(
                resultListener, AudioRecognizeTask.this.request, audioRecognizeResult,
                audioRecognizeResult.getSeq());
        if (audioRecognizeResult.getSliceType() == 2) {
          ResultDispatcher.dispatchSegment(
                  resultListener, AudioRecognizeTask.this.request, audioRecognizeResult,
                  audioRecognizeResult.getSeq());
        }
        if ((audioRecognizeResult.getSliceType() != 2 && !TextUtils.isEmpty(audioRecognizeResult.getText()))) {

        }
      }

      @Override
      public void onEmptyText(boolean silent) {
        // Silent true leaves the timer running, so silence keeps adding up. Text with content
        // resets it, pushing the timeout forward.
        if (silent) {
          AAILogger.d(TAG, "onVoiceSilent: text is empty, silent state continues, currentSilentTime=" + currentSilentTime);
        } else {
          currentSilentTime = System.currentTimeMillis();
          AAILogger.d(TAG, "onVoiceSilent: text has content, reset timer to now=" + currentSilentTime);
        }
      }

      @Override
      public void onFinalText(String finalText) {
        AAILogger.d(TAG, "onAllMessage: final result received, length=" + (finalText != null ? finalText.length() : 0));
        // Cancelling first keeps the watchdog from firing after the final text has arrived. If it
        // has already fired, the compareAndSet below loses instead.
        cancelStopWatchdog();
        if (resultDelivered.compareAndSet(false, true)) {
          AAILogger.d(TAG, "onAllMessage: CAS success, delivering onSuccess");
          if (resultListener != null) {
            resultListener.onSuccess(request, finalText);
          }
        } else {
          AAILogger.d(TAG, "onAllMessage: CAS failed, result already delivered (watchdog may have fired)");
        }
        // The callback is told the task succeeded even if the watchdog already reported a failure
        // to the result listener.
        if (callback != null) {
          callback.onTaskSucceeded(AudioRecognizeTask.this);
        }
      }

      @Override
      public void onRawMessage(String message) {
        // Raw server messages are passed on without checking resultListener for null.
        ResultDispatcher.dispatchMessage(resultListener, request, message);
      }
    };

    public Runnable silentDetectRunnable = new Runnable() {
        @Override
        public void run() {
            AAILogger.d(TAG, "calculateSilentThread start, timeout=" + recorder.getSilentTimeoutMs() + "ms");
            try {
                AAILogger.d(TAG, "静音检测开关=== " + recorder.isSilentDetectEnabled());
                // Polls every 10 ms until stop or cancel clears silentDetectActive or the thread
                // is interrupted.
                while (silentDetectActive.get() && !Thread.interrupted()) {

                    // For example, with a 3000 ms timeout and currentSilentTime = T, the check
                    // first holds when the clock passes T + 3000. The second condition skips the
                    // check until the socket has opened.
                    if (System.currentTimeMillis() - currentSilentTime
                            > recorder.getSilentTimeoutMs()
                            && currentSilentTime > 0) {

                        AAILogger.d(TAG, "silent detect timeout, currentSilentTime=" + currentSilentTime);
                        if (stateListener != null) {
                            stateListener.onSilentDetectTimeOut();
                        }
                        if (recorder.isSilentAutoStop()) {
                            AAILogger.d(TAG, "silent timeout auto stop recognize");
                            // stop2 clears silentDetectActive, so the loop ends after this pass.
                            // It runs on this thread, so the join inside it waits on the current
                            // thread.
                            stop2();
                        } else {
                            // Without auto-stop, the timer restarts, so the timeout event repeats
                            // once per timeout period while silence lasts.
                            currentSilentTime = System.currentTimeMillis();
                            AAILogger.d(TAG, "silent timeout but not auto stop, reset timer to now=" + currentSilentTime);
                        }
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        AAILogger.d(TAG, "calculateSilentThread sleep interrupted");
                        // The interrupt flag is restored and the loop is left, so the thread exits
                        // within about one sleep period after being interrupted.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            } catch (Exception e) {
                AAILogger.d(TAG, "calculateSilentThread interrupted: " + e.getMessage());
                Thread.currentThread().interrupt();
            }
            AAILogger.d(TAG, "calculateSilentThread exit");
        }
    };

    public void setResultListener(AudioRecognizeResultListener audioRecognizeResultListener) {
        this.resultListener = audioRecognizeResultListener;
    }

    public void setStateListener(AudioRecognizeStateListener audioRecognizeStateListener) {
        this.stateListener = audioRecognizeStateListener;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }
}
