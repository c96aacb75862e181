/*
 * Shows or hides a base map surface when a broadcast requests it. showMultipleBaseMap copies
 * surface settings from the bundle into a BaseMapSurfaceConfig, using defaults for missing keys,
 * and hands the config to the BaseMapManager singleton. hideMultipleBaseMap reads nothing from the
 * bean. Only the empty-bundle case sends a feedback broadcast; show and hide themselves send none.
 */
package app.logcat;

import android.content.Context;
import android.os.BaseBundle;

import app.basemap.BaseMapManager;

import app.navi.bridge.FeedbackBroadcastUtils;

import com.tencent.navibiz.dashboard.BaseMapSurfaceConfig;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.bean.NaviBroadcastBean;

/**
 * 根据广播信息显示地图
 */
public class MultipleBaseMapBroadcast {
    private static final String TAG = "AnalysisMultipleBaseMapBroadcast";

    /**
     * 返回收发包结果
     */
    public final void replyResult(Context context, NaviBroadcastBean naviBroadcastBean) {
        // Sends the bean back unchanged with feedback type 1.
        FeedbackBroadcastUtils.sendFeedbackBroadcast(context, 1, naviBroadcastBean);
    }

    /**
     * 主动关闭正在显示的地图
     */
    public void hideMultipleBaseMap(Context context, NaviBroadcastBean naviBroadcastBean) {
        BaseMapManager.getInstance().hideBaseMap();
    }

    /**
     * 根据广播信息显示地图
     */
    public void showMultipleBaseMap(Context context, NaviBroadcastBean naviBroadcastBean) {
        if (naviBroadcastBean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionShowMultipleBaseMap Bundle is Empty");
            replyResult(context, naviBroadcastBean);
            return;
        }
        BaseBundle bundle = naviBroadcastBean.getExtras();
        // Defaults for missing keys: surfaceType 2, showMode 0, displayId 0, width and height -1,
        // and fps 10.
        int surfaceType = bundle.getInt("surfaceType", 2);
        int showMode = bundle.getInt("showMode", 0);
        int displayId = bundle.getInt("displayId", 0);
        BaseMapSurfaceConfig config = new BaseMapSurfaceConfig();
        config.surfaceType = surfaceType;
        config.displayId = displayId;
        config.showMode = showMode;
        config.width = bundle.getInt("width", -1);
        config.height = bundle.getInt("height", -1);
        config.fps = bundle.getInt("fps", 10);
        BaseMapManager.getInstance().showBaseMap(config);
    }
}
