/*
 * Groups raw feedback status codes into tab categories: each constant carries an int value, a
 * display tab name and an array of codes belonging to that tab. Callers resolve a constant by tab
 * name or by value, then test a code with isStatus or get the codes as a comma-joined string.
 * TO_BE_IMPROVED and ALL hold empty arrays, so isStatus is false for every code on them and
 * getStatusString gives an empty string.
 */
package com.tencent.navibiz.userfeedback.enumpack;

/**
 * 反馈状态分类，每一项对应一个 tab 及其包含的状态值。
 */
public enum FeedbackIssueStatus {
    /**
     * 处理中
     */
    PROCESSING(1, "处理中反馈",
                new int[] {
                    1001,
                    1002,
                    1004,
                    1008
                }),
    /**
     * 已采纳反馈
     */
    ACCEPTED(2, "已采纳反馈",
            new int[] {
                    1003
            }),
    /**
     * 待完善反馈
     */
    TO_BE_IMPROVED(3, "待完善反馈", new int[] {}),
    /**
     * 已处理反馈
     */
    PROCESSED(4, "已处理反馈",
            new int[] {
                    1005,
                    1006,
                    1007
            }),
    /**
     * 全部
     */
    ALL(0, "全部反馈", new int[] {}) ;

    /**
     * The same code 1004 sits in PROCESSING's array, so PROCESSING.isStatus(STATUS_TM_AUDIT) is
     * true.
     */
    public static final int STATUS_TM_AUDIT = 1004;

    // 对应的枚举值，用于比较
    private final int value;
    private final String tabName;
    private int[] status;

    FeedbackIssueStatus(int value, String name, int []status) {
        this.value = value;
        this.tabName = name;
        this.status = status;
    }

    /**
     * Hands out a copy so callers can't change the array a constant shares with every other user.
     */
    public int[] getStatus() {
        return this.status.clone();
    }

    /**
     * Commas go between codes only, e.g. PROCESSED gives "1005,1006,1007".
     */
    public String getStatusString() {
        int len = this.status.length;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if ((i + 1) != len) {
                stringBuilder.append(status[i]);
                stringBuilder.append(',');
            } else {
                stringBuilder.append(status[i]);
            }
        }
        return stringBuilder.toString();
    }

    public String getTabName() {
        return tabName;
    }

    public int getValue() {
        return value;
    }

    public boolean isStatus(int value) {
        for (int status: this.status) {
            if (status == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the display tab name, not the constant name: getStatus("全部反馈") returns ALL; a null
     * name matches nothing and throws.
     */
    public static FeedbackIssueStatus getStatus(String name) {
        for (FeedbackIssueStatus s: FeedbackIssueStatus.values()) {
            if (s.tabName.equals(name)) {
                return s;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + name + "]");
    }

    /**
     * Example: getStatus(0) returns ALL, getStatus(5) throws.
     */
    public static FeedbackIssueStatus getStatus(int id) {
        for (FeedbackIssueStatus s: FeedbackIssueStatus.values()) {
            if (s.value == id) {
                return s;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + id + "]");
    }
}
