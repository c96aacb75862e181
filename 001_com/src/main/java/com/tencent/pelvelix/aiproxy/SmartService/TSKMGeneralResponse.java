/*
 * Carries one reply (a return-code struct, a JSON response string, request and session ids, and a
 * list of notification-server entries) and converts it to and from JCE under tags 0 to 4. writeTo
 * and readFrom must use identical tag numbers for each field, and the display methods follow that
 * same order. Two static caches act as the templates that readFrom hands to the stream for the
 * struct and list tags. The list template gets one sample element in the static block.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TSKMGeneralResponse extends JceStruct implements Cloneable {

    public TSKMRetCode sRet = null;
    public String strJsonResponse = "";
    public String strRequestId = "";
    /**
     * Starts null, unlike the strings, so a default response leaves out tag 3 instead of writing
     * an empty list.
     */
    public ArrayList<NotifyServerInfo> vecNotifyInfo = null;
    public String strSessionId = "";

    public TSKMGeneralResponse() {
        sRet = null;
        strJsonResponse = "";
        strRequestId = "";
        vecNotifyInfo = null;
        strSessionId = "";
    }

    public TSKMGeneralResponse(final TSKMRetCode sRet, final String strJsonResponse,
                               final String strRequestId, final ArrayList<NotifyServerInfo> vecNotifyInfo, final String strSessionId) {
        this.sRet = sRet;
        this.strJsonResponse = strJsonResponse;
        this.strRequestId = strRequestId;
        this.vecNotifyInfo = vecNotifyInfo;
        this.strSessionId = strSessionId;
    }

    public final String className() {
        return "SmartService.TSKMGeneralResponse";
    }

    public final String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.TSKMGeneralResponse";
    }

    @Override
    public final void writeTo(final JceOutputStream _os) {
        if (null != this.sRet) {
            _os.write(this.sRet, 0);
        }
        if (null != this.strJsonResponse) {
            _os.write(this.strJsonResponse, 1);
        }
        if (null != this.strRequestId) {
            _os.write(this.strRequestId, 2);
        }
        if (null != this.vecNotifyInfo) {
            _os.write(this.vecNotifyInfo, 3);
        }
        if (null != this.strSessionId) {
            _os.write(this.strSessionId, 4);
        }
    }

    @Override
    public final void display(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sRet, "sRet");
        _ds.display(this.strJsonResponse, "strJsonResponse");
        _ds.display(this.strRequestId, "strRequestId");
        _ds.display(this.vecNotifyInfo, "vecNotifyInfo");
        _ds.display(this.strSessionId, "strSessionId");
    }

    @Override
    public final void displaySimple(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sRet, true);
        _ds.displaySimple(this.strJsonResponse, true);
        _ds.displaySimple(this.strRequestId, true);
        _ds.displaySimple(this.vecNotifyInfo, true);
        _ds.displaySimple(this.strSessionId, false);
    }

    @Override
    public final boolean equals(final Object _o) {
        if (null == _o) {
            return false;
        }
        final TSKMGeneralResponse _t = (TSKMGeneralResponse) _o;
        return JceUtil.equals(this.sRet, _t.sRet)
                && JceUtil.equals(this.strJsonResponse, _t.strJsonResponse)
                && JceUtil.equals(this.strRequestId, _t.strRequestId)
                && JceUtil.equals(this.vecNotifyInfo, _t.vecNotifyInfo)
                && JceUtil.equals(this.strSessionId, _t.strSessionId);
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

    public final TSKMRetCode getSRet() {
        return this.sRet;
    }

    public final void setSRet(final TSKMRetCode sRet) {
        this.sRet = sRet;
    }

    public final String getStrJsonResponse() {
        return this.strJsonResponse;
    }

    public final void setStrJsonResponse(final String strJsonResponse) {
        this.strJsonResponse = strJsonResponse;
    }

    public final String getStrRequestId() {
        return this.strRequestId;
    }

    public final void setStrRequestId(final String strRequestId) {
        this.strRequestId = strRequestId;
    }

    public final ArrayList<NotifyServerInfo> getVecNotifyInfo() {
        return this.vecNotifyInfo;
    }

    public final void setVecNotifyInfo(final ArrayList<NotifyServerInfo> vecNotifyInfo) {
        this.vecNotifyInfo = vecNotifyInfo;
    }

    public final String getStrSessionId() {
        return this.strSessionId;
    }

    public final void setStrSessionId(final String strSessionId) {
        this.strSessionId = strSessionId;
    }

    @Override
    public final void readFrom(final JceInputStream _is) {
        this.sRet = (TSKMRetCode) _is.read(TSKMGeneralResponse.cache_sRet, 0, false);
        this.strJsonResponse = _is.readString(1, false);
        this.strRequestId = _is.readString(2, false);
        this.vecNotifyInfo = (ArrayList<NotifyServerInfo>) _is.read(TSKMGeneralResponse.cache_vecNotifyInfo, 3,
                false);
        this.strSessionId = _is.readString(4, false);
    }

    static TSKMRetCode cache_sRet = new TSKMRetCode();
    /**
     * This list is shared by every readFrom call and serves only as a decoding template; it is
     * never returned to callers.
     */
    static ArrayList<NotifyServerInfo> cache_vecNotifyInfo= new ArrayList<NotifyServerInfo>();

    static {
        // Adds a single blank element so the template list is not empty, and the stream takes that
        // element as the type for every entry read from tag 3.
        final NotifyServerInfo info = new NotifyServerInfo();
        TSKMGeneralResponse.cache_vecNotifyInfo.add(info);
    }
}
