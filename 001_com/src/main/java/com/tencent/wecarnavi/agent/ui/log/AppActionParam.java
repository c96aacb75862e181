/*
 * Holds ten speech-card action keys as public static strings whose values repeat the field name in
 * lower case; for example, SPEECH_CARD_24106 holds "speech_card_24106".
 */
package com.tencent.wecarnavi.agent.ui.log;

public class AppActionParam {
    public static String SPEECH_CARD_24106 = "speech_card_24106";
    public static String SPEECH_CARD_24107 = "speech_card_24107";
    public static String SPEECH_CARD_24108 = "speech_card_24108";
    public static String SPEECH_CARD_24109 = "speech_card_24109";
    public static String SPEECH_CARD_24110 = "speech_card_24110";
    public static String SPEECH_CARD_24111 = "speech_card_24111";
    public static String SPEECH_CARD_24112 = "speech_card_24112";
    public static String SPEECH_CARD_24113 = "speech_card_24113";
    public static String SPEECH_CARD_24114 = "speech_card_24114";
    public static String SPEECH_CARD_24115 = "speech_card_24115";
}
