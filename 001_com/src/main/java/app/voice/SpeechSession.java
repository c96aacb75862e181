package app.voice;

public interface SpeechSession {

    void cancel();

    void setVolume(int volume);

    void startListening(RecognizeParams params, SpeechListener listener);

    void stop();

    void release();

    /**
     * Options for one recognition call; silentDetect pairs with onSilentDetectTimeOut, and
     * useCache is passed to the implementation unchanged.
     */
    public static class RecognizeParams {
        public String text;
        public boolean useCache;
        public boolean silentDetect;

        public RecognizeParams(String text, boolean useCache, boolean silentDetect) {
            this.text = text;
            this.useCache = useCache;
            this.silentDetect = silentDetect;
        }
    }

    /**
     * Receives recognition events: start and end of speech, partial then final results, errors,
     * and silence timeout.
     */
    interface SpeechListener {
        /**
         * Called when the beginning of speech has been detected.
         */
        void onStart();

        /**
         * Called when the end of speech has been detected.
         */
        void onEnd();

        /**
         * Called when the final recognition result is available.
         *
         * @param result The final recognition result.
         */
        void onFinalResult(String result);

        /**
         * Called when the intermediate recognition result is available.
         *
         * @param result The intermediate recognition result.
         */
        void onPartialResult(String result);

        /**
         * Called when an error occurs during speech recognition.
         *
         * @param errorCode The error code.
         * @param errorMsg  The error message.
         */
        void onError(int errorCode, String errorMsg);

        /**
         * 静音检测超时
         */
        void onSilentDetectTimeOut();
    }
}
