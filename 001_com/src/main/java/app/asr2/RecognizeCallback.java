package app.asr2;

/**
 * 识别回调
 */
public interface RecognizeCallback {

    /**
     * 回调，处理结果
     *
     * @param result 语音识别的结果
     * @param e      异常
     */
    void onResult(String result, Exception e);

}
