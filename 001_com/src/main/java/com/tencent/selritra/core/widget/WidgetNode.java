/*
 * Holds one node of a widget tree in final fields set by the constructor, and turns the node and
 * its whole subtree into nested JSON through dumpBounds, which calls itself once for each child.
 */
package com.tencent.selritra.core.widget;

import android.graphics.Rect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One widget of a card's dumped widget tree: its type, caption, bounds relative to the root,
 * id flag, path and children.
 */
public class WidgetNode {
    public final String type;
    public final String caption;
    public final Rect bounds;
    public final String flag;
    public final String path;
    public final List<WidgetNode> children;

    public WidgetNode(String type, String caption, Rect bounds, String flag, String path, List<WidgetNode> children) {
        this.type = type;
        this.caption = caption;
        this.bounds = bounds;
        this.flag = flag;
        this.path = path;
        this.children = children;
    }

    /**
     * Builds the JSON depth first. "type" is always put. putOpt leaves out caption, flag and path
     * when they are null. "bounds" and "children" appear only when those fields are non-null, and
     * an empty children list still gives an empty array.
     */
    public JSONObject dumpBounds() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.putOpt("caption", caption);
            json.putOpt("flag", flag);
            json.putOpt("path", path);
            if (bounds != null) {
                JSONObject rect = new JSONObject();
                rect.put("left", bounds.left);
                rect.put("top", bounds.top);
                rect.put("right", bounds.right);
                rect.put("bottom", bounds.bottom);
                json.put("bounds", rect);
            }
            if (children != null) {
                JSONArray array = new JSONArray();
                for (WidgetNode child : children) {
                    array.put(child.dumpBounds());
                }
                json.put("children", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
