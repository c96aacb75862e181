/*
 * Request data for routing to home or company: destination, optional via points, strategy, action
 * type, and two flags, one marking the trip as home or company and one asking for a countdown
 * before navigation starts on its own. Both flags default to true, so they stay on unless a setter
 * clears them.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import java.util.List;

/* 回家公司 Model */
public class RouteHomeOrCompanyModel {

    private int actionType;
    private boolean isGoHomeOrCompany = true;
    private ProtocolPoi endProtocolPoi;
    private List<ProtocolPoi> midProtocolPois;
    private int strategy;
    /**
     * Public as well as having a getter and setter, so it can be changed without going through
     * setNeedCountDownAutoStartNavi.
     */
    public boolean needCountDownAutoStartNavi = true;  // 开启倒计时自动启动导航

    /**
     * Uses strategy 2 like RouteAndCarStateModel, but actionType 0 instead of 1.
     */
    public RouteHomeOrCompanyModel() {
        strategy = 2;
        actionType = 0;
    }

    public RouteHomeOrCompanyModel(ProtocolPoi endProtocolPoi) {
        this();
        this.endProtocolPoi = endProtocolPoi;
    }

    public int getActionType() {
        return actionType;
    }

    public ProtocolPoi getEndProtocolPoi() {
        return endProtocolPoi;
    }

    public List<ProtocolPoi> getMidProtocolPois() {
        return midProtocolPois;
    }

    public int getStrategy() {
        return strategy;
    }

    public boolean isGoHomeOrCompany() {
        return isGoHomeOrCompany;
    }

    public boolean isNeedCountDownAutoStartNavi() {
        return needCountDownAutoStartNavi;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setEndProtocolPoi(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }

    public void setGoHomeOrCompany(boolean goHomeOrCompany) {
        isGoHomeOrCompany = goHomeOrCompany;
    }

    public void setMidProtocolPois(List<ProtocolPoi> midProtocolPois) {
        this.midProtocolPois = midProtocolPois;
    }

    public void setNeedCountDownAutoStartNavi(boolean needCountDownAutoStartNavi) {
        this.needCountDownAutoStartNavi = needCountDownAutoStartNavi;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

}
