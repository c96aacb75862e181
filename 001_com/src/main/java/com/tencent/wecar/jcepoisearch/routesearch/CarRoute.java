/*
 * Holds one driving route result as a JCE struct: a route id, start and end info, bounds and
 * coordinate strings, and numeric cost, distance, time, fee and price values. It also carries
 * lists of key roads, segment layers, segments, traffic, deroute reasons and render segments, plus
 * risk, forbidden, taxi and closure sub-structs. writeTo encodes each field under a fixed tag from
 * 0 to 28, and readFrom decodes the same tags using the static cache_ objects as type templates,
 * so the two methods must agree tag for tag. display and displaySimple render the same fields in
 * the same order as text. The static caches are built once and shared by every instance, while
 * getters and setters read and replace the public fields directly.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Extending JceStruct lets this route be written and read through JCE streams, including as a
 * nested struct inside a larger message.
 */
public final class CarRoute extends JceStruct implements Cloneable {
    /**
     * Template passed to readFrom for tag 1 so the input stream knows which struct type to decode;
     * it is static, so every instance and every read shares this one object, and no shown code
     * assigns it to a field.
     */
    static StartEndInfo cache_startInfo = new StartEndInfo();
    static StartEndInfo cache_endInfo = new StartEndInfo();
    /**
     * Each list cache is given exactly one element in the static block, because generic erasure
     * means an empty list would tell the reader nothing about what type of element to decode.
     */
    static ArrayList<String> cache_vKeyroads = new ArrayList<String>();
    /**
     * Created in the static block rather than inline; class initialization finishes that block
     * before any instance is built or readFrom runs, so these are never null when read.
     */
    static ArrayList<CarSegmentLayer> cache_vSeglayers;
    static ArrayList<CarRouteSegment> cache_vSegs;
    static ArrayList<Traffic> cache_vTrafs;
    static HighRiskInfo cache_tHighRisk = new HighRiskInfo();
    static ForbiddenInfo cache_tForbidInfo = new ForbiddenInfo();
    static ArrayList<DerouteReason> cache_reasons;
    static Taxi cache_taxi = new Taxi();
    static ArrayList<RenderSegment> cache_vRenderSegments;
    static TrafficCloseInfo cache_close_info;
    /**
     * String fields start as "" and object and list fields start as null; writeTo omits null
     * fields but still writes "", so the two defaults look different on the wire.
     */
    public String routeid = "";
    public StartEndInfo startInfo = null;
    public StartEndInfo endInfo = null;
    public String bounds = "";
    public String coors = "";
    /**
     * Int fields start at 0 and are always written, so a 0 here goes out as a real value rather
     * than as a missing tag.
     */
    public int cost = 0;
    public int distance = 0;
    public int time = 0;
    public int traffic_overview = 0;
    public ArrayList<String> vKeyroads = null;
    public ArrayList<CarSegmentLayer> vSeglayers = null;
    public ArrayList<CarRouteSegment> vSegs = null;
    public ArrayList<Traffic> vTrafs = null;
    public HighRiskInfo tHighRisk = null;
    public String gas_info = "";
    public ForbiddenInfo tForbidInfo = null;
    public String args = "";
    /**
     * Like cost, distance, time, traffic_overview and price, fee is a primitive, so it can never
     * be absent from an encoded route.
     */
    public int fee = 0;
    public ArrayList<DerouteReason> reasons = null;
    public Taxi taxi = null;
    public String color = "";
    public String tag = "";
    public String recommand_reason = "";
    public int price = 0;
    public String dest_region_coors = "";
    public ArrayList<RenderSegment> vRenderSegments = null;
    public String toll_txt = "";
    public String tag_v2 = "";
    public TrafficCloseInfo close_info = null;

    static {
        // Adds the one template element to each list cache; the order of these steps does not
        // matter, since no cache depends on another.
        cache_vKeyroads.add("");
        cache_vSeglayers = new ArrayList<CarSegmentLayer>();
        cache_vSeglayers.add(new CarSegmentLayer());
        cache_vSegs = new ArrayList<CarRouteSegment>();
        cache_vSegs.add(new CarRouteSegment());
        cache_vTrafs = new ArrayList<Traffic>();
        cache_vTrafs.add(new Traffic());
        cache_reasons = new ArrayList<DerouteReason>();
        cache_reasons.add(new DerouteReason());
        cache_vRenderSegments = new ArrayList<RenderSegment>();
        cache_vRenderSegments.add(new RenderSegment());
        cache_close_info = new TrafficCloseInfo();
    }

    /**
     * Leaves every field at its declared default: strings empty, structs and lists null, ints 0.
     */
    public CarRoute() {
    }

    /**
     * Returns the short package-relative name, while fullClassName returns the fully qualified
     * one; both are literal strings, so they must be edited by hand if the class is renamed or
     * moved.
     */
    public String className() {
        return "routesearch.CarRoute";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.CarRoute";
    }

    /**
     * Stores every argument by reference, with no copy and no null check; any struct, list or
     * string passed as null is simply left out by writeTo.
     */
    public CarRoute(String routeid, StartEndInfo startInfo, StartEndInfo endInfo, String bounds, String coors, int cost, int distance, int time, int traffic_overview, ArrayList<String> vKeyroads, ArrayList<CarSegmentLayer> vSeglayers, ArrayList<CarRouteSegment> vSegs, ArrayList<Traffic> vTrafs, HighRiskInfo tHighRisk, String gas_info, ForbiddenInfo tForbidInfo, String args, int fee, ArrayList<DerouteReason> reasons, Taxi taxi, String color, String tag, String recommand_reason, int price, String dest_region_coors, ArrayList<RenderSegment> vRenderSegments, String toll_txt, String tag_v2, TrafficCloseInfo close_info) {
        this.routeid = routeid;
        this.startInfo = startInfo;
        this.endInfo = endInfo;
        this.bounds = bounds;
        this.coors = coors;
        this.cost = cost;
        this.distance = distance;
        this.time = time;
        this.traffic_overview = traffic_overview;
        this.vKeyroads = vKeyroads;
        this.vSeglayers = vSeglayers;
        this.vSegs = vSegs;
        this.vTrafs = vTrafs;
        this.tHighRisk = tHighRisk;
        this.gas_info = gas_info;
        this.tForbidInfo = tForbidInfo;
        this.args = args;
        this.fee = fee;
        this.reasons = reasons;
        this.taxi = taxi;
        this.color = color;
        this.tag = tag;
        this.recommand_reason = recommand_reason;
        this.price = price;
        this.dest_region_coors = dest_region_coors;
        this.vRenderSegments = vRenderSegments;
        this.toll_txt = toll_txt;
        this.tag_v2 = tag_v2;
        this.close_info = close_info;
    }

    public String getRouteid() {
        return this.routeid;
    }

    public void setRouteid(String routeid) {
        this.routeid = routeid;
    }

    public StartEndInfo getStartInfo() {
        return this.startInfo;
    }

    public void setStartInfo(StartEndInfo startInfo) {
        this.startInfo = startInfo;
    }

    public StartEndInfo getEndInfo() {
        return this.endInfo;
    }

    public void setEndInfo(StartEndInfo endInfo) {
        this.endInfo = endInfo;
    }

    public String getBounds() {
        return this.bounds;
    }

    public void setBounds(String bounds) {
        this.bounds = bounds;
    }

    public String getCoors() {
        return this.coors;
    }

    public void setCoors(String coors) {
        this.coors = coors;
    }

    public int getCost() {
        return this.cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTraffic_overview() {
        return this.traffic_overview;
    }

    public void setTraffic_overview(int traffic_overview) {
        this.traffic_overview = traffic_overview;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change what writeTo
     * later encodes and what equals compares.
     */
    public ArrayList<String> getVKeyroads() {
        return this.vKeyroads;
    }

    public void setVKeyroads(ArrayList<String> vKeyroads) {
        this.vKeyroads = vKeyroads;
    }

    public ArrayList<CarSegmentLayer> getVSeglayers() {
        return this.vSeglayers;
    }

    public void setVSeglayers(ArrayList<CarSegmentLayer> vSeglayers) {
        this.vSeglayers = vSeglayers;
    }

    /**
     * Like the other list getters, this hands back the live list rather than a copy.
     */
    public ArrayList<CarRouteSegment> getVSegs() {
        return this.vSegs;
    }

    public void setVSegs(ArrayList<CarRouteSegment> vSegs) {
        this.vSegs = vSegs;
    }

    public ArrayList<Traffic> getVTrafs() {
        return this.vTrafs;
    }

    public void setVTrafs(ArrayList<Traffic> vTrafs) {
        this.vTrafs = vTrafs;
    }

    public HighRiskInfo getTHighRisk() {
        return this.tHighRisk;
    }

    public void setTHighRisk(HighRiskInfo tHighRisk) {
        this.tHighRisk = tHighRisk;
    }

    public String getGas_info() {
        return this.gas_info;
    }

    public void setGas_info(String gas_info) {
        this.gas_info = gas_info;
    }

    public ForbiddenInfo getTForbidInfo() {
        return this.tForbidInfo;
    }

    public void setTForbidInfo(ForbiddenInfo tForbidInfo) {
        this.tForbidInfo = tForbidInfo;
    }

    public String getArgs() {
        return this.args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public int getFee() {
        return this.fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public ArrayList<DerouteReason> getReasons() {
        return this.reasons;
    }

    public void setReasons(ArrayList<DerouteReason> reasons) {
        this.reasons = reasons;
    }

    public Taxi getTaxi() {
        return this.taxi;
    }

    public void setTaxi(Taxi taxi) {
        this.taxi = taxi;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRecommand_reason() {
        return this.recommand_reason;
    }

    public void setRecommand_reason(String recommand_reason) {
        this.recommand_reason = recommand_reason;
    }

    public int getPrice() {
        return this.price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDest_region_coors() {
        return this.dest_region_coors;
    }

    public void setDest_region_coors(String dest_region_coors) {
        this.dest_region_coors = dest_region_coors;
    }

    public ArrayList<RenderSegment> getVRenderSegments() {
        return this.vRenderSegments;
    }

    public void setVRenderSegments(ArrayList<RenderSegment> vRenderSegments) {
        this.vRenderSegments = vRenderSegments;
    }

    public String getToll_txt() {
        return this.toll_txt;
    }

    public void setToll_txt(String toll_txt) {
        this.toll_txt = toll_txt;
    }

    public String getTag_v2() {
        return this.tag_v2;
    }

    public void setTag_v2(String tag_v2) {
        this.tag_v2 = tag_v2;
    }

    public TrafficCloseInfo getClose_info() {
        return this.close_info;
    }

    public void setClose_info(TrafficCloseInfo close_info) {
        this.close_info = close_info;
    }

    /**
     * Returns false only for a null argument; any other argument is cast to CarRoute, and then all
     * 29 fields are compared with JceUtil.equals in declaration order.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CarRoute t = (CarRoute) o;
        // The chain of || stops at the first differing field, so for two routes that differ only
        // in routeid, no later field is ever compared.
        if (!JceUtil.equals(this.routeid, t.routeid) || !JceUtil.equals(this.startInfo, t.startInfo) || !JceUtil.equals(this.endInfo, t.endInfo) || !JceUtil.equals(this.bounds, t.bounds) || !JceUtil.equals(this.coors, t.coors) || !JceUtil.equals(this.cost, t.cost) || !JceUtil.equals(this.distance, t.distance) || !JceUtil.equals(this.time, t.time) || !JceUtil.equals(this.traffic_overview, t.traffic_overview) || !JceUtil.equals(this.vKeyroads, t.vKeyroads) || !JceUtil.equals(this.vSeglayers, t.vSeglayers) || !JceUtil.equals(this.vSegs, t.vSegs) || !JceUtil.equals(this.vTrafs, t.vTrafs) || !JceUtil.equals(this.tHighRisk, t.tHighRisk) || !JceUtil.equals(this.gas_info, t.gas_info) || !JceUtil.equals(this.tForbidInfo, t.tForbidInfo) || !JceUtil.equals(this.args, t.args) || !JceUtil.equals(this.fee, t.fee) || !JceUtil.equals(this.reasons, t.reasons) || !JceUtil.equals(this.taxi, t.taxi) || !JceUtil.equals(this.color, t.color) || !JceUtil.equals(this.tag, t.tag) || !JceUtil.equals(this.recommand_reason, t.recommand_reason) || !JceUtil.equals(this.price, t.price) || !JceUtil.equals(this.dest_region_coors, t.dest_region_coors) || !JceUtil.equals(this.vRenderSegments, t.vRenderSegments) || !JceUtil.equals(this.toll_txt, t.toll_txt) || !JceUtil.equals(this.tag_v2, t.tag_v2) || !JceUtil.equals(this.close_info, t.close_info)) {
            return false;
        }
        return true;
    }

    /**
     * Creates and catches an exception only to print its stack trace, then returns 0, so every
     * instance has hash code 0; this agrees with equals, since equal routes get equal codes, but
     * all routes land in one hash bucket.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to the superclass clone; if that throws CloneNotSupportedException, the assert
     * fails when assertions are enabled, and otherwise null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
            return o;
        } catch (CloneNotSupportedException e) {
            assert false;
            return o;
        }
    }

    /**
     * Writes fields in ascending tag order from 0 to 28, skipping strings, structs and lists that
     * are null. For example, a route with routeid null and cost 0 writes nothing for tag 0 but
     * still writes tag 5 with the value 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.routeid != null) {
            _os.write(this.routeid, 0);
        }
        if (this.startInfo != null) {
            _os.write(this.startInfo, 1);
        }
        if (this.endInfo != null) {
            _os.write(this.endInfo, 2);
        }
        if (this.bounds != null) {
            _os.write(this.bounds, 3);
        }
        if (this.coors != null) {
            _os.write(this.coors, 4);
        }
        // These four ints have no null guard because primitives always hold a value, so tags 5 to
        // 8 are present in every encoded route.
        _os.write(this.cost, 5);
        _os.write(this.distance, 6);
        _os.write(this.time, 7);
        _os.write(this.traffic_overview, 8);
        if (this.vKeyroads != null) {
            _os.write(this.vKeyroads, 9);
        }
        if (this.vSeglayers != null) {
            _os.write(this.vSeglayers, 10);
        }
        if (this.vSegs != null) {
            _os.write(this.vSegs, 11);
        }
        if (this.vTrafs != null) {
            _os.write(this.vTrafs, 12);
        }
        if (this.tHighRisk != null) {
            _os.write(this.tHighRisk, 13);
        }
        if (this.gas_info != null) {
            _os.write(this.gas_info, 14);
        }
        if (this.tForbidInfo != null) {
            _os.write(this.tForbidInfo, 15);
        }
        if (this.args != null) {
            _os.write(this.args, 16);
        }
        // Tag 17 is written unconditionally even when it lies between optional tags, which keeps
        // the output in ascending tag order.
        _os.write(this.fee, 17);
        if (this.reasons != null) {
            _os.write(this.reasons, 18);
        }
        if (this.taxi != null) {
            _os.write(this.taxi, 19);
        }
        if (this.color != null) {
            _os.write(this.color, 20);
        }
        if (this.tag != null) {
            _os.write(this.tag, 21);
        }
        if (this.recommand_reason != null) {
            _os.write(this.recommand_reason, 22);
        }
        _os.write(this.price, 23);
        if (this.dest_region_coors != null) {
            _os.write(this.dest_region_coors, 24);
        }
        if (this.vRenderSegments != null) {
            _os.write(this.vRenderSegments, 25);
        }
        if (this.toll_txt != null) {
            _os.write(this.toll_txt, 26);
        }
        if (this.tag_v2 != null) {
            _os.write(this.tag_v2, 27);
        }
        // Tag 28 is the highest tag; a new field would need a new tag number here, in readFrom,
        // and in both display methods in the same position.
        if (this.close_info != null) {
            _os.write(this.close_info, 28);
        }
    }

    /**
     * Reads the same tags, in the same order, that writeTo produces; because every read passes
     * false for required, a missing tag does not make the read fail.
     */
    public void readFrom(JceInputStream _is) {
        // If tag 0 is absent, the result of readString replaces routeid, so the "" default from
        // the declaration is not kept.
        this.routeid = _is.readString(0, false);
        // The cache struct tells the stream which struct type to build for tag 1; the result is
        // cast back to StartEndInfo.
        this.startInfo = (StartEndInfo) _is.read(cache_startInfo, 1, false);
        this.endInfo = (StartEndInfo) _is.read(cache_endInfo, 2, false);
        this.bounds = _is.readString(3, false);
        this.coors = _is.readString(4, false);
        // The current field value is passed as the default, so if tag 5 is absent, cost keeps
        // whatever value it had before the call, for example 0 on a fresh instance.
        this.cost = _is.read(this.cost, 5, false);
        this.distance = _is.read(this.distance, 6, false);
        this.time = _is.read(this.time, 7, false);
        this.traffic_overview = _is.read(this.traffic_overview, 8, false);
        // The raw ArrayList cast is unchecked; the element type comes only from the single
        // template element in cache_vKeyroads.
        this.vKeyroads = (ArrayList) _is.read(cache_vKeyroads, 9, false);
        this.vSeglayers = (ArrayList) _is.read(cache_vSeglayers, 10, false);
        this.vSegs = (ArrayList) _is.read(cache_vSegs, 11, false);
        this.vTrafs = (ArrayList) _is.read(cache_vTrafs, 12, false);
        this.tHighRisk = (HighRiskInfo) _is.read(cache_tHighRisk, 13, false);
        this.gas_info = _is.readString(14, false);
        this.tForbidInfo = (ForbiddenInfo) _is.read(cache_tForbidInfo, 15, false);
        this.args = _is.readString(16, false);
        this.fee = _is.read(this.fee, 17, false);
        // Decodes the reasons list with the one DerouteReason in cache_reasons as its element
        // template, in the same way as the other lists.
        this.reasons = (ArrayList) _is.read(cache_reasons, 18, false);
        this.taxi = (Taxi) _is.read(cache_taxi, 19, false);
        this.color = _is.readString(20, false);
        this.tag = _is.readString(21, false);
        this.recommand_reason = _is.readString(22, false);
        this.price = _is.read(this.price, 23, false);
        this.dest_region_coors = _is.readString(24, false);
        this.vRenderSegments = (ArrayList) _is.read(cache_vRenderSegments, 25, false);
        this.toll_txt = _is.readString(26, false);
        this.tag_v2 = _is.readString(27, false);
        // The last read covers tag 28, which matches the last write in writeTo; tags and casts
        // here must stay aligned with writeTo, or a value will be decoded into the wrong field or
        // fail its cast.
        this.close_info = (TrafficCloseInfo) _is.read(cache_close_info, 28, false);
    }

    /**
     * Appends each field with its name to the builder at the given indent level, in the same order
     * as writeTo, and leaves the formatting of nested structs and lists to JceDisplayer.
     */
    public void display(StringBuilder _os, int _level) {
        // A new displayer is made for each call, so the indent level applies only to this struct's
        // fields.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.routeid, "routeid");
        _ds.display(this.startInfo, "startInfo");
        _ds.display(this.endInfo, "endInfo");
        _ds.display(this.bounds, "bounds");
        _ds.display(this.coors, "coors");
        _ds.display(this.cost, "cost");
        _ds.display(this.distance, "distance");
        _ds.display(this.time, "time");
        _ds.display(this.traffic_overview, "traffic_overview");
        _ds.display(this.vKeyroads, "vKeyroads");
        _ds.display(this.vSeglayers, "vSeglayers");
        _ds.display(this.vSegs, "vSegs");
        _ds.display(this.vTrafs, "vTrafs");
        _ds.display(this.tHighRisk, "tHighRisk");
        _ds.display(this.gas_info, "gas_info");
        _ds.display(this.tForbidInfo, "tForbidInfo");
        _ds.display(this.args, "args");
        _ds.display(this.fee, "fee");
        _ds.display(this.reasons, "reasons");
        _ds.display(this.taxi, "taxi");
        _ds.display(this.color, "color");
        _ds.display(this.tag, "tag");
        _ds.display(this.recommand_reason, "recommand_reason");
        _ds.display(this.price, "price");
        _ds.display(this.dest_region_coors, "dest_region_coors");
        _ds.display(this.vRenderSegments, "vRenderSegments");
        _ds.display(this.toll_txt, "toll_txt");
        _ds.display(this.tag_v2, "tag_v2");
        _ds.display(this.close_info, "close_info");
    }

    /**
     * Appends only the values, without names, in the same order as display; every call but the
     * last passes true, so only close_info is not followed by a separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.routeid, true);
        _ds.displaySimple(this.startInfo, true);
        _ds.displaySimple(this.endInfo, true);
        _ds.displaySimple(this.bounds, true);
        _ds.displaySimple(this.coors, true);
        _ds.displaySimple(this.cost, true);
        _ds.displaySimple(this.distance, true);
        _ds.displaySimple(this.time, true);
        _ds.displaySimple(this.traffic_overview, true);
        _ds.displaySimple(this.vKeyroads, true);
        _ds.displaySimple(this.vSeglayers, true);
        _ds.displaySimple(this.vSegs, true);
        _ds.displaySimple(this.vTrafs, true);
        _ds.displaySimple(this.tHighRisk, true);
        _ds.displaySimple(this.gas_info, true);
        _ds.displaySimple(this.tForbidInfo, true);
        _ds.displaySimple(this.args, true);
        _ds.displaySimple(this.fee, true);
        _ds.displaySimple(this.reasons, true);
        _ds.displaySimple(this.taxi, true);
        _ds.displaySimple(this.color, true);
        _ds.displaySimple(this.tag, true);
        _ds.displaySimple(this.recommand_reason, true);
        _ds.displaySimple(this.price, true);
        _ds.displaySimple(this.dest_region_coors, true);
        _ds.displaySimple(this.vRenderSegments, true);
        _ds.displaySimple(this.toll_txt, true);
        _ds.displaySimple(this.tag_v2, true);
        // Passing false here keeps a separator from trailing the final value; if a field is added
        // after close_info, this call must change to true and the new last call must pass false.
        _ds.displaySimple(this.close_info, false);
    }
}
