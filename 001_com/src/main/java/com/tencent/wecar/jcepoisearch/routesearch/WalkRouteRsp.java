/*
 * Holds a route reply and converts it to and from Jce tags 0 to 3. The reply is an int error code,
 * an Info struct, a list of WalkRoute entries and a URL string. The error code is the only field
 * readFrom marks as required, so a payload without tag 0 cannot be decoded. The other three tags
 * may be absent. Static prototypes tell the stream which struct types to build for tags 1 and 2.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WalkRouteRsp extends JceStruct implements Cloneable {
    static Info cache_info = new Info();
    /**
     * List prototype for tag 2. The single WalkRoute added in the static block sets the element
     * type the reader decodes.
     */
    static ArrayList<WalkRoute> cache_vWalkRoute = new ArrayList<>();
    public int iErrNo = 0;
    public Info info = null;
    public ArrayList<WalkRoute> vWalkRoute = null;
    /**
     * Starts as an empty string, which writeTo still sends. Only a null set through setStrUrl or
     * the constructor drops tag 3 from the output.
     */
    public String strUrl = "";

    static {
        WalkRoute cache_vWalkRoute_element = new WalkRoute();
        cache_vWalkRoute.add(cache_vWalkRoute_element);
    }

    public WalkRouteRsp() {
    }

    public WalkRouteRsp(int iErrNo, Info info, ArrayList<WalkRoute> vWalkRoute, String strUrl) {
        this.iErrNo = iErrNo;
        this.info = info;
        this.vWalkRoute = vWalkRoute;
        this.strUrl = strUrl;
    }

    public String className() {
        return "routesearch.WalkRouteRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.WalkRouteRsp";
    }

    public int getIErrNo() {
        return this.iErrNo;
    }

    public void setIErrNo(int iErrNo) {
        this.iErrNo = iErrNo;
    }

    public Info getInfo() {
        return this.info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public ArrayList<WalkRoute> getVWalkRoute() {
        return this.vWalkRoute;
    }

    public void setVWalkRoute(ArrayList<WalkRoute> vWalkRoute) {
        this.vWalkRoute = vWalkRoute;
    }

    public String getStrUrl() {
        return this.strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        WalkRouteRsp walkRouteRsp = (WalkRouteRsp) obj;
        return JceUtil.equals(this.iErrNo, walkRouteRsp.iErrNo) && JceUtil.equals(this.info, walkRouteRsp.info) && JceUtil.equals(this.vWalkRoute, walkRouteRsp.vWalkRoute) && JceUtil.equals(this.strUrl, walkRouteRsp.strUrl);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * iErrNo is written at tag 0 on every call. info, vWalkRoute and strUrl follow at tags 1 to 3,
     * each only when it is non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iErrNo, 0);
        if (this.info != null) {
            jceOutputStream.write(this.info, 1);
        }
        if (this.vWalkRoute != null) {
            jceOutputStream.write(this.vWalkRoute, 2);
        }
        if (this.strUrl != null) {
            jceOutputStream.write(this.strUrl, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required read: a payload missing tag 0 makes the stream raise an error instead of
        // keeping the default 0.
        this.iErrNo = jceInputStream.read(this.iErrNo, 0, true);
        this.info = (Info) jceInputStream.read(cache_info, 1, false);
        // Raw ArrayList cast: the stream builds a list shaped like cache_vWalkRoute, so its
        // elements are WalkRoute objects.
        this.vWalkRoute = (ArrayList) jceInputStream.read(cache_vWalkRoute, 2, false);
        this.strUrl = jceInputStream.readString(3, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iErrNo, "iErrNo");
        jceDisplayer.display(this.info, "info");
        jceDisplayer.display(this.vWalkRoute, "vWalkRoute");
        jceDisplayer.display(this.strUrl, "strUrl");
    }

    /**
     * Unlabelled output in tag order. strUrl, the last field, passes false so no separator follows
     * it.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.iErrNo, true);
        jceDisplayer.displaySimple(this.info, true);
        jceDisplayer.displaySimple(this.vWalkRoute, true);
        jceDisplayer.displaySimple(this.strUrl, false);
    }
}
