/*
 * Stores a version-info string in the BUGLY_COMMON_VALUES preferences and mirrors it into
 * SlotRegistry slot a11. Slots a12 and a13 hold lists that are exposed as one pipe-joined string,
 * and writes split a string on pipes into slot entries.
 */
package com.tencent.bugly.proguard;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.bugly.common.utils.ContextUtil;

import java.util.List;

public class RDeliveryCache {
    public static final String TAG = "RDelivery";

    public static String readVersionInfo() {
        SharedPreferences preferences = PreferenceHolder.getInstance().getSharedPreferences(ContextUtil.getGlobalContext(), "BUGLY_COMMON_VALUES", true);
        // Null preferences give an empty string, the same as an absent key.
        if (preferences == null) return "";
        return preferences.getString("shiply_version_info", "");
    }

    public static void writeVersionInfo(final String versionInfo) {
        SharedPreferences preferences = PreferenceHolder.getInstance().getSharedPreferences(ContextUtil.getGlobalContext(), "BUGLY_COMMON_VALUES", true);
        // Without preferences the write is dropped; apply() persists asynchronously.
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("shiply_version_info", versionInfo);
        editor.apply();
    }

    public static String getSlot12() {
        SlotRegistry.SlotEditor store = SlotRegistry.SlotStore.getEditor();
        List<String> l = store.getValues("a12");
        return joinWithPipe(l);
    }

    public static String getSlot13() {
        SlotRegistry.SlotEditor store = SlotRegistry.SlotStore.getEditor();
        List<String> l = store.getValues("a13");
        return joinWithPipe(l);
    }

    public static void putSlot12(String p) {
        setSlotValues("a12", p);
    }

    public static void putSlot13(String p) {
        setSlotValues("a13", p);
    }

    public static void saveVersionInfo(String p) {
        writeVersionInfo(p);
        setSlotValues("a11", p);
    }

    public static String syncVersionInfo() {
        // Copies the persisted string into slot a11; an empty string leaves the slot cleared.
        String p = readVersionInfo();
        setSlotValues("a11", p);
        return p;
    }

    // Clears the slot, then stores each pipe-separated part of value in it.
    public static void setSlotValues(String slot, String value) {
        SlotRegistry.SlotEditor e = SlotRegistry.SlotStore.getEditor();
        e.clear(slot);
        if (!TextUtils.isEmpty(value)) {
            // The pipe is escaped for the regex, and split drops trailing empty parts, so "a|b||"
            // stores a and b, while "a||b" stores a, an empty string and b.
            String[] parts = value.split("\\|");
            for (String s : parts) {
                e.addValue(slot, s);
            }
        }
    }

    public static String joinWithPipe(List<String> l) {
        // A null or empty list gives "", and ["a","b"] gives "a|b".
        if (l == null || l.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (String item : l) {
            if (i > 0) {
                sb.append("|");
            }
            sb.append(item);
            i++;
        }
        return sb.toString();
    }
}
