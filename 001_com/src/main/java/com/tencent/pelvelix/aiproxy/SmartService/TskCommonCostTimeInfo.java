/*
 * Holds one named timing record as a JCE struct: a name, a start value, an end value and a status.
 * writeTo and readFrom use tags 1 to 4 in the same order, and there is no tag 0. display and
 * displaySimple print the fields in that same order. TskCommonRetCode decodes lists of these
 * records, so the tag numbers must stay fixed on both sides.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class TskCommonCostTimeInfo extends JceStruct implements Cloneable {

    public long iEnd;
    public long iStart;
    public int iStatus;
    public String strCostName;

    public TskCommonCostTimeInfo() {
        strCostName = "";
        iStart = 0;
        iEnd = 0;
        iStatus = 0;
    }

    public String className() {
        return "SmartService.TskCommonCostTimeInfo";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Prints every field labelled with its name, in tag order.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(this.strCostName, "strCostName");
        ds.display(this.iStart, "iStart");
        ds.display(this.iEnd, "iEnd");
        ds.display(this.iStatus, "iStatus");
    }

    /**
     * Every field but iStatus passes true, so a separator follows each value except the last.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimple(this.strCostName, true);
        ds.displaySimple(this.iStart, true);
        ds.displaySimple(this.iEnd, true);
        ds.displaySimple(this.iStatus, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Compares fields in tag order and stops at the first mismatch.
        TskCommonCostTimeInfo other = (TskCommonCostTimeInfo) o;
        if (!JceUtil.equals(this.strCostName, other.strCostName)) {
            return false;
        }
        if (!JceUtil.equals(this.iStart, other.iStart)) {
            return false;
        }
        if (!JceUtil.equals(this.iEnd, other.iEnd)) {
            return false;
        }
        return JceUtil.equals(this.iStatus, other.iStatus);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.TskCommonCostTimeInfo";
    }

    public long getIEnd() {
        return this.iEnd;
    }

    public long getIStart() {
        return this.iStart;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public String getStrCostName() {
        return this.strCostName;
    }

    /**
     * Always 0, after printing a stack trace, so equal objects still share a hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only the name is read as a string. For each number, the current field value is passed in and
     * is returned when the tag is absent. A default-built record therefore keeps 0 for a missing
     * iStart, iEnd or iStatus.
     */
    public void readFrom(JceInputStream is) {
        this.strCostName = is.readString(1, false);
        this.iStart = is.read(this.iStart, 2, false);
        this.iEnd = is.read(this.iEnd, 3, false);
        this.iStatus = is.read(this.iStatus, 4, false);
    }

    public void setIEnd(long iEnd) {
        this.iEnd = iEnd;
    }

    public void setIStart(long iStart) {
        this.iStart = iStart;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public void setStrCostName(String strCostName) {
        this.strCostName = strCostName;
    }

    public TskCommonCostTimeInfo(String strCostName, long iStart, long iEnd, int iStatus) {
        this.strCostName = strCostName;
        this.iStart = iStart;
        this.iEnd = iEnd;
        this.iStatus = iStatus;
    }

    /**
     * The name is written only when non-null, while the three numbers are written every time, even
     * when they are 0.
     */
    public void writeTo(JceOutputStream os) {
        if (this.strCostName != null) {
            os.write(this.strCostName, 1);
        }
        os.write(this.iStart, 2);
        os.write(this.iEnd, 3);
        os.write(this.iStatus, 4);
    }
}
