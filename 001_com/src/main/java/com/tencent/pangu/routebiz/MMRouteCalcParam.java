/*
 * Gathers start, destination, via points and an MMParam for a route calculation request. Setters
 * store them by reference, and the class offers a paop JSON form and a log string; only start and
 * destination go into the JSON.
 */
package com.tencent.pangu.routebiz;

import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.heterologousmatch.MMParam;

import java.util.ArrayList;

import org.json.JSONObject;

public class MMRouteCalcParam
{

    /**
     * 起点信息
     */
    private RouteNode start;

    /**
     * 终点信息
     */
    private RouteNode destination;

    /**
     * 途经点列表
     */
    private ArrayList<RouteNode> viaList;

    private MMParam mMParam;

    public MMRouteCalcParam()
    {

    }

    public RouteNode getDestination()
    {

        return destination;
    }

    /**
     * Returns the value given to setMMParam; the getter and setter names differ.
     */
    public MMParam getMMRequest()
    {
        return mMParam;
    }

    public RouteNode getStart()
    {
        return start;
    }

    public ArrayList<RouteNode> getViaList()
    {
        return viaList;
    }

    public void setDestination(final RouteNode destination)
    {
        this.destination = destination;
    }

    public void setMMParam(final MMParam mMRequest)
    {
        mMParam = mMRequest;
    }

    public void setStart(final RouteNode start)
    {
        this.start = start;
    }

    public void setViaList(final ArrayList<RouteNode> viaList)
    {
        this.viaList = viaList;
    }

    /**
     * paop需要的json串
     */
    public JSONObject toPaopJson() {
        // A null start makes the first put throw; the catch swallows it and returns an empty
        // object. A null destination leaves only start in the result.
        JSONObject ndmJson = new JSONObject();
        try {
            ndmJson.put("start", start.toPaopJson());
            ndmJson.put("destination", destination.toPaopJson());
        } catch (Exception e) {

        }
        return ndmJson;
    }

    @Override
    public String toString()
    {
        // Prints only the isEnabled flag of the MMParam, or null when none is set.
        return "MMRouteCalcParam{" +
        "start=" + start +
        ", destination=" + destination +
        ", viaList=" + viaList +
        ", mMRequest=" + (mMParam != null ? mMParam.isEnabled : null) +
        '}';
    }
}
