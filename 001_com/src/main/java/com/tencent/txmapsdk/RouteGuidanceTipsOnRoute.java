/*
 * JCE struct holding a list of accessory points at tag 0 and two ints, upper_hw at tag 1 and
 * upper_nw at tag 2, all optional on read. writeTo, readFrom, display and equals all walk the
 * fields in that same tag order. The static default list only gives the reader the element type.
 */
package com.tencent.txmapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RouteGuidanceTipsOnRoute extends JceStruct
        implements Cloneable {
    public static ArrayList<RouteGuidanceAccessoryPoint> defaultTipsList = new ArrayList();
    public ArrayList<RouteGuidanceAccessoryPoint> tipsList = null;
    /**
     * Tag 1, shown as upper_hw; stays 0 unless set or read.
     */
    public int upperHw = 0;
    /**
     * Tag 2, shown as upper_nw.
     */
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

    /**
     * Stores the given list without copying it, so later changes to that list show through this
     * struct.
     */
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
            // Shallow copy: the clone shares tipsList with the original.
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
        JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
        localJceDisplayer.display(this.tipsList, "tips_list");
        localJceDisplayer.display(this.upperHw, "upper_hw");
        localJceDisplayer.display(this.upperNw, "upper_nw");
    }

    @Override
    public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
        JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
        // The boolean marks whether a separator follows, so it is true for every field except the
        // last one, upper_nw.
        localJceDisplayer.displaySimple(this.tipsList, true);
        localJceDisplayer.displaySimple(this.upperHw, true);
        localJceDisplayer.displaySimple(this.upperNw, false);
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
        // Equal only when the list and both ints match; a null argument gives false.
        return (JceUtil.equals(this.tipsList, localRouteGuidanceTipsOnRoute.tipsList)) && (JceUtil.equals(this.upperHw, localRouteGuidanceTipsOnRoute.upperHw)) && (JceUtil.equals(this.upperNw, localRouteGuidanceTipsOnRoute.upperNw));
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance after printing a stack trace.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        // All tags are optional; for the ints, an absent tag returns the value passed in, so the
        // current field (0 on a fresh object) is kept.
        this.tipsList = ((ArrayList) paramJceInputStream.read(defaultTipsList, 0, false));
        this.upperHw = paramJceInputStream.read(this.upperHw, 1, false);
        this.upperNw = paramJceInputStream.read(this.upperNw, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        // The list is skipped when null, but both ints are always written, so a round trip keeps
        // them even when they are 0.
        if (this.tipsList != null)
            paramJceOutputStream.write(this.tipsList, 0);
        paramJceOutputStream.write(this.upperHw, 1);
        paramJceOutputStream.write(this.upperNw, 2);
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
