/*
 * Maps raw integer issue codes to constants with a Chinese description and groups them through
 * predicates. fromValue scans values() and falls back to UNKNOWN instead of throwing, so the
 * static isCommunicatingWithUser(int) never throws on an unknown code.
 */
package com.tencent.navibiz.userfeedback.enumpack;

/**
 * 定义issue状态
 */
public enum FeedbackRawStatus {
    NEW(0, "新"),
    IN_PROGRESS(100, "重新打开"),
    CLOSED(201, "无法处理"),
    AC_KNOWLEGED(202, "转需求"),
    TM_AUDITED(203, "与用户确认中"),
    PLANNING(204, "已上线"),
    UNKNOWN(-1, "未知");

    private final int value;
    private final String description;

    private FeedbackRawStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Example: fromValue(203) returns TM_AUDITED; fromValue(5) returns UNKNOWN.
     */
    public static FeedbackRawStatus fromValue(int value) {
        for (FeedbackRawStatus status : FeedbackRawStatus.values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }

    public boolean isCommunicatingWithUser() {
        return this == TM_AUDITED;
    }

    /**
     * TM_AUDITED counts as both in progress and communicating with the user; UNKNOWN matches none
     * of the predicates.
     */
    public boolean isCompleted() {
        return this == CLOSED || this == AC_KNOWLEGED || this == PLANNING;
    }

    public boolean isInProgress() {
        return this == IN_PROGRESS || this == TM_AUDITED;
    }

    public boolean isNew() {
        return this == NEW;
    }

    @Override
    public String toString() {
        // For CLOSED this yields the description followed by "(201)".
        return this.description + "(" + this.value + ")";
    }

    public static boolean isCommunicatingWithUser(int status) {
        return fromValue(status).isCommunicatingWithUser();
    }
}
