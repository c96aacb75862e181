/*
 * Wraps a streaming speech-recognition client (AAIClient) and a file-based flash recognizer behind
 * IAudioASRManager, as a lazily created process-wide singleton. A start call sets the recording
 * flag and makes sure a client exists with fresh session credentials from AsrCredentialProvider.
 * It then builds a request and a configuration and starts recognition on ThreadPool. Callbacks
 * arrive in aaiResultCallback and aaiStateCallback, which convert the client's types into this
 * module's request, result and exception objects and forward them to the single registered result
 * and state listeners. When a file name is set, PCM frames are written by a single-thread
 * executor, so stream creation, writes and the final WAV conversion run in the order they were
 * queued. Flash recognition uses a FileRecognizeClient built from the same credentials and reports
 * errors to every entry in flashListeners.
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
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.taes.util.ThreadPool;

import java.io.DataOutputStream;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.asr.FileRecognizeClient;
import app.asr.FileRecognizeListener;

public class AudioASRHelper implements IAudioASRManager {
    public Context context;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object; onDestroy
     * sets it back to null so the next getInstance builds a fresh helper.
     */
    public volatile static AudioASRHelper instance = null;
    /**
     * Replaced in ensureClient whenever it is null or the credentials need refresh, and set to
     * null by onDestroy; methods that call into it copy it to a local first.
     */
    public AAIClient aaiClient;
    public AsrCredentialProvider credentialManager;
    /**
     * Built in ensureClient from the same session credentials as aaiClient, so it stays null until
     * the first successful credential fetch; startFlashRecognize depends on it.
     */
    public FileRecognizeClient flashCredentials;
    /**
     * Created on the first onStartRecord that has a file name, then reused; because it has one
     * thread, the stream creation, every queued PCM write and the finishing step run strictly in
     * submission order.
     */
    public ExecutorService executorService;
    public IAudioRecognizeResultListener aaiResultListener;
    public IAudioRecognizeStateListener aaiStateListener;
    /**
     * Assigned and used only inside tasks on executorService, so each task sees the stream left by
     * the tasks queued before it.
     */
    public DataOutputStream pcmOutputStream;
    /**
     * Recognized text keyed by the seq number as a string, in first-insertion order, guarded by
     * synchronizing on the map itself and cleared at each start; a repeated seq replaces the text
     * but keeps its place, e.g. seq 0, 1, then 0 again leaves order 0, 1 with the newer text under
     * 0.
     */
    public LinkedHashMap<String, String> recognizedSegments = new LinkedHashMap<>();

    /**
     * Atomic references let setters on any thread be seen by the callbacks; only the name decides
     * whether audio is saved, the path is not checked.
     */
    public AtomicReference<String> fileName = new AtomicReference<>();
    public AtomicReference<String> filePath = new AtomicReference<>();

    public float maxVolume = Float.MAX_VALUE;
    public float minVolume = Float.MIN_VALUE;

    /**
     * Read once per start in startRecognize and copied into the configuration, so a change affects
     * only later recordings.
     */
    public AtomicBoolean compressEnabled = new AtomicBoolean(false);
    public AtomicBoolean saveAudioFiles = new AtomicBoolean(false);
    public AtomicBoolean vadEnabled = new AtomicBoolean(false);


    /**
     * The format and the two engine types are read when a request is built, so changing them never
     * alters a request that is already running.
     */
    public FlashRecognitionFormatType flashFormat = FlashRecognitionFormatType.WAV;

    public ASREngineType aaiEngineType = ASREngineType.GENERAL_16KZH_EN;

    public ASREngineType flashEngineType = ASREngineType.GENERAL_16KZH;

    public AudioRecognizeResultListener aaiResultCallback = new AudioRecognizeResultListener() {
        @Override
        public void onSuccess(AudioRecognizeRequest audioRecognizeRequest, String outputText) {
            TLog.d("AudioASRHelper", "onSuccess: " + outputText);

            IAudioRecognizeRequest request = toRecognizeRequest(audioRecognizeRequest);
            // Copied to a local so an unregister on another thread cannot clear the field between
            // the null check and the call.
            IAudioRecognizeResultListener listener = aaiResultListener;
            if (listener != null) {
                listener.onSuccess(request, outputText);
            }
        }

        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {
            IAudioRecognizeRequest recognizeRequest = toRecognizeRequest(request);
            IAudioException clientAudioException = toAudioException(clientException);
            IAudioException serverAudioException = toAudioException(serverException);
            // Cleared before the listener is told, so a listener that restarts recording from
            // onFailure passes the recording check.
            recording.set(false);

            if (aaiResultListener != null) {
                aaiResultListener.onFailure(recognizeRequest, clientAudioException, serverAudioException, response);
            }

            if (response != null) {
                TLog.i("AudioASRHelper", "onFailure response.. :" + response);
            }
            if (clientException != null) {
                TLog.i("AudioASRHelper", "onFailure..:" + clientException);
            }
            if (serverException != null) {
                TLog.i("AudioASRHelper", "onFailure..:" + serverException);
            }
        }

        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult results, int seq) {
            TLog.d("AudioASRHelper", "onSegmentSuccess");

            IAudioRecognizeRequest recognizeRequest = toRecognizeRequest(request);
            IAudioRecognizeResult recognizeResult = toRecognizeResult(results);

            if (aaiResultListener != null) {
                aaiResultListener.onSegmentSuccess(recognizeRequest, recognizeResult, seq);
            }

            TLog.i("AudioASRHelper", "语音流on segment success..   ResultJson =" + results.getResultJson());
            // Segment and slice results share this map and key, so a later callback with the same
            // seq overwrites the earlier text for that seq.
            synchronized (recognizedSegments) {
                recognizedSegments.put(String.valueOf(seq), results.getText());
            }
        }

        @Override
        public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult results, int seq) {
            TLog.d("AudioASRHelper", "onSliceSuccess");

            IAudioRecognizeRequest recognizeRequest = toRecognizeRequest(request);
            IAudioRecognizeResult recognizeResult = toRecognizeResult(results);

            if (aaiResultListener != null) {
                aaiResultListener.onSliceSuccess(recognizeRequest, recognizeResult, seq);
            }

            TLog.i("AudioASRHelper", "分片on slice success..   ResultJson =" + results.getResultJson());
            synchronized (recognizedSegments) {
                recognizedSegments.put(String.valueOf(seq), results.getText());
            }
        }
    };

    /**
     * Runs on ThreadPool and checks the client again, because credentials may have expired after
     * startAudioRecordAndRecognize checked them; in that case recognition starts only once
     * ensureClient delivers a client.
     */
    private void startRecognizeTask(final AudioRecognizeRequest request, final AudioRecognizeConfiguration configuration) {
        if (aaiClient == null || credentialManager.needsRefresh()) {
            ensureClient(new ClientReadyCallback() {
                @Override
                public void onClientReady(AAIClient client) {
                    client.startAudioRecognize(request, aaiResultCallback, aaiStateCallback, configuration);
                }
            });
        } else {
            aaiClient.startAudioRecognize(request, aaiResultCallback, aaiStateCallback, configuration);
        }
    }

    private void stopRecognizeTask() {
        // Read once so onDestroy setting the field to null cannot cause a failure between the
        // check and the call.
        AAIClient client = this.aaiClient;
        if (client != null) {
            TLog.d("AudioASRHelper", "taskExist=" + client.stopAudioRecognize());
        } else {
            TLog.e("AudioASRHelper", "aaiClient is null");
        }
    }

    private void cancelRecognizeTask() {
        AAIClient client = this.aaiClient;
        if (client != null) {
            TLog.d("AudioASRHelper", "taskExist=" + client.cancelAudioRecognize());
        } else {
            TLog.e("AudioASRHelper", "aaiClient is null");
        }
    }

    /**
     * Receives recording events; with a file name set it also keeps a PCM copy of the audio and
     * turns it into a WAV file when recording stops.
     */
    public AudioRecognizeStateListener aaiStateCallback = new AudioRecognizeStateListener() {
        @Override
        public void onStartRecord(AudioRecognizeRequest audioRecognizeRequest) {
            TLog.d("AudioASRHelper", "onStartRecord");
            maxVolume = Float.MAX_VALUE;
            minVolume = Float.MIN_VALUE;

            IAudioRecognizeRequest request = toRecognizeRequest(audioRecognizeRequest);
            if (aaiStateListener != null) {
                aaiStateListener.onStartRecord(request);
            }
            if (hasFileName()) {
                if (null == executorService) {
                    executorService = Executors.newSingleThreadExecutor();
                }
                Log.d("AudioASRHelper", "onStartRecord filePath = " + filePath + " fileName = " + fileName);
                // Path and name are read here, on the callback thread, so a later setFileName does
                // not change where this recording's stream is created.
                final String path = filePath.get();
                final String name = fileName.get();
                // Created on the executor so a previous recording's queued finish closes its own stream.
                executorService.execute(() -> pcmOutputStream = WavCache.creatPmcFileByPath(path, name));
            } else {
                Log.e("Recorder_LOG", "isSaveAudioRecordFiles = false");
            }
        }

        @Override
        public void onVoiceDb(float db) {
            if (aaiStateListener != null) {
                aaiStateListener.onVoiceDb(db);
            }
            if (db > minVolume) {
                minVolume = db;
            }

            if (db < maxVolume) {
                maxVolume = db;
            }

            if (maxVolume != Float.MAX_VALUE && minVolume != Float.MIN_VALUE) {
            }
        }

        @Override
        public void onVoiceVolume(AudioRecognizeRequest request, int volume) {
            IAudioRecognizeRequest audioRecognizeRequest = toRecognizeRequest(request);
            if (aaiStateListener != null) {
                aaiStateListener.onVoiceVolume(audioRecognizeRequest, volume);
            }
        }

        @Override
        public void onNextAudioData(final short[] data, final int len) {
            // The listener gets each frame synchronously on the callback thread before any file
            // work is queued.
            if (aaiStateListener != null) {
                aaiStateListener.onNextAudioData(data, len);
            }
            // Without a file name nothing is stored; without an executor no stream was ever
            // created, so the frame is dropped.
            if (!hasFileName()) { return; }
            if (executorService == null) {
                TLog.d("AudioASRHelper", "onNextAudioData mExecutorService is null");
                return;
            }
            executorService.execute(() -> savePcmData(data, len));
        }


        // Clears the recording flag first so a new start is accepted right away; with a file name,
        // the listener's onStopRecord is delayed until finishRecording has run on the executor
        // after every queued write, so the file is complete when the listener hears of the stop.
        @Override
        public void onStopRecord(AudioRecognizeRequest request) {
            TLog.d("AudioASRHelper", "onStopRecord");
            recording.set(false);
            // When no file name is set, the listener is notified here directly, because there is
            // no file to finish.
            if (!hasFileName()) {
                IAudioRecognizeRequest recognizeRequest = toRecognizeRequest(request);
                if (aaiStateListener != null) {
                    aaiStateListener.onStopRecord(recognizeRequest);
                }
                return;
            }
            if (executorService == null) {
                TLog.d("AudioASRHelper", "onStopRecord mExecutorService = null");
                return;
            }
            executorService.execute(() -> finishRecording(request));
        }

        @Override
        public void onSilentDetectTimeOut() {
            TLog.d("AudioASRHelper", "onSilentDetectTimeOut");
            if (aaiStateListener != null) {
                aaiStateListener.onSilentDetectTimeOut();
            }
        }

        private void savePcmData(short[] data, int len) {
            // Uses whatever stream the field holds when the task runs, which is the one created by
            // the earlier queued task of this recording.
            WavCache.savePcmData(pcmOutputStream, data, len);
        }

        private void finishRecording(AudioRecognizeRequest request) {
            // The stream is closed before the conversion step reads the file at the same path and
            // name.
            WavCache.closeDataOutputStream(pcmOutputStream);

            makePCMFileToWAVFile(filePath.get(), fileName.get());
            TLog.d("AudioASRHelper", "pcm转wav文件成功");

            IAudioRecognizeRequest recognizeRequest = toRecognizeRequest(request);
            if (aaiStateListener != null) {
                aaiStateListener.onStopRecord(recognizeRequest);
            }
        }
    };


    /**
     * Only errors are handled here; each error becomes a FlashRecognizeResultImpl filled from the
     * failing client, or left empty when that client is null, and goes to every registered flash
     * listener.
     */
    public FileRecognizeListener flashResultCallback = new FileRecognizeListener() {
        @Override
        public void onError(FileRecognizeClient error, String errorMessage, Exception exception) {
            FlashRecognizeResultImpl flashRecognizeResult = new FlashRecognizeResultImpl();
            if (error != null) {
                flashRecognizeResult.setAppId(error.getAppId());
                flashRecognizeResult.setSecretId(error.getSecretId());
                flashRecognizeResult.setSecretKey(error.getSecretKey());
                flashRecognizeResult.setToken(error.getExtra());
                flashRecognizeResult.setListener(error.getListener());
            }

            // CopyOnWriteArrayList iterates a snapshot, so listeners may add or remove themselves
            // during this loop without a ConcurrentModificationException.
            for (IQCloudFlashRecognizerListener listener : flashListeners) {
                listener.recognizeResult(flashRecognizeResult, errorMessage, exception);
            }
        }
    };

    public CopyOnWriteArrayList<IQCloudFlashRecognizerListener> flashListeners = new CopyOnWriteArrayList<>();

    /**
     * Calls the callback at once, on the caller's thread, when a client exists and credentials are
     * fresh; otherwise it asks the credential provider and builds new flash and streaming clients
     * when credentials arrive. Null credentials clear the recording flag, report onFailure with
     * all arguments null and skip the callback. Exceptions thrown while requesting are only
     * logged, and then the callback does not run.
     */
    public final void ensureClient(final ClientReadyCallback callback) {
        try {
            if (aaiClient == null || credentialManager.needsRefresh()) {
                int appId = Integer.parseInt("0000000000");
                credentialManager.requestCredentials(new AsrCredentialProvider.CredentialCallback() {
                    @Override
                    public void onCredentials(SessionQCloudCredentials credentials) {
                        if (credentials == null) {
                            recording.set(false);
                            if (aaiResultListener != null) {
                                aaiResultListener.onFailure(null, null, null, null);
                            }
                            return;
                        }
                        flashCredentials = new FileRecognizeClient("0000000000", credentials.getSecretId(), credentials.getSecretKey(), credentials.getToken());
                        flashCredentials.setListener(flashResultCallback);
                        AAIClient oldClient = aaiClient;
                        aaiClient = new AAIClient(context, appId, 0, credentials.getSecretId(), credentials.getSecretKey(), credentials.getToken());
                        // The old aaiClient is released once the new one replaces it.
                        if (oldClient != null) {
                            oldClient.release();
                        }
                        // The new client is passed on, so the caller starts work on the client
                        // that was just built.
                        callback.onClientReady(aaiClient);
                    }
                });
            } else {
                callback.onClientReady(aaiClient);
            }
        } catch (Exception e) {
            TLog.e("AudioASRHelper", "init error", e);
        }
    }

    /**
     * Public constructors bypass the singleton; getInstance passes the application context so the
     * shared helper holds no shorter-lived context.
     */
    public AudioASRHelper(Context context) {
        this.context = context;
        init();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads from each building one.
     */
    public static AudioASRHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioASRHelper.class) {
                if (instance == null) {
                    instance = new AudioASRHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        // These timeouts are set on ClientConfiguration's static setters, not on one client, so
        // they hold for every client built afterwards.
        ClientConfiguration.setAudioRecognizeConnectTimeout(3000);
        ClientConfiguration.setAudioRecognizeWriteTimeout(5000);
        // The provider is created only once, so calling init again keeps the same credential
        // state.
        if (credentialManager == null) {
            credentialManager = new AsrCredentialProvider();
        }
    }

    @Override
    public void isNeedFileCache(boolean isNeedFileCache) {
    }

    @Override
    public void setFilePath(String filePath) {
        this.filePath.set(filePath);
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName.set(fileName);
    }
    public final boolean hasFileName() {
        // Null and the empty string both count as no name, which turns off all PCM saving and WAV
        // conversion.
        return !TextUtils.isEmpty(this.fileName.get());
    }

    @Override
    public void setAAIEngineType(ASREngineType type) {
        this.aaiEngineType = type;
    }

    @Override
    public void setFlashRecognizeFormatType(FlashRecognitionFormatType type) {
        flashFormat = type;
    }

    @Override
    public void setFlashQuickEngineType(ASREngineType type) {
        flashEngineType = type;
    }

    /**
     * Returns FLASH_RECOGNIZE_START_ERR for an empty path,
     * FLASH_RECOGNIZE_START_ERR_FILE_NOT_EXIST for a missing file, and otherwise maps the
     * recognize return value: 0 or more gives STATUS_FLASH_RECOGNIZE_START_NORMAL, e.g. -1 gives
     * FLASH_RECOGNIZE_START_ERR. Any exception, including one raised when no flash client has been
     * built yet, also yields FLASH_RECOGNIZE_START_ERR.
     */
    @Override
    public ASRStatusEnum startFlashRecognize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            TLog.e("AudioASRHelper", "path is null");
            return ASRStatusEnum.FLASH_RECOGNIZE_START_ERR;
        }
        if (!FileUtil.isExist(filePath)) {
            TLog.e("AudioASRHelper", "path is not exist");
            return ASRStatusEnum.FLASH_RECOGNIZE_START_ERR_FILE_NOT_EXIST;
        }
        try {
            com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams flashRecognizeParam = buildFlashRequest(filePath);
            long ret = flashCredentials.recognize(flashRecognizeParam);
            TLog.d("AudioASRHelper", "startFlashRecognize ret=" + ret);
            return ret >= 0 ? ASRStatusEnum.STATUS_FLASH_RECOGNIZE_START_NORMAL : ASRStatusEnum.FLASH_RECOGNIZE_START_ERR;
        } catch (Exception e) {
            TLog.e("AudioASRHelper", "startFlashRecognize error: " + Log.getStackTraceString(e));
        }
        return ASRStatusEnum.FLASH_RECOGNIZE_START_ERR;
    }

    /**
     * Does nothing when not recording; the flag is cleared on the caller's thread so a new start
     * is accepted at once, while the client call runs later on ThreadPool.
     */
    @Override
    public void cancelAudioRecordAndRecognize() {
        TLog.d("AudioASRHelper", "cancelAudioRecordAndRecognize isRecording=" + recording);
        if (!recording.get()) {
            return;
        }
        recording.set(false);
        ThreadPool.execute(this::cancelRecognizeTask);
    }

    /**
     * Same flag handling as cancelAudioRecordAndRecognize, but the task stops recognition instead
     * of cancelling it.
     */
    @Override
    public void stopAudioRecordAndRecognize() {
        TLog.d("AudioASRHelper", "stopAudioRecordAndRecognize isRecording=" + recording);
        if (!recording.get()) {
            return;
        }
        recording.set(false);
        ThreadPool.execute(this::stopRecognizeTask);
    }

    @Override
    public boolean isAAIEngineInited() {
        // True only when a client exists and its credentials do not yet need refresh; false after
        // onDestroy.
        return aaiClient != null && !credentialManager.needsRefresh();
    }

    /**
     * Releases the client, then queues a close of the PCM stream behind any pending writes and
     * shuts the executor down, which lets queued tasks finish but accepts no new ones. Clearing
     * the instance makes getInstance build a new helper next time.
     */
    @Override
    public void onDestroy() {
        AAIClient client = this.aaiClient;
        if (client != null) {
            client.release();
        }
        aaiClient = null;
        ExecutorService executor = executorService;
        if (executor != null) {
            executor.execute(() -> WavCache.closeDataOutputStream(pcmOutputStream));
            executor.shutdown();
            executorService = null;
        }
        aaiResultListener = null;
        aaiStateListener = null;
        recording.set(false);
        instance = null;
    }

    @Override
    public void registerAudioRecognizeStateListener(IAudioRecognizeStateListener listener) {
        // A null listener is ignored and keeps the current one; a non-null listener replaces the
        // previous one, because only one state listener is held.
        if (listener != null) {
            aaiStateListener = listener;
        }
    }

    @Override
    public void unregisterAudioRecognizeStateListener(IAudioRecognizeStateListener listener) {
        aaiStateListener = null;
    }
    @Override
    public void addQCloudFlashRecognizerListener(IQCloudFlashRecognizerListener listener) {
        // The contains check keeps a listener from being added twice, so each one is called once
        // per error.
        if (listener != null && !flashListeners.contains(listener)) {
            flashListeners.add(listener);
        }
    }

    @Override
    public void removeQCloudFlashRecognizerListener(IQCloudFlashRecognizerListener listener) {
        if (listener != null && flashListeners.contains(listener)) {
            flashListeners.remove(listener);
        }
    }

    @Override
    public void registerAudioRecognizeResultListener(IAudioRecognizeResultListener listener) {
        // Only one result listener is held; passing null has the same effect as unregistering.
        aaiResultListener = listener;
    }

    @Override
    public void unregisterAudioRecognizeResultListener(IAudioRecognizeResultListener listener) {
        aaiResultListener = null;
    }

    @Override
    public void makePCMFileToWAVFile(final String filePath, final String wavFileName) {
        final int mChannel = 1;
        final int mRecordSampleRate = 16000;
        WavCache.makePCMFileToWAVFile(filePath, wavFileName, (short)mChannel, mRecordSampleRate);
    }

    /**
     * Copies every field into a new object; unlike toRecognizeRequest it has no null check, so the
     * result passed in must not be null.
     */
    public final IAudioRecognizeResult toRecognizeResult(AudioRecognizeResult result) {
        AudioRecognizeResultImpl audioRecognizeResult = new AudioRecognizeResultImpl();
        audioRecognizeResult.setVoiceId(result.getVoiceId());
        audioRecognizeResult.setSeq(result.getSeq());
        audioRecognizeResult.setText(result.getText());
        audioRecognizeResult.setSliceType(result.getSliceType());
        audioRecognizeResult.setStartTime(result.getStartTime());
        audioRecognizeResult.setEndTime(result.getEndTime());
        audioRecognizeResult.setCode(result.getCode());
        audioRecognizeResult.setMessage(result.getMessage());
        audioRecognizeResult.setResultJson(result.getResultJson());
        return audioRecognizeResult;
    }

    public final IAudioRecognizeRequest toRecognizeRequest(AudioRecognizeRequest request) {
        // Null maps to null, so listeners can receive a null request, as in the credential-failure
        // onFailure call.
        if (request == null) { return null; }
        AudioRecognizeRequestImpl audioRecognizeRequest = new AudioRecognizeRequestImpl();
        audioRecognizeRequest.setRequestId(request.getRequestId());
        audioRecognizeRequest.setVoiceFormat(request.getVoice_format());
        audioRecognizeRequest.setTimestamp(request.getTimestamp());
        audioRecognizeRequest.setExtraUserAgent(request.getExtraUserAgent());
        audioRecognizeRequest.setApiParams(request.getApiParams());
        return audioRecognizeRequest;
    }

    /**
     * A ClientException gives both code and message, a ServerException only its message with code
     * 0, and null or any other type gives code 0 and a null message. A non-null object is always
     * returned, so listeners must read code and message rather than test for null.
     */
    public final IAudioException toAudioException(Exception exception) {
        AudioExceptionImpl audioException = new AudioExceptionImpl();
        String message = null;
        int code = 0;
        if(exception instanceof ClientException) {
            code = ((ClientException) exception).getCode();
            message = ((ClientException) exception).getMessage();
        } else if (exception instanceof ServerException) {
            message = ((ServerException) exception).getMessage();
        }
        audioException.setCode(code);
        audioException.setMessage(message);
        return audioException;
    }

    public final com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams buildFlashRequest(String filePath) {
        // Starts from the defaults, then overrides only path, voice format and engine type, read
        // from the fields at call time.
        com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams flashRecognizeParams =
                (com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams) com.tencent.cloud.qcloudasrsdk.filerecognize.param.FlashRecognizeParams.createDefault();
        flashRecognizeParams.setPath(filePath);
        flashRecognizeParams.setVoiceFormat(flashFormat.getFormat());
        flashRecognizeParams.setEngineType(flashEngineType.getEngineType());
        return flashRecognizeParams;
    }

    /**
     * Builds a new data source and request for every recording, so no audio source is shared
     * between recordings. Only the punctuation filter depends on the caller: true gives 1, false
     * gives 0. The task is handed to ThreadPool, so the method returns before recognition starts.
     * The recording flag is not touched here.
     */
    public final void startRecognize(int timeout, boolean isFilterPunc, boolean isSilentDetectTimeOut, boolean isSilentDetectTimeOutAutoStop) {
        final PcmDataSource source = new PcmDataSource(hasFileName(), context);
        source.setVadEnabled(vadEnabled.get());

        AudioRecognizeRequest request = new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(source) // 设置要识别的音频数据
                .setEngineModelType(aaiEngineType.getEngineType()) // 语音识别引擎类型
                .setFilterDirty(0) // 0 ：不过滤脏词 1：过滤脏词
                .setFilterModal(0) // 0 ：不过滤语气词  1：部分过滤  2：严格过滤
                .setFilterPunc(isFilterPunc ? 1 : 0)  // 0 :不过滤标点符号 1：过滤句末的句号 2：过滤所有标点符号
                .setConvert_num_mode(1) //1：根据场景智能转换为阿拉伯数字；0：全部转为中文数字
                .setNeedvad(1) // 0：关闭vad,1：开启vad
                .setWordInfo(1)   // word_info ： 0 不显示  1 显示不含标点  2 显示包含标点
                .setNoiseThreshold(1.8f)
                .build();
        AudioRecognizeConfiguration audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(isSilentDetectTimeOut)  // 设置是否开启静音检测
                .setSilentDetectTimeOutAutoStop(isSilentDetectTimeOutAutoStop)
                .audioFlowSilenceTimeOut(timeout)  // 静音检测超时，识别自动停止
                .minVolumeCallbackTime(80)
                .isCompress(compressEnabled.get())
                .build();

        ThreadPool.execute(() -> startRecognizeTask(request, audioRecognizeConfiguration));
    }

    /**
     * Set by startAudioRecordAndRecognize and cleared by stop, cancel, onStopRecord, onFailure,
     * null credentials and onDestroy.
     */
    public AtomicBoolean recording = new AtomicBoolean(false);
    @Override
    public boolean isRecording() {
        return recording.get();
    }
    @Override
    public void startAudioRecordAndRecognize(final IStartAudioRecordAndRecognizeListener listener) {
        // Defaults: timeout 5000, punctuation kept, silence detection off, automatic stop on
        // silence on.
        final int timeout = 5000;
        final boolean isFilterPunc = false;
        final boolean isSilentDetectTimeOut = false;
        final boolean isSilentDetectTimeOutAutoStop = true;
        startAudioRecordAndRecognize(timeout, isFilterPunc, isSilentDetectTimeOut, isSilentDetectTimeOutAutoStop, listener);
    }
    /**
     * The recording flag is set before the client is ready, so a second call returns early even
     * while credentials are pending. If credentials fail, the flag is cleared again.
     */
    @Override
    public void startAudioRecordAndRecognize(final int timeout, final boolean isFilterPunc, final boolean isSilentDetectTimeOut, final boolean isSilentDetectTimeOutAutoStop, final IStartAudioRecordAndRecognizeListener listener) {
        TLog.d("AudioASRHelper", "startAudioRecordAndRecognize isRecording=" + recording.get());
        if (recording.get()) {
            return;
        }
        // Old text is cleared under the map's lock, so results of the previous recording do not
        // mix with the new one.
        synchronized (recognizedSegments) {
            recognizedSegments.clear();
        }
        recording.set(true);

        if (aaiClient == null || credentialManager.needsRefresh()) {
            ensureClient(new ClientReadyCallback() {
                @Override
                public void onClientReady(AAIClient client) {
                    // Cancels whatever task the client still has before starting, so only one
                    // recognition runs on it.
                    TLog.i("AudioASRHelper", "taskExist=" + client.cancelAudioRecognize());
                    startRecognize(timeout, isFilterPunc, isSilentDetectTimeOut, isSilentDetectTimeOutAutoStop);
                    // Reported as soon as the start is queued, before recognition actually begins
                    // on ThreadPool; when credentials fail this is never called and the result
                    // listener gets onFailure instead.
                    listener.onAsrStatus(ASRStatusEnum.STATUS_AAI_START_NORMAL);
                }
            });
        } else {
            TLog.i("AudioASRHelper", "taskExist=" + aaiClient.cancelAudioRecognize());
            startRecognize(timeout, isFilterPunc, isSilentDetectTimeOut, isSilentDetectTimeOutAutoStop);
            listener.onAsrStatus(ASRStatusEnum.STATUS_AAI_START_NORMAL);
        }
    }

    /**
     * Each ensureClient call invokes it once a client is ready, at once when one already is; it is
     * not invoked on null credentials or when requesting throws.
     */
    public interface ClientReadyCallback {
        void onClientReady(AAIClient client);
    }
}
