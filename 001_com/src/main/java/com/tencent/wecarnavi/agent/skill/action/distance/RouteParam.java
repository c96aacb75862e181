/*
 * Input to a route-cost request: start and destination POIs, where a null start means the current
 * location, plus the listener that receives the outcome.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;

public class RouteParam {
    public NaviSearchPoi mStart;
    public NaviSearchPoi mDest;
    public RouteCostResultListener mListener;

    @Override
    public String toString() {
        return "RouteParam{" +
                "mStart=" + mStart +
                ", mDest=" + mDest +
                '}';
    }
}
