/*
 * Holds the inputs for a future travel-time query: a route id and a list of future times. Setters
 * store each value by reference without checks, so both stay null until set.
 */
package com.tencent.pangu.routebiz;

import java.util.ArrayList;

/**
 * 算路时长请求所需的参数
 */
public class FutureEtaRequestParam
{

    /**
     * 未来时间列表
     */
    private ArrayList<Integer> futureTime;

    /**
     * 路线id
     */
    private String routeId;

    public FutureEtaRequestParam()
    {
    }

    public ArrayList<Integer> getFutureTime()
    {
        return futureTime;
    }


    public String getRouteId()
    {
        return routeId;
    }


    public void setFutureTime(final ArrayList<Integer> futureTime)
    {
        this.futureTime = futureTime;
    }


    public void setRouteId(final String routeId)
    {
        this.routeId = routeId;
    }
}
