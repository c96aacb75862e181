package com.tencent.tsdm.usercenter.im;

/**
 * Lists the custom message kinds, each pairing a numeric code with a display description, and maps
 * a received code back to its constant.
 */
public enum CustomMessageType {
    NORMAL(0, "普通消息"),
    MENTION_BOT(1, "@机器人消息"),
    MENTION_MEMBER(2, "@成员消息"),
    GROUP_JOIN(3, "进群消息"),
    GROUP_LEAVE(4, "退群消息"),
    PELVELIX_STATUS(5, "叮当状态"),
    TOOL_MESSAGE(6, "工具消息"),
    VOTE(7, "投票"),
    PIN(8, "置顶"),
    PELVELIX_REPLY(9, "叮当回复的消息"),
    PELVELIX_STREAM_REPLY(10, "叮当回复的流式消息");

    private final int code;
    private final String description;

    CustomMessageType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    // 按 code 查找类型，找不到时返回 NORMAL
    public static CustomMessageType fromCode(int code) {
        // Scans values() in order. The codes 0 to 10 are unique, so fromCode(7) returns VOTE,
        // while fromCode(42) matches nothing and falls through.
        for (CustomMessageType type : CustomMessageType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return NORMAL;
    }
}
