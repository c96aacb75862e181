/*
 * Gathers numeric IM error codes under one nested class, so that a failure code can be compared
 * against named constants instead of bare numbers.
 */
package com.tencent.tsdm.usercenter.im;

public class IMCode {
    public static class TencentIMCode {
        // 加群被禁止
        public static final int IM_ERROR_JOIN_GROUP_FORBIDDEN = 10007;
        // ID 已被其他人使用
        public static final int IM_ERROR_GROUP_ID_HAS_BEEN_USED = 10021;
        // 您已创建过相同 ID 的群
        public static final int IM_ERROR_GROUP_ID_HAS_BEND_USED_BY_YOURSELF = 10025;
        // 群成员已经在群组中
        public static final int IM_ERROR_GROUP_MEMBER_HAS_JOINED = 10013;
    }
}
