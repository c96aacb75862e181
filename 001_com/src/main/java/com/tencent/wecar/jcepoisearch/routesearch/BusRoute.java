/*
 * Describes one bus route: interval containers and transports, total time, recommendation weight,
 * run state, a tag, fare and fare state, related notices and a real-time-bus flag. writeTo and
 * readFrom map these to JCE tags 1, 2, 3 and 5 through 11; tags 0 and 4 are skipped, so a field's
 * number is not its position. The three lists decode through static one-element templates built
 * when the class loads, and every int field is optional on read, keeping its current value when
 * its tag is absent.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 一条公交线路
 */
public final class BusRoute extends JceStruct implements Cloneable {

    /**
     * Carried under tag 1; may be null and is then omitted by writeTo.
     */
    public ArrayList<IntervalContainer> vIntervalContainers = null;
    /**
     * 通过的交通
     */
    public ArrayList<Tran> trans = null;
    /**
     * 线路总时间
     */
    public int time = 0;
    /**
     * 该路线的推荐权值
     */
    public int recommend = 0;
    /**
     * 运行状态
     */
    public int run_state = 0;
    public int tag = 0;
    /**
     * 票价
     */
    public int price = 0;
    /**
     * 票价状态
     */
    public int price_state = 0;
    /**
     * 路线相关公告
     */
    public ArrayList<GongGao> gonggaos = null;
    /**
     * 是否支持实时公交
     */
    public int has_rtbus = 0;

    public String className() {
        return "routesearch.BusRoute";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.BusRoute";
    }


    public BusRoute() {

    }

    public BusRoute(ArrayList<IntervalContainer> vIntervalContainers, ArrayList<Tran> trans, int time, int recommend, int run_state, int tag, int price, int price_state, ArrayList<GongGao> gonggaos, int has_rtbus) {
        this.vIntervalContainers = vIntervalContainers;
        this.trans = trans;
        this.time = time;
        this.recommend = recommend;
        this.run_state = run_state;
        this.tag = tag;
        this.price = price;
        this.price_state = price_state;
        this.gonggaos = gonggaos;
        this.has_rtbus = has_rtbus;
    }

    public ArrayList<IntervalContainer> getVIntervalContainers() {
        return vIntervalContainers;
    }

    public void setVIntervalContainers(ArrayList<IntervalContainer> vIntervalContainers) {
        this.vIntervalContainers = vIntervalContainers;
    }

    public ArrayList<Tran> getTrans() {
        return trans;
    }

    public void setTrans(ArrayList<Tran> trans) {
        this.trans = trans;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getRun_state() {
        return run_state;
    }

    public void setRun_state(int run_state) {
        this.run_state = run_state;
    }

    /**
     * Getter for the tag field; unlike the other getters it is not named after the field.
     */
    public int getIntTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice_state() {
        return price_state;
    }

    public void setPrice_state(int price_state) {
        this.price_state = price_state;
    }

    public ArrayList<GongGao> getGonggaos() {
        return gonggaos;
    }

    public void setGonggaos(ArrayList<GongGao> gonggaos) {
        this.gonggaos = gonggaos;
    }

    public int getHas_rtbus() {
        return has_rtbus;
    }

    public void setHas_rtbus(int has_rtbus) {
        this.has_rtbus = has_rtbus;
    }

    public boolean equals(Object o) {
        if (null == o)
            return false;
        // All ten fields must match; the three lists are compared through JceUtil.equals, the ints
        // by value.
        BusRoute t = (BusRoute) o;
        return (JceUtil.equals(vIntervalContainers, t.vIntervalContainers)
                && JceUtil.equals(trans, t.trans)
                && JceUtil.equals(time, t.time)
                && JceUtil.equals(recommend, t.recommend)
                && JceUtil.equals(run_state, t.run_state)
                && JceUtil.equals(tag, t.tag)
                && JceUtil.equals(price, t.price)
                && JceUtil.equals(price_state, t.price_state)
                && JceUtil.equals(gonggaos, t.gonggaos)
                && JceUtil.equals(has_rtbus, t.has_rtbus));
    }

    /**
     * Always 0 after printing a stack trace, so hashed collections keep every BusRoute in one
     * bucket and rely on the ten-field equals, which stays consistent with it.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone is shallow: the copy shares the three list objects with the original, so
     * changing a list through one is visible through the other.
     */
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
        // Lists are written only when non-null, while each int is always written, even at 0; a
        // route with only time 40 set thus encodes tags 3, 5, 6, 7, 8, 9 and 11, the ints other
        // than time carrying 0.
        if (null != vIntervalContainers) {
            _os.write(vIntervalContainers, 1);
        }
        if (null != trans) {
            _os.write(trans, 2);
        }
        _os.write(time, 3);
        // Tag 4 is skipped between time and recommend; readFrom uses 5 too, so the numbering must
        // change on both sides together.
        _os.write(recommend, 5);
        _os.write(run_state, 6);
        _os.write(tag, 7);
        _os.write(price, 8);
        _os.write(price_state, 9);
        if (null != gonggaos) {
            _os.write(gonggaos, 10);
        }
        _os.write(has_rtbus, 11);
    }

    /**
     * Each template list holds one default element so the reader can tell the element type; they
     * are static and shared by all instances.
     */
    static ArrayList<IntervalContainer> cache_vIntervalContainers = new ArrayList<IntervalContainer>();

    static {
        IntervalContainer tmp0 = new IntervalContainer();
        cache_vIntervalContainers.add(tmp0);
    }
    static ArrayList<Tran> cache_trans = new ArrayList<Tran>();

    static {
        Tran tmp0 = new Tran();
        cache_trans.add(tmp0);
    }
    static ArrayList<GongGao> cache_gonggaos = new ArrayList<GongGao>();

    static {
        GongGao tmp0 = new GongGao();
        cache_gonggaos.add(tmp0);
    }

    public void readFrom(JceInputStream _is) {
        vIntervalContainers = _is.read(cache_vIntervalContainers, 1, false);
        trans = _is.read(cache_trans, 2, false);
        // Passing the field's current value as the default means a freshly constructed route reads
        // 0 for any missing int tag, while a reused object keeps its earlier value.
        time = _is.read(time, 3, false);
        recommend = _is.read(recommend, 5, false);
        run_state = _is.read(run_state, 6, false);
        tag = _is.read(tag, 7, false);
        price = _is.read(price, 8, false);
        price_state = _is.read(price_state, 9, false);
        gonggaos = _is.read(cache_gonggaos, 10, false);
        has_rtbus = _is.read(has_rtbus, 11, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vIntervalContainers, "vIntervalContainers");
        _ds.display(trans, "trans");
        _ds.display(time, "time");
        _ds.display(recommend, "recommend");
        _ds.display(run_state, "run_state");
        _ds.display(tag, "tag");
        _ds.display(price, "price");
        _ds.display(price_state, "price_state");
        _ds.display(gonggaos, "gonggaos");
        _ds.display(has_rtbus, "has_rtbus");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // All fields but has_rtbus pass true, giving one separator between each pair and none at
        // the end.
        _ds.displaySimple(vIntervalContainers, true);
        _ds.displaySimple(trans, true);
        _ds.displaySimple(time, true);
        _ds.displaySimple(recommend, true);
        _ds.displaySimple(run_state, true);
        _ds.displaySimple(tag, true);
        _ds.displaySimple(price, true);
        _ds.displaySimple(price_state, true);
        _ds.displaySimple(gonggaos, true);
        _ds.displaySimple(has_rtbus, false);
    }

}
