/*
 * Carries a list of named, typed slots, each with a list of value maps; toString prints the slot
 * list, or null when there is none.
 */
package com.tencent.wecarspeech.model.srparser.dobby.metadata;

import java.util.List;
import java.util.Map;

public class DobbyJsonRspData {
    public List<Slot> slots;

    @Override
    public String toString() {
        return slots != null ? slots.toString() : null;
    }

    public static class Slot {
        public String name;
        public String type;
        public List<Map<String, Object>> values;

        @Override
        public String toString() {
            return "\"name\":" + name + ", \"type\":" + type + ", \"values\":" + values;
        }
    }
}
