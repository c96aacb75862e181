/*
 * Receives each failed recognition together with its client and request id.
 */
package app.asr;

public interface FileRecognizeListener {
    /**
     * 失败回调
     */
    void onError(FileRecognizeClient client, String requestId, Exception e);
}
