/*
 * Carries one distance value and can wrap it as a JSON object keyed by the runtime class's simple
 * name.
 */
package com.tencent.pangu.scene.data;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCommonEnlargedMapInfo {
    public int disToMap;
    /**
     * Builds {"UpdateCommonEnlargedMapInfo":{"disToMap":N}}. If building the JSON throws, it
     * returns null.
     */
    private JSONObject toPaopJson() {
        try {
            JSONObject inner = new JSONObject();
            inner.put("disToMap", disToMap);

            JSONObject root = new JSONObject();
            root.put(this.getClass().getSimpleName(), inner);
            return root;
        } catch (JSONException err) {

        }
        return null;
    }
}
