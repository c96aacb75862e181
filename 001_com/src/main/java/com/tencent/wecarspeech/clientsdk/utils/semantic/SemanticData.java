/*
 * Holds one semantic result as Gson maps it from JSON, keyed by the serialized name on each field,
 * and looks up the original text of a slot by its name.
 */
package com.tencent.wecarspeech.clientsdk.utils.semantic;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 语义结果：领域、意图、原始文本、是否唤醒及槽位
 */
@Keep
public class SemanticData {

    @SerializedName("domain")
    private String mDomain;

    @SerializedName("intent")
    private String mIntent;

    @SerializedName("query")
    private String mQuery;

    /**
     * Stays false when the JSON has no is_wakeup key.
     */
    @SerializedName("is_wakeup")
    private boolean mIsWakeup;

    @SerializedName("slots")
    private List<Slot> mSlots;

    public String getDomain() {
        return mDomain;
    }

    public String getIntent() {
        return mIntent;
    }

    public String getQuery() {
        return mQuery;
    }

    public boolean isWakeup() {
        return mIsWakeup;
    }

    public List<Slot> getSlots() {
        return mSlots;
    }

    /**
     * 获取指定槽位的原始文本
     * @param name 槽位名
     * @return 第一个同名槽位的原始文本；没有该槽位时为null
     */
    public String getOriginalTextByName(String name) {
        if (mSlots == null || name == null) {
            return null;
        }
        // Null entries are skipped and the first match wins, so with two slots both named city the
        // first one's text is returned.
        for (Slot slot : mSlots) {
            if (slot != null && name.equals(slot.getName())) {
                return slot.getOriginalText();
            }
        }
        return null;
    }
}
