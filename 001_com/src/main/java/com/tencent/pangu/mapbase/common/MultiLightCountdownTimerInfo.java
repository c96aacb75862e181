/*
 * Models countdown bubbles for signal lights at map points. An outer holder carries hd and
 * green-wave flags and a list of bubbles. Each bubble carries a position, link, display style and
 * a list of single-light countdowns. Equality and hashing compare contents at every level,
 * including the event bytes by value. Bubble isValid checks each light's type and the style rule,
 * and the toPaopJson methods build JSON nested under each class's simple name while swallowing any
 * exception.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 每个点位独立多路口灯的信息
 */
public class MultiLightCountdownTimerInfo {
    // 倒计时展开样式
    public static final int STYLE_EXPANSION = 0;
    // 倒计时收缩样式
    public static final int STYLE_SHRINK = 1;
    // 是否为hd信号灯
    public boolean isHd;
    // 当前可视倒计时车灯集合
    public ArrayList<MultiLightCountdowntimerBubbleInfo> bubbleInfo;
    // 当前是否处于绿波场景
    public boolean isGreenWaveScene = false;

    /**
     * Wraps the bubble list under a key equal to this class's simple name. Any exception is
     * swallowed, so the returned object may be empty or only partly filled.
     */
    private JSONObject toPaopJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("bubbleInfo", this.bubbleInfo);
            jsonObject.put(this.getClass().getSimpleName(), info);
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and it lets a subclass instance compare equal when its
        // fields match.
        if (!(o instanceof MultiLightCountdownTimerInfo)) {
            return false;
        }
        MultiLightCountdownTimerInfo that = (MultiLightCountdownTimerInfo) o;
        return isHd == that.isHd && isGreenWaveScene == that.isGreenWaveScene && Objects.equals(bubbleInfo, that.bubbleInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isHd, isGreenWaveScene, bubbleInfo);
    }

    /**
     * 多路口灯中单个气泡的信息
     */
    public static class MultiLightCountdowntimerBubbleInfo {
        // bubble的唯一id
        public String id;
        // bubble的位置
        public RoutePos point;
        // bubble是否显示
        public boolean show;
        // bubble是否有进入动画
        public boolean isAnimation = false;
        // 此时样式，0是展开，1是收缩态
        public int style;
        // 当前灯图标的数组信息，包括灯的类型和倒计时
        public ArrayList<OneLightCountdownInfo> lightInfo;
        // 记录所在的link信息
        public long linkId = 0;
        public int linkIndex = -1;
        // ne/entity信息
        public byte[] eventData;
        // 倒计时秒数
        public int timer = 0;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof MultiLightCountdowntimerBubbleInfo)) {
                return false;
            }
            MultiLightCountdowntimerBubbleInfo that = (MultiLightCountdowntimerBubbleInfo) o;
            // eventData is compared with deepEquals and hashed with Arrays.hashCode, so byte
            // arrays match by content rather than by reference, and two null arrays count as
            // equal.
            return show == that.show && style == that.style && isAnimation == that.isAnimation && linkId == that.linkId
                    && linkIndex == that.linkIndex && timer == that.timer && Objects.equals(id, that.id)
                    && Objects.equals(point, that.point) && Objects.equals(lightInfo, that.lightInfo)
                    && Objects.deepEquals(eventData, that.eventData);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, point, show, style, isAnimation, linkId, linkIndex, lightInfo, Arrays.hashCode(eventData), timer);
        }

        /**
         * Every light must pass its own isValid. In the expanded style, each light must also have
         * a non-negative remainTime or non-empty text. An empty list is valid, while a null list
         * or a null text throws. For example, style 0 with lightType 5, remainTime -1 and text ""
         * fails, while the same light under style 1 passes.
         */
        public boolean isValid() {
            for (OneLightCountdownInfo countdownInfo : lightInfo) {
                if (!countdownInfo.isValid()) {
                    return false;
                }
                if (style == STYLE_EXPANSION && !(countdownInfo.remainTime >= 0 || !countdownInfo.text.isEmpty())) {
                    return false;
                }
            }
            return true;
        }

        public JSONObject toPaopJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject info = new JSONObject();
                info.put("show", show);
                // point is written only when present, so a bubble without a point yields JSON with
                // no point key. Fields such as id, style, timer and eventData are never written.
                if (null != point) {
                    info.put("point", point.toPaopJson());
                }
                info.put("linkId", linkId);
                info.put("linkIndex", linkIndex);
                info.put("lightInfo", lightInfo);
                jsonObject.put(this.getClass().getSimpleName(), info);
            } catch (Exception ignored) {
            }
            return jsonObject;
        }
    }

    /**
     * 车灯倒计时单个气泡的信息
     */
    public static class OneLightCountdownInfo {
        // 灯的类型
        public int lightType = 0;
        // 方向灯样式
        public int turnArrowType = -1;
        // 剩余时间
        public int remainTime = 0;
        // 展示文案
        public String text = "";
        // 总时长秒数
        public int totalTime = 0;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OneLightCountdownInfo)) {
                return false;
            }
            OneLightCountdownInfo that = (OneLightCountdownInfo) o;
            return !(lightType != that.lightType || turnArrowType != that.turnArrowType
                    || remainTime != that.remainTime || !Objects.equals(text, that.text)
                    || totalTime != that.totalTime);
        }

        @Override
        public int hashCode() {
            return Objects.hash(lightType, turnArrowType, remainTime, text, totalTime);
        }

        public boolean isValid() {
            // Accepts only light types 3, 5 and 7; remainTime, text and totalTime are not checked
            // here.
            return (lightType == 3) || (lightType == 5) || (lightType == 7);
        }

        /**
         * Builds a single-level object of the five countdown fields under this class's simple
         * name, and returns an empty object if putting any value fails.
         */
        public JSONObject toPaopJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject info = new JSONObject();
                info.put("lightType", lightType);
                info.put("remainTime", remainTime);
                info.put("totalTime", totalTime);
                info.put("text", text);
                info.put("turnArrowType", turnArrowType);
                jsonObject.put(this.getClass().getSimpleName(), info);
            } catch (Exception ignored) {
            }
            return jsonObject;
        }
    }
}
