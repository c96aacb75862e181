/*
 * Runnable posted to the main thread that starts the MD5 check for a finished request's bean and
 * file.
 */
package tts;

public class SuccessPost implements Runnable {
    private final HttpCallback2 instance;

    public SuccessPost(HttpCallback2 httpCallback2) {
        instance = httpCallback2;
    }

    @Override
    public void run() {
        instance.outer.postFileMd5Check(instance.bean, instance.file);
    }
}
