/*
 * Holds one general request (account and device sub-structs, a JSON blob, several identifying
 * strings and one int source type) and converts it to and from the JCE binary format. writeTo
 * emits the fields under tags 0 to 9, and readFrom pulls them back by the same tag numbers, so the
 * two lists must stay in step with each other and with whatever peer decodes the bytes. display
 * and displaySimple render the same fields in the same order for logs, one labelled and one
 * compact. The two static cache objects are created once and are handed to the stream by readFrom
 * as type templates for the nested structs.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * All fields are public and also have plain getters and setters, so callers can change them either
 * way; neither the constructors nor the setters check for null.
 */
public final class TSKMGeneralRequest extends JceStruct implements Cloneable {

    /**
     * The nested structs start null, so a freshly built request writes nothing for tags 0 and 1
     * until they are set.
     */
    public AIAccountBaseInfo sAccountBaseInfo = null;
    public AIDeviceBaseInfo sDeviceBaseInfo = null;
    /**
     * The strings default to empty rather than null, so a default request still writes tags 2, 3
     * and 5 to 9, each carrying an empty value.
     */
    public String strJsonBlobInfo = "";
    public String strQUA = "";
    /**
     * Because an int cannot be null, this is always sent as tag 4; a default instance sends 0.
     */
    public int iSourceType = 0x00000000;
    public String strDomain = "";
    public String strIntent = "";
    public String strRequestId = "";
    public String strServiceCluster = "";
    public String strSessionId = "";

    public TSKMGeneralRequest() {
        sAccountBaseInfo = null;
        sDeviceBaseInfo = null;
        strJsonBlobInfo = "";
        strQUA = "";
        iSourceType = 0x00000000;
        strDomain = "";
        strIntent = "";
        strRequestId = "";
        strServiceCluster = "";
        strSessionId = "";
    }

    /**
     * Stores each argument as given, with no checks; a null string passed here means writeTo later
     * leaves that tag out of the stream.
     */
    public TSKMGeneralRequest(final AIAccountBaseInfo sAccountBaseInfo,
                              final AIDeviceBaseInfo sDeviceBaseInfo, final String strJsonBlobInfo,
                              final String strQUA, final int iSourceType, final String strDomain,
                              final String strIntent, final String strRequestId, final String strServiceCluster,
                              final String strSessionId) {
        this.sAccountBaseInfo = sAccountBaseInfo;
        this.sDeviceBaseInfo = sDeviceBaseInfo;
        this.strJsonBlobInfo = strJsonBlobInfo;
        this.strQUA = strQUA;
        this.iSourceType = iSourceType;
        this.strDomain = strDomain;
        this.strIntent = strIntent;
        this.strRequestId = strRequestId;
        this.strServiceCluster = strServiceCluster;
        this.strSessionId = strSessionId;
    }

    /**
     * Gives the type name in module.Type form, while fullClassName gives the Java package path.
     */
    public final String className() {
        return "SmartService.TSKMGeneralRequest";
    }

    public final String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.TSKMGeneralRequest";
    }

    @Override
    public final void writeTo(final JceOutputStream _os) {
        if (null != this.sAccountBaseInfo) {
            _os.write(this.sAccountBaseInfo, 0);
        }
        if (null != this.sDeviceBaseInfo) {
            _os.write(this.sDeviceBaseInfo, 1);
        }
        if (null != this.strJsonBlobInfo) {
            _os.write(this.strJsonBlobInfo, 2);
        }
        if (null != this.strQUA) {
            _os.write(this.strQUA, 3);
        }
        // This is the one unguarded write, because the field is a primitive.
        _os.write(this.iSourceType, 4);
        if (null != this.strDomain) {
            _os.write(this.strDomain, 5);
        }
        if (null != this.strIntent) {
            _os.write(this.strIntent, 6);
        }
        if (null != this.strRequestId) {
            _os.write(this.strRequestId, 7);
        }
        if (null != this.strServiceCluster) {
            _os.write(this.strServiceCluster, 8);
        }
        if (null != this.strSessionId) {
            _os.write(this.strSessionId, 9);
        }

    }

    @Override
    public final void display(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sAccountBaseInfo, "sAccountBaseInfo");
        _ds.display(this.sDeviceBaseInfo, "sDeviceBaseInfo");
        _ds.display(this.strJsonBlobInfo, "strJsonBlobInfo");
        _ds.display(this.strQUA, "strQUA");
        _ds.display(this.iSourceType, "iSourceType");
        _ds.display(this.strDomain, "strDomain");
        _ds.display(this.strIntent, "strIntent");
        _ds.display(this.strRequestId, "strRequestId");
        _ds.display(this.strServiceCluster, "strServiceCluster");
        _ds.display(this.strSessionId, "strSessionId");
    }

    @Override
    public final void displaySimple(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sAccountBaseInfo, true);
        _ds.displaySimple(this.sDeviceBaseInfo, true);
        _ds.displaySimple(this.strJsonBlobInfo, true);
        _ds.displaySimple(this.strQUA, true);
        _ds.displaySimple(this.iSourceType, true);
        _ds.displaySimple(this.strDomain, true);
        _ds.displaySimple(this.strIntent, true);
        _ds.displaySimple(this.strRequestId, true);
        _ds.displaySimple(this.strServiceCluster, true);
        _ds.displaySimple(this.strSessionId, false);
    }

    @Override
    public final boolean equals(final Object _o) {
        if (null == _o) {
            return false;
        }
        final TSKMGeneralRequest _t = (TSKMGeneralRequest) _o;
        return JceUtil.equals(this.sAccountBaseInfo, _t.sAccountBaseInfo)
                && JceUtil.equals(this.sDeviceBaseInfo, _t.sDeviceBaseInfo)
                && JceUtil.equals(this.strJsonBlobInfo, _t.strJsonBlobInfo)
                && JceUtil.equals(this.strQUA, _t.strQUA)
                && JceUtil.equals(this.iSourceType, _t.iSourceType)
                && JceUtil.equals(this.strDomain, _t.strDomain)
                && JceUtil.equals(this.strIntent, _t.strIntent)
                && JceUtil.equals(this.strRequestId, _t.strRequestId)
                && JceUtil.equals(this.strServiceCluster, _t.strServiceCluster)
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

    public final AIAccountBaseInfo getSAccountBaseInfo() {
        return this.sAccountBaseInfo;
    }

    public final void setSAccountBaseInfo(final AIAccountBaseInfo sAccountBaseInfo) {
        this.sAccountBaseInfo = sAccountBaseInfo;
    }

    public final AIDeviceBaseInfo getSDeviceBaseInfo() {
        return this.sDeviceBaseInfo;
    }

    public final void setSDeviceBaseInfo(final AIDeviceBaseInfo sDeviceBaseInfo) {
        this.sDeviceBaseInfo = sDeviceBaseInfo;
    }

    public final String getStrJsonBlobInfo() {
        return this.strJsonBlobInfo;
    }

    public final void setStrJsonBlobInfo(final String strJsonBlobInfo) {
        this.strJsonBlobInfo = strJsonBlobInfo;
    }

    public final String getStrQUA() {
        return this.strQUA;
    }

    public final void setStrQUA(final String strQUA) {
        this.strQUA = strQUA;
    }

    public final int getISourceType() {
        return this.iSourceType;
    }

    public final void setISourceType(final int iSourceType) {
        this.iSourceType = iSourceType;
    }

    public final String getStrDomain() {
        return this.strDomain;
    }

    public final void setStrDomain(final String strDomain) {
        this.strDomain = strDomain;
    }

    public final String getStrIntent() {
        return this.strIntent;
    }

    public final void setStrIntent(final String strIntent) {
        this.strIntent = strIntent;
    }

    public final String getStrRequestId() {
        return this.strRequestId;
    }

    public final void setStrRequestId(final String strRequestId) {
        this.strRequestId = strRequestId;
    }

    public final String getStrServiceCluster() {
        return this.strServiceCluster;
    }

    public final void setStrServiceCluster(final String strServiceCluster) {
        this.strServiceCluster = strServiceCluster;
    }

    public final String getStrSessionId() {
        return this.strSessionId;
    }

    public final void setStrSessionId(final String strSessionId) {
        this.strSessionId = strSessionId;
    }

    @Override
    public final void readFrom(final JceInputStream _is) {
        this.sAccountBaseInfo = (AIAccountBaseInfo) _is.read(TSKMGeneralRequest.cache_sAccountBaseInfo, 0, false);
        this.sDeviceBaseInfo = (AIDeviceBaseInfo) _is.read(TSKMGeneralRequest.cache_sDeviceBaseInfo, 1, false);
        this.strJsonBlobInfo = _is.readString(2, false);
        this.strQUA = _is.readString(3, false);
        this.iSourceType = _is.read(this.iSourceType, 4, false);
        this.strDomain = _is.readString(5, false);
        this.strIntent = _is.readString(6, false);
        this.strRequestId = _is.readString(7, false);
        this.strServiceCluster = _is.readString(8, false);
        this.strSessionId = _is.readString(9, false);
    }

    /**
     * Created once at class load and shared by every readFrom call as the template for tag 0; tag
     * 1 uses the template on the next line.
     */
    static AIAccountBaseInfo cache_sAccountBaseInfo = new AIAccountBaseInfo();
    static AIDeviceBaseInfo cache_sDeviceBaseInfo = new AIDeviceBaseInfo();
}
