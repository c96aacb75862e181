/*
 * Carries the turn panel's state: tip texts, current and next turn distances and icon numbers, the
 * next road name, and a layout size given as width and height enums whose num field holds a count.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.model.bean;

import com.tencent.wecarnavi.navisdk.business.guide.GuideConstants;

public class RGInductionPanelInfo extends RGBaseInfo {

    public enum State {
        NORMAL,
        UN_NORMAL
    }

    public enum WidthType {
        WIDTH_1(1),
        WIDTH_2(2);

        public int num;

        WidthType(int i) {
            num = i;
        }
    }

    public enum HeightType {
        HEIGHT_1(1),
        HEIGHT_2(2),
        HEIGHT_3(3),
        HEIGHT_4(4),
        /**
         * HEIGHT_4 through HEIGHT_7 all carry num 4, so num tops out at 4.
         */
        HEIGHT_5(4),
        HEIGHT_6(4),
        HEIGHT_7(4);

        public int num;

        HeightType(int i) {
            num = i;
        }

    }

    public State state = State.NORMAL;

    public String mainTip;
    public String subTip;
    /**
     * 当前转向距离
     */
    public int turnDis;

    /**
     * 下一转向距离
     */
    public int thenDis;

    /**
     * 当前转向
     */
    public int turnIconNum;

    /**
     * 下一转向
     */
    public int thenTurnIconNum;

    /**
     * 下一道路名字
     */
    public String nextRoadName;

    public HeightType heightType = HeightType.HEIGHT_1;
    public WidthType widthType = WidthType.WIDTH_1;

    /**
     * 是否有多个转向
     */
    public boolean hasThen() {
        return thenTurnIconNum != GuideConstants.TURN_NONE;
    }
}
