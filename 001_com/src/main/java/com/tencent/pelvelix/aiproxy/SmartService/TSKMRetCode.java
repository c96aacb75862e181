/*
 * Carries a result (an int code, a message, a list of TSKMRCostTimeInfo timing entries and a
 * separate timing string) and converts it to and from JCE under tags 0 to 3. TSKMGeneralResponse
 * embeds one of these at its tag 0 and decodes it through its own static template instance.
 * writeTo and readFrom must agree on the tag for each field. The static list holding one sample
 * entry is passed by readFrom so that list entries decode as TSKMRCostTimeInfo.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TSKMRetCode extends JceStruct implements Cloneable {

    /**
     * Always written as tag 0 because it is a primitive, so a default instance sends the value 0.
     */
    public int eRet = 0x00000000;
    public String strMsg = "";
    /**
     * Null by default, so tag 2 is left out until a list is set. strVecCostTime is a separate
     * string and nothing in this class derives it from this list.
     */
    public ArrayList<TSKMRCostTimeInfo> vecCostTime = null;
    public String strVecCostTime = "";

    public TSKMRetCode() {
        eRet = 0x00000000;
        strMsg = "";
        vecCostTime = null;
        strVecCostTime = "";
    }

    public TSKMRetCode(final int eRet, final String strMsg, final ArrayList<TSKMRCostTimeInfo> vecCostTime,
                       final String strVecCostTime) {
        this.eRet = eRet;
        this.strMsg = strMsg;
        this.vecCostTime = vecCostTime;
        this.strVecCostTime = strVecCostTime;
    }

    public final String className() {
        return "SmartService.TSKMRetCode";
    }

    public final String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.TSKMRetCode";
    }

    @Override
    public final void writeTo(final JceOutputStream _os) {
        _os.write(this.eRet, 0);
        if (null != this.strMsg) {
            _os.write(this.strMsg, 1);
        }
        if (null != this.vecCostTime) {
            _os.write(this.vecCostTime, 2);
        }
        if (null != this.strVecCostTime) {
            _os.write(this.strVecCostTime, 3);
        }
    }

    @Override
    public final void display(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eRet, "eRet");
        _ds.display(this.strMsg, "strMsg");
        _ds.display(this.vecCostTime, "vecCostTime");
        _ds.display(this.strVecCostTime, "strVecCostTime");
    }

    @Override
    public final void displaySimple(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.eRet, true);
        _ds.displaySimple(this.strMsg, true);
        _ds.displaySimple(this.vecCostTime, true);
        _ds.displaySimple(this.strVecCostTime, false);
    }

    @Override
    public final boolean equals(final Object _o) {
        if (null == _o) {
            return false;
        }
        final TSKMRetCode _t = (TSKMRetCode) _o;
        return JceUtil.equals(this.eRet, _t.eRet)
                && JceUtil.equals(this.strMsg, _t.strMsg)
                && JceUtil.equals(this.vecCostTime, _t.vecCostTime)
                && JceUtil.equals(this.strVecCostTime, _t.strVecCostTime);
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

    public final int getERet() {
        return this.eRet;
    }

    public final void setERet(final int eRet) {
        this.eRet = eRet;
    }

    public final String getStrMsg() {
        return this.strMsg;
    }

    public final void setStrMsg(final String strMsg) {
        this.strMsg = strMsg;
    }

    public final ArrayList<TSKMRCostTimeInfo> getVecCostTime() {
        return this.vecCostTime;
    }

    public final void setVecCostTime(final ArrayList<TSKMRCostTimeInfo> vecCostTime) {
        this.vecCostTime = vecCostTime;
    }

    public final String getStrVecCostTime() {
        return this.strVecCostTime;
    }

    public final void setStrVecCostTime(final String strVecCostTime) {
        this.strVecCostTime = strVecCostTime;
    }

    @Override
    public final void readFrom(final JceInputStream _is) {
        this.eRet = _is.read(this.eRet, 0, false);
        this.strMsg = _is.readString(1, false);
        this.vecCostTime = (ArrayList<TSKMRCostTimeInfo>) _is.read(TSKMRetCode.cache_vecCostTime, 2, false);
        this.strVecCostTime = _is.readString(3, false);
    }

    static int cache_eRet;
    /**
     * Shared across all readFrom calls as the list template; the decoded list is what gets
     * assigned, never this object.
     */
    static ArrayList<TSKMRCostTimeInfo> cache_vecCostTime = new ArrayList<TSKMRCostTimeInfo>();

    static {
        // Puts one default entry in the template so the stream has an element type to apply to
        // each entry at tag 2.
        final TSKMRCostTimeInfo info = new TSKMRCostTimeInfo();
        TSKMRetCode.cache_vecCostTime.add(info);
    }
}
