/*
 * Converts data-* attribute names to camel case and copies JSON values into script-engine values.
 * setJsonProperty and pushJsonValue recurse into each other. Nested JSONObjects become new script
 * objects and JSONArrays become new script arrays, and each one is filled before it is set on or
 * pushed to its parent. Any other value is passed through unchanged. Both methods do nothing when
 * the target is null or already released.
 */
package com.tencent.selritra.core.widget;

import app.script.ScriptContext;
import app.script.ScriptValue;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class WidgetDomUtil {
    public static String toCamelCase(String s) {
        // The first segment is always skipped, so "data-item-id" becomes "itemId" and a name with
        // no hyphen gives an empty string.
        String[] split = s.toLowerCase().split("-");
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < split.length; i++) {
            String str = split[i];
            if (!str.isEmpty()) {
                // Only segment 1 keeps its lowercase first letter, so in "data--x" the empty
                // segment 1 is skipped and "x" becomes "X".
                if (i == 1) {
                    sb.append(str);
                } else {
                    sb.append(Character.toUpperCase(str.charAt(0))).append(str.substring(1));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Writes a "data-*" attribute into a dataset object under its camel-case name ("data-item-id"
     * becomes "itemId").
     */
    public static void setDataSetValue(ScriptValue dataSet, String key, Object value) {
        setJsonProperty(dataSet, toCamelCase(key), value);
    }

    public static void setJsonProperty(ScriptValue scriptObject, String key, Object value) {
        // A null or released target makes the whole copy, and any nested values in it, a no-op.
        if (scriptObject == null || scriptObject.isReleased()) return;
        ScriptContext context = scriptObject.getContext();
        if (value instanceof JSONObject) {
            ScriptValue sub = context.createObject();
            JSONObject json = (JSONObject) value;
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key2 = it.next();
                setJsonProperty(sub, key2, json.opt(key2));
            }
            scriptObject.set(key, sub);
            // Each temporary script value is released right after it has been attached to the
            // parent.
            sub.release();
        } else if (value instanceof JSONArray) {
            ScriptValue sub = context.createArray();
            JSONArray array = (JSONArray) value;
            for (int i = 0, n = array.length(); i < n; i++) {
                // Array elements go through pushJsonValue, so arrays nested in arrays are copied
                // to any depth.
                pushJsonValue(sub, array.opt(i));
            }
            scriptObject.set(key, sub);
            sub.release();
        } else {
            scriptObject.set(key, value);
        }
    }

    public static void pushJsonValue(ScriptValue scriptObject, Object value) {
        if (scriptObject == null || scriptObject.isReleased()) return;
        ScriptContext context = scriptObject.getContext();

        // Mirrors setJsonProperty, but appends to an array instead of setting a named key.
        if (value instanceof JSONObject) {
            ScriptValue sub = context.createObject();
            JSONObject json = (JSONObject) value;
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key2 = it.next();
                setJsonProperty(sub, key2, json.opt(key2));
            }
            scriptObject.push(sub);
            sub.release();
        } else if (value instanceof JSONArray) {
            ScriptValue sub = context.createArray();
            JSONArray array = (JSONArray) value;
            for (int i = 0, n = array.length(); i < n; i++) {
                pushJsonValue(sub, array.opt(i));
            }
            scriptObject.push(sub);
            sub.release();
        } else {
            scriptObject.push(value);
        }
    }
}
