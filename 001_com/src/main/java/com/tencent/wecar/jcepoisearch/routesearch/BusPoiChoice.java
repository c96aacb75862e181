/*
 * Links one POI result to the list of cities it may belong to, carrying both as optional JCE
 * fields under tags 0 and 1. readFrom decodes against the static cache_ templates, so the nested
 * SimplePOIResultInfo and BusPOICity types must keep writeTo and readFrom that agree with each
 * other. equals compares both fields through JceUtil, and clone is shallow, so a copy shares the
 * same poi object and city list.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 单个POI可能对应的信息
 */
public final class BusPoiChoice extends JceStruct implements Cloneable {

    /**
     * POI信息
     */
    public SimplePOIResultInfo poi = null;
    /**
     * POI对应的城市列表
     */
    public ArrayList<BusPOICity> vCity = null;

    public String className() {
        return "routesearch.BusPoiChoice";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.BusPoiChoice";
    }


    public BusPoiChoice() {

    }

    public BusPoiChoice(SimplePOIResultInfo poi, ArrayList<BusPOICity> vCity) {
        this.poi = poi;
        this.vCity = vCity;
    }

    public SimplePOIResultInfo getPoi() {
        return poi;
    }

    public void setPoi(SimplePOIResultInfo poi) {
        this.poi = poi;
    }

    public ArrayList<BusPOICity> getVCity() {
        return vCity;
    }

    public void setVCity(ArrayList<BusPOICity> vCity) {
        this.vCity = vCity;
    }

    public boolean equals(Object o) {
        if (null == o)
            return false;
        BusPoiChoice t = (BusPoiChoice) o;
        return (JceUtil.equals(poi, t.poi)
                && JceUtil.equals(vCity, t.vCity));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Either field may be null and is then left out of the stream; readFrom treats both tags
        // as optional.
        if (null != poi) {
            _os.write(poi, 0);
        }
        if (null != vCity) {
            _os.write(vCity, 1);
        }
    }

    /**
     * Static templates shared by every instance tell the reader which type to decode at each tag;
     * cache_vCity holds one BusPOICity so the list's element type is known.
     */
    static SimplePOIResultInfo cache_poi = new SimplePOIResultInfo();
    static ArrayList<BusPOICity> cache_vCity = new ArrayList<BusPOICity>();

    static {
        BusPOICity tmp0 = new BusPOICity();
        cache_vCity.add(tmp0);
    }

    public void readFrom(JceInputStream _is) {
        poi = (SimplePOIResultInfo) _is.read(cache_poi, 0, false);
        // The unchecked cast relies on the template list decoding to BusPOICity elements.
        vCity = (ArrayList<BusPOICity>) _is.read(cache_vCity, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(poi, "poi");
        _ds.display(vCity, "vCity");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(poi, true);
        _ds.displaySimple(vCity, false);
    }

}
