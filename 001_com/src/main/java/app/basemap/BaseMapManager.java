/*
 * Shows an independent base map on a chosen display, either as a Presentation dialog or as
 * BaseMapSurfaceActivity launched onto that display. showBaseMap stores the context and config,
 * then dispatches on showMode. Both show paths resolve the display through findDisplay, call
 * hideBaseMap to close the current map, and only then create the new one. The Presentation is held
 * by the singleton instance, while the Activity reference is a static field set from outside
 * through setActivity.
 */
package app.basemap;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import app.util.AppUtils2;
import com.tencent.navibiz.dashboard.BaseMapSurfaceActivity;
import com.tencent.navibiz.dashboard.BaseMapSurfaceConfig;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ToastUtil;

/**
 * 在指定displayId的屏幕上显示独立底图
 * 目前支持两种显示独立地图的方式：
 * 1. Presentation
 * 2. Activity，通过ActivityOptions设置启动的displayId
 */
public class BaseMapManager {
    private static final String TAG = "DashBoardBaseMapManager";

    /**
     * Set on every showBaseMap call; showPresentation, showActivity and findDisplay all read it,
     * so when they are called directly they rely on showBaseMap having run first.
     */
    public Context context;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which
     * getInstance triggers on its first call.
     */
    public static class SingletonHolder {
        public static BaseMapManager INSTANCE = new BaseMapManager();
    }

    public static BaseMapManager getInstance() {
        return BaseMapManager.SingletonHolder.INSTANCE;
    }

    /**
     * Fetched by findDisplay on its first call and reused on later calls.
     */
    public DisplayManager displayManager;
    public BaseMapSurfaceConfig config;

    /**
     * Static, so setActivity can record it without the singleton instance; hideActivity finishes
     * it and clears it.
     */
    public static BaseMapSurfaceActivity activity;
    public BaseMapPresentation presentation;

    /**
     * 记录当前显示的底图Activity
     * @param activityParam 底图Activity
     */
    public static void setActivity(BaseMapSurfaceActivity activityParam) {
        activity = activityParam;
    }

    private BaseMapManager() {
    }

    public void showBaseMap(BaseMapSurfaceConfig param) {
        TLog.d(TAG, "showBaseMap, config = ", param);
        context = AppUtils2.getAppContext();
        // Stored before dispatch; a showMode other than 0 or 1 shows nothing and leaves the
        // current map as it is.
        config = param;
        // 0: Presentation, 1: Activity
        if (config.showMode == 0) {
            showPresentation(config.displayId);
        } else if (config.showMode == 1) {
            showActivity(config.displayId);
        }
    }

    public void hideBaseMap() {
        TLog.d(TAG, "hideBaseMap");
        hidePresentation();
        hideActivity();
    }

    public final void showPresentation(int displayId) {
        TLog.d(TAG, "showPresentation, begin");
        // The lookup comes before hideBaseMap, so an unknown displayId leaves the current map
        // showing.
        Display display = findDisplay(displayId);
        if (display == null) {
            TLog.e(TAG, "showPresentation, display == null");
            return;
        }
        hideBaseMap();
        // BaseMapPresentation reads surfaceType, fps, width and height from this config in its
        // onCreate.
        presentation = new BaseMapPresentation(context, display, config);
        presentation.show();
        TLog.d(TAG, "showPresentation, end");
    }

    public final void hidePresentation() {
        TLog.d(TAG, "hidePresentation, begin");
        // dismiss() releases the old presentation instance and the reference is cleared here.
        if (presentation != null && presentation.isShowing()) {
            presentation.dismiss();
            presentation = null;
            TLog.d(TAG, "hidePresentation, end");
        }
    }

    public final void showActivity(int displayId) {
        TLog.d(TAG, "showActivity, begin");
        Display display = findDisplay(displayId);
        if (display == null) {
            TLog.e(TAG, "showActivity, display == null");
            return;
        }
        hideBaseMap();
        ActivityOptions activityOptions = ActivityOptions.makeBasic();
        // setLaunchDisplayId exists from API 26; on older versions the options carry no display,
        // and the system picks where the Activity opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activityOptions.setLaunchDisplayId(display.getDisplayId());
        }
        Intent intent = new Intent(context, BaseMapSurfaceActivity.class);
        // Android requires this flag when the Context starting the Activity is not itself an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The Activity reads the config from the Intent extra under the key "config", not from
        // this field.
        intent.putExtra("config", config);
        context.startActivity(intent, activityOptions.toBundle());
        TLog.d(TAG, "showActivity, end");
    }

    public final void hideActivity() {
        TLog.d(TAG, "hideActivity, begin");
        // A missing or already finishing Activity is left alone; in the finishing case the static
        // reference is not cleared here.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
        activity = null;
        TLog.d(TAG, "hideActivity, end");
    }

    /**
     * 获取系统中的display
     * @param displayId displayId
     * @return 找不到时返回null
     */
    public final Display findDisplay(int displayId) {
        if (displayManager == null) {
            Log.d(TAG, "displayManager == null");

            displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager == null) {
                TLog.e(TAG, "Failed to get DisplayManager service");
                return null;
            }
        }

        // Only displays in the presentation category are searched, so a display outside that
        // category is reported as missing even if it exists.
        Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if (displays == null || displays.length == 0) {
            ToastUtil.show(context, "未找到可用的displayId");
            TLog.e(TAG, "no displays available");
            return null;
        }

        TLog.d(TAG, "display cnt: " + displays.length);
        // Collects each scanned id for the error toast. The loop stops at a match, so the list is
        // complete only when nothing matched, which is the only case where it is shown.
        StringBuilder availableIds = new StringBuilder();
        Display display = null;
        for (Display item : displays) {
            TLog.d(TAG, "display = " + item.toString());
            availableIds.append(item.getDisplayId()).append(",");
            if (item.getDisplayId() == displayId) {
                TLog.d(TAG, "display found");
                display = item;
                break;
            }
        }
        if (display == null) {
            String ids = availableIds.toString();
            // Trims the trailing comma: with displays 2 and 3 and a request for 5, the builder
            // holds "2,3," and the toast lists "2,3".
            if (ids.endsWith(",")) {
                ids = ids.substring(0, ids.length() - 1);
            }
            ToastUtil.show(context, "displayId: " + displayId + "不存在, 当前可用的displayId: " + ids);
            TLog.e(TAG, "no display found with displayId: " + displayId);
        }
        return display;
    }
}
