/*
 * Holds one timing entry (a name, long start and end values and an int status) and converts it to
 * and from JCE. Its tags run from 1 to 4, with no tag 0, and writeTo and readFrom must keep the
 * same numbers. TSKMRetCode stores a list of these entries, and its static block creates a default
 * instance to serve as the sample element for decoding that list.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TSKMRCostTimeInfo extends JceStruct implements Cloneable {

    /**
     * This is the only field that can be null, so it is the only one whose tag can be missing from
     * the output.
     */
    public String strCostName = "";
    public long iStart = 0L;
    public long iEnd = 0L;
    public int iStatus = 0x00000000;

    public TSKMRCostTimeInfo() {
        strCostName = "";
        iStart = 0L;
        iEnd = 0L;
        iStatus = 0x00000000;
    }

    public TSKMRCostTimeInfo(final String strCostName, final long iStart, final long iEnd, final int iStatus) {
        this.strCostName = strCostName;
        this.iStart = iStart;
        this.iEnd = iEnd;
        this.iStatus = iStatus;
    }

    public final String className() {
        return "SmartService.TSKMRCostTimeInfo";
    }

    public final String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.TSKMRCostTimeInfo";
    }

    @Override
    public final void writeTo(final JceOutputStream _os) {
        if (null != this.strCostName) {
            _os.write(this.strCostName, 1);
        }
        _os.write(this.iStart, 2);
        _os.write(this.iEnd, 3);
        _os.write(this.iStatus, 4);
    }

    @Override
    public final void display(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.strCostName, "strCostName");
        _ds.display(this.iStart, "iStart");
        _ds.display(this.iEnd, "iEnd");
        _ds.display(this.iStatus, "iStatus");
    }

    @Override
    public final void displaySimple(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.strCostName, true);
        _ds.displaySimple(this.iStart, true);
        _ds.displaySimple(this.iEnd, true);
        _ds.displaySimple(this.iStatus, false);
    }

    @Override
    public final boolean equals(final Object _o) {
        if (null == _o) {
            return false;
        }
        final TSKMRCostTimeInfo _t = (TSKMRCostTimeInfo) _o;
        return JceUtil.equals(this.strCostName, _t.strCostName)
                && JceUtil.equals(this.iStart, _t.iStart)
                && JceUtil.equals(this.iEnd, _t.iEnd)
                && JceUtil.equals(this.iStatus, _t.iStatus);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public final String getStrCostName() {
        return this.strCostName;
    }

    public final void setStrCostName(final String strCostName) {
        this.strCostName = strCostName;
    }

    public final long getIStart() {
        return this.iStart;
    }

    public final void setIStart(final long iStart) {
        this.iStart = iStart;
    }

    public final long getIEnd() {
        return this.iEnd;
    }

    public final void setIEnd(final long iEnd) {
        this.iEnd = iEnd;
    }

    public final int getIStatus() {
        return this.iStatus;
    }

    public final void setIStatus(final int iStatus) {
        this.iStatus = iStatus;
    }

    @Override
    public final void readFrom(final JceInputStream _is) {
        this.strCostName = _is.readString(1, false);
        this.iStart = _is.read(this.iStart, 2, false);
        this.iEnd = _is.read(this.iEnd, 3, false);
        this.iStatus = _is.read(this.iStatus, 4, false);
    }
}
