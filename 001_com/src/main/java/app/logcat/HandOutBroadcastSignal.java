/*
 * Dispatches navigation broadcasts to one of three handler objects according to the bean's action
 * code. The constructor fills a SparseArray that maps each action code to a lambda, and
 * handleAction looks up the bean's action and runs the matching lambda with the same context and
 * bean. Until NaviSdkManager.isInitFinished() and NaviInitializer.mIsPanguReady are both true,
 * each call is reposted on the UI handler every 500 ms. Action codes with no registered entry are
 * only logged.
 */
package app.logcat;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import app.navi.adapter.NaviInitializer;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.bean.NaviBroadcastBean;
import com.tencent.wecarnavi.sdk.listener.BiValueConsumer;

public class HandOutBroadcastSignal {

    public static final Integer ACTION_CODE_9000 = 9000;

    /**
     * 目的地选择
     */
    public static final Integer ACTION_CODE_9001 = 9001;
    /**
     * 显示多actvity主图
     */
    public static final Integer ACTION_CODE_9002 = 9002;
    /**
     * 关闭多actvity主图
     */
    public static final Integer ACTION_CODE_9003 = 9003;

    /**
     * Each dispatcher creates these three handlers once and shares them across all broadcasts it
     * routes.
     */
    public NaviBroadcastHandler mapHandler = new NaviBroadcastHandler();
    public AnalysisSearchBroadcast searchHandler = new AnalysisSearchBroadcast();
    public MultipleBaseMapBroadcast multipleBaseMapHandler = new MultipleBaseMapBroadcast();

    // action -> 处理器
    public SparseArray<BiValueConsumer<Context, NaviBroadcastBean>> handlers = new SparseArray<>();

    /**
     * Used only to repost calls that arrive before initialization has finished.
     */
    public Handler uiHandler = new UIHandler();

    public HandOutBroadcastSignal() {
        // Registration runs in the constructor, so the map is filled before any handleAction call
        // can use it.
        registerHandlers();
    }

    /**
     * 根据action类型执行对应action
     */
    public void handleAction(Context context, NaviBroadcastBean bean) {
        boolean isFinished = NaviSdkManager.isInitFinished();
        boolean isPanguReady = NaviInitializer.mIsPanguReady;
        TLog.e("HandOutBroadcastSignal", "handleAction, isIsInitFinish:" + isFinished + ", isPanguReady:" + isPanguReady);
        // sdk初始化和pangu初始化都完成之后，再下发广播，否则500ms后重试
        if (!isFinished || !isPanguReady) {
            TLog.e("HandOutBroadcastSignal", "handleAction, postDelayed");
            // The retry re-enters handleAction with the same context and bean, so it repeats every
            // 500 ms for as long as either flag is false. No count limits the retries, and the
            // broadcast is not dropped while it waits.
            uiHandler.postDelayed(() -> handleActionDelayed(context, bean), 500);
            return;
        }

        int action = bean.getAction();
        // SparseArray.get returns null for an unregistered code, and the else branch below handles
        // that case.
        BiValueConsumer<Context, NaviBroadcastBean> result = handlers.get(action);
        if (null != result) {
            TLog.e("HandOutBroadcastSignal", "handleAction, start handleAction:" + action);
            result.accept(context, bean);
        } else {
            TLog.e("HandOutBroadcastSignal", "handleAction, result is null, action is no legal, action:" + action);
        }
    }

    /**
     * Logs and re-enters handleAction, which checks readiness again and may post another retry.
     */
    private void handleActionDelayed(Context context, NaviBroadcastBean bean) {
        TLog.e("HandOutBroadcastSignal", "handleAction, The run method is executed after a delay of 500 milliseconds");
        handleAction(context, bean);
    }

    /**
     * 注册handlerMap
     */
    public final void registerHandlers() {
        // Codes 1001 to 1042 and 9001 go to mapHandler, 3000 to 3004 go to searchHandler, and 9002
        // and 9003 go to multipleBaseMapHandler. Registration order does not matter because
        // SparseArray keeps its keys sorted.
        handlers.put(1001, (context, bean) -> forward1001(context, bean));
        // 启动/关闭地图应用
        handlers.put(1002, (context, bean) -> forward1002(context, bean));
        // 地图进入后台
        handlers.put(1004, (context, bean) -> forward1004(context, bean));
        // 开始导航/停止导航
        handlers.put(1003, (context, bean) -> forward1003(context, bean));
        // 全览界面
        handlers.put(1005, (context, bean) -> forward1005(context, bean));
        // 路线选择界面
        handlers.put(1006, (context, bean) -> forward1006(context, bean));
        // 将任务移动到后台
        handlers.put(1007, (context, bean) -> forward1007(context, bean));
        // 直接导航
        handlers.put(1008, (context, bean) -> forward1008(context, bean));
        // 获取本地
        handlers.put(1009, (context, bean) -> forward1009(context, bean));
        // 获取剩余时间和距离
        handlers.put(1010, (context, bean) -> forward1010(context, bean));
        // 获取家和公司地址
        handlers.put(1014, (context, bean) -> forward1014(context, bean));
        // 设置家和公司地址
        handlers.put(1016, (context, bean) -> forward1016(context, bean));
        // poi选择
        handlers.put(1019, (context, bean) -> forward1019(context, bean));
        // 导航偏好设置
        handlers.put(1024, (context, bean) -> forward1024(context, bean));
        // 导航路线浏览
        handlers.put(1031, (context, bean) -> forward1031(context, bean));
        // 相机控制
        handlers.put(1032, (context, bean) -> forward1032(context, bean));
        // 动态显示poi
        handlers.put(1042, (context, bean) -> forward1042(context, bean));
        // 目的地选择
        handlers.put(ACTION_CODE_9001, (context, bean) -> forward9001(context, bean));

        // 关键词搜索POI   -- 处理搜索
        handlers.put(3000, (context, bean) -> forward3000(context, bean));
        // 查询附近POI-- 处理搜索
        handlers.put(3001, (context, bean) -> forward3001(context, bean));
        // 取消搜索POI
        handlers.put(3002, (context, bean) -> forward3002(context, bean));
        // 搜索沿途POI-- 处理搜索
        handlers.put(3004, (context, bean) -> forward3004(context, bean));

        // 显示多actvity主图
        handlers.put(ACTION_CODE_9002, (context, bean) -> forward9002(context, bean));

        // 关闭多actvity主图
        handlers.put(ACTION_CODE_9003, (context, bean) -> forward9003(context, bean));
    }


    /* 以下是针对地图相关的广播 */
    private void forward1001(Context context, NaviBroadcastBean bean) {
        // Code 1001 goes to the general mapAction entry point on mapHandler.
        mapHandler.mapAction(context, bean);
    }

    // 启动/关闭地图应用
    private void forward1002(Context context, NaviBroadcastBean bean) {
        mapHandler.openOrCloseApp(context, bean);
    }

    // 地图进入后台
    private void forward1004(Context context, NaviBroadcastBean bean) {
        // Codes 1004 and 1007 both end in moveTaskToBack.
        mapHandler.moveTaskToBack(context, bean);
    }

    // 开始导航/停止导航
    private void forward1003(Context context, NaviBroadcastBean bean) {
        mapHandler.startOrStopNavi(context, bean);
    }

    // 全览界面
    private void forward1005(Context context, NaviBroadcastBean bean) {
        mapHandler.fullView(context, bean);
    }

    // 路线选择界面
    private void forward1006(Context context, NaviBroadcastBean bean) {
        mapHandler.routeSelection(context, bean);
    }

    // 将任务移动到后台
    private void forward1007(Context context, NaviBroadcastBean bean) {
        mapHandler.moveTaskToBack(context, bean);
    }

    // 直接导航
    private void forward1008(Context context, NaviBroadcastBean bean) {
        mapHandler.directNavi(context, bean);
    }

    // 获取本地
    private void forward1009(Context context, NaviBroadcastBean bean) {
        mapHandler.getLocal(context, bean);
    }

    // 获取剩余时间和距离
    private void forward1010(Context context, NaviBroadcastBean bean) {
        mapHandler.remainTimeAndDistance(context, bean);
    }

    // 获取家和公司地址
    private void forward1014(Context context, NaviBroadcastBean bean) {
        mapHandler.getHomeOrCompanyAddress(context, bean);
    }

    // 设置家和公司地址
    private void forward1016(Context context, NaviBroadcastBean bean) {
        mapHandler.setHomeOrCompanyAddress(context, bean);
    }

    // poi选择
    private void forward1019(Context context, NaviBroadcastBean bean) {
        mapHandler.poiSelect(context, bean);
    }

    // 导航偏好设置
    private void forward1024(Context context, NaviBroadcastBean bean) {
        mapHandler.navigationPreferences(context, bean);
    }

    // 导航路线浏览
    private void forward1031(Context context, NaviBroadcastBean bean) {
        // Code 1031 calls quitMultiRouteView.
        mapHandler.quitMultiRouteView(context, bean);
    }

    // 相机控制
    private void forward1032(Context context, NaviBroadcastBean bean) {
        mapHandler.cameraControl(context, bean);
    }

    // 动态显示poi
    private void forward1042(Context context, NaviBroadcastBean bean) {
        // Code 1042 calls showPoiForMultiMap, while 9001 below calls showPoi.
        mapHandler.showPoiForMultiMap(context, bean);
    }

    // 目的地选择
    private void forward9001(Context context, NaviBroadcastBean bean) {
        mapHandler.showPoi(context, bean);
    }

    /* 以下是针对搜索相关的广播 */
    // 关键词搜索poi
    private void forward3000(Context context, NaviBroadcastBean bean) {
        // Only 3000, 3001, 3002 and 3004 are registered among the search codes.
        searchHandler.handleActionSearchKeyword(context, bean);
    }

    // 搜索附近poi
    private void forward3001(Context context, NaviBroadcastBean bean) {
        searchHandler.handleActionSearchNearby(context, bean);
    }

    // 取消搜索POI
    private void forward3002(Context context, NaviBroadcastBean bean) {
        searchHandler.handleActionCancelSearch(context, bean);
    }

    // 搜索沿途POI
    private void forward3004(Context context, NaviBroadcastBean bean) {
        searchHandler.handleActionSearchAlongRoute(context, bean);
    }

    /* 显示和关闭多活动主图 */
    private void forward9002(Context context, NaviBroadcastBean bean) {
        // Codes 9002 and 9003 go to the separate base-map handler, not to mapHandler.
        multipleBaseMapHandler.showMultipleBaseMap(context, bean);
    }

    private void forward9003(Context context, NaviBroadcastBean bean) {
        multipleBaseMapHandler.hideMultipleBaseMap(context, bean);
    }


}
