/*
 * Holds the string keys and start-source values used when reporting user actions and speech
 * starts. It forwards each action report to the TMapAutoAgent singleton. It also maps a speech
 * start source to a short report tag.
 */
package com.tencent.wecarnavi.agent.ui.common.util;

import android.support.annotation.Keep;

import com.tencent.wecarnavi.agent.TMapAutoAgent;

import java.util.Map;

@Keep
public class AppActionUtil {
    public static final String KEY_WECAR_SPEECH_START_FROM = "from";
    public static final String KEY_WECAR_SPEECH_START_TTS = "tts";
    public static final String KEY_WECAR_SPEECH_OPEN_HELP_PAGE = "open_help_page";


    /**
     * 开始语音识别的来源：
     * music     音乐
     * systemui  顶部语音
     * incoming_call    来电
     */
    public static final String WECAR_SPEECH_START_FROM_APP = "app";
    /**
     * The navi and music sources are package names, while the other sources are plain words.
     */
    public static final String WECAR_SPEECH_START_FROM_NAVI = "com.tencent.wecarnavi";
    public static final String WECAR_SPEECH_START_FROM_MUSIC = "com.tencent.wecarmusic";
    public static final String WECAR_SPEECH_START_FROM_SYSTEM_UI = "systemui";
    public static final String WECAR_SPEECH_START_FROM_BT_WHEEL_CONTROL = "wheelcontrol"; // 蓝牙方向盘控制
    public static final String WECAR_SPEECH_START_FROM_MVW = "mvw";
    public static final String WECAR_SPEECH_START_FROM_ONESHOT = "oneshot";
    public static final String WECAR_SPEECH_START_FROM_INCOMING_CALL = "incoming_call";
    public static final String WECAR_SPEECH_START_FROM_CONTACTBOOK = "contact_book";
    public static final String WECAR_SPEECH_START_FROM_FLIGHT_AI_PUSH = "flight_ai_push";
    public static final String WECAR_SPEECH_START_FROM_PHY_VOICE = "physic_voice";
    public static final String WECAR_SPEECH_START_FROM_CLICK = "click";
    public static final String WECAR_SPEECH_START_FROM_WHEEL_VOICE = "wheel_voice";
    public static final String WECAR_SPEECH_START_FROM_SDK = "sdk";

    private static final String TAG = AppActionUtil.class.getSimpleName();

    /**
     * The keys below name entries in the args map passed to userAction.
     */
    public static final String KEY_ITEM_SEQ = "seq";                // 表示点击的序号
    public static final String KEY_BOT_TEXT = "bottext";            //表示bot说的话
    public static final String KEY_TTS_TEXT = "ttstext";            //表示TTS说的话
    public static final String KEY_PAGE_NUM = "page_num";           //表示当前页码
    public static final String KEY_SR_STATUS = "sr_status";         //表示当前用户说的话有没有结果
    public static final String KEY_CITY_NAME = "city_name";         //表示用户当前所在城市
    public static final String KEY_GPS_SPEED = "gps_speed";         //表示用户当前车速
    public static final String KEY_GPS_TIME = "gps_time";           //表示GPS时戳
    public static final String KEY_CARD_ID = "cardID";
    public static final String KEY_ACTIVITY_ID = "activityID";
    public static final String KEY_NETWORK_STATUS = "netstatus";
    public static final String KEY_CONTACT_NAME = "contact_name";
    public static final String KEY_POI_NAME = "poi_name";
    public static final String KEY_SUB_POI_NAME = "sub_poi_name";
    public static final String KEY_HAS_SUB_POI = "has_sub_poi";
    public static final String KEY_SPEECH_PAGE = "speech_page";

    /**
     * 上报用户行为
     * @param tag 上报的行为名称
     * @param args 上报的行为所需要记录的参数，形式为key-value，需要内部传递
     */
    public static void userAction(String tag, Map<String, String> args) {
        // The tag and map are handed to the agent as they are, with no checks here.
        TMapAutoAgent.getInstance().reportAction(tag, args);
    }

    /**
     * Each test is written as constant.equals(startFrom), so a null startFrom matches nothing and
     * yields "touch". The source constants are all distinct, so the order of the tests does not
     * change the result. Both mvw and oneshot map to the same "speek" tag.
     */
    private static String getSrStartFromTag(String startFrom) {
        String srStartFromTag;
        if (WECAR_SPEECH_START_FROM_BT_WHEEL_CONTROL.equals(startFrom)) {
            srStartFromTag = "btcontroler";
        } else if (WECAR_SPEECH_START_FROM_WHEEL_VOICE.equals(startFrom)) {
            srStartFromTag = "wheelbutton";
        } else if (WECAR_SPEECH_START_FROM_PHY_VOICE.equals(startFrom)) {
            srStartFromTag = "navigatorbutton";
        } else if (WECAR_SPEECH_START_FROM_MVW.equals(startFrom) || WECAR_SPEECH_START_FROM_ONESHOT.equals(startFrom)) {
            srStartFromTag = "speek";
        } else if (WECAR_SPEECH_START_FROM_MUSIC.equals(startFrom)) {
            srStartFromTag = "musicsearch";
        } else if (WECAR_SPEECH_START_FROM_NAVI.equals(startFrom)) {
            srStartFromTag = "navisearch";
        } else if (WECAR_SPEECH_START_FROM_INCOMING_CALL.equals(startFrom)) {
            srStartFromTag = "call";
        } else if (WECAR_SPEECH_START_FROM_CONTACTBOOK.equals(startFrom)) {
            srStartFromTag = "contactbook";
        } else {
            // Any source not listed above falls here, such as "app", "systemui", "click", "sdk" or
            // "flight_ai_push". For example, "click" returns "touch".
            srStartFromTag = "touch";
        }
        return srStartFromTag;
    }

}
