/*
 * Keeps one target skin for the main map, built from the perf tag, a scene id and a day/night
 * mode, and applies it through the map SDK's OneMap controller on a dedicated HandlerThread.
 * Public update methods change the mode fields on the caller's thread, rebuild mTargetSkin and
 * post tryApplySkin to the worker. The mSkinInFlight flag stops tryApplySkin from starting a
 * second request while one is pending, and each SDK result is posted back to the worker. After the
 * first successful apply, the remaining skin combinations are downloaded one by one whenever no
 * apply is pending. Failures are retried every 3 s while the network is up; retrying pauses once
 * the network is lost.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.mapsdk2.api.controllers.OneMapController;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 主地图风格管理 / 换肤控制器
 * <p>
 * 两条异步：1）换肤 2）预下载，均投递到专用工作线程串行执行
 * <p>
 * 目标皮肤只保留一个，新状态覆盖旧状态
 * <p>
 * 网络不可用时，暂停失败重试
 */
public class MainMapStyleController extends BaseLayerController {

    private static final String TAG = "MainMapStyleController";

    /**
     * Used as the scene id in place of the navi mode value whenever satellite mode is on, and as a
     * fourth scene id for preloading.
     */
    private static final int SATELLITE = 4;
    // 预下载初始队列，无需换肤，但是需要预下载一遍节省时间
    private static final int[] PRELOAD_NAVIMODE = {NaviMode.DEFAULT.value, NaviMode.NAVI.value, NaviMode.ROUTE.value, SATELLITE};
    /**
     * 4 scene ids times 2 day modes give 8 combinations, and the preload queue pairs each of them
     * with the current perf tag.
     */
    private static final int[] PRELOAD_DAYMODE = {DayMode.DAY.value, DayMode.NIGHT.value};

    /**
     * Delay before runSkinTask reruns after a failed SDK call while the network is still reported
     * available.
     */
    private static final long SKIN_RETRY_DELAY_MS = 3000;

    /**
     * The value becomes SkinParams.sceneId unless satellite mode overrides it.
     */
    public enum NaviMode {
        DEFAULT(1), ROUTE(3), NAVI(2);
        public final int value;

        NaviMode(int mv) {
            value = mv;
        }
    }

    /**
     * The value becomes SkinParams.mode and is also the indoor building style index.
     */
    public enum DayMode {
        DAY(0), NIGHT(1);
        public final int value;

        DayMode(int mv) {
            value = mv;
        }
    }

    /**
     * The string is passed unchanged to the SDK as the skin tag.
     */
    public enum PerfMode {

        LOW("mapcfg_crc_v7&icon_incr_v7&closedroadstyle_3&closedroadicon_2&stylization_cfg_v10003"),
        MID("mapcfg_crc_v7&icon_incr_v7&closedroadstyle_3&closedroadicon_2&stylization_cfg_v10002"),
        HIGH("mapcfg_crc_v7&icon_incr_v7&closedroadstyle_3&closedroadicon_2&stylization_cfg_v10001");

        public final String value;

        PerfMode(String mv) {
            value = mv;
        }
    }

    // 主地图风格参数项
    public static final class SkinParams {

        /**
         * Identity is by value, so a freshly built target can be compared with mAppliedSkin and a
         * preload entry can be removed by equality.
         */
        final String tag;
        final int sceneId;
        final int mode;

        public SkinParams(String tag, int sceneId, int mode) {
            this.tag = tag;
            this.sceneId = sceneId;
            this.mode = mode;
        }

        /**
         * A null tag equals only another null tag; sceneId and mode must match exactly.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SkinParams)) {
                return false;
            }
            SkinParams that = (SkinParams) o;
            return this.sceneId == that.sceneId
                    && this.mode == that.mode
                    && (this.tag == null ? that.tag == null : this.tag.equals(that.tag));
        }

        /**
         * Combines the same three fields that equals compares, so equal params hash alike.
         */
        @Override
        public int hashCode() {
            int result = tag == null ? 0 : tag.hashCode();
            result = 31 * result + sceneId;
            result = 31 * result + mode;
            return result;
        }

        @Override
        public String toString() {
            return "SkinParams{"
                    + "tag=" + tag
                    + ", sceneId=" + sceneId
                    + ", mode=" + mode
                    + "}";
        }
    }

    /**
     * Defaults used until initMainMapStyle or an update method changes them.
     */
    private NaviMode mNaviMode = NaviMode.DEFAULT;
    private PerfMode mPerfMode = PerfMode.LOW;
    private DayMode mDayMode = DayMode.DAY;
    private boolean mIsSatelliteMode = false;

    // 当前已应用的皮肤
    private SkinParams mAppliedSkin;

    // 以下状态只由 mWorkHandler 的线程访问，无需额外同步
    private final AtomicBoolean mSkinInFlight = new AtomicBoolean(false);
    /**
     * Holds the preload entries that are still pending; the head stays in the queue until its
     * download succeeds, so a failed entry is retried.
     */
    private final Deque<SkinParams> mPreloadQueue = new ArrayDeque<>();
    private boolean mPreloadQueueBuilt = false;
    private boolean mPreloadAllDone = false;
    /**
     * Starts true, so failures are retried until onNetworkLost runs.
     */
    private volatile boolean mNetworkAvailable = true;
    /**
     * Checked by runSkinTask so that work which was already queued does nothing after onDestroy.
     */
    private volatile boolean mDestroyed = false;

    // 期望达到的目标皮肤，由调用线程写，工作线程读
    private volatile SkinParams mTargetSkin;

    // 专用工作线程，所有换肤/预下载动作串行执行
    private final HandlerThread mWorkThread = new HandlerThread("MainMapSkinWorker");
    /**
     * Every skin request, SDK result and network change is handled in order on this handler.
     */
    private final Handler mWorkHandler;

    public MainMapStyleController(SceneMapContext context, SceneMap sceneMap) {
        super(context, sceneMap);
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onDestroy() {
        // The flag is set before the queue is cleared, so a runnable that is already executing
        // still stops at the mDestroyed check.
        mDestroyed = true;
        mWorkHandler.removeCallbacksAndMessages(null);
        mWorkThread.quit();
    }

    // ============================== API ==============================

    public void initMainMapStyle(boolean isDay, boolean isSatellite, int NightScenesSpecialStyleType, String OneMapCustomIconUrl) {
        mDayMode = isDay ? DayMode.DAY : DayMode.NIGHT;
        mIsSatelliteMode = isSatellite;
        // 1 selects MID, 2 selects LOW and 3 selects HIGH; any other value keeps the current perf
        // mode.
        if (NightScenesSpecialStyleType == 1) {
            mPerfMode = PerfMode.MID;
        } else if (NightScenesSpecialStyleType == 2) {
            mPerfMode = PerfMode.LOW;
        } else if (NightScenesSpecialStyleType == 3) {
            mPerfMode = PerfMode.HIGH;
        }
        TLog.d(TAG, "initMainMapStyle oneMapServerUrl = " + OneMapCustomIconUrl);
        getMapView().getMap().setCustomServerUrl(OneMapCustomIconUrl, 10);
        // The map skin is requested asynchronously, while the business map mode and the indoor
        // style are set at once on the calling thread.
        updateMapStyle();
        updateFendaRenStyle();
        updateIndoorMapStyle();
    }

    /**
     * 按昼夜模式切换主地图风格
     */
    public void updateMainMapStyleByDayMode(boolean isDay) {
        mDayMode = isDay ? DayMode.DAY : DayMode.NIGHT;
        updateMapStyle();
        updateFendaRenStyle();
        updateIndoorMapStyle();
    }

    /**
     * 按导航模式切换主地图风格
     */
    public void updateMainMapStyleByNaviMode(NaviMode naviMode) {
        // Only the skin depends on the navi mode, so the business and indoor styles are left as
        // they are.
        mNaviMode = naviMode;
        updateMapStyle();
    }

    /**
     * 切换卫星图模式
     */
    public void updateMainMapStyleBySatelliteMode(boolean isSatellite) {
        // While this is true, any navi mode maps to scene id 4.
        mIsSatelliteMode = isSatellite;
        updateMapStyle();
    }

    /**
     * 按昼夜模式更新地图业务风格
     */
    private void updateFendaRenStyle() {
        // DAY sends 0 and NIGHT sends 1.
        getMap().getMapViewOperator().getCarMapSettingManager().setMapMode(mDayMode == DayMode.DAY ? 0 : 1);
    }


    private void updateIndoorMapStyle() {
        // Uses the DayMode value, 0 for day and 1 for night.
        getSceneMap().getIndoorLayerController().setIndoorBuildingStyleIndex(mDayMode.value);
    }

    /**
     * 根据当前状态计算目标皮肤，并投递换肤任务
     */
    private void updateMapStyle() {

        // For example, HIGH, NAVI, night and no satellite give SkinParams(HIGH.value, 2, 1); with
        // satellite on, the same state gives sceneId 4.
        mTargetSkin = new SkinParams(mPerfMode.value,
                mIsSatelliteMode ? SATELLITE : mNaviMode.value, mDayMode.value);

        TLog.d(TAG, "updateMapStyle target = " + mTargetSkin);

        // 投递到专用工作线程串行执行
        mWorkHandler.post(this::tryApplySkin);
    }

    /**
     * 网络变化回调
     */
    public void onNetworkAvailable() {
        // A repeated "available" event does nothing; otherwise the flag is restored and a paused
        // retry is restarted through tryApplySkin.
        mWorkHandler.post(() -> {
            if (mNetworkAvailable) {
                return;
            }
            mNetworkAvailable = true;
            TLog.d(TAG, "network available, resume retry");
            tryApplySkin();
        });
    }

    /**
     * 网络变化回调
     */
    public void onNetworkLost() {
        mWorkHandler.post(() -> {
            // Affects only how the next failure is handled; a request that is already pending
            // keeps running.
            mNetworkAvailable = false;
            TLog.d(TAG, "network lost, pause retry");
        });
    }

    // ============================== 换肤 ==============================

    private void runSkinTask() {
        // Runs only while mSkinInFlight is held, whether it comes from tryApplySkin or from a
        // delayed retry.
        if (mDestroyed) {
            return;
        }
        // The volatile field is read once, so the comparison and the request use the same target
        // object.
        SkinParams target = mTargetSkin;

        // 1. 优先换肤：当前目标与已应用的有差异，发起“下载-应用”
        if (target != null && !target.equals(mAppliedSkin)) {
            performSetOneMapSkin(target, OneMapController.Operation.DOWNLOAD_AND_APPLY);
            return;
        }

        // 2. 否则预下载：只下载不应用
        if (!mPreloadAllDone && mPreloadQueueBuilt) {
            // The entry is peeked rather than polled; onSkinResult removes it only after a
            // successful download.
            SkinParams next = mPreloadQueue.peek();
            if (next != null) {
                performSetOneMapSkin(next, OneMapController.Operation.DOWNLOAD);
                return;
            }
            // An empty queue is marked done once, so later passes skip straight to releasing the
            // flag.
            mPreloadAllDone = true;
            TLog.d(TAG, "preload all done");
        }

        // 无任务，释放busy标记
        mSkinInFlight.set(false);
    }

    /**
     * 调用底图设置皮肤，结果回调投递回工作线程处理
     */
    private void performSetOneMapSkin(SkinParams params, OneMapController.Operation operation) {

        TLog.d(TAG, "performSetOneMapSkin params = " + params + " operation = " + operation);

        // The SDK callback is posted back to the worker, so onSkinResult runs there together with
        // the captured params and operation.
        getMapView().getMap().getOneMapController()
                .setOneMapSkin(params.tag, "", params.sceneId, params.mode, "default", operation, (result, errMsg, info) -> {
                    // 投递回工作线程串行处理
                    mWorkHandler.post(() -> onSkinResult(params, operation, result));
                });
    }

    private void tryApplySkin() {
        // Only the caller that flips the flag from false to true starts work; later posts are
        // dropped because the running chain re-reads mTargetSkin when it finishes.
        if (!mSkinInFlight.compareAndSet(false, true)) {
            // busy情况下，执行时会使用最新状态，无需记录
            return;
        }
        runSkinTask();
    }

    /**
     * 在工作线程中被回调，因此所有对闭包变量的访问都是串行的
     */
    private void onSkinResult(SkinParams params, OneMapController.Operation operation, boolean result) {
        TLog.d(TAG, "onSkinResult success = " + result + " operation = " + operation + " requested = " + params);

        if (result) {
            if (operation == OneMapController.Operation.DOWNLOAD_AND_APPLY) {
                // Recorded only on success, so a failed apply leaves the old skin as the one to
                // compare against.
                mAppliedSkin = params;
                // 首次应用成功后建立预下载队列
                buildPreloadQueueIfNeeded();
                // 已应用当前状态，释放标记，再检查其间是否有新状态进入
                mSkinInFlight.set(false);
                // The flag is released before retrying, so tryApplySkin can pick up a target that
                // changed during the request, or move on to preloading.
                tryApplySkin();
            } else {
                // 预下载成功，移出队列并尝试下一个，保持串行
                mPreloadQueue.remove(params);
                mSkinInFlight.set(false);
                tryApplySkin();
            }
        } else {
            // 失败，保持busy位，延时重试
            if (mNetworkAvailable) {
                // The flag stays held and runSkinTask rereads the target, so a retry may apply a
                // newer target rather than the one that failed.
                mWorkHandler.postDelayed(this::runSkinTask, SKIN_RETRY_DELAY_MS);
            } else {
                TLog.d(TAG, "network unavailable, pause retry");
                // The flag is released so that the tryApplySkin posted by onNetworkAvailable can
                // start again.
                mSkinInFlight.set(false);
            }
        }
    }

    // ============================== 预下载 ==============================

    /**
     * 预下载队列构建，包含除已应用皮肤外的所有主地图风格
     */
    private void buildPreloadQueueIfNeeded() {
        // Builds at most once, on the first successful apply.
        if (mPreloadQueueBuilt) {
            return;
        }
        mPreloadQueueBuilt = true;
        // Uses the perf tag that is current at build time for every entry.
        final String tag = mPerfMode.value;
        for (int navi : PRELOAD_NAVIMODE) {
            for (int day : PRELOAD_DAYMODE) {
                SkinParams params = new SkinParams(tag, navi, day);
                // 跳过已应用的皮肤
                if (!params.equals(mAppliedSkin)) {
                    mPreloadQueue.add(params);
                }
            }
        }
        TLog.d(TAG, "buildPreloadQueue size = " + mPreloadQueue.size());
    }

    public boolean isSatelliteMode() {
        // Returns the last requested mode, which may not have been applied yet.
        return mIsSatelliteMode;
    }
}
