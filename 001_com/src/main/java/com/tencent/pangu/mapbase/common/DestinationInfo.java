/*
 * Read-only destination of a route plan, made of a main node, sub nodes and an area outline, with
 * a JSON form that nests them under the class's simple name and swallows any put failure.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Destination of a route plan: its main node, its sub nodes and the outline of its area.
 */
public class DestinationInfo {
    private DestinationNode mainNode;
    private ArrayList<DestinationNode> subNodes;
    private ArrayList<GeoCoordinate> area;

    public DestinationNode getMainNode() {
        return mainNode;
    }

    public ArrayList<DestinationNode> getSubNodes() {
        return subNodes;
    }

    public ArrayList<GeoCoordinate> getArea() {
        return area;
    }

    public JSONObject toPaopJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            // A null main node leaves its key out. Null sub nodes or a null area are still
            // written, as the text "null". Both lists are written as their string form, not as
            // JSON arrays.
            if (mainNode != null) {
                info.put("mainNode", mainNode.toPaopJson());
            }
            info.put("subNodes", String.valueOf(subNodes));
            info.put("area", String.valueOf(area));
            jsonObject.put(this.getClass().getSimpleName(), info);
        } catch (Exception ignored) {
        }
        return jsonObject;
    }
}
