/*
 * Unpacks a downloaded zip into its voice type's resource directory on the worker thread, then
 * posts the boolean result to the main thread.
 */
package tts;

import com.tencent.navibiz.bean.setting.SimpleTtsBean;

import java.io.File;

public class UnzipTask implements Runnable {
    public final DownloadTtsManager outer;
    public final SimpleTtsBean bean;
    public final File zipFile;

    public UnzipTask(DownloadTtsManager downloadTtsManager, SimpleTtsBean simpleTtsBean, File downloadFile) {
        this.outer = downloadTtsManager;
        this.bean = simpleTtsBean;
        this.zipFile = downloadFile;
    }

    @Override
    public void run() {
        File resourceDir = TtsPathUtils.getResourceDir(bean.voiceType);
        boolean unzipSuccess = TtsZipUtils.unzipFile(zipFile, resourceDir, true);
        // The outcome goes back through the main handler so listener callbacks run on the main
        // thread.
        outer.mainHandler.post(new UnzipResultPost(this, unzipSuccess));
    }
}
