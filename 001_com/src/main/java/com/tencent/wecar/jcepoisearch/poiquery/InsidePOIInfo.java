/*
 * Holds the indoor data for a point of interest: per-floor details, guide and input category
 * strings, and a shop flag. It converts that data to and from the JCE tagged binary format.
 * writeTo and readFrom use the same tags, 0 to 3, in the same order. readFrom relies on the static
 * cache lists to learn the element type of each list it decodes. display and displaySimple render
 * the four fields as text in that same order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * POI 数据扩展-室内信息
 */
public final class InsidePOIInfo extends JceStruct implements Cloneable {

    public String className() {
        return "poiquery.InsidePOIInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.InsidePOIInfo";
    }

    public InsidePOIInfo() {
    }

    /**
     * Stores the three list references as given, without copying them. A later change to a
     * caller's list shows through this object and in what writeTo sends.
     */
    public InsidePOIInfo(ArrayList<FloorInfo> floor_info_list, ArrayList<String> guide_class, ArrayList<String> input_class, int is_shop) {
        this.floor_info_list = floor_info_list;
        this.guide_class = guide_class;
        this.input_class = input_class;
        this.is_shop = is_shop;
    }

    /**
     * Template that readFrom passes for tag 0. Its single FloorInfo element tells the JCE reader
     * which element type to build when it decodes the floor list. Every instance shares this list,
     * so it must keep that one element.
     */
    static ArrayList<FloorInfo> cache_floor_info_list = new ArrayList<>();

    static {
        FloorInfo tmp0 = new FloorInfo();
        cache_floor_info_list.add(tmp0);
    }
    /**
     * Template for tag 1. The empty-string element marks the decoded guide_class as a list of
     * String.
     */
    static ArrayList<String> cache_guide_class;

    static {
        cache_guide_class = new ArrayList<>();
        cache_guide_class.add("");
    }
    /**
     * Template for tag 2, which works the same way as the tag 1 template but for input_class.
     */
    static ArrayList<String> cache_input_class;

    static {
        cache_input_class = new ArrayList<>();
        cache_input_class.add("");
    }
    /**
     * 楼层信息
     */
    public ArrayList<FloorInfo> floor_info_list = null;

    public ArrayList<FloorInfo> getFloor_info_list() {
        return floor_info_list;
    }

    public void setFloor_info_list(ArrayList<FloorInfo> floor_info_list) {
        this.floor_info_list = floor_info_list;
    }

    /**
     * poi的引导类别, 例如：停车场
     */
    public ArrayList<String> guide_class = null;

    public ArrayList<String> getGuide_class() {
        return guide_class;
    }

    public void setGuide_class(ArrayList<String> guide_class) {
        this.guide_class = guide_class;
    }

    /**
     * poi的输入类别
     */
    public ArrayList<String> input_class = null;

    public ArrayList<String> getInput_class() {
        return input_class;
    }

    public void setInput_class(ArrayList<String> input_class) {
        this.input_class = input_class;
    }

    /**
     * 是否是商铺
     */
    public int is_shop = 0;

    public int getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(int is_shop) {
        this.is_shop = is_shop;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        InsidePOIInfo other = (InsidePOIInfo) o;
        // Compares the four fields in tag order through JceUtil.equals. is_shop goes through the
        // int overload, and the lists go through the object overload.
        return JceUtil.equals(this.floor_info_list, other.floor_info_list)
                && JceUtil.equals(this.guide_class, other.guide_class)
                && JceUtil.equals(this.input_class, other.input_class)
                && JceUtil.equals(this.is_shop, other.is_shop);
    }

    @Override
    public int hashCode() {
        // Throws and catches its own exception, printing its stack trace, then returns 0. Every
        // instance therefore gets the same hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares all three lists with this
            // instance.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null list is left out of the stream, so the reading side finds tag 0 absent. is_shop
        // is a primitive and is always written at tag 3.
        if (null != this.floor_info_list) {
            _os.write(this.floor_info_list, 0);
        }
        if (null != this.guide_class) {
            _os.write(this.guide_class, 1);
        }
        if (null != this.input_class) {
            _os.write(this.input_class, 2);
        }
        _os.write(this.is_shop, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes false for required, so a stream that lacks a tag does not fail the
        // decode. The reads run in ascending tag order, matching writeTo.
        this.floor_info_list = _is.read(cache_floor_info_list, 0, false);

        this.guide_class = _is.read(cache_guide_class, 1, false);

        this.input_class = _is.read(cache_input_class, 2, false);

        // The current is_shop, 0 on a fresh instance, is passed in as the default value of the
        // read.
        this.is_shop = _is.read(this.is_shop, 3, false);
    }

    @Override
    public void display(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        _ds.display(this.floor_info_list, "floor_info_list");
        _ds.display(this.guide_class, "guide_class");
        _ds.display(this.input_class, "input_class");
        _ds.display(this.is_shop, "is_shop");
    }

    @Override
    public void displaySimple(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        // The true flag follows every field except the last, which gets false, so no separator
        // trails is_shop.
        _ds.displaySimple(this.floor_info_list, true);
        _ds.displaySimple(this.guide_class, true);
        _ds.displaySimple(this.input_class, true);
        _ds.displaySimple(this.is_shop, false);
    }

}
