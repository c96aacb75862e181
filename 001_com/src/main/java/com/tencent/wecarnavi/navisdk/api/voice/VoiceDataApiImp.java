/*
 * Keeps the catalogue of downloadable voice data reported by the native voice layer and queues its
 * downloads. initialize runs InitTask off the calling thread. That task loads the native
 * subsystems and applies the guide role for the configured language. It then reads the table into
 * top-level items and sub-items and registers the native-message handler and network listener. A
 * download starts at once only when the queue is empty; otherwise it waits with status 4. Native
 * failure, success and progress messages update item state and call processNextDownload to start
 * the next waiting head. A network drop turns running items into status 5, reconnection re-queues
 * them, and changes reach the registered callbacks through runnables posted to messageHandler.
 */
package com.tencent.wecarnavi.navisdk.api.voice;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.wecarnavi.navisdk.minisdk.cross.TMsg;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.common.msg.MsgCodec;
import com.tencent.wecarnavi.navisdk.api.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.api.main.EngineSubSystem;
import com.tencent.wecarnavi.navisdk.api.main.SubSystemManager;
import com.tencent.wecarnavi.navisdk.jni.voice.JNIVoiceIF;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.StorageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;
import com.tencent.wecarnavi.navisdk.utils.task.MessageHandler;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class VoiceDataApiImp implements VoiceDataApi {
    private static final String TAG = VoiceDataApiImp.class.getSimpleName();
    /**
     * Maps each id from sdk_language_id_array to a guide role. setLanguageId fills it on first
     * use, so it stays empty until then.
     */
    private SparseArray<TNGuideRoleType> languageRoles = new SparseArray<>();
    /**
     * Top-level table entries (enType below 1000) in table order. A sub-item's type minus 1001
     * indexes into this list, so its order decides which parent a sub-item joins. Guarded by lock.
     */
    private ArrayList<VoiceDataItem> voiceDataItemList = new ArrayList<>();
    /**
     * Every parsed entry, top-level and sub-item alike. findVoiceDataItem and the network handlers
     * search this list by type.
     */
    private ArrayList<VoiceDataItem> fullVoiceDataItemList = new ArrayList<>();
    /**
     * Receivers of load, progress, change, failure and message events. Each notify method walks it
     * inside a runnable posted to messageHandler.
     */
    private ArrayList<VoiceDataCallback> voiceDataCallbacks = new ArrayList<>();
    /**
     * Background download tasks keyed by item type. A task removes its own entry in onPostExecute,
     * so a later start creates a new task when none is present.
     */
    private SparseArray<VoiceDownloadTask> downloadTasks = new SparseArray<>();
    /**
     * Download order: the head is the item that runs or is next to run, and the rest wait with
     * status 4. Items leave it on pause, failure and success.
     */
    private LinkedList<VoiceDataItem> downloadQueue = new LinkedList<>();
    /**
     * Set only at the end of loadVoiceDataTable, after handler and listener registration, and
     * checked there so the table is loaded once.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private final Object lock = new Object();
    /**
     * Maps an item type, used as a position in sdk_language_id_array_match, to the language id
     * stored on that item.
     */
    private HashMap<Integer, Integer> languageIdMatch = new HashMap<>();
    /**
     * Copy-on-write, so setLanguageId can iterate while listeners are added or removed.
     */
    private List<VoiceDataListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Guide voice roles. setGuideRole turns Default, DaJi and LiBai into the native codes 0, 1 and
     * 2.
     */
    public enum TNGuideRoleType {
        kGuideRoleTypeDefault,
        kGuideRoleTypeDaJi,
        kGuideRoleTypeLiBai
    }

    /**
     * Runs the start-up work on a background task, because it loads native subsystems and reads
     * the voice table through JNI.
     */
    class InitTask extends TNAsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            // 加载Voice和Download子系统
            Bundle bundle = new Bundle();
            // A failed subsystem load is only logged. Start-up continues and the table read below
            // still runs.
            if (!SubSystemManager.getInstance().loadSubSystem(EngineSubSystem.Voice, bundle)) {
                Logger2.debug(TAG, "loadSubSystem:Voice fail");
            }
            if (!SubSystemManager.getInstance().loadSubSystem(EngineSubSystem.Download, bundle)) {
                Logger2.debug(TAG, "loadSubSystem:Download fail");
            }

            int languageId = NaviSdk.getSettings().getLanguageId();
            Logger2.info(TAG, "init languageId : " + languageId);
            setLanguageId(languageId);
            loadVoiceDataTable();

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
        }
    }

    @Override
    public void initialize() {
        // Each call starts a new InitTask. Once the flag is set, the check inside
        // loadVoiceDataTable makes later runs skip the load, though they still reload subsystems
        // and reapply the language.
        new InitTask().execute();
    }

    @Override
    public boolean isInitialized() {
        // Turns true only after the table is parsed and the message handler and network listener
        // are registered.
        return initialized.get();
    }

    @Override
    public void setLanguageId(int languageId) {
        try {
            // The role table is built once from the resource array. Position 0 gets LiBai,
            // position 1 gets DaJi, and every later position gets Default. For example, an array
            // of three ids gives LiBai, DaJi, Default in that order.
            if (languageRoles.size() <= 0) {
                int[] languageList = AppUtils.getContext().getResources().getIntArray(AppResources.ArrayRes.sdk_language_id_array);
                for (int i = 0; i < languageList.length; i++) {
                    TNGuideRoleType role = TNGuideRoleType.kGuideRoleTypeDefault;
                    if (i == 0) {
                        role = TNGuideRoleType.kGuideRoleTypeLiBai;
                    } else if (i == 1) {
                        role = TNGuideRoleType.kGuideRoleTypeDaJi;
                    }
                    languageRoles.put(languageList[i], role);
                }
            }
            // An id absent from the array yields null here. The switch in setGuideRole then
            // throws, the catch below swallows it, and listeners are not called.
            TNGuideRoleType role = languageRoles.get(languageId);
            setGuideRole(role);

            // Listeners hear about the change only after the role has been pushed to native code.
            for (VoiceDataListener listener : listeners) {
                listener.onLanguageChanged(languageId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Roles other than DaJi and LiBai become code 0. A null role throws from the switch before
     * reaching native code.
     */
    public void setGuideRole(TNGuideRoleType role) {
        int nRole = 0;
        switch (role){
            case kGuideRoleTypeDaJi:
                nRole = 1;
                break;
            case kGuideRoleTypeLiBai:
                nRole = 2;
                break;
        }
        if (jniVoice != null) {
            jniVoice.setRole(nRole);
        }
    }

    @Override
    public void enterBackground() {
        // Forwards to the native background-speak call. No state of this class changes.
        if (jniVoice != null) {
            jniVoice.enterBackgroundSpeak();
        }
    }

    private void loadVoiceDataTable() {
        // The body runs only until the first complete pass. The flag is set at the end, so the
        // handler and network listener are registered once.
        if (!initialized.get()) {
            notifyLoadStarted();

            // 加载语言id映射表
            loadLanguageIdMatch();

            Bundle bundle = new Bundle();
            // The native side fills the bundle with a list of per-item bundles. A missing list is
            // logged, and the load still completes and sets initialized.
            jniVoice.getVoiceDataTable(bundle);
            ArrayList<Bundle> parcelables = bundle.getParcelableArrayList("donwload_item_array");
            if (parcelables != null) {
                Logger2.debug(TAG, "parcelables.size() = " + parcelables.size());
                // Entries are split by enType. Below 1000 an entry is a top-level item; otherwise
                // it is a sub-item attached to a parent.
                synchronized (lock) {
                    voiceDataItemList.clear();
                    for (int i = 0; i < parcelables.size(); i++) {
                        Bundle itemBundle = parcelables.get(i);
                        if (itemBundle.getInt("enType") < 1000) {
                            VoiceDataItem item = parseVoiceDataItem(itemBundle);
                            // languageIdMatch is keyed by position, so an item of type 2 takes the
                            // third value of sdk_language_id_array_match. Types beyond the array
                            // get no language id set here.
                            Integer id = languageIdMatch.get(item.getType());
                            if (id != null) {
                                item.setLanguageId(id);
                            }
                            Logger2.debug(TAG, item.toString());
                            voiceDataItemList.add(item);
                            fullVoiceDataItemList.add(item);
                        } else {
                            VoiceDataItem dataItem = parseVoiceDataItem(itemBundle);
                            fullVoiceDataItemList.add(dataItem);
                            Logger2.info(TAG, dataItem.toString());
                            int voiceTypeId = dataItem.getType();
                            // Sub-item types count from 1001, so type 1001 joins the first
                            // top-level item and type 1003 joins the third. A parent must appear
                            // earlier in the array than its sub-items. Otherwise the index is out
                            // of range, and the sub-item is only logged and kept in the full list.
                            if (voiceTypeId - 1001 < voiceDataItemList.size()) {
                                VoiceDataItem item = voiceDataItemList.get(voiceTypeId - 1001);
                                item.addSubItem(dataItem);
                                Logger2.info(TAG, item.toString());
                            } else {
                                Log.e(TAG, "voiceTypeId = " + voiceTypeId + ", mVoiceDataItemList.size = " + voiceDataItemList.size()
                                        + ", mFullVoiceDataItemList.size = " + fullVoiceDataItemList.size());
                            }
                        }
                    }
                }
            } else {
                Logger2.debug(TAG, "parcelables is null");
            }
            if (voiceDataItemList.size() <= 0) {
                Logger2.debug(TAG, "voice data table is null");
            }

            // Registered after parsing, so native download messages and network changes find the
            // lists filled.
            TMsg.addHandler(messageHandler);
            NetworkUtils.getInstance().addListener(networkListener);
            notifyLoadFinished();
            initialized.set(true);
        }
    }

    private void loadLanguageIdMatch() {
        int[] ids = ViewUtils.getResources().getIntArray(AppResources.ArrayRes.sdk_language_id_array_match);
        // Position i maps to ids[i]. For example, ids {5, 7} map type 0 to 5 and type 1 to 7.
        for (int i = 0; i < ids.length; i++) {
            languageIdMatch.put(i, ids[i]);
        }
    }

    private VoiceDataItem parseVoiceDataItem(Bundle bundle) {
        VoiceDataItem voiceDataItem = new VoiceDataItem();

        voiceDataItem.setName(bundle.getString("clName"));

        voiceDataItem.setType(bundle.getInt("enType"));

        voiceDataItem.setDescription(bundle.getString("clDescription"));

        voiceDataItem.setStatus(bundle.getInt("enDataStatus"));

        voiceDataItem.setDataSize(bundle.getInt("unDataSize"));

        voiceDataItem.setDownloadedSize(bundle.getInt("unDownloadSize"));

        voiceDataItem.setProgress(bundle.getInt("unProgress"));

        // A partly downloaded item reported as status 1 becomes 3, which enqueueDownload accepts
        // for a restart. Status 1 would be ignored there.
        if (voiceDataItem.getStatus() == 1 && voiceDataItem.getDownloadedSize() != 0) {
            // 数据状态为不完整
            voiceDataItem.setStatus(3);
        }

        return voiceDataItem;
    }

    /**
     * Asks the native layer to start or resume one item's download on a worker thread. Progress
     * and completion arrive later as native messages applied by messageHandler.
     */
    private class VoiceDownloadTask extends TNAsyncTask {
        /**
         * Flags toggled by start and stop. doInBackground runs without reading them.
         */
        private AtomicBoolean active = new AtomicBoolean(true);
        private AtomicBoolean finished = new AtomicBoolean(false);
        private VoiceDataItem item;

        public VoiceDownloadTask(VoiceDataItem item) {
            this.item = item;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // A native return of 0 means the request was accepted. Any other value counts as
            // failure.
            boolean result = jniVoice.resumeVoiceDownload(item.getType()) == 0;
            Logger2.info(TAG, item.getName() + " voice resumeDownload, result " + result);
            if (!result) {
                // The failure is posted through the same handler that applies native download
                // messages, so the queue is not changed from this worker. Only a still-running
                // item (status 1) is marked 3, so a pause that arrived meanwhile keeps its status.
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (item.getStatus() == 1) {
                            item.setStatus(3);
                        }
                        downloadQueue.remove(item);
                        notifyItemFinished(item);
                        processNextDownload();
                    }
                });
            }
            return true;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Dropping the entry lets a later enqueueDownload or processNextDownload create a
            // fresh task for this type.
            downloadTasks.remove(item.getType());
        }

        /**
         * Only resets the flags. It does not run doInBackground again.
         */
        public void start() {
            this.active.set(true);
            this.finished.set(false);
        }

        public void stop() {
            this.active.set(false);
        }
    }

    @Override
    public List<VoiceDataItem> getVoiceDataList() {
        synchronized (lock) {
            // Returns the live list, not a copy. The lock covers only the return, not the caller's
            // later reads.
            return voiceDataItemList;
        }
    }

    @Override
    public boolean startDownload(int id) {
        // The id is an item type and is searched in the full list, so sub-items can be downloaded
        // too. enqueueDownload's result is not passed on, so a storage refusal still returns true.
        VoiceDataItem item = findVoiceDataItem(id);
        if (item == null) {
            return false;
        }

        enqueueDownload(item);
        return true;
    }

    private boolean enqueueDownload(VoiceDataItem item) {
        // Fetched before any change, so an existing task for this type is reused instead of a
        // second one being created.
        VoiceDownloadTask task = downloadTasks.get(item.getType());

        int state = item.getStatus();
        // Only status 0 or 3 items are queued. Running, waiting, finished and suspended items fall
        // through to the change notice and still return true.
        if (state == 0 || state == 3) {
            // 检查存储空间
            if (!checkStorageSpace(item)) {
                // A storage failure returns before the status change and without
                // notifyDataChanged. checkStorageSpace has already posted the message.
                return false;
            }

            // 加入下载队列
            if (downloadQueue.size() > 0) {
                // Something is already queued, so this item waits and any old task for it is
                // stopped. The removal here plus the add below moves the item to the back without
                // a duplicate.
                item.setStatus(4);
                Logger2.verbose(TAG, item.getName() + " voice download wait.");

                if (task != null) {
                    task.stop();
                }

                downloadQueue.remove(item);
            } else {
                // Empty queue: this item runs at once, reusing its task or creating one keyed by
                // type.
                item.setStatus(1);
                Logger2.verbose(TAG, item.getName() + " voice download start.");

                if (task != null) {
                    task.start();
                } else {
                    task = new VoiceDownloadTask(item);
                    downloadTasks.put(item.getType(), task);
                    task.execute();
                }
            }
            // The item goes to the tail. For an empty queue it is also the head that
            // processNextDownload looks at.
            downloadQueue.add(item);
        }
        notifyDataChanged();
        return true;
    }

    private void processNextDownload() {
        // Only the head is considered, and only if it waits (status 4). A head that is already
        // running leaves everything as it is, and an empty queue does nothing.
        if (downloadQueue.size() > 0) {
            VoiceDataItem item = downloadQueue.getFirst();
            VoiceDownloadTask task = downloadTasks.get(item.getType());

            if (item.getStatus() == 4) {
                item.setStatus(1);
                // With no bytes yet, the task starts the download on a worker. With bytes already
                // downloaded, the native resume is called on this thread instead.
                if (item.getDownloadedSize() == 0) {
                    if (task != null) {
                        task.start();
                    } else {
                        task = new VoiceDownloadTask(item);
                        downloadTasks.put(item.getType(), task);
                        task.execute();
                    }
                } else {
                    // If the resume is rejected, the head is dropped, marked 3 and reported, then
                    // the next head is tried. The recursion ends at an empty queue or at a head
                    // that is not waiting.
                    boolean resumed = jniVoice.resumeVoiceDownload(item.getType()) == 0;
                    if (!resumed) {
                        downloadQueue.removeFirst();
                        item.setStatus(3);
                        notifyItemFinished(item);
                        processNextDownload();
                        return;
                    }
                }
                notifyDataChanged();
            }
        }
    }

    private boolean checkStorageSpace(VoiceDataItem item) {
        boolean result = true;
        // A result of 0 lets the download go on. A result of 1 posts the card-full message, and
        // any other value posts the card-error message.
        int storageState = StorageUtils.checkStorage(item.getRequiredSpace(), true);
        if (storageState != 0) {
            if (storageState == 1) {
                notifyMessage(ViewUtils.getString(AppResources.StringRes.sdk_download_tips_sdcard_full));
            } else {
                notifyMessage(ViewUtils.getString(AppResources.StringRes.sdk_download_tips_sdcard_error));
            }
            result = false;
        }
        return result;
    }

    @Override
    public boolean pauseDownload(final int id) {
        VoiceDataItem item = findVoiceDataItem(id);
        if (item == null) {
            return false;
        }

        // The item leaves the queue first whatever its status, so processNextDownload below sees
        // the next item as head.
        VoiceDownloadTask task = downloadTasks.get(item.getType());
        downloadQueue.remove(item);
        switch (item.getStatus()) {
            // A running download is paused in native code on a worker thread. The id equals the
            // item type, because findVoiceDataItem matched on it.
            case 1:
                item.setStatus(3);
                Logger2.verbose(TAG, item.getName() + " download pause.");
                new TNAsyncTask() {
                    @Override
                    protected Object doInBackground(Object... params) {
                        jniVoice.pauseVoiceDownload(id);
                        return null;
                    }
                }.execute();
                break;
            case 4:
                item.setStatus(3);
                Logger2.verbose(TAG, item.getName() + " (wait)download pause.");
                // For a waiting item, only one that already has downloaded bytes gets the native
                // pause call.
                if (item.getDownloadedSize() != 0) {
                    new TNAsyncTask() {
                        @Override
                        protected Object doInBackground(Object... params) {
                            jniVoice.pauseVoiceDownload(id);
                            return null;
                        }
                    }.execute();
                }
                break;
        }
        if (task != null) {
            task.stop();
        }
        notifyDataChanged();
        // If the paused item was the running head, the next waiting item starts now. For example,
        // queue [A running, B waiting] becomes [B] and B turns to status 1.
        processNextDownload();
        return true;
    }

    /**
     * Re-queues an item suspended by a network drop (status 5), like enqueueDownload but without
     * the storage check. Other statuses only trigger a change notice.
     */
    private boolean resumeDownload(VoiceDataItem item) {
        Logger2.info(TAG, "resumeDownload : " + item.toString());
        VoiceDownloadTask task = downloadTasks.get(item.getType());

        if (item.getStatus() == 5) {
            // Removed first, so the size check below ignores the item's own old place. A suspended
            // item stays in the queue while the network is down.
            downloadQueue.remove(item);
            // 加入下载队列
            if (downloadQueue.size() > 0) {
                // With others queued, the item waits behind them. For example, queue [A suspended,
                // B waiting] becomes [B, A] with A waiting, and resumePendingDownloads then starts
                // B.
                item.setStatus(4);
                Logger2.verbose(TAG, item.getName() + " voice download wait.");

                if (task != null) {
                    task.stop();
                }

                downloadQueue.remove(item);
            } else {
                item.setStatus(1);
                Logger2.verbose(TAG, item.getName() + " voice download start.");

                if (task != null) {
                    task.start();
                } else {
                    task = new VoiceDownloadTask(item);
                    downloadTasks.put(item.getType(), task);
                    task.execute();
                }
            }
            downloadQueue.add(item);
        }
        notifyDataChanged();
        return true;
    }

    private VoiceDataItem findVoiceDataItem(int id) {
        synchronized (lock) {
            // Negative ids never match. Otherwise the first item in the full list whose type
            // equals id is returned, or null.
            if (id < 0) {
                return null;
            }
            VoiceDataItem targetItem = null;
            for (int i = 0; i < fullVoiceDataItemList.size(); i++) {
                VoiceDataItem item = fullVoiceDataItemList.get(i);
                if (item.getType() == id) {
                    targetItem = item;
                    break;
                }
            }
            return targetItem;
        }
    }

    /**
     * Applies native download messages of main type 44, with the item type in arg1 and progress
     * out of 1000 in arg2. Subtype 45 is failure, 46 success and 47 progress. Ids that match no
     * item are dropped.
     */
    private MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void handleMessage(Message msg) {
            int type = MsgCodec.getMainType(msg.what);
            if (type != 44) {
                return;
            }
            int subType = MsgCodec.getSubType(msg.what);
            int itemId = msg.arg1;
            VoiceDataItem item = findVoiceDataItem(itemId);
            Logger2.debug(TAG, "subMsg : " + subType + "progress:" + msg.arg2 + " item:" + item);

            if (item == null) {
                return;
            }
            item.getStatus();

            switch (subType) {
                // Failure keeps the downloaded bytes and sets status 3, so enqueueDownload can
                // queue the item again. The queue then moves on.
                case 45: {
                    Logger2.info(TAG, "download failed");
                    downloadQueue.remove(item);
                    item.setStatus(3);
                    notifyItemFinished(item);
                    processNextDownload();
                    break;
                }
                case 46: {
                    Logger2.info(TAG, "download success");
                    // Ids below 1000 are top-level table entries. Higher ids are sub-items, whose
                    // callbacks get onVoiceFileReady after a 200 ms delay.
                    if (itemId < 1000) {
                        Logger2.info(TAG, "this is *.irf download, reboot tts service");
                        TtsManager.getInstance().restart();         // 重启tts
                    } else {
                        Logger2.info(TAG, "this is *.wav download, play it");
                        notifyItemRemovedDelayed(item);
                    }
                    downloadQueue.remove(item);
                    // The callbacks posted above run later from the handler queue, so they see the
                    // item already at status 2 and full size.
                    item.setProgress(1000);
                    item.setDownloadedSize(item.getDataSize());
                    item.setStatus(2);
                    notifyDataChanged();
                    processNextDownload();
                    break;
                }
                case 47: {
                    int progress = msg.arg2;
                    // Progress is capped at 999, so only a success message brings an item to 1000.
                    if (progress >= 1000) {
                        progress = 999;
                    }
                    Logger2.info(TAG, "download progress : " + progress);
                    // Unchanged progress is not reported, which avoids repeated callbacks.
                    if (item.getProgress() != progress) {
                        item.setProgress(progress);
                        // The downloaded size is estimated from per-mille progress. For example,
                        // progress 250 on 8000 bytes gives 2000. The multiply runs in long
                        // before the divide, so the product does not overflow.
                        item.setDownloadedSize((int) ((long) progress * item.getDataSize() / 1000));
                        notifyItemProgress(item);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public int[] getMessageTypes() {
            // Declares main type 44 as the only type this handler receives. handleMessage checks
            // it again.
            return new int[]{44};
        }
    };

    @Override
    public void addCallback(VoiceDataCallback callback) {
        // Null is ignored. The same callback may be added twice and would then get each event
        // twice.
        if (callback != null) {
            voiceDataCallbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(VoiceDataCallback callback) {
        if (callback != null) {
            // Removes one occurrence only.
            voiceDataCallbacks.remove(callback);
        }
    }

    /**
     * Network changes arrive on the listener's thread. The queue work is posted to messageHandler,
     * so it runs with native download messages.
     */
    private NetworkUtils.NetworkListener networkListener = new NetworkUtils.NetworkListener() {
        @Override
        public void onNetworkChanged(boolean hasConnected, int oldNetworkType) {
            if (!hasConnected) {
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleNetworkDisconnect(true);
                        notifyMessage(ViewUtils.getString(AppResources.StringRes.sdk_voice_data_download_network_disconnect));
                    }
                });
            } else {
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resumePendingDownloads();
                    }
                });
            }
            // This notice is queued on messageHandler behind the runnable posted above, so on that
            // handler it runs after the state change.
            notifyDataChanged();
        }
    };

    /**
     * Marks every running item (status 1) as suspended (status 5) without removing it from the
     * queue or stopping its task. The queue order is kept until reconnection.
     */
    private void handleNetworkDisconnect(boolean isDisconnected) {
        synchronized (downloadQueue) {
            try {
                for (int i = 0; i < fullVoiceDataItemList.size(); i++) {
                    VoiceDataItem item = fullVoiceDataItemList.get(i);
                    if (item.getStatus() == 1) {
                        item.setStatus(5);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataChanged();
    }

    /**
     * Re-queues each suspended item in full-list order through resumeDownload, then starts the
     * head if it is waiting. As traced in resumeDownload, a suspended head ends up behind the
     * waiting items.
     */
    private void resumePendingDownloads() {
        synchronized (downloadQueue) {
            try {
                for (int i = 0; i < fullVoiceDataItemList.size(); i++) {
                    VoiceDataItem item = fullVoiceDataItemList.get(i);
                    if (item.getStatus() == 5) {
                        resumeDownload(item);
                    }
                }
                processNextDownload();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataChanged();
    }

    /**
     * Each notify method posts one runnable, and only if a callback is registered at call time.
     * The runnable walks the list as it stands when it runs, so callbacks added in between are
     * called too.
     */
    private void notifyLoadStarted() {
        if (voiceDataCallbacks != null && voiceDataCallbacks.size() > 0) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataCallback callback : voiceDataCallbacks) {
                        if (callback != null) {
                            callback.onLoadStart();
                        }
                    }
                }
            });
        }
    }

    private void notifyItemProgress(final VoiceDataItem item) {
        if (voiceDataCallbacks != null && voiceDataCallbacks.size() > 0) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataCallback callback : voiceDataCallbacks) {
                        if (callback != null) {
                            callback.onProgressChanged(item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Calls onVoiceFileReady 200 ms later rather than at once. It is called only for successful
     * sub-item downloads.
     */
    private void notifyItemRemovedDelayed(final VoiceDataItem item) {
        if (voiceDataCallbacks != null && voiceDataCallbacks.size() > 0) {
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataCallback callback : voiceDataCallbacks) {
                        if (callback != null) {
                            callback.onVoiceFileReady(item);
                        }
                    }
                }
            }, 200);
        }
    }

    private void notifyDataChanged() {
        if (voiceDataCallbacks != null && voiceDataCallbacks.size() > 0) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataCallback callback : voiceDataCallbacks) {
                        if (callback != null) {
                            callback.onDataChanged();
                        }
                    }
                }
            });
        }
    }

    private void notifyLoadFinished() {
        if (voiceDataCallbacks != null && voiceDataCallbacks.size() > 0) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataCallback callback : voiceDataCallbacks) {
                        if (callback != null) {
                            callback.onLoadFinished();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reports onDownloadFailed to each callback. It is called for native failure messages and for
     * rejected resume requests.
     */
    private void notifyItemFinished(final VoiceDataItem item) {
        if (voiceDataCallbacks != null && voiceDataCallbacks.size() > 0) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataCallback callback : voiceDataCallbacks) {
                        if (callback != null) {
                            callback.onDownloadFailed(item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Delivers user-facing text such as the storage and network notices.
     */
    private void notifyMessage(final String msg) {
        if (voiceDataCallbacks != null && voiceDataCallbacks.size() > 0) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VoiceDataCallback callback : voiceDataCallbacks) {
                        if (callback != null) {
                            callback.onMessage(msg);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void addListener(VoiceDataListener voiceDataListener) {
        // Duplicates are rejected here, unlike in addCallback.
        if (!listeners.contains(voiceDataListener)) {
            listeners.add(voiceDataListener);
        }
    }

    @Override
    public void removeListener(VoiceDataListener voiceDataListener) {
        listeners.remove(voiceDataListener);
    }

    /**
     * The argument size is compared with each top-level item's language id, which the table load
     * sets from languageIdMatch. Sub-items are not searched, and the first match wins.
     */
    @Override
    public VoiceDataItem getVoiceDataItemById(int size) {
        synchronized (lock) {
            if (voiceDataItemList != null) {
                for (VoiceDataItem item : voiceDataItemList) {
                    if (item.getLanguageId() == size) {
                        return item;
                    }
                }
            }
            return null;
        }
    }

    /**
     * One native interface object shared by the init, download and pause tasks and the message
     * handler.
     */
    private JNIVoiceIF jniVoice = new JNIVoiceIF();
}
