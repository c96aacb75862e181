/*
 * Integer constants for a plugin-based pipeline: plugin ids, bit masks derived from them, and the
 * command, result code, stage and mode values used with those plugins. PLUGIN_MASK turns a plugin
 * id into a one-bit mask, and PluginFlags applies it to each PluginId so that a set of plugins
 * fits in a single int. The per-plugin command and code groups are built as offsets from base
 * constants declared at the end of the outer class. Those bases are compile-time constants, so the
 * nested classes can use them even though they are declared later. Nothing here holds state, and
 * every member is static.
 */
package com.tencent.pelvelix;

public class PluginCodes {

    /**
     * Maps a 1-based plugin id to a single bit at position id minus one, so VAD (2) gives 1 << 1 =
     * 2, PCM_SAVER (12) gives 1 << 11 = 2048, and VTS_FILTER (20) gives 1 << 19 = 524288. Ids 1 to
     * 32 give distinct bits, and id 32 lands on the sign bit. Java uses only the low five bits of
     * the shift count, so id 33 gives 1 again and id 0 gives Integer.MIN_VALUE.
     */
    public static int PLUGIN_MASK(int iPlugin) {

        return 1 << (iPlugin - 1);
    }

    public final static int MAX_PLUGINS = 63;

    /**
     * Plugin identifiers start at 1, not 0, because PLUGIN_MASK subtracts one before shifting. A
     * new id above 32 would reuse a bit that an existing plugin already has.
     */
    public static class PluginId {
        public final static int PLUGIN_VOICE_SEMANTIC_ONLINE = 1;
        public final static int PLUGIN_VAD = 2;
        public final static int PLUGIN_WAKEUP_REGULAR = 3;
        public final static int PLUGIN_TTS_ONLINE = 4;// 在线tts

        public final static int PLUGIN_TTS_OFFLINE = 5;// 离线tts

        public final static int PLUGIN_VOICE_SEMANTIC_OFFLINE = 6;

        public final static int PLUGIN_WAKEUP_CUSTOM = 7;

        public final static int PLUGIN_CIRCLE_BUFFER = 8;
        public final static int PLUGIN_VOICE_SEMANTIC_MIX = 9;

        public final static int PLUGIN_WAKEUP_MIX = 10;

        public final static int PLUGIN_VOICE_ENHANCE = 11;

        public final static int PLUGIN_PCM_SAVER = 12;

        public final static int PLUGIN_REPORT = 13;

        public final static int PLUGIN_PCM_VOLUME = 14;

        public final static int PLUGIN_DICT_UPLOAD = 15;


        public final static int PLUGIN_TEXT_SEMANTIC = 16;

        public final static int PLUGIN_VOICE_CACHER = 17;        ///纯粹 语音缓存

        public final static int PLUGIN_AUDIO_UPLOAD = 18;        ///语音音频上传

        public final static int PLUGIN_GUID_LOADER = 19;        ///获取GUID ,此处应该为vts与TTS的公共服务，不需要插件化
        public final static int PLUGIN_VTS_FILTER = 20;

        public final static int PLUGIN_DEBUG = 21;


        /**
         * PLUGIN_SIZE is 22, one more than the highest id defined above (21). An array of this
         * length can therefore be indexed directly by id, with slot 0 left unused.
         */
        public final static int PLUGIN_SIZE = 22;                ///当前共有多少个插件

        public final static int PLUGIN_MAX_SIZE = 32;            ///最多支持的插件

        public final static int PLUGIN_ALL = 64;               ///为某个指令配置插件时，此值用作通用配置;

    }

    /**
     * These masks come from a method call, so they are not compile-time constants. They are
     * computed when PluginFlags is initialized and cannot be used as switch case labels. Because
     * each mask has one bit, masks can be combined with | and tested with &. For example, FLAG_VAD
     * | FLAG_TTS_ONLINE is 2 | 8 = 10.
     */
    public static class PluginFlags {
        public final static int FLAG_VOICE_SEMANTIC_ONLINE = PLUGIN_MASK(
                PluginId.PLUGIN_VOICE_SEMANTIC_ONLINE);
        ///< 支持在线服务

        public final static int FLAG_VAD = PLUGIN_MASK(PluginId.PLUGIN_VAD);
        ///< 支持VAD

        public final static int FLAG_WAKEUP_REGULAR = PLUGIN_MASK(
                PluginId.PLUGIN_WAKEUP_REGULAR);
        ///< 支持普通唤醒

        public final static int FLAG_TTS_ONLINE = PLUGIN_MASK(
                PluginId.PLUGIN_TTS_ONLINE);
        ///< 支持在线TTS

        public final static int FLAG_TTS_OFFLINE = PLUGIN_MASK(
                PluginId.PLUGIN_TTS_OFFLINE);
        ///< 支持离线TTS

        public final static int FLAG_VOICE_SEMANTIC_OFFLINE = PLUGIN_MASK(
                PluginId.PLUGIN_VOICE_SEMANTIC_OFFLINE);
        ///< 支持离线服务

        public final static int FLAG_WAKEUP_CUSTOM = PLUGIN_MASK(
                PluginId.PLUGIN_WAKEUP_CUSTOM);
        ///< 支持自定义唤醒词
        public final static int FLAG_CIRCLE_BUFFER = PLUGIN_MASK(
                PluginId.PLUGIN_CIRCLE_BUFFER);
        ///< 支持环形缓冲

        public final static int FLAG_VOICE_SEMANTIC_MIX = PLUGIN_MASK(
                PluginId.PLUGIN_VOICE_SEMANTIC_MIX);
        ///< 支持混合语义

        public final static int FLAG_WAKEUP_MIX = PLUGIN_MASK(
                PluginId.PLUGIN_WAKEUP_MIX);
        ///< 支持混合唤醒

        public final static int FLAG_VOICE_ENHANCE = PLUGIN_MASK(
                PluginId.PLUGIN_VOICE_ENHANCE);
        ///< 支持语音增强

        public final static int FLAG_PCM_SAVE = PLUGIN_MASK(
                PluginId.PLUGIN_PCM_SAVER);

        public final static int FLAG_REPORT = PLUGIN_MASK(
                PluginId.PLUGIN_REPORT);

        public final static int FLAG_PCM_VOLUME = PLUGIN_MASK(
                PluginId.PLUGIN_PCM_VOLUME);

        public final static int FLAG_PCM_DICT_UPLOAD = PLUGIN_MASK(
                PluginId.PLUGIN_DICT_UPLOAD);        ///< 支持字典上传

        public final static int FLAG_TEXT_SEMANTIC = PLUGIN_MASK(
                PluginId.PLUGIN_TEXT_SEMANTIC);        ///<文本语义

        public final static int FLAG_VOICE_CACHER = PLUGIN_MASK(
                PluginId.PLUGIN_VOICE_CACHER);        ///< 独立缓存

        public final static int FLAG_AUDIO_UPLOAD = PLUGIN_MASK(
                PluginId.PLUGIN_AUDIO_UPLOAD);        ///< VTS音频上传

        public final static int FLAG_GUID_LOAD = PLUGIN_MASK(
                PluginId.PLUGIN_GUID_LOADER);        ///< GUID 加载插件

        public final static int FLAG_VTS_FILTER = PLUGIN_MASK(
                PluginId.PLUGIN_VTS_FILTER);    ///<VTS过滤插件

        /**
         * As an int, 0xFFFFFFFF equals -1, with all 32 bits set. ANDing it with any plugin mask
         * returns that mask unchanged.
         */
        public final static int FLAG_ALL = 0xFFFFFFFF;
    }

    /**
     * Codes are grouped by sign and magnitude. Zero means success, small positive values report
     * progress on a running request, -11 to -18 are the offline-engine errors, and -100 to -103,
     * -200 and -300 are configuration, version, ignorable and discard conditions.
     */
    public static class PluginCommonCode {
        /*-1xx TSS 相关*/
        public final static int CODE_TSS_CONF_NOT_FOUND = -101;//TSSConf未找到

        public final static int CODE_TSS_CONF_INVALID = -102;//无效的TSSConf

        public final static int CODE_TSS_CONF_KEY_ERR = -103;// TSSConf ApiKey非法


        public final static int CODE_TSS_IGNORE = -200; //暂时忽略的错误

        public final static int CODE_TSS_RSP_DISCARD = -300;//播报返回结果过期，丢弃

        /**
         * CODE_TSS_OK and CODE_TSS_FAIL have the same values as PluginFuncCode.OK and FAIL (0 and
         * -1).
         */
        public final static int CODE_TSS_OK = 0;  //TTS success

        public final static int CODE_TSS_FAIL = -1;  //TTS fail

        /**
         * The positive codes 1, 2 and 3 describe stages of an active synthesis, not errors. A
         * check written as code < 0 separates the failures from them.
         */
        public final static int CODE_TSS_DOING = 1;  //TTS is doing

        public final static int CODE_TSS_DATA_START = 2;  //TTS  first date

        public final static int CODE_TSS_DATA_END = 3;  //TTS  end data



        /*-1x Offline TSS */
        public final static int CODE_TSS_NOT_INITED = -11;   //TTS  not inited

        public final static int CODE_TSS_NOT_STARTED = -12;   //TTS  not start

        public final static int CODE_TSS_NO_IMPLEMENTATION = -13;    //TTS  no implementation

        public final static int CODE_TSS_MODEL_PATH_NOT_FOUND = -14;    //TTS model path not found

        public final static int CODE_TSS_MODEL_IS_INVALID = -15;    //TTS model is invalid

        public final static int CODE_TSS_NETWORK_FAILED = -16;    //tts network is failed for online tts engine usually

        public final static int CODE_TSS_INPUT_DATA_ERROR = -17;    //tts input data

        public final static int CODE_TSS_UNKNOWN_ERROR = -18;   //unknown error for debug


        /* CxTTS 相关*/
        public final static int CODE_TSS_VERION_ERROR = -100;//版本过低
    }

    /**
     * The trailing notes on each command give the meaning of its two parameters. The result and
     * streaming commands carry a data object in param2, the error and timeout commands carry a
     * message string, and the rest pass only a code.
     */
    public static class PluginCommonCommand {
        public final static int CMD_TSS_INITED = 1;    /// param1 code  param2 null

        public final static int CMD_TSS_STARTED = 2;    /// param1 code  param2 null

        public final static int CMD_TSS_STOPPED = 3;    /// param1 code  param2 null

        public final static int CMD_TSS_RELEASED = 4;    /// param1 code  param2 null

        public final static int CMD_TSS_CANCELLED = 5;    /// param1 code  param2 null

        public final static int CMD_TSS_RESULT = 6;   /// param1 code  param2 pointer to com.tencent.offline.aisdk.xiaowei.TtsData

        public final static int CMD_TSS_DATAING = 7;   /// param1 code  param2 pointer to com.tencent.offline.aisdk.xiaowei.TtsData

        public final static int CMD_TSS_ERROR = 9;   /// param1 code  param2 string error message

        public final static int CMD_TSS_DISCARD_CACHE = 10;   /// notify discard all cache result

        public final static int CMD_TSS_TIMEOUT = 11;   /// param1 none param2  string error message

        public final static int CMD_TSS_DOA_CHANNEL = 12;   /// param1 对  CMD_TSS_VAD_END有效 param2 none

        public final static int CMD_TSS_VAD_END = 13;

        public final static int CMD_NOTIFY_MSG = 99;

    }

    public static class SceneType {
        public final static int SCENE_STANDARD = 0;

        public final static int SCENE_DOUBLE_CHANNEL = 1;
    }


    /**
     * Each value is written as a sum, and the results run 101, 102, 103, 104, 105, 107, 108 and
     * 109.
     */
    public static class Stages {

        /**
         * STAGE_WAKEUP and STAGE_TRV both evaluate to 101, so code that compares a stage number
         * cannot tell the two apart.
         */
        public final static int STAGE_WAKEUP = 10 + 91;        ///唤醒
        public final static int STAGE_TRV = 10 + 91;        ///trv 输出

        public final static int STAGE_VOICE_SEMANTIC = 10 + 92;    ///语义

        public final static int STAGE_ONESHOT = 13 + 90;    ///oneshot阶段

        public final static int STAGE_TTS = 14 + 90;            ///TTS 阶段

        public final static int STAGE_VAD = 15 + 90;        ///流程Vad

        public final static int STAGE_ONESHOT_DUPLEX = 17 + 90;  ///Oneshot duplex

        public final static int STAGE_SPEECH_DUPLEX = 18 + 90;  ///duplex speech


        public final static int STAGE_SPEECH_RETRY = 19 + 90;  ///重试


    }

    /**
     * The periods are separate bits (1, 2 and 4), so a stage can be marked for several periods by
     * ORing them together.
     */
    public static class StageRunPeriod {

        public final static int STAGE_RUN_PERIOD_SPEECH = 0X01;

        public final static int STAGE_RUN_PERIOD_WAKEUP_STD = 0X01 << 1;  ///标准流程要跑的阶段

        public final static int STAGE_RUN_PERIOD_WAKEUP_RP = 0X01 << 2;        ///快速响应流程要跑的阶段


    }

    public static class TssChannelType {
        public final static int PCM_CHANNEL_NONE = -1;    // means not care

        public final static int PCM_CHANNEL_LEFT = 0;

        public final static int PCM_CHANNEL_RIGHT = 1;

    }

    public static class WakeupMode {
        public final static int WAKEUP_MODE_NONE = -1;

        public final static int WAKEUP_MODE_REGULAR = 0;

        public final static int WAKEUP_MODE_CUSTOM = 1;

        public final static int WAKEUP_MODE_MIX = 3;

    }

    public static class SpeechMode {
        public final static int SPEECH_MODE_NONE = -1;

        public final static int SPEECH_MODE_ONLINE = 1;

        public final static int SPEECH_MODE_OFFLINE = 2;

        public final static int SPEECH_MODE_MIX = 3;

    }

    public static class PluginFuncCode {
        public final static int FAIL = -1;
        public final static int OK = 0;
    }

    /**
     * These codes reuse the numbers 2001 and 2002, which CmdVad also uses for speech start and
     * continue. Only the context in which a value is used distinguishes a VAD code from a VAD
     * command.
     */
    public static class CodeVad {
        public final static int CODE_VAD_SILENT_TIMEOUT = 2001;

        public final static int CODE_VAD_SPEECH_TIMEOUT = 2002;
    }

    /**
     * The VAD commands run from 2001 to 2009, and CMD_VAD_PUBLIC_END (2010) is one past the last
     * of them.
     */
    public static class CmdVad {
        public final static int CMD_VAD_SPEECH_START = 2001;        //语音起点

        public final static int CMD_VAD_SPEECH_CONTINUE = 2002;        //语音持续

        public final static int CMD_VAD_SPEECH_PAUSE = 2003;        ///搜索关键字过程暂停；

        public final static int CMD_VAD_SPEECH_RESUME = 2004;        ///搜索关键字过程恢复运行

        public final static int CMD_VAD_SPEECH_END = 2005;        ///语音识别已经结束；

        public final static int CMD_VAD_SPEECH_SIL = 2006;        ///语音识别长时间没有人说话；

        public final static int CMD_VAD_ONESHOT_TIMEOUT = 2007;    ///无唤醒词oneshot超时

        public final static int CMD_VAD_TIMEOUT = 2008;    ///超时

        public final static int CMD_VAD_SPEECH_RESTART_DYNAMIC = 2009;    ///VAD扩静音时动态因子调整


    }

    public static class CmdWakeupRegular {
        /**
         * Evaluates to 3001, the first value after the regular-wakeup base of 3000.
         */
        public final static int CMD_WAKUP_REGULAR_SWITCH_MDL = CMD_WAKEUP_REGULAR_PUBLIC_START + 1;    //回调，切换特性模型之后，会发送该消息
    }

    /**
     * These resolve to 1001, 1002 and 1003, all below CMD_ONLINE_VTS_PUBLIC_END (1004).
     */
    public static class CmdVoiceSemanticOnline {
        public final static int CMD_ONLINE_VTS_SESSIONID = CMD_ONLINE_VTS_PUBLIC_START + 1;        //sessionid

        public final static int CMD_ONLINE_VTS_SEND_END_PKG = CMD_ONLINE_VTS_PUBLIC_START + 2;        //发送结束包

        public final static int CMD_ONLINE_VTS_GET_FINAL_RESULT = CMD_ONLINE_VTS_PUBLIC_START + 3;        ///获取最终结果
    }

    // 在线语义返回值
    public static class CodeOnlineVts {
        /**
         * The online result codes are offsets from the same base as the online commands and
         * resolve to 1001 through 1008. A value such as 1001 therefore means a session id as a
         * command but a final result as a code.
         */
        public final static int CODE_ONLINE_VTS_GET_FINAL_RESULT = CMD_ONLINE_VTS_PUBLIC_START + 1; ///识别结果

        public final static int CODE_ONLINE_VTS_TXT2SEMANTIC_FAIL = CMD_ONLINE_VTS_PUBLIC_START + 2;        ///文本语义化失败

        public final static int CODE_ONLINE_VTS_SRVICE_ERR = CMD_ONLINE_VTS_PUBLIC_START + 3;        ///上游服务异常

        public final static int CODE_ONLINE_VTS_NET_ERR = CMD_ONLINE_VTS_PUBLIC_START + 4;        ///网络问题

        public final static int CODE_ONLINE_VTS_RSP_SEQ_ERR = CMD_ONLINE_VTS_PUBLIC_START + 5;        ///回包顺序错误

        public final static int CODE_ONLINE_VTS_REQPARAM_ERR = CMD_ONLINE_VTS_PUBLIC_START + 6;        ///<参数错误

        public final static int CODE_ONLINE_VTS_SESSIONID_ERR = CMD_ONLINE_VTS_PUBLIC_START + 7;        ///<sessionid 参数错误

        public final static int CODE_ONLINE_VTS_TIMEOUT_ERR = CMD_ONLINE_VTS_PUBLIC_START + 8;        ///<超时
    }

    public static class CmdVoiceSemanticMix {
        /**
         * Resolves to 9001.
         */
        public final static int CMD_MIX_VTS_FINAL_RSP = CMD_MIX_VTS_PUBLIC_START + 1;        //混合返回最终结果
    }

    public static class CodeMixVts {
        /**
         * Built from CODE_MIX_VTS_PUBLIC_START (90000), not the mix command base (9000), so this
         * failure code is 90001 and does not collide with the mix command 9001.
         */
        public final static int CODE_MIX_VTS_FINAL_RSP_FAIL = CODE_MIX_VTS_PUBLIC_START + 1;
    }

    /**
     * The offline command resolves to 6001.
     */
    public static class CmdVoiceSemanticOffline {

        ///定制化支持
        public final static int CMD_OFFLINE_VTS_ASR_CONTEXT_UPLOAD = CMD_OFFLINE_VTS_PUBLIC_START + 1;    ///定制化上传，asr上下文信息上传
    }

    /**
     * Resolves to 15001 for online upload and 15002 for offline upload.
     */
    public static class CmdDictUpload {
        public final static int CMD_DICT_UPLOAD_ONLINE = CMD_DICT_UPLOAD_PUBLIC_START + 1;

        public final static int CMD_DICT_UPLOAD_OFFLINE = CMD_DICT_UPLOAD_PUBLIC_START + 2;
    }

    /**
     * The custom-wakeup commands resolve to 7001, 7002 and 7003.
     */
    public static class CmdWakeupCustom {
        public final static int CMD_WAKEUP_CUSTOM_KEYWORDS_UPLOAD = CMD_WAKEUP_CUSTOM_PUBLIC_START + 1;
        public final static int CMD_WAKEUP_CUSTOM_KEYWORDS_UPLOAD_BASE = CMD_WAKEUP_CUSTOM_PUBLIC_START + 2;
        public final static int CMD_WAKEUP_CUSTOM_WAKEUPING_RESET = CMD_WAKEUP_CUSTOM_PUBLIC_START + 3;


    }

    /**
     * The loader codes use fixed literals, 19001 to 19003, rather than a base constant. The first
     * of them has the same number as CMD_GUID_LOADER_GET_GUID.
     */
    public static class CodeGuidLoader {
        public final static int CODE_GUID_LOADER_GUID_CACHE = 19001;
        public final static int CODE_GUID_LOADER_GUID_SERVICE = 19002;
        public final static int CODE_GUID_LOAD_CACHE_ROOT_ERR = 19003;

    }

    public static class CmdGuidLoader {
        public final static int CMD_GUID_LOADER_GET_GUID = 19001;
    }

    /**
     * This flag and the two groups below it use power-of-two values, so the members of each group
     * can be combined with |.
     */
    public static class UploadDictFlg {
        public final static int UPLOAD_DICT_FLG_NONE = 0x0000;

        public final static int UPLOAD_DICT_FLG_FLUSH = 0x0001; //强制重新上传
    }

    public static class UploadDictSaveFlg {
        public final static int UPLOAD_DICT_SAVE_FALG_MEMORY = 0x0001;

        public final static int UPLOAD_DICT_SAVE_FALG_FILE = 0x0002;
    }

    public static class UploadDictMode {
        public final static int UPLOAD_DICT_MODE_CLOUD = 0x0001;    //上传资源和内容到云端

        public final static int UPLOAD_DICT_MODE_LOCAL = 0x0002;    //本地保存

        /**
         * Evaluates to 1 | 2 = 3, which requests both the cloud and the local behavior at once.
         */
        public final static int UPLOAD_DICT_MODE_ALL = UPLOAD_DICT_MODE_CLOUD | UPLOAD_DICT_MODE_LOCAL;    //云端和本地都保存
    }

    public static class ExtraInfoType {
        public final static int EXTRA_INFO_TYPE_AISDKCONTENT = 1;

        public final static int EXTRA_INFO_TYPE_SEMANTIC = 2;

        public final static int EXTRA_INFO_TYPE_QUA = 3;

        public final static int EXTRA_INFO_TYPE_TXT_SEMANTIC = 4;

        public final static int EXTRA_INFO_TYPE_USER_CHATBOX = 5;

        public final static int EXTRA_INFO_TYPE_SEMANTIC_CMD = 6;

        public final static int EXTRA_INFO_TYPE_SEMANTIC_CONTEXT = 7;

        public final static int EXTRA_INFO_TYPE_QUA_EXTEND = 13;    //自定义扩展

        public final static int EXTRA_INFO_TYPE_WAKEUP_USDER_DATAS = 14;    //定制化支持

        public final static int EXTRA_INFO_TYPE_SWITCH_USER_SCENES = 15;    //定制化支持

        public final static int EXTRA_INFO_TYPE_ASR_CONTEXT = 16;    //定制化支持

        public final static int EXTRA_INFO_TYPE_SESSION_STACK = 17;    //定制化支持


    }

    public static class ExtContentType {
        public final static int E_AIDATATYPE_TEXT = 1;    //文本

        public final static int E_AIDATATYPE_IMAGE = 2;    //图片

        public final static int E_AIDATATYPE_VOICE = 3;    //声音

        public final static int E_AIDATATYPE_VIDEO = 4;    //视频
    }

    /**
     * Zero and the positive values mark how far a result has progressed. The negative values are
     * kept for unknown (-1) and failed (-2) results.
     */
    public static class ResultSeqMode {
        public final static int RESULT_SEQ_NONE = -1;    //未知

        public final static int RESULT_SEQ_VOICE_MID = 0;    //语音转文字返回

        public final static int RESULT_SEQ_VOICE_FINAL = 1;    //语音转文字返回结束

        public final static int RESULT_SEQ_VOICE_SEMANTIC_FINAL = 2;    //语义化结果返回

        public final static int RESULT_SEQ_VOICE_SEMANTIC_MID = 3;    //语义中间结果返回

        public final static int RESULT_SEQ_FAIL = -2;    //请求请求失败
    }

    /**
     * The values run from 0 to 4 and are not all single bits. The value 3 has both bits of 1 and 2
     * set, so a bitwise test for TRUSTY or DISTRUSTFUL also matches NEGLIGIBLE. An equality test
     * separates them.
     */
    public static class VtsFilterFlag {
        public final static int VTS_FILTER_NO_FILTER = 0x00000000;

        public final static int VTS_FILTER_TRUSTY_RESULT = 0x00000001;

        public final static int VTS_FILTER_DISTRUSTFUL_RESULT = 0x00000002;

        public final static int VTS_FILTER_NEGLIGIBLE_RESULT = 0x00000003;

        public final static int VTS_FILTER_NEED_USER_CONFIRM = 0x00000004;

    }

    public static class WakeupResultMode {
        public final static int WAKEUP_RESULT_MODE_NONE = -1; ///未唤醒

        public final static int WAKEUP_RESULT_MODE_WK = 0; ///正常唤醒

        public final static int WAKEUP_RESULT_MODE_SUSPECT = 1; ///不确定唤醒
    }

    public static class WakeupKeywordCategory {
        public final static int WAKEUP_KEYWORD_CATEGORY_NONE = -1;  ///未唤醒

        public final static int WAKEUP_KEYWORD_CATEGORY_NORMAL = 0;  ///常规唤醒

        public final static int WAKEUP_KEYWORD_CATEGORY_ONESHOT_DEFAULT = 1; ///一句话唤醒

        public final static int WAKEUP_KEYWORD_CATEGORY_ONESHOT_CUSTOM = 2;   ///定制化一句话唤醒
    }

    public static class WakeupResultStatus {
        public final static int WAKEUP_RESULT_STATUS_STANDARD = 0;  //常规体验

        public final static int WAKEUP_RESULT_STATUS_FOLLOW = 1;  //持续多轮对话
    }

    public static class VtsRspType {
        public final static int VTS_RSP_TYPE_UNK = -1;        ///未知

        public final static int VTS_RSP_TYPE_SIMPLE = 0;    ///唯一结果

        public final static int VTS_RSP_TYPE_COMPLEX_MULTI = 1; ///多结果
    }

    public static class VoiceLanguageType {
        public final static int VOICE_LANGUAGE_TYPE_DEFAULT = 0; //<默认类型

        public final static int VOICE_LANGUAGE_TYPE_CHINESE = 1; //<中文（普通话）

        public final static int VOICE_LANGUAGE_TYPE_CHINESE_YUE = 3; //<粤语

        public final static int VOICE_LANGUAGE_TYPE_CHINESE_SICHUAN = 4; //<川渝语
    }

    /**
     * Most bases equal the related PluginId times 1000: online semantic is 1 → 1000, regular
     * wakeup is 3 → 3000, offline semantic is 6 → 6000, custom wakeup is 7 → 7000, mix semantic is
     * 9 → 9000, and dict upload is 15 → 15000. VAD (2) and the GUID loader (19) use literals in
     * the same thousands, so each plugin's numbers stay within its own block.
     */
    public final static int CMD_OFFLINE_VTS_PUBLIC_START = 6000; ///离线语义Start

    public final static int CMD_ONLINE_VTS_PUBLIC_START = 1000; ///在线语义开始

    /**
     * One past CMD_VAD_SPEECH_RESTART_DYNAMIC (2009), the highest VAD command.
     */
    public final static int CMD_VAD_PUBLIC_END = 2010; ///VAD结束

    /**
     * One past the highest online command, 1003.
     */
    public final static int CMD_ONLINE_VTS_PUBLIC_END = 1004; ///在线语义结束

    public final static int CMD_WAKEUP_REGULAR_PUBLIC_START = 3000; ///普通唤醒开始

    public final static int CMD_MIX_VTS_PUBLIC_START = 9000; ///混合语义开始

    /**
     * Leaves room up to 9200 for mix commands, of which only 9001 is defined.
     */
    public final static int CMD_MIX_VTS_PUBLIC_END = 9200; ///混合语义结束

    public final static int CMD_WAKEUP_CUSTOM_PUBLIC_START = 7000;   ///自定义唤醒开始

    public final static int CMD_DICT_UPLOAD_PUBLIC_START = 15000;   ///词典上传开始

    /**
     * Ten times the mix command base, which keeps mix result codes (90001 and up) out of the 9000
     * to 9200 command range.
     */
    public final static int CODE_MIX_VTS_PUBLIC_START = 90000;
}
