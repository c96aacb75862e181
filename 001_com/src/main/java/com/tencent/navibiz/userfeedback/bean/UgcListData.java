/*
 * Gson payload of the UGC list reply. is_get_auth and to_improved_feedBack_counts are read but
 * have no getters, and ugcList stays null when absent.
 */
package com.tencent.navibiz.userfeedback.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * UGC 列表数据
 */
public class UgcListData {
    @SerializedName("is_get_auth")
    private boolean getAuth;

    @SerializedName("to_improved_feedBack_counts")
    private int improvedFeedbackCount;

    @SerializedName("ugc_list")
    private List<UgcItem> ugcList;

    public List<UgcItem> getUgcList() {
        return ugcList;
    }
}
