/*
 * Gathers reporting data for one widget and hands it to BinderProvider. Element data comes from a
 * report_infos JSON entry keyed by the widget's vlr-id attribute when one exists, and otherwise
 * from report-* attributes. Page data always comes from attributes, and policies from style data.
 * getReportInfo combines all of this into a cached MapView2, and getReportDict caches its parsed
 * params. reset clears both caches for this widget and its whole subtree, and handleKeyChange
 * calls it when a report key changes.
 */
package com.tencent.selritra.core.widget;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lorvorix.CssProperty;
import selritra.keypath.ForContextStack;
import selritra.keypath.KeyPath;
import report.BinderProvider;
import report.MapView2;
import elvotor.PropertyValue;

public class VLWidgetReporter {

    public final VLBaseWidget widget;
    @Nullable
    public volatile MapView2 reportInfo;
    /**
     * EMPTY_DICT is compared by identity and means not yet computed, while null is a computed
     * result with no params.
     */
    public volatile Map<String, Object> reportDict = EMPTY_DICT;

    public static final Map<String, Object> EMPTY_DICT = new HashMap<>(0);

    /**
     * Attribute names that make handleKeyChange drop the cached report data.
     */
    public static final Set<String> REPORT_KEYS = new HashSet<String>() {{
        add("report-page-id");
        add("report-page-params");
        add("report-page-policy");
        add("report-id");
        add("report-reuse-id");
        add("report-params");
        add("report-policy");
    }};

    public VLWidgetReporter(VLBaseWidget widget) {
        this.widget = widget;
    }

    public final JSONObject getReportJson() {
        String id = null;
        PropertyValue pValue = widget.getAttribute2("vlr-id");
        if(pValue != null) {
            id = pValue.getString();
        }
        // Without a vlr-id there is no JSON entry, and the getters fall back to attributes.
        if(TextUtils.isEmpty(id)) return null;

        ForContextStack stack = widget.getHost().getStyle();
        // Inside a for-context the path is resolved through the stack under the current item's
        // name, for example "item.report_infos" for an item named item, and otherwise the
        // top-level report_infos key is used.
        KeyPath index = stack == null || stack.isEmpty() ?
                new KeyPath("report_infos") :
                stack.resolve(stack.peek().getItemName() + ".report_infos");

        // The queried value is cast, so report_infos is read as a JSON object of entries keyed by
        // vlr-id.
        JSONObject reports = (JSONObject) widget.getStyleDocument().queryValue(index);
        return reports != null ? reports.optJSONObject(id) : null;
    }

    public final String getReportId() {
        JSONObject json = getReportJson();
        if(json != null) {
            // When a JSON entry exists the report-id attribute is not read, and a missing
            // report_id gives an empty string.
            return json.optString("report_id");
        }

        PropertyValue pValue = widget.getAttribute2("report-id");
        if(pValue != null) {
            return pValue.getString();
        }

        return null;
    }

    public final Map<String, Object> getReportDict() {
        Map<String, Object> dict = reportDict;
        // A cached dict, including a cached null, is returned without parsing again.
        if(dict != EMPTY_DICT) return dict;

        JSONObject json = getReportJson();

        // An entry's report_dict takes precedence over the report-params attribute.
        dict = json != null ?
                parseParams(json.optJSONObject("report_dict")) :
                parseParamValue(widget.getAttribute2("report-params"));
        reportDict = dict;
        return dict;
    }

    public final int getReportPolicy() {
        return widget.getStyleData().get(CssProperty.reportPolicy);
    }

    public final String getReportReuseId() {
        // The hash prefix keeps ids distinct per widget instance, so hash 42 with reuse id "row"
        // gives "vl_42_row".
        String result = "vl_" + widget.hashCode();

        JSONObject json = getReportJson();
        if(json != null) {
            return result + "_" + json.optString("report_reuse_id");
        }

        PropertyValue pValue = widget.getAttribute2("report-reuse-id");
        if(pValue != null) {
            return result + "_" + pValue.getString();
        }

        return result;
    }

    public Map<String, String> getReportExtra() {
        View childView = getChildView();
        if(childView == null) {
            return null;
        }
        return BinderProvider.getExtraReportInfo(childView);
    }

    public final String getReportPageId() {
        PropertyValue pValue = widget.getAttribute2("report-page-id");
        return pValue == null ? null : pValue.getString();
    }

    public final Map<String, Object> getReportPageParams() {
        PropertyValue pValue = widget.getAttribute2("report-page-params");
        return pValue == null ? null : parseParamValue(pValue);
    }

    public final int getReportPagePolicy() {
        return widget.getStyleData().get(CssProperty.reportPagePolicy);
    }

    @NonNull
    public final MapView2 getReportInfo() {
        MapView2 ret = reportInfo;
        if(ret != null) {
            return ret;
        }
        // Every getter runs once per cache fill, and reset makes the next call rebuild the info.
        return reportInfo = new MapView2.Builder()
                .setPageId(getReportPageId())
                .setPageParams(getReportPageParams())
                .setPagePolicy(getReportPagePolicy())
                .setElementId(getReportId())
                .setElementReuseId(getReportReuseId())
                .setElementParams(getReportDict())
                .setElementPolicy(getReportPolicy())
                .build();
    }

    // Reports are bound to the first child of the widget's root view.
    public final View getChildView() {
        View rootView = getRootView();
        if(rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            if(viewGroup.getChildCount() > 0) {
                return viewGroup.getChildAt(0);
            }
        }
        return null;
    }

    public final View getRootView() {
        return widget.getStyleDocument().createView();
    }

    public boolean hasReport() {
        MapView2 rb = getReportInfo();
        return rb.hasPageReport() || rb.hasElementReport();
    }

    public final void reset() {
        reportInfo = null;
        reportDict = EMPTY_DICT;

        // Clears each descendant's reporter too, recursing depth first.
        List<VLWidget> children = widget.getChildren();
        for(VLWidget child : children) {
            child.getReporter().reset();
        }
    }

    public void reportEvent(String event, Map<String, Object> params) {
        View targetView = getChildView();
        // Without a child view the event is dropped.
        if(targetView == null) return;
        BinderProvider.reportEvent(event, targetView, params);
    }

    public void reportExposure(View view) {
        MapView2 rb = getReportInfo();
        // Nothing is bound when there is neither page nor element report data.
        if(rb.hasPageReport() || rb.hasElementReport()) {
            BinderProvider.setReportData(view, rb);
        }
    }

    public void reportPageEnd() {
        View targetView = getChildView();
        BinderProvider.reportPageEnd(targetView);
    }

    public boolean handleKeyChange(String key, PropertyValue pv) {
        // Returns true only for a report key with a non-null value, after the caches have been
        // cleared.
        if (key != null && pv != null && REPORT_KEYS.contains(key)) {
            reset();
            return true;
        }
        return false;
    }

    public static Map<String, Object> parseParamValue(PropertyValue pv) {
        return pv == null ? null : parseParams(pv.getValue());
    }

    @SuppressLint("UseSparseArrays")
    public static Map<String, Object> parseParams(Object obj) {
        if(obj == null) return null;
        JSONObject json = null;
        if(obj instanceof String) {
            String string = ((String) obj).trim();
            // Text wrapped in braces is parsed as JSON, and malformed JSON is ignored, so the
            // method returns null.
            if(string.startsWith("{") && string.endsWith("}")) {
                try {
                    json = new JSONObject(string);
                } catch(JSONException ignored) {
                }
            } else {
                // Query-string form, so "a=1&b=x%20y&c&=z" gives {a:"1", b:"x y"}. Only values are
                // URI-decoded, and "c" and "=z" are dropped because they lack a key before '='.
                String[] pairs = string.split("&");
                Map<String, Object> map = null;
                if(pairs.length > 0) {
                    map = new HashMap<>(pairs.length);
                    for(String s : pairs) {
                        if(s.length() > 0) {
                            int divider = s.indexOf('=');
                            if(divider > 0) {
                                map.put(s.substring(0, divider), Uri.decode(s.substring(divider + 1)));
                            }
                        }
                    }
                }
                // A map with no usable pairs gives null instead of an empty map.
                return map != null && map.size() > 0 ? map : null;
            }
        } else if(obj instanceof JSONObject) {
            json = (JSONObject) obj;
        }
        if(json != null) {
            Map<String, Object> params = new HashMap<>(json.length());
            Iterator<String> keys = json.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                Object value = json.opt(key);
                // Nested arrays and objects are dropped, and only flat values are kept.
                if(!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
                    params.put(key, value);
                }
            }
            return params.size() > 0 ? params : null;
        }

        return null;
    }
}
