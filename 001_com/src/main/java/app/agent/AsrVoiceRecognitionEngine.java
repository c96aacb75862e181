/*
 * Wraps a platform ASR manager in the SpeechSession interface and turns its callbacks into
 * listener events. startListening must come first: it looks up the Context and ASR manager and
 * reports an init error if either cannot be found. setVolume then starts a run, and stop, cancel
 * or release end it. Each non-empty slice restarts a 2-second timer on the main-looper handler. If
 * no new slice arrives before it fires, the run is stopped and the last slice text is reported
 * again.
 */
package app.agent;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.asr.ASRStatusEnum;
import com.tencent.navicommon.service.asr.IAudioASRManager;
import com.tencent.navicommon.service.asr.IAudioException;
import com.tencent.navicommon.service.asr.IAudioRecognizeRequest;
import com.tencent.navicommon.service.asr.IAudioRecognizeResult;
import com.tencent.navicommon.service.asr.IAudioRecognizeResultListener;
import com.tencent.navicommon.service.asr.IAudioRecognizeStateListener;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.wecarnavi.ai.core.VoiceErrorType;

import app.voice.SpeechSession;

public class AsrVoiceRecognitionEngine implements SpeechSession {
    private static final String TAG = "ASRVoiceRecognitionEngine";
    public IAudioASRManager asrManager;
    public Context context;
    public SpeechSession.SpeechListener listener;
    public Handler handler;
    /**
     * Reset to false at each start and set true by onStartRecord. While false, silent-detect
     * timeouts are dropped.
     */
    public boolean realStarted = false;
    /**
     * Latest non-empty slice text of the current run. It is cleared at each start, so the silence
     * task never reports text from an earlier run.
     */
    public String text = "";

    /**
     * Passed as the status callback to startAudioRecordAndRecognize. The status it receives is
     * ignored.
     */
    public static void onAsrStatus(ASRStatusEnum status) {
    }

    @Override
    public void startListening(RecognizeParams params, SpeechSession.SpeechListener listener) {
        this.listener = listener;
        INaviBizService naviBizService = ServiceManager.getInstance().getNaviBizService();
        // Context is only replaced when both the service and its API manager exist. Otherwise the
        // field keeps its earlier value, which is null on a first call.
        if (naviBizService != null && naviBizService.getMainApiManager() != null) {
            context = naviBizService.getMainApiManager().getContext();
        }

        // Returns before the handler and manager are set up, so a later setVolume only does
        // something if an earlier call already obtained a manager.
        if(context == null) {
            TLog.e("ASRVoiceRecognitionEngine", "init context is null");

            if (listener != null) {
                listener.onError(VoiceErrorType.RECOGNITION_INIT_ERROR.ordinal(), "context is null");
            }

            return;
        }

        // Binds the silence timer to the main thread.
        handler = new Handler(context.getMainLooper());

        if (ServiceManager.getInstance().getPartnerService() != null) {
            asrManager = ServiceManager.getInstance().getPartnerService().getAIVoiceASRManager(context);
        } else {
            if (listener != null) {
                listener.onError(VoiceErrorType.RECOGNITION_INIT_ERROR.ordinal(), "context is null");
            }
        }

    }

    @Override
    public void setVolume(int silenceTimeOut) {
        TLog.d(TAG, "startRecognition silenceTimeOut=" + silenceTimeOut);
        text = "";

        if (asrManager != null) {
            realStarted = false;
            asrManager.isNeedFileCache(false);
            // Listeners are registered for each run and unregistered by stop, cancel and release,
            // so each start pairs with one teardown.
            asrManager.registerAudioRecognizeResultListener(resultListener);
            asrManager.registerAudioRecognizeStateListener(stateListener);
            asrManager.setFileName("");
            asrManager.startAudioRecordAndRecognize(silenceTimeOut, false, true, true, AsrVoiceRecognitionEngine::onAsrStatus);
        }
    }

    @Override
    public void stop() {
        TLog.d(TAG, "stopRecognition");
        // A pending silence task is removed first so it cannot fire after the run has ended.
        if (handler != null) {
            handler.removeCallbacks(silenceTimeoutTask);
        }

        if (asrManager != null) {
            asrManager.unregisterAudioRecognizeResultListener(resultListener);
            asrManager.unregisterAudioRecognizeStateListener(stateListener);
            asrManager.stopAudioRecordAndRecognize();
        }
    }

    @Override
    public void cancel() {
        // Same teardown as stop, but the run is cancelled instead of stopped.
        TLog.d(TAG, "cancelRecognition");

        if (handler != null) {
            handler.removeCallbacks(silenceTimeoutTask);
        }

        if (asrManager != null) {
            asrManager.unregisterAudioRecognizeResultListener(resultListener);
            asrManager.unregisterAudioRecognizeStateListener(stateListener);
            asrManager.cancelAudioRecordAndRecognize();
        }
    }

    @Override
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(silenceTimeoutTask);
            // Clearing the handler makes later callbacks skip timer work. asrManager is destroyed
            // but not cleared.
            handler = null;
        }

        if (asrManager != null) {
            asrManager.unregisterAudioRecognizeResultListener(resultListener);
            asrManager.unregisterAudioRecognizeStateListener(stateListener);
            asrManager.onDestroy();
        }
    }


    // Stops recognition once no new slice has arrived for a while and reports the last text
    public final Runnable silenceTimeoutTask = new Runnable() {
        @Override
        public void run() {
            TLog.d(TAG, "Silence timeout detected, stopping recognition");
            // Stopping first unregisters the listeners, then the text is sent. For example, a
            // slice "hello" followed by 2000 ms with no new slice gives stop() and then
            // onPartialResult("hello").
            stop();

            if (!TextUtils.isEmpty(text) && listener != null) {
                listener.onPartialResult(text);
            }
        }
    };

    /**
     * Volume, audio-data and dB callbacks are ignored. Record start and stop map to onStart and
     * onEnd.
     */
    public final IAudioRecognizeStateListener stateListener = new IAudioRecognizeStateListener() {
        @Override
        public void onVoiceVolume(IAudioRecognizeRequest audioRecognizeRequest, int volume) {

        }

        @Override
        public void onNextAudioData(short[] data, int dataLen) {

        }

        @Override
        public void onVoiceDb(float voiceDb) {

        }

        @Override
        public void onStartRecord(IAudioRecognizeRequest audioRecognizeRequest) {
            TLog.d(TAG, "onStartRecord audioRecognizeRequest" + audioRecognizeRequest);
            realStarted = true;
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public void onStopRecord(IAudioRecognizeRequest audioRecognizeRequest) {
            TLog.d(TAG, "onStopRecord audioRecognizeRequest" + audioRecognizeRequest);
            if (listener != null) {
                listener.onEnd();
            }
        }

        @Override
        public void onSilentDetectTimeOut() {
            TLog.d(TAG, "onSilentDetectTimeOut");
            // A timeout that arrives before recording has actually started is logged and dropped.
            if (!realStarted) {
                TLog.e(TAG, "onSilentDetectTimeOut isRealStart=false");
                return;
            }

            if (listener != null) {
                listener.onSilentDetectTimeOut();
            }
        }
    };

    public final IAudioRecognizeResultListener resultListener = new IAudioRecognizeResultListener() {
        @Override
        public void onSegmentSuccess(IAudioRecognizeRequest audioRecognizeRequest, IAudioRecognizeResult audioRecognizeResult, int i) {
            String msg = audioRecognizeResult.getText();
            TLog.d(TAG, "onSegmentSuccess msg=" + msg + ", i=" + i);
            // Non-blank segment text cancels the timer and goes out as a partial result. If the
            // text is null or blank and the recorder has stopped, this is reported as a silent
            // timeout. In all other cases the segment is ignored.
            if (listener != null && msg != null && !TextUtils.isEmpty(msg.trim())) {
                if (handler != null) {
                    handler.removeCallbacks(silenceTimeoutTask);
                }

                listener.onPartialResult(msg);
            } else if (listener != null && !asrManager.isRecording()) {
                if (handler != null) {
                    handler.removeCallbacks(silenceTimeoutTask);
                }

                listener.onSilentDetectTimeOut();
            }
        }

        @Override
        public void onSliceSuccess(IAudioRecognizeRequest audioRecognizeRequest, IAudioRecognizeResult audioRecognizeResult, int i) {
            String msg = audioRecognizeResult.getText();
            TLog.d(TAG, "onSliceSuccess" + msg + ", seq=" + i);
            // Empty slices leave both the text and the running timer unchanged.
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            // Each slice overwrites text, goes out as a final result and restarts the 2000 ms
            // timer. The timeout is therefore measured from the last non-empty slice.
            text = msg;
            if (listener != null) {
                listener.onFinalResult(msg);
            }

            if (handler != null) {
                handler.removeCallbacks(silenceTimeoutTask);
                handler.postDelayed(silenceTimeoutTask, 2000);
            }
        }

        @Override
        public void onFailure(IAudioRecognizeRequest audioRecognizeRequest, IAudioException clientException,
                              IAudioException serverException, String response) {

            // Reports the engine-error ordinal with the raw response. Client and server exceptions
            // are only logged.
            if (listener != null) {
                listener.onError(VoiceErrorType.RECOGNITION_ENGINE_ERROR.ordinal(), response);
            }

            if (handler != null) {
                handler.removeCallbacks(silenceTimeoutTask);
            }

            TLog.d(TAG, "onFailure  clientException=" + (clientException == null ? "" : clientException.getMessage())
                    + ", serverException=" + (serverException == null ? "" : serverException.getMessage())
                    + ", response=" + response);

        }

        @Override
        public void onSuccess(IAudioRecognizeRequest audioRecognizeRequest, String s) {
            // Only logged; it does not reach the listener.
            TLog.d(TAG, "onSuccess: " + s);
        }
    };

}
