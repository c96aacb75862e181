/*
 * Computes a downloaded file's MD5 on the manager's worker thread, logs the time it took, and
 * posts the result back to the main thread.
 */
package tts;

import com.tencent.navibiz.bean.setting.SimpleTtsBean;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.FileUtil;

import java.io.File;

public class Md5Task implements Runnable {
    public final DownloadTtsManager outer;
    public final File file;
    public final SimpleTtsBean bean;

    public Md5Task(DownloadTtsManager downloadTtsManager, File file, SimpleTtsBean simpleTtsBean) {
        this.outer = downloadTtsManager;
        this.file = file;
        this.bean = simpleTtsBean;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        String md5 = FileUtil.getFileMD5ToString(file);
        long end = System.currentTimeMillis();
        TLog.d(DownloadTtsManager.TAG, "onTtsDownloadSuccess md5=" + md5 + ", voiceMd5=" + bean.voiceMd5
                + ", cost=" + (end - start) + "ms");
        // Posting back lets onMd5Verified, marked for the UI thread, run on the main looper.
        outer.mainHandler.post(new Md5ResultPost(this, md5));
    }
}
