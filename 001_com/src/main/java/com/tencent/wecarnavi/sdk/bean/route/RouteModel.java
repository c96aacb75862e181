/*
 * Holds a route request's start, end and via points plus integer strategy, dev and action values
 * as a mutable object; the end point is the only value the constructor takes.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import java.util.List;

/**
 * 车机算路参数与第三方可变更算路参数的公共承载对象
 */
public class RouteModel {
    private ProtocolPoi startProtocolPoi;
    private ProtocolPoi endProtocolPoi;
    private List<ProtocolPoi> midProtocolPois;
    private int strategy;
    /**
     * Public and defaulting to true, so a new model reports true until set otherwise; it can be
     * read or written directly or through its accessors.
     */
    public boolean needCountDownAutoStartNavi = true;
    /**
     * Defaults to 0, as do strategy and actionType, which are not initialised explicitly.
     */
    private int dev = 0;
    private int actionType;

    /**
     * Start and via points stay null until their setters are called; the end point is stored as
     * given, null included.
     */
    public RouteModel(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }

    public int getActionType() {
        return actionType;
    }

    public int getDev() {
        return dev;
    }

    public ProtocolPoi getEndProtocolPoi() {
        return endProtocolPoi;
    }

    public List<ProtocolPoi> getMidProtocolPois() {
        return midProtocolPois;
    }

    public ProtocolPoi getStartProtocolPoi() {
        return startProtocolPoi;
    }

    public int getStrategy() {
        return strategy;
    }

    public boolean isNeedCountDownAutoStartNavi() {
        return needCountDownAutoStartNavi;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setEndProtocolPoi(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }

    public void setMidProtocolPois(List<ProtocolPoi> midProtocolPois) {
        this.midProtocolPois = midProtocolPois;
    }

    public void setNeedCountDownAutoStartNavi(boolean needCountDownAutoStartNavi) {
        this.needCountDownAutoStartNavi = needCountDownAutoStartNavi;
    }

    public void setStartProtocolPoi(ProtocolPoi startProtocolPoi) {
        this.startProtocolPoi = startProtocolPoi;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }
}
