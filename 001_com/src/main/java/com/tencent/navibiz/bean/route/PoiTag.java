package com.tencent.navibiz.bean.route;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * POI TAG
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PoiTag {
    /**
     * 服务区
     */
    String SERVICE_AREA = "服务区";

    /**
     * 终点最近
     */
    String NEAR_DESTINATION = "离终点近";

    /**
     * 最顺路
     */
    String MOST_CONVENIENT_ROUTE = "最顺路";

    /**
     * 最近的
     */
    String NEAREST = "最近";

    /**
     * 方便停车
     */
    String CONVENIENT_PARKING = "方便停车";
}
