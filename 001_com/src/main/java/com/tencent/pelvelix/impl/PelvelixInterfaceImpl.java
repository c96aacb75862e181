/*
 * Wraps a native speech SDK behind a two-thread message queue. Most public calls pack their
 * arguments into a Message for a request HandlerThread that runs at urgent-audio priority. There
 * handleMessage calls the matching PelvelixNative method, so queued native calls run one at a time
 * in the order they were sent. Native results and events arrive through the
 * PelvelixNative.Callback methods and are copied into Messages for a second, response
 * HandlerThread, which decodes them and passes them to the registered PelvelixCallback. The shared
 * m_stat field tracks the lifecycle: create must be handled before init, and release stops
 * callback delivery at once, while a few synchronized methods call native code directly on the
 * caller's thread.
 */
package com.tencent.pelvelix.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.tencent.pelvelix.PelvelixCallback;
import com.tencent.pelvelix.PelvelixVoiceSemantRsp;
import com.tencent.pelvelix.PelvelixWakeupRsp;
import com.tencent.pelvelix.PluginCodes;
import com.tencent.pelvelix.tss.PelvelixExtraDataCacheSerial;
import com.tencent.pelvelix.tss.PelvelixExtraDataSerial;
import com.tencent.pelvelix.tss.PelvelixKeyWordSerialV2;
import com.tencent.pelvelix.tss.PelvelixKeywordCacheSerial;
import com.tencent.pelvelix.tss.PelvelixOneshotKeyCacheSerial;
import com.tencent.pelvelix.tss.PelvelixScenesKeywordSerial;
import com.tencent.pelvelix.tss.PelvelixVoiceSemanticSerial;
import com.tencent.pelvelix.tss.PelvelixWakeupDataSerial;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as the Handler.Callback for both worker handlers and as the native callback sink; because
 * one handleMessage serves both queues, every what code in WORK_MSG_TYPE must be distinct across
 * them.
 */
public class PelvelixInterfaceImpl implements PelvelixNative.Callback, Handler.Callback {
    /**
     * Message what codes; 101 and 102 are posted only to the response handler, and all others only
     * to the request handler.
     */
    public class WORK_MSG_TYPE {
        public static final int MSG_REQ_SEMANTIC_BY_TXT = 23;
        public static final int MSG_RSP_EVENT = 102;
        public static final int MSG_RSP_RESULT = 101;
        public static final int MSG_UPLOAD_DICT = 30;
        public static final int MSG_UPLOAD_DICT_JSON = 31;
        public static final int MSG_UPLOAD_AUDIO_DATA = 40;
        public static final int MSG_SET_LOG_INFO = 50;
        public static final int MSG_SET_CONFIG_STR_LIST = 14;
        public static final int MSG_SET_CONFIG_DOUBLE = 12;
        public static final int MSG_SET_CONFIG_STR = 13;
        public static final int MSG_SET_CONFIG_INT = 11;
        public static final int MSG_SET_ONESHOT_KEYWORDS_JSON = 27;
        public static final int MSG_SET_ONESHOT_KEYWORDS = 28;
        public static final int MSG_SET_EXTRA_DATA = 26;
        public static final int MSG_UPLOAD_KEYWORDS_JSON = 21;
        public static final int MSG_UPLOAD_KEYWORDS = 20;

        public static final int MSG_INPUTDATA = 3;
        public static final int MSG_END_AUIDO_DATA = 4;
        public static final int MSG_START = 2;
        public static final int MSG_INIT = 1;
        public static final int MSG_CREATE = 0;
        public static final int MSG_CANCEL = 5;
        public static final int MSG_RELEASE = 6;
        public static final int MSG_SWITCH_WAKEUP_MDL = 22;
        public static final int MSG_GET_VERSION = 25;
        public static final int MSG_WORD_SEGMENT = 24;
        public static final int MSG_SET_CALLBACK = 201;
    }

    /**
     * Lifecycle values held in m_stat: NONE before any create, CREAT_OK after the worker runs
     * create, INIT_OK or INIT_ERR once the native init event arrives, and RELASE as soon as
     * release is requested.
     */
    public class SDK_STAT {
        public static final int SDK_STAT_NONE = -100;
        public static final int SDK_STAT_RELASE = 99;
        public static final int SDK_STAT_INIT_ERR = -1;
        public static final int SDK_STAT_CREAT_OK = 0;
        public static final int SDK_STAT_INIT_OK = 1;

    }

    /**
     * Bundle keys for response events and wakeup audio uploads; handleMessage reads several of
     * them through equal literal strings, so renaming a constant means changing those literals
     * too.
     */
    public class WORK_MSG_PARAM_KEY {
        public static final String PARAM_KEY_WK_DATA = "wakeup_data";
        public static final String PARAM_KEY_CODE = "stat_code";
        public static final String PARAM_KEY_CHANNEL_ID = "channel_id";
        public static final String PARAM_KEY_WK_KEY = "wakeup_key";
        public static final String PARAM_KEY_WK_TIME = "wakeup_time";
        public static final String PARAM_KEY_WK_SCORE = "wakeup_score";
        public static final String PARAM_KEY_SENSTIVE = "senstive";
    }

    /**
     * Set by the static block once pelvelix_jni loads; while it is false, serviceInstalled reports
     * every plugin as absent, so the constructor loads no plugin libraries.
     */
    private static boolean sLoadingSuccess = false;

    static {
        try {
            System.loadLibrary("pelvelix_jni");
            sLoadingSuccess = true;
        } catch (UnsatisfiedLinkError e) {
            sLoadingSuccess = false;
        }
    }

    TsrLogger _logger;

    private String TAG = "tsrsdk_PelvelixInterfaceImpl";
    private PelvelixNative _native_service = null;
    private HandlerThread m_work_req_thread;
    private HandlerThread m_work_rsp_thread;
    private Handler m_work_req_handler;
    private Handler m_work_rsp_handler;
    private PelvelixCallback m_callback;

    /**
     * Backpressure limit on queued audio buffers; appendAudioData shows the exact cut-off.
     */
    private int _max_data_cache_cnt = 2048;
    /**
     * Number of MSG_INPUTDATA messages queued but not yet handled: appendAudioData increments it
     * and the worker decrements it. stop and release reset it to 0 while also removing those
     * messages, so the count stays matched to the queue.
     */
    private AtomicInteger m_data_cnts;
    /**
     * Bit set with one bit for each detected plugin.
     */
    private int m_instanllend_plugin_flgs = 0;
    /**
     * Chosen listening mode: VAD, plus at most one wakeup flag and at most one voice-semantic
     * flag, picked from the installed set.
     */
    private int m_listen_plugins = 0;

    /**
     * Written from three threads: the caller in release, the request worker in the create and
     * release handlers, and the native callback thread in onEventCallback.
     */
    int m_stat = SDK_STAT.SDK_STAT_NONE;
    /**
     * isNeedSetLog and the three _log fields hold a setLogInfo request made while the SDK was not
     * ready; the create handler applies it right after native create and then clears the flag.
     */
    boolean isNeedSetLog = false;
    int _log_plt, _log_lev;
    String _log_extra_str = null;

    /**
     * Starts both worker threads before anything can post to them, then probes each plugin id and
     * loads its libraries; the probes depend on the static block having loaded pelvelix_jni.
     */
    public PelvelixInterfaceImpl() {
        _native_service = new PelvelixNative();

        // Requests run at urgent-audio priority so that queued audio reaches the engine ahead of
        // ordinary work; the response thread keeps the default priority.
        m_work_req_thread = new HandlerThread("pelvelix_req_thread", Process.THREAD_PRIORITY_URGENT_AUDIO);
        m_work_req_thread.start();
        m_work_rsp_thread = new HandlerThread("pelvelix_rsp_thread");
        m_work_rsp_thread.start();

        // Both handlers dispatch to this object's handleMessage, each on its own thread's looper.
        m_work_req_handler = new Handler(m_work_req_thread.getLooper(), this);
        m_work_rsp_handler = new Handler(m_work_rsp_thread.getLooper(), this);

        m_data_cnts = new AtomicInteger(0);

        _logger = new TsrLogger(_native_service);
        //检测当前安装的模块
        boolean isTvadInstalled = serviceInstalled(2);
        // Ids 2 and 3 each load their own library, ids 6 and 7 share sword_asr, id 6 also needs
        // nlp, and id 1 loads nothing. Example: with ids 3 and 7 installed, the installed flags
        // become FLAG_WAKEUP_REGULAR | FLAG_WAKEUP_CUSTOM and the listen flag becomes
        // FLAG_WAKEUP_MIX.
        if (isTvadInstalled) {
            System.loadLibrary("tvad");
            m_instanllend_plugin_flgs |= 2;
        }

        boolean isTwakeupInstalled = serviceInstalled(3);
        if (isTwakeupInstalled) {
            System.loadLibrary("twakeup");
            m_instanllend_plugin_flgs |= PluginCodes.PluginFlags.FLAG_WAKEUP_REGULAR;
        }

        boolean isTwakeupCoreInstalled = serviceInstalled(7);
        if (isTwakeupCoreInstalled) {
            m_instanllend_plugin_flgs |= PluginCodes.PluginFlags.FLAG_WAKEUP_CUSTOM;
        }

        boolean isTASR_AudioInstalled = serviceInstalled(6);
        if (isTASR_AudioInstalled) {
            m_instanllend_plugin_flgs |= PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_OFFLINE;
        }

        // sword_asr is loaded once, whether one or both of ids 6 and 7 are present.
        if (isTASR_AudioInstalled || isTwakeupCoreInstalled) {
            System.loadLibrary("sword_asr");
        }
        if (isTASR_AudioInstalled) {
            System.loadLibrary("nlp");
        }
        boolean isTASR_WebInstalled = serviceInstalled(1);
        if (isTASR_WebInstalled) {
            m_instanllend_plugin_flgs |= PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_ONLINE;
        }

        if (isTvadInstalled) {
            m_listen_plugins |= PluginCodes.PluginFlags.FLAG_VAD;
        }

        // Only one wakeup listen flag is set: MIX when both wakeup plugins are present, otherwise
        // whichever one is installed.
        if (isTwakeupCoreInstalled && isTwakeupInstalled) {
            m_listen_plugins |= PluginCodes.PluginFlags.FLAG_WAKEUP_MIX;
        } else if (isTwakeupCoreInstalled) {
            m_listen_plugins |= PluginCodes.PluginFlags.FLAG_WAKEUP_CUSTOM;
        }else if (isTwakeupInstalled) {
            m_listen_plugins |= PluginCodes.PluginFlags.FLAG_WAKEUP_REGULAR;
        }

        // The voice-semantic choice works the same way: MIX for offline plus online, else the
        // single kind installed, and no flag if neither is present.
        if (isTASR_AudioInstalled && isTASR_WebInstalled) {
            m_listen_plugins |= PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_MIX;
        } else if (isTASR_AudioInstalled) {
            m_listen_plugins |= PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_OFFLINE;
        } else if (isTASR_WebInstalled) {
            m_listen_plugins |= PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_ONLINE;
        }

    }

    /*
     * 功能：检测指定的插件是否已经安装
     * 输入参数：serviceId - 插件Id
     * 返回：true - 已安装，false - 未安装
     */
    public static boolean serviceInstalled(int serviceId) {
        // Returns false without calling native code when pelvelix_jni failed to load. Otherwise
        // only a native result of exactly 1 counts as installed, and an Exception thrown by the
        // call also yields false.
        boolean isInstalled;
        if (!sLoadingSuccess) {
            return false;

        }
        try {
            isInstalled = (PelvelixNative.serviceInstalled(serviceId) == 1);
        } catch (Exception e) {
            isInstalled = false;

        }
        return isInstalled;

    }

    /**
     * Queues a copy of the first size bytes of buf for the request worker and returns 0, or -1 for
     * a null or empty buffer or a full queue. The count is checked before it is incremented: with
     * 2048 pending the call is accepted (the count becomes 2049), and with 2049 pending it is
     * rejected. The copy lets the caller reuse buf right after return; size must not exceed
     * buf.length.
     */
    public int appendAudioData(byte[] buf, int size, int accu) {
        if (buf == null || size <= 0)
            return -1;

        int dataTaskCnt = m_data_cnts.get();
        if (dataTaskCnt > _max_data_cache_cnt) {
            _logger.logWarn(TAG, " buf discard for dataTaskCnt > maxCnt : " + _max_data_cache_cnt + ", cur cache cnt=" + dataTaskCnt);
            return -1;

        }

        // Incremented before sending, so the worker's decrement for this message can never come
        // first.
        m_data_cnts.incrementAndGet();

        Message msg = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_INPUTDATA);
        // arg1 carries accu and arg2 carries size; the MSG_INPUTDATA handler passes them to
        // inputAudioData as (data, size, accu).
        msg.arg1 = accu;
        msg.arg2 = size;
        byte[] data_buf = new byte[size];
        System.arraycopy(buf, 0, data_buf, 0, size);
        msg.obj = data_buf;
        m_work_req_handler.sendMessage(msg);
        return 0;

    }

    /**
     * Queues native creation and returns 0 at once; the worker ignores the request unless m_stat
     * is NONE or RELASE, and that outcome is not reported back.
     */
    public int create(int service_mgr, String json) {
        Message msg = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_CREATE);
        msg.arg1 = service_mgr;
        msg.obj = json;
        m_work_req_handler.sendMessage(msg);
        return 0;

    }

    /**
     * Queues a native stop behind any audio already queued, so buffered data is fed before the
     * stream ends; stop() instead discards that data.
     */
    public int endAudioData() {
        Message msg = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_END_AUIDO_DATA);
        m_work_req_handler.sendMessage(msg);
        return 0;

    }

    /**
     * Reads the value directly from native code on the caller's thread instead of through the
     * queue.
     */
    public String getConfigString(int configType) {
        if (_native_service == null)
            return null;
        return _native_service.getConfigString(configType);

    }

    /**
     * Returns -1 after release or without a native service; otherwise reads the native stage
     * synchronously.
     */
    public int getCurrentStage() {
        if (m_stat == SDK_STAT.SDK_STAT_RELASE)
            return -1;
        if (_native_service == null)
            return -1;
        return _native_service.getCurrentStage();

    }

    /**
     * Returns "unk" when isSdkReady is false; the native call runs on the caller's thread, and
     * synchronized only orders it against the other synchronized methods.
     */
    synchronized public String getVersion() {
        if (!isSdkReady())
            return "unk";

        return _native_service.getVersion();
    }

    /**
     * Runs on both worker threads: codes 101 and 102 come from the response handler and all others
     * from the request handler. Each case unpacks the fields its sender filled in and calls one
     * native or callback method.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WORK_MSG_TYPE.MSG_RSP_RESULT: {
                // Reads the channel id with a literal key equal to PARAM_KEY_CHANNEL_ID; it is -1
                // if absent.
                int channelId = msg.getData().getInt("channel_id", -1);
                _onResultCallbackImpl(channelId, msg.arg1, msg.arg2, (byte[]) msg.obj);

                break;
            }
            case WORK_MSG_TYPE.MSG_RSP_EVENT: {
                int ret = msg.getData().getInt(WORK_MSG_PARAM_KEY.PARAM_KEY_CODE, -1);
                int channelId = msg.getData().getInt("channel_id", -1);
                _onEventCallbackImpl(channelId, msg.arg1, msg.arg2, ret, (String) msg.obj);
                break;
            }
            case WORK_MSG_TYPE.MSG_INPUTDATA: {
                // Decremented as soon as the message is taken off the queue, before the native
                // call.
                m_data_cnts.getAndDecrement();
                byte[] data = (byte[]) msg.obj;
                _native_service.inputAudioData(data, msg.arg2, msg.arg1);
                break;
            }
            case WORK_MSG_TYPE.MSG_INIT: {
                // A repeat init after INIT_OK is ignored. Init is allowed after CREAT_OK or after
                // a failed init (INIT_ERR), so it can be retried, and it is refused in any other
                // state, for example when create has not run yet.
                if (m_stat == SDK_STAT.SDK_STAT_INIT_OK) {
                    _logger.logWarn(TAG, "SDK->init alread init");
                    return true;
                }

                if (m_stat != SDK_STAT.SDK_STAT_CREAT_OK && m_stat != SDK_STAT.SDK_STAT_INIT_ERR) {
                    _logger.logWarn(TAG, "SDK->init STAT ERR: stat=" + m_stat);
                    return false;
                }

                _logger.logInfo(TAG, "SDK->init start: stat=" + m_stat);

                // The native callback is registered before init so that the init completion event
                // reaches onEventCallback, which is where m_stat moves to INIT_OK or INIT_ERR;
                // this case does not change m_stat.
                _native_service.setCallback(this);
                int serviceFlag = msg.arg1;
                int extraFlag = msg.arg2;
                int result = _native_service.init(serviceFlag, extraFlag);
                _logger.logInfo(TAG, "SDK->init finish: ret=" + result + ", stat=" + m_stat);
                break;

            }
            case WORK_MSG_TYPE.MSG_START: {
                int voiceUno = msg.arg1;
                int wakeup_uno = msg.arg2;
                _native_service.start(voiceUno, wakeup_uno);
                break;

            }

            case WORK_MSG_TYPE.MSG_RELEASE: {
                _logger.logInfo(TAG, "SDK->release start: stat=" + m_stat);
                // Set again here because a create message queued ahead of this one can have moved
                // m_stat from RELASE to CREAT_OK after release() returned.
                m_stat = SDK_STAT.SDK_STAT_RELASE;
                _native_service.release();
                _logger.logInfo(TAG, "SDK->release finish: stat=" + m_stat);
                break;

            }
            case WORK_MSG_TYPE.MSG_CANCEL: {
                // Posted by stop() after it has purged queued audio, start and end messages.
                _native_service.cancel();
                break;

            }
            case WORK_MSG_TYPE.MSG_END_AUIDO_DATA: {
                // Posted by endAudioData; it reaches native stop only after all earlier audio
                // messages.
                _native_service.stop();
                break;

            }
            case WORK_MSG_TYPE.MSG_CREATE: {

                // Create is accepted only when nothing was created yet or the previous instance
                // was released, so create, release, create works but two creates in a row do not.
                if (m_stat != SDK_STAT.SDK_STAT_NONE && m_stat != SDK_STAT.SDK_STAT_RELASE) {
                    _logger.logWarn(TAG, "SDK->create: STAT ERR: stat=" + m_stat);
                    return false;

                }

                int service_mgr  = msg.arg1;
                // A null json reaches native create as null.
                String config = msg.obj != null ? msg.obj.toString() : null;

                _logger.logInfo(TAG, "SDK->msg_create config:" + config + ", m_listen_plugins=" + m_listen_plugins);
                _native_service.create(service_mgr, config);

                // From here isSdkReady is true, so later setLogInfo calls go through the queue
                // instead of being cached.
                m_stat = SDK_STAT.SDK_STAT_CREAT_OK;

                // Applies a log setting that setLogInfo cached earlier; a null extra string is
                // sent as an empty one.
                if (isNeedSetLog) {
                    _logger.logInfo(TAG, "SDK->msg_create setLog:" + config + ", _log_plt=" + _log_plt + ", _log_lev=" + _log_lev);
                    _native_service.setLogInfo(_log_plt, _log_lev, _log_extra_str != null ? _log_extra_str : "");
                    isNeedSetLog = false;
                }

                break;

            }

            case WORK_MSG_TYPE.MSG_SET_CALLBACK: {
                // The callback is swapped on the request worker, so the change takes effect in
                // order with other queued requests.
                PelvelixCallback callback = (PelvelixCallback) msg.obj;
                setCallback_impl(callback);
                break;

            }
            case WORK_MSG_TYPE.MSG_SET_LOG_INFO: {
                int log_informat = msg.arg1;
                int level = msg.arg2;
                // A null log name is passed to native code as an empty string.
                String log_name = msg.obj != null ? (String) msg.obj : "";
                _native_service.setLogInfo(log_informat, level, log_name);
                break;

            }

            //设置配置项
            case WORK_MSG_TYPE.MSG_SET_CONFIG_INT: {
                int configType = msg.arg1;
                int configVal = msg.arg2;
                _native_service.setConfigInt(configType, configVal);
                break;

            }
            case WORK_MSG_TYPE.MSG_SET_CONFIG_DOUBLE: {
                int configType = msg.arg1;
                // obj holds the Double that setConfigDouble autoboxed.
                double configVal = (Double)msg.obj;
                _native_service.setConfigDouble(configType, configVal);
                break;

            }
            case WORK_MSG_TYPE.MSG_SET_CONFIG_STR: {
                int configId = msg.arg1;
                String configStr = (String)msg.obj;
                _native_service.setConfigString(configId, configStr);
                break;

            }
            case WORK_MSG_TYPE.MSG_UPLOAD_KEYWORDS: {
                int senceId = msg.arg1;
                PelvelixKeywordCacheSerial keywords = (PelvelixKeywordCacheSerial) msg.obj;
                // The keyword cache struct is serialized to bytes by PelvelixSerialUtil before the
                // native upload.
                byte[] buf = PelvelixSerialUtil.parseJceStructToBytes(keywords);
                _native_service.uploadWakeupKeywords(senceId, buf);
                break;

            }
            case WORK_MSG_TYPE.MSG_UPLOAD_KEYWORDS_JSON: {
                int senceId = msg.arg1;
                String json = (String) msg.obj;
                _native_service.uploadWakeupKeywordsJson(senceId, json);
                break;

            }

            case WORK_MSG_TYPE.MSG_UPLOAD_AUDIO_DATA: {
                int wakeup_id = msg.arg1;
                // These keys are read as literals matching the WORK_MSG_PARAM_KEY constants that
                // uploadWakeupAudio stores, and a missing string becomes empty. The native call
                // takes them in the order key, senstive, score, time, with rank from arg1 as the
                // id.
                String wakeup_key = msg.getData().getString("wakeup_key", "");
                String wakeup_time = msg.getData().getString("wakeup_time", "");
                String wakeup_score = msg.getData().getString("wakeup_score", "");
                String senstive = msg.getData().getString("senstive", "");

                byte[] data = msg.getData().getByteArray("wakeup_data");
                _native_service.uploadAudioData(wakeup_id, wakeup_key, senstive, wakeup_score, wakeup_time, data);
                break;
            }

            case WORK_MSG_TYPE.MSG_SWITCH_WAKEUP_MDL: {
                String mdlConfig = (String)msg.obj;

                Bundle extras = msg.getData();
                // getFloat yields 0 when the key is absent, and the model slot passed to native
                // code is 0.
                float senstive = extras.getFloat("senstive");
                _native_service.switchWakeupModel(0, mdlConfig, senstive);
                break;

            }
            case WORK_MSG_TYPE.MSG_UPLOAD_DICT_JSON: {
                int resId = msg.arg1;
                String json = (String) msg.obj;
                // Dictionary uploads are sent with the fixed values "general" and 1 as the last
                // two arguments.
                _native_service.uploadDictJson(resId, json, "general", 1);
                break;

            }
            case WORK_MSG_TYPE.MSG_REQ_SEMANTIC_BY_TXT: {
                int clientId = msg.arg1;
                String text_cmd = (String) msg.obj;
                _native_service.requestSemanticsRspByText(clientId, text_cmd);
                break;

            }
            case WORK_MSG_TYPE.MSG_WORD_SEGMENT: {
                String text = (String) msg.obj;
                _native_service.wordSegment(text);
                break;

            }
            case WORK_MSG_TYPE.MSG_SET_EXTRA_DATA: {
                int extra_data_type = msg.arg1;
                PelvelixExtraDataCacheSerial extra_data_list = (PelvelixExtraDataCacheSerial) msg.obj;
                byte[] buf = PelvelixSerialUtil.parseJceStructToBytes(extra_data_list);
                // size is -1 only for logging, when serialization returns null; the null buffer is
                // still passed to setExtraData.
                int size = buf != null ? buf.length : -1;
                _logger.logVerb(TAG, "SDK->setExtraData: extraLent=" + size);
                _native_service.setExtraData(extra_data_type, buf);

                break;

            }
            case WORK_MSG_TYPE.MSG_SET_ONESHOT_KEYWORDS_JSON: {
                // JSON one-shot keywords are sent with scene id 1, while the serialized form below
                // uses 0.
                int senceId = 1;
                String json = (String) msg.obj;
                _native_service.setOneshotKeywordsJson(senceId, json);
                break;

            }

            case WORK_MSG_TYPE.MSG_SET_ONESHOT_KEYWORDS: {
                int senceId = 0;
                ArrayList<PelvelixKeyWordSerialV2> keywords = (ArrayList<PelvelixKeyWordSerialV2>) msg.obj;
                // The list copied by setOneshotKeywords is wrapped in a cache struct and
                // serialized; a null list leaves oneshot_keywords null.
                PelvelixOneshotKeyCacheSerial data = new PelvelixOneshotKeyCacheSerial();
                data.oneshot_keywords = keywords;
                byte[] buf = PelvelixSerialUtil.parseJceStructToBytes(data);
                _native_service.setOneshotKeywords(senceId, buf);
                break;

            }
            default:
                break;

        }
        // Returning false lets the Handler run its own handleMessage as well, which does nothing
        // for these plain Handler instances.
        return false;
    }

    /**
     * Queues init and returns 0. The result arrives later as the native event that onEventCallback
     * recognises as init completion.
     */
    public int init(int service_flags, int extra_flag) {
        _logger.logInfo(TAG, " start init! extraServices =" + service_flags + ", extraServices2=" + extra_flag);
        Message msg = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_INIT);
        msg.arg1 = service_flags;
        msg.arg2 = extra_flag;
        m_work_req_handler.sendMessage(msg);
        return 0;

    }

    /**
     * Runs on whatever thread native code calls back on. The session 64 / result 1 event updates
     * m_stat here, before anything is queued, so isSdkReady reflects the result even while the
     * response queue is busy. Example: code 0 gives INIT_OK, and code -3 gives INIT_ERR.
     */
    @Override
    public void onEventCallback(int channel_id, int session_id, int result_id, int code, String msg) {
        if (session_id == 64 && result_id == 1) {
            //初始化事件，用以更新当前状态
            m_stat = code == 0 ? SDK_STAT.SDK_STAT_INIT_OK : SDK_STAT.SDK_STAT_INIT_ERR;

        }
        // Every event, the init event included, is then forwarded to the client through the
        // response thread.
        Message data = m_work_rsp_handler.obtainMessage(WORK_MSG_TYPE.MSG_RSP_EVENT);
        Bundle bundle = data.getData();
        if (bundle == null) {
            bundle = new Bundle();
            data.setData(bundle);

        }
        bundle.clear();
        // The channel id and code go in the bundle because arg1 and arg2 carry the session and
        // result ids and obj carries the text.
        bundle.putInt("channel_id", channel_id);
        bundle.putInt(WORK_MSG_PARAM_KEY.PARAM_KEY_CODE, code);
        data.arg1 = session_id;
        data.arg2 = result_id;
        data.obj = msg;
        m_work_rsp_handler.sendMessage(data);

    }

    @Override
    public void onResultCallback(int channel_id, int session_id, int result_id, byte[] data, int len) {
        Message message = m_work_rsp_handler.obtainMessage(WORK_MSG_TYPE.MSG_RSP_RESULT);
        Bundle bundle = message.getData();
        if (bundle == null) {
            bundle = new Bundle();
            message.setData(bundle);

        }
        bundle.putInt(WORK_MSG_PARAM_KEY.PARAM_KEY_CHANNEL_ID, channel_id);
        message.arg1 = session_id;
        message.arg2 = result_id;
        // Copies exactly len bytes into a new array owned by the queued message; len must be
        // within data's length, or arraycopy throws.
        byte[] buf = new byte[len];
        System.arraycopy(data, 0, buf, 0, len);
        message.obj = buf;
        m_work_rsp_handler.sendMessage(message);

    }

    /**
     * Purges queued audio, start, end, cancel and init messages and zeroes the audio counter, then
     * marks m_stat RELASE at once. Response delivery and the synchronized direct calls then return
     * early. Other queued messages, such as config or create, still run before MSG_RELEASE.
     */
    public int release() {

        m_data_cnts.set(0);
        m_work_req_handler.removeMessages(WORK_MSG_TYPE.MSG_INPUTDATA);
        m_work_req_handler.removeMessages(WORK_MSG_TYPE.MSG_START);
        m_work_req_handler.removeMessages(WORK_MSG_TYPE.MSG_END_AUIDO_DATA);
        m_work_req_handler.removeMessages(WORK_MSG_TYPE.MSG_CANCEL);
        m_work_req_handler.removeMessages(WORK_MSG_TYPE.MSG_INIT);

        m_stat = SDK_STAT.SDK_STAT_RELASE;

        Message message = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_RELEASE);
        m_work_req_handler.sendMessage(message);
        return 0;

    }

    /**
     * Queued request; reqId is passed to native code as the client id.
     */
    public int requestSemanticsRspByText(int reqId, String text) {
        Message message = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_REQ_SEMANTIC_BY_TXT);
        message.arg1 = reqId;
        message.obj = text;
        m_work_req_handler.sendMessage(message);
        return 0;

    }

    /**
     * Copies the list into a fresh ArrayList inside a cache struct, so later changes to the
     * caller's list do not affect the queued request, though the elements themselves are shared. A
     * null list leaves datas unset.
     */
    @SuppressWarnings("serial")
    public int setAISDKExtraData(int extra_data_type, final List<PelvelixExtraDataSerial> extra_data_list) {
        Message message = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_SET_EXTRA_DATA);
        message.arg1 = extra_data_type;
        PelvelixExtraDataCacheSerial data_list = new PelvelixExtraDataCacheSerial();
        if (extra_data_list != null) {
            data_list.datas = new ArrayList<PelvelixExtraDataSerial>(extra_data_list.size());
            data_list.datas.addAll(extra_data_list);
        }
        message.obj = data_list;
        m_work_req_handler.sendMessage(message);
        return 0;

    }

    /**
     * Registration is queued, so results handled before this message runs still go to the previous
     * callback, or are dropped while none is set.
     */
    public int setCallback(PelvelixCallback callback) {
        Message message = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_SET_CALLBACK);
        message.obj = callback;
        m_work_req_handler.sendMessage(message);
        return 0;
    }

    /**
     * Runs on the request worker. It returns -1 after release or without a native service,
     * otherwise it replaces m_callback; the caller of setCallback never sees this return value.
     */
    public int setCallback_impl(PelvelixCallback callback) {
        if (m_stat == SDK_STAT.SDK_STAT_RELASE) {
            _logger.logWarn(TAG, "setCallback-> SDK already release");
            return -1;
        }
        if (_native_service == null) {
            _logger.logWarn(TAG, "setCallback-> SDK service is null");
            return -1;
        }
        m_callback = callback;
        return 0;

    }

    /**
     * Returns -1 only when there is no native service; otherwise it queues the value autoboxed in
     * obj.
     */
    public int setConfigDouble(int config_id, double config_value) {
        if (_native_service == null)
            return -1;

        Message message = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_SET_CONFIG_DOUBLE);
        message.arg1 = config_id;
        message.obj = config_value;
        m_work_req_handler.sendMessage(message);

        return 0;

    }

    /**
     * Both the id and the value fit in arg1 and arg2, so no object is attached to the message.
     */
    public int setConfigInt(int config_id, int config_value) {
        if (_native_service == null)
            return -1;

        Message message = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_SET_CONFIG_INT);
        message.arg1 = config_id;
        message.arg2 = config_value;
        m_work_req_handler.sendMessage(message);
        return 0;

    }

    public int setConfigString(int config_id, String config_value) {
        if (_native_service == null)
            return -1;

        Message message = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_SET_CONFIG_STR);
        message.arg1 = config_id;
        message.obj = config_value;
        m_work_req_handler.sendMessage(message);
        return 0;

    }

    /**
     * True for CREAT_OK and INIT_OK; false before create, after a failed init and after release.
     */
    private boolean isSdkReady() {
        return m_stat != SDK_STAT.SDK_STAT_RELASE && m_stat != SDK_STAT.SDK_STAT_NONE && m_stat != SDK_STAT.SDK_STAT_INIT_ERR;

    }

    /**
     * While the SDK is not ready, the values are cached, replacing any earlier cached call, and 0
     * is returned; after a failed init or a release they wait for the next create. When ready, the
     * message goes to the front of the request queue so it runs before queued audio, and -1 is
     * returned if the looper refuses it.
     */
    public int setLogInfo(int log_informat, int level, String log_name) {
        if (!isSdkReady()) {
            _log_lev = level;
            _log_plt = log_informat;
            _log_extra_str = log_name;
            isNeedSetLog = true;
            return 0;
        }
        Message message = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_SET_LOG_INFO, log_informat, level, log_name);
        boolean ret = m_work_req_handler.sendMessageAtFrontOfQueue(message);
        return ret ? 0 : -1;

    }

    public int setOneshotKeywords(List<PelvelixKeyWordSerialV2> oneshot_keywords) {
        Message message = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_SET_ONESHOT_KEYWORDS);
        // Copies the list into a new ArrayList so that later changes by the caller do not reach
        // the queued request; null stays null.
        message.obj = oneshot_keywords != null ? new ArrayList<PelvelixKeyWordSerialV2>(oneshot_keywords) : null;
        m_work_req_handler.sendMessage(message);
        return 0;
    }

    public int setOneshotKeywords(String oneshot_keywords_json) {
        Message message = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_SET_ONESHOT_KEYWORDS_JSON);
        message.obj = oneshot_keywords_json;
        m_work_req_handler.sendMessage(message);
        return 0;
    }

    /**
     * sessionId and resultId are passed unchanged to native start on the worker.
     */
    public int start(int sessionId, int resultId) {
        Message msg = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_START);
        msg.arg1 = sessionId;
        msg.arg2 = resultId;
        m_work_req_handler.sendMessage(msg);
        return 0;
    }

    /**
     * Drops pending audio, start and end-of-audio messages and resets the counter, then queues a
     * cancel. Unlike endAudioData, buffered audio is discarded instead of fed, and the cancel
     * still waits behind any remaining non-audio requests.
     */
    public int stop() {
        m_data_cnts.set(0);
        m_work_req_handler.removeMessages(WORK_MSG_TYPE.MSG_INPUTDATA);
        m_work_req_handler.removeMessages(WORK_MSG_TYPE.MSG_START);
        m_work_req_handler.removeMessages(WORK_MSG_TYPE.MSG_END_AUIDO_DATA);
        Message msg = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_CANCEL);
        m_work_req_handler.sendMessage(msg);
        return 0;
    }

    /**
     * Runs native code on the caller's thread and returns its result, or -11 when isSdkReady is
     * false; it uses model slot 0, as the MSG_SWITCH_WAKEUP_MDL handler does.
     */
    synchronized public int switchWakeupFixedModel(String fixedMdlName, float threshhold) {
        if (!isSdkReady()) {
            _logger.logInfo(TAG, "switchWakeupFixedModel: SDK not ready!");
            return -11;
        }

        _logger.logInfo(TAG, "switchWakeupFixedModel -- start mdlName=" + fixedMdlName + ", senstive=" + threshhold);
        int ret = _native_service.switchWakeupModel(0, fixedMdlName, threshhold);
        _logger.logInfo(TAG, "switchWakeupFixedModel -- fininsh mdlName=" + fixedMdlName + ", ret=" + ret);
        return ret;
    }

    /**
     * Queued as MSG_UPLOAD_DICT_JSON; the handler adds the fixed trailing arguments.
     */
    public int uploadDict(int resId, String json) {
        Message msg;
        msg = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_UPLOAD_DICT_JSON);

        msg.arg1 = resId;
        msg.obj = json;
        m_work_req_handler.sendMessage(msg);
        return 0;
    }

    /**
     * Stores the strings and a private copy of wave in the message bundle and rank in arg1; wave
     * must be non-null because its length is read directly.
     */
    public int uploadWakeupAudio(String key, String senstive, String score, String time, int rank, byte[] wave) {
        Message msg = m_work_req_handler.obtainMessage(WORK_MSG_TYPE.MSG_UPLOAD_AUDIO_DATA);
        Bundle extras = msg.getData();
        if (extras == null) {
            extras = new Bundle();
            msg.setData(extras);

        }
        extras.clear();
        msg.arg1 = rank;

        extras.putString(WORK_MSG_PARAM_KEY.PARAM_KEY_WK_KEY, key);
        extras.putString(WORK_MSG_PARAM_KEY.PARAM_KEY_WK_TIME, time);
        extras.putString(WORK_MSG_PARAM_KEY.PARAM_KEY_WK_SCORE, score);
        extras.putString(WORK_MSG_PARAM_KEY.PARAM_KEY_SENSTIVE, senstive);

        byte[] data_buf = new byte[wave.length];
        System.arraycopy(wave, 0, data_buf, 0, wave.length);
        extras.putByteArray(WORK_MSG_PARAM_KEY.PARAM_KEY_WK_DATA, data_buf);
        m_work_req_handler.sendMessage(msg);

        return 0;
    }

    /**
     * Synchronous: sends the JSON straight to native code with the given resource id and returns
     * its result, or -11 when not ready.
     */
    synchronized public int uploadWakeupKeywords(int resId, String json) {
        if (!isSdkReady()) {
            _logger.logInfo(TAG, "uploadWakeupKeywords json: SDK not ready!");
            return -11;
        }

        _logger.logInfo(TAG, "start: uploadWakeupKeywords json");
        int ret = _native_service.uploadWakeupKeywordsJson(resId, json);
        _logger.logInfo(TAG, "finish: uploadWakeupKeywords json ret=" + ret);
        return ret;
    }

    /**
     * Same as the JSON overload, with the resource id fixed at 2.
     */
    synchronized public int uploadWakeupKeywordsV2(String json) {
        if (!isSdkReady()) {
            _logger.logInfo(TAG, "uploadWakeupKeywords: SDK not ready!");
            return -11;
        }

        _logger.logInfo(TAG, "start: uploadWakeupKeywordsV2 json");
        int ret = _native_service.uploadWakeupKeywordsJson(2, json);
        _logger.logInfo(TAG, "finish: uploadWakeupKeywordsV2 json ret=" + ret);
        return ret;
    }

    synchronized public String wordSegment(String text) {

        // Null or empty text returns "" before the state is checked; otherwise the result is ""
        // when not ready, else the native result computed on the caller's thread.
        if (text == null || "".equals(text)) {
            return "";
        }

        if (!isSdkReady()) {
            return "";
        }

        return _native_service.wordSegment(text);
    }

    @SuppressWarnings("serial")
    synchronized public int uploadWakeupKeywords(int resId,  List<PelvelixScenesKeywordSerial> keywords) {
        if (!isSdkReady()) {
            _logger.logInfo(TAG, "uploadWakeupKeywords: SDK not ready!");
            return -11;
        }
        PelvelixKeywordCacheSerial data = new PelvelixKeywordCacheSerial();
        data.senceId = resId;
        data.scenes = new ArrayList<PelvelixScenesKeywordSerial>(keywords.size());
        data.scenes.addAll(keywords);

        _logger.logInfo(TAG, "start: uploadWakeupKeywords");
        byte[] buf = PelvelixSerialUtil.parseJceStructToBytes(data);
        int ret = _native_service.uploadWakeupKeywords(resId, buf);
        _logger.logInfo(TAG, "finish: uploadWakeupKeywords ret=" + ret);
        return ret;
    }

    /**
     * Runs on the response thread. It drops the event with a warning when no callback is set or
     * after release; otherwise it times the client callback for the verbose log.
     */
    private void _onEventCallbackImpl(int channel_id, int session_id, int result_id, int code, String msg) {
        if (m_callback == null || m_stat == SDK_STAT.SDK_STAT_RELASE) {
            _logger.logWarn(TAG, "_onEventCallbackImpl-> callback is null or sdk released! stat=" + m_stat);
            return;
        }
        _logger.logVerb(TAG, "in _onEventCallbackImpl-> id=" + session_id + ", cmd=" + result_id + ", code=" + code + ", msg=" + msg);
        long startTime = System.currentTimeMillis();
        m_callback.onEventCallback(channel_id, session_id, result_id, code, msg);
        long costTime = System.currentTimeMillis() - startTime;
        _logger.logVerb(TAG, "out _onEventCallbackImpl-> costTime=" + costTime + ", id=" + session_id + ", cmd=" + result_id + ", msg=" + msg);
    }

    /**
     * Decodes the raw bytes by session id: 3, 7 and 10 into a wakeup struct, and 1, 6, 9 and 16
     * into a voice-semantic struct; other ids are logged and dropped. Each branch's handler
     * repeats the callback and release check.
     */
    private void _onResultCallbackImpl(int channel_id, int session_id, int result_id, byte[] data) {
        if (m_callback == null || m_stat == SDK_STAT.SDK_STAT_RELASE) {
            _logger.logWarn(TAG, "_onResultCallbackImpl-> callback is null or sdk released! stat=" + m_stat);
            return;
        }
        switch (session_id) {
            // wakeup results
            case 3:
            case 7:
            case 10:
                PelvelixWakeupDataSerial wakeup_result = new PelvelixWakeupDataSerial();
                PelvelixSerialUtil.parseBytesToJceStruct(data, wakeup_result);
                _logger.logVerb(TAG, "_onResultCallbackImpl->get result : wakeup id=" + session_id + ", keywordJson=" + wakeup_result.wakeup_rsp_json);
                _onResultWakeupCallbackImpl(channel_id, session_id, result_id, wakeup_result);
                break;
            // voice / semantic results
            case 1:
            case 6:
            case 9:
            case 16:
                PelvelixVoiceSemanticSerial voiceSemanticSerial = new PelvelixVoiceSemanticSerial();
                PelvelixSerialUtil.parseBytesToJceStruct(data, voiceSemanticSerial);
                _onResultVoiceSemanticCallbackImpl(channel_id, session_id, result_id, voiceSemanticSerial);
                break;
            default:
                _logger.logWarn(TAG, "_onResultCallbackImpl-> NOT MATCH RESULT ID=" + session_id + ", cmd =" + result_id + ", channel=" + channel_id);
                break;
        }
    }

    /**
     * Copies the decoded struct's fields into the public response type. A null struct is reported
     * to the callback directly as an event with code -1. bCloud is set only when semantic_rsp is
     * present; otherwise it keeps the value a new PelvelixVoiceSemantRsp starts with.
     */
    private void _onResultVoiceSemanticCallbackImpl(int channel_id, int session_id, int result_id, PelvelixVoiceSemanticSerial rspdata) {
        if (m_callback == null || m_stat == SDK_STAT.SDK_STAT_RELASE) {
            _logger.logWarn(TAG, "_onResultVoiceSemanticCallbackImpl-> callback is null or sdk released! stat=" + m_stat);
            return;
        }

        if (rspdata == null) {
            _logger.logWarn(TAG, "_onResultVoiceSemanticCallbackImpl->rspdata is null!");
            m_callback.onEventCallback(channel_id, session_id, result_id, -1, "tsrsd_jar:voice_semantic rsp data is null");
            return;
        }

        PelvelixVoiceSemantRsp voiceSemantRsp = new PelvelixVoiceSemantRsp();
        voiceSemantRsp.type = rspdata.type;
        if (rspdata.semantic_rsp != null)
            voiceSemantRsp.bCloud = rspdata.semantic_rsp.bCloudResult;
        voiceSemantRsp.resultMode = rspdata.result_mode;
        voiceSemantRsp.bEnd = rspdata.bEnd;

        voiceSemantRsp.reqId = rspdata.req_id;
        voiceSemantRsp.reqExtraFlg = rspdata.req_extra_flg;
        voiceSemantRsp.rspModuleId = rspdata.rsp_module_id;
        voiceSemantRsp.decode_audio_time_ms = rspdata.decode_audio_time_ms;

        voiceSemantRsp.pelvelix_voice_rsp_json = rspdata.voice_rps_json;
        voiceSemantRsp.pelvelix_semantic_rsp_json = rspdata.semantic_rsp_json;
        // The nested response objects are passed by reference, not copied.
        voiceSemantRsp.voiceRspPtr = rspdata.voice_rsp;
        voiceSemantRsp.semanticRspPtr = rspdata.semantic_rsp;
        voiceSemantRsp.debugInfo = rspdata.debugInfo;

        voiceSemantRsp.dst_decode_data_time = rspdata.dst_decode_data_time;
        voiceSemantRsp.dst_semantic_status = rspdata.dst_semantic_status;
        voiceSemantRsp.dst_semantic_order = rspdata.dst_semantic_order;
        voiceSemantRsp.vts_filter_flag = rspdata.vts_filter_flag;
        voiceSemantRsp.vts_rsp_type = rspdata.vts_rsp_type;

        long startTime = System.currentTimeMillis();
        m_callback.onResultCallback(channel_id, session_id, result_id, voiceSemantRsp);
        long costTime = System.currentTimeMillis() - startTime;
        _logger.logInfo(TAG, " callback->vts result" + " costTime=" + costTime + ", id=" + session_id + ", reqId=" + voiceSemantRsp.reqId + ", resultMode=" + voiceSemantRsp.resultMode + ", vttResultJson=" + voiceSemantRsp.pelvelix_voice_rsp_json);
    }

    /**
     * Builds the wakeup response the same way. A null struct becomes a code -1 event through
     * _onEventCallbackImpl, which repeats the release and callback checks. The ten detail fields
     * are copied only when wakup_rsp is present; otherwise they keep the new object's initial
     * values.
     */
    private void _onResultWakeupCallbackImpl(int channel_id, int session_id, int result_id, PelvelixWakeupDataSerial rspdata) {
        if (m_callback == null || m_stat == SDK_STAT.SDK_STAT_RELASE) {
            _logger.logWarn(TAG, "_onResultWakeupCallbackImpl-> callback is null or sdk released! stat=" + m_stat);
            return;
        }
        if (rspdata == null) {
            _logger.logWarn(TAG, "_onResultWakeupCallbackImpl->rspdata is null!");
            _onEventCallbackImpl(channel_id, session_id, result_id, -1, "tsrsd_jar: wakeup rsp data is null");
            return;
        }
        PelvelixWakeupRsp wakeupRsp = new PelvelixWakeupRsp();
        wakeupRsp.pelvelix_wakeup_rsp_json = rspdata.wakeup_rsp_json;
        if (rspdata.wakup_rsp != null) {
            wakeupRsp.reqId = rspdata.wakup_rsp.req_id;
            wakeupRsp.wakeupType = rspdata.wakup_rsp.iType;
            wakeupRsp.keyword = rspdata.wakup_rsp.keyword;
            wakeupRsp.strWakeupResult = rspdata.wakup_rsp.strWakeupResult;
            wakeupRsp.beginTime = rspdata.wakup_rsp.BeginTime;
            wakeupRsp.endTime = rspdata.wakup_rsp.EndTime;
            wakeupRsp.channel = rspdata.wakup_rsp.channel;
            wakeupRsp.sceneId = rspdata.wakup_rsp.scene;
            wakeupRsp.keywordId = rspdata.wakup_rsp.keywordId;
            wakeupRsp.score = rspdata.wakup_rsp.score;
        }
        wakeupRsp.debugInfo = rspdata.debugInfo;

        long startTime = System.currentTimeMillis();
        m_callback.onResultCallback(channel_id, session_id, result_id, wakeupRsp);
        long costTime = System.currentTimeMillis() - startTime;
        _logger.logInfo(TAG, " callback->wakeup result! costTime=" + costTime + ", id=" + session_id + ", keyword=" + wakeupRsp.keyword + ", reqId=" + wakeupRsp.reqId);
    }

}
