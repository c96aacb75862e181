/*
 * Wake-word detection contract: startWakeup runs detection with a WakeupConfig and reports volume
 * changes and detections to a WakeupListener. stop ends detection and release frees the engine's
 * resources.
 */
package app.voice;

public interface WakeupEngine {

    void start();

    // 根据语句开启检测
    void startWakeup(WakeupConfig config, WakeupListener listener);

    // 停止检测
    void stop();

    /**
     * 获取当前唤醒语
     */
    String getWakeupWord();


    // 反初始化引擎资源
    void release();

    /*
    * 设置的唤醒词库，当检测到唤醒词语后的回调接口
     */
    interface WakeupListener {
        /*
        * 声音变更
         */
        void onVolumeChanged(float volume);

        /*
        *检测到设置的唤醒词后，回调此接口
         */
        void onWakeup();
    }

    /**
     * Pairs a wake word with the float threshold that startWakeup receives.
     */
    public static class WakeupConfig {
        public String word;
        public float threshold;

        public WakeupConfig(String word, float threshold) {
            this.word = word;
            this.threshold = threshold;
        }

        public float getThreshold() {
            return threshold;
        }

        public String getWord() {
            return word;
        }
    }
}
