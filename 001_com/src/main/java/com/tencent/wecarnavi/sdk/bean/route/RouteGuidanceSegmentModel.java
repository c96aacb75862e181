/*
 * Flattens a GuidanceSegment into an intersection number, a road name and a single text line.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.pangu.mapbase.common.GuidanceSegment;

/* 引导段model */
public class RouteGuidanceSegmentModel {

    private int intersection;

    private String mainRoadName;

    private String text;

    public RouteGuidanceSegmentModel() {
    }

    public int getIntersection() {
        return intersection;
    }

    public String getMainRoadName() {
        return mainRoadName;
    }

    public String getText() {
        return text;
    }

    public void setIntersection(int intersection) {
        this.intersection = intersection;
    }

    public void setMainRoadName(String mainRoadName) {
        this.mainRoadName = mainRoadName;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * An empty road name becomes 无名路, and text keeps only the part before the first comma: "a,b,c"
     * becomes "a", while text with no comma is kept whole. A null segment, road name or text
     * throws a NullPointerException.
     */
    public RouteGuidanceSegmentModel(GuidanceSegment segment) {
        intersection = segment.getIntersection();
        mainRoadName = segment.getMainRoadName().isEmpty() ? "无名路" : segment.getMainRoadName();
        text = segment.getText().split(",", 2)[0];
    }
}
