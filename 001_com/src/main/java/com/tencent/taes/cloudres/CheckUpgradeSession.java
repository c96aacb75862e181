/*
 * Runs one upgrade round for cloud config and resource files in two groups, channel and flavor.
 * startSession resets the shared state, opens one VersionManager editor per group and fires four
 * check requests. Each check listener clears its own waiting flag. On success it also queues
 * downloads and deletions and keeps the post action with the highest type. Once all four flags are
 * clear, checkUpgradeFinish starts the queued downloads, finishes at once, or reports failure;
 * when the last pending download leaves mDownloadList, the session commits versions, moves files,
 * deletes files and notifies the event bus and listeners.
 */
package com.tencent.taes.cloudres;

import com.tencent.taes.cloudres.bean.CheckConfigUpgradeRsp;
import com.tencent.taes.cloudres.bean.CheckResUpgradeRsp;
import com.tencent.taes.cloudres.bean.ConfigListBean;
import com.tencent.taes.cloudres.bean.DeleteFileBean;
import com.tencent.taes.cloudres.bean.PostActionBean;
import com.tencent.taes.cloudres.bean.ResListBean;
import com.tencent.taes.cloudres.broadcast.CloudResEventBus;
import com.tencent.taes.cloudres.download.DownloadHelper;
import com.tencent.taes.cloudres.download.DownloadInfo;
import com.tencent.taes.cloudres.download.DownloadListener;
import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.persist.VersionManager;
import com.tencent.taes.cloudres.retrofit.CheckConfigUpgradeHandler;
import com.tencent.taes.cloudres.retrofit.CheckResUpgradeHandler;
import com.tencent.taes.cloudres.retrofit.ReportEventHandler;
import com.tencent.taes.cloudres.tools.FileUtils;
import com.tencent.taes.util.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CheckUpgradeSession {

    private static final String TAG = "CheckUpgradeSession";

    private CheckConfigUpgradeHandler mChannelConfigHandler;
    private CheckResUpgradeHandler mChannelResHandler;

    private CheckConfigUpgradeHandler mFlavorConfigHandler;
    private CheckResUpgradeHandler mFlavorResHandler;

    private DownloadHelper mDownloadHelper;

    private VersionManager.Editor mChannelEditor;
    private VersionManager.Editor mFlavorEditor;

    private ReportEventHandler mReportHandler;

    /**
     * One waiting flag per check request. startSession sets all four to true, and each is cleared
     * by its listener on success or on error. checkUpgradeFinish acts only when all four are
     * false.
     */
    private boolean isWaitingChannelConfig = false;
    private boolean isWaitingChannelRes = false;

    private boolean isWaitingFlavorConfig = false;
    private boolean isWaitingFlavorRes = false;

    /**
     * Pending downloads keyed by DownloadInfo id. An entry leaves the map when its download
     * completes or errors, and the session ends when the map becomes empty.
     */
    private Map<String, DownloadInfo> mDownloadList;
    private List<DeleteFileBean> mDeleteList;
    /**
     * Downloads that finished successfully; doUpdateComplete applies them only if the session ends
     * without error.
     */
    private List<DownloadInfo> mDownloadCompleteList;

    private Listener mListener;

    /**
     * The post action with the greatest type among the check responses; it is reset to null by
     * each startSession.
     */
    private PostActionBean mPostAction;

    /**
     * Set by any failed check or failed download. Once set, the session ends through
     * allFinishWithError, and no version is written and no file is moved or deleted.
     */
    private boolean isError;

    /**
     * Finished-session counter. notifyUpgradeComplete increments it before passing it on, so the
     * first finished session reports 1.
     */
    private volatile int mSessionCount;

    private IUpgradeListener mUpgradeListener;

    public interface Listener {
        void onComplete(PostActionBean postAction);

        void onError(Throwable e);
    }

    public interface IUpgradeListener {
        /**
         * commuteFlag is true when called from allFinish and false when called from
         * allFinishWithError. callTimes is the session count including the session that just
         * ended.
         */
        void onUpgradeComplete(boolean commuteFlag, int callTimes);
    }

    public CheckUpgradeSession() {
        // Channel handlers are built with 1 and flavor handlers with 2; the listeners below tell
        // the two groups apart by which handler they are attached to.
        mChannelConfigHandler = new CheckConfigUpgradeHandler(1);
        mChannelResHandler = new CheckResUpgradeHandler(1);

        mFlavorConfigHandler = new CheckConfigUpgradeHandler(2);
        mFlavorResHandler = new CheckResUpgradeHandler(2);

        mReportHandler = new ReportEventHandler();

        mDownloadList = new ConcurrentHashMap();
        mDeleteList = new CopyOnWriteArrayList();
        mDownloadCompleteList = new CopyOnWriteArrayList();

        mListener = null;
        mPostAction = null;
        isError = false;
        mSessionCount = 0;
        mUpgradeListener = null;
    }

    /**
     * On error, the flag is cleared and isError set under the session lock before
     * checkUpgradeFinish runs. One failed check therefore ends the session with an error once the
     * remaining checks have answered.
     */
    private CheckConfigUpgradeHandler.Listener mChannelConfigListener = new CheckConfigUpgradeHandler.Listener() {
        @Override
        public void onCheckConfigUpgradeComplete(CheckConfigUpgradeRsp rsp) {
            LogUtils.v(TAG, "onCheckChannelConfigUpgradeComplete");
            checkConfigUpgradeComplete(rsp, false);
        }

        @Override
        public void onCheckConfigUpgradeError(Throwable e) {
            LogUtils.e(TAG, "onCheckChannelConfigUpgradeError = " + e.getMessage(), e);
            synchronized (CheckUpgradeSession.this) {
                isWaitingChannelConfig = false;
                isError = true;
                checkUpgradeFinish();
            }
        }
    };

    private CheckConfigUpgradeHandler.Listener mFlavorConfigListener = new CheckConfigUpgradeHandler.Listener() {
        @Override
        public void onCheckConfigUpgradeComplete(CheckConfigUpgradeRsp rsp) {
            LogUtils.v(TAG, "onCheckFlavorConfigUpgradeComplete");
            checkConfigUpgradeComplete(rsp, true);
        }

        @Override
        public void onCheckConfigUpgradeError(Throwable e) {
            LogUtils.e(TAG, "onCheckFlavorConfigUpgradeError = " + e.getMessage(), e);
            synchronized (CheckUpgradeSession.this) {
                isWaitingFlavorConfig = false;
                isError = true;
                checkUpgradeFinish();
            }
        }
    };

    private CheckResUpgradeHandler.Listener mChannelResListener = new CheckResUpgradeHandler.Listener() {
        @Override
        public void onCheckResUpgradeComplete(CheckResUpgradeRsp rsp) {
            LogUtils.v(TAG, "onCheckChannelResUpgradeComplete");
            checkResUpgradeComplete(rsp, false);
        }

        @Override
        public void onCheckResUpgradeError(Throwable e) {
            LogUtils.e(TAG, "onCheckFlavorResUpgradeError = " + e.getMessage(), e);
            synchronized (CheckUpgradeSession.this) {
                isWaitingChannelRes = false;
                isError = true;
                checkUpgradeFinish();
            }
        }
    };

    private CheckResUpgradeHandler.Listener mFlavorResListener = new CheckResUpgradeHandler.Listener() {
        @Override
        public void onCheckResUpgradeComplete(CheckResUpgradeRsp rsp) {
            LogUtils.v(TAG, "onCheckFlavorResUpgradeComplete");
            checkResUpgradeComplete(rsp, true);
        }

        @Override
        public void onCheckResUpgradeError(Throwable e) {
            LogUtils.e(TAG, "onCheckFlavorResUpgradeError = " + e.getMessage(), e);
            synchronized (CheckUpgradeSession.this) {
                isWaitingFlavorRes = false;
                isError = true;
                checkUpgradeFinish();
            }
        }
    };

    private DownloadListener mDownloadListener = new DownloadListener() {

        @Override
        public void start(DownloadInfo info) {
        }

        @Override
        public void wait(DownloadInfo info) {
        }

        // Runs after every download callback but acts only when nothing is pending.
        // doUpdateComplete and deleteFiles come before allFinish because allFinish calls finish on
        // both editors, after the version puts and removals they make. The error path skips all
        // three, so waiting files are never renamed and the editors are not finished.
        private synchronized void checkAllComplete() {
            if (mDownloadList.isEmpty()) {
                //执行切换逻辑
                if (isError) {
                    LogUtils.d(TAG, "error, rollback all download task " + mSessionCount);
                    allFinishWithError();
                } else {
                    LogUtils.d(TAG, "config update finish " + mSessionCount);
                    doUpdateComplete();
                    deleteFiles();
                    allFinish();
                }
            }
        }

        @Override
        public synchronized void complete(DownloadInfo info) {
            LogUtils.e(TAG, "download complete, info = " + GsonUtils.toJson(info));
            // Removal is by id, so a callback for an id that is no longer pending leaves the map
            // unchanged.
            if (mDownloadList.containsKey(info.getId())) {
                mDownloadList.remove(info.getId());
            }
            // The info is recorded as completed even if its id was not pending; doUpdateComplete
            // later applies every entry in this list.
            mDownloadCompleteList.add(info);

            // 下载完成，日志上报
            mReportHandler.trackEvent(info.getStatTag(), "10005");
            checkAllComplete();
        }

        @Override
        public synchronized void error(DownloadInfo info, String msg, int errorCode) {
            LogUtils.e(TAG, "download error, msg = " + msg + " info = " + GsonUtils.toJson(info));
            if (mDownloadList.containsKey(info.getId())) {
                mDownloadList.remove(info.getId());
            }

            isError = true;

            // map the download error code to the reported event type
            String eventType;
            // For example, errorCode 10002 is reported as event 10001, and any code other than the
            // three listed is reported as 10003.
            switch (errorCode) {
                case 10001:
                    eventType = "10004";
                    break;
                case 10002:
                    eventType = "10001";
                    break;
                case 10003:
                    eventType = "10002";
                    break;
                default:
                    eventType = "10003";
            }

            // 下载错误，日志上报
            mReportHandler.trackEvent(info.getStatTag(), eventType);
            checkAllComplete();
        }

        @Override
        public void pause(DownloadInfo info) {
        }

        @Override
        public void progress(long downloaded, long total, boolean isPause, DownloadInfo info, long s) {
        }

        @Override
        public void delete(DownloadInfo info) {
        }
    };

    /**
     * The download list is built by the handler of the matching group, and the delete folder is
     * chosen by flavorFlag. Every queued info is tracked by id, so a later info with an id already
     * queued replaces the earlier one. checkUpgradeFinish runs last so that it sees this
     * response's downloads and deletions.
     */
    private synchronized void checkConfigUpgradeComplete(CheckConfigUpgradeRsp rsp, boolean flavorFlag) {

        if (flavorFlag) {
            isWaitingFlavorConfig = false;
        } else {
            isWaitingChannelConfig = false;
        }

        List<ConfigListBean> configList = rsp.getConfigList();
        List<DownloadInfo> downloadInfos;
        if (flavorFlag) {
            downloadInfos = mFlavorConfigHandler.generateDownloadInfos(configList);
        } else {
            downloadInfos = mChannelConfigHandler.generateDownloadInfos(configList);
        }
        for (DownloadInfo info : downloadInfos) {
            mDownloadList.put(info.getId(), info);

            // 开始下载，日志上报
            mReportHandler.trackEvent(info.getStatTag(), "10000");
        }

        // Keeps the post action with the greatest type, and the first one received wins a tie.
        // Types 1 then 2 end as 2; types 2 then 1 stay 2.
        if (mPostAction == null
                || mPostAction.getType() < rsp.getPostAction().getType()) {
            mPostAction = rsp.getPostAction();
        }
        List<String> deleteList = rsp.getDeleteConfigList();

        for (String name : deleteList) {
            // The name is appended to the group folder and checked after canonical resolution.
            // With folder /data/cfg/ and name ../other, the path resolves to /data/other and is
            // skipped.
            String folder = flavorFlag ? VersionManager.getInstance().getCloudFlavorConfigPath() : VersionManager.getInstance().getCloudConfigPath();
            String path = folder + name;
            if (!isInsideFolder(folder, path)) {
                LogUtils.e(TAG, "skip delete config outside folder, name = " + name);
                continue;
            }
            DeleteFileBean bean = new DeleteFileBean();
            // Type codes 1 (channel config) and 3 (flavor config) here, and 2 and 4 for resources,
            // are the same codes that deleteFiles switches on.
            bean.setFileType(flavorFlag ? 3 : 1);
            bean.setFileName(name);
            bean.setFilePath(path);

            mDeleteList.add(bean);
        }

        checkUpgradeFinish();
    }

    /**
     * Mirrors checkConfigUpgradeComplete for resource lists, using the resource folders and delete
     * types 2 (channel) and 4 (flavor).
     */
    private synchronized void checkResUpgradeComplete(CheckResUpgradeRsp rsp, boolean flavorFlag) {

        if (flavorFlag) {
            isWaitingFlavorRes = false;
        } else {
            isWaitingChannelRes = false;
        }

        List<ResListBean> resList = rsp.getResList();
        List<DownloadInfo> downloadInfos;
        if (flavorFlag) {
            downloadInfos = mFlavorResHandler.generateDownloadInfos(resList);
        } else {
            downloadInfos = mChannelResHandler.generateDownloadInfos(resList);
        }
        for (DownloadInfo info : downloadInfos) {

            mDownloadList.put(info.getId(), info);

            // 开始下载，日志上报
            mReportHandler.trackEvent(info.getStatTag(), "10000");
        }
        if (mPostAction == null
                || mPostAction.getType() < rsp.getPostAction().getType()) {
            mPostAction = rsp.getPostAction();
        }
        List<String> deleteList = rsp.getDeleteResList();

        for (String name : deleteList) {
            String folder = flavorFlag ? VersionManager.getInstance().getCloudFlavorResPath() : VersionManager.getInstance().getCloudResPath();
            String path = folder + name;
            if (!isInsideFolder(folder, path)) {
                LogUtils.e(TAG, "skip delete res outside folder, name = " + name);
                continue;
            }
            DeleteFileBean bean = new DeleteFileBean();
            bean.setFileType(flavorFlag ? 4 : 2);
            bean.setFileName(name);
            bean.setFilePath(path);
            mDeleteList.add(bean);
        }

        checkUpgradeFinish();
    }

    /**
     * Both paths are canonicalized, which resolves dot segments and symbolic links. A separator is
     * appended to the base so that a sibling such as /data/cfg2 does not match /data/cfg. The
     * folder itself is not counted as inside, and an IOException also returns false, so the name
     * is skipped.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Called after each check result, in one of three ways. While any flag is set it only logs.
     * With no error and pending downloads it starts them. With nothing to download it deletes and
     * finishes at once. Any error ends through allFinishWithError.
     */
    private synchronized void checkUpgradeFinish() {

        if (!isWaitingChannelRes && !isWaitingChannelConfig) {
            if (!isWaitingFlavorConfig && !isWaitingFlavorRes) {
                if (!isError) {
                    if (mDownloadList.size() > 0) {
                        // A copy of the pending values is handed over, so later removals from
                        // mDownloadList do not change the list the helper received.
                        mDownloadHelper.start(new ArrayList(mDownloadList.values()));
                    } else {
                        // doUpdateComplete is not needed here because no download was queued this
                        // session, so the completed list is empty.
                        deleteFiles();
                        allFinish();
                    }
                } else {
                    allFinishWithError();
                }
            } else {
                LogUtils.v(TAG, "checkUpdateFinish = false, isWaitingChannelRes = " + isWaitingChannelRes + " isWaitingChannelConfig = " + isWaitingChannelConfig + " isWaitingFlavorConfig = "
                        + isWaitingFlavorConfig
                        + " isWaitingFlavorRes = " + isWaitingFlavorRes);
            }
        } else {
            LogUtils.v(TAG, "checkUpdateFinish = false, isWaitingChannelRes = " + isWaitingChannelRes + " isWaitingChannelConfig = " + isWaitingChannelConfig + " isWaitingFlavorConfig = "
                    + isWaitingFlavorConfig
                    + " isWaitingFlavorRes = " + isWaitingFlavorRes);
        }
    }

    /**
     * Finishes both editors, then reports the post action (null if no response set one), sends the
     * collected events and notifies with a true flag.
     */
    private void allFinish() {
        mChannelEditor.finish();
        mFlavorEditor.finish();
        if (mListener != null) {
            mListener.onComplete(mPostAction);
        }

        //切换完成，日志上报
        mReportHandler.reportEvent();
        notifyUpgradeComplete(true);
    }

    /**
     * The editors are not finished on this path, so no version change from this session is passed
     * to them through finish.
     */
    private void allFinishWithError() {
        if (mListener != null) {
            mListener.onError(new Exception("update failed"));
        }

        //切换失败
        mReportHandler.reportEvent();
        notifyUpgradeComplete(false);
    }

    private void notifyUpgradeComplete(boolean commuteFlag) {
        mSessionCount++;
        if (mUpgradeListener != null) {
            mUpgradeListener.onUpgradeComplete(commuteFlag, mSessionCount);
        }
    }

    /**
     * Deletes each file and removes its version from the editor of its group, collecting names per
     * type. Any type other than 1, 2 or 3 falls into the flavor resource bucket. All four delete
     * notifications are sent, even for empty lists.
     */
    private void deleteFiles() {
        if (mDeleteList.isEmpty()) {
            return;
        }
        List<String> configList = new ArrayList();
        List<String> resList = new ArrayList();

        List<String> flavorConfigList = new ArrayList();
        List<String> flavorResList = new ArrayList();

        for (DeleteFileBean bean : mDeleteList) {
            FileUtils.deleteFile(bean.getFilePath());

            String name = bean.getFileName();
            switch (bean.getFileType()) {
                case 1:
                    configList.add(name);
                    mChannelEditor.removeConfigVersion(name);
                    break;
                case 2:
                    resList.add(name);
                    mChannelEditor.removeResVersion(name);
                    break;
                case 3:
                    flavorConfigList.add(name);
                    mFlavorEditor.removeConfigVersion(name);
                    break;
                default:
                    flavorResList.add(name);
                    mFlavorEditor.removeResVersion(name);
                    break;
            }
        }

        CloudResEventBus.getInstance().notifyConfigDelete(configList);
        CloudResEventBus.getInstance().notifyResDelete(resList);

        CloudResEventBus.getInstance().notifyFlavorConfigDelete(flavorConfigList);
        CloudResEventBus.getInstance().notifyFlavorResDelete(flavorResList);
    }

    /**
     * Records a version entry for each completed download in the editor of its group, and moves
     * the waiting file over the local path. Upgrade events are sent after every file has been
     * moved, in the order config, flavor config, res, flavor res. Type codes follow the delete
     * types: 1 and 3 are config and anything else besides 2 is flavor res.
     */
    private void doUpdateComplete() {
        List<String> configList = new ArrayList();
        List<String> resList = new ArrayList();

        List<String> flavorConfigList = new ArrayList();
        List<String> flavorResList = new ArrayList();

        for (DownloadInfo info : mDownloadCompleteList) {
            switch (info.getType()) {
                case 1:
                    mChannelEditor.putConfigVersion(parseConfigListBean(info));
                    configList.add(info.getName());
                    break;
                case 2:
                    mChannelEditor.putResVersion(parseResListBean(info));
                    resList.add(info.getName());
                    break;
                case 3:
                    mFlavorEditor.putConfigVersion(parseConfigListBean(info));
                    flavorConfigList.add(info.getName());
                    break;
                default:
                    mFlavorEditor.putResVersion(parseResListBean(info));
                    flavorResList.add(info.getName());
                    break;
            }
            fileUpdateComplete(info);
        }

        CloudResEventBus.getInstance().notifyConfigUpgrade(configList);
        CloudResEventBus.getInstance().notifyFlavorConfigUpgrade(flavorConfigList);
        CloudResEventBus.getInstance().notifyResUpgrade(resList);
        CloudResEventBus.getInstance().notifyFlavorResUpgrade(flavorResList);
    }

    private void fileUpdateComplete(DownloadInfo info) {
        // The old local file is removed only when a waiting file exists, so a missing waiting file
        // leaves the current local file in place before the rename.
        if (FileUtils.fileExist(info.getWaitingPath()) && FileUtils.fileExist(info.getLocalPath())) {
            FileUtils.deleteFile(info.getLocalPath());
        }
        LogUtils.e(TAG, "fileUpdateComplete = " + info.getName());
        FileUtils.renameFile(info.getWaitingPath(), info.getLocalPath());
    }

    /**
     * Rebuilds the persisted version record from the completed download: hash, size, URL, name,
     * version and stat tag.
     */
    private ConfigListBean parseConfigListBean(DownloadInfo info) {
        ConfigListBean bean = new ConfigListBean();

        bean.setFileSha256(info.getSha256());
        bean.setFileSize(info.getContentLength());
        bean.setFileUrl(info.getUrl());
        bean.setConfigFileName(info.getName());
        bean.setConfigFileVer(info.getVersion());
        bean.setStatTag(info.getStatTag());

        return bean;
    }

    /**
     * Same as parseConfigListBean, but filling the resource-specific name and version fields.
     */
    private ResListBean parseResListBean(DownloadInfo info) {
        ResListBean bean = new ResListBean();

        bean.setFileSha256(info.getSha256());
        bean.setFileSize(info.getContentLength());
        bean.setFileUrl(info.getUrl());
        bean.setResName(info.getName());
        bean.setResVer(info.getVersion());
        bean.setStatTag(info.getStatTag());

        return bean;
    }

    /**
     * Must run before startSession, because startSession's results need these listeners attached
     * and checkUpgradeFinish uses mDownloadHelper. Downloads are limited to 4 tasks at a time.
     */
    public void init() {
        mChannelConfigHandler.setListener(mChannelConfigListener);
        mChannelResHandler.setListener(mChannelResListener);

        mFlavorResHandler.setListener(mFlavorResListener);
        mFlavorConfigHandler.setListener(mFlavorConfigListener);

        mDownloadHelper = new DownloadHelper();
        mDownloadHelper.registerListener(mDownloadListener);
        mDownloadHelper.setMaxTask(4);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setUpgradeListener(IUpgradeListener upgradeListener) {
        mUpgradeListener = upgradeListener;
    }

    /**
     * Clears the three collections and the post action from the previous session. All four waiting
     * flags are set before any request is sent, so a response that arrives quickly cannot find
     * every flag clear while other checks are still outstanding.
     */
    public synchronized void startSession() {
        mDownloadList.clear();
        mDownloadCompleteList.clear();
        mDeleteList.clear();

        isWaitingChannelConfig = true;
        isWaitingChannelRes = true;

        isWaitingFlavorRes = true;
        isWaitingFlavorConfig = true;

        mPostAction = null;
        isError = false;

        // New editors are opened for each session: false selects the channel group and true the
        // flavor group, matching the editors that doUpdateComplete and deleteFiles write to.
        mChannelEditor = VersionManager.getInstance().edit(false);
        mFlavorEditor = VersionManager.getInstance().edit(true);

        mChannelConfigHandler.checkConfigUpgrade();
        mChannelResHandler.checkResUpgrade();

        mFlavorConfigHandler.checkConfigUpgrade();
        mFlavorResHandler.checkResUpgrade();

        LogUtils.d(TAG, "start checkUpgrade count = " + mSessionCount);
    }

}
