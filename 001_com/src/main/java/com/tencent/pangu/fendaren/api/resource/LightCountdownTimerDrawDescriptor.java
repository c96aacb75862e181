/*
 * Traffic-light countdown bubble of bubble type 11. The style field picks either a numeric
 * countdown, which uses totalTime and isAnimation, or a folded text form, which uses remainTime
 * and text.
 */
package com.tencent.pangu.fendaren.api.resource;

public class LightCountdownTimerDrawDescriptor extends BubbleDrawDescriptor {

    public String id;

    /**
     * 倒计时类型
     * 0 = 常规红绿灯倒计时（数字）
     * 1 = 折叠形态（文案）
     */
    public int style = 0;

    /**
     * 灯类型
     */
    public int lightType = 0;

    /**
     * 箭头类型，仅灯上有数值
     */
    public int turnArrowType = -1;

    /**
     * 倒计时剩余时间
     * STYLE = 1时必有
     */
    public int remainTime = 0;

    /**
     * 文案
     * STYLE = 1时必有
     */
    public String text = "";

    /**
     * 倒计时总时间
     * STYLE = 0时必有
     */
    public int totalTime = 0;

    /**
     * 是否倒计时到0时的动画，仅在STYLE=0 时有意义
     */
    public boolean isAnimation = false;

    public LightCountdownTimerDrawDescriptor() {
        setBubbleType((short) 11);
    }

    @Override
    public boolean isValid() {
         // A light type of 0 or 1 is rejected, so a fresh instance with the default lightType of 0
         // is invalid until lightType is set to another value; for example, lightType 2 with
         // bubble type 11 passes.
         return lightType != 0 && lightType != 1
                && getBubbleType() == 11;
    }

    @Override
    public String toString() {
        // Lists every field of this class, then appends the base descriptor's string.
        return "LightCountdownTimerDrawDescriptor{" +
                "id=" + id +
                ",style=" + style +
                ",lightType=" + lightType +
                ",turnArrowType=" + turnArrowType +
                ", remainTime=" + remainTime +
                ",text" + text +
                ",totalTime=" + totalTime +
                ",isAnimation=" + isAnimation +
                ", " + super.toString() +
                "}";
    }
}
