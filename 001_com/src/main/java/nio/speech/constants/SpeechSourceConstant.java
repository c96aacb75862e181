/*
 * Groups source identifier strings into nested holders by stage: text-to-speech, recognition,
 * wakeup, and the mode used to combine several vendors.
 */
package nio.speech.constants;

public final class SpeechSourceConstant {

    public static final class TTS{
        public static final String IFLYTEK = "iflytek";
        public static final String SOUGOU = "sougou";
        public static final String FILE = "file";
        public static final String UNKNOWN = "unknown";
    }

    public static final class Recognition {
        public static final String DEFAULT = "default";
        public static final String IFLYTEK = "iflytek_recognition";
        public static final String INHOUSE = "inhouse_recognition";

        /**
         * Each group has its own unknown value, and the strings differ across groups, so an
         * unknown from one stage can't be mistaken for another's.
         */
        public static final String UNKNOWN = "recognition_unknown";
    }

    public static final class Wakeup {
        public static final String IFLYTEK = "iflytek_wakeup";
        public static final String INHOUSE = "inhouse_wakeup";
        public static final String UNKNOWN = "wakeup_unknown";
    }

    public static final class MultiModel {
        /**
         * Separator between vendor ids packed into one string, e.g. two ids a and b stored as a;b.
         */
        public static final String VENDOR_DIVISION = ";";
        /**
         * Mode values saying how several vendors are combined: one after another, at the same
         * time, or just one.
         */
        public static final String MODEL_SERIAL = "serial";
        public static final String MODEL_PARALLEL = "parallel";
        public static final String MODEL_SINGLE = "single";

    }
}
