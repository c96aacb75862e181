/*
 * Holds one record of rich search-result data as a JCE struct with nine optional fields: nested
 * structs, a list of points, a list of point lists and two strings. writeTo emits each non-null
 * field under tags 0 to 8, and readFrom reads the same tags back in the same order. readFrom
 * passes the static prototype objects so the input stream knows which type to build for each
 * struct or list field. The tag numbers link writeTo and readFrom, so a field's tag must change in
 * both methods or in neither.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;
import com.tencent.wecar.jcepoisearch.navsns.gpss_info_pack_t;

import java.util.ArrayList;

public final class NewRichInfo extends JceStruct implements Cloneable {
    static NewRich cache_rich;
    static ArrayList<Point> cache_area = new ArrayList<>();
    static ParkInfo cache_park_info;
    static gpss_info_pack_t cache_gas_station_info;
    static RichWorld cache_world;
    /**
     * Nested prototype: an outer list holding one inner list, which holds one Point, so the stream
     * can decode two levels of lists of Point.
     */
    static ArrayList<ArrayList<Point>> cache_road_info;
    static ChargeStationInfo cache_chargeInfo;

    // Prototype values that tell JceInputStream which types to read
    static {
        // Each list prototype gets one element because the stream takes the element type from the
        // first entry. The block runs once at class load, before any readFrom can use these
        // values.
        cache_area.add(new Point());
        cache_rich = new NewRich();
        cache_park_info = new ParkInfo();
        cache_gas_station_info = new gpss_info_pack_t();
        cache_world = new RichWorld();
        cache_road_info = new ArrayList<>();
        ArrayList<Point> roadPoints = new ArrayList<>();
        roadPoints.add(new Point());
        cache_road_info.add(roadPoints);
        cache_chargeInfo = new ChargeStationInfo();
    }

    public String className() {
        return "poiquery.NewRichInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.NewRichInfo";
    }
    /**
     * Struct and list fields start null, but string fields start empty, and writeTo skips only
     * null values.
     */
    public NewRich rich = null;
    public ArrayList<Point> area = null;
    public String main_sub_poi = "";
    public ParkInfo park_info = null;
    public gpss_info_pack_t gas_station_info = null;
    public RichWorld world = null;
    public String chengmi_info = "";
    public ArrayList<ArrayList<Point>> road_info = null;
    public ChargeStationInfo chargeInfo = null;

    public NewRichInfo() {
    }

    /**
     * Stores each argument as given, so the caller's lists and nested structs are shared with this
     * object, not copied.
     */
    public NewRichInfo(NewRich rich, ArrayList<Point> area, String main_sub_poi, ParkInfo park_info, gpss_info_pack_t gas_station_info, RichWorld world, String chengmi_info, ArrayList<ArrayList<Point>> road_info, ChargeStationInfo chargeInfo) {
        this.rich = rich;
        this.area = area;
        this.main_sub_poi = main_sub_poi;
        this.park_info = park_info;
        this.gas_station_info = gas_station_info;
        this.world = world;
        this.chengmi_info = chengmi_info;
        this.road_info = road_info;
        this.chargeInfo = chargeInfo;
    }

    public NewRich getRich() {
        return rich;
    }

    public void setRich(NewRich rich) {
        this.rich = rich;
    }

    public ArrayList<Point> getArea() {
        return area;
    }

    public void setArea(ArrayList<Point> area) {
        this.area = area;
    }

    public String getMain_sub_poi() {
        return main_sub_poi;
    }

    public void setMain_sub_poi(String main_sub_poi) {
        this.main_sub_poi = main_sub_poi;
    }

    public ParkInfo getPark_info() {
        return park_info;
    }

    public void setPark_info(ParkInfo park_info) {
        this.park_info = park_info;
    }

    public gpss_info_pack_t getGas_station_info() {
        return gas_station_info;
    }

    public void setGas_station_info(gpss_info_pack_t gas_station_info) {
        this.gas_station_info = gas_station_info;
    }

    public RichWorld getWorld() {
        return world;
    }

    public void setWorld(RichWorld world) {
        this.world = world;
    }

    public String getChengmi_info() {
        return chengmi_info;
    }

    public void setChengmi_info(String chengmi_info) {
        this.chengmi_info = chengmi_info;
    }

    public ArrayList<ArrayList<Point>> getRoad_info() {
        return road_info;
    }

    public void setRoad_info(ArrayList<ArrayList<Point>> road_info) {
        this.road_info = road_info;
    }

    public ChargeStationInfo getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(ChargeStationInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    /**
     * Compares fields in declaration order with JceUtil.equals, and the first mismatch ends the
     * check.
     */
    public boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }
        NewRichInfo t = (NewRichInfo) otherObj;
        return JceUtil.equals(this.rich, t.rich) && JceUtil.equals(this.area, t.area) && JceUtil.equals(this.main_sub_poi, t.main_sub_poi) && JceUtil.equals(this.park_info, t.park_info) && JceUtil.equals(this.gas_station_info, t.gas_station_info) && JceUtil.equals(this.world, t.world) && JceUtil.equals(this.chengmi_info, t.chengmi_info) && JceUtil.equals(this.road_info, t.road_info) && JceUtil.equals(this.chargeInfo, t.chargeInfo);
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash value, which
     * stays consistent with equals.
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
     * Object.clone makes a shallow copy: the clone shares the lists and nested structs of the
     * original, so a change to a list through one object shows in the other. The catch only
     * asserts, because the class implements Cloneable.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Null fields are left out of the stream entirely. A default-constructed instance therefore
     * writes only tags 2 and 6, which hold its two empty strings.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.rich != null) {
            _os.write(this.rich, 0);
        }
        if (this.area != null) {
            _os.write(this.area, 1);
        }
        if (this.main_sub_poi != null) {
            _os.write(this.main_sub_poi, 2);
        }
        if (this.park_info != null) {
            _os.write(this.park_info, 3);
        }
        if (this.gas_station_info != null) {
            _os.write(this.gas_station_info, 4);
        }
        if (this.world != null) {
            _os.write(this.world, 5);
        }
        if (this.chengmi_info != null) {
            _os.write(this.chengmi_info, 6);
        }
        if (this.road_info != null) {
            _os.write(this.road_info, 7);
        }
        if (this.chargeInfo != null) {
            _os.write(this.chargeInfo, 8);
        }
    }

    /**
     * Every tag is read as optional (false), so a stream that lacks a tag still decodes. Each
     * struct or list result is cast to the type of the prototype passed in.
     */
    public void readFrom(JceInputStream _is) {
        this.rich = (NewRich) _is.read(cache_rich, 0, false);
        // The raw ArrayList cast is unchecked; the element type comes from the Point held in
        // cache_area.
        this.area = (ArrayList) _is.read(cache_area, 1, false);
        this.main_sub_poi = _is.readString(2, false);
        this.park_info = (ParkInfo) _is.read(cache_park_info, 3, false);
        this.gas_station_info = (gpss_info_pack_t) _is.read(cache_gas_station_info, 4, false);
        this.world = (RichWorld) _is.read(cache_world, 5, false);
        this.chengmi_info = _is.readString(6, false);
        this.road_info = (ArrayList) _is.read(cache_road_info, 7, false);
        this.chargeInfo = (ChargeStationInfo) _is.read(cache_chargeInfo, 8, false);
    }

    /**
     * Appends each field with its name at indentation _level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.rich, "rich");
        _ds.display(this.area, "area");
        _ds.display(this.main_sub_poi, "main_sub_poi");
        _ds.display(this.park_info, "park_info");
        _ds.display(this.gas_station_info, "gas_station_info");
        _ds.display(this.world, "world");
        _ds.display(this.chengmi_info, "chengmi_info");
        _ds.display(this.road_info, "road_info");
        _ds.display(this.chargeInfo, "chargeInfo");
    }

    /**
     * Prints values without names. Every field except the last passes true, which asks for a
     * separator, so no separator follows chargeInfo.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.rich, true);
        _ds.displaySimple(this.area, true);
        _ds.displaySimple(this.main_sub_poi, true);
        _ds.displaySimple(this.park_info, true);
        _ds.displaySimple(this.gas_station_info, true);
        _ds.displaySimple(this.world, true);
        _ds.displaySimple(this.chengmi_info, true);
        _ds.displaySimple(this.road_info, true);
        _ds.displaySimple(this.chargeInfo, false);
    }

}
