/*
 * Manages downloadable navigation voice data. It loads the Voice and Download subsystems, reads
 * the package table from the native voice interface, picks the guidance role for the current
 * language and runs downloads one at a time. init hands loadSubSystems to a worker thread. That
 * thread sets the language, fills the item lists, registers the message handler and network
 * listener, and only then marks the object initialized. Start, pause and remove calls change an
 * item's integer status and the shared waitingQueue, where the first entry is the one that gets
 * started. Native progress, success and failure messages come back through the handler, which
 * updates the item and starts the next queued one; listener notifications are posted to that same
 * handler.
 */
package com.tencent.wecarnavi.navisdk.business.voice;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.R;
import com.tencent.wecarnavi.navisdk.api.base.message.MessageCodec;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceDataApi;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceDataApi.VoiceDataCallback;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceDataItem;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceDataListener;
import com.tencent.wecarnavi.navisdk.business.initial.EngineSubSystem;
import com.tencent.wecarnavi.navisdk.business.initial.EngineSubSystemManager;
import com.tencent.wecarnavi.navisdk.minisdk.cross.TMsg;
import com.tencent.wecarnavi.navisdk.minisdk.jni.voice.JNIVoiceIF;
import com.tencent.wecarnavi.navisdk.utils.common.MapPathUtil;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil.NetworkStateListener;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.task.MessageHandler;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;
import com.tencent.wecarnavi.navisdk.utils.task.WorkerHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Item status values as this class sets them: 0 after removal, 1 while downloading, 2 after a
 * successful download, 3 after a pause or failure, 4 while waiting behind another queued item, 5
 * when paused because the network was lost.
 */
public class VoiceDataApiImp implements VoiceDataApi {

    private static final String TAG = VoiceDataApiImp.class.getSimpleName();

    /**
     * Filled once by setLanguage from a resource array; the key is a language id and the value is
     * the guidance role for it.
     */
    private SparseArray<TNGuideRoleType> roleTypes = new SparseArray<>();

    /**
     * Holds language items only (type below 1000), in the order the native table returned them.
     * Role items reach it only through each language item's role list, and the list is cleared on
     * each table load.
     */
    private ArrayList<VoiceDataItem> voiceDataItemList = new ArrayList<>();
    /**
     * Holds every parsed item, language and role alike. findItem and the pause-all and resume-all
     * loops search this list, so native messages about role items can still find their item.
     */
    private ArrayList<VoiceDataItem> fullVoiceDataItemList = new ArrayList<>();
    private ArrayList<VoiceDataListener> downloadListeners = new ArrayList<>();
    /**
     * Keyed by item type; an entry is added when a task is created and removed in that task's
     * onPostExecute.
     */
    private SparseArray<DownloadTask> downloadTasks = new SparseArray<>();

    /**
     * Holds items that were started or are waiting. Items are appended at the tail and
     * startNextDownload only looks at the first entry, so the order here is the download order.
     */
    private LinkedList<VoiceDataItem> waitingQueue = new LinkedList<>();

    /**
     * Set only at the end of loadVoiceDataTable, which does nothing once it is true.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Guards the two item lists during the table load and the lookups.
     */
    private final Object lock = new Object();

    /**
     * Maps an item type, taken as a position in sdk_language_id_array_match, to the language id
     * stored at that position.
     */
    private HashMap<Integer, Integer> languageIdMatchMap = new HashMap<>();

    /**
     * Copy-on-write, so setLanguage can loop over it while callbacks are added or removed.
     */
    private List<VoiceDataCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Guidance roles; applyRoleType turns each one into the integer that setRole expects.
     */
    public enum TNGuideRoleType {
        kGuideRoleTypeDefault,
        kGuideRoleTypeDaJi,
        kGuideRoleTypeLiBai
    }

    @Override
    public void init() {
        // 确保loadSubSystem在子线程中初始化
        new WorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                loadSubSystems();
            }
        });
    }

    @Override
    public boolean isInitialized() {
        return initialized.get();
    }

    /**
     * A subsystem failure is only logged, so setLanguage and loadVoiceDataTable still run after
     * it.
     */
    protected void loadSubSystems() {
        Bundle data = new Bundle();
        if (!EngineSubSystemManager.getInstance().loadSubSystem(EngineSubSystem.Voice, data)) {
            LogUtils2.error(TAG, "loadSubSystem:Voice fail");
        }
        if (!EngineSubSystemManager.getInstance().loadSubSystem(EngineSubSystem.Download, data)) {
            LogUtils2.error(TAG, "loadSubSystem:Download fail");
        }
        int languageId = NaviCore.getSettings().getLanguageId();
        LogUtils2.debug(TAG, "init languageId : " + languageId);
        setLanguage(languageId);
        loadVoiceDataTable();
    }

    /**
     * The role map is filled once from sdk_language_id_array: position 0 gets LiBai, position 1
     * gets DaJi and every later position gets Default. For example, with the array {a, b, c},
     * setLanguage(b) applies DaJi and then reports b to each callback. An id missing from the
     * array changes nothing and calls no callback. Any exception, such as a missing resource, is
     * printed and swallowed.
     */
    @Override
    public void setLanguage(int languageId) {

        try {
            if (roleTypes.size() <= 0) {
                int[] languages = AppUtils.getContext().getResources().getIntArray(R.array.sdk_language_id_array);

                for (int i=0; i<languages.length; i++){
                    if(i == 0){
                        roleTypes.put(languages[i], TNGuideRoleType.kGuideRoleTypeLiBai);
                    } else if(i == 1){
                        roleTypes.put(languages[i], TNGuideRoleType.kGuideRoleTypeDaJi);
                    } else {
                        roleTypes.put(languages[i], TNGuideRoleType.kGuideRoleTypeDefault);
                    }
                }
            }

            TNGuideRoleType roleType = roleTypes.get(languageId);
            if (roleType != null) {
                applyRoleType(roleType);

                // Callbacks hear of the change only after the role has been passed to the native
                // layer.
                for (VoiceDataCallback listener : callbacks) {
                    listener.onLanguageChanged(languageId);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps DaJi to 1, LiBai to 2, and Default or any other value to 0, then passes the number to
     * setRole.
     */
    public void applyRoleType(TNGuideRoleType type) {
        int guideType = 0;
        switch (type) {
            case kGuideRoleTypeDaJi:
                guideType = 1;
                break;

            case kGuideRoleTypeLiBai:
                guideType = 2;
                break;

            case kGuideRoleTypeDefault:
            default:
                break;
        }
        if(voiceIF != null) {
            voiceIF.setRole(guideType);
        }
    }

    @Override
    public void enterBackgroundSpeak() {
        if(voiceIF != null) {
            voiceIF.enterBackgroundSpeak();
        }
    }

    ////////////////下载数据

    private MessageHandler handler = new MessageHandler() {
        @Override
        public int[] getMessageTypes() {
            return new int[]{44};
        }

        @Override
        public void handleMessage(Message message) {
            int code = MessageCodec.getMainType(message.what);
            if (code == 44) {
                int subMsg = MessageCodec.getSubType(message.what);

                final int itemId = message.arg1;
                // The lookup goes through the full list, so role items match too; a message for an
                // unknown type is logged and then ignored.
                VoiceDataItem item = findItem(itemId);
                LogUtils2.error(TAG, "subMsg : " + subMsg + "progress:" + message.arg2 + " item:" + item);
                if (item != null) {
                    switch (subMsg) {
                        case 45:
                            // 下载失败
                            LogUtils2.debug(TAG, "download failed");
                            // The failed item is marked 3 and taken out of the queue before
                            // startNextDownload, so the next waiting item becomes the first entry.
                            item.setStatus(3);
                            waitingQueue.remove(item);
                            notifyItemFailed(item);
                            startNextDownload();
                            break;
                        case 46:
                            // 下载成功
                            LogUtils2.debug(TAG, "download success");
                            // Types below 1000 are language packages and are only logged here;
                            // role items (1000 and up) also get a delayed onDownloadCompleted.
                            if (itemId < 1000) {
                                LogUtils2.debug(TAG, "this is *.irf download, reboot tts service");
                            } else {
                                LogUtils2.debug(TAG, "this is *.wav download, play it");
                                notifyItemCompleted(item);
                            }
                            waitingQueue.remove(item);
                            // Progress runs from 0 to 1000, and only this success branch sets the
                            // full 1000 along with the full data size.
                            item.setProgress(1000);
                            item.setDownloadSize(item.getDataSize());
                            item.setStatus(2);
                            notifyDataChanged();
                            startNextDownload();
                            break;
                        case 47:
                            // 下载进度
                            int progress = message.arg2;
                            // Capped at 999 so a progress message can never make an item look
                            // finished.
                            if(progress >= 1000) {
                                progress = 999;
                            }
                            LogUtils2.debug(TAG, "download progress : " + progress);
                            // Listeners are told only when the value changes. The size is scaled
                            // from progress: for progress 250 and a data size of 4000, the size
                            // becomes 250 * 4000 / 1000 = 1000.
                            if (item.getProgress() != progress) {
                                item.setProgress(progress);
                                item.setDownloadSize(progress * item.getDataSize() / 1000);
                                notifyItemProgress(item);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * One task per item type, created when a download starts and no task exists yet. It asks the
     * native layer to resume that type's download in the background.
     */
    private class DownloadTask extends TNAsyncTask {

        public DownloadTask(VoiceDataItem item) {
            this.item = item;
        }

        private VoiceDataItem item;

        private AtomicBoolean running = new AtomicBoolean(true);
        private AtomicBoolean paused = new AtomicBoolean(false);

        @Override
        protected Object doInBackground(Object... params) {
            // A return of 0 means the native download started; any other value is treated as a
            // failure.
            int result = voiceIF.resumeVoiceDownload(item.getType());
            boolean isStart;
            if (result == 0) {
                isStart = true;
            } else {
                isStart = false;
            }
            LogUtils2.debug(TAG, item.getName() + " voice resumeDownload, result " + isStart);
            if (!isStart) {
                // Failure handling is posted to the handler so queue and listener changes happen
                // on its thread. The status moves to 3 only if it is still 1, which keeps a pause
                // or removal made in the meantime.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (item.getStatus() == 1) {
                            item.setStatus(3);
                        }
                        waitingQueue.remove(item);
                        notifyItemFailed(item);
                        startNextDownload();
                    }
                });
            }
            // The returned value is not the start result; a failure has already been handled
            // above.
            return true;
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // Dropping the entry lets the next start for this type create a fresh task.
            downloadTasks.remove(item.getType());
        }

        public void markRunning() {
            running.set(true);
            paused.set(false);
        }

        public void markPaused() {
            paused.set(true);
        }

        public void markStopped() {
            running.set(false);
        }

    }

    /**
     * Both branches post their work to the handler. The notifyDataChanged at the end runs right
     * away, before the posted pause or resume, and those send their own notification afterwards.
     */
    private NetworkStateListener networkListener = new NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(boolean isAvailable, int networkType) {
            if (!isAvailable) {
                // 没有网络的时候暂停所有的下载任务
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Moving items to status 5 marks them for resumeAllDownloads when the
                        // network returns.
                        pauseAllDownloads(true);
                        notifyTips(ResourceUtils.getString(R.string.sdk_voice_data_download_network_disconnect));
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 网络恢复，重新开始之前暂停的下载
                        resumeAllDownloads();
                    }
                });
            }

            notifyDataChanged();
        }
    };

    private void loadVoiceDataTable() {
        if (!initialized.get()) {
            notifyDownloadStart();
            // 刚刚开始初始化的时候通知listener
            loadLanguageIdMatch();

            Bundle data = new Bundle();
            // The native call fills the Bundle; the list sits under the key "donwload_item_array",
            // and each entry is a Bundle read by parseVoiceDataItem.
            voiceIF.getVoiceDataTable(data);
            List list = data.getParcelableArrayList("donwload_item_array");
            if (list != null) {
                LogUtils2.error(TAG, "parcelables.size() = " + list.size());
                synchronized (lock) {
                    voiceDataItemList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        Bundle bundle = (Bundle)list.get(i);

                        // enType splits the entries: types below 1000 are language items that get
                        // a language id from languageIdMatchMap, and types of 1000 and up are role
                        // items.
                        if (bundle.getInt("enType") < 1000) {
                            // 语种数据
                            VoiceDataItem item = parseVoiceDataItem(bundle);
                            Integer langTypeId = languageIdMatchMap.get(item.getType());
                            if (langTypeId != null) {
                                item.setLanguageId(langTypeId);
                            }
                            LogUtils2.error(TAG, item.toString());
                            voiceDataItemList.add(item);
                            fullVoiceDataItemList.add(item);
                        } else {
                            //多发音，降级数据
                            VoiceDataItem roleItem = parseVoiceDataItem(bundle);
                            fullVoiceDataItemList.add(roleItem);
                            LogUtils2.debug(TAG, roleItem.toString());
                            int voiceTypeId = roleItem.getType();
                            //wav 传到voiceDataItemList的type资源从1001开始
                            if ((voiceTypeId - 1000 - 1) < voiceDataItemList.size()) {
                                VoiceDataItem item = voiceDataItemList.get(voiceTypeId - 1000 - 1);  //取的时候要用相应wav的下标
                                item.addRoleItem(roleItem);
                                LogUtils2.debug(TAG, item.toString());
                            } else {
                                Log.e(TAG, "voiceTypeId = " + voiceTypeId + ", mVoiceDataItemList.size = " + voiceDataItemList.size() + ", mFullVoiceDataItemList.size = " + fullVoiceDataItemList.size());
                            }
                            //多发音不放到列表中，放到language的roleVoiceDataList中
                        }
                    }
                }
            } else {
                LogUtils2.error(TAG, "parcelables is null");
            }
            // An empty table is only logged; the setup below still runs.
            if (voiceDataItemList.size() <= 0) {
                LogUtils2.error(TAG, "voice data table is null");
            }

            // The handler and network listener are registered after the lists are built, so
            // incoming messages search lists that are already filled.
            TMsg.addHandler(handler);
            NetworkUtil.getInstance().addListener(networkListener);

            notifyListenersReady();

            // Set last, so isInitialized turns true only after the ready notification has been
            // posted.
            initialized.set(true);
        }
    }

    /**
     * Position i of the array gives the language id for item type i; for example, {7, 9} maps type
     * 0 to 7 and type 1 to 9.
     */
    private void loadLanguageIdMatch() {
        int[] languageIds = ResourceUtils.getResources().getIntArray(R.array.sdk_language_id_array_match);
        for (int i=0; i<languageIds.length; i++) {
            languageIdMatchMap.put(i, languageIds[i]);
        }
    }

    private VoiceDataItem parseVoiceDataItem(Bundle bundle) {
        VoiceDataItem item = new VoiceDataItem();
        item.setName(bundle.getString("clName"));
        item.setFileName(bundle.getString("clFileName"));
        item.setType(bundle.getInt("enType"));
        item.setDescription(bundle.getString("clDescription"));
        item.setStatus(bundle.getInt("enDataStatus"));
        item.setDataSize(bundle.getInt("unDataSize"));
        item.setDownloadSize(bundle.getInt("unDownloadSize"));
        item.setProgress(bundle.getInt("unProgress"));
        // A download saved as in progress (status 1) that already has some bytes counted is shown
        // as paused (3), so it can be restarted through startDownload.
        if (item.getStatus() == 1 && item.getDownloadSize() != 0) {
            // 状态为下载中且已有下载数据时，改为暂停状态
            item.setStatus(3);
        }
        return item;
    }

    /**
     * Returns the internal list itself, so callers see later changes and the lock does not cover
     * their reads.
     */
    @Override
    public List<VoiceDataItem> getVoiceDataList() {
        synchronized (lock) {
            return voiceDataItemList;
        }
    }

    /**
     * Linear search of the full list by type; a negative id returns null, and with duplicates the
     * first match wins.
     */
    private VoiceDataItem findItem(int id) {
        synchronized (lock) {
            VoiceDataItem item = null;
            if (id >= 0) {
                for (int i = 0; i < fullVoiceDataItemList.size(); i++) {
                    VoiceDataItem it = fullVoiceDataItemList.get(i);
                    if (it.getType() == id) {
                        item = it;
                        break;
                    }
                }
            }

            return item;
        }
    }

    /**
     * Returns false only when no item has this type or when the storage check in enqueueDownload
     * fails.
     */
    @Override
    public boolean startDownload(final int itemId) {
        boolean local = false;
        VoiceDataItem item = findItem(itemId);
        if (item == null) {
            local = false;
        } else {
            local = enqueueDownload(item);
        }
        return local;
    }

    private boolean enqueueDownload(VoiceDataItem item) {
        DownloadTask task = downloadTasks.get(item.getType());
        // Only items in status 0 or 3 are queued; any other status is left as it is but still
        // returns true.
        switch (item.getStatus()) {
            case 0:
            case 3:
                if (!checkStorage(item)) {
                    return false;
                }

                // If something is already queued, this item waits as 4. Removing it before the add
                // at the end keeps it from appearing twice and moves it to the tail.
                if (waitingQueue.size() > 0) {
                    item.setStatus(4);
                    LogUtils2.info(TAG, item.getName() + " voice download wait.");
                    if (task != null) {
                        task.markStopped();
                    }
                    waitingQueue.remove(item);
                } else {
                    // If the queue is empty, the download starts now, reusing an existing task for
                    // this type if one is found.
                    item.setStatus(1);
                    LogUtils2.info(TAG, item.getName() + " voice download start.");
                    if (task != null) {
                        task.markRunning();
                    } else {
                        DownloadTask downloadTask = new DownloadTask(item);
                        downloadTasks.put(item.getType(), downloadTask);
                        downloadTask.execute();
                    }
                }
                // Both branches add the item here, so a started item becomes the first entry.
                waitingQueue.add(item);
                break;
            default:
                break;
        }

        notifyDataChanged();

        return true;
    }

    /**
     * Looks only at the first entry and acts only if it is waiting (4). With no bytes yet, the
     * DownloadTask path is used; with partial data, the native resume is called directly on the
     * current thread.
     */
    private void startNextDownload() {
        if (waitingQueue.size() > 0) {
            VoiceDataItem item = waitingQueue.getFirst();
            DownloadTask task = downloadTasks.get(item.getType());
            if (item.getStatus() == 4) {
                item.setStatus(1);
                if (item.getDownloadSize() == 0) {
                    if (task != null) {
                        task.markRunning();
                    } else {
                        DownloadTask downloadTask = new DownloadTask(item);
                        downloadTasks.put(item.getType(), downloadTask);
                        downloadTask.execute();
                    }
                } else {
                    int result = voiceIF.resumeVoiceDownload(item.getType());
                    boolean isStart;
                    if (result == 0) {
                        isStart = true;
                    } else {
                        isStart = false;
                    }
                    // On failure the first entry is dropped, marked 3 and reported, and the method
                    // calls itself again. It keeps walking the queue until one download starts or
                    // the queue is empty.
                    if (!isStart) {
                        waitingQueue.removeFirst();
                        item.setStatus(3);
                        notifyItemFailed(item);
                        startNextDownload();
                        return;
                    }
                }
                notifyDataChanged();
            }
        }
    }

    private boolean checkStorage(VoiceDataItem item) {
        // Code 0 allows the download; 1 sends the storage-full tip and any other code sends the
        // storage-error tip, and both return false.
        int code = MapPathUtil.checkStorageStatus(item.getFilePath(), true);
        if (code != 0) {
            if (code == 1) {
                notifyTips(ResourceUtils.getString(R.string.sdk_download_tips_sdcard_full));
            } else {
                notifyTips(ResourceUtils.getString(R.string.sdk_download_tips_sdcard_error));
            }
            return false;
        }
        return true;
    }

    /**
     * The item leaves the queue first, so the startNextDownload at the end starts whatever is now
     * first. Returns true for any known item, even when its status did not change.
     */
    @Override
    public boolean pauseDownload(final int itemId) {
        boolean local = false;
        VoiceDataItem item = findItem(itemId);

        if (item == null) {
            local = false;
        } else {

            DownloadTask task = downloadTasks.get(item.getType());
            // 移除
            waitingQueue.remove(item);

            switch (item.getStatus()) {
                case 1:
                    item.setStatus(3);
                    LogUtils2.info(TAG, item.getName() + " download pause.");

                    new TNAsyncTask() {
                        @Override
                        protected Object doInBackground(Object... params) {
                            voiceIF.pauseVoiceDownload(itemId);
                            return null;
                        }
                    }.execute();

                    break;
                case 4:

                    item.setStatus(3);
                    LogUtils2.info(TAG, item.getName() + " (wait)download pause.");
                    // A waiting item is paused natively only when some bytes were already
                    // downloaded; with none, only its status changes.
                    if (item.getDownloadSize() != 0) {
                        new TNAsyncTask() {
                            @Override
                            protected Object doInBackground(Object... params) {
                                voiceIF.pauseVoiceDownload(itemId);
                                return null;
                            }
                        }.execute();
                    }

                    break;

                default:
                    break;
            }

            if (task != null) {
                task.markStopped();
            }

            notifyDataChanged();

            startNextDownload();

            local = true;
        }
        return local;
    }

    /**
     * Acts only on items paused by network loss (5). It follows the same queue rules as
     * enqueueDownload but without the storage check.
     */
    private boolean resumeDownload(VoiceDataItem item) {
        LogUtils2.debug(TAG, "resumeDownload : " + item.toString());
        DownloadTask task = downloadTasks.get(item.getType());
        if (item.getStatus() == 5) {
            if (waitingQueue.size() > 0) {
                item.setStatus(4);
                LogUtils2.info(TAG, item.getName() + " voice download wait.");
                if (task != null) {
                    task.markStopped();
                }
                waitingQueue.remove(item);

            } else {
                item.setStatus(1);
                LogUtils2.info(TAG, item.getName() + " voice download start.");
                if (task != null) {
                    task.markRunning();
                } else {
                    DownloadTask downloadTask = new DownloadTask(item);
                    downloadTasks.put(item.getType(), downloadTask);
                    downloadTask.execute();
                }
            }
            waitingQueue.add(item);
        }

        notifyDataChanged();

        return true;
    }

    /**
     * Any status from 1 to 5 goes back to 0, and the native data for this id is removed in the
     * background. Progress and size are reset before listeners hear of it. The task is looked up
     * by itemId, which equals the item's type because findItem matched on type. An item already at
     * 0 still returns true.
     */
    @Override
    public boolean removeDownload(final int itemId) {
        boolean local = false;
        VoiceDataItem item= findItem(itemId);

        if (item == null) {
            local = false;
        } else {

            DownloadTask task = downloadTasks.get(itemId);
            switch (item.getStatus()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:

                    item.setStatus(0);
                    new TNAsyncTask() {
                        @Override
                        protected Object doInBackground(Object... params) {
                            voiceIF.removeVoiceDownload(itemId);
                            return null;
                        }
                    }.execute();

                    item.setProgress(0);
                    item.setDownloadSize(0L);
                    notifyItemProgress(item);

                    break;

                default:
                    break;

            }
            if (task != null) {
                task.markPaused();
            }

            waitingQueue.remove(item);
            notifyDataChanged();

            local = true;
        }

        return local;
    }

    /**
     * Null is ignored. The same listener can be added twice and then gets each notification twice.
     */
    @Override
    public void addListener(VoiceDataListener listener) {
        if (listener != null) {
            downloadListeners.add(listener);
        }
    }

    @Override
    public void removeListener(VoiceDataListener listener) {
        if (listener != null) {
            downloadListeners.remove(listener);
        }
    }

    /**
     * Each downloading (1) or waiting (4) item becomes 5 and leaves the queue; items in other
     * statuses are untouched.
     */
    private void pauseAllDownloads(boolean isNoNetwork) {
        synchronized (waitingQueue) {
            VoiceDataItem item;
            try {
                for (int i = 0; i < fullVoiceDataItemList.size(); i++) {
                    item = fullVoiceDataItemList.get(i);
                    if (item.getStatus() == 1
                            || item.getStatus() == 4) {
                        item.setStatus(5);
                        waitingQueue.remove(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataChanged();
    }

    /**
     * With an empty queue, the first status-5 item in fullVoiceDataItemList becomes 1 and starts,
     * and each later one becomes 4 and is appended. The new order follows that list, not the order
     * the items had before the pause.
     */
    private void resumeAllDownloads() {
        synchronized (waitingQueue) {
            VoiceDataItem item;
            try {
                for (int i = 0; i < fullVoiceDataItemList.size(); i++) {
                    item = fullVoiceDataItemList.get(i);
                    if (item.getStatus() == 5) {
                        resumeDownload(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataChanged();
    }

    /**
     * Like the other notify methods, it checks for listeners when posting and loops over them when
     * the runnable runs on the handler; with no listeners, nothing is posted.
     */
    private void notifyDownloadStart() {
        if (downloadListeners != null && downloadListeners.size() > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataListener listener : downloadListeners) {
                        if (listener != null) {
                            listener.onInitStart();
                        }
                    }
                }
            });
        }
    }

    private void notifyItemProgress(final VoiceDataItem item) {
        if (downloadListeners != null && downloadListeners.size() > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataListener listener : downloadListeners) {
                        if (listener != null) {
                            listener.onProgress(item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Delayed 200 ms, unlike the other notifications, so the onDataChanged posted right after it
     * in the success branch reaches listeners first.
     */
    private void notifyItemCompleted(final VoiceDataItem item) {
        if (downloadListeners != null && downloadListeners.size() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataListener listener : downloadListeners) {
                        if (listener != null) {
                            listener.onDownloadCompleted(item);
                        }
                    }
                }
            }, 200);
        }
    }

    private void notifyDataChanged() {
        if (downloadListeners != null && downloadListeners.size() > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataListener listener : downloadListeners) {
                        if (listener != null) {
                            listener.onDataChanged();
                        }
                    }
                }
            });
        }
    }

    private void notifyListenersReady() {
        if (downloadListeners != null && downloadListeners.size() > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataListener listener : downloadListeners) {
                        if (listener != null) {
                            listener.onInitFinished();
                        }
                    }
                }
            });
        }
    }

    private void notifyItemFailed(final VoiceDataItem item) {
        if (downloadListeners != null && downloadListeners.size() > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataListener listener : downloadListeners) {
                        if (listener != null) {
                            listener.onDownloadFailed(item);
                        }
                    }
                }
            });
        }
    }

    private void notifyTips(final String tips) {
        if (downloadListeners != null && downloadListeners.size() > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataListener listener : downloadListeners) {
                        if (listener != null) {
                            listener.onTips(tips);
                        }
                    }
                }
            });
        }
    }

    /**
     * Native voice interface, created with this object and used for the role, table and download
     * calls.
     */
    private JNIVoiceIF voiceIF = new JNIVoiceIF();

    @Override
    public void addCallback(VoiceDataCallback callback) {
        // Keeps entries unique, so a callback added twice is still called once per language
        // change.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(VoiceDataCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public VoiceDataItem getVoiceDataItemByLanguage(int language) {
        synchronized (lock) {
            if (voiceDataItemList != null) {
                for (VoiceDataItem item : voiceDataItemList) {
                    if (item.getLanguageId() == language) {
                        return item;
                    }
                }
            }
            return null;
        }
    }

}
