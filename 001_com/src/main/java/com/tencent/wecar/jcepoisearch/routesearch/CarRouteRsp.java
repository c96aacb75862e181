/*
 * Holds one route-search response as a JCE struct: an int error field, nested Info, Start_roads,
 * MultiRouteInfo and LimitInfo structs, two lists of CarRoute and a URL string, each bound to a
 * fixed tag from 0 to 7. writeTo emits the fields in tag order and readFrom pulls them back by the
 * same tags, so the two methods together define the wire layout and must change in step. The
 * static cache_ objects are shared by all instances and serve only as type templates handed to the
 * input stream during readFrom. display and displaySimple render the same fields as text, in the
 * same tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CarRouteRsp extends JceStruct implements Cloneable {

    /**
     * Tag 0 and the only field readFrom requires; being a primitive it is always written, even
     * when it is 0.
     */
    public int iErrNo = 0;

    public Info info = null;

    /**
     * Tag 2; a null list is left out of the encoded form, while an empty list is still written.
     */
    public ArrayList<CarRoute> vCarRoute = null;

    public Start_roads start_roads = null;

    public String strUrl = "";

    /**
     * Tag 5 uses the same element type as vCarRoute but is stored and encoded separately.
     */
    public ArrayList<CarRoute> vCarRouteReason = null;

    public MultiRouteInfo mt_info = null;

    public LimitInfo limit_info = null;

    public CarRouteRsp() {
    }

    /**
     * Stores the given references as they are, so the lists and nested structs stay shared with
     * the caller.
     */
    public CarRouteRsp(int iErrNo, Info info, ArrayList<CarRoute> vCarRoute, Start_roads start_roads, String strUrl,
                       ArrayList<CarRoute> vCarRouteReason, MultiRouteInfo mt_info, LimitInfo limit_info) {
        this.iErrNo = iErrNo;
        this.info = info;
        this.vCarRoute = vCarRoute;
        this.start_roads = start_roads;
        this.strUrl = strUrl;
        this.vCarRouteReason = vCarRouteReason;
        this.mt_info = mt_info;
        this.limit_info = limit_info;
    }

    public String className() {
        return "routesearch.CarRouteRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.CarRouteRsp";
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

    public ArrayList<CarRoute> getVCarRoute() {
        return this.vCarRoute;
    }

    public void setVCarRoute(ArrayList<CarRoute> vCarRoute) {
        this.vCarRoute = vCarRoute;
    }

    public Start_roads getStart_roads() {
        return this.start_roads;
    }

    public void setStart_roads(Start_roads start_roads) {
        this.start_roads = start_roads;
    }

    public String getStrUrl() {
        return this.strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    public ArrayList<CarRoute> getVCarRouteReason() {
        return this.vCarRouteReason;
    }

    public void setVCarRouteReason(ArrayList<CarRoute> vCarRouteReason) {
        this.vCarRouteReason = vCarRouteReason;
    }

    public MultiRouteInfo getMt_info() {
        return this.mt_info;
    }

    public void setMt_info(MultiRouteInfo mt_info) {
        this.mt_info = mt_info;
    }

    public LimitInfo getLimit_info() {
        return this.limit_info;
    }

    public void setLimit_info(LimitInfo limit_info) {
        this.limit_info = limit_info;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CarRouteRsp carRouteRsp = (CarRouteRsp) o;
        // A true result needs all eight fields to match, from iErrNo at tag 0 through limit_info
        // at tag 7.
        return (JceUtil.equals(this.iErrNo, carRouteRsp.iErrNo)) && (JceUtil.equals(this.info, carRouteRsp.info)
                && (JceUtil.equals(this.vCarRoute, carRouteRsp.vCarRoute)) && (JceUtil.equals(this.start_roads, carRouteRsp.start_roads))
                && (JceUtil.equals(this.strUrl, carRouteRsp.strUrl)) && (JceUtil.equals(this.vCarRouteReason, carRouteRsp.vCarRouteReason))
                && (JceUtil.equals(this.mt_info, carRouteRsp.mt_info)) && (JceUtil.equals(this.limit_info, carRouteRsp.limit_info)));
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
     * Object.clone makes a shallow copy, so the clone shares this response's Info, lists and other
     * nested objects.
     */
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return clone;
    }

    /**
     * Never filled directly; readFrom hands it to the stream only so that tag 1 is decoded as an
     * Info.
     */
    static Info cache_info = new Info();

    /**
     * Template for tag 2; the static block adds one CarRoute to it so the reader has an element to
     * take the list's element type from.
     */
    static ArrayList<CarRoute> cache_vCarRoute = new ArrayList<CarRoute>();

    /**
     * These four templates are created in the static block below rather than here, and play the
     * same role for tags 3, 5, 6 and 7.
     */
    static Start_roads cache_start_roads;

    static ArrayList<CarRoute> cache_vCarRouteReason;

    static MultiRouteInfo cache_mt_info;

    static LimitInfo cache_limit_info;

    /**
     * Writes tag 0 unconditionally, then each of tags 1 to 7 only when its field is non-null; the
     * tag numbers must match readFrom's, or a round trip would land values in the wrong fields.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iErrNo, 0);
        if (null != this.info) {
            jceOutputStream.write(this.info, 1);
        }

        if (null != this.vCarRoute) {
            jceOutputStream.write(this.vCarRoute, 2);
        }

        if (null != this.start_roads) {
            jceOutputStream.write(this.start_roads, 3);
        }

        if (null != this.strUrl) {
            jceOutputStream.write(this.strUrl, 4);
        }

        if (null != this.vCarRouteReason) {
            jceOutputStream.write(this.vCarRouteReason, 5);
        }

        if (null != this.mt_info) {
            jceOutputStream.write(this.mt_info, 6);
        }

        if (null != this.limit_info) {
            jceOutputStream.write(this.limit_info, 7);
        }

    }

    static {
        // Static initializers run in textual order, so cache_vCarRoute already exists here;
        // cache_vCarRouteReason gets its own list with its own prototype element rather than
        // sharing that one.
        cache_vCarRoute.add(new CarRoute());
        cache_start_roads = new Start_roads();
        cache_vCarRouteReason = new ArrayList<CarRoute>();
        cache_vCarRouteReason.add(new CarRoute());
        cache_mt_info = new MultiRouteInfo();
        cache_limit_info = new LimitInfo();
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The true argument makes tag 0 mandatory, so a stream without the error field fails to
        // decode, while every other tag is read as optional.
        this.iErrNo = jceInputStream.read(this.iErrNo, 0, true);
        // Each cast relies on the stream returning an object of the same type as the template
        // passed in.
        this.info = ((Info) jceInputStream.read(cache_info, 1, false));
        this.vCarRoute = jceInputStream.read(cache_vCarRoute, 2, false);
        this.start_roads = ((Start_roads) jceInputStream.read(cache_start_roads, 3, false));
        this.strUrl = jceInputStream.readString(4, false);
        this.vCarRouteReason = jceInputStream.read(cache_vCarRouteReason, 5, false);
        this.mt_info = ((MultiRouteInfo) jceInputStream.read(cache_mt_info, 6, false));
        this.limit_info = ((LimitInfo) jceInputStream.read(cache_limit_info, 7, false));
    }

    /**
     * Appends one labelled entry per field to sb at the given nesting level, in tag order.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.iErrNo, "iErrNo");
        jceDisplayer.display(this.info, "info");
        jceDisplayer.display(this.vCarRoute, "vCarRoute");
        jceDisplayer.display(this.start_roads, "start_roads");
        jceDisplayer.display(this.strUrl, "strUrl");
        jceDisplayer.display(this.vCarRouteReason, "vCarRouteReason");
        jceDisplayer.display(this.mt_info, "mt_info");
        jceDisplayer.display(this.limit_info, "limit_info");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.iErrNo, true);
        jceDisplayer.displaySimple(this.info, true);
        jceDisplayer.displaySimple(this.vCarRoute, true);
        jceDisplayer.displaySimple(this.start_roads, true);
        jceDisplayer.displaySimple(this.strUrl, true);
        jceDisplayer.displaySimple(this.vCarRouteReason, true);
        jceDisplayer.displaySimple(this.mt_info, true);
        // Only the last field passes false, which closes the one-line form.
        jceDisplayer.displaySimple(this.limit_info, false);
    }
}
