/*
 * Runs two speech recognition paths on a cloud ASR SDK: live microphone recognition through an
 * AAIClient, and one-shot recognition of a stored audio file through a FileRecognizeClient. Both
 * clients are built together in withAaiClient once AsrCredentialProvider returns session
 * credentials, and they are rebuilt whenever withAaiClient finds that the provider reports a
 * refresh is needed. Each live session moves through an integer state (idle, recording, stop,
 * cancel). A start that arrives while the state is not idle is parked as a PendingStart and
 * replayed from the SDK callback that returns the state to idle. With file caching on, PCM chunks
 * are written in callback order on a single-thread executor and converted to WAV when recording
 * stops, while a scheduled fallback retries client creation after init.
 */
package asr.credential;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.utils.WavCache;
import com.tencent.aai.config.ClientConfiguration;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ASREngineType;
import com.tencent.navicommon.service.asr.ASRStatusEnum;
import com.tencent.navicommon.service.asr.FlashRecognitionFormatType;
import com.tencent.navicommon.service.asr.IAudioASRManager;
import com.tencent.navicommon.service.asr.IAudioException;
import com.tencent.navicommon.service.asr.IAudioRecognizeRequest;
import com.tencent.navicommon.service.asr.IAudioRecognizeResult;
import com.tencent.navicommon.service.asr.IAudioRecognizeResultListener;
import com.tencent.navicommon.service.asr.IAudioRecognizeStateListener;
import com.tencent.navicommon.service.asr.IQCloudFlashRecognizerListener;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.taes.util.ThreadPool;

import java.io.DataOutputStream;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.asr.FileRecognizeClient;
import app.asr.FileRecognizeListener;

/**
 * 语音识别管理：实时录音识别与录音文件极速识别
 */
public class AudioAsrManager implements IAudioASRManager {
    /**
     * 音频请求
     */
    private AAIClient aaiClient;
    /**
     * 音频请求回调
     */
    private IAudioRecognizeResultListener resultListener;
    /**
     * 录音状态监听
     */
    private IAudioRecognizeStateListener stateListener;
    /**
     * 识别结果
     */
    private LinkedHashMap<String, String> segmentTexts = new LinkedHashMap<>();
    /**
     * Application Context
     */
    private Context context;
    /**
     * pcm输出流
     */
    private DataOutputStream pcmOutputStream;

    /**
     * 文件存储名称
     */
    private AtomicReference<String> fileName=new AtomicReference<>();
    /**
     * 文件输出路径
     */
    private AtomicReference<String> filePath =new AtomicReference<>();


    /**
     * Loudness extremes for the current recording, reset in onStartRecord and widened by each
     * onVoiceDb reading.
     */
    private float minVoiceDb = Float.MAX_VALUE;
    private float maxVoiceDb = Float.MIN_VALUE;

    //是否缓存录音文件
    private AtomicBoolean needFileCache =new AtomicBoolean(true);

    //是否压缩音频
    private AtomicBoolean compressEnabled = new AtomicBoolean(false);

    private AtomicBoolean speechStarted = new AtomicBoolean(false);

    //是否开启AEC
    private AtomicBoolean aecEnabled = new AtomicBoolean(true);

    /**
     * Created lazily by the first onStartRecord that has caching on. Tasks run one at a time in
     * submission order, so the stream opened at record start exists before any savePcm task, and
     * finishRecording runs after all of them.
     */
    private ExecutorService recordExecutor;

    /**
     * Singleton slot for getInstance. onDestroy clears it, so the next getInstance builds a fresh
     * manager.
     */
    private static volatile AudioAsrManager instance;

    /**
     * Read by buildFlashParams at each flash request, so a change applies to the next file
     * recognition.
     */
    private FlashRecognitionFormatType flashFormat = FlashRecognitionFormatType.WAV;

    /**
     * Engine model for live recognition, read when each request is built in
     * startRecognizeInternal.
     */
    private ASREngineType engineType = ASREngineType.GENERAL_16KZH_EN;

    private ASREngineType flashEngineType = ASREngineType.GENERAL_16KZH;

    /**
     * 音频识别
     */
    private AudioRecognizeResultListener aaiResultListener = new AudioRecognizeResultListener() {
        // Ends the live session. The state is set to idle before anything else so that a replayed
        // pending start passes the idle check. audioExceptionOf never returns null, so a missing
        // SDK exception reaches the listener as an object with code 0 and a null message.
        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {
            recordState.set(STATE_IDLE);
            IAudioRecognizeRequest requestObject = requestInfoOf(request);
            IAudioException clientExceptionObject = audioExceptionOf(clientException);
            IAudioException serverExceptionObject = audioExceptionOf(serverException);
            if (resultListener != null) {
                resultListener.onFailure(requestObject, clientExceptionObject, serverExceptionObject, response);
            }
            if (response != null) {
                TLog.i(TAG, "onFailure response.. :" + response);
            }
            if (clientException != null) {
                TLog.i(TAG, "onFailure..:" + clientException);
            }
            if (serverException != null) {
                TLog.i(TAG, "onFailure..:" + serverException);
            }
            // Runs last, after the listener has been told about this failure, so a queued start
            // begins only once the old session has been reported.
            executePendingStart();
        }
        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request,
                                     AudioRecognizeResult result, int originalTextLength) {
            TLog.d(TAG, "onSegmentSuccess");
            IAudioRecognizeRequest requestObject = requestInfoOf(request);
            IAudioRecognizeResult resultObject = resultInfoOf(result);
            if (resultListener != null) {
                resultListener.onSegmentSuccess(requestObject, resultObject, originalTextLength);
            }
            TLog.i(TAG, "语音流on segment success..   ResultJson =" + result.getResultJson());
            // Keyed by originalTextLength as text. A later segment or slice with the same length
            // overwrites the earlier text in place. For example, slice "12" -> "hel" followed by
            // segment "12" -> "hello" leaves one entry, "hello". The map is cleared at each new
            // start.
            segmentTexts.put(String.valueOf(originalTextLength), result.getText());
        }

        @Override
        public void onSliceSuccess(AudioRecognizeRequest request,
                                   AudioRecognizeResult result, int originalTextLength) {
            TLog.d(TAG, "onSliceSuccess");
            IAudioRecognizeRequest requestObject = requestInfoOf(request);
            IAudioRecognizeResult resultObject = resultInfoOf(result);
            if (resultListener != null) {
                resultListener.onSliceSuccess(requestObject, resultObject, originalTextLength);
            }
            TLog.i(TAG, "分片on slice success..   ResultJson =" + result.getResultJson());
            // Shares the map with segments, so slices and final segments for the same key replace
            // one another.
            segmentTexts.put(String.valueOf(originalTextLength), result.getText());
        }

        @Override
        public void onSuccess(AudioRecognizeRequest request, String recResult) {
            TLog.d(TAG, "onSuccess: " + recResult);
            // Normal end of a session that was recording or had been asked to stop; the next
            // pending start can follow.
            recordState.set(STATE_IDLE);
            IAudioRecognizeRequest requestObject = requestInfoOf(request);
            if (resultListener != null) {
                resultListener.onSuccess(requestObject, recResult);
            }
            executePendingStart();
        }
    };

    /**
     * 音频请求状态监听
     */
    private AudioRecognizeStateListener aaiStateListener = new AudioRecognizeStateListener() {

        @Override
        public void onStartRecord(AudioRecognizeRequest request) {
            TLog.d(TAG, "onStartRecord");
            // Resets the extremes so readings from a previous recording do not carry over.
            minVoiceDb = Float.MAX_VALUE;
            maxVoiceDb = Float.MIN_VALUE;
            IAudioRecognizeRequest requestObject = requestInfoOf(request);
            if (stateListener != null) {
                stateListener.onStartRecord(requestObject);
            }

            // The PCM file stream is opened through the record executor from the recording start
            // callback, ahead of any audio data queued for it.
            if (needFileCache.get() ) {
                if (recordExecutor == null) {
                    recordExecutor = Executors.newSingleThreadExecutor();
                }

                Log.d("AudioASRFManagerForAI", "onStartRecord filePath = " + filePath + " fileName = " + fileName);
                // The path and name are read here on the callback thread and captured, so
                // setFilePath or setFileName calls made after this point do not change the file
                // opened for this recording.
                String path = filePath.get();
                String name = fileName.get();
                // The stream field is assigned on the executor thread. savePcm tasks queued later
                // run on that same thread and see it.
                recordExecutor.execute(() -> pcmOutputStream = WavCache.creatPmcFileByPath(path, name));
            } else {
                Log.e("Recorder_LOG", "isSaveAudioRecordFiles = false");
            }
        }

        @Override
        public void onStopRecord(AudioRecognizeRequest request) {
            TLog.d(TAG, "onStopRecord state=" + recordState.get());
            // A cancelled session ends here. Only the CANCEL state is released in this callback;
            // STOP and RECORDING sessions end in onSuccess or onFailure.
            // stateListener.onStopRecord is delivered only through finishRecording. When file
            // caching is off, or no executor exists yet, the state listener does not get this
            // event.
            if (needFileCache.get() ) {
                if (recordExecutor == null) {
                    TLog.d(TAG, "onStopRecord mExecutorService = null");
                } else {
                    // Queued behind every pending savePcm task, so the WAV conversion sees the
                    // complete PCM data.
                    recordExecutor.execute(() -> finishRecording(request));
                }
            }
            // Only a cancelled session returns to idle here and replays a waiting start.
            if (recordState.get() == STATE_CANCEL) {
                recordState.set(STATE_IDLE);
                executePendingStart();
            }
        }

        // Reads filePath and fileName when it runs, not the values captured in onStartRecord. It
        // notifies the state listener on the executor thread.
        private void finishRecording(AudioRecognizeRequest request){
            WavCache.closeDataOutputStream(pcmOutputStream);
            makePCMFileToWAVFile(filePath.get(), fileName.get());
            TLog.d(TAG, "pcm转wav文件成功");
            IAudioRecognizeRequest requestObject = requestInfoOf(request);
            if (stateListener != null) {
                stateListener.onStopRecord(requestObject);
            }
        }

        @Override
        public void onVoiceDb(float db) {
            // The raw reading is forwarded before the local extremes are updated.
            if (stateListener != null) {
                stateListener.onVoiceDb(db);
            }
            if (db > maxVoiceDb) {
                maxVoiceDb = db;
            }
            if (db < minVoiceDb) {
                minVoiceDb = db;
            }
            if(minVoiceDb != Float.MAX_VALUE && maxVoiceDb != Float.MAX_VALUE){
            }
        }

        @Override
        public void onNextAudioData(short[] shorts, int len) {
            if (stateListener != null) {
                stateListener.onNextAudioData(shorts, len);
            }
            if (needFileCache.get()) {
                // Without an executor the chunk is not written to the file; the listener has
                // already received it.
                if (recordExecutor == null) {
                    TLog.d(TAG, "onNextAudioData mExecutorService is null");
                    return;
                }
                // The array reference is captured and written later on the executor, in the order
                // the chunks arrived.
                recordExecutor.execute(() -> savePcm(shorts, len));
            }
        }

        private void savePcm(short[] shorts, int len){
            WavCache.savePcmData(pcmOutputStream, shorts, len);
        }

        @Override
        public void onVoiceVolume(AudioRecognizeRequest request, int volume) {
            IAudioRecognizeRequest requestObject = requestInfoOf(request);
            if (stateListener != null) {
                stateListener.onVoiceVolume(requestObject, volume);
            }
        }

        @Override
        public void onSilentDetectTimeOut() {
            TLog.d(TAG, "onSilentDetectTimeOut");
            if (stateListener != null) {
                stateListener.onSilentDetectTimeOut();
            }
        }
    };



    /**
     * Only the error path is handled. The result carries the failing client's credentials and
     * recognize parameters. Every registered flash listener receives it, and the copy-on-write
     * list lets listeners be added or removed during the loop.
     */
    private FileRecognizeListener flashCallback = new FileRecognizeListener() {
        @Override
        public void onError(FileRecognizeClient client, String error, Exception exception) {
            FlashRecognizeResultImpl result = new FlashRecognizeResultImpl();
            if (client != null) {
                result.setAppId(client.getAppId());
                result.setSecretId(client.getSecretId());
                result.setSecretKey(client.getSecretKey());
                result.setToken(client.getExtra());
                result.setRecognizeParams(client.getRecognizeParams());
            }
            for (IQCloudFlashRecognizerListener listener : flashListeners) {
                listener.recognizeResult(result, error, exception);
            }
        }
    };

    /**
     * Duplicates are rejected on add, so each listener is notified at most once per error.
     */
    private CopyOnWriteArrayList<IQCloudFlashRecognizerListener> flashListeners = new CopyOnWriteArrayList<>();
    /**
     * Built next to aaiClient in withAaiClient and null until the first credentials arrive. A
     * flash request made before then throws inside startFlashRecognize's try block and returns
     * FLASH_RECOGNIZE_START_ERR.
     */
    private FileRecognizeClient credentials;
    private AsrCredentialProvider credentialProvider;
    /**
     * Created by startInitFallback and shut down and nulled by cancelInitFallback, so it is
     * recreated on the next start.
     */
    private ScheduledExecutorService fallbackExecutor;
    private ScheduledFuture<?> fallbackFuture;
    /**
     * Start of the current polling window; pollInitFallback measures the timeout from here.
     */
    private long initStartTime;
    /**
     * Holds one of the STATE_ constants. It is changed from caller threads and from SDK callbacks,
     * and compareAndSet is used where only a recording state may be reset.
     */
    private final AtomicInteger recordState = new AtomicInteger(0);
    /**
     * Holds at most one deferred start. A newer one replaces it, and the replaced request's
     * listener is never called.
     */
    private volatile PendingStart pendingStart;
    /**
     * Set while polling is active. The compareAndSet in start and cancel makes each of them take
     * effect once per polling run.
     */
    private final AtomicBoolean initFallbackRunning = new AtomicBoolean(false);


    private static final String TAG = "AudioASRFManagerForAI";

    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_STOP = 2;
    private static final int STATE_CANCEL = 3;
    private static final String QCLOUD_APP_ID = "YOUR_QCLOUD_APP_ID";
    /**
     * With a 500 ms fixed delay and a 5 s limit, polling runs roughly ten times before the timeout
     * check stops it.
     */
    private static final long INIT_POLL_INTERVAL_MS = 500L;
    private static final long INIT_POLL_TIMEOUT_MS = 5_000L;

    /**
     * Arguments of a deferred start, stored in the order they were passed and handed back in that
     * same order by executePendingStart.
     */
    private static class PendingStart {
        private final int timeoutMs;
        private final boolean keepPunctuation;
        private final boolean saveAudio;
        private final boolean autoStop;
        private final IAudioASRManager.IStartAudioRecordAndRecognizeListener startListener;

        PendingStart(int timeoutMs,
                     boolean keepPunctuation,
                     boolean saveAudio,
                     boolean autoStop,
                     IAudioASRManager.IStartAudioRecordAndRecognizeListener startListener) {
            this.timeoutMs = timeoutMs;
            this.keepPunctuation = keepPunctuation;
            this.saveAudio = saveAudio;
            this.autoStop = autoStop;
            this.startListener = startListener;
        }
    }

    /**
     * Continuation for withAaiClient. It runs only when a client is available, either right away
     * or after credentials arrive.
     */
    private interface AAIClientCallback {
        void onClientReady(AAIClient client);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public AudioAsrManager(Context context) {
        // getInstance passes the application context, so the manager does not hold an activity.
        this.context = context;
        init();
    }


    @Override
    public void addQCloudFlashRecognizerListener(IQCloudFlashRecognizerListener listener) {
        if (listener != null && !flashListeners.contains(listener)) {
            this.flashListeners.add(listener);
        }
    }

    /**
     * 取消录音识别。如果本来处于空闲状态，那么调用该函数不起任何作用。
     */
    @Override
    public void cancelAudioRecordAndRecognize() {
        int state = recordState.get();
        TLog.d(TAG, "cancelAudioRecordAndRecognize state=" + state);
        if (state == STATE_IDLE) {
            return;
        }
        recordState.set(STATE_CANCEL);
        AAIClient tClient = aaiClient;
        if (tClient != null) {
            boolean taskExist = tClient.cancelAudioRecognize();
            TLog.d(TAG, "taskExist=" + taskExist);
            if (!taskExist) {
                recordState.set(STATE_IDLE);
            }
        } else {
            TLog.e(TAG, "aaiClient is null");
            recordState.set(STATE_IDLE);
        }
    }

    @Override
    public void init()  {
        // These are static SDK settings in milliseconds, applied before any client is built.
        ClientConfiguration.setAudioRecognizeConnectTimeout(3000);
        ClientConfiguration.setAudioRecognizeWriteTimeout(5000);
        if (credentialProvider == null) {
            credentialProvider = new AsrCredentialProvider();
        }
        // Requests credentials and builds the clients. The callback only logs; the fallback below
        // retries if this attempt does not produce a usable client.
        withAaiClient(client -> logInitClient(client));
        startInitFallback();
    }


    @Override
    public boolean isAAIEngineInited() {
        // Ready means a client exists and the provider does not report that its credentials need
        // refreshing.
        if (aaiClient == null) {
            return false;
        }
        return !credentialProvider.needsRefresh();
    }

    @Override
    public boolean isRecording() {
        // Stop and cancel count as busy too, until the SDK callback returns the state to idle.
        return recordState.get() != STATE_IDLE;
    }

    @Override
    public void isNeedFileCache(boolean b) {
        needFileCache.set(b);
    }

    @Override
    public void makePCMFileToWAVFile(String s, String s1) {
        WavCache.makePCMFileToWAVFile(s, s1, (short) 1, 16000);
    }


    @Override
    public void onDestroy() {
        // Polling is stopped first so a poll cannot build a new client after the release.
        cancelInitFallback();
        if (aaiClient != null) {
            aaiClient.release();
        }
        aaiClient = null;
        if (recordExecutor != null) {
            // Closing is queued behind pending writes. shutdown still runs queued tasks, so
            // buffered PCM is written before the stream closes.
            recordExecutor.execute(() -> WavCache.closeDataOutputStream(pcmOutputStream));
            recordExecutor.shutdown();
            recordExecutor = null;
        }
        resultListener = null;
        stateListener = null;
        pendingStart = null;
        recordState.set(STATE_IDLE);
        // Clears the singleton slot; later getInstance calls construct a new manager and run init
        // again.
        instance = null;
    }

    @Override
    public void registerAudioRecognizeResultListener(IAudioRecognizeResultListener iAudioRecognizeResultListener) {
        // Replaces the listener, including with null.
        this.resultListener = iAudioRecognizeResultListener;
    }

    @Override
    public void registerAudioRecognizeStateListener(IAudioRecognizeStateListener iAudioRecognizeStateListener) {
        if (iAudioRecognizeStateListener != null) {
            // A null argument leaves the current state listener in place.
            this.stateListener = iAudioRecognizeStateListener;
        }
    }

    @Override
    public void removeQCloudFlashRecognizerListener(IQCloudFlashRecognizerListener listener) {
        if (listener != null && flashListeners.contains(listener)) {
            this.flashListeners.remove(listener);
        }
    }

    @Override
    public void setAAIEngineType(ASREngineType type) {
        this.engineType = type;
    }

    @Override
    public void setFileName(String s) {
        // Naming a file turns caching back on, even after isNeedFileCache(false).
        needFileCache.set(true);
        fileName.set( s);
    }

    @Override
    public void setFilePath(String s) {
        filePath.set( s);
    }

    @Override
    public void setFlashQuickEngineType(ASREngineType engineType) {
        this.flashEngineType = engineType;
    }

    @Override
    public void setFlashRecognizeFormatType(FlashRecognitionFormatType flashRecognizeFormatType) {
        this.flashFormat = flashRecognizeFormatType;
    }

    @Override
    public void startAudioRecordAndRecognize(IAudioASRManager.IStartAudioRecordAndRecognizeListener listener) {
        startAudioRecordAndRecognize(5000, false, false, true, listener);
    }

    /**
     * 开始录音并进行实时录音识别。若当前不空闲，则先取消上一次识别，待其结束后再执行本次启动。
     */
    @Override
    public void startAudioRecordAndRecognize(int connectTimeOutSecond,
                                             boolean shouldConnectImmediately,
                                             boolean xiriMode,
                                             boolean shouldSavePcm,
                                             final IAudioASRManager.IStartAudioRecordAndRecognizeListener listener) {

        // Starting a session takes over client creation, so the init polling is stopped.
        cancelInitFallback();
        int state = recordState.get();
        TLog.d(TAG, "startAudioRecordAndRecognize state=" + state);
        // Not idle: the request is parked. From recording or stop, the running session is
        // cancelled. If the state is already cancel, only the parked request is swapped, and the
        // cancel's onStopRecord replays it.
        if (state != STATE_IDLE) {
            TLog.w(TAG, "startAudioRecordAndRecognize: not idle(state=" + state + "), pending start and cancel previous recognize");
            pendingStart = new PendingStart(connectTimeOutSecond, shouldConnectImmediately, xiriMode, shouldSavePcm, listener);
            // Example: while recording, a second start stores its arguments, sets cancel, and the
            // SDK reports a task. Later onStopRecord sees cancel, sets idle, and replays the
            // stored start, which now passes the idle check.
            if (state == STATE_RECORDING || state == STATE_STOP) {
                recordState.set(STATE_CANCEL);
                AAIClient tClient = aaiClient;
                if (tClient != null) {
                    boolean taskExist = tClient.cancelAudioRecognize();
                    TLog.d(TAG, "cancel previous taskExist=" + taskExist);
                    if (!taskExist) {
                        recordState.set(STATE_IDLE);
                        // No SDK task exists, so no callback will come; the parked start is
                        // replayed at once on this thread.
                        executePendingStart();
                    }
                } else {
                    recordState.set(STATE_IDLE);
                    executePendingStart();
                }
            }
            return;
        }
        // Any parked request is dropped because this start proceeds directly.
        pendingStart = null;
        segmentTexts.clear();
        // The state is set before the client exists, so a start or cancel made while credentials
        // load sees this session as busy.
        recordState.set(STATE_RECORDING);
        TLog.i(TAG, "mAAIClient：" + (aaiClient == null) + "isSecretKeyInvalid:" + credentialProvider.needsRefresh());
        if (aaiClient == null || credentialProvider.needsRefresh()) {
            // The listener must be non-null; it gets STATUS_AAI_START_NORMAL only if credentials
            // arrive. On null credentials or an exception in withAaiClient it gets nothing.
            withAaiClient(new AAIClientCallback() {
                @Override
                public void onClientReady(AAIClient aaiClient) {
                    TLog.i(TAG, "taskExist=" + aaiClient.cancelAudioRecognize());
                    startRecognizeInternal(connectTimeOutSecond, shouldConnectImmediately, xiriMode, shouldSavePcm);
                    listener.onAsrStatus(ASRStatusEnum.STATUS_AAI_START_NORMAL);
                }
            });
        } else {
            // Ends any SDK task left over before a new one is started.
            boolean taskExist = aaiClient.cancelAudioRecognize();
            TLog.i(TAG, "taskExist=" + taskExist);
            startRecognizeInternal(connectTimeOutSecond, shouldConnectImmediately, xiriMode, shouldSavePcm);
            listener.onAsrStatus(ASRStatusEnum.STATUS_AAI_START_NORMAL);
        }
    }

    private void startRecognizeInternal(int connectTimeOutSecond,
                                        boolean shouldConnectImmediately,
                                        boolean xiriMode,
                                        boolean shouldSavePcm) {
        // Caching is turned off when no file name is set, and it stays off until setFileName or
        // isNeedFileCache(true).
        if (needFileCache.get()) {
            if (fileName.get() == null || TextUtils.isEmpty(fileName.get())) {
                needFileCache.set(false);
            }
        }
        // The AEC preference is re-read from local storage at every start, so a change takes
        // effect on the next session.
        applyAecSwitch();
        // The data source receives the caching flag as it stands after the file-name check above.
        PcmDataSource pcmDataSource = new PcmDataSource(needFileCache.get(), this.context);
        pcmDataSource.setAecEnabled(aecEnabled.get());
        int filterModal = 0;
        AudioRecognizeRequest audioRecognizeRequest = new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(pcmDataSource)
                .setEngineModelType(engineType.getEngineType())
                .setFilterDirty(0)//0 ：不过滤脏话 1：过滤脏话
                .setFilterModal(filterModal) // 0 ：不过滤语气词,1:部分过滤 2:严格过滤
                .setFilterPunc(shouldConnectImmediately ? 1 : 0) // 0 ：不过滤句末的句号 1：滤句末的句号
                .setConvert_num_mode(1)//1：根据场景智能转换为阿拉伯数字；0：全部转为中文数字。
                .setNeedvad(1)
                .setWordInfo(1)
                .setNoiseThreshold(1.8f)
                .build();
        AudioRecognizeConfiguration audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(true) // 静音检测
                .setSilentDetectTimeOutAutoStop(true) // 静音超时后自动停止
                .audioFlowSilenceTimeOut(10000) // 静音检测时长
                .minVolumeCallbackTime(80) // 获取音量大小的回调频率
                .isCompress(compressEnabled.get()) // 是否压缩
                .build();
        // The SDK start runs on a pool thread so the caller is not blocked.
        ThreadPool.execute(() -> startAudioRecognizeInternal(audioRecognizeRequest, audioRecognizeConfiguration));
    }

    @Override
    public ASRStatusEnum startFlashRecognize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            TLog.e(TAG, "path is null");
            return ASRStatusEnum.FLASH_RECOGNIZE_START_ERR;
        }
        if (!FileUtil.isExist(filePath)) {
            TLog.e(TAG, "path is not exist");
            return ASRStatusEnum.FLASH_RECOGNIZE_START_ERR_FILE_NOT_EXIST;
        }
        try {
            com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams params = buildFlashParams(filePath);
            long taskId = credentials.recognize(params);
            TLog.d(TAG, "startFlashRecognize ret=" + taskId);
            // A negative task id means the client refused the request, and it falls through to the
            // generic error status.
            if (taskId >= 0) {
                return ASRStatusEnum.STATUS_FLASH_RECOGNIZE_START_NORMAL;
            }
        } catch (Exception e) {
            TLog.e(TAG, "startFlashRecognize error: " + android.util.Log.getStackTraceString(e));
        }
        return ASRStatusEnum.FLASH_RECOGNIZE_START_ERR;
    }

    @Override
    public void stopAudioRecordAndRecognize() {
        int state = recordState.get();
        TLog.d(TAG, "stopAudioRecordAndRecognize state=" + state);
        // Only a recording session can be stopped. Stop, cancel and idle ignore the call.
        if (state != STATE_RECORDING) {
            return;
        }
        // Stop stays set until onSuccess or onFailure moves the state to idle.
        recordState.set(STATE_STOP);
        ThreadPool.execute(() -> stopAudioRecognizeTask());
    }

    @Override
    public void unregisterAudioRecognizeResultListener(IAudioRecognizeResultListener iAudioRecognizeResultListener) {
        // Clears whatever listener is registered; the argument is not compared.
        this.resultListener = null;
    }

    @Override
    public void unregisterAudioRecognizeStateListener(IAudioRecognizeStateListener iAudioRecognizeStateListener) {
        this.stateListener = null;
    }

    /**
     * Double-checked locking on the volatile field. The context argument is used only for the
     * first construction.
     */
    public static AudioAsrManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioAsrManager.class) {
                if (instance == null) {
                    instance = new AudioAsrManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void startAudioRecognizeInternal(AudioRecognizeRequest request, AudioRecognizeConfiguration configuration) {
        // The field is read once, so a replacement made in withAaiClient during this call does not
        // switch clients midway.
        AAIClient tClient = aaiClient;
        // Credentials are checked again because time may have passed since
        // startAudioRecordAndRecognize queued this call.
        if (tClient == null || credentialProvider.needsRefresh()) {
            withAaiClient(new AAIClientCallback() {
                @Override
                public void onClientReady(AAIClient aaiClient) {
                    aaiClient.startAudioRecognize(request, aaiResultListener, aaiStateListener, configuration);
                }
            });
        } else {
            tClient.startAudioRecognize(request, aaiResultListener, aaiStateListener, configuration);
        }
    }

    private void executePendingStart() {
        // The volatile field is read once and cleared before the call, so the same request cannot
        // be replayed twice by later callbacks.
        PendingStart pending = pendingStart;
        if (pending != null) {
            pendingStart = null;
            TLog.d(TAG, "executePendingStartIfNeeded: executing pending start request");
            // Re-enters the public start. The state is idle at every caller, so the request
            // proceeds instead of being parked again.
            startAudioRecordAndRecognize(
                    pending.timeoutMs,
                    pending.keepPunctuation,
                    pending.saveAudio,
                    pending.autoStop,
                    pending.startListener);
        }
    }

    private void stopAudioRecognizeTask() {
        AAIClient tClient = aaiClient;
        if (tClient != null) {
            boolean taskExist = tClient.stopAudioRecognize();
            TLog.d(TAG, "taskExist=" + taskExist);
        } else {
            TLog.e(TAG, "aaiClient is null");
            recordState.set(STATE_IDLE);
        }
    }

    private IAudioRecognizeRequest requestInfoOf(AudioRecognizeRequest audioRecognizeRequest) {
        // A missing request maps to null. The null-credential failure in withAaiClient reaches
        // listeners with null values this way.
        if (audioRecognizeRequest == null) {
            return null;
        }
        AudioRecognizeRequestImpl requestImpl = new AudioRecognizeRequestImpl();
        requestImpl.setRequestId(audioRecognizeRequest.getRequestId());
        requestImpl.setVoiceFormat(audioRecognizeRequest.getVoice_format());
        requestImpl.setTimestamp(audioRecognizeRequest.getTimestamp());
        requestImpl.setExtraUserAgent(audioRecognizeRequest.getExtraUserAgent());
        requestImpl.setApiParams(audioRecognizeRequest.getApiParams());
        return requestImpl;
    }

    private IAudioRecognizeResult resultInfoOf(AudioRecognizeResult audioRecognizeResult) {
        AudioRecognizeResultImpl resultImpl = new AudioRecognizeResultImpl();
        resultImpl.setVoiceId(audioRecognizeResult.getVoiceId());
        resultImpl.setSeq(audioRecognizeResult.getSeq());
        resultImpl.setText(audioRecognizeResult.getText());
        resultImpl.setSliceType(audioRecognizeResult.getSliceType());
        resultImpl.setStartTime(audioRecognizeResult.getStartTime());
        resultImpl.setEndTime(audioRecognizeResult.getEndTime());
        resultImpl.setCode(audioRecognizeResult.getCode());
        resultImpl.setMessage(audioRecognizeResult.getMessage());
        resultImpl.setResultJson(audioRecognizeResult.getResultJson());
        return resultImpl;
    }

    /**
     * A ClientException supplies a code and message, a ServerException only a message with code 0,
     * and null or any other type gives code 0 with a null message.
     */
    private IAudioException audioExceptionOf(Exception e) {
        AudioExceptionImpl exception = new AudioExceptionImpl();
        int code = 0;
        String msg = null;
        if (e instanceof ClientException) {
            ClientException clientException = (ClientException) e;
            code = clientException.getCode();
            msg = clientException.getMessage();
        } else if (e instanceof ServerException) {
            msg = ((ServerException) e).getMessage();
        }
        exception.setCode(code);
        exception.setMessage(msg);
        return exception;
    }

    private com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams buildFlashParams(String filePath) {
        // Starts from the SDK defaults and overrides only the path, format and engine current at
        // call time.
        com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams params =
                (com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams) com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams.createDefault();
        params.setPath(filePath);
        params.setVoiceFormat(flashFormat.getFormat());
        params.setEngineType(flashEngineType.getEngineType());
        return params;
    }

    private void withAaiClient(AAIClientCallback callback) {
        try {
            // With a client and fresh credentials, the callback runs synchronously on the caller's
            // thread. Otherwise it runs only after the provider answers.
            if (aaiClient == null || credentialProvider.needsRefresh()) {
                final int appId = Integer.parseInt(QCLOUD_APP_ID);
                credentialProvider.requestCredentials(new AsrCredentialProvider.CredentialCallback() {
                    @Override
                    public void onCredentials(SessionQCloudCredentials credential) {
                        if (credential == null) {
                            // compareAndSet resets only a session waiting in recording, so stop or
                            // cancel set meanwhile is left alone. The callback is skipped, so
                            // nothing is started.
                            recordState.compareAndSet(STATE_RECORDING, STATE_IDLE);
                            if (resultListener != null) {
                                resultListener.onFailure(null, null, null, null);
                            }
                            return;
                        }
                        credentials = new FileRecognizeClient(
                                QCLOUD_APP_ID,
                                credential.getSecretId(),
                                credential.getSecretKey(),
                                credential.getToken());
                        credentials.setListener(flashCallback);
                        // aaiClient is replaced here and the previous instance is released.
                        AAIClient previousClient = aaiClient;
                        aaiClient = new AAIClient(
                                context,
                                appId,
                                0,
                                credential.getSecretId(),
                                credential.getSecretKey(),
                                credential.getToken());
                        if (previousClient != null) {
                            previousClient.release();
                        }
                        callback.onClientReady(aaiClient);
                    }
                });
            } else {
                callback.onClientReady(aaiClient);
            }
        } catch (Exception e) {
            TLog.e(TAG, "init error", e);
            // The same reset as a null credential, but without notifying the result listener.
            recordState.compareAndSet(STATE_RECORDING, STATE_IDLE);
        }
    }

    private void applyAecSwitch() {
        // Missing preference defaults to true, so AEC is on unless it is turned off explicitly.
        Boolean enabled = (Boolean) LocalDataStoreUtils.getSP(context, "key_aec_switch", Boolean.class, Boolean.TRUE);
        aecEnabled.set(enabled);
        TLog.d(TAG, "applyAecSwitchFromLocalStore enableAEC=" + enabled);
    }

    private void startInitFallback() {
        // Only one polling run at a time; a second init while polling only logs.
        if (!initFallbackRunning.compareAndSet(false, true)) {
            TLog.d(TAG, "startInitFallback: already running, skip");
            return;
        }
        initStartTime = System.currentTimeMillis();
        // cancelInitFallback shuts the executor down and nulls it, so a new one is made for each
        // run.
        if (fallbackExecutor == null || fallbackExecutor.isShutdown()) {
            fallbackExecutor = Executors.newSingleThreadScheduledExecutor(runnable -> newFallbackThread(runnable));
        }
        TLog.i(TAG, "startInitFallback: begin polling every " + INIT_POLL_INTERVAL_MS + "ms, timeout="
                + INIT_POLL_TIMEOUT_MS + "ms");
        // Fixed delay means the next poll is timed from the end of the previous one, so a slow
        // credential request does not stack polls.
        fallbackFuture = fallbackExecutor.scheduleWithFixedDelay(() -> pollInitFallback(), INIT_POLL_INTERVAL_MS,
                INIT_POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    private void pollInitFallback() {
        try {
            // Stops as soon as a client with fresh credentials exists.
            if (isAAIEngineInited()) {
                TLog.i(TAG, "startInitFallback: aaiClient ready, stop polling");
                cancelInitFallback();
                return;
            }
            long elapsed = System.currentTimeMillis() - initStartTime;
            if (elapsed >= INIT_POLL_TIMEOUT_MS) {
                TLog.w(TAG, "startInitFallback: timeout after " + elapsed + "ms, stop polling");
                cancelInitFallback();
                return;
            }
            TLog.d(TAG, "startInitFallback: retry getAAIClient, elapsed=" + elapsed + "ms");
            withAaiClient(client -> logFallbackClient(client));
        } catch (Throwable throwable) {
            TLog.e(TAG, "startInitFallback: unexpected error", throwable);
        }
    }

    private void cancelInitFallback() {
        // Only the call that flips the flag from running does the cleanup, so repeated cancels are
        // harmless.
        if (!initFallbackRunning.compareAndSet(true, false)) {
            return;
        }
        TLog.i(TAG, "cancelInitFallback");
        if (fallbackFuture != null) {
            // Passing false lets a poll that is already running finish instead of interrupting it;
            // this matters when the poll itself calls cancel.
            fallbackFuture.cancel(false);
            fallbackFuture = null;
        }
        if (fallbackExecutor != null) {
            fallbackExecutor.shutdown();
            fallbackExecutor = null;
        }
    }

    private static Thread newFallbackThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "AIVoiceASR-InitFallback");
        // Daemon, so this polling thread does not keep the process alive on its own.
        thread.setDaemon(true);
        return thread;
    }

    private static void logInitClient(AAIClient client) {
        TLog.i(TAG, "init onGetAAIClient, aaiClient=" + (client != null));
    }

    private static void logFallbackClient(AAIClient client) {
        TLog.i(TAG, "startInitFallback onGetAAIClient, aaiClient=" + (client != null));
    }
}
