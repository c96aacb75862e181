/*
 * Client-side singleton that binds to a remote speech service and forwards recognition, wake-up,
 * TTS, dictionary, echo and mic-dump calls through the ISpeechService binder proxy. initService
 * stores the application context and status listener, then binds. onServiceConnected turns the
 * binder into mService, calls init with the listener's transport, this client's token and package
 * name, and then notifies the local ServiceStatusListener. Until that callback runs, mService is
 * null, so the forwarding methods only log an error or return null or -1. Each forwarding method
 * catches RemoteException itself, so callers never see binder failures.
 */
package nio.speech;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

import nio.speech.bean.RecognitionDetail;
import nio.speech.bean.SpeakerDetail;
import nio.speech.bean.WakeupDetail;

/**
 * @Description 语音类
 */
public class SpeechManager {
    private static final String TAG = "SpeechManager";
    /**
     * volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to a partly constructed object.
     */
    private static volatile SpeechManager instance;
    /**
     * Package and action used together to build the bind intent in bindSpeechService.
     */
    private static final String SPEECH_SERVICE_PKG = "com.nextev.speech";
    private static final String SPEECH_SERVICE_ACTION = "com.nextev.speech.SpeechService";
    /**
     * Application context set by initService; it stays null before that, and every method that
     * calls mContext.getPackageName() assumes initService ran first.
     */
    private Context mContext;
    /**
     * Binder proxy to the remote service; it is non-null from onServiceConnected until
     * onServiceDisconnected, and the null check on it is the "initialized" test used by every
     * wrapper.
     */
    private ISpeechService mService;
    private SpeechStatusListener mStatusListener;
    private ServiceStatusListener mServiceStatusListener;
    /**
     * One Binder object per manager, and so one per process for the singleton; the same object is
     * passed to init, to every listener register and unregister call and to release, so the
     * service always receives the same token from this client, across rebinds too.
     */
    private IBinder mToken=new Binder();
    /**
     * Cached copy of the "inhouse_asr" global setting; it starts false and is only changed by
     * enableInhouseAsr and isInhouseEnable.
     */
    private boolean mInhouseASREnable = false;

    private SpeechManager() {
    }
    public static SpeechManager getInstance() {
        // The first check skips the lock on the common path; the second, under the lock, stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SpeechManager.class) {
                if (instance == null) {
                    instance = new SpeechManager();
                }
            }
        }
        return instance;
    }
    /**
     * Shared path for the numeric TTS settings; each public setTts* method passes a fixed
     * parameter id plus the caller's value.
     */
    private void setTtsParam(int pid, int value) {
        try {
            if (mService != null) {
                mService.setTtsParam(pid, value);
            } else {
                Log.e(TAG, "setTtsParam: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
    private void unbindSpeechService() {
        Log.d(TAG, " unbindSpeechService, mBound:");
        // Needs the same connection object that was given to bindService, and a context set by
        // initService.
        mContext.unbindService(mServiceConnection);
    }

    /**
     * One connection object is used for both binding and unbinding, so it is kept as a field
     * rather than created per call.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "onServiceConnected");
            if(mContext!=null){
                Log.w(TAG, " pkgName: "+mContext.getPackageName() );
            }else{
                Log.e(TAG, "context is null");
            }
            // asInterface wraps the raw binder in a proxy, or returns the local implementation
            // when the service runs in the same process.
            mService = ISpeechService.Stub.asInterface(service);
            try {
                // Only the SpeechStatusListener stored at this moment is sent to the service; one
                // set later through setServiceStatusListener(SpeechStatusListener) reaches the
                // service only on the next connection. A null listener is passed as null.
                mService.init(mStatusListener != null ? mStatusListener.getListener() : null, mToken,mContext.getPackageName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Runs even when init threw RemoteException, so "initialized" here means the binder is
            // connected, not that init succeeded.
            if (mServiceStatusListener != null) {
                mServiceStatusListener.onServiceInitialized();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "onServiceDisconnected");
            if(mContext!=null){
                Log.w(TAG, " pkgName: "+mContext.getPackageName() );
            }else{
                Log.e(TAG, "context is null");
            }
            try {
                // The remote process is usually gone when this callback fires, so release often
                // fails with DeadObjectException, a RemoteException subclass that the catch below
                // absorbs.
                if(mToken!=null&&mService!=null){
                    mService.release(mToken);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // After this every wrapper logs and does nothing; the BIND_AUTO_CREATE binding
            // remains, so Android calls onServiceConnected again if the service restarts, which
            // reruns init with the same token.
            mService = null;
            // Both listener types learn of the loss: the status listener directly as a local call,
            // and the service status listener after it.
            if (mStatusListener != null) {
                mStatusListener.onServiceDisconnected();
            }
            if (mServiceStatusListener != null) {
                mServiceStatusListener.onServiceDisconnected();
            }
        }
    };
    private void bindSpeechService() {
        Log.d(TAG, " bindSpeechService, mBound:");
        Intent intent = new Intent(SPEECH_SERVICE_ACTION);
        // Setting the package makes the intent explicit; since Android 5.0 bindService rejects
        // implicit intents with an exception.
        intent.setPackage(SPEECH_SERVICE_PKG);
        // Binding is asynchronous and the return value is ignored, so mService stays null until
        // onServiceConnected arrives later on the main thread; BIND_AUTO_CREATE starts the service
        // if it is not running.
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 设置 echo
     * @param time
     * @param gain
     */
    public void addEcho(float time, float gain) {
        try {
            if (mService != null) {
                mService.addEcho(time, gain);
            } else {
                Log.e(TAG, "addEcho: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加唤醒场景
     * @param scene 场景id
     */
    public void addWakeupScene(int scene) {
        // Like most wrappers here, it passes the value through unchanged and does nothing but log
        // when not yet connected.
        try {
            if (mService != null) {
                mService.addWakeupScene(scene);
            } else {
                Log.e(TAG, "addWakeupScene: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加构造字典词条
     * @param words
     */
    public void addWord(String words) {
        try {
            if (mService != null) {
                mService.addWord(words);
            } else {
                Log.e(TAG, "addWord: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 构建用户字典
     */
    public void buildDict() {
        try {
            if (mService != null) {
                mService.buildDict();
            } else {
                Log.e(TAG, "buildDict: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除用户字典
     */
    public void clearUserDict() {
        try {
            if (mService != null) {
                mService.clearUserDict();
            } else {
                Log.e(TAG, "clearUserDict: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param enable 打开 /关闭in-house ASR
     */
    public void enableInhouseAsr(boolean enable) {
        // Reading and writing Settings.Global needs the context from initService, so before that
        // the request is dropped.
        if(mContext==null){
            Log.e(TAG, " enableInhouseAsr mContext is null ");
            return;
        }
        Log.e(TAG, "enableInhouseAsr, enable" + enable);
        // The comparison uses the cached flag, not the stored setting: with the cache still false,
        // enableInhouseAsr(false) writes nothing even if the setting holds 1.
        if (mInhouseASREnable != enable) {
            mInhouseASREnable = enable;
            try {
                // Stored as 1 or 0; writing global settings needs a system-level permission, and
                // the broad catch absorbs the SecurityException raised without it.
                Settings.Global.putInt(mContext.getContentResolver(), "inhouse_asr", enable ? 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取识别数据
     * @return
     */
    public RecognitionDetail getRecognitionDetail() {
        // The three detail getters return null both when not connected and when the call fails,
        // and unlike the other wrappers they log nothing when not connected.
        RecognitionDetail detail = null;
        try {
            if (mService != null) {
                detail =  mService.getRecognitionDetail();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 获取所有可使用音效名称
     * @return
     */
    public List<String> getSounds() {
        List<String> sounds = null;
        try {
            if (mService != null) {
                sounds = mService.getSounds();
            } else {
                Log.e(TAG, "getSounds: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return sounds;
    }

    /**
     * 获取说话人数据
     * @return
     */
    public SpeakerDetail getSpeakerDetail() {
        SpeakerDetail detail = null;
        try {
            if (mService != null) {
                detail = mService.getSpeakerDetail();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 获取唤醒数据
     * @return
     */
    public WakeupDetail getWakeupDetail() {
        WakeupDetail detail = null;
        try {
            if (mService != null) {
                detail = mService.getWakeupDetail();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return detail;
    }

    public void initService(Context context) {
        initService(context, null);
    }

    /**
     * @return in-house ASR 是否开启
     */
    public boolean isInhouseEnable() {
        if(mContext==null){
            return false;
        }
        // A missing setting defaults to 1, so absent means enabled, and any positive value counts:
        // for example 0 gives false, 1 or 2 give true. The result also refreshes the cached flag.
        int value = Settings.Global.getInt(mContext.getContentResolver(), "inhouse_asr", 1);
        mInhouseASREnable = value > 0;
        return mInhouseASREnable;
    }

    public void pauseSpeak() {
        try {
            if (mService != null) {
                // The caller's package name goes with the speak control calls (pause, resume,
                // stop, start) so the service knows which client made the request.
                mService.pauseSpeak(mContext.getPackageName());
            } else {
                Log.e(TAG, "pauseSpeak: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 单独添加识别监听回调
     * @param listener
     */
    public void registerRecognizeListener(RecognizeListener listener) {
        try {
            if (mService != null) {
                // Registration only happens while connected; a call made before onServiceConnected
                // is logged and lost, so listeners are best registered from
                // ServiceStatusListener.onServiceInitialized. The listener's binder is sent
                // together with the shared token and the package name.
                mService.registerRecognizeListener(listener.getListener(),mToken,mContext.getPackageName());
            } else {
                Log.e(TAG, "registerRecognizeListener: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 单独添加合成监听回调
     * @param listener
     */
    public void registerTtsListener(TtsListener listener) {
        try {
            if (mService != null) {
                // The same pattern as recognition registration; the service method is named for
                // the synthesize listener.
                mService.registerTtsSynthesizeListener(listener.getListener(),mToken,mContext.getPackageName());
            } else {
                Log.e(TAG, "registerTtsListener: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void registerWakeupListener(WakeupListener listener) {
        try {
            if (mService != null) {
                mService.registerWakeupListener(listener.getListener(),mToken,mContext.getPackageName());
            } else {
                Log.e(TAG, "registerWakeupListener: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void releaseService() {
        try {
            if (mService != null) {
                // The token is released before unbinding, so the service hears about it while the
                // binder is still bound; when not connected, neither step runs.
                mService.release(mToken);
                unbindSpeechService();
            } else {
                Log.e(TAG, "releaseService: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新加载语音引擎
     */
    public void reloadSpeech() {
        try {
            if (mService != null) {
                // Unlike most wrappers it logs nothing when not connected.
                mService.reloadSpeech();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除唤醒场景
     * @param scene 场景id
     */
    public void removeWakeupScene(int scene) {
        try {
            if (mService != null) {
                mService.removeWakeupScene(scene);
            } else {
                Log.e(TAG, "removeWakeupScene: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void resetEcho() {
        try {
            if (mService != null) {
                mService.resetEcho();
            } else {
                Log.e(TAG, "resetEcho: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void resumeSpeak() {
        try {
            if (mService != null) {
                mService.resumeSpeak(mContext.getPackageName());
            } else {
                Log.e(TAG, "resumeSpeak: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置语音识别环境
     *
     * @param type 识别环境
     */
    public void setRecEnvironment(int type) {
        // Does nothing, with no log, when not connected.
        if (mService != null) {
            try {
                mService.setEnvironment(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置识别超时
     * @param timeout
     */
    public void setRecTimeout(int timeout) {
          // Numeric values are sent as decimal strings through the generic recognize parameter
          // path, e.g. 5000 becomes the pair "speechtimeout", "5000".
          setRecognizeParam("speechtimeout",timeout+"");
    }

    /**
     * 设置识别尾点检测时间
     * @param time
     */
    public void setRecVadEndTime(int time) {
        setRecognizeParam("speechtail",time+"");
    }

    /**
     * 设置识别语系
     * @param lang 识别语系
     */
    public void setRecognizeLang(String lang) {
        // The language string is stored under the "ent" key as given, with no conversion.
        setRecognizeParam("ent", lang);
    }

    /**
     * 设置识别参数
     * @param key
     * @param value
     */
    public void setRecognizeParam(String key, String value) {
        try {
            if (mService != null) {
                mService.setRecognizeParam(key, value);
            } else {
                Log.e(TAG, "setRecognizeParam: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload, selected by parameter type, only stores the listener; it takes effect at the
     * next onServiceConnected, when it is sent to the service in init.
     */
    public void setServiceStatusListener(SpeechStatusListener listener) {
        mStatusListener = listener;
    }

    /**
     * 设置合成发音人
     *
     * @param speaker 发音人
     */
    public void setTtsSpeaker(int speaker) {
        // Each setTts* method below is a fixed-id shortcut into setTtsParam; the ids are constants
        // that the service interprets.
        setTtsParam(1280, speaker);
    }

    /**
     * 设置合成引擎
     *
     * @param vendor vendor 区分不同的 tts 引擎
     */
    public void setTtsVendor(int vendor) {
        setTtsParam(4096, vendor);
    }

    /**
     * 语音合成音调设置
     *
     * @param pitch 合成音调
     */
    public void setTtsVoicePitch(int pitch) {
        setTtsParam(1283, pitch);
    }

    /**
     * 设置合成播放速度
     *
     * @param speed
     */
    public void setTtsVoiceSpeed(int speed) {
        setTtsParam(1282, speed);
    }

    /**
     * 设置合成音量大小
     *
     * @param volume
     */
    public void setTtsVolume(int volume) {
        setTtsParam(1284, volume);
    }

    /**
     * 调整伴音音量 混音比例
     *
     * @param mixing
     */
    public void setTtsVolumeMixing(int mixing) {
        setTtsParam(1285, mixing);
    }

    /**
     * 设置默认唤醒词
     * @param codition
     */
    public void setWakeupDefaultKeyWords(int codition) {
        try {
            if (mService != null) {
                 // The integer is forwarded unchanged.
                 mService.setWakeupDefaultKeyWords(codition);
            } else {
                Log.e(TAG, "setWakeupDefaultKeyWords: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setWakeupKeyWords(int word, String anno) {
        try {
            if (mService != null) {
                mService.setWakeupKeyWords(word, anno);
            } else {
                Log.e(TAG, "setWakeupKeyWords: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置唤醒参数
     *
     * @param key
     * @param value
     */
    public void setWakeupParam(String key, String value) {
        try {
            if (mService != null) {
                mService.setWakeupParam(key, value);
            } else {
                Log.e(TAG, "setWakeupParam: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启自定义唤醒词
     * @param keyWord 唤醒词
     */
    public void startCustomWakeup(String keyWord)  {
        try {
            if (mService != null) {
                // The keyword and the package name are forwarded as given.
                mService.startCustomWakeup(keyWord,mContext.getPackageName());
            } else {
                Log.e(TAG, "startCustomWakeup: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始录制麦克风数据
     * @return
     */
    public int startDumpMic() {
        try {
            if (mService != null) {
                // The service's result is passed through; -1 is returned when not connected or
                // when the call fails.
                return mService.startDumpMic();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
       return -1;
    }

    /**
     * 使用默认的单次识别场景
     */
    public void startOneshot() {
        // Shortcut for type 2 with no grammar list.
        startOneshot(2,null);
    }
    public void startRecognize() {
        // Shortcut for language "all", policy 2 and no model.
        startRecognize("all",2, null);
    }
    public void startSpeak(String text) {
        // Defaults the boolean speak option to true.
        startSpeak(text,true);
    }

    /**
     * 开启唤醒
     * @param scene 唤醒场景
     */
    public void startWakeup(int scene) {
        try {
            if (mService != null) {
                mService.startWakeup(scene,mContext.getPackageName());
            } else {
                Log.e(TAG, "startWakeup: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String stopDumpMic() {
        try {
            if (mService != null) {
                // Returns the service's string, or null when not connected or when the call fails.
                return mService.stopDumpMic();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 停止识别
     */
    public void stopRecognize() {
        try {
            if (mService != null) {
                mService.stopRecognize(mContext.getPackageName());
            } else {
                Log.e(TAG, "stopRecognize: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void stopSpeak() {
        try {
            if (mService != null) {
                mService.stopSpeak(mContext.getPackageName());
            } else {
                Log.e(TAG, "stopSpeak: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭唤醒
     */
    public void stopWakeup() {
        try {
            if (mService != null) {
                mService.stopWakeup(mContext.getPackageName());
            } else {
                Log.e(TAG, "stopWakeup: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 单独注销识别监听回调
     * @param listener
     */
    public void unregisterRecognizeListener(RecognizeListener listener) {
        try {
            if (mService != null) {
                mService.unregisterRecognizeListener(listener.getListener(),mToken,mContext.getPackageName());
            } else {
                Log.e(TAG, "unregisterRecognizeListener: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 单独关闭合成监听回调
     * @param listener
     */
    public void unregisterTtsListener(TtsListener listener) {
        try {
            if (mService != null) {
                mService.unregisterTtsSynthesizeListener(listener.getListener(),mToken,mContext.getPackageName());
            } else {
                Log.e(TAG, "unregisterTtsListener: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void unregisterWakeupListener(WakeupListener listener) {
        try {
            if (mService != null) {
                mService.unregisterWakeupListener(listener.getListener(),mToken,mContext.getPackageName());
            } else {
                Log.e(TAG, "unregisterWakeupListener: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void uploadDict(String dict, int status) {
        try {
            if (mService != null) {
                // The caller's package name is inserted between the dictionary and the status,
                // matching the service method's order.
                mService.uploadDict(dict, mContext.getPackageName(), status);
            } else {
                Log.e(TAG, "uploadDict: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void initService(Context context, SpeechStatusListener statusListener) {
        // context must be non-null here: it is used before anything else.
        Log.d(TAG, " initService, listener:"+statusListener+" pkgName: "+context.getPackageName());
        // When already connected and a listener is given, the listener gets the current state
        // straight away: initialized, then the three availability values queried from the service.
        if (statusListener != null && mService != null) {
            // Inside this branch mService is known to be non-null, so this is always true.
            boolean initialized = mService != null;
            try {
                statusListener.onServiceInitialized(initialized);
                if (mService != null) {
                    statusListener.onRecognitionAvailable(mService.isRecognizeAvailable());
                    statusListener.onTTSAvailable(mService.isTtsAvailable());
                    statusListener.onWakeupAvailable(mService.isWakeupAvailable());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // The application context is kept rather than the caller's context, so the process-wide
        // singleton cannot keep an Activity alive.
        mContext = context.getApplicationContext();
        // Replaces any earlier listener, with null as well, before binding, so the init call in
        // onServiceConnected uses this one.
        mStatusListener = statusListener;
        // A bind is issued on every call, even when already connected.
        bindSpeechService();
    }

    /**
     * 设置服务状态监听回调
     * @param listener
     */
    public void setServiceStatusListener(ServiceStatusListener listener) {
        // Unlike the SpeechStatusListener overload, this listener is only called locally, from the
        // connection callbacks.
        mServiceStatusListener = listener;
    }

    /**
     * 单次识别
     *
     * @param type 识别类型
     * @param grammer 识别语法列表
     */
    public void startOneshot(int type, List<String> grammer) {
        try {
            if (mService != null) {
                // The grammar list is passed as given and may be null, as in the no-argument
                // startOneshot.
                mService.startOneshot(type, grammer);
            } else {
                Log.e(TAG, "startOneshot: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始识别
     * @param lang 识别语言
     */
    public void startRecognize(String lang) {
        // Defaults policy to 2 and model to null.
        startRecognize(lang, 2, null);
    }

    /**
     * 合成文字
     * @param text 合成文字
     * @param type 合成选项
     */
    public void startSpeak(String text, boolean type) {
        try {
            if (mService != null) {
                mService.startSpeak(text,mContext.getPackageName(), type);
            } else {
                Log.e(TAG, "startSpeak: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param lang   识别语言
     * @param policy 识别策略
     */
    public void startRecognize(String lang, int policy) {
        // Defaults model to null.
        startRecognize(lang, policy, null);
    }

    public void startRecognize(String lang, int policy, String model) {
        try {
            if (mService != null) {
                // Every startRecognize overload ends here; the package name is appended last.
                mService.startRecognize(lang, policy, model,mContext.getPackageName());
            } else {
                Log.e(TAG, "startRecognize: Speech service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Local callbacks run from the connection callbacks, separate from SpeechStatusListener, which
     * is sent to the service over binder.
     */
    public interface ServiceStatusListener {
        void onServiceInitialized();

        void onServiceDisconnected();
    }
}
