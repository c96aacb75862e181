/*
 * Decodes the raw byte values of a semantic slot into JCE records, choosing the record class from
 * the slot type and reading strings as UTF-8. A value that throws while being read is logged and
 * skipped, so the returned list can be shorter than slot.values.
 */
package com.tencent.wecarspeech.utils.dobby;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticSlot;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotDatetime;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotEntity;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotLocation;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotNumber;
import com.tencent.wecarspeech.utils.LogUtils;

import java.util.ArrayList;

public class SemanticUtils {
    private static final String TAG = "SemanticUtils";

    /**
     * Decodes the values of a slot into the records its type names: "sys.number" gives SlotNumber,
     * "sys.datetime" SlotDatetime, any "sys.geo." type SlotLocation and every other type
     * SlotEntity. A value that cannot be decoded is left out.
     */
    public static ArrayList<JceStruct> parseSemanticSlotStruct(SemanticSlot slot) {
        ArrayList<JceStruct> structs = new ArrayList<>();
        // A null slot or a null value array gives an empty list, never null, so callers can
        // iterate without checks.
        if (slot == null || slot.values == null) {
            return structs;
        }
        // A null type becomes empty so that the equals and startsWith tests cannot throw, and it
        // then falls through to SlotEntity.
        String type = slot.type == null ? "" : slot.type;
        for (byte[] value : slot.values) {
            JceStruct struct;
            if ("sys.number".equals(type)) {
                struct = new SlotNumber();
            } else if ("sys.datetime".equals(type)) {
                struct = new SlotDatetime();
            } else if (type.startsWith("sys.geo.")) {
                struct = new SlotLocation();
            } else {
                struct = new SlotEntity();
            }
            try {
                JceInputStream is = new JceInputStream(value);
                is.setServerEncoding("UTF-8");
                struct.readFrom(is);
                // The record is added only after readFrom returns, so one that threw while being
                // read never reaches the list.
                structs.add(struct);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "parse slot " + slot.name + " failed: " + e);
            }
        }
        return structs;
    }
}
