/*
 * Holds intent action names and the extra keys used with them for speech service readiness, music
 * flow, recognition results and touch info.
 */
package nio.speech.constants;

/**
 * Final and made only of static string constants, so it acts as a namespace and can't be
 * subclassed.
 */
public final class SpeechIntent {
    public static final String ACTION_MUSIC_FLOW =
            "com.nextev.Intent.action.MUSIC_FLOW";
    public static final String ACTION_MUSIC_PARAM =
            "music_param";

    public static final String ACTION_SPEECH_SERVICE_READY =
            "com.nextev.speech.SERVICE_READY";
    public static final String ACTION_SPEECH_SERVICE_NOT_READY =
            "com.nextev.speech.SERVICE_NOT_READY";

    // Recognize Result
    public static final String ACTION_SPEECH_RESULT_INFO = "com.nio.speechtotouch.RESULT_INFO";
    public static final String ACTION_SPEECH_RESULT_INFO_PARAM = "result_info";

    public static final String ACTION_TOUCH_INFO = "com.nio.speechtotouch.TOUCH_INFO";
    public static final String ACTION_TOUCH_INFO_PARAM = "touch_info";
}
