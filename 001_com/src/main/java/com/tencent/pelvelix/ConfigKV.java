/*
 * Declares the integer configuration keys and the value codes they take, grouped by module: common
 * settings, VAD, regular, custom and mixed wake-up, online, offline and mixed voice-semantic
 * recognition, PCM volume and saving, reporting, audio upload, GUID loading and debug logging. A
 * key is a module block base plus an offset, with one ValueType bit OR-ed into the top nibble by a
 * MAKE_ helper to tag how its value is passed; GET_TYPE and GET_KEY split the two parts apart
 * again. The Config-named nested classes hold the keys, and the other nested classes hold plain
 * numbers or bit flags used as values. The START constants give each block's base and the END
 * constants bound it. All members are static and final or static methods, and each key class
 * computes its keys once, when it is first initialised.
 */
package com.tencent.pelvelix;

/**
 * Holds only static constants and static helper methods with no instance state, so callers use it
 * without creating an instance.
 */
public class ConfigKV {
    /**
     * Block bases are multiples of 1000 in decimal (0x3e8 is 1000, 0x7d0 is 2000, 0xbb8 is 3000),
     * and the nearest base above any block is at least 1000 higher. An offset must therefore stay
     * below 1000, or the key lands in the next module's block.
     */
    public static final int CONFIG_COMMON_START = 0x00000;
    /**
     * Every common key here sits below this value: the highest is CONFIG_COMMON_START+57, against
     * 0x3a (58). A new key at or past an END value falls outside that block's declared range.
     */
    public static final int CONFIG_COMMON_PUBLIC_END = 0x0003a;
    public static final int CONFIG_VAD_START = 0x007d0;
    public static final int CONFIG_VAD_PUBLIC_END = 0x007e5;
    public static final int CONFIG_WAKEUP_REGULAR_START = 0x00bb8;
    public static final int CONFIG_WAKEUP_REGULAR_PUBLIC_END = 0x00bc2;
    public static final int CONFIG_VOICE_SEMANTIC_ONLINE_START = 0x003e8;
    /**
     * Unlike the other blocks, this bound is named _END rather than _PUBLIC_END. 0x3F5 is 1013,
     * one above the last online key at START+12.
     */
    public static final int CONFIG_VOICE_SEMANTIC_ONLINE_END = 0x003F5;
    public static final int CONFIG_TTS_ONLINE_START = 0x00fa0;
    public static final int CONFIG_TTS_OFFLINE_START = 0x01388;
    public static final int CONFIG_VOICE_SEMANTIC_OFFLINE_START = 0x01770;
    public static final int CONFIG_VOICE_SEMANTIC_OFFLINE_PUBLIC_END = 0x0177b;
    public static final int CONFIG_VOICE_SEMANTIC_MIX_START = 0x02328;
    public static final int CONFIG_VOICE_SEMANTIC_MIX_PUBLIC_END = 0x02331;
    public static final int CONFIG_WAKEUP_CUSTOM_START = 0x01b58;
    public static final int CONFIG_WAKEUP_CUSTOM_PUBLIC_END = 0x01b5d;
    public static final int CONFIG_WAKEUP_MIX_START = 0x02710;
    public static final int CONFIG_WAKEUP_MIX_PUBLIC_END = 0x02711;
    public static final int CONFIG_VOICE_ENHANCE_START = 0x02af8;
    public static final int CONFIG_PCM_SAVER_START = 0x02ee0;
    public static final int CONFIG_PCM_SAVER_PUBLIC_END = 0x02ee2;
    public static final int CONFIG_REPORT_START = 0x032c8;
    public static final int CONFIG_REPORT_PUBLIC_END = 0x032cf;
    public static final int CONFIG_PCM_VOLUME_START = 0x036b0;
    public static final int CONFIG_PCM_VOLUME_PUBLIC_END = 0x036b2;
    public static final int CONFIG_CIRCLE_BUFFER_START = 0x01f40;

    public static final int CONFIG_AUDIO_UPLOAD_START = 0x04650;
    public static final int CONFIG_AUDIO_UPLOAD_PUBLIC_END = 0x04652;
    public static final int CONFIG_GUID_LOAD_START = 0x04A38;
    public static final int CONFIG_GUID_PUBLIC_END = 0x04A3B;
    public static final int CONFIG_VOICE_CACHE_START = 0x04268;

    /**
     * 0x5208 is 21000. Debug keys in DebugConfig start at +1, so offset +0 of this block has no
     * key in this class.
     */
    public static final int CONFIG_DEBUG_PUBLIC_START = 0x05208;
    public static final int CONFIG_DEBUG_PUBLIC_END = 0x05216;

    public static final int VTS_FILTER_DEFAULT_MAX_RETRY = 0;
    /**
     * 7 is the OR of VF_POLICY_EMPTY_RESULT (1), VF_POLICY_SINGLE_CHAR (2) and
     * VF_POLICY_DOUBLE_CHAR_ONLINE_MERGE (4) from VTS_FILTER_UTT_POLICY. The merge flags 8, 16 and
     * 32 are not set in it.
     */
    public static final int VTS_FILTER_DEFAULT_UTT_POLICY = 7;
    /**
     * The two cached-task limits are plain counts of 500, not keys, so they carry no ValueType
     * bit.
     */
    public static final int DEFAULT_MAX_CACHED_DATA_TASKS = 500;
    public static final int DEFAULT_MAX_CACHED_MSG_TASKS = 500;
    /**
     * These are the tokens of the channel-format string set through
     * CommonConfig.CONFIG_PCM_DATA_MODULE_CHANNEL_FORMAT. In a value like asr-0|1|2,vad-0|1,kws-0,
     * each comma-separated entry starts with one of the three tags below, and this character
     * divides its channel numbers, so asr gets channels 0, 1 and 2.
     */
    public static final char TSR_PCM_DATA_FORMAT_FLG_SEPERATOR = '|';
    public static final String TSR_PCM_DATA_FORMAT_FLG_KEYWORDS = "kws";
    public static final String TSR_PCM_DATA_FORMAT_FLG_VAD = "vad";
    public static final String TSR_PCM_DATA_FORMAT_FLG_ASR = "asr";

    /**
     * 0x20000 (131072) lies above every block value here, the highest being 0x5216, so setting it
     * never disturbs offset bits. MAKE_RESPONSE ORs the same literal instead of this constant, so
     * a change here must be repeated there.
     */
    public static final int CONFIG_RESPONSE = 0x20000;

    /**
     * Keeps only the top byte, where the ValueType flags live. For a key built by one MAKE_ helper
     * the result is exactly that flag: ConfigVad.CONFIG_VAD_FLG is 0x800007D0 and yields
     * 0x80000000, so test the result with ==. INTEGER is the sign bit, so every integer-typed key
     * and its type are negative ints, and an ordering test such as > 0 cannot tell types apart.
     */
    public static int GET_TYPE(int key){
        return key & 0xFF000000;
    }

    /**
     * Keeps the low 24 bits and drops the type flag, so GET_KEY(0x800007D0) is 0x7D0, the VAD
     * base. The response bit 0x20000 lies inside this mask and survives, so a response key yields
     * offset|0x20000. Two keys with the same offset but different types return the same value
     * here, which is why offsets inside a block must stay unique.
     */
    public static int GET_KEY(int key){
        return key & 0x00FFFFFF;
    }

    /**
     * Sets the flag with a plain OR and clears nothing, so the argument must be an untyped offset.
     * Passing an already typed key leaves two flags set, and GET_TYPE then equals no single
     * ValueType member. Example: CONFIG_COMMON_START+7 becomes 0x40000007 for CONFIG_MIC_DISTANCE.
     */
    public static int MAKE_DOUBLE(int key){
        return key | ValueType.DOUBLE;
    }

    /**
     * MAKE_INTEGER(0x7d0) gives 0x800007D0, which as a Java int is -2147481648, because the
     * INTEGER flag is the sign bit.
     */
    public static int MAKE_INTEGER(int key){
        return key | ValueType.INTEGER;
    }

    /**
     * Sets bit 17, which lies below the type byte, so it combines with a type flag in either
     * order. MAKE_RESPONSE(MAKE_INTEGER(0x7d0)) is 0x800207D0, and GET_TYPE still returns INTEGER.
     */
    public static int MAKE_RESPONSE(int key){
        return key | 0x20000;
    }

    /**
     * CommonConfig.CONFIG_APPKEY is MAKE_STRING(0), that is 0x20000000. It is the only key here
     * whose low 24 bits are all zero, because it is offset +0 of the block based at 0.
     */
    public static int MAKE_STRING(int key){
        return key | ValueType.STRING;
    }

    /**
     * Only the two PRE_DOMAIN_LIST keys, online and offline, are built with this helper. The
     * online one becomes 0x100003E8.
     */
    public static int MAKE_STR_LIST(int key){
        return key | ValueType.STR_LIST;
    }

    /**
     * Each flag is a distinct single bit in the top nibble (bits 31, 30, 29 and 28), so a key
     * built by one MAKE_ helper carries exactly one of them. A new type needs another bit inside
     * the top byte, or GET_TYPE will not see it.
     */
    public static class ValueType{
        /**
         * Being bit 31, this value equals Integer.MIN_VALUE.
         */
        public static final int INTEGER = 0x80000000; // means int value
        public static final int DOUBLE = 0x40000000;  // means use String value, which represents double value
        public static final int STRING = 0x20000000;  // means use String value, which will be consumed by other function module
        public static final int STR_LIST = 0x10000000;  // means use String value, which is separate by comma(,), which will be consumed by other function module
    }

    public static class NetworkStatus{
        // 网络是否可用
        public static final int VALUE_NETWORK_STATUS_NONE = 0; // 网络不可用
        public static final int VALUE_NETWORK_STATUS_OK = 1; // 网络可用
    }

    /**
     * Keys use CONFIG_COMMON_START plus offsets 0 to 57. Offsets 15, 16, 18, 20, 25, 26 and 28 are
     * not assigned in this class, and a new key must take an offset no other common key uses. Each
     * key comes from a method call rather than a constant expression, so none is a compile-time
     * constant: they are computed when CommonConfig is first initialised and cannot serve as
     * switch case labels.
     */
    public static class CommonConfig {
        // 设备接入相对信息
        public static final int CONFIG_APPKEY = MAKE_STRING(CONFIG_COMMON_START+0); // appkey,类型string，必填字段
        public static final int CONFIG_APPTOKEN = MAKE_STRING(CONFIG_COMMON_START+1); // apptoken,类型string，必填字段
        public static final int CONFIG_APP_SENCE = MAKE_INTEGER(CONFIG_COMMON_START+2); // 应用场景，类型int，必填字段
        public static final int CONFIG_QUA = MAKE_STRING(CONFIG_COMMON_START+3); //     qua，类型string，必填字段
        public static final int CONFIG_DEVICE_ID = MAKE_STRING(CONFIG_COMMON_START+4); //deviceID, 类型string，必填字段
        public static final int CONFIG_CHANNEL_NUM = MAKE_INTEGER(CONFIG_COMMON_START+5); // 输入pcm的通道个数，类型int，必填字段,比如单声道可以不传
        public static final int CONFIG_SAMPLE_RATE = MAKE_INTEGER(CONFIG_COMMON_START+6); // pcm采样率，类型int,必填字段
        public static final int CONFIG_MIC_DISTANCE = MAKE_DOUBLE(CONFIG_COMMON_START+7); // 麦克风间距,单位厘米，类型double，必填字段
        public static final int CONFIG_THETA = MAKE_DOUBLE(CONFIG_COMMON_START+8); // 夹角，Double型
        public static final int CONFIG_RECOG_SENCES = MAKE_INTEGER(CONFIG_COMMON_START+9); // 识别场景，必填
        public static final int CONFIG_RECOG_MODULES = MAKE_INTEGER(CONFIG_COMMON_START+10); // 识别模块，必填
        public static final int CONFIG_RECOG_DATA_MODE = MAKE_INTEGER(CONFIG_COMMON_START+11); // 数据类型，必填
        public static final int CONFIG_VOICE_ALIMENT_TIME_TYPE = MAKE_INTEGER(CONFIG_COMMON_START+12); // 对齐依据的时间，必填
        public static final int CONFIG_SPEECH_NEED_MID_RESULT = MAKE_INTEGER(CONFIG_COMMON_START+13); // 是否需要唤醒词对应的mid结果(即属于RTTR_TYPE_CONTROL_JSON的数据，其中cmd为MID_RESULT)
        public static final int CONFIG_WAKEUP_ONESHOT_CACHE_TIME = MAKE_INTEGER(CONFIG_COMMON_START+14); // 单次唤醒需要缓存数据的时长
        public static final int CONFIG_SPEECH_REQ_RESULT_TYPE = MAKE_INTEGER(CONFIG_COMMON_START+17); // TVS请求返回数据格式
        public static final int CONFIG_ENABLE_WAKEUP_WHEN_VTS = MAKE_INTEGER(CONFIG_COMMON_START+19); // 是否允许vts过程中进行唤醒
        public static final int CONFIG_SPEECH_START_MODE_TYPE = MAKE_INTEGER(CONFIG_COMMON_START+21); // tvs vad的触发模式
        public static final int CONFIG_WAKEUP_START_MODE_TYPE = MAKE_INTEGER(CONFIG_COMMON_START+22); // 唤醒的触发模式
        public static final int CONFIG_RSP_CALLBACK_TYPE = MAKE_INTEGER(CONFIG_COMMON_START+23); // 返回类型
        public static final int CONFIG_MEMORY_CACHE_CHUNK_SIZE = MAKE_INTEGER(CONFIG_COMMON_START+24); // 每次从内存缓存中读取数据的chunk大小，单位字节
        public static final int CONFIG_DUPLEX_SPEECH_CACHE_TIME = MAKE_INTEGER(CONFIG_COMMON_START+27); // 当前双工语音已缓存数据的时间，单位ms
        public static final int CONFIG_SPEECH_RSP_MODE = MAKE_INTEGER(CONFIG_COMMON_START+29); // 语义返回模式
        public static final int CONFIG_MUTIL_DECODE_APPOINTED_CHANNEL = MAKE_INTEGER(CONFIG_COMMON_START+30); // 指定多声道采集的特定声道解码
        public static final int CONFIG_RUNTIME_OPER_MAX_CACHE_CNT = MAKE_INTEGER(CONFIG_COMMON_START+31); // 运行时操作命令最大缓存个数
        public static final int CONFIG_PRODUCT_ID = MAKE_STRING(CONFIG_COMMON_START+32); //productID, 类型string
        public static final int CONFIG_BUSINESS_NAME = MAKE_STRING(CONFIG_COMMON_START+33); //业务名, 类型string
        public static final int CONFIG_IMEI = MAKE_STRING(CONFIG_COMMON_START+34); //imei, 类型string
        public static final int CONFIG_MAC = MAKE_STRING(CONFIG_COMMON_START+35); //mac, 类型string
        public static final int CONFIG_LC = MAKE_STRING(CONFIG_COMMON_START+36); //lc, 类型string
        public static final int CONFIG_LATITUDE = MAKE_STRING(CONFIG_COMMON_START+37); //纬度, 类型string
        public static final int CONFIG_LONGTITUDE = MAKE_STRING(CONFIG_COMMON_START+38); //经度, 类型string
        public static final int CONFIG_CACHE_INFO_ROOT = MAKE_STRING(CONFIG_COMMON_START+39); // 数据缓存根目录，类型string,必填
        public static final int CONFIG_DUPLEX_SPEECH_CACHE_SESSION_CNT = MAKE_INTEGER(CONFIG_COMMON_START+40); //每次双工vts请求可缓存的session的个数
        public static final int CONFIG_IPLIST_PERSISTENCE_DIR = MAKE_STRING(CONFIG_COMMON_START+41); //持久化dns文件夹路径
        public static final int CONFIG_NETWORK_STATUS = MAKE_INTEGER(CONFIG_COMMON_START+42); //当前网络是否可用
        public static final int CONFIG_MAX_CACHED_DATA_TASKS = MAKE_INTEGER(CONFIG_COMMON_START+43); //最大缓存数据任务个数
        public static final int CONFIG_MAX_CACHED_MSG_TASKS = MAKE_INTEGER(CONFIG_COMMON_START+44); //最大缓存消息任务个数
        public static final int CONFIG_QUA_CLIENT_DYNAMIC = MAKE_STRING(CONFIG_COMMON_START+45); // 应用端透传参数
        public static final int CONFIG_GUID_CLIENT = MAKE_STRING(CONFIG_COMMON_START+46); // 应用端透传guid
        public static final int CONFIG_ONESHOT_WAKEUP_HEAD_PRE_CACHE_TIME = MAKE_INTEGER(CONFIG_COMMON_START+47); // 单次指令的头部混音缓存时间
        public static final int CONFIG_CLINET_CHID = MAKE_STRING(CONFIG_COMMON_START+48); //客户端chid，类型string
        public static final int CONFIG_VTS_SESSION_STACK_MANAGE_MODE = MAKE_INTEGER(CONFIG_COMMON_START+49); //vts_session的栈管理配置
        public static final int CONFIG_PCM_DATA_MODULE_CHANNEL_FORMAT = MAKE_STRING(CONFIG_COMMON_START+50); //pcm数据，需要供下游模块处理的通道数据标识，形如：asr-0|1|2,vad-0|1,kws-0
        public static final int CONFIG_MEMORY_CACHE_CHUNK_TIME = MAKE_INTEGER(CONFIG_COMMON_START+51); // 每次从内存缓存中读取数据的时长
        public static final int CONFIG_VTS_FILTER_MAX_RETRY = MAKE_INTEGER(CONFIG_COMMON_START+52); // 最大连续过滤次数
        public static final int CONFIG_VTS_FILTER_UTT_POLICY = MAKE_INTEGER(CONFIG_COMMON_START+53); // 语义过滤规则
        public static final int CONFIG_MULTI_DECODE_APPOINTED_MODE = MAKE_INTEGER(CONFIG_COMMON_START+54); // 多声道解码指定模式
        public static final int CONFIG_MAX_CACHED_PLC_CMD_TASKS = MAKE_INTEGER(CONFIG_COMMON_START+55); //最大缓存音频控制任务个数
        public static final int CONFIG_BACK_DATA_PLUGIN_FLG = MAKE_INTEGER(CONFIG_COMMON_START+56); // 数据回调插件模块
        public static final int CONFIG_LANGUAGE_TYPE = MAKE_INTEGER(CONFIG_COMMON_START+57); // 语言类型 中文和英文
    }

    /**
     * Value classes like this one hold plain selector numbers, not keys. They carry no ValueType
     * bit, so GET_TYPE on any of them returns 0.
     */
    public static class DecodeAppointedMode{
        // 多声道指定解码的模式
        public static final int DECODE_APPOINTED_MODE_STAND = 0;        // 正常指定解码，不切换解码通道
        public static final int DECODE_APPOINTED_MODE_EXCEPT_REGULAR = 1;   // 非regular模块情况下指定解码，regular模块时切换解码通道
    }

    /**
     * The three modes are 2, 3 and 4. A field left at the int default of 0 therefore matches none
     * of them.
     */
    public static class VtsSessionStackMangeMode{
        public static final int VALUE_VTS_SESSION_STACK_MANAGE_MODO_APP_CONTROL = 2;
        public static final int VALUE_VTS_SESSION_STACK_MANAGE_MODO_STAND = 3;
        public static final int VALUE_VTS_SESSION_STACK_MANAGE_MODO_COMPAT = 4;
    }

    // 语义返回模式
    public static class SemanticRspMode{
        public static final int VALUE_SEMANTIC_RSP_MODE_STAND = 0;
        public static final int VALUE_SEMANTIC_RSP_MODE_DUPLEX_TXT = 1;
        public static final int VALUE_SEMANTIC_RSP_MODE_DUPLEX_ALIMENT = 2;
        public static final int VALUE_SEMANTIC_RSP_MODE_DUPLEX_ONLINE_BASE = 3;
    }

    // 识别结果详细程度
    public static class SpeechResultDetailMode{
        public static final int VALUE_RESULT_SPEECH_FINAL = 0;
        public static final int VALUE_RESULT_SPEECH_ALL = 1;
    }

    // 回调数据类型
    public static class RspCallbackType{
        public static final int VALUE_RSP_CALLBACK_TYPE_JSON = 1;
        public static final int VALUE_RSP_CALLBACK_TYPE_NORMAL = 2;
    }

    // 对齐依据的时间类型
    public static class VoiceAlimentType{
        public static final int VALUE_ALIMENT_TIME_TYPE_NONE = 0;
        public static final int VALUE_ALIMENT_TIME_TYPE_SPEECH_RESULT = 1;
        public static final int VALUE_ALIMENT_TIME_TYPE_WAKEUP_RESULT = 2;
        public static final int VALUE_ALIMENT_TIME_TYPE_VOICE_RESULT = 3;
    }

    // 识别数据模式
    public static class DataModeType{
        public static final int VALUE_RECOG_DATA_MODE_NORMAL = 1;
        public static final int VALUE_RECOG_DATA_MODE_MUTIL_AUIDO = 2;
    }

    // 语义过滤规则flg
    public static class VTS_FILTER_UTT_POLICY{
        /**
         * Each policy is a distinct power of two from 1 to 32, so several combine by OR into one
         * int. All six together make 63.
         */
        public static final int VF_POLICY_EMPTY_RESULT = 1;
        public static final int VF_POLICY_SINGLE_CHAR = 2;
        public static final int VF_POLICY_DOUBLE_CHAR_ONLINE_MERGE = 4;
        public static final int VF_POLICY_DOUBLE_CHAR_OFFLINE_MERGE_ONLINE_EMP = 8;
        public static final int VF_POLICY_DOUBLE_CHAR_OFFLINE_MERGE_NOT_LOCAL_ENTITY = 16;
        public static final int VF_POLICY_MULTI_CHAR_OFFLINE_MERGE_ONLINE_EMP = 32;
    }

    // 端点检测模块
    public static class ConfigVad{
        /**
         * VAD keys use offsets +0 to +19 of the 2000 block, with +18 unassigned here, all below
         * CONFIG_VAD_PUBLIC_END (0x7e5, 2021).
         */
        public static final int CONFIG_VAD_FLG = MAKE_INTEGER(CONFIG_VAD_START+0); // 是否使用本地vad，1-->使用串联本地VAD模式，0-->不使用串联本地VAD，使用云端VAD,类型int，必填字段
        public static final int CONFIG_VAD_MODEL_PATH =  MAKE_STRING(CONFIG_VAD_START+1); // VAD传统模式下模型位置，类型string，如果设置了VAD_TYPE = none则不用设置
        public static final int CONFIG_VAD_START_SIL2SPH_MDL_TIME = MAKE_INTEGER(CONFIG_VAD_START+2); // 开始语音判停的有效speech时长，单位:ms，类型int，如果设置了VAD_TYPE = none则不用设置
        public static final int CONFIG_VAD_END_SPH2SIL_MDL_TIME = MAKE_INTEGER(CONFIG_VAD_START+3); // 结束语音判停的有效silence时长，单位:ms，类型int，如果设置了VAD_TYPE = none则不用设置
        public static final int CONFIG_VAD_SILENCE_MODE = MAKE_INTEGER(CONFIG_VAD_START+4); // 静音检测模式，0-->自动静音检测，超时自动停止VAD，1-->手动静音检测，VAD不超时，停止需要外部指定
        public static final int CONFIG_VAD_START_SILENCE_TIMEOUT = MAKE_INTEGER(CONFIG_VAD_START+5); // 语音未开始时VAD判停时长，即进入VAD之后，到达VAD_NOTIFY_MIN_SPEECH_TIME之前VAD判停时长，单位:ms，，类型int，如果设置了VAD_TYPE = none或CONFIG_VAD_SILENCE_MODE = 1则不用设置
        public static final int CONFIG_VAD_SPEAKING_TIMEOUT = MAKE_INTEGER(CONFIG_VAD_START+6); // 语音中VAD判停时长，即VAD_NOTIFY_MIN_SPEECH_TIME之后，相邻两个有效语音时间的时间间隔，单位:ms，类型int，如果设置了VAD_TYPE = none或CONFIG_VAD_SILENCE_MODE = 1则不用设置
        public static final int CONFIG_VAD_PRE_CACHE_TIME = MAKE_INTEGER(CONFIG_VAD_START+7); // 类型int，进行vad前需要缓存数据的时间间隔，单位ms，配置PRE_CACHE_TIME后，VAD状态回调中的起始时间以VAD起始点为基准进行角度结果累积，如果不配置则从VAD_NOTIFY_STAT_START开始累积
        public static final int CONFIG_VAD_ONESHOT_TIMEOUT_TIME = MAKE_INTEGER(CONFIG_VAD_START+8); // 单次唤醒超时时间，单位：ms，在唤醒后未在此时间内形成唤醒词+semantic的格式则返回NO_SEMANTIC状态的VAD
        public static final int CONFIG_VAD_TYPE = MAKE_INTEGER(CONFIG_VAD_START+9); // 类型int，VAD类型，可为本地、在线、关闭。默认为关闭，即PCM直接透传，端到端网络模式无需关注；连接模式下启用离线模式的VAD，及时判停，连接完成后发送VAD之后的数据；关闭模式下完成数据传输后连接传输完成
        public static final int CONFIG_VAD_START_SIL2SPH_THRESHOLD = MAKE_DOUBLE(CONFIG_VAD_START+10); // 类型double，VAD未启动时到底多少判为speech
        public static final int CONFIG_VAD_END_SPH2SIL_THRESHOLD = MAKE_DOUBLE(CONFIG_VAD_START+11); // 类型double，VAD已启动时到底多少判为silence
        public static final int CONFIG_VAD_END_SPH2SIL_ONLINE_MDL_TIME_MS = MAKE_INTEGER(CONFIG_VAD_START+12); //类型int，在线vad时，VAD已启动时多少ms的silence判为silence
        public static final int CONFIG_VAD_DOA_CHECK_ENERGY_START_WIN_RATE = MAKE_DOUBLE(CONFIG_VAD_START+13); // double，DOA静音检测窗口到vad起始点的比例，大于该比例的窗口的能量要和地址比较
        public static final int CONFIG_VAD_NOTIFY_STAT_FLG_CLIENT = MAKE_INTEGER(CONFIG_VAD_START+14); // 类型int，VAD回调状态flg
        public static final int CONFIG_VAD_ENERGY_PARAM_JSON = MAKE_STRING(CONFIG_VAD_START+15); // 类型string，vad静音测量模块参数
        public static final int CONFIG_VAD_MINI_SPEECH_TIME = MAKE_INTEGER(CONFIG_VAD_START+16); // 类型int，最小有效speech时间，如果小于该时间则认为是静音noise，单位ms
        public static final int CONFIG_VAD_PRE_BUFFER_CACHE_TIME = MAKE_INTEGER(CONFIG_VAD_START+17); //类型int，VAD pre前置缓存buffer时长，单位bit
        public static final int CONFIG_VAD_DOA_DECODE_MODE = MAKE_INTEGER(CONFIG_VAD_START+19); // 类型int，角度结合vad逻辑处理等模式

    }


    // vad模块状态flg
    public static class VadNotifyStatFlg{
        //回调状态flg
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_NONE = 0x00000; // 无状态
        /**
         * Each state is its own bit: 0x01 to 0x20 for the base states, 0x40 and 0x80 for the
         * timeouts, and 0x8000 for DEFAULT. The predefined sets below are ORs of these bits.
         */
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_SIL = 0x00001; // silence状态
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_START = 0x00002; // VAD_START
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_SPEECHING = 0x00004; // VAD_SPEECHING
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_PAUSE = 0x00008; // VAD_PAUSE
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_RESUME = 0x00010; // VAD_RESUME
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_END = 0x00020; // VAD_END
        /**
         * 0x3A is START (0x02) | PAUSE (0x08) | RESUME (0x10) | END (0x20). SIL (0x01) and
         * SPEECHING (0x04) are the two base bits left out.
         */
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_BASE_VALID_ALL = 0x0003A; // 基础状态flg(除去PAUSE RESUME的状态)
        /**
         * 0x3F sets all six base bits, 0x01 through 0x20.
         */
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_BASE_ALL = 0x0003F; // 全部基础状态flg
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_TIMEOUT_SIL = 0x00040; // TIMEOUT_SIL
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_TIMEOUT_SPEECH = 0x00080; // TIMEOUT_SPEECH
        /**
         * 0xC0 is TIMEOUT_SIL (0x40) | TIMEOUT_SPEECH (0x80).
         */
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_TIMEOUT_ALL = 0x000C0; // TIMEOUT状态flg
        /**
         * 0x8000 sits apart from the base and timeout bits, and none of the predefined sets below
         * includes it.
         */
        public static final int VALUE_VAD_NOTIFY_STAT_FLG_DEFAULT = 0x08000; // 默认状态
        // 预定义flg
        public static final int VALUE_VAD_NOTIFY_STAT_TRV = 0x0003A; // 预定义trv的接收参数
        /**
         * 0xBA is the 0x3A base set plus TIMEOUT_SPEECH (0x80) alone, without TIMEOUT_SIL.
         */
        public static final int VALUE_VAD_NOTIFY_STAT_VTS_DUPLEX = 0x000BA; // 预定义vts双工的接收参数
        /**
         * 0xFA is the 0x3A base set plus both timeout bits (0xC0).
         */
        public static final int VALUE_VAD_NOTIFY_STAT_VTS = 0x000FA; // 预定义vts的接收参数
        /**
         * Defined as BASE_VALID_ALL, so it equals VALUE_VAD_NOTIFY_STAT_TRV (0x3A) and follows any
         * change to that constant. TRV is a separate literal and does not follow such a change.
         */
        public static final int VALUE_VAD_NOTIFY_STAT_WAKEUP = VALUE_VAD_NOTIFY_STAT_FLG_BASE_VALID_ALL; // 预定义wakeup的接收参数

    }

    // vad类型
    public static class VadType {
        /**
         * ALL is 3, numerically ONLINE (1) | LOCAL (2).
         */
        public static final int VALUE_VAD_TYPE_NONE = 0; // 不进行vad，PCM数据直接传输
        public static final int VALUE_VAD_TYPE_ONLINE = 1; // 使用在线vad，PCM数传输，VAD在云端完成
        public static final int VALUE_VAD_TYPE_LOCAL = 2; // 使用本地vad，PCM数传输，VAD在本地先完成，再传输有效PCM
        public static final int VALUE_VAD_TYPE_ALL = 3; // 使用全部vad，PCM数传输即在本地vad，也在云端vad
    }

    // vad静音阈值模式
    public static class VadSilenceMode{
        public static final int VALUE_SILENCE_MODE_AUTO = 0; // 自动检测静音阈值
        public static final int VALUE_SILENCE_MODE_MANUAL = 1; // 结束静音阈值需要外部指定
    }

    public static class VadDoaDecodeMode{
        public static final int VALUE_VAD_DOA_DECODE_MODE_STANDARD = 0; // 默认结合VAD，保留唤醒
        public static final int VALUE_VAD_DOA_DECODE_MODE_DYNAMIC_SWITCH = 1; // 结合VAD，vad时切换唤醒通道
        public static final int VALUE_VAD_DOA_DECODE_MODE_DYNAMIC_SWITCH_OPTIONAL_RP_WK = 2; // 唤醒提前返回，vad时留在线上的vad一直解码，解码到了其他vad开始则切换唤醒通道
    }

    // 常规唤醒模块
    public static class ConfigWakeupRegular{
        /**
         * Regular wake-up keys use offsets +0 to +9, below the 0xbc2 (3010) end. The block mixes
         * string, integer and double keys, since a key's type bit is independent of its offset.
         */
        public static final int CONFIG_WAKEUP_REGULAR_MODEL_ROOT_PATH = MAKE_STRING(CONFIG_WAKEUP_REGULAR_START+0); // 模型根目录，类型string，必填字段
        public static final int CONFIG_WAKEUP_REGULAR_MODEL_DEFAULT_NAME = MAKE_STRING(CONFIG_WAKEUP_REGULAR_START+1); // 默认的模型名字，类型string，如果模型配置文件里未指定有效的模型名字，那么使用默认模型，必填字段
        public static final int CONFIG_WAKEUP_REGULAR_DEFAULT_MODEL_PATH = MAKE_STRING(CONFIG_WAKEUP_REGULAR_START+2); // 默认模型全路径，仅在默认的单个模型可用时使用，类型string，如果多个模型都可用，不需要指定，否则为必填项，其中模型和同名词典、md5文件不可少，包括model.config文件
        public static final int CONFIG_WAKEUP_REGULAR_MODEL_CONFIGFILE_PATH = MAKE_STRING(CONFIG_WAKEUP_REGULAR_START+3); // 配置文件全路径，TSR_WAKEUP_MODULE_INIT_ONLY_MODEL_PATH为0时生效，类型string，必填字段
        public static final int CONFIG_WAKEUP_REGULAR_RSP_TYPE = MAKE_INTEGER(CONFIG_WAKEUP_REGULAR_START+4); // 唤醒返回方式，类型int，0-->唤醒中实时返回，1-->唤醒后强制等待一段静音后返回
        public static final int CONFIG_WAKEUP_REGULAR_CHECK_ENERGY_WINDOWN_CNT = MAKE_INTEGER(CONFIG_WAKEUP_REGULAR_START+5); // 类型int，计算窗能量平均的窗的个数，必填字段
        public static final int CONFIG_WAKEUP_REGULAR_CHECK_CONF_SCALAR = MAKE_DOUBLE(CONFIG_WAKEUP_REGULAR_START+6); // 类型double，嫌疑唤醒后，最大唤醒置信到最小阈值的倍数，即后唤醒置信大于最小阈值乘以该倍数后认定为正常唤醒，否则按嫌疑唤醒的扩散方式进行唤醒合并，必填字段
        public static final int CONFIG_WAKEUP_REGULAR_CHECK_ENERGY_SCALAR = MAKE_DOUBLE(CONFIG_WAKEUP_REGULAR_START+7); // 类型double，嫌疑唤醒后，最大唤醒能量到与阈值的差的倍数，即后唤醒能量大于
                                                                                // 能量阈值加上窗能量平均乘以该倍数后认定为正常唤醒，否则按嫌疑唤醒的扩散方式进行唤醒合并，必填字段
        public static final int CONFIG_WAKEUP_REGULAR_RECOGNIZE_MODE = MAKE_INTEGER(CONFIG_WAKEUP_REGULAR_START+8); // 类型int，唤醒判定方式
        public static final int CONFIG_WAKEUP_REGULAR_SUSPECT_PENDING_TIME = MAKE_INTEGER(CONFIG_WAKEUP_REGULAR_START+9); // 类型int，后唤醒嫌疑唤醒的合并窗口的静音时长
    }

    // 唤醒输出轮询模式
    public static class WakeupRspTye{
        public static final int VALUE_WAKEUP_RSP_TYPE_WAKEUPING = 0; // 唤醒中立即返回
        public static final int VALUE_WAKEUP_RSP_TYPE_AUTO_ALLTIME = 1; // 从唤醒词模块返回后，直到回调返回之前，一直轮询返回
    }

    // 常规唤醒识别模式
    public static class RegularWakeupRecognizeMode{
        public static final int VALUE_WAKEUP_REGULAR_RECOGNIZE_NORMAL = 0;
        public static final int VALUE_WAKEUP_REGULAR_RECOGNIZE_SUSPECT = 1;
    }

    // 在线语音语义项
    public static class ConfigVoiceSemanticOnline{
        /**
         * Online keys use offsets +0, +1 and +4 to +12; +2 and +3 are not assigned in this class.
         */
        public static final int CONFIG_VTS_ONLINE_PRE_DOMAIN_LIST =  MAKE_STR_LIST(CONFIG_VOICE_SEMANTIC_ONLINE_START+0); // 在线语义缓存域，类型stringList，语义对齐的domain即将启动或已经启动的tof，此类domain需要用ASR(TOF)替换自身结果, 使用逗号分隔，必填字段
        public static final int CONFIG_VTS_ONLINE_ENCODE_TYPE = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_ONLINE_START+1); // 编码方式，类型int，数据编码方式，必填字段
        public static final int CONFIG_VTS_ONLINE_STREAM_MIN_SEND_SIZE = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_ONLINE_START+4); // int，每次向fsm发送pcm 的最小数据量，单位byte
        public static final int CONFIG_VTS_ONLINE_NET_REQ_TIMEOUT_SECOND = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_ONLINE_START +5); // int，网络超时时间，单位秒
        public static final int CONFIG_VTS_ONLINE_NET_CONCURRENCY_MAX_CNT = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_ONLINE_START +6); // int，网络最大并发个数，单个session
        public static final int CONFIG_VTS_ONLINE_ENHANCE_TYPE = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_ONLINE_START +7); // int,云音质增强接口调用模式，一般在pcm源采样率为16k时，仅在线识别需要音质增强时使用，如果在线识别源pcm采样率为48k，需要传到端点检测模块，需在打开端点检测时使用
        public static final int CONFIG_VTS_ONLINE_SERVER_TYPE = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_ONLINE_START +8); // int,服务类型及接口选择
        public static final int CONFIG_VTS_ONLINE_NET_SHORT_TIMEOUT_INFO_JSON = MAKE_STRING(CONFIG_VOICE_SEMANTIC_ONLINE_START +9); // 短文本是超时配置项
        public static final int CONFIG_VTS_ONLINE_CHECK_SEQ_TYPE = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_ONLINE_START +10); // 在线语义过滤方式
        public static final int CONFIG_VTS_ONLINE_HAS_NETWORK = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_ONLINE_START +11); // 是否有网络，0为无网，1为有网
        public static final int CONFIG_VTS_ONLINE_TAI_URL =  MAKE_STRING(CONFIG_VOICE_SEMANTIC_ONLINE_START+12); // tai网络配置,改变默认尝试分配
    }

    // 在线语音语义 过滤方式
    public static class VtsCheckSeqType {
        public static final int VALUE_VTS_CHECK_SEQ_TYPE_ORDER = 1; // 顺序过滤，TOT
        public static final int VALUE_VTS_CHECK_SEQ_TYPE_ALL = 2; // 全部过滤 -TOT TT TO O
    }

    // 在线语音语义服务类型
    public static class OnlineVtsServerType{
        // vts服务类型定义
        public static final int VALUE_VTS_ONLINE_SERVER_WUP = 0;
        public static final int VALUE_VTS_ONLINE_SERVER_WECAR = 1;
    }

    // 在线语音语义编码类型定义
    public static class OnlineVtsEncodeType{
        // 编码方式
        public static final int VALUE_VTS_ONLINE_ENCODE_PCM = 0;
        public static final int VALUE_VTS_ONLINE_ENCODE_OPUS = 1;
    }

    // 云音质增强
    public static class OnlineVtsCloudEnhanceType{
        public static final int VALUE_VTS_ONLINE_CLOUD_ENHANCE_NONE = 0;
        public static final int VALUE_VTS_ONLINE_CLOUD_ENHANCE_OPEN = 1;
    }

    // 语义请求类型
    public static class VoiceSemanticRequestType{
        public static final int VALUE_VTS_REQ_TYPE_VOICE2TXT = 0; // 语音识别 返回text
        public static final int VALUE_VTS_REQ_TYPE_VOICE2SEMANTIC = 1; // 语音识别 返回semantic
        public static final int VALUE_VTS_REQ_TYPE_TEXT2SEMANTIC = 2; // 文本转语义 返回semantic
    }

    // 离线语音语义项
    public static class ConfigVoiceSemanticOffline{
        /**
         * Offline keys use offsets +0 to +9 of the 6000 block, below the 0x177b (6011) end.
         */
        public static final int CONFIG_VTS_OFFLINE_VOICE_MODEL_PATH = MAKE_STRING(CONFIG_VOICE_SEMANTIC_OFFLINE_START+0); // 离线语音模型路径，类型string，使用本地语音语义时使用，必填字段，目录包含识别模型，符号表和映射表，函数表，配置文件config以及识别MD5，均为文件，不包含子目录
        public static final int CONFIG_VTS_OFFLINE_SEMANTIC_MODEL_PATH = MAKE_STRING(CONFIG_VOICE_SEMANTIC_OFFLINE_START+1); // 离线文本语义模型路径，类型string，必填字段，目录包含离线文本语义模型
        public static final int CONFIG_VTS_OFFLINE_VOICE_CONFIDENCE_MIN  = MAKE_DOUBLE(CONFIG_VOICE_SEMANTIC_OFFLINE_START+2); // 离线语音最小置信值，低于该值被过滤，类型double，必填字段
        public static final int CONFIG_VTS_OFFLINE_SEMANTIC_CONFIDENCE_MIN  = MAKE_DOUBLE(CONFIG_VOICE_SEMANTIC_OFFLINE_START+3); // 离线语义最小置信值，低于该值被过滤，类型double，必填字段
        public static final int CONFIG_VTS_OFFLINE_PRE_DOMAIN_LIST =  MAKE_STR_LIST(CONFIG_VOICE_SEMANTIC_OFFLINE_START+4); // 需要对齐的domain名列表，类型stringList，语义对齐的domain即将启动或已经启动的tof，此类domain需要用ASR(TOF)替换自身结果, 使用逗号分隔，必填字段
        public static final int CONFIG_VTS_OFFLINE_MID_DETECT_FRQ = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_OFFLINE_START+5); // 离线语音中间结果检测时间间隔，单位ms
        public static final int CONFIG_VTS_OFFLINE_SEMANTIC_RSP_MODE = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_OFFLINE_START+6); // int，离线模式下语义等优化项
        public static final int CONFIG_VTS_OFFLINE_LOAD_MODE = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_OFFLINE_START+7); // int，离线模式下模型加载模式(异步/同步/混合)
        public static final int CONFIG_VTS_OFFLINE_SEMANTIC_MID_RSP_MIN_SIL_TIME = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_OFFLINE_START+8); // int，离线模式下双工文本语义中间结果最小间隔时长
        public static final int CONFIG_VTS_OFFLINE_VOICE_DECODE_VAD_END_TIME = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_OFFLINE_START+9); // 离线识别解码到vad结束的时长
    }

    // vts离线语义返回优化项
    public static class OfflineSemanticDecodeMode{
        public static final int VALUE_OFFLINE_SEMANTIC_DECODE_MODE_STD = 0;
        public static final int VALUE_OFFLINE_SEMANTIC_DECODE_MODE_DUPLEX_TXT = 1;
    }

    // 离线语音语义加载类型
    public static class OfflineVtsLoadMode{
        public static final int VALUE_VTS_OFFLINE_LOAD_MODE_ALL_ASYNC = 0; // 模型异步加载
        public static final int VALUE_VTS_OFFLINE_LOAD_MODE_ALL_SYNC = 1; // 模型同步加载
        public static final int VALUE_VTS_OFFLINE_LOAD_MODE_INIT_SYNC = 2; // 初始化时同步加载，workon时异步
    }

    // 离线语音语义和在线语音语义混合项
    public static class ConfigVoiceSemanticMix{
        /**
         * Mix keys start at +1, so offset +0 of the 9000 block has no key here; +7 is the last,
         * below the 0x2331 (9009) end.
         */
        public static final int CONFIG_VTS_MIX_MERGE_CONFIDENCE_MAX  = MAKE_DOUBLE(CONFIG_VOICE_SEMANTIC_MIX_START+1); // 语义融合阶段最大置信度，高于该值则跳过融合过程，必填字段
        public static final int CONFIG_VTS_MIX_MERGE_CONFIDENCE_MIN  = MAKE_DOUBLE(CONFIG_VOICE_SEMANTIC_MIX_START+2); // 语义融合阶段最小置信度，低于该值则滤除融合过程，必填字段
        public static final int CONFIG_VTS_MIX_MERGE_COMPARE_STRATEGY_DOMAIN_JSON  = MAKE_STRING(CONFIG_VOICE_SEMANTIC_MIX_START+3); // 语义融合同领域比较策略配置JSON，必填字段
        public static final int CONFIG_VTS_MIX_PRE_OFFLINE_VTT_CONFIDENCE_MIN  = MAKE_DOUBLE(CONFIG_VOICE_SEMANTIC_MIX_START+4); // 在线识别前本地快速识别的语音置信度最小值
        public static final int CONFIG_VTS_MIX_PRE_OFFLINE_VTS_CONFIDENCE_MIN  = MAKE_DOUBLE(CONFIG_VOICE_SEMANTIC_MIX_START+5); // 在线识别前本地快速识别的语义置信度最小值
        public static final int CONFIG_VTS_MIX_DUPLEX_MID_RSP_MAX_OFFSET_TIME = MAKE_INTEGER(CONFIG_VOICE_SEMANTIC_MIX_START +6); // 双工混合语义中间结果和最终结果时间偏移最大值,单位ms
        public static final int CONFIG_VTS_MIX_MERGE_CONFIG_VERSION  = MAKE_STRING(CONFIG_VOICE_SEMANTIC_MIX_START+7); // 语义融合抉择规则版本号
    }

    // vts混合语义处理的对比方式
    public static class VtsMixMergeCmpMode {
        /**
         * The hundreds digit marks the family: 100 and 101 are the online-first pair, 200 is
         * offline-first and 300 is dynamic.
         */
        public static final int VALUE_VTS_MIX_MERGE_DOMAIN_MODE_ONLINE_PRIOR              = 100; // 在线领域优先，无对比
        public static final int VALUE_VTS_MIX_MERGE_DOMAIN_MODE_ONLINE_PRIOR_SERVICE_SUPPORT = 101; // 在线领域优先，离线领域置信大于一定值切域
        public static final int VALUE_VTS_MIX_MERGE_DOMAIN_MODE_OFFLINE_PRIOR             = 200; // 离线领域优先，无对比
        public static final int VALUE_VTS_MIX_MERGE_DOMAIN_MODE_DYNAMIC_PRIOR             = 300; // 动态领域优先，一般用于双工返回模式
    }

    // 语音自定义唤醒
    public static class ConfigWakeupCustom{
        /**
         * Custom wake-up keys use offsets +0 to +4 of the 7000 block, below the 0x1b5d (7005) end.
         */
        public static final int CONFIG_WAKEUP_CUSTOM_MODEL_PATH = MAKE_STRING(CONFIG_WAKEUP_CUSTOM_START+0); // 自定义唤醒模型文件路径，类型string，必填字段
        public static final int CONFIG_WAKEUP_CUSTOM_MID_DETECT_FRQ = MAKE_INTEGER(CONFIG_WAKEUP_CUSTOM_START+1); // 自定义唤醒中间轮询返回时间间隔，单位:s
        public static final int CONFIG_WAKEUP_CUSTOM_OVERLAP_CACHE_TIME = MAKE_INTEGER(CONFIG_WAKEUP_CUSTOM_START+2); // 多模型唤醒时，cache混音的时长,单位ms
        public static final int CONFIG_WAKEUP_CUSTOM_DECODE_TIMEOUT = MAKE_INTEGER(CONFIG_WAKEUP_CUSTOM_START+3); // 一次唤醒后，判断唤醒词+语义完整的超时时间,单位:ms
        public static final int CONFIG_WAKEUP_CUSTOM_DECODE_VAD_END_TIME = MAKE_INTEGER(CONFIG_WAKEUP_CUSTOM_START+4); // 自定义唤醒模块，用于粗略检测唤醒词结束时静默的时长
    }


    // 语音混合唤醒
    public static class ConfigWakeupMix{
        /**
         * The single mix key is offset +0 of the 10000 block, giving 0x80002710.
         * CONFIG_WAKEUP_MIX_PUBLIC_END (0x2711) is one above it.
         */
        public static final int CONFIG_HAS_WAKEUP_BAN_TIME = MAKE_INTEGER(CONFIG_WAKEUP_MIX_START+0); // 唤醒禁止时间，类型int
    }

    // 放大音量值计算.
    public static class ConfigPcmVolume {
        /**
         * Offset +1 of the 14000 block, so MAKE_INTEGER yields 0x800036B1. The +0 slot has no key
         * here.
         */
        public static final int CONFIG_PCM_VOLUME_CALCULTE_MODE = MAKE_INTEGER(CONFIG_PCM_VOLUME_START+1);
    }

    /**
     * ALL (3) is numerically LOW (1) | MID (2).
     */
    public static class PcmVolumeCalculteMode {
        public static final int VALUE_PCM_VOLUME_CALCULTE_MODE_NONE = 0;
        public static final int VALUE_PCM_VOLUME_CALCULTE_MODE_LOW = 1;
        public static final int VALUE_PCM_VOLUME_CALCULTE_MODE_MID = 2;
        public static final int VALUE_PCM_VOLUME_CALCULTE_MODE_ALL = 3;
    }

    // 音频上传策略
    public static class ConfigAudiodUpload{
        /**
         * Offset +1 of the 18000 block, giving 0x20004651, below the 0x4652 end.
         */
        public static final int CONFIG_AUDIO_UPLOAD_STATEGY_JSON = MAKE_STRING(CONFIG_AUDIO_UPLOAD_START + 1);
    }

    // guid加载
    public static class ConfigGuidLoader{
        /**
         * GUID keys are offsets +1 and +2 of the 19000 block, giving 0x80004A39 and 0x80004A3A,
         * below the 0x4A3B end.
         */
        public static final int CONFIG_GUID_LOAD_REQ_MIN_INTERVAL_SECOND = MAKE_INTEGER(CONFIG_GUID_LOAD_START + 1); // guid请求最小间隔，单位秒
        public static final int CONFIG_GUID_LOAD_RETRY_MAX_CNT = MAKE_INTEGER(CONFIG_GUID_LOAD_START + 2); // guid请求最大重试次数
    }

    //上报模块config.
    public static class ReportMode{
        public static final int VALUE_REPORT_MODE_AUTO = 0;
        public static final int VALUE_REPORT_MODE_CACHE = 1;
        public static final int VALUE_REPORT_MODE_IMMEDIATELY = 2;
    }

    public static class ConfigReport{
        /**
         * Report keys use offsets +0 to +6 of the 13000 block, below the 0x32cf (13007) end.
         * String and integer keys share the block.
         */
        public static final int CONFIG_REPORT_PATH = MAKE_STRING(CONFIG_REPORT_START + 0); //离线上报模块地址根目录
        public static final int CONFIG_REPORT_SERVICE_FREQ =  MAKE_INTEGER(CONFIG_REPORT_START + 1); //离线上报频率
        public static final int CONFIG_REPORT_DATE_SAVE_FREQ =  MAKE_INTEGER(CONFIG_REPORT_START + 2); //离线上报按天保留的周期
        public static final int CONFIG_REPORT_MODE =  MAKE_INTEGER(CONFIG_REPORT_START + 3); //上报模式
        public static final int CONFIG_REPORT_INTERVAL_TIME =  MAKE_INTEGER(CONFIG_REPORT_START + 4); //上报间隔时间
        public static final int CONFIG_REPORT_WAKEUP_CONF_JSON =  MAKE_STRING(CONFIG_REPORT_START + 5); //wakeup需要上报的json string
        public static final int CONFIG_REPORT_ASR_CONF_JSON =  MAKE_STRING(CONFIG_REPORT_START + 6); //asr需要上报的json string
    }

    // 音频保存
    public static class ConfigPcmSaver{
        /**
         * Saver keys are +0 and +1 of the 12000 block, below the 0x2ee2 (12002) end.
         */
        public static final int CONFIG_PCM_SAVER_ROOT_PATH = MAKE_STRING(CONFIG_PCM_SAVER_START + 0); // 音频保存根路径
        public static final int CONFIG_PCM_SAVER_ENABLE_INPUT_FLAGS = MAKE_INTEGER(CONFIG_PCM_SAVER_START + 1); // 是否保存音频文件
    }

    public static class SpeechResponseMode{
        public static final int VALUE_SPEECH_RSP_MODE_STANDARD = 0;
        public static final int VALUE_SPEECH_RSP_MODE_VTS_ASR_SEPARATE = 1; // vts asr分离弹出
    }

    /**
     * Levels are numbered consecutively from 0 to 8, as plain values rather than bits, so two
     * levels cannot be combined into one int.
     */
    public static class LogLever {
        public static final int VALUE_LOG_LEV_UNKNOWN = 0x0;
        public static final int VALUE_LOG_LEV_DEFAULT = 0x1;
        public static final int VALUE_LOG_LEV_VERBOSE = 0x2;
        public static final int VALUE_LOG_LEV_DEBUG = 0x3;
        public static final int VALUE_LOG_LEV_INFO = 0x4;
        public static final int VALUE_LOG_LEV_WARN = 0x5;
        public static final int VALUE_LOG_LEV_ERROR = 0x6;
        public static final int VALUE_LOG_LEV_FATAL = 0x7;
        public static final int VALUE_LOG_LEV_SILENT = 0x8;
    }

    public static class LogPlatform {
        /**
         * Unlike the log levels, platforms are distinct bits 0x1, 0x2 and 0x4, so they can be
         * OR-ed: console plus all-file gives 0x3.
         */
        public static final int VALUE_LOG_PLATFORM_NONE = 0x0;
        public static final int VALUE_LOG_PLATFORM_CONSOLE = 0x1;
        public static final int VALUE_LOG_PLATFORM_ALL_FILE = 0x2;
        public static final int VALUE_LOG_PLATFORM_QNX = 0x4;
    }

    //debug日志
    public static class DebugConfig{
        /**
         * Debug keys take offsets +1 to +13 of the 21000 block, below the 0x5216 (21014) end.
         */
        public static final int CONFIG_DEBUG_PATH = MAKE_STRING(CONFIG_DEBUG_PUBLIC_START + 1);
        public static final int CONFIG_DEBUG_LOG_LEV = MAKE_INTEGER(CONFIG_DEBUG_PUBLIC_START + 2);
        public static final int CONFIG_DEBUG_LOG_PLATFORM = MAKE_INTEGER(CONFIG_DEBUG_PUBLIC_START + 3);
        public static final int CONFIG_DEBUG_LOG_PATH = MAKE_STRING(CONFIG_DEBUG_PUBLIC_START + 4);
        public static final int CONFIG_DEBUG_LOG_MAX_CNT = MAKE_INTEGER(CONFIG_DEBUG_PUBLIC_START + 5);
        public static final int CONFIG_DEBUG_VTS_DETAIL_INFO = MAKE_INTEGER(CONFIG_DEBUG_PUBLIC_START + 6);
        /**
         * Built with MAKE_STRING despite the FLG suffix, so GET_TYPE on it returns STRING, not
         * INTEGER.
         */
        public static final int CONIFG_DEBUG_START_OPER_FLG = MAKE_STRING(CONFIG_DEBUG_PUBLIC_START + 7);
        public static final int CONFIG_DEBUG_WAV_SAVE_WAKEUP_REGULAR_PRE_TIME = MAKE_INTEGER(CONFIG_DEBUG_PUBLIC_START + 8);
        public static final int CONFIG_DEBUG_WAV_SAVE_WAKEUP_CUSTOM_RSP_MODE = MAKE_INTEGER(CONFIG_DEBUG_PUBLIC_START + 9);
        public static final int CONFIG_DEBUG_DETAIL_RSP_SAVE_TYPE = MAKE_INTEGER(CONFIG_DEBUG_PUBLIC_START + 10);
        public static final int CONFIG_DEBUG_OFFLINE_VTT_DECODE_VAD_END_TIME = MAKE_INTEGER(CONFIG_DEBUG_PUBLIC_START + 11);
        public static final int CONFIG_DEBUG_MDL_VAD_END_TIME = MAKE_INTEGER(CONFIG_DEBUG_PUBLIC_START + 12);
        public static final int CONFIG_DEBUG_ONLINE_VAD_END_TIME = MAKE_INTEGER(CONFIG_DEBUG_PUBLIC_START + 13);
    }

    // debug 日志细节
    public static class DebugVtsDetailInfo{
        public static final int VALUE_DEBUG_VTS_DETAIL_INFO_NONE = 0x0;
        /**
         * ALL is 0x3, the two lowest bits together.
         */
        public static final int VALUE_DEBUG_VTS_DETAIL_INFO_ALL = 0x3;
    }

    // 唤醒回调详细数据保存
    public static class DebugWavSaveRspMode{
        // 不保存唤醒回调数据
        public static final int VALUE_DEBUG_WAV_SAVE_RSP_NONE = 0x0;
        // 唤醒回调结果<返回唤醒ok>会将指定时长数据落盘
        public static final int VALUE_DEBUG_WAV_SAVE_RSP_WAKEUP_OK = 0x1;
        // 唤醒回调结果<返回唤醒fail>会将指定时长数据落盘
        public static final int VALUE_DEBUG_WAV_SAVE_RSP_WAKEUP_FAIL = 0x2;
        // 唤醒回调结果<返回唤醒ok,返回唤醒fail>会将指定时长数据落盘
        public static final int VALUE_DEBUG_WAV_SAVE_RSP_ALL = 0x3;
    }


    // 唤醒回调详细数据数据回调类型
    public static class DebugDetailRspType{
        public static final int VALUE_DEBUG_DETAIL_RSP_SAVE_NONE = 0x0;
        public static final int VALUE_DEBUG_DETAIL_RSP_SAVE_CWK_SUCCESS = 0x1;
    }

}
