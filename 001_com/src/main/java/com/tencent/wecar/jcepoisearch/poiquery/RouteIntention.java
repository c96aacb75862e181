/*
 * Carries a short type code and three lists, of FullPOI, ResultCity and AdminDivision entries, as
 * a JCE struct keyed by tags 0 to 3. writeTo emits the code every time and each list only when it
 * is non-null. readFrom decodes the same tags, handing the stream static one-element sample lists
 * so it has an instance of each element type to decode into. equals compares all four fields, and
 * the display methods print them in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RouteIntention extends JceStruct implements Cloneable {

    public short Intention_type;

    public ArrayList<FullPOI> vPoiList;

    public ArrayList<ResultCity> vCityList;

    public ArrayList<AdminDivision> vDivisionList;

    /**
     * Lists start null rather than empty, and writeTo treats null as absent. So a default instance
     * serializes only tag 0.
     */
    public RouteIntention() {
        Intention_type = (short) 0;
        vPoiList = null;
        vCityList = null;
        vDivisionList = null;
    }

    /**
     * Stores the given list references as they are, without copying, so later changes by the
     * caller show here.
     */
    public RouteIntention(short Intention_type, ArrayList<FullPOI> vPoiList, ArrayList<ResultCity> vCityList, ArrayList<AdminDivision> vDivisionList) {
        this.Intention_type = Intention_type;
        this.vPoiList = vPoiList;
        this.vCityList = vCityList;
        this.vDivisionList = vDivisionList;
    }

    public String className() {
        return "poiquery.RouteIntention";
    }

    public short getIntention_type() {
        return Intention_type;
    }

    public void setIntention_type(short Intention_type) {
        this.Intention_type = Intention_type;
    }

    public ArrayList<FullPOI> getVPoiList() {
        return vPoiList;
    }

    public void setVPoiList(ArrayList<FullPOI> vPoiList) {
        this.vPoiList = vPoiList;
    }

    public ArrayList<ResultCity> getVCityList() {
        return vCityList;
    }

    public void setVCityList(ArrayList<ResultCity> vCityList) {
        this.vCityList = vCityList;
    }

    public ArrayList<AdminDivision> getVDivisionList() {
        return vDivisionList;
    }

    public void setVDivisionList(ArrayList<AdminDivision> vDivisionList) {
        this.vDivisionList = vDivisionList;
    }


    /**
     * Matching requires the same type code and each of the three lists to compare equal through
     * JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        RouteIntention other = (RouteIntention) o;
        return (JceUtil.equals(this.Intention_type, other.Intention_type) &&
                JceUtil.equals(this.vPoiList, other.vPoiList) &&
                JceUtil.equals(this.vCityList, other.vCityList) &&
                JceUtil.equals(this.vDivisionList, other.vDivisionList));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies only references, so a clone shares its three lists with the original. A
     * change made to a list through one is visible through the other.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * An empty list is still written, since only null is skipped. To leave a list tag out of the
     * output, set the field to null.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(Intention_type, 0);
        if (null != vPoiList) {
            _os.write(vPoiList, 1);
        }
        if (null != vCityList) {
            _os.write(vCityList, 2);
        }
        if (null != vDivisionList) {
            _os.write(vDivisionList, 3);
        }
    }

    /**
     * Each static sample list holds one default element and is passed to the stream as the type
     * template for tags 1 to 3. The three lists are built once when the class loads and are shared
     * by every instance.
     */
    static ArrayList<FullPOI> cache_vPoiList;

    static {
        cache_vPoiList = new ArrayList<FullPOI>();
        FullPOI poi = new FullPOI();
        cache_vPoiList.add(poi);
    }

    static ArrayList<ResultCity> cache_vCityList;

    static {
        cache_vCityList = new ArrayList<ResultCity>();
        ResultCity city = new ResultCity();
        cache_vCityList.add(city);
    }

    static ArrayList<AdminDivision> cache_vDivisionList;

    static {
        cache_vDivisionList = new ArrayList<AdminDivision>();
        AdminDivision division = new AdminDivision();
        cache_vDivisionList.add(division);
    }

    /**
     * All four tags are optional, so input lacking any of them still decodes.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.Intention_type = _is.read(Intention_type, 0, false);
        this.vPoiList = _is.read(cache_vPoiList, 1, false);
        this.vCityList = _is.read(cache_vCityList, 2, false);
        this.vDivisionList = _is.read(cache_vDivisionList, 3, false);
    }

    @Override
    @SuppressWarnings("unused")
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(Intention_type, "Intention_type");
        _ds.display(vPoiList, "vPoiList");
        _ds.display(vCityList, "vCityList");
        _ds.display(vDivisionList, "vDivisionList");
    }

    /**
     * Only vDivisionList passes false, marking it as the last field in the row.
     */
    @Override
    @SuppressWarnings("unused")
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(Intention_type, true);
        _ds.displaySimple(vPoiList, true);
        _ds.displaySimple(vCityList, true);
        _ds.displaySimple(vDivisionList, false);
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RouteIntention";
    }
}
