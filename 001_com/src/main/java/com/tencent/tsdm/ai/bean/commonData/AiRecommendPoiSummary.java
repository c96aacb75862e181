/*
 * Summarises one place recommendation: scene, selection state and type, result count and
 * recommendation text.
 */
package com.tencent.tsdm.ai.bean.commonData;

public class AiRecommendPoiSummary {

    public String scene; //推荐场景 PoiConst
    public String selectState; //推荐状态 PoiConst
    public String selectType; //更多选择和指定寻址状态 PoiConst
    public int total; //返回poi总个数
    public String summary; //推荐语

    /**
     * Leaves every string null and total at zero until fields are assigned.
     */
    public AiRecommendPoiSummary() {
    }

    /**
     * The log text labels selectState as state and selectType as type.
     */
    @Override
    public String toString() {
        return "AiRecommendPoiSummary{" +
                "scene='" + scene + '\'' +
                ", state='" + selectState + '\'' +
                ", type='" + selectType + '\'' +
                ", total=" + total +
                ", summary='" + summary + '\'' +
                '}';
    }

    /**
     * Arguments map one to one onto the fields, in declaration order.
     */
    public AiRecommendPoiSummary(String scene, String selectState, String selectType, int total, String summary) {
        this.scene = scene;
        this.selectState = selectState;
        this.selectType = selectType;
        this.total = total;
        this.summary = summary;
    }
}
