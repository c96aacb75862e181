/*
 * Runs a single serial queue for downloading voice packages and, when the last queued one
 * finishes, makes it the active speaker. Callers enqueue tasks; a main-thread message re-runs
 * every 200 ms while the queue is non-empty, starting the head task once no download is current.
 * Ranged-download callbacks are posted back to the main thread. A successful download is
 * MD5-checked and, for zip files, unpacked on a private worker thread, with each result posted
 * back to the main thread. Every state change goes to the single registered TaskListener, and the
 * queue is persisted after each change to it.
 */
package tts;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.setting.SimpleTtsBean;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.tts.SettingTtsModel;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.TtsSpeakerInfo;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.ToastUtil;

import app.debug.dialog.DialogManager;
import app.http.RangeDownloader;
import app.util.AppUtils2;
import app.util.EventReportManager;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadTtsManager implements TtsThemeCallback {

    static final String TAG = "DownloadTtsManager";
    private DialogManager engine;

    /**
     * The holder class is initialised only on the first getInstance call, so the manager, its
     * worker thread and the downloader client are created lazily, and class initialisation makes
     * that creation happen once.
     */
    private static final class Holder {
        private static DownloadTtsManager instance = new DownloadTtsManager();
    }

    /**
     * Returns the singleton typed as the callback interface; the helper Runnables in this package
     * reach the concrete manager through their own references instead.
     */
    public static TtsThemeCallback getInstance() {
        return Holder.instance;
    }

    /**
     * Worker thread and handler used only for MD5 hashing and unzipping, so these file-heavy steps
     * stay off the main thread.
     */
    private HandlerThread handlerThread;
    private Handler workerHandler;

    //除声音包本身大小外，剩余空间还需额外预留的大小
    private static final long MIN_FREE_SPACE = 50 * 1024 * 1024;

    /**
     * Tasks waiting to download, in order; index 0 is the next one the pick message starts.
     * Copy-on-write lets the main thread iterate it while synchronized methods called from other
     * threads change it.
     */
    private CopyOnWriteArrayList<SimpleTtsBean> waitQueue = new CopyOnWriteArrayList<>();

    /**
     * The task being downloaded, or null when idle; the pick message starts a new task only while
     * this is null, and callbacks for a bean whose voiceId differs from it are ignored.
     */
    @Nullable
    private volatile SimpleTtsBean currentBean;
    /**
     * Last progress value seen by onProgressChanged, kept so that a repeated value does not
     * schedule another progress message.
     */
    private volatile int downloadProgress = -1;//-1代表下载还没开始
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_PICK_TASK = 2;

    /**
     * Plays the text right away in interrupt mode through the platform TTS manager.
     */
    public static void speakText(String str) {
        ServiceManager.getInstance().getAdapterService().getTtsManager()
                .playIndependentTts(str, TtsPlayMode.INTERRUPT, null);
    }

    /**
     * 主线程Handler：分发下载进度，并从等待队列中取任务开始下载
     */
    Handler mainHandler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case MSG_PROGRESS:
                // Progress arrives in arg1 and the task in obj, both filled in by
                // onProgressChanged.
                int progress = msg.arg1;
                SimpleTtsBean task = (SimpleTtsBean) msg.obj;
                notifyProgressUpdate(task, progress);
                break;
            case MSG_PICK_TASK:
                TLog.d(TAG, "handleMessage MSG_PICK_TASK " + waitQueue.size());
                //当前没有下载任务
                if (currentBean == null && !waitQueue.isEmpty()) {
                    SimpleTtsBean topData = waitQueue.get(0);
                    // Space is checked only at start time, so a task queued while another was
                    // downloading is tested here.
                    if (hasEnoughSpace(topData)) {
                        topData.downloadState = 4;
                        notifyDownloadStarted(topData);
                        // currentBean is set before the request starts so that early callbacks
                        // already match isCurrentDownload.
                        currentBean = topData;
                        doStartHttpDownload(topData);
                        // The head is removed only after its download has started, so isQueueEmpty
                        // at success time counts only the tasks still waiting behind it.
                        waitQueue.remove(0);
                        saveQueue();
                    } else {
                        // Without room for the head task, the whole queue is dropped rather than
                        // skipping to a smaller package.
                        abortAllTasks(topData);
                    }
                }
                // Re-arms itself every 200 ms while tasks wait, so the next task starts soon after
                // the current one clears currentBean.
                if (!waitQueue.isEmpty()) {
                    TLog.d(TAG, "next pick " + waitQueue.size());
                    this.mainHandler.sendMessageDelayed(this.mainHandler.obtainMessage(MSG_PICK_TASK), 200);
                }
                break;
        }
        return false;
    });

    /**
     * Callbacks raised on state changes; onSuccess's flag is true only when the finished package
     * was also applied as the speaker.
     */
    public interface TaskListener {

        void onDeleted(SimpleTtsBean data);

        void onProgress(SimpleTtsBean data);

        void onQueued(SimpleTtsBean data);

        void onSuccess(SimpleTtsBean data, boolean updateCurrentPlayVoice);

        void onError(SimpleTtsBean data, Throwable error);

        void onStarted(SimpleTtsBean data);

        void onPaused(SimpleTtsBean data);

        void onRemoved(SimpleTtsBean data);
    }

    private TaskListener listener;


    /**
     * Starts the worker thread before its looper is read, because getLooper needs a started
     * thread.
     */
    private DownloadTtsManager() {
        handlerThread = new HandlerThread("DownloadTtsManager");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        RangeDownloader.getInstance().initClient();
    }


    public static void setTtsSpeaker(String voiceId, String voiceName, boolean disableLone, int voiceType) {
        doSetTtsSpeaker(voiceId, voiceName, disableLone, voiceType, null);
    }

    /**
     * Hands a voice file to the TTS service; ext is passed on only for voiceType 0.
     */
    public static void doSetTtsSpeaker(String voiceId, String voiceName, boolean disableLone, int voiceType, String ext) {

        // For voiceType 0 the speaker is set even when no file is found, with an empty path in
        // that case.
        if (voiceType == 0) {
            TLog.d(TAG, "doSetTtsSpeaker XF voice, voiceId(VCN)=" + voiceId);
            File findSpeakerFile = TtsPathUtils.findSpeakerFile(voiceId);
            String xFTtsFilePath = "";
            if (findSpeakerFile != null && findSpeakerFile.exists() && findSpeakerFile.isFile() && findSpeakerFile.length() > 0) {
                xFTtsFilePath = findSpeakerFile.getAbsolutePath();
            }
            TtsSpeakerInfo speakerInfo = new TtsSpeakerInfo(voiceId, voiceName, xFTtsFilePath, disableLone, ext);
            ServiceManager.getInstance().getAdapterService().getTtsManager().setSpeaker(speakerInfo);
        } else {
            // For other types setSpeaker is called only when a non-empty regular file exists;
            // otherwise the call is skipped and an error is logged.
            File ttsFile = TtsPathUtils.getSpeakerFile(voiceId, voiceType);
            if (ttsFile != null && ttsFile.exists() && ttsFile.isFile() && ttsFile.length() > 0) {
                TLog.d(TAG, "doSetTtsSpeaker will call setSpeaker voiceId=" + voiceId + ", voiceType=" + voiceType);
                TtsSpeakerInfo speakerInfo = new TtsSpeakerInfo(voiceId, voiceName, ttsFile.getAbsolutePath(), disableLone);
                ServiceManager.getInstance().getAdapterService().getTtsManager().setSpeaker(speakerInfo);
            } else {
                TLog.e(TAG, "doSetTtsSpeaker file not found, voiceType=" + voiceType);
            }
        }
    }


    @Override
    public void setSource(DialogManager engine) {
        this.engine = engine;
    }

    /*
    只停止当前的
     */
    @Override
    public synchronized void applyTheme(ThemeTtsBean themeTtsBean) {
        TLog.e(TAG, "pauseTtsDownload will try pause target=" + themeTtsBean);
        // Acts only when the given bean is the current download; queued tasks stay untouched, so a
        // pending pick message can start the next one.
        if (isCurrentDownload(themeTtsBean)) {
            TLog.e(TAG, "pauseTtsDownload will really pause");
            RangeDownloader.getInstance().cancelDownload();
            // Dropping queued progress messages and clearing currentBean keeps a late progress
            // update from marking the paused bean as downloading again.
            cancelPendingProgress();
            resetCurrent();
            themeTtsBean.downloadState = 3;
            notifyDownloadPaused(themeTtsBean);
        }
    }

    /**
     * 等待队列为空时，移除待处理的取任务消息
     */
    void tryRemoveDownloadTask() {
        TLog.d(TAG, "tryRemoveDownloadTask " + waitQueue.size());
        // Stops the pick loop once nothing waits; called from the download callbacks after each
        // request ends.
        if (waitQueue.isEmpty()) {
            TLog.d(TAG, "tryRemoveDownloadTask do remove");
            mainHandler.removeMessages(MSG_PICK_TASK);
        }
    }

    @Override
    public synchronized void saveTheme(ThemeTtsBean themeTtsBean) {
        // Deletes the package's files, which also resets its state to 1 and progress to 0, then
        // reports onDeleted; the queue and the current download are left alone.
        deleteTtsFiles(themeTtsBean);

        if (listener != null) {
            listener.onDeleted(themeTtsBean);
        }
    }

    /**
     * 停止当前下载，并暂停等待队列中的所有任务
     */
    @Override
    public synchronized void release() {
        // With a null token every pending message and posted Runnable on the main handler is
        // dropped, including pending MD5, unzip and error results, as well as the pick loop.
        mainHandler.removeCallbacksAndMessages(null);
        if (isDownloading2()) {
            RangeDownloader.getInstance().cancelDownload();
            currentBean.downloadState = 3;
            notifyDownloadPaused(currentBean);
        }
        TLog.e(TAG, "stopAllDownloadTask mWaitQueue.size=" + waitQueue.size());
        for (SimpleTtsBean data : waitQueue) {
            data.downloadState = 3;
            notifyDownloadPaused(data);
        }
        // The queue is saved while it still holds the paused tasks, then cleared in memory without
        // saving again.
        saveQueue();
        waitQueue.clear();
        resetCurrent();
    }

    private static void showNoSpaceToast() {
        ToastUtil.show(AppUtils2.getAppContext(), AppUtils2.getAppContext().getString(R.string.sys_space_no_enough_tips));
    }

    /**
     * Sends one analytics event per request; duration is milliseconds since startTime, and the
     * task text is added only for failures, as an empty string if data is null.
     */
    void reportDownloadResult(@Nullable SimpleTtsBean data, long startTime, boolean requestSuccess, String errMsg) {
        Map<String, String> map = new ArrayMap<>();
        map.put("requestSuccess", String.valueOf(requestSuccess));
        map.put("errMsg", errMsg);
        if (!requestSuccess) {
            map.put("param", data != null ? data.toString() : "");
        }
        map.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
        EventReportManager.getInstance().reportEventWithParams(false, "ar_navi_settings_navi_voice_download", map);
    }


    private void resetCurrent() {
        downloadProgress = -1;//-1代表下载还没开始
        currentBean = null;
    }

    /**
     * A partial file only needs the fixed 50 MiB reserve, checked with >=; a missing file needs
     * strictly more than voiceSize plus 50 MiB, so a 30 MiB package needs over 80 MiB free. A path
     * that exists but is not a regular file gives false.
     */
    public synchronized boolean hasEnoughSpace(SimpleTtsBean data) {
        long freeSpace = ResourceUtils.getSdcardFreeSpace();
        TLog.e(TAG, "hasEnoughSpace data.voiceSize=" + data.voiceSize);
        TLog.e(TAG, "hasEnoughSpace totalFree=" + freeSpace);
        File ttsFile = TtsPathUtils.getSpeakerFile(data.voiceId, data.voiceType);
        if (ttsFile.exists() && ttsFile.isFile()) {//已经下载了一部分
            if (freeSpace >= MIN_FREE_SPACE) {
                TLog.e(TAG, "hasEnoughSpace true 1");
                return true;
            }
        } else {//还未下载
            if (!ttsFile.exists() && freeSpace > (data.voiceSize + MIN_FREE_SPACE)) {
                TLog.e(TAG, "hasEnoughSpace true 2");
                return true;
            }
        }
        TLog.e(TAG, "hasEnoughSpace final false");
        return false;
    }

    @Override
    public synchronized void setVoiceName(String voiceId) {
        // Takes a queued task out of the queue by voiceId and reports onRemoved; it never touches
        // the current download.
        int index = indexOfVoiceId(voiceId);
        if (index >= 0) {
            SimpleTtsBean foundData = waitQueue.get(index);
            waitQueue.remove(index);
            saveQueue();
            File speakerFile = TtsPathUtils.getSpeakerFile(voiceId, foundData.voiceType);
            // A non-empty file on disk is deleted; otherwise state and progress are reset
            // directly, giving the same state 1 and progress 0 as the delete path.
            if (speakerFile.exists() && speakerFile.isFile() && speakerFile.length() > 0) {
                deleteTtsFiles(foundData);
                if (listener != null) {
                    listener.onRemoved(foundData);
                }
            } else {
                foundData.downloadProgress = 0;
                foundData.downloadState = 1;
                if (listener != null) {
                    listener.onRemoved(foundData);
                }
            }
        }
    }

    @UiThread
    synchronized void onMd5Verified(SimpleTtsBean data, File downloadFile, String md5) {
        // Runs on the main thread after hashing; a matching MD5 is acted on only if the bean is
        // still current, so a download paused while hashing is not completed.
        if (md5.equals(data.voiceMd5)) {
            if (isCurrentDownload(data)) {
                // currentBean is cleared before any unzip, so the pick loop may start the next
                // task while this one unpacks.
                resetCurrent();
                if (TtsZipUtils.isZipFile(downloadFile)) {
                    postUnzip(data, downloadFile);
                } else {
                    // The package is applied as the speaker only when no other task waits, so a
                    // batch ends on its last download.
                    boolean isFinalDownloadSuccessCallback = isQueueEmpty();
                    if (isFinalDownloadSuccessCallback) {
                        applySpeaker(data);
                    }
                    data.downloadState = 2;
                    notifyDownloadSuccess(data, isFinalDownloadSuccessCallback);
                }
            }
        } else {
            // On a mismatch the downloaded file is deleted, so a retry checks the size again and
            // starts from offset 0.
            TLog.e(TAG, "onTtsDownloadSuccess but md5 not equals!!!");
            boolean result = downloadFile.delete();
            TLog.e(TAG, "downloadFile.delete result=" + result);
            data.downloadState = 1;
            notifyMd5NotEquals(data, new Exception("Download success but Md5 not equals"));
            if (isCurrentDownload(data)) {
                resetCurrent();
            }
        }
    }

    private void postUnzip(SimpleTtsBean data, File downloadFile) {
        workerHandler.post(new UnzipTask(this, data, downloadFile));
    }

    void notifyDownloadError(SimpleTtsBean data, Throwable error) {
        TLog.e(TAG, "onDownloadError ", error);
        if (listener != null) {
            listener.onError(data, error);
        }
    }

    private void notifyMd5NotEquals(SimpleTtsBean data, Throwable error) {
        TLog.e(TAG, "onDownloadMd5NotEquals ", error);
        if (listener != null) {
            listener.onError(data, error);
        }
    }


    /**
     * 在子线程中计算下载文件的MD5
     */
    @UiThread
    synchronized void postFileMd5Check(SimpleTtsBean bean, File downloadFile) {
        workerHandler.post(new Md5Task(this, downloadFile, bean));
    }

    private synchronized void doStartHttpDownload(SimpleTtsBean data) {
        String zipUrl = data.voiceUrl;
        String destDir = TtsPathUtils.getResourceDir(data.voiceType).getAbsolutePath();
        String saveFileName = TtsPathUtils.getSpeakerFileName(data.voiceId, data.voiceType);

        //根据已有文件的大小确定断点续传的起始位置
        File ttsFile = TtsPathUtils.getSpeakerFile(data.voiceId, data.voiceType);
        // Resume offset: files over 2048 bytes restart 2048 bytes before their end, e.g. 10000
        // becomes 7952; smaller ones restart at half, e.g. 1000 becomes 500, and a missing file
        // gives 0.
        long fileLength = ttsFile.length();
        long beginRange;
        if (fileLength > 2 * 1024) {// 大于2k
            beginRange = fileLength - 2048;
        } else {
            beginRange = fileLength / 2;
        }

        TLog.d(TAG, "doStartHttpDownload beginRange=" + beginRange + ", fileLength=" + fileLength);
        long startTime = System.currentTimeMillis();
        // The callback keeps the start time and file so later reporting and MD5 checks refer to
        // this request.
        RangeDownloader.getInstance().downloadRange(zipUrl, beginRange, destDir, saveFileName, new HttpCallback2(this, data, startTime, ttsFile));
    }


    /*
    要防止重复回调，回调后应重置相关成员变量
     */
    @UiThread
    synchronized void onHttpDownloadError(SimpleTtsBean data, Exception error) {
        // Acting only on the current bean and then clearing it makes a second error callback for
        // the same request do nothing.
        if (isCurrentDownload(data)) {
            TLog.e(TAG, "onTtsHttpDownloadError data=" + data, error);


            // A message containing ENOSPC drops the whole queue, with the no-space toast; any
            // other error shows the network toast instead.
            if (isNoSpaceError(error)) {
                TLog.e(TAG, "onTtsHttpDownloadError showDownloadErrorToast=true");
                abortAllTasks(data);
            } else {
                ToastUtil.show(AppUtils2.getAppContext(), R.string.setting_tts_download_fail_network_reason);
            }
            resetCurrent();
            data.downloadState = 3;
            notifyDownloadError(data, error);
        }
    }

    private boolean isNoSpaceError(Exception error) {
        return error != null
                && error.getMessage() != null
                && error.getMessage().contains("ENOSPC");
    }

    /**
     * Reports each queued task paused, empties and saves the queue, then shows the no-space toast;
     * topData is not used, and the current download is left to the caller.
     */
    private void abortAllTasks(SimpleTtsBean topData) {
        for (SimpleTtsBean exceptionTask : waitQueue) {
            exceptionTask.downloadState = 3;
            notifyDownloadPaused(exceptionTask);
        }
        waitQueue.clear();
        saveQueue();
        showNoSpaceToast();
    }

    @WorkerThread
    synchronized void onProgressChanged(SimpleTtsBean data, int progress) {
        // At most one progress message is pending at a time, sent with a 100 ms delay, so values
        // arriving meanwhile are skipped and the listener sees a sampled value.
        if (isCurrentDownload(data)) {
            if (downloadProgress != progress) {
                if (progress % 10 == 0) {
                    TLog.d(TAG, "onTtsDownloadProgressChanged  name=" + data.voiceName
                            + ", progress=" + progress + "%");
                }
                if (!mainHandler.hasMessages(MSG_PROGRESS)) {
                    Message message = mainHandler.obtainMessage(MSG_PROGRESS);
                    message.arg1 = progress;
                    message.obj = data;
                    //把进度从子线程转到主线程分发
                    mainHandler.sendMessageDelayed(message, 100);
                }
            }
            // Stored even when no message is sent, so a later identical value is still treated as
            // unchanged.
            downloadProgress = progress;
        }
    }

    /**
     * currentBean is read once into a local so the null check and the comparison see the same
     * volatile value.
     */
    private boolean isCurrentDownload(@Nullable SimpleTtsBean data) {
        if (data == null) {
            TLog.e(TAG, "isDownloading data is null");
            return false;
        }
        SimpleTtsBean currentData = currentBean;
        if (currentData == null) {
            TLog.e(TAG, "isDownloading currentData is null");
            return false;
        }
        // Matches by voiceId only; through TextUtils.equals two null voiceIds also count as a
        // match.
        return TextUtils.equals(currentData.voiceId, data.voiceId);
    }

    private void notifyDownloadStarted(SimpleTtsBean data) {
        TLog.e(TAG, "onDownloadStarted");
        if (listener != null) {
            TLog.d(TAG, "onDownloadStarted  data=" + data.voiceName);
            listener.onStarted(data);
        }
    }

    /**
     * 声音包下载的进度
     */
    private void notifyProgressUpdate(SimpleTtsBean isProgress, int progress) {
        TLog.e(TAG, "onDownloadProgressUpdate " +
                " isDownloading(data)=" + isCurrentDownload(isProgress) +
                ", name=" + isProgress.voiceName + ", progress=" + isProgress.downloadProgress);
        if (listener != null) {
            // Checked again on delivery because the task may have been paused or finished during
            // the 100 ms delay.
            if (isCurrentDownload(isProgress)) {
                isProgress.downloadState = 4;
                isProgress.downloadProgress = progress;
                listener.onProgress(isProgress);
            }
        }
    }

    void notifyDownloadSuccess(SimpleTtsBean data, boolean updatePlayVoice) {
        TLog.e(TAG, "onDownloadSuccess shouldChoose=" + updatePlayVoice);
        if (listener != null) {
            listener.onSuccess(data, updatePlayVoice);
        }
    }

    /**
     * Read when a download completes to decide whether the finished package becomes the speaker.
     */
    boolean isQueueEmpty() {
        boolean isFinalDownloadSuccess = waitQueue.size() == 0;
        TLog.e(TAG, "isFinalDownloadSuccess = " + isFinalDownloadSuccess);
        return isFinalDownloadSuccess;
    }

    @Override
    public synchronized int getThemeIndex(ThemeTtsBean tempData) {
        // Enqueues a task and returns 0, or refuses with -1 if already queued, -3 if it is the
        // current download, or -2 if nothing is downloading and space is short.
        TLog.e(TAG, "tryStartDownload tempData=" + tempData);
        SimpleTtsBean foundData = findTaskById(tempData.voiceId);
        if (foundData != null) {
            TLog.e(TAG, "tryStartDownload foundData not null");
            return -1;
        } else if (isCurrentDownload(tempData)) {
            TLog.e(TAG, "tryStartDownload isDownloading it already");
            return -3;
        } else if (!isDownloading2() && !hasEnoughSpace(tempData)) {
            TLog.e(TAG, "tryStartDownload isDownloading and hasEnoughSpace =false");
            showNoSpaceToast();
            return -2;
        } else {
            TLog.e(TAG, "tryStartDownload will add to queue");

            // Value 5 is set when the task must wait behind others, value 4 when it will start
            // next.
            if (waitQueue.size() > 0 || isDownloading2()) {
                tempData.downloadState = 5;
            } else {
                //非队列列表为空且没有在下载中的声音包才改成下载中
                tempData.downloadState = 4;
            }
            notifyQueued(tempData);

            waitQueue.add(tempData);
            saveQueue();

            // Removing first and re-sending debounces the pick, so several quick adds restart one
            // 200 ms timer.
            mainHandler.removeMessages(MSG_PICK_TASK);
            mainHandler.sendEmptyMessageDelayed(MSG_PICK_TASK, 200);
            return 0;
        }
    }

    private SimpleTtsBean findTaskById(String voiceId) {
        int index = indexOfVoiceId(voiceId);
        if (index >= 0) {
            return waitQueue.get(index);
        }
        return null;
    }

    /**
     * Linear scan; returns the first match, and -1 for a null voiceId or no match.
     */
    private int indexOfVoiceId(String voiceId) {
        List<SimpleTtsBean> list = waitQueue;
        if (list != null && voiceId != null) {
            for (int i = 0; i < list.size(); i++) {
                //voiceId可能为null
                String targetVoiceId = list.get(i).voiceId;
                if (targetVoiceId != null && targetVoiceId.equals(voiceId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void notifyQueued(SimpleTtsBean tempData) {
        TLog.e(TAG, "onTtsItemTaskAddedToQueue");
        if (listener != null) {
            listener.onQueued(tempData);
        }
    }

    @Override
    public void setResourceListener(TaskListener listener) {
        this.listener = listener;
        TLog.d(TAG, "tryRemoveDownloadTask mWaitQueue.size()=" + waitQueue.size());
        // Registering a listener restarts the pick loop immediately if tasks are waiting.
        if (!waitQueue.isEmpty()) {
            mainHandler.sendEmptyMessage(MSG_PICK_TASK);
        }
    }

    @Override
    public void removeListener(TaskListener listener) {
        this.listener = null;
    }

    /**
     * For voiceType 0 every file ending in .irf or .dat and every directory whose name contains
     * the voiceId as a substring is deleted; other types delete only their single speaker file.
     */
    private synchronized void deleteTtsFiles(@NonNull final SimpleTtsBean ttsBean) {
        TLog.d(TAG, "doDeleteTtsItem target=" + ttsBean.voiceName);
        if (ttsBean.voiceType == 0) { // 删除讯飞声音包
            File iflytekDir = TtsPathUtils.getResourceDir(0);
            if (iflytekDir.exists() && iflytekDir.isDirectory()) {
                File[] subFiles = iflytekDir.listFiles();
                if (subFiles != null) {
                    for (File subFile : subFiles) {
                        String name = subFile.getName();
                        if (name.contains(ttsBean.voiceId)) {
                            if (name.endsWith(".irf") || name.endsWith(".dat")) {
                                boolean deleteResult = subFile.delete();
                                TLog.d(TAG, "doDeleteTtsItem delete " + name + ", result=" + deleteResult);
                            }
                        }
                        if (subFile.isDirectory() && subFile.getName().contains(ttsBean.voiceId)) {
                            deleteRecursively(subFile);
                            TLog.d(TAG, "doDeleteTtsItem delete dir=" + subFile.getName());
                        }

                    }
                }
            }
        } else {    //删除其他引擎的声音包
            File ttsFile = TtsPathUtils.getSpeakerFile(ttsBean.voiceId, ttsBean.voiceType);
            if (ttsFile.isFile() && ttsFile.exists()) {
                boolean deleteResult = ttsFile.delete();
                TLog.d(TAG, "doDeleteTtsItem deleteResult=" + deleteResult);
            } else {
                TLog.d(TAG, "doDeleteTtsItem file not exists");
            }
        }

        // State and progress are reset even when a delete fails or no file existed.
        ttsBean.downloadState = 1;
        ttsBean.downloadProgress = 0;
    }

    /**
     * Deletes depth-first so each directory is already empty when its own delete is called; failed
     * deletes are ignored.
     */
    private void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isDirectory()) {
                            deleteRecursively(child);
                        } else {
                            child.delete();
                        }
                    }
                }
            }
            file.delete();
        }
    }


    /**
     * Saves the voice id and name to settings, switches the TTS speaker to the package's file,
     * then speaks the voice name followed by a fixed suffix.
     */
    void applySpeaker(SimpleTtsBean data) {

        SettingTtsModel.getInstance().saveVoiceIdAndName(data.voiceId, data.voiceName);
        setTtsSpeaker(data.voiceId, data.voiceName, false, data.voiceType);
        String voiceName2 = data.voiceName;
        speakText(voiceName2 + "\u8bbe\u7f6e\u6210\u529f");
    }

    /**
     * Persists the current wait queue; called after each change to it.
     */
    private void saveQueue() {
        SettingManager.VoiceSettings.setCachedSpeakerDataQueue(waitQueue);
    }

    private void notifyDownloadPaused(SimpleTtsBean bean) {
        TLog.e(TAG, "onDownloadPaused");
        if (listener != null) {
            TLog.d(TAG, "onDownloadPaused  currentDownloading=" + bean.voiceName);
            listener.onPaused(bean);
        }
    }

    private boolean isDownloading2() {
        return currentBean != null;
    }

    private void cancelPendingProgress() {
        mainHandler.removeMessages(MSG_PROGRESS);
    }

    /**
     * 切换引擎时，暂停该引擎类型的当前下载和等待中的任务
     */
    public synchronized void pauseForEngineSwitch(int voiceType) {
        TLog.d(TAG, "pauseDownloadForEngineSwitch voiceType=" + voiceType);
        // 暂停当前下载任务
        SimpleTtsBean current = currentBean;
        // Only the current download for this voiceType is cancelled; downloads of other types keep
        // running.
        if (current != null && current.voiceType == voiceType) {
            TLog.d(TAG, "pauseDownloadForEngineSwitch: pausing current download, voiceId=" + current.voiceId);
            RangeDownloader.getInstance().cancelDownload();
            cancelPendingProgress();
            current.downloadState = 3;
            notifyDownloadPaused(current);
            resetCurrent();
        }

        // 暂停等待队列中同引擎的任务
        boolean hasChanged = false;
        // Iterates backwards so removing index i never shifts entries not yet visited.
        for (int i = waitQueue.size() - 1; i >= 0; i--) {
            SimpleTtsBean task = waitQueue.get(i);
            if (task.voiceType == voiceType) {
                TLog.d(TAG, "pauseDownloadForEngineSwitch: pausing wait task, voiceId=" + task.voiceId);
                task.downloadState = 3;
                notifyDownloadPaused(task);
                waitQueue.remove(i);
                hasChanged = true;
            }
        }

        // Saves only when something was removed, sparing a write for an unchanged queue.
        if (hasChanged) {
            saveQueue();
        }
    }
}
