/*
 * Keeps named lists of strings in a single process-wide SlotEditor, reached through
 * SlotStore.getEditor.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named slots, each holding a list of values, kept in memory for the process.
 */
public class SlotRegistry {
    public static class SlotEditor {
        public final ConcurrentHashMap<String, List<String>> slots = new ConcurrentHashMap<>();

        public synchronized List<String> getValues(String slot) {
            List<String> values = slots.get(slot);
            // Returns a copy, so callers can change it without touching the stored list; an
            // unknown slot gives a new empty list.
            return values == null ? new ArrayList<>() : new ArrayList<>(values);
        }

        /**
         * Removes the whole list for that slot; a later add starts a fresh one.
         */
        public void clear(String slot) {
            slots.remove(slot);
        }

        /**
         * Creates the list on the first add; sharing the lock with getValues means a copy is never
         * taken while an add is running.
         */
        public synchronized void addValue(String slot, String value) {
            slots.computeIfAbsent(slot, k -> new ArrayList<>()).add(value);
        }
    }

    public static class SlotStore {
        public static final SlotEditor EDITOR = new SlotEditor();

        public static SlotEditor getEditor() {
            return EDITOR;
        }
    }
}
