/*
 * Holds the fields of a route request and converts them to and from Jce's tagged binary form. The
 * fields are a start struct, a destination struct, an optional list of extra points, and several
 * string and int options. writeTo puts each field under a fixed tag from 0 to 12, and readFrom
 * reads the same tags back, each one optional. Static prototype objects tell the input stream
 * which struct types to build. display and displaySimple print the same fields in the same tag
 * order, and the getters and setters give plain access to the public fields.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WalkRouteReq extends JceStruct implements Cloneable {
    /**
     * Shared prototype passed to readFrom for tag 0, so the stream knows to decode a
     * SimplePOIRequestInfo. It is static, so every instance reads through this one object, and
     * this class never assigns to it.
     */
    static SimplePOIRequestInfo cache_start = new SimplePOIRequestInfo();
    static SimplePOIRequestInfo cache_dest = new SimplePOIRequestInfo();
    /**
     * List prototype for tag 12. The single element added in the static block below is what gives
     * the stream the element type of pass.
     */
    static ArrayList<SimplePOIRequestInfo> cache_pass = new ArrayList<>();
    public SimplePOIRequestInfo start = null;
    public SimplePOIRequestInfo dest = null;
    public String city = "";
    public int maptype = 0;
    public boolean bNeedUrl = false;
    public String angle = "";
    public String reason = "";
    public int adsorb_len = 0;
    public String routeid = "";
    public String now_routeid = "";
    public int yawp = 0;
    /**
     * Defaults to -1 rather than 0. Because readFrom passes the current value as the fallback, a
     * fresh object decoding a message without tag 11 keeps -1.
     */
    public int sref = -1;
    /**
     * Null by default, and writeTo leaves tag 12 out entirely while it is null. A non-null empty
     * list is still handed to the stream.
     */
    public ArrayList<SimplePOIRequestInfo> pass = null;

    static {
        // One default element is enough, because the reader only needs its type.
        SimplePOIRequestInfo cache_pass_element = new SimplePOIRequestInfo();
        cache_pass.add(cache_pass_element);
    }

    public WalkRouteReq() {
    }

    /**
     * Stores every argument as given, including nulls. The structs and the list are kept by
     * reference, so later changes the caller makes to them show up in this request.
     */
    public WalkRouteReq(SimplePOIRequestInfo start, SimplePOIRequestInfo dest, String city, int maptype, boolean bNeedUrl, String angle, String reason, int adsorb_len, String routeid, String now_routeid, int yawp, int sref, ArrayList<SimplePOIRequestInfo> pass) {
        this.start = start;
        this.dest = dest;
        this.city = city;
        this.maptype = maptype;
        this.bNeedUrl = bNeedUrl;
        this.angle = angle;
        this.reason = reason;
        this.adsorb_len = adsorb_len;
        this.routeid = routeid;
        this.now_routeid = now_routeid;
        this.yawp = yawp;
        this.sref = sref;
        this.pass = pass;
    }

    public String className() {
        return "routesearch.WalkRouteReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.WalkRouteReq";
    }

    public SimplePOIRequestInfo getStart() {
        return this.start;
    }

    public void setStart(SimplePOIRequestInfo start) {
        this.start = start;
    }

    public SimplePOIRequestInfo getDest() {
        return this.dest;
    }

    public void setDest(SimplePOIRequestInfo dest) {
        this.dest = dest;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getMaptype() {
        return this.maptype;
    }

    public void setMaptype(int maptype) {
        this.maptype = maptype;
    }

    public boolean getBNeedUrl() {
        return this.bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public String getAngle() {
        return this.angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getAdsorb_len() {
        return this.adsorb_len;
    }

    public void setAdsorb_len(int adsorb_len) {
        this.adsorb_len = adsorb_len;
    }

    public String getRouteid() {
        return this.routeid;
    }

    public void setRouteid(String routeid) {
        this.routeid = routeid;
    }

    public String getNow_routeid() {
        return this.now_routeid;
    }

    public void setNow_routeid(String now_routeid) {
        this.now_routeid = now_routeid;
    }

    public int getYawp() {
        return this.yawp;
    }

    public void setYawp(int yawp) {
        this.yawp = yawp;
    }

    public int getSref() {
        return this.sref;
    }

    public void setSref(int sref) {
        this.sref = sref;
    }

    public ArrayList<SimplePOIRequestInfo> getPass() {
        return this.pass;
    }

    public void setPass(ArrayList<SimplePOIRequestInfo> pass) {
        this.pass = pass;
    }

    /**
     * Compares all thirteen fields through JceUtil.equals in tag order and stops at the first
     * mismatch. The nested structs and the pass list are compared by their own equality.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        WalkRouteReq walkRouteReq = (WalkRouteReq) obj;
        return JceUtil.equals(this.start, walkRouteReq.start) && JceUtil.equals(this.dest, walkRouteReq.dest) && JceUtil.equals(this.city, walkRouteReq.city) && JceUtil.equals(this.maptype, walkRouteReq.maptype) && JceUtil.equals(this.bNeedUrl, walkRouteReq.bNeedUrl) && JceUtil.equals(this.angle, walkRouteReq.angle) && JceUtil.equals(this.reason, walkRouteReq.reason) && JceUtil.equals(this.adsorb_len, walkRouteReq.adsorb_len) && JceUtil.equals(this.routeid, walkRouteReq.routeid) && JceUtil.equals(this.now_routeid, walkRouteReq.now_routeid) && JceUtil.equals(this.yawp, walkRouteReq.yawp) && JceUtil.equals(this.sref, walkRouteReq.sref) && JceUtil.equals(this.pass, walkRouteReq.pass);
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
     * Writes the fields in ascending tag order, 0 to 12. Null reference fields are skipped, so
     * their tags are absent from the output, while the int and boolean fields are always written,
     * even when 0 or false. The tag numbers are the contract with readFrom and with whatever
     * decodes this data, so renumbering a field breaks reading of data written before.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.start != null) {
            jceOutputStream.write(this.start, 0);
        }
        if (this.dest != null) {
            jceOutputStream.write(this.dest, 1);
        }
        if (this.city != null) {
            jceOutputStream.write(this.city, 2);
        }
        jceOutputStream.write(this.maptype, 3);
        jceOutputStream.write(this.bNeedUrl, 4);
        if (this.angle != null) {
            jceOutputStream.write(this.angle, 5);
        }
        if (this.reason != null) {
            jceOutputStream.write(this.reason, 6);
        }
        jceOutputStream.write(this.adsorb_len, 7);
        if (this.routeid != null) {
            jceOutputStream.write(this.routeid, 8);
        }
        if (this.now_routeid != null) {
            jceOutputStream.write(this.now_routeid, 9);
        }
        jceOutputStream.write(this.yawp, 10);
        jceOutputStream.write(this.sref, 11);
        if (this.pass != null) {
            jceOutputStream.write(this.pass, 12);
        }
    }

    /**
     * Every tag is read with required set to false. For ints and the boolean, the current field
     * value is passed in as the default, so a missing tag leaves that field as it was. Structs and
     * the list are decoded through the static prototypes.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.start = (SimplePOIRequestInfo) jceInputStream.read(cache_start, 0, false);
        this.dest = (SimplePOIRequestInfo) jceInputStream.read(cache_dest, 1, false);
        this.city = jceInputStream.readString(2, false);
        this.maptype = jceInputStream.read(this.maptype, 3, false);
        this.bNeedUrl = jceInputStream.read(this.bNeedUrl, 4, false);
        this.angle = jceInputStream.readString(5, false);
        this.reason = jceInputStream.readString(6, false);
        this.adsorb_len = jceInputStream.read(this.adsorb_len, 7, false);
        this.routeid = jceInputStream.readString(8, false);
        this.now_routeid = jceInputStream.readString(9, false);
        this.yawp = jceInputStream.read(this.yawp, 10, false);
        this.sref = jceInputStream.read(this.sref, 11, false);
        // Raw ArrayList cast: the stream builds a list shaped like cache_pass, which here holds
        // SimplePOIRequestInfo elements.
        this.pass = (ArrayList) jceInputStream.read(cache_pass, 12, false);
    }

    /**
     * Appends each field with its name as a label, at indent level i, in the same order as the
     * tags.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.start, "start");
        jceDisplayer.display(this.dest, "dest");
        jceDisplayer.display(this.city, "city");
        jceDisplayer.display(this.maptype, "maptype");
        jceDisplayer.display(this.bNeedUrl, "bNeedUrl");
        jceDisplayer.display(this.angle, "angle");
        jceDisplayer.display(this.reason, "reason");
        jceDisplayer.display(this.adsorb_len, "adsorb_len");
        jceDisplayer.display(this.routeid, "routeid");
        jceDisplayer.display(this.now_routeid, "now_routeid");
        jceDisplayer.display(this.yawp, "yawp");
        jceDisplayer.display(this.sref, "sref");
        jceDisplayer.display(this.pass, "pass");
    }

    /**
     * Compact form without labels. Each true asks for a separator after the value, and pass, the
     * last field, uses false so no separator trails the output.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.start, true);
        jceDisplayer.displaySimple(this.dest, true);
        jceDisplayer.displaySimple(this.city, true);
        jceDisplayer.displaySimple(this.maptype, true);
        jceDisplayer.displaySimple(this.bNeedUrl, true);
        jceDisplayer.displaySimple(this.angle, true);
        jceDisplayer.displaySimple(this.reason, true);
        jceDisplayer.displaySimple(this.adsorb_len, true);
        jceDisplayer.displaySimple(this.routeid, true);
        jceDisplayer.displaySimple(this.now_routeid, true);
        jceDisplayer.displaySimple(this.yawp, true);
        jceDisplayer.displaySimple(this.sref, true);
        jceDisplayer.displaySimple(this.pass, false);
    }
}
