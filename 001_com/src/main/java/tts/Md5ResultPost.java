/*
 * Runnable posted to the main thread that delivers a computed MD5 from a Md5Task to onMd5Verified
 * with the task's bean and file.
 */
package tts;

public class Md5ResultPost implements Runnable {
    private final Md5Task instance;
    private final String md5;

    public Md5ResultPost(Md5Task md5Task, String md5) {
        instance = md5Task;
        this.md5 = md5;
    }

    @Override
    public void run() {
        instance.outer.onMd5Verified(instance.bean, instance.file, md5);
    }
}
