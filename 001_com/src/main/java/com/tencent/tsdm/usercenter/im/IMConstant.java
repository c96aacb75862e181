/*
 * String values naming member-join, member-leave and bot-thinking events.
 */
package com.tencent.tsdm.usercenter.im;

public class IMConstant {

    // 成员进群
    public final static String MEMBER_ENTER = "join";

    // 成员离开
    public final static String MEMBER_LEAVE = "leave";

    // 机器人思考中
    public final static String BOT_THINKING = "thinking";
}
