package com.tencent.wecarspeech.dmatomic.atomic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

public class DMActionParser {

    /**
     * Turns the arguments of a dialog command into a map. Booleans, numbers and strings keep their
     * type; objects and arrays are given as their JSON text, and JSON null is left out.
     */
    public static Map getParamsFromDmCommand(JsonObject args) {
        Map<String, Object> params = new HashMap<>();
        if (args == null) {
            return params;
        }
        for (Map.Entry<String, JsonElement> entry : args.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            if (!value.isJsonPrimitive()) {
                params.put(entry.getKey(), value.toString());
                continue;
            }
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                params.put(entry.getKey(), primitive.getAsBoolean());
            } else if (primitive.isNumber()) {
                params.put(entry.getKey(), primitive.getAsNumber());
            } else {
                params.put(entry.getKey(), primitive.getAsString());
            }
        }
        return params;
    }
}
