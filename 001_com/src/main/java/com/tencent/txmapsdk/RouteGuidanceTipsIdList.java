/*
 * JCE struct wrapping a single optional integer list at tag 0; readFrom and writeTo move it
 * through JCE streams, and display prints it under id_list.
 */
package com.tencent.txmapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RouteGuidanceTipsIdList extends JceStruct
        implements Cloneable
{
    /**
     * Static one-element template that tells JceInputStream.read the list's element type; it is
     * shared by every instance and filled only in the static block.
     */
    public static ArrayList<Integer> defaultIdList = new ArrayList();
    public ArrayList<Integer> idList = null;

    static  {
        defaultIdList.add(Integer.valueOf(0));
    }

    public String getStructName() {
        return "routeguidance.QRouteGuidanceTipsIdList";
    }

    public String getFullStructName() {
        return "routeguidance.QRouteGuidanceTipsIdList";
    }

    public RouteGuidanceTipsIdList()
    {
    }

    public RouteGuidanceTipsIdList(ArrayList<Integer> paramArrayList) { this.idList = paramArrayList; }

    public ArrayList<Integer> getIdList()
    {
        return this.idList;
    }

    @Override
    public Object clone() {
        // Object.clone gives a shallow copy, so the clone shares the same idList object; null is
        // returned if cloning is refused.
        Object localObject = null;
        try {
            localObject = super.clone();
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
        }
        return localObject;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt)
    {
        new JceDisplayer(paramStringBuilder, paramInt).display(this.idList, "id_list");
    }
    @Override
    public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
        new JceDisplayer(paramStringBuilder, paramInt).displaySimple(this.idList, false);
    }

    @Override
    public boolean equals(Object paramObject) {
        if (paramObject == null)
            return false;
        RouteGuidanceTipsIdList localRouteGuidanceTipsIdList = (RouteGuidanceTipsIdList)paramObject;
        // Only the list takes part in equality, compared through JceUtil.
        return JceUtil.equals(this.idList, localRouteGuidanceTipsIdList.idList);
    }

    @Override
    public int hashCode()
    {
        // Always returns 0 after printing a stack trace, so every instance, equal or not, gets the
        // same hash code.
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception localException) {
            localException.printStackTrace();
        }return 0;
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        this.idList = ((ArrayList)paramJceInputStream.read(defaultIdList, 0, false));
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        // A null list is not written, which leaves tag 0 absent; readFrom reads that tag as
        // optional, so such output still parses.
        if (this.idList != null)
            paramJceOutputStream.write(this.idList, 0);
    }

    public void setIdList(ArrayList<Integer> paramArrayList)
    {
        this.idList = paramArrayList;
    }
}
