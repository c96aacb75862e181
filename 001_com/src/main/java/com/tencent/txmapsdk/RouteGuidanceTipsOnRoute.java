package com.tencent.txmapsdk;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RouteGuidanceTipsOnRoute extends JceStruct
        implements Cloneable {
    public static ArrayList<RouteGuidanceAccessoryPoint> defaultTipsList = new ArrayList();
    public ArrayList<RouteGuidanceAccessoryPoint> tipsList = null;
    public int upperHw = 0;
    public int upperNw = 0;

    static {
        defaultTipsList.add(new RouteGuidanceAccessoryPoint());
    }

    public String getStructName() {
        return "routeguidance.QRouteGuidanceTipsOnRoute";
    }

    public String getFullStructName() {
        return "routeguidance.QRouteGuidanceTipsOnRoute";
    }

    public RouteGuidanceTipsOnRoute() {
    }

    public RouteGuidanceTipsOnRoute(ArrayList<RouteGuidanceAccessoryPoint> paramArrayList, int paramInt1, int paramInt2) {
        this.tipsList = paramArrayList;
        this.upperHw = paramInt1;
        this.upperNw = paramInt2;
    }

    public ArrayList<RouteGuidanceAccessoryPoint> getTipsList() {
        return this.tipsList;
    }

    @Override
    public Object clone() {
        Object localObject = null;
        try {
            localObject = super.clone();
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
        }
        return localObject;
    }

    public int getUpperHw() {
        return this.upperHw;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
        c5.b localJceDisplayer = new c5.b(paramStringBuilder, paramInt);
        localJceDisplayer.j(this.tipsList, "tips_list");
        localJceDisplayer.e(this.upperHw, "upper_hw");
        localJceDisplayer.e(this.upperNw, "upper_nw");
    }

    @Override
    public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
        c5.b localJceDisplayer = new c5.b(paramStringBuilder, paramInt);
        localJceDisplayer.C(this.tipsList, true);
        localJceDisplayer.x(this.upperHw, true);
        localJceDisplayer.x(this.upperNw, false);
    }

    public int getUpperNw() {
        return this.upperNw;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (paramObject == null) {
            return false;
        }
        RouteGuidanceTipsOnRoute localRouteGuidanceTipsOnRoute = (RouteGuidanceTipsOnRoute) paramObject;
        return (c5.e_2.h(this.tipsList, localRouteGuidanceTipsOnRoute.tipsList)) && (c5.e_2.f(this.upperHw, localRouteGuidanceTipsOnRoute.upperHw)) && (c5.e_2.f(this.upperNw, localRouteGuidanceTipsOnRoute.upperNw));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(c5.c_2 paramJceInputStream) {
        this.tipsList = ((ArrayList) paramJceInputStream.h(defaultTipsList, 0, false));
        this.upperHw = paramJceInputStream.e(this.upperHw, 1, false);
        this.upperNw = paramJceInputStream.e(this.upperNw, 2, false);
    }

    @Override
    public void writeTo(c5.d paramJceOutputStream) {
        if (this.tipsList != null)
            paramJceOutputStream.l(this.tipsList, 0);
        paramJceOutputStream.g(this.upperHw, 1);
        paramJceOutputStream.g(this.upperNw, 2);
    }

    public void setTipsList(ArrayList<RouteGuidanceAccessoryPoint> paramArrayList) {
        this.tipsList = paramArrayList;
    }

    public void setUpperNw(int paramInt) {
        this.upperNw = paramInt;
    }

    public void setUpperHw(int paramInt) {
        this.upperHw = paramInt;
    }
}
