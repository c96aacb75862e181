/*
 * Adds to the inherited route calculation parameters a departure time window, given as a start
 * time and an end time, and a step within that window. All three are longs defaulting to 0, stored
 * with no check that start precedes end.
 */
package com.tencent.pangu.routebiz;

/**
 * 未来路线规划所需的参数
 */
public class FutureRouteCalculationParam extends RouteCalculationParam
{

    /**
     * 指定起点预估出发时间开始，即时间段的起点时间
     */
    private long futureRouteStartTime;

    /**
     * 指定起点预估出发时间结束，即时间段的终点时间
     */
    private long futureRouteEndTime;

    /**
     * 预约步长
     */
    private long futureRouteSelectTime;

    public FutureRouteCalculationParam()
    {
    }

    public long getFutureRouteEndTime()
    {
        return futureRouteEndTime;
    }


    public long getFutureRouteSelectTime()
    {
        return futureRouteSelectTime;
    }


    /**
     * Reads the value stored by setFutureRouteStartTime; the getter's name drops the word "Route".
     */
    public long getFutureStartTime()
    {
        return futureRouteStartTime;
    }


    public void setFutureRouteEndTime(final long futureRouteEndTime)
    {
        this.futureRouteEndTime = futureRouteEndTime;
    }


    public void setFutureRouteSelectTime(final long futureRouteSelectTime)
    {
        this.futureRouteSelectTime = futureRouteSelectTime;
    }


    public void setFutureRouteStartTime(final long futureRouteStartTime)
    {
        this.futureRouteStartTime = futureRouteStartTime;
    }
}
