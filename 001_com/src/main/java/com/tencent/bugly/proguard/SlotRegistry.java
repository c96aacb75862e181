package com.tencent.bugly.proguard;

import java.util.List;

public class SlotRegistry {
    public static class SlotEditor {
    public List<String> getValues(String arg0) {
            return null;
        }

    public void clear(String slot) {
        }

    public void addValue(String slot, String s) {
        }
    }

    public static int SlotStore;
}
