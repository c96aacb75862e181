/*
 * Contract for anything that can hand back its state as a JSONObject.
 */
package app.json;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject getJson();
}
