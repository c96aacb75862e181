package denoise;

/**
 * Speech noise reduction (echo and noise cancellation) over a multi-microphone record buffer.
 * process works in place: afterwards the parameter's buffer and length hold the cleaned audio.
 */
public interface NoiseReducer {

    void process(NoiseReductionParam param);

    class NoiseReductionParam {
        public final int region;
        public final int micNumber;
        public final int refNum;
        public final boolean refReverse;
        public byte[] buffer;
        public int length;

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
