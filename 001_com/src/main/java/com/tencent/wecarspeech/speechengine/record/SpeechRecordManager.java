/*
 * Arbitrates one shared recorder and the microphone focus between a standing VR capture task and
 * at most one client capture task at a time. Focus is requested through AudioFocusManager at a
 * level derived from the record type. A request made while focus is already held is first checked
 * against the arbitration priority of the current record type, and the lower number wins. Audio
 * from recorderCallback goes to the VR callback unless clientRecordBusy is set, and to the client
 * task, whose byte count is checked against its maximum duration. Focus loss, a recorder stop and
 * invalidation ids all lead to notifyAllMicFocusLoss, while regaining focus or clearing the last
 * invalid id restarts VR if it is still marked running. init must run before any start call,
 * because it creates the recorder that the start paths use without a null check.
 */
package com.tencent.wecarspeech.speechengine.record;

import android.os.SystemClock;

import app.service.ServiceProvider;
import com.tencent.wecarintraspeech.server.recorder.IClientRecordCallback;
import com.tencent.wecarintraspeech.server.recorder.IVRRecorderCallback;
import com.tencent.wecarspeech.fusion.recorder.impl.DefaultRecorder;
import com.tencent.wecarspeech.speechengine.IAudioRecordManager;
import com.tencent.wecarspeech.speechengine.SpeechEngine;
import com.tencent.wecarspeech.speechengine.utils.RecordLogger;
import com.tencent.wecarspeech.vframework.RecordSyncParam;
import com.tencent.wecarspeech.vframework.StartRecordResult;
import audiofocus.AudioFocusManager;
import recorder.CustomRecorder;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 语音录音管理器
 */
public class SpeechRecordManager implements IAudioRecordManager {
    private static final String TAG = "SpeechRecordManagerImpl";

    public VrRecordTask vrRecordTask;
    public ClientAudioRecordTask clientRecordTask;
    public CustomRecorder recorder;
    public AudioFocusManager audioFocusManager;
    public SpeechEventHandler speechEventListener;

    /**
     * Set while invalidSpeechIds is non-empty; it blocks VR requests and suppresses VR restarts on
     * focus regain.
     */
    public final AtomicBoolean speechInvalid = new AtomicBoolean(false); // 标志语音是否可用
    /**
     * Set only when a client record starts with a type outside isClientRecordType, and cleared
     * whenever the client record stops.
     */
    public final AtomicBoolean clientRecordBusy = new AtomicBoolean(false); // 客户端独占录音时为true，此时vr不接收数据
    /**
     * -1 means no mic focus is held; otherwise it is the level granted by requestAudioFocus, which
     * is 200 for types 10 and 11 and 220 for all others.
     */
    public int micFocusLevel = -1;
    /**
     * Bytes delivered to the current client task; reset on each client start and compared against
     * durationToBytes of its maximum duration.
     */
    public int contentLength = 0;
    /**
     * Ids that invalidated speech; because this is a set, an id added twice needs only one
     * validSpeechRecord call to remove it.
     */
    public Set<Integer> invalidSpeechIds = new HashSet<>();

    public SpeechRecordManager() {
    }

    @Override
    public synchronized boolean canVrRequestRecord() {
        if (speechInvalid.get()) {
            return false;
        }

        if (clientRecordBusy.get()) {
            return false;
        }
        return true;
    }

    @Override
    public synchronized void cancelClientRecord(String taskId) {
        RecordLogger.logDebugTraced2(TAG, "cancelClientRecord:" + taskId);
        if (taskId == null || taskId.isEmpty()) {
            RecordLogger.logErrorTraced(TAG, "task id is empty!!!");
            return;
        }

        if (clientRecordTask != null && taskId.equals(clientRecordTask.getTag())) {
            stopClientAudioRecordInner(3, 0L, 1, true);
        } else {
            RecordLogger.logErrorTraced(TAG, "task id:" + taskId + " not exist!!!");
        }
    }

    @Override
    public int getBufferSize(int size) {
        if (recorder == null) {
            return -1;
        }
        return recorder.getBufferSize(size);
    }

    @Override
    public boolean getRecordStatus() {
        return micFocusLevel != -1;
    }

    @Override
    public int getTimeOfBuffer(int buffer) {
        if (recorder == null) {
            return -1;
        }
        return recorder.getTimeOfBuffer(buffer);
    }

    @Override
    public synchronized void handleRecordStart() {
        RecordLogger.logDebugTraced2(TAG, "handleRecordStart");
        if (clientRecordTask != null) {
            clientRecordTask.onRecordStart();
        }
    }

    @Override
    public void handleSpeechEnd() {
        RecordLogger.logDebugTraced2(TAG, "!!!get vad end, ignore.");
    }

    @Override
    public synchronized void handleSpeechPause() {
        RecordLogger.logDebugTraced2(TAG, "handleSpeechPause");
        if (clientRecordTask != null) {
            clientRecordTask.onSpeechPause();
        }
    }

    @Override
    public synchronized void handleSpeechResume() {
        RecordLogger.logDebugTraced2(TAG, "handleSpeechResume");
        if (clientRecordTask != null) {
            clientRecordTask.onSpeechResume();
        }
    }

    @Override
    public synchronized void handleSpeechStart() {
        RecordLogger.logDebugTraced2(TAG, "handleSpeechStart");
        if (clientRecordTask != null) {
            clientRecordTask.onSpeechStart();
        }
    }

    @Override
    public synchronized void handleVolumeChange(int volume) {
        if (clientRecordTask != null) {
            clientRecordTask.onVolumeChanged(volume);
        }
    }

    @Override
    public synchronized void handleWakeup(String keyword, long position) {
        if (clientRecordTask != null) {
            clientRecordTask.onWordDetected(keyword, position);
            stopClientAudioRecordInner(3, 0L, 1, false);
        }
    }

    @Override
    public synchronized void init() {
        RecordLogger.logDebugTraced2(TAG, "!!! in init.");
        recorder = new DefaultRecorder();
        recorder.init(recorderCallback);
        audioFocusManager = ServiceProvider.get(AudioFocusManager.class);
        speechEventListener = new SpeechEventHandler(this);
        ServiceProvider.get(SpeechEngine.class).setEngineListener(speechEventListener);
    }

    @Override
    public void initVrAudioRecord(IVRRecorderCallback vrRecordCallback) {
        String taskId = "task_" + SystemClock.elapsedRealtimeNanos();
        vrRecordTask = new VrRecordTask(0, taskId, vrRecordCallback);
    }

    @Override
    public synchronized boolean invalidSpeechRecord(int invalidId) {
        RecordLogger.logDebugTraced2(TAG, "invalidSpeechRecord:" + invalidId);
        invalidSpeechIds.add(invalidId);
        speechInvalid.set(true);
        notifyAllMicFocusLoss();
        return true;
    }

    @Override
    public void setVoiceFileName(String fileName) {
        if (recorder == null) return;
        recorder.setVoiceFileName(fileName);
    }

    @Override
    public synchronized StartRecordResult startClientAudioRecord(int lenConstraintsType, RecordSyncParam param, IClientRecordCallback callback) {
        RecordLogger.logDebugTraced2(TAG, "startClientAudioRecord, type:" + lenConstraintsType);
        int ret = requestAudioFocus(lenConstraintsType);
        StartRecordResult result = new StartRecordResult.Builder().setRet(ret).build();
        RecordLogger.logDebugTraced2(TAG, "requestAudioFocus, ret:" + ret);
        if (ret == 0) {
            // A client task that is already running is displaced: it is completed with stop reason
            // 4 and end reason 3 before the new task replaces it.
            if (clientRecordTask != null) {
                clientRecordTask.onComplete(4, 3, 0L);
                clientRecordTask = null;
            }
            contentLength = 0;
            String taskId = "task_" + SystemClock.elapsedRealtimeNanos();
            result.mTaskId = taskId;
            clientRecordTask = new ClientAudioRecordTask(lenConstraintsType, taskId,
                    param.getSpeechTimeout(), param.getPcmPath(), callback);

            RecordLogger.logDebugTraced2(TAG, "begin to start record.");
            recorder.startRecord(0);
            // Types outside 10, 11, 13 and 15 take the recorder exclusively, so VR stops receiving
            // data; the other types share the recorder and start their request instead.
            if (!isClientRecordType(lenConstraintsType)) {
                clientRecordBusy.set(true);
            } else {
                clientRecordBusy.set(false);
                clientRecordTask.startRequest(param);
            }
        }
        return result;
    }

    @Override
    public synchronized void startVrRecord() {
        RecordLogger.logDebugTraced2(TAG, "startVrRecord called.");
        if (vrRecordTask == null) {
            RecordLogger.logErrorTraced(TAG, "vrRecordTask is not init.");
        } else {
            vrRecordTask.setRunning(true);
            if (!getRecordStatus()) {
                int ret = requestAudioFocus(0);
                if (ret == 0) {
                    RecordLogger.logDebugTraced2(TAG, "begin to start record.");
                    recorder.startRecord(0);
                }
            }
        }
    }

    @Override
    public synchronized void stopAllAudioRecord() {
        notifyAllMicFocusLoss();
    }

    @Override
    public synchronized void stopClientRecord(String taskId) {
        RecordLogger.logDebugTraced2(TAG, "stopClientRecord:" + taskId);
        if (taskId == null || taskId.isEmpty()) {
            RecordLogger.logErrorTraced(TAG, "task id is empty!!!");
            return;
        }
        if (clientRecordTask != null && taskId.equals(clientRecordTask.getTag())) {
            // Stop reason 7 is not one of the special cases in dispatchRecordEvent, so the task
            // receives onComplete(7, 3, 0).
            stopClientAudioRecordInner(3, 0L, 7, true);
        } else {
            RecordLogger.logErrorTraced(TAG, "task id:" + taskId + " not exist!!!");
        }

    }

    @Override
    public synchronized void stopVrRecord() {
        RecordLogger.logDebugTraced2(TAG, "stopVrRecord called.");
        if (vrRecordTask == null) {
            RecordLogger.logErrorTraced(TAG, "vrRecordTask is not init.");
        } else {
            // This must run before running is cleared, because stopVrAudioRecordInner notifies the
            // VR callback only while the task is running.
            stopVrAudioRecordInner(0);
            vrRecordTask.setRunning(false);
        }

    }

    @Override
    public synchronized boolean validSpeechRecord(int invalidId) {
        RecordLogger.logDebugTraced2(TAG, "validSpeechRecord:" + invalidId);
        invalidSpeechIds.remove(invalidId);
        if (invalidSpeechIds.isEmpty()) {
            speechInvalid.set(false);
            restartVrRecordIfIdle();
        } else {
            RecordLogger.logDebugTraced2(TAG, "validSpeechRecord set not empty.");
        }

        return true;
    }


    /**
     * These four types leave clientRecordBusy false in startClientAudioRecord; type 10 is included
     * here but not in isVrTypeRecording.
     */
    public final boolean isClientRecordType(int type) {
        return type == 11 ||
                type == 13 ||
                type == 15 ||
                type == 10;
    }

    /**
     * Types 10 and 11 get level 200 and every other type gets 220; requestAudioFocus treats a held
     * level at or below the requested one as sufficient.
     */
    public final int toFocusLevel(int palType) {
        switch (palType) {
            case 10:
            case 11:
                return 200;

            default:
                return 220;
        }
    }

    /**
     * The lower value wins: 10 and 11 give 0, 12 to 15 give 1, 0 to 2 give 2, and everything else,
     * including -1 for no task, gives 3.
     */
    public final int getArbitrationPriority(int palType) {
        switch (palType) {
            case 0:
            case 1:
            case 2:
                return 2;

            case 12:
            case 13:
            case 14:
            case 15:
                return 1;

            default:
                return 3;

            case 10:
            case 11:
                return 0;
        }
    }

    public final long durationToBytes(long duration ) {
        // Multiplies by 32, so a duration of 5000 gives 160000 bytes.
        return duration * 16 * 2  * 1;
    }

    /**
     * Callers pass micFocusLevel as palType. A call with no focus held returns true without
     * contacting the manager, and the level is reset to -1 even when abandoning fails.
     */
    public final synchronized boolean releaseMicFocus(int palType) {
        RecordLogger.logDebugTraced2(TAG, "releasePalAudioFocus, palType:" + palType);
        if(micFocusLevel == -1) {
            RecordLogger.logErrorTraced(TAG, "!!!not get mic focus, ignore.");
            return true;
        }
        int ret = audioFocusManager.abandonMicFocus(palType);
        if(ret != 1){
            RecordLogger.logErrorTraced(TAG, "abandon focus fail!");
            micFocusLevel = -1;
            return false;
        }
        micFocusLevel = -1;
        return true;
    }

    public final void restartVrRecordIfIdle(){
        if(vrRecordTask!=null && !clientRecordBusy.get()){
            if (vrRecordTask.getRunning()) {
                startVrRecord();
            }
        }
    }

    /**
     * True once the byte count has reached the limit: a limit of 5000 means 160000 bytes, so len
     * 160000 returns true and len 159999 returns false.
     */
    public final boolean isWithinTimeLimit(long timeLimit, int len){
        return durationToBytes(timeLimit) <= len;
    }

    public final int requestAudioFocus(int palType) {
        RecordLogger.logDebugTraced2(TAG, "requestAudioFocus, type:" + palType);
        if(micFocusLevel != -1) {
            // While focus is held, a type whose priority number is greater than the current record
            // type's is refused. Example: client type 13 (priority 1) is running and VR type 0
            // (priority 2) asks, so 2 > 1 and the result is -1.
            if(getArbitrationPriority(palType) > getArbitrationPriority(getCurrentRecordType())) {
                RecordLogger.logErrorTraced(TAG, "vr arbitration fail!");
                return -1;
            }
            // Holding 200 satisfies a request for 220, so 0 is returned without a new request;
            // holding 220 when type 10 asks for 200 abandons 220 and requests 200 below.
            if(micFocusLevel <= toFocusLevel(palType)) {
                RecordLogger.logErrorTraced(TAG, "already get pal focus!");
                return 0;
            }
            int ret = audioFocusManager.abandonMicFocus(micFocusLevel);
            if(ret != 1) {
                RecordLogger.logErrorTraced(TAG, "abandon focus fail!");
                return 0;
            }
            micFocusLevel = -1;
        }
        // On success the granted level is stored; -2 means the manager refused.
        int ret = audioFocusManager.requestMicFocus(toFocusLevel(palType), focusChangeListener);
        if(ret == 1) {
            micFocusLevel = toFocusLevel(palType);
            RecordLogger.logErrorTraced(TAG, "vr focus grand success!");
            return 0;
        }

        RecordLogger.logErrorTraced(TAG, "vr focus grand fail!");
        return -2;
    }

    public final void stopVrAudioRecordInner(int stopReason) {
        RecordLogger.logDebugTraced2(TAG, "stopVrAudioRecordInner:" + stopReason);

        // The VR callback hears onStop only while the task is running.
        if (vrRecordTask != null && vrRecordTask.getRunning()) {
            vrRecordTask.getCallback().onStop(stopReason);
        }else {
            RecordLogger.logErrorTraced(TAG, "!!!mVrRecordTask is null.");
        }

        // vr录音停止后，看后面是否有录音在等待。
        if (clientRecordTask == null) { // 后面没有，直接stop掉
            recorder.stopRecord();
            releaseMicFocus(micFocusLevel);
        } else {
            // 先换焦点，再进行stop。
            if (micFocusLevel != toFocusLevel(clientRecordTask.getType())) {
                if (releaseMicFocus(micFocusLevel)) {
                    int ret = requestAudioFocus(clientRecordTask.getType());
                    if (ret != 0) {
                        RecordLogger.logErrorTraced(TAG, "!!!request record focus failed.");
                        stopClientAudioRecordInner(3, 0L, 3, true);
                    }
                }
            }
        }
    }

    public final void notifyAllMicFocusLoss() {
        RecordLogger.logDebugTraced2(TAG, "notifyAllMicFocusLoss.");
        boolean vrRunning = vrRecordTask != null && vrRecordTask.getRunning();
        if (clientRecordTask != null) {
            // 焦点丢失时不为vr保留录音和焦点，vr的运行标志在停止后恢复，以便重新获得焦点时重启
            if (vrRunning) vrRecordTask.setRunning(false);
            stopClientAudioRecordInner(3, 0L, 3, true);
            if (vrRunning) vrRecordTask.setRunning(true);
        }
        // The client task is already cleared at this point, so stopping VR takes the branch that
        // stops the recorder and releases focus.
        if (vrRunning) {
            stopVrAudioRecordInner(3);
        }
    }

    public final void stopClientAudioRecordInner(int endReason, long endTime, int stopReason, boolean notifyRequest) {
        RecordLogger.logDebugTraced2(TAG, "stopClientAudioRecordInner, lenType:" + endReason +
                " ,length:" + endTime + " ,reason:" + stopReason);

        // Dispatch must happen before the task is cleared, because dispatchRecordEvent does
        // nothing without a task.
        if (notifyRequest) {
            dispatchRecordEvent(endReason, endTime, stopReason);
        }

        boolean isVrTypeRecording = isVrTypeRecording();
        // Only types 11, 13 and 15 get prepare before the task is dropped.
        if (isVrTypeRecording) {
            clientRecordTask.prepare();
        }

        clientRecordBusy.set(false);
        clientRecordTask = null;

        // A running VR task inherits the recorder, switching focus to VR's level when needed and
        // stopping VR with reason 3 if that request fails.
        if (vrRecordTask != null && vrRecordTask.getRunning()) {
            if (micFocusLevel != toFocusLevel(vrRecordTask.getType())) {
                if(releaseMicFocus(micFocusLevel)) {
                    int ret = requestAudioFocus(vrRecordTask.getType());
                    if (ret != 0) {
                        RecordLogger.logErrorTraced(TAG, "!!!request record failed.");
                        stopVrAudioRecordInner(3);
                    }
                }
            }
        } else {
            // 没有常驻拾音时，录音随焦点释放一起停止
            recorder.stopRecord();
            releaseMicFocus(micFocusLevel);

            if (!speechInvalid.get()) {
                restartVrRecordIfIdle();
            }
        }
    }

    public final void dispatchRecordEvent(int endReason, long endTime, int stopReason) {
        // Stop reason 1 cancels, 5 reports an error and 2 reports no input; any other reason, such
        // as 6 for timeout or 7 from stopClientRecord, is passed to onComplete with the end reason
        // and time.
        if (clientRecordTask != null) {
            if (stopReason == 1) {
                clientRecordTask.onCancel();
            } else if (stopReason == 5) {
                clientRecordTask.onError();
            } else if (stopReason == 2) {
                clientRecordTask.onNoInput();
            } else {
                clientRecordTask.onComplete(stopReason, endReason, endTime);
            }
        }
    }

    public final boolean isVrTypeRecording() {
        // Returns false when there is no client task.
        if (clientRecordTask == null) {
            return false;
        }

        int recordingType = clientRecordTask.getType();
        return (recordingType == 11 ||
                recordingType == 13 ||
                recordingType == 15);
    }

    public final int getCurrentRecordType() {
        // Starts from the client type, or -1 without one, and switches to the VR type if its
        // priority is equal or better. Example: with no client, -1 has priority 3, so VR type 0 at
        // priority 2 wins; a client of type 10 at priority 0 beats VR.
        int type = -1;
        if (clientRecordTask != null) {
            type = clientRecordTask.getType();
        }
        if (vrRecordTask != null && getArbitrationPriority(vrRecordTask.getType()) <= getArbitrationPriority(type)) {
            type = vrRecordTask.getType();
        }
        RecordLogger.logDebugTraced2(TAG, "getCurrentRecordType:" + type);
        return type;
    }


    public AudioFocusManager.FocusChangeListener focusChangeListener =  new AudioFocusManager.FocusChangeListener() {
        @Override
        public void onFocusChange(int focusChange) {
            // -1 is treated as loss and stops everything; any other value counts as regaining
            // focus.
            if (focusChange == -1) {
                RecordLogger.logDebugTraced2(TAG, "onFocusChange: LOSS");
                synchronized (SpeechRecordManager.this){
                    notifyAllMicFocusLoss();
                }
            } else {
                RecordLogger.logDebugTraced2(TAG, "onFocusChange: Get");
                synchronized (SpeechRecordManager.this) {
                    // This restarts VR on focus regain only while speech is valid, which is the
                    // same condition as the check in stopClientAudioRecordInner.
                    if (!speechInvalid.get()) {
                        restartVrRecordIfIdle();
                    }
                }
            }
        }
    };

    public IVRRecorderCallback recorderCallback = new IVRRecorderCallback() {
        @Override
        public void onDataProcessed(int timestamp, byte[] data, int length, int version, String task) {
            synchronized (SpeechRecordManager.this) {
                // VR delivery checks only the busy flag, not whether the VR task is running.
                if (vrRecordTask != null && !clientRecordBusy.get()) {
                    vrRecordTask.getCallback().onDataProcessed(timestamp, data, length, version, task);
                }

                if (clientRecordTask != null) {
                    clientRecordTask.onAudioData(data, length);
                    contentLength += length;
                    // Example: a max duration of 5000 ends the client record once 160000 bytes
                    // have arrived, with end reason 2, end time 160000 and stop reason 6, which
                    // reaches onComplete.
                    long timeLimit = clientRecordTask.getMaxDuration();
                    if (isWithinTimeLimit(timeLimit, contentLength)) {
                        RecordLogger.logErrorTraced(TAG, "!!!client speech timeout, maxTime:" + clientRecordTask.getMaxDuration()
                                + " ,currentContentLength:" + contentLength);
                        stopClientAudioRecordInner(2, durationToBytes(clientRecordTask.getMaxDuration()),
                                6, true);
                    }
                }
            }
        }

        @Override
        public void onResume() {
            RecordLogger.logErrorTraced(TAG, "!!!common record callback, get resume event.");
        }

        @Override
        public void onStop(int reasonId) {
            RecordLogger.logErrorTraced(TAG, "!!!common record callback, get stop eventId:" + reasonId);
            // A stop reported by the recorder itself is handled the same way as a focus loss.
            synchronized (SpeechRecordManager.this) {
                notifyAllMicFocusLoss();
            }
        }
    };
}
