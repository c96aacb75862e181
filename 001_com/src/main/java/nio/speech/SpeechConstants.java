/*
 * Collects the speech module's fixed values in three static nested holders, one each for
 * recognition, wakeup and speech synthesis, with no methods and no state. Every field is a static
 * final int or String set from a constant expression, so Java inlines its value into the calling
 * code, and changing one means recompiling every user. Int codes select servers, modes, scenes,
 * voice roles and parameter ids. The String values are parameter key names and their option
 * values.
 */
package nio.speech;

/**
 * <p>描述：语音模块常量定义</p>
 */

public class SpeechConstants {

    /**
     * Recognition mode ids are not numbered in declaration order: cloud is 0, local grammar is 1,
     * mixed is 2, command list only is 3 and NLU only is 4. Code must compare against these names
     * and must not assume a sequence.
     */
    public static final class Recognize {

        /**
         * 语音识别服务器
         */
        public static final int DS_DEV = 1;//开发服务器
        /**
         * Server ids run from 1 (DS_DEV) to 8 (DS_PROD) with no gaps, so any value outside 1..8
         * matches none of them.
         */
        public static final int DS_DEV_OP = 2;//开发服务器
        public static final int DS_DEV_QE = 3;//开发服务器
        public static final int DS_TEST_INT = 4;//开发测试服务器
        public static final int DS_STAGE_UAT = 5;//测试（冒烟）服务器
        public static final int DS_STAGE_UEE = 6;//测试（工程）服务器
        public static final int DS_STAGE = 7;//UAT验收服务器
        public static final int DS_PROD = 8;//正式服务器
        /**
         * 本地语法识别-仅命令词表法
         */
        public static final int RECOGNIZE_MODE_LOCAL_CMDLIST = 3;
        /**
         * 本地语法识别
         */
        public static final int RECOGNIZE_MODE_LOCAL_REC = 1;
        /**
         * 混合识别
         */
        public static final int RECOGNIZE_MODE_MIX_REC = 2;
        /**
         * 在线语义识别
         */
        public static final int RECOGNIZE_MODE_CLOUD_REC = 0;
        /**
         * nlu only
         */
        public static final int RECOGNIZE_MODE_LOCAL_NLP = 4;
        /**
         * 语音识别-词典字段上传状态
         */
        public static final int DICT_UPLOAD_SUCCESS = 0;//字典上传成功
        /**
         * Only 0 means success. The dictionary error codes sit in the 20000 range and the JSON
         * result codes below sit in the 10000 range, so the leading digit tells the two groups
         * apart.
         */
        public static final int UPLOAD_DICT_TO_LOCAL_STATUS = 20001;//上传词典到本地错误，错误状态20001
        public static final int UPLOAD_DICT_TO_CLOUD_STATUS = 20002;//上传词典到云端错误，错误状态20002
        /**
         * 语音识别服务器返回json状态
         */
        public static final int INVALID_JSON_FORMAT = 10001;//无效JSON格式
        public static final int INVALID_JSON_INFO = 10002;//无效JSON信息
        /**
         * 识别相关参数
         */
        public static final String RECOGNIZE_PARAM_LATITUDE = "latitude";//纬度
        /**
         * These are key names only. The caller supplies each value as text, and the three timeout
         * keys take millisecond counts.
         */
        public static final String RECOGNIZE_PARAM_LONGITUDE = "longitude";//经度
        public static final String RECOGNIZE_PARAM_CITY = "city";//城市
        public static final String RECOGNIZE_PARAM_NET_SUBTYPE = "net_subtype";//网络类型
        public static final String RECOGNIZE_PARAM_RESPONSE_TIMEOUT = "responsetimeout";//服务器无响应等待时间设置，单位（ms）
        public static final String RECOGNIZE_PARAM_SPEECH_TAIL = "speechtail";//语音尾部静音等待时间，单位（ms）
        public static final String RECOGNIZE_PARAM_SPEECH_TIMEOUT = "speechtimeout";//识别前无声音等待时间，单位（ms）若本地VAD侦测到静音后，无服务器返回则识别结束
        public static final String RECOGNIZE_PARAM_WAP_PROXY = "wap_proxy";//wap代理地址
        public static final String RECOGNIZE_PARAM_TRACE_LEVEL = "tracelevel";//trace等级：none无trace；error错误trace；infor：提示trace，debug：调试trace
        /**
         * These are the accepted values for RECOGNIZE_PARAM_TRACE_LEVEL, from no trace to the most
         * verbose.
         */
        public static final String RECOGNIZE_PARAM_TRACE_LEVEL_VALUE_NONE = "none";
        public static final String RECOGNIZE_PARAM_TRACE_LEVEL_VALUE_ERROR = "error";
        public static final String RECOGNIZE_PARAM_TRACE_LEVEL_VALUE_INFOR = "infor";
        public static final String RECOGNIZE_PARAM_TRACE_LEVEL_VALUE_DEBUG = "debug";
        public static final String RECOGNIZE_PARAM_ACOUS_LANG = "ent";//云端声学模型参数为“ent”
        /**
         * Each of these is a value for the key RECOGNIZE_PARAM_ACOUS_LANG ("ent") and selects one
         * cloud acoustic model. Every one of them ends in the same 16k suffix.
         */
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_MANDARIN = "automotiveknife16k";//普通话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_ENGLISH = "sms-en16k";//英语模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_CANTONESE = "cantonese16k";//粤语模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_SHANXINESE = "shanxinese16k";//陕西话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_HEFEINESE = "hefeinese16k";//合肥话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_MINNANESE = "minnanese16k";//闽南话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_NANJING = "nankinese16k";//南京话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_SHANGHAINESE = "shanghainese16k";//上海话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_NANCHANGNESE = "nanchangnese16k";//南昌话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_CHANGSHANESE = "changshanese16k";//长沙话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_UYGHUR = "uyghur16k";//维吾尔语模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_TAIYUANESE = "taiyuanese16k";//太原话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_WUHANESE = "wuhanese16k";//武汉话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_SHANDONGNESE = "shandongnese16k";//山东话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_TIANJINESE = "tianjinese16k";//天津话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_DONGBEIESE = "dongbeiese16k";//东北话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_LMZ = "lmz16k";//四川话模型
        public static final String RECOGNIZE_PARAM_ACOUS_LANG_VALUE_HENANESE = "henanese16k";//河南话模型
        /**
         * 语音识别参数mvw部分
         */
        public static final String RECOGNIZE_MVW_PARAM_LSA = "mvw_enable_lsa";
        /**
         * These hold the same strings as Wakeup.WAKEUP_PARAM_LSA and Wakeup.WAKEUP_PARAM_AEC, so
         * either pair names the same keys. They take the on and off values declared next.
         */
        public static final String RECOGNIZE_MVW_PARAM_AEC = "mvw_enable_aec";
        /**
         * Equal to Wakeup.WAKEUP_PARAM_VALUE_ON and Wakeup.WAKEUP_PARAM_VALUE_OFF, so a comparison
         * with either constant gives the same result.
         */
        public static final String RECOGNIZE_PARAM_VALUE_ON = "on";//打开
        public static final String RECOGNIZE_PARAM_VALUE_OFF = "off";//关闭
        /**
         * 识别语义语法设置
         */
        public static final String RECOGNIZE_SCENE_ALL = "all";//识别全部词条，输出一句话语义结果
        public static final String RECOGNIZE_SCENE_CONTACTS = "contacts";//联系人识别，输出联系人姓名或所属姓名
        public static final String RECOGNIZE_SCENE_CONFIRM = "confirm";//确认
        /**
         * The three _mvw scene names are the base names confirm, select and answer_call with the
         * suffix _mvw added.
         */
        public static final String RECOGNIZE_SCENE_CONFIRM_MVW = "confirm_mvw";//确认
        public static final String RECOGNIZE_SCENE_SELECT = "select";//选择
        public static final String RECOGNIZE_SCENE_SELECT_MVW = "select_mvw";//选择
        public static final String RECOGNIZE_SCENE_CMDLIST_WITHALL = "cmdlist_withall";//识别本地全部词条，输出语义结果
        public static final String RECOGNIZE_SCENE_ANSWER_CALL = "answer_call";//接打电话，输出语义结果
        public static final String RECOGNIZE_SCENE_ANSWER_CALL_MVW = "answer_call_mvw";//接打电话
        public static final String RECOGNIZE_SCENE_POI = "poi";//地址选择
        /**
         * 本地识别配置
         */
        public static final String SCENE_ONESHOT = "oneshot";//直接一句话
        /**
         * This is a String.format pattern with two %s slots. The first is wrapped in quotes as the
         * type, and the second is pasted raw between the list brackets. Neither is escaped, so the
         * caller must pass list entries that are already quoted and comma-separated. For example,
         * format(CMD_ONE_SHOT_TEMPLATE, "oneshot", "\"open\",\"close\"") gives {"MvwScene": 32,
         * "type": "oneshot", "list": ["open","close"]}.
         */
        public static final String CMD_ONE_SHOT_TEMPLATE = "{\"MvwScene\": 32, \"type\": \"%s\", \"list\": [%s]}";//控制词模板

    }

    /**
     * Each wakeup scene code is a single distinct bit, so several scenes pack into one int with
     * OR. For example, WAKEUP_SCENE_GLOBAL | WAKEUP_SCENE_ANSWER_CALL is 1 | 8 = 9. A scene is
     * tested with (mask & WAKEUP_SCENE_SELECT) != 0.
     */
    public static final class Wakeup {
        /**
         * 唤醒词场景设置
         */
        public static final int WAKEUP_SCENE_GLOBAL = 1 << 0;//全局唤醒（确认/选择/取消）
        public static final int WAKEUP_SCENE_CONFIRM = 1 << 1;//确认/选择/取消
        public static final int WAKEUP_SCENE_SELECT = 1 << 2;//选择
        public static final int WAKEUP_SCENE_ANSWER_CALL = 1 << 3;//接听电话
        /**
         * This is bit 13, value 8192. No constant here uses bits 4 to 12, so masks built from
         * these five constants never collide.
         */
        public static final int WAKEUP_SCENE_CUSTOM = 1 << 13;//客户定义的词条
        /**
         * 唤醒相关参数
         */
        public static final String WAKEUP_PARAM_LSA = "mvw_enable_lsa";
        public static final String WAKEUP_PARAM_AEC = "mvw_enable_aec";

        public static final String WAKEUP_PARAM_VALUE_ON = "on";//打开
        public static final String WAKEUP_PARAM_VALUE_OFF = "off";//关闭

        /**
         * Has the same value, 20002, as Recognize.UPLOAD_DICT_TO_CLOUD_STATUS. A bare int code
         * therefore cannot be told apart from the other without knowing which module returned it.
         */
        public static final int INIT_FAILED = 20002;

    }

    /**
     * Role ids fall into three bands: 1 to 25, 50 to 59, and 50001 to 50011, plus 99 for a role
     * the user sets. In the top band the declaration order does not follow the numbers; for
     * example, 50010 is declared before 50007.
     */
    public static final class Tts {
        public static final int TTS_ROLE_USER = 99;// 用户可设置
        public static final int TTS_ROLE_TIANCHANG = 1;// 天畅 – 播音男声
        public static final int TTS_ROLE_WENJING = 2;// 文静 – 播音女声
        public static final int TTS_ROLE_XIAOYAN = 3;// 小燕 – 青年女声（中英文）
        /**
         * Has the same value as TTS_ROLE_XIAOYAN, so any comparison of role ids treats the two as
         * one role. A switch also cannot list both as separate case labels.
         */
        public static final int TTS_ROLE_YANPING = 3;
        public static final int TTS_ROLE_XIAOFENG = 4;// 晓峰 – 青年男声
        public static final int TTS_ROLE_SHERRI = 5;// 雪莉 – 英国女声
        public static final int TTS_ROLE_XIAOJIN = 6;// 晓琴 – 青年女声
        public static final int TTS_ROLE_NANNAN = 7;// 楠楠 – 童年女声
        public static final int TTS_ROLE_JINGER = 8;// 婧儿 – 少女女声
        public static final int TTS_ROLE_JIAJIA = 9;// 佳佳 – 粤语女声
        public static final int TTS_ROLE_YUER = 10;// 宇儿 – 日语女声
        public static final int TTS_ROLE_XIAOQIAN = 11;// 晓倩 – 东北女声
        public static final int TTS_ROLE_LAOMA = 12;// 老马 – 河南男声
        public static final int TTS_ROLE_BUSH = 13;// Bush – 美式英文
        public static final int TTS_ROLE_XIAORONG = 14;// 晓容 – 台湾女声
        public static final int TTS_ROLE_XIAOMEI = 15;// 晓梅 – 粤语女声
        public static final int TTS_ROLE_ANNI = 16;// Anni女声
        public static final int TTS_ROLE_JOHN = 17;// John – 美国男声
        public static final int TTS_ROLE_ANITA = 18;// Anita – 法国女声
        public static final int TTS_ROLE_TERRY = 19;// Terry – 德国男声
        public static final int TTS_ROLE_CATHERINE = 20;// Catherine – 俄罗斯女声
        public static final int TTS_ROLE_TERRYW = 21;// Terry – 德国男声
        public static final int TTS_ROLE_XIAOLIN = 22;// 小琳（韩语女声）
        public static final int TTS_ROLE_XIAOMENG = 23;// 小萌（韩语女声）
        public static final int TTS_ROLE_XIAOQIANG = 24;// 小强（韩语男声）
        public static final int TTS_ROLE_XIAOKUN = 25;// 小坤（韩语男声）
        // Sougou模块中的声音角色
        public static final int TTS_ROLE_JIUXU = 51;// 老许
        public static final int TTS_ROLE_DUOXU = 52;// 多许
        public static final int TTS_ROLE_XIAOPING = 53;// 小平—四川话
        public static final int TTS_ROLE_XIAORUI = 50001;
        public static final int TTS_ROLE_XIAOSHI = 50002;
        public static final int TTS_ROLE_XIAOYAO = 50003;
        public static final int TTS_ROLE_XIAOYANG = 50004;
        public static final int TTS_ROLE_DONALDDUCK = 54;
        public static final int TTS_ROLE_BABYXU = 55;
        public static final int TTS_ROLE_DALONG = 56;
        public static final int TTS_ROLE_TOM = 57;
        public static final int TTS_ROLE_MINGMA = 58;


        public static final int TTS_ROLE_XIAOHONG = 50005;// 台湾女声
        public static final int TTS_ROLE_XIAOHUI = 50006;// 台湾女声

        public static final int TTS_ROLE_BAOMA = 59; // 保爸

        //小马
        public static final int TTS_ROLE_XIAOMA = 50010; // 小马 - 少女女声
        public static final int TTS_ROLE_XIAOXIN = 50009; // 小新 - 青年男声
        public static final int TTS_ROLE_XIAOBO = 50007; // 小博 - 极光男声
        public static final int TTS_ROLE_XIAOWANZI = 50008; // 小婉子 - 极光女声
        public static final int TTS_ROLE_XIAOLING = 50011; // 小铃 - 少女女声

        /**
         * 语音合成相关常量
         */
        public static final int TTS_PARAM_VENDOR = 0x1000;
        /**
         * These parameter ids are hex ints. Speaker through volume mixing take 0x500 and 0x502 to
         * 0x505, and no constant here uses 0x501. TTS_PARAM_VENDOR sits apart at 0x1000 (4096).
         */
        public static final int TTS_PARAM_SPEAKER = 0x500;
        public static final int TTS_PARAM_VOICE_SPEED = 0x502;
        public static final int TTS_PARAM_VOICE_PITCH = 0x503;
        public static final int TTS_PARAM_VOLUME = 0x504;
        public static final int TTS_PARAM_VOLUME_MIXING = 0x505;

        /**
         * 语音合成相关常量
         */
        public static final int TTS_SPEED_NORMAL_DEFAULT = 0; // 默认语速
        /**
         * The range -32768..32767 is exactly the range of a Java short, Short.MIN_VALUE to
         * Short.MAX_VALUE. The default of 0 sits one step below the midpoint. Pitch and volume
         * below use the same bounds and the same default.
         */
        public static final int TTS_SPEED_MIN = -32768; // 最低语速
        public static final int TTS_SPEED_MAX = +32767; // 最高语速

        public static final int TTS_PITCH_NORMAL_DEFAULT = 0; // 默认音调
        public static final int TTS_PITCH_MIN = -32768; // 最低音调
        public static final int TTS_PITCH_MAX = +32767; // 最高音调

        public static final int TTS_VOLUME_NORMAL_DEFAULT = 0; // 默认音量
        public static final int TTS_VOLUME_MIN = -32768; // 最低音量
        public static final int TTS_VOLUME_MAX = +32767; // 最高音量

        /**
         * Vendor ids are the small values 0 and 1. They share no value with the hex parameter ids
         * above, so a vendor id cannot be mistaken for a parameter key.
         */
        public static final int TTS_VENDOR_IFLYTEK = 0; // 讯飞TTS
        public static final int TTS_VENDOR_SOGOU = 1; // 搜狗TTS
    }
}
