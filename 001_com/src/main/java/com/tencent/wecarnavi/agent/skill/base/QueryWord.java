/*
 * Parses the query JSON into a fresh map and publishes it to mQuery only after the whole text
 * parses. On any exception the stack trace is printed and the earlier map, or null, stays in
 * place.
 */
package com.tencent.wecarnavi.agent.skill.base;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * query.json 的说法映射表：意图 -> (类型 -> 说法集合)；值为数组的项（如 current_location）直接存说法集合
 */
public class QueryWord {

    /**
     * Stays null until the first successful parseJson, and is read directly by callers.
     */
    public static Map<String, Map<String, Set<String>>> mQuery;

    @SuppressWarnings("unchecked")
    public static void parseJson(String json) {
        Map<String, Map<String, Set<String>>> query = new HashMap<>();
        try {
            JSONObject root = new JSONObject(json);
            for (Iterator<String> it = root.keys(); it.hasNext(); ) {
                String key = it.next();
                Object value = root.get(key);
                // An array value is stored under the intent key as a bare Set<String> through a
                // raw-map cast, so readers of such a key must cast it as a Set, not a Map. Values
                // that are neither arrays nor objects are skipped.
                if (value instanceof JSONArray) {
                    ((Map) query).put(key, toSet((JSONArray) value));
                } else if (value instanceof JSONObject) {
                    JSONObject typeObj = (JSONObject) value;
                    Map<String, Set<String>> typeMap = new HashMap<>();
                    for (Iterator<String> types = typeObj.keys(); types.hasNext(); ) {
                        String type = types.next();
                        // getJSONArray throws when a type's value is not an array, which aborts
                        // the whole parse and leaves mQuery unchanged.
                        typeMap.put(type, toSet(typeObj.getJSONArray(type)));
                    }
                    query.put(key, typeMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mQuery = query;
    }

    private static HashSet<String> toSet(JSONArray array) {
        // Repeated phrases collapse into a single entry.
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.optString(i));
        }
        return set;
    }
}
