/*
 * Records map gestures as a string of digit codes: appendAction turns each ActionSearialType
 * constant into one character and appends it to a running log. The public actionCount and scale
 * fields have no logic here.
 */
package com.tencent.wecar.map.gesture;

/**
 * 地图手势状态监听器
 */

public final class GestureMonitor {

    public int actionCount = 0;

    public float scale;

    /**
     * 记录每次手势事件的动作类型
     */
    private StringBuffer actionLog= new StringBuffer();

    public final void appendAction(int type) {
        // 0 -- fling/move，1 -- zoomOut 缩小，2 -- zoomIn 放大
        String log = "";
        switch (type) {
            case ActionSearialType.ZOOM_OUT :
                log = "1";
                break;
            case ActionSearialType.ZOOM_IN :
                log = "2";
                break;
            case ActionSearialType.FLING :
            case ActionSearialType.MOVE :
                log = "0";
                break;
            default:
                break;
        }
        // A type outside the four constants leaves log empty, so nothing is appended; FLING and
        // MOVE share one code, so the log cannot tell them apart.
        actionLog.append(log);
    }

    public static final class ActionSearialType {
        private ActionSearialType(String name) {}
        public static final int ZOOM_OUT = 1;
        public static final int ZOOM_IN = 2;
        public static final int FLING = 3;
        public static final int MOVE = 4;
    }
}
