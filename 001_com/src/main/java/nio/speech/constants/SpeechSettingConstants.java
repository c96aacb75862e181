/*
 * Holds the preference file name, per-vendor preference keys for TTS speed, volume, speaker and
 * language or mixing, integer defaults for one vendor, an ASR toggle key and environment ids.
 */
package nio.speech.constants;

public class SpeechSettingConstants {

    public static final String NIO_SPEECH_PREFS = "nio_speech_prf";

    public static final String SPEECH_VENDOR_KEY = "tts_vendor";

    public static final String IFLY_SPEED_KEY = "ify_speed";
    public static final String SOGOU_SPEED_KEY = "sogou_speed";

    public static final String IFLY_VOLUME_KEY = "ify_volume";
    public static final String SOGOU_VOLUME_KEY = "sogou_volume";

    public static final String IFLY_LANG_KEY = "ent";
    public static final String SOGOU_MIXING_KEY= "sogou_mixing";

    public static final String IFLY_SPEAKER_KEY = "ify_speaker";
    public static final String SOGOU_SPEAKER_KEY= "sogou_speaker";

    /**
     * Integer defaults exist only for the SOGOU_* speed, volume, speaker and mixing settings; no
     * IFLY_* defaults are defined here.
     */
    public static final int SOGOU_TTS_SPEED_DEFAULT = 0;
    public static final int SOGOU_TTS_VOLUME_DEFAULT = 9;
    public static final int SOGOU_TTS_SPEAKER_DEFAULT = 2;
    public static final int SOGOU_TTS_MIXING_DEFAULT = 0;

    public static final String KEY_OPEN_INHOUSE_ASR = "inhouse_asr";

    /**
     * Environment ids start at 1, so 0 matches none of them.
     */
    public final static int ENVIRONMENT_DEV = 1;
    public final static int ENVIRONMENT_TEST = 2;
    public final static int ENVIRONMENT_STG = 3;
}
