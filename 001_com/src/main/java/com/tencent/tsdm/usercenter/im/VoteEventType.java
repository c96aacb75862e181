/*
 * Lists vote event kinds. Each constant is tied to the string Gson reads and writes and to a value
 * that fromValue matches.
 */
package com.tencent.tsdm.usercenter.im;

import com.google.gson.annotations.SerializedName;

/**
 * 投票事件类型
 */
public enum VoteEventType {
    @SerializedName("vote_create")
    VOTE_CREATE("vote_create"),
    
    @SerializedName("vote_submit")
    VOTE_SUBMIT("vote_submit"),
    
    @SerializedName("vote_finish")
    VOTE_FINISH("vote_finish"),
    
    @SerializedName("vote_close")
    VOTE_CLOSE("vote_close"),//投票已关闭|投票已截止

    @SerializedName("vote_ended")
    VOTE_ENDED("vote_ended"),//投票已结束
    
    /**
     * The empty JSON string maps here.
     */
    @SerializedName("")
    UNKNOWN("");
    
    private final String value;
    
    VoteEventType(String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }

    /**
     * Matches exactly and case-sensitively on value. Null, empty or unmatched input all give
     * UNKNOWN, e.g. "vote_submit" gives VOTE_SUBMIT but "VOTE_SUBMIT" gives UNKNOWN.
     */
    public static VoteEventType fromValue(String value) {
        if (value == null || value.isEmpty()) {
            return UNKNOWN;
        }
        
        for (VoteEventType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        
        return UNKNOWN;
    }
}
