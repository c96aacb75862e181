/*
 * Wake-word setting serialized as JSON under keys kws and threshold; the JSONObject constructor
 * reads the same keys back.
 */
package wakeup;

import org.json.JSONException;
import org.json.JSONObject;

public class KeywordConfig {

    public String keywords;
    public float threshold;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("kws", keywords);
            json.put("threshold", threshold);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public KeywordConfig(JSONObject json) {
        keywords = json.optString("kws");
        // optDouble returns NaN when threshold is missing, and the cast keeps it as a NaN float.
        threshold = (float) json.optDouble("threshold");
    }

    public KeywordConfig() {}
}
