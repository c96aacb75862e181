/*
 * Carries a result code, a message and an optional list of TskCommonCostTimeInfo timing records as
 * a JCE struct under tags 0, 1 and 2. readFrom decodes the list by handing the library a shared
 * static template list. writeTo leaves out any field that is null. The list defaults to null, not
 * empty, so readers must check it before use.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TskCommonRetCode extends JceStruct implements Cloneable {

    /**
     * Template holding one default TskCommonCostTimeInfo, filled once in the static block. It is
     * passed to readFrom to give the decoder the element type of tag 2, and it is shared by all
     * instances.
     */
    static ArrayList<TskCommonCostTimeInfo> cache_vecCostTime = new ArrayList<>();
    public int iRet;
    public String strMsg;
    public ArrayList<TskCommonCostTimeInfo> vecCostTime;

    static {
        TskCommonCostTimeInfo costinfo = new TskCommonCostTimeInfo();
        cache_vecCostTime.add(costinfo);
    }

    public TskCommonRetCode() {
        iRet = 0;
        strMsg = "";
        vecCostTime = null;
    }

    public String className() {
        return "SmartService.TskCommonRetCode";
    }

    /**
     * Shallow copy: the clone shares the same vecCostTime list object with the source.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(this.iRet, "iRet");
        ds.display(this.strMsg, "strMsg");
        ds.display(this.vecCostTime, "vecCostTime");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimple(this.iRet, true);
        ds.displaySimple(this.strMsg, true);
        ds.displaySimple(this.vecCostTime, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TskCommonRetCode other = (TskCommonRetCode) o;
        if (!JceUtil.equals(this.iRet, other.iRet)) {
            return false;
        }
        if (!JceUtil.equals(this.strMsg, other.strMsg)) {
            return false;
        }
        // The lists are compared last, only once iRet and strMsg match.
        return JceUtil.equals(this.vecCostTime, other.vecCostTime);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.TskCommonRetCode";
    }

    public int getIRet() {
        return this.iRet;
    }

    public String getStrMsg() {
        return this.strMsg;
    }

    public ArrayList<TskCommonCostTimeInfo> getVecCostTime() {
        return this.vecCostTime;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The cast to ArrayList is unchecked. The elements come back as TskCommonCostTimeInfo because
     * of the template in cache_vecCostTime. An absent tag 0 leaves iRet at its current value.
     */
    public void readFrom(JceInputStream is) {
        this.iRet = is.read(this.iRet, 0, false);
        this.strMsg = is.readString(1, false);
        this.vecCostTime = (ArrayList) is.read(cache_vecCostTime, 2, false);
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setStrMsg(String strMsg) {
        this.strMsg = strMsg;
    }

    public void setVecCostTime(ArrayList<TskCommonCostTimeInfo> vecCostTime) {
        this.vecCostTime = vecCostTime;
    }

    public TskCommonRetCode(int iRet, String strMsg, ArrayList<TskCommonCostTimeInfo> vecCostTime) {
        this.iRet = iRet;
        this.strMsg = strMsg;
        this.vecCostTime = vecCostTime;
    }

    /**
     * iRet is always written, while a null strMsg or a null vecCostTime drops tag 1 or tag 2. For
     * example, a default-built instance with a null list encodes only tags 0 and 1.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.iRet, 0);
        if (this.strMsg != null) {
            os.write(this.strMsg, 1);
        }
        if (this.vecCostTime != null) {
            os.write(this.vecCostTime, 2);
        }
    }
}
