/*
 * Turns semantic json into a SemanticResponse that is wrapped together with the raw json and the
 * answer. parse builds the Semantic from the top-level fields and passes each slot object to
 * toSlot. toSlot passes each value object to toStruct, which chooses the JCE record by slot type.
 * Each record is serialized with UTF-8 into the slot's values list. Any exception raised during
 * this work ends in a null result.
 */
package com.tencent.ai.semantic;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.pelvelix.aiproxy.SmartAssistant.Datetime;
import com.tencent.pelvelix.aiproxy.SmartAssistant.Semantic;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticResponse;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticSlot;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotDatetime;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotEntity;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotLocation;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotNumber;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a semantic json ("query", "domain", "intent", "answer" and "slots", each slot with
 * "name", "type" and its "values") into a SemanticResponse. Each slot value is stored in the JCE
 * form of the record its type names, the same mapping the slot decoder uses.
 */
public class SemanticResponseParser {

    /**
     * Returns null when the json is empty or malformed.
     */
    public static UsbStorageManager parse(String json) {
        // Empty or null input returns before any JSONObject is built.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Semantic semantic = new Semantic();
            // optString yields "" for a missing key, so query, domain and intent are never null.
            semantic.query = object.optString("query");
            semantic.domain = object.optString("domain");
            semantic.intent = object.optString("intent");
            JSONArray slots = object.optJSONArray("slots");
            // With no "slots" array, semantic.slots is left untouched here; an empty array gives
            // an empty list.
            if (slots != null) {
                semantic.slots = new ArrayList<>();
                for (int i = 0; i < slots.length(); i++) {
                    JSONObject slot = slots.optJSONObject(i);
                    // Array entries that are not objects are skipped rather than failing the
                    // parse.
                    if (slot != null) {
                        semantic.slots.add(toSlot(slot));
                    }
                }
            }
            SemanticResponse resp = new SemanticResponse();
            resp.semantic = semantic;
            // The answer is "" when the json has no "answer" key.
            return new UsbStorageManager(json, resp, object.optString("answer"));
        } catch (Exception e) {
            return null;
        }
    }

    private static SemanticSlot toSlot(JSONObject slot) {
        SemanticSlot semanticSlot = new SemanticSlot();
        semanticSlot.name = slot.optString("name");
        semanticSlot.type = slot.optString("type");
        // The values list is created even when "values" is absent, so every slot built here has a
        // list.
        semanticSlot.values = new ArrayList<>();
        JSONArray values = slot.optJSONArray("values");
        if (values != null) {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.optJSONObject(i);
                if (value != null) {
                    // Each value is stored as the bytes of its JCE record, not as json text.
                    semanticSlot.values.add(toStruct(semanticSlot.type, value).toByteArray("UTF-8"));
                }
            }
        }
        return semanticSlot;
    }

    private static JceStruct toStruct(String type, JSONObject value) {
        String originalText = value.optString("original_text");
        // The type comes from optString and is at least "", so the comparisons and startsWith
        // below always have a string to test.
        if ("sys.number".equals(type)) {
            SlotNumber number = new SlotNumber();
            number.original_text = originalText;
            number.integer = value.optString("integer");
            return number;
        } else if ("sys.datetime".equals(type)) {
            SlotDatetime slotDatetime = new SlotDatetime();
            slotDatetime.original_text = originalText;
            JSONObject dt = value.optJSONObject("datetime");
            Datetime datetime = new Datetime();
            // Date and time come from a nested "datetime" object when one exists, otherwise from
            // the value itself; {"date":"d"} with no "datetime" gives date "d" and time "".
            datetime.date = dt != null ? dt.optString("date") : value.optString("date");
            datetime.time = dt != null ? dt.optString("time") : value.optString("time");
            slotDatetime.datetime = datetime;
            return slotDatetime;
        } else if (type.startsWith("sys.geo.")) {
            SlotLocation location = new SlotLocation();
            location.original_text = originalText;
            location.province = value.optString("province");
            location.city = value.optString("city");
            location.street = value.optString("street");
            return location;
        }
        // Every other type, custom ones included, falls back to an entity holding "text".
        SlotEntity entity = new SlotEntity();
        entity.original_text = originalText;
        entity.text = value.optString("text");
        return entity;
    }
}
