/*
 * Describes bubble type 24, a set of countdown lights, each held as an inner
 * OneLightCountdownTimerDrawDescriptor in lightDescriptors. The descriptor is valid only when
 * every entry passes its own check, and toString joins each entry's text between the outer fields.
 */
package com.tencent.pangu.fendaren.api.resource;

import java.util.ArrayList;

public class MultiLightCountdownTimerDrawDescriptor extends BubbleDrawDescriptor {
    public String id;
    public int style = 0; //0 表示 竖绿橙左 1表示横绿橙左
    public boolean isAnimation = false;
    public ArrayList<OneLightCountdownTimerDrawDescriptor> lightDescriptors;

    /**
     * This is a non-static inner class, so entries must be created through an outer instance, as
     * outer.new OneLightCountdownTimerDrawDescriptor().
     */
    public class OneLightCountdownTimerDrawDescriptor {
        public OneLightCountdownTimerDrawDescriptor() {

        }
        public int lightType = 0; //0 不亮；1行人；2轨道交通；3车道；
        public int turnArrowType = -1; //箭头cv中的车道方向信息的值
        public int remainTime = 0; //原始剩余时间，未经过时长转小段加入每段的阈值
        public String text = ""; //服务端返回的描述，比如估计到达时间
        public int totalTime = 0;

        /**
         * Types 0 and 1 fail, so only types 2 and 3 and any value outside 0 to 3 pass.
         */
        public boolean isValid() {
            switch (lightType) {
                case 0:
                case 1:
                    return false;
                default:
                    return true;
            }
        }

        @Override
        public String toString() {
            // Here super is Object, so the tail of this string is the class name and identity
            // hash, not bubble data.
            return "OneLightCountdownTimerDrawDescriptor{" +
                    "," +
                    "lightType=" + lightType +
                    "," +
                    "turnArrowType=" + turnArrowType +
                    ", " +
                            "" +
                            "remainTime=" + remainTime +
                            "," +
                            "text" + text +
                            "," +
                            "totalTime=" + totalTime +
                            ", " + super.toString() +
                            '}';
        }
    }

    public MultiLightCountdownTimerDrawDescriptor() {
        super();
        setBubbleType((short) 24);
    }

    @Override
    public boolean isValid() {
        // lightDescriptors must be assigned before this runs, since the loop has no null check. An
        // empty list returns true, and the first failing entry returns false.
        for (OneLightCountdownTimerDrawDescriptor des : lightDescriptors) {
            if (des.isValid()) continue;
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String ret = "MultiLightCountdownTimerDrawDescriptor" + "id=" +
                id + ",style=" + style;
        for (OneLightCountdownTimerDrawDescriptor descriptor :
                lightDescriptors) {
            ret += descriptor.toString();
        }
        ret += ",isAnimation=" + isAnimation;
        ret += ", " + super.toString();
        return ret;
    }
}
