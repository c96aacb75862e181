/*
 * Binds report data to views and writes view events to the log with each view's ids merged in.
 * setReportData and resetReportData keep a weak map from each view to its MapView2, so a view that
 * is garbage-collected loses its entry. getExtraReportInfo turns an entry into pgid and eid
 * params, and reportEvent merges those with the caller's params. traverseExposure walks a visible
 * view tree and reports an exposure for each view bound with an element id.
 */
package report;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the view-bound reporting SDK: keeps the report data bound to each view and
 * writes the reported events, with the view's page/element ids, to the log.
 */
public final class BinderProvider {
    private static final String TAG = "BinderProvider";
    private static final Map<View, MapView2> DATA = new WeakHashMap<>();

    private BinderProvider() {
    }

    public static synchronized void setReportData(View view, MapView2 data) {
        if (view != null) {
            DATA.put(view, data);
        }
    }

    public static synchronized void resetReportData(View view) {
        if (view != null) {
            DATA.remove(view);
        }
    }

    public static synchronized Map<String, String> getExtraReportInfo(View view) {
        MapView2 data = view == null ? null : DATA.get(view);
        if (data == null) {
            return null;
        }
        Map<String, String> info = new HashMap<>();
        if (data.pageId != null) {
            info.put("pgid", data.pageId);
        }
        if (data.elementId != null) {
            info.put("eid", data.elementId);
        }
        return info;
    }

    public static void reportEvent(String eventId, View view, Map<String, Object> reportInfo) {
        Map<String, Object> params = new HashMap<>();
        Map<String, String> extra = getExtraReportInfo(view);
        if (extra != null) {
            params.putAll(extra);
        }
        // The caller's params are put in second, so a key of the same name replaces the bound pgid
        // or eid.
        if (reportInfo != null) {
            params.putAll(reportInfo);
        }
        Log.i(TAG, eventId + " " + params);
    }

    /**
     * Reports that the page bound to the view has ended.
     */
    public static void reportPageEnd(View view) {
        reportEvent("pgout", view, null);
    }

    public static void traverseExposure(View view) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so no child of a hidden
        // group is reported.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        MapView2 data;
        // The lookup locks on the class because the static synchronized methods use that same
        // monitor for the map.
        synchronized (BinderProvider.class) {
            data = DATA.get(view);
        }
        if (data != null && data.elementId != null) {
            reportEvent("imp", view, data.elementParams);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                traverseExposure(group.getChildAt(i));
            }
        }
    }
}
