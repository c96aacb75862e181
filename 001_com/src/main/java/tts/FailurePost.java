/*
 * Runnable posted to the main thread that passes a failed request's bean and error to
 * onHttpDownloadError.
 */
package tts;

public class FailurePost implements Runnable {
    private final HttpCallback2 instance;
    private final Exception error;

    public FailurePost(HttpCallback2 httpCallback2, Exception error) {
        instance = httpCallback2;
        this.error = error;
    }

    @Override
    public void run() {
        instance.outer.onHttpDownloadError(instance.bean, error);
    }
}
