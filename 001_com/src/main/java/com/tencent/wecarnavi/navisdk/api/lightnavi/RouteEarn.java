/*
 * Serializable per-road record that pairs a road name with an integer arrival time.
 */
package com.tencent.wecarnavi.navisdk.api.lightnavi;

import java.io.Serializable;

/**
 * 每条路段的收益时间详情
 */
public class RouteEarn implements Serializable{

    private static final long serialVersionUID = 1;

    public int etaTime;       //到达时间
    public String routeName;  //路名

}
