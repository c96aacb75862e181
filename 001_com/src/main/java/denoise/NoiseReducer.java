package denoise;

/**
 * Speech noise reduction (echo and noise cancellation) over a multi-microphone record buffer.
 * process works in place: afterwards the parameter's buffer and length hold the cleaned audio,
 * and wakeupFlag is 1 when the reducer detected the wake-up word (wakeupValue is its score).
 * process returns 0 on success.
 */
public interface NoiseReducer {

    int process(NoiseReductionParam param);

    void configure(NoiseReductionConfig config);

    class NoiseReductionConfig {
        public int region;
        public int refNum;
    }

    class NoiseReductionParam {
        public final int region;
        public final int micNumber;
        public final int refNum;
        public final boolean refReverse;
        public byte[] buffer;
        public int length;
        public int wakeupFlag;
        public int wakeupValue;

        public NoiseReductionParam(int region, int micNumber, int refNum, boolean refReverse, byte[] buffer) {
            this.region = region;
            this.micNumber = micNumber;
            this.refNum = refNum;
            this.refReverse = refReverse;
            this.buffer = buffer;
            this.length = buffer.length;
        }

        /**
         * Returns null when there is no buffer to process.
         */
        public static NoiseReductionParam create(int region, int micNumber, int refNum, boolean refReverse, byte[] buffer) {
            return buffer == null ? null : new NoiseReductionParam(region, micNumber, refNum, refReverse, buffer);
        }
    }
}
