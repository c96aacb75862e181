/*
 * Runs a bound Android service for voice feedback sessions. A client sends small integer messages
 * through a Messenger built on BugReportHandler, and the service answers through replyMessenger. A
 * session plays a spoken prompt, waits until the microphone is free, records an mp3 into the cache
 * directory, then copies it into the client's report directory and scans that directory for
 * upload. Recorder callbacks from RecordListener and the TTS end (message 13) decide each next
 * step. The scanAllowed flag blocks uploads while a session is open, and a broadcast receiver
 * starts uploads when connectivity returns and stops them on full power-off.
 */
package com.tencent.wecarbase.taifeedback;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.wecarbase.AccountQueryCallback;
import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.client.SpeechManager;
import com.tencent.wecarbase.model.WeCarAccount;
import com.tencent.wecarbase.taifeedback.a.AsrController;
import com.tencent.wecarbase.taifeedback.a.TtsPlayer;
import com.tencent.wecarbase.taifeedback.e.CopyListener;
import com.tencent.wecarbase.taifeedback.e.FileCopier;
import com.tencent.taifeedback.upload.sdk.core.FeedbackUploader;
import com.tencent.wecarbase.taifeedback.f.FileUtils2;
import com.tencent.wecarbase.taifeedback.f.ToastUtils2;
import com.tencent.wecarbase.taifeedback.record.AudioRecorder;
import com.tencent.wecarbase.taifeedback.record.RecordListener;
import com.tencent.wecarbase.utils.AudioUtils;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.ResourceUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class BugReportService extends Service implements RecordListener {

    /**
     * Taken from replyTo of the start message and cleared on cancel; every notification to the
     * client goes through it, so while it is null those notifications do nothing.
     */
    private Messenger replyMessenger = null;        // 用于向客户端发送消息

    private Messenger bindMessenger = null;
    /**
     * Gate checked by doScanAndSend. It is cleared by handleStartRecord and set again when a
     * session ends badly, is cancelled, has no audio while a client is present, or when message 3
     * arrives after a copy.
     */
    private AtomicBoolean scanAllowed = new AtomicBoolean(true);

    /**
     * True from doRecord until stop, completion, no-audio or reset; onTtsEnd reads it to choose
     * between stopping the recording and applying for the recorder.
     */
    private boolean recording;

    /**
     * Client-supplied directory; it is the copy target, the folder scanned for upload, and what
     * deleteRecordFile removes.
     */
    private String bugReportDir;

    private String audioDir;

    private String imageFilePath;
    /**
     * Static, so shared by every instance in the process; only the broadcast receiver writes it.
     */
    private static boolean accOn = true;

    private String mp3FilePath;
    private final String mp3Extension = "mp3";


    /**
     * Counts no-audio results since the last start message; the second one ends the session.
     */
    private int noVoiceCount = 0;

    /**
     * Client messages (through bindMessenger) and the service's own delayed steps share this one
     * queue, so they never run concurrently with each other.
     */
    private BugReportHandler handler = new BugReportHandler(BugReportService.this);

    private FeedbackUploader feedbackUploader;

    private boolean ttsErrorShown;

    private FileCopier fileCopier;

    /**
     * When true, the next TTS end releases the recorder and tells the client 12 instead of
     * continuing the record cycle.
     */
    private boolean exitPending;

    private TtsPlayer ttsPlayer;
    private AudioRecorder audioRecorder;


    private AsrController asrController;

    private Context appContext;

    private BroadcastReceiver eventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When the network comes back, refresh the stored account id and restart pending
            // uploads.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (AudioUtils.isNetworkAvailable(context)) {
                    AccountManager.getInstance().getWeCarAccount(accountListener);
                    triggerUpload();
                    if (accOn) {
                        accOn = false;
                    }
                }
            } else if ("com.tencent.wecar.system.acc.on".equals(action)) {
                LogUtils.d("bugreport", "ACC_ON");
                accOn = true;
            } else if ("com.tencent.wecar.system.acc.true_off".equals(action)) {
                LogUtils.d("bugreport", "ACC_TRUE_OFF");
                accOn = false;
                feedbackUploader.stopUpload();
                feedbackUploader.release();
            }
        }
    };
    /**
     * Holds the service weakly, so queued or client messages do not keep it alive; messages
     * arriving after it is collected are dropped.
     */
    private static class BugReportHandler extends Handler {

        private WeakReference<BugReportService> serviceRef;

        BugReportHandler(BugReportService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BugReportService feedbackService = serviceRef.get();
            if (feedbackService == null) return;
            switch (msg.what) {
                case 1:
                    LogUtils.d("bugreport", "BugReport MSG_WAIT_RECORD");
                    feedbackService.waitForRecord();
                    break;
                case 2:
                    LogUtils.d("bugreport", "BugReport MSG_DO_RECORD");
                    feedbackService.doRecord();
                    break;
                case 6:
                    LogUtils.d("bugreport", "BugReport MSG_CANCEL_RECORD");
                    feedbackService.cancelRecording();
                    break;
                case 5:
                    LogUtils.d("bugreport", "MSG_STOP_RECORD");
                    feedbackService.stopRecord();
                    break;
                case 0:
                    LogUtils.d("bugreport", "BugReport MSG_CHECK_SEND");
                    feedbackService.doScanAndSend();
                    break;
                case 3:
                    LogUtils.d("bugreport", "BugReport MSG_REPORT_BUG");
                    // Sent when a file copy finishes; scanning is re-enabled first, or the guard
                    // in doScanAndSend would return without scanning.
                    feedbackService.scanAllowed.set(true);
                    feedbackService.doScanAndSend();
                    break;
                case 9:
                    LogUtils.d("bugreport", "BugReport MSG_NOTIFY_CLIENT_UPDATE");
                    feedbackService.sendMsgToClient(4);
                    break;
                case 10:
                    LogUtils.d("bugreport", "BugReport MSG_DISMISS_FEEDBACK_UI");
                    feedbackService.stopAsr();
                    feedbackService.releaseRecorder();
                    feedbackService.sendMsgToClient(0);
                    break;
                case 12:
                    LogUtils.d("bugreport", "BugReport MSG_NOTIFY_UI_QUIT");
                    feedbackService.releaseRecorder();
                    // Drops any queued dismiss message 10 so it cannot act after the UI has
                    // already quit.
                    removeMessages(10);
                    break;
                case 4:
                    LogUtils.d("bugreport", "BugReport MSG_START_RECORD");
                    feedbackService.handleStartRecord(msg);
                    break;
                case 14:
                    LogUtils.d("bugreport", "MSG_INTERUPT_RECORD");
                    feedbackService.releaseRecorder();
                    feedbackService.sendMsgToClient(0);
                    break;
                case 13:
                    // arg1 carries the TTS result code; onTtsEnd treats -2 as an engine that could
                    // not play.
                    feedbackService.onTtsEnd(msg.arg1);
                    break;
                case 11:
                    LogUtils.d("bugreport", "BugReport MSG_EXIT_FOR_ASR");
                    feedbackService.sendMsgToClient(0);
                    break;
                case 15:
                    LogUtils.d("bugreport", "BugReport MSG_STOP_TTS");
                    feedbackService.stopTts();
                    break;
            }
        }
    }

    /**
     * Starts a session. Scanning is blocked before anything else, and the reply messenger is
     * stored so later callbacks can reach the client. Recording does not start here: it follows
     * from onTtsEnd once the prompt ends, via applyRecord and message 1.
     */
    public void handleStartRecord(Message msg) {
        LogUtils.d("bugreport", "handlerStartRecord");
        scanAllowed.set(false);
        replyMessenger = msg.replyTo;

        if (!isAllowRecord()) {
            return;
        }

        LogUtils.d("bugreport", "playTTS");
        playTts(getResources().getString(ResourceUtils.getResId("feedback_wecar_suggest_feedback_tips", "string")));

        // msg.obj must be non-null, since toString is called on it.
        bugReportDir = msg.obj.toString();

        LogUtils.d("bugreport", " BugReport file dir : " + bugReportDir);

        imageFilePath = msg.getData().getString("ImageFile_Path");

        noVoiceCount = 0;

        exitPending = false;
    }

    /**
     * replyMessenger is cleared first so nothing more reaches the client. Pending wait, record and
     * report messages are removed, and exitPending stops a later TTS end from restarting the
     * record cycle.
     */
    public void cancelRecording() {
        replyMessenger = null;

        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        exitPending = true;

        LogUtils.d("bugreport", "MSG_CANCEL_RECORD");
        resetRecorder();
    }

    /**
     * Removes whatever is at bugReportDir, which also holds the copied audio; a null or empty path
     * is skipped.
     */
    private void deleteRecordFile() {
        LogUtils.d("bugreport", "BugReport deleteRecordFileIfExist = " + bugReportDir);
        if (!TextUtils.isEmpty(bugReportDir)) {
            File file = new File(bugReportDir);
            if (file.exists()) {
                FileUtils2.delete(file);
            }
        }
    }

    /**
     * Saves the id under "wecarId" in the private "ACCOUNT" preferences; a null account or empty
     * id leaves any earlier value in place.
     */
    private AccountQueryCallback.AccountListener accountListener = new AccountQueryCallback.AccountListener() {

        @Override
        public void onSuccess(WeCarAccount wecarAccount) throws RemoteException {
            if (wecarAccount == null) {
                LogUtils.e("bugreport", "WeCarAccount == null");
                return;
            }
            if (!TextUtils.isEmpty(wecarAccount.getWeCarId())) {
                LogUtils.e("bugreport", "WeCarId = " + wecarAccount.getWeCarId());
                getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE).edit().putString("wecarId", wecarAccount.getWeCarId()).apply();
            }
        }

        @Override
        public void onError(int errorCode) throws RemoteException {

        }
    };

    /**
     * A RemoteException, such as when the client process has gone, is only logged.
     */
    private void sendMsgToClient(int messageType) {
        LogUtils.d("bugreport", "sendMsg2Client : " + messageType);
        if (replyMessenger != null) {
            try {
                replyMessenger.send(Message.obtain(null, messageType));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopAsr() {
        asrController.stop();
    }

    /**
     * Stops the wait loop before releasing, so no queued message 1 polls a released recorder; the
     * client then receives 0.
     */
    private void exitFeedback() {
        try {
            handler.removeMessages(1);
            releaseRecorder();
            sendMsgToClient(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Polls the microphone. While it is in use, the service applies again and rechecks every 200
     * ms; once it is free, doRecord runs 500 ms later. Removing before each send keeps at most one
     * pending poll. Example: busy at 0, 200 and 400 ms and free at 600 ms gives a recording start
     * near 1100 ms.
     */
    private void waitForRecord() {
        boolean isUsing = isAudioRecordUsed();
        LogUtils.d("bugreport", "waitForRecord isAudioRecordUsed = " + isUsing);
        if (isUsing) {
            audioRecorder.applyRecord();
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 200);
        } else {
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, 500);
        }
    }

    private void doRecord() {
        LogUtils.d("bugreport", "doRecord");
        recording = true;
        // Produces paths like cacheDir/<current millis>.mp3, so each take gets a new file.
        mp3FilePath = audioDir + File.separator + System.currentTimeMillis() + "." + mp3Extension;
        LogUtils.d("bugreport", "mMp3FilePath = " + mp3FilePath);
        audioRecorder.start(mp3FilePath);
    }

    private boolean isAudioRecordUsed() {
        return audioRecorder.isInUse();
    }

    private boolean isAllowRecord() {
        LogUtils.d("bugreport", "isAllowRecord");
        return true;
    }

    /**
     * Guarded so that repeated stop requests reach the recorder only once per recording.
     */
    private void stopRecord() {
        LogUtils.d("bugreport", "stopRecord : " + recording);
        if (recording) {
            recording = false;
            audioRecorder.stop();
        }
    }

    /**
     * Clears recording before cancelling, so a later TTS end applies for the recorder rather than
     * calling stopRecord.
     */
    private void resetRecorder() {

        LogUtils.d("bugreport", "cancelRecord");

        recording = false;

        audioRecorder.cancel();

        audioRecorder.release();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.d("bugreport", "BugReportService onCreate");

        // Speech support is initialised before AsrController and TtsPlayer are created below.
        SpeechManager.getInstance().init(getApplicationContext());

        audioRecorder = new AudioRecorder(this);
        audioRecorder.setRecordListener(this);

        // Recordings live in the app cache directory, separate from the client's report directory
        // until copied.
        audioDir = getCacheDir().getAbsolutePath();

        LogUtils.d("bugreport", "mAudioDir = " + audioDir);

        appContext = this;

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.tencent.wecar.system.acc.on");
        filter.addAction("com.tencent.wecar.system.acc.true_off");
        registerReceiver(eventReceiver, filter);

        feedbackUploader = FeedbackUploader.getInstance();

        fileCopier = new FileCopier(this);
        fileCopier.setCopyListener(new CopyListener() {
            @Override
            public void onCopyFinished() {
                // Message 3 re-enables scanning and uploads the copied report.
                handler.sendEmptyMessage(3);
            }
        });

        asrController = new AsrController(this, handler);

        ttsPlayer = new TtsPlayer(handler);

        ttsErrorShown = false;

        LogUtils.d("bugreport", "BugReportService onCreate end");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("bugreport", "onDestroy");
        try {
            // Failures here, such as unregistering a receiver that is not registered, are only
            // logged.
            RecordSessionManager.getInstance().release();
            unregisterReceiver(eventReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind wraps the same handler, so every client shares one queue and one session
        // state.
        bindMessenger = new Messenger(handler);
        LogUtils.d("bugreport", "onBind");
        return bindMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.d("bugreport", "onUnbind");
        return super.onUnbind(intent);
    }


    private void triggerUpload() {
        feedbackUploader.startUpload();
    }

    /**
     * Synchronized so concurrent callers run one scan at a time. Queued check messages 0 are
     * removed because this scan covers them.
     */
    private synchronized void doScanAndSend() {

        LogUtils.d("bugreport", "doScanAndSend2Server");

        if (!scanAllowed.get()) {
            LogUtils.d("bugreport", "Not AllowScanFolder");
            return;
        }
        handler.removeMessages(0);
        feedbackUploader.scanAndSend(this, bugReportDir);
    }

    private void copyReportFiles(String amrPath) {

        LogUtils.d("bugreport", "BugReport copyReportFiles   mWeCarBugFileSaveDir = " + bugReportDir + " amrPath = " + amrPath);

        fileCopier.copy(bugReportDir, amrPath);

    }

    private void playTts(String content) {
        LogUtils.d("bugreport", "BugReport playTTS " + content);
        ttsPlayer.play(content);
    }

    /**
     * Chooses the next step once speech ends. With exitPending set, the session closes and the
     * client gets 12. With recording active, the recording stops. Otherwise, the service applies
     * for the recorder. Example: the opening prompt ends with both flags false, so recording
     * begins. The -2 toast appears at most once per service lifetime.
     */
    private void onTtsEnd(int code) {
        LogUtils.d("bugreport", "BugReport onTTSEnd " + exitPending + "  " + recording);
        if (code == -2) {
            if (!ttsErrorShown) {
                com.tencent.wecarbase.utils.ToastUtils.show(getApplicationContext(), "语音提示不能播放：请检查语音引擎是否初始化完成！");
                ttsErrorShown = true;
            }
        }
        if (exitPending) {
            releaseRecorder();
            exitPending = false;
            sendMsgToClient(12);
        } else if (recording) {
            stopRecord();
        } else {
            applyRecord();
        }
    }

    /**
     * Starts polling at once with message 1; waitForRecord then delays the actual start.
     */
    private void applyRecord() {
        try {
            LogUtils.d("bugreport", "BugReport applyRecord status : " + audioRecorder.applyRecord());
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseRecorder() {
        audioRecorder.release();
    }

    @Override
    public void onRecordStarted() {
        LogUtils.d("bugreport", "onRecordStarted");
        // A pending message 3 is removed so no scan of the report folder starts during a new
        // recording.
        handler.removeMessages(3);
        sendMsgToClient(1);
    }

    @Override
    public void onRecordCompleted(String amrPath, long recordDuration) {
        LogUtils.d("bugreport", "BugReport onRecordCompleted : amrPath = " + amrPath + ", duration : " + recordDuration);
        try {

            recording = false;

            // isRecordInvalid is read after release, so the recorder's invalid flag must survive
            // release. On the valid path scanning stays blocked until the copy finishes and
            // message 3 arrives.
            releaseRecorder();

            if (TextUtils.isEmpty(amrPath) || audioRecorder.isRecordInvalid()) {
                LogUtils.e("bugreport", "BugReport amrPath is empty or record invalid");
                scanAllowed.set(true);
                return;
            }

            copyReportFiles(amrPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayNotifySound() {
        sendMsgToClient(5);
    }

    @Override
    public void onPlayEndSound() {
        sendMsgToClient(6);
    }

    /**
     * Tells the user, discards the recorder and report directory, reopens scanning, and sends the
     * client 0.
     */
    @Override
    public void onRecordError(String amrPath) {
        LogUtils.e("bugreport", "BugReport onRecordError : amrPath = " + amrPath);
        ToastUtils2.show(BugReportService.this, "录音出错了", Toast.LENGTH_SHORT);

        releaseRecorder();

        deleteRecordFile();

        scanAllowed.set(true);

        exitFeedback();
    }

    @Override
    public void onRecordCancel(String amrPath) {
        LogUtils.d("bugreport", "BugReport onRecordCancel : amrPath = " + amrPath);
        releaseRecorder();
        deleteRecordFile();
        scanAllowed.set(true);
        exitFeedback();
    }

    @Override
    public void onVolumeChanged(int voiceLevel) {

        if (replyMessenger != null) {
            try {
                // Sends code 3 to the client with the level boxed in obj.
                replyMessenger.send(Message.obtain(null, 3, Integer.valueOf(voiceLevel)));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First call: the client gets 9 and a retry prompt plays, whose end applies for the recorder
     * again because both flags are false. Second call: the report directory is deleted, an exit
     * prompt plays with exitPending set, and its end sends 12. Example: count 0 to 1 retries, 1 to
     * 2 exits.
     */
    @Override
    public void onRecordNoAudio(String amrPath) {
        LogUtils.d("bugreport", "BugReport onRecordNoAudio : amrPath = " + amrPath);

        recording = false;

        // Without a client, the recorder is only released, and scanning stays blocked.
        if (replyMessenger == null) { /*UI已经退出，直接停止录制*/
            releaseRecorder();
        } else {

            if (++noVoiceCount > 1) {
                releaseRecorder();
                deleteRecordFile();
                playTts(getString(ResourceUtils.getResId("feedback_no_voice_exit", "string")));
                exitPending = true;
                LogUtils.d("bugreport", "BugReport onRecordNoAudio");
                sendMsgToClient(10);
            } else {
                sendMsgToClient(9);
                playTts(getString(ResourceUtils.getResId("feedback_no_voice", "string")));
            }

            scanAllowed.set(true);
        }

    }

    @Override
    public void onSwitchReportUi() {
        switchReportUi();
    }

    /**
     * Posted so it runs on the handler's thread after earlier queued messages. exitPending makes
     * the end of the result prompt close the session with 12.
     */
    public void switchReportUi() {
        LogUtils.d("bugreport", "BugReport onSwitchReportUI");


        handler.post(new Runnable() {
            @Override
            public void run() {
                exitPending = true;

                handler.sendEmptyMessage(9);

                if (audioRecorder.isRecordInvalid()) {
                    sendMsgToClient(8);
                    playTts(getString(ResourceUtils.getResId("feedback_wecar_bugreport_invalid_record", "string")));
                } else {
                    if (replyMessenger != null) {
                        LogUtils.d("bugreport", "has bind wx");
                        sendMsgToClient(11);

                        // With a client bound, the spoken result depends on network availability
                        // at this moment.
                        if (!AudioUtils.isNetworkAvailable(appContext)) {
                            playTts(getString(ResourceUtils.getResId("feedback_wecar_bugreport_failed_str", "string")));
                        } else {
                            playTts(getString(ResourceUtils.getResId("feedback_wecar_bugreport_success_str", "string")));
                        }
                    }
                }
            }
        });
    }

    /**
     * ttsPlayer is created in onCreate, so this check only matters if a stop request arrives
     * first.
     */
    private void stopTts() {
        if (ttsPlayer != null) {
            ttsPlayer.stop();
        }
    }
}
