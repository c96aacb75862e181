/*
 * Carries an arrow colour style string and can turn it into a JSON object with a single key.
 */
package com.tencent.pangu.scene.data;

import org.json.JSONException;
import org.json.JSONObject;

public class EnlargeMapConfig {
    public String arrowColorStyle = "";


    /**
     * A JSONException is rethrown as an unchecked RuntimeException.
     */
    private JSONObject toPaopJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("arrowColorStyle", arrowColorStyle);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject;
    }

}
