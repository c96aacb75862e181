/*
 * Holds the taxi option for a route: distance, estimated fee, an itemized list of Fee entries and
 * a night-time period string, serialized through JCE tags 0 to 3. The two int fields are written
 * unconditionally, while the list and the string are written only when non-null. readFrom decodes
 * the list with a static one-element Fee prototype as its type template. It also passes the
 * current int values as fallbacks for absent tags. equals checks all four fields, and the display
 * methods print them in tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 打车信息
 */
public final class Taxi extends JceStruct implements Cloneable {
    /**
     * 打车距离
     */
    public int dist = 0;

    /**
     * 打车预计费用
     */
    public int fee = 0;

    /**
     * 打车费用详情
     */
    public ArrayList<Fee> fees = null;

    /**
     * 夜间时段
     */
    public String night_time = "";

    public String className() {
        return "routesearch.Taxi";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.Taxi";
    }

    public Taxi() {
    }

    /**
     * Stores the fee list by reference, so the caller and this object share the same ArrayList.
     */
    public Taxi(int dist, int fee, ArrayList<Fee> fees, String night_time) {
        this.dist = dist;
        this.fee = fee;
        this.fees = fees;
        this.night_time = night_time;
    }

    /**
     * getDist
     * <p>
     * 打车距离
     *
     * @return int
     */
    public int getDist() {
        return dist;
    }

    /**
     * setDist
     * <p>
     * 打车距离
     *
     * @param dist
     */
    public void setDist(int dist) {
        this.dist = dist;
    }

    /**
     * getFee
     * <p>
     * 打车预计费用
     *
     * @return int
     */
    public int getFee() {
        return fee;
    }

    /**
     * setFee
     * <p>
     * 打车预计费用
     *
     * @param fee
     */
    public void setFee(int fee) {
        this.fee = fee;
    }

    /**
     * getFees
     * <p>
     * 打车费用详情
     *
     * @return ArrayList<Fee>
     */
    public ArrayList<Fee> getFees() {
        return fees;
    }

    /**
     * setFees
     * <p>
     * 打车费用详情
     *
     * @param fees
     */
    public void setFees(ArrayList<Fee> fees) {
        this.fees = fees;
    }

    /**
     * getNight_time
     * <p>
     * 夜间时段
     *
     * @return String
     */
    public String getNight_time() {
        return night_time;
    }

    /**
     * setNight_time
     * <p>
     * 夜间时段
     *
     * @param night_time
     */
    public void setNight_time(String night_time) {
        this.night_time = night_time;
    }

    /**
     * Compares all four fields through JceUtil.equals. The argument is cast directly, so it must
     * be a Taxi or null.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        Taxi t = (Taxi) o;
        return (JceUtil.equals(this.dist, t.dist) && JceUtil.equals(this.fee, t.fee) && JceUtil.equals(this.fees, t.fees) && JceUtil.equals(this.night_time, t.night_time));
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
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * These tag numbers are the wire contract with readFrom. Renumbering one side without the
     * other would mix fields up; for example, swapping tags 0 and 1 here would put the fee into
     * dist on decode.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.dist, 0);

        _os.write(this.fee, 1);

        if (null != this.fees) {
            _os.write(this.fees, 2);
        }

        if (null != this.night_time) {
            _os.write(this.night_time, 3);
        }

    }

    /**
     * Gives the stream a list whose single Fee element tells it which struct type to build for tag
     * 2.
     */
    static ArrayList<Fee> cache_fees = new ArrayList<Fee>();

    static {
        Fee var_cache_fees0 = new Fee();
        cache_fees.add(var_cache_fees0);
    }

    public void readFrom(JceInputStream _is) {
        // The existing field values serve as defaults. On a fresh Taxi, a message lacking tag 0
        // leaves dist at 0, and one lacking tag 1 leaves fee at 0.
        this.dist = _is.read(this.dist, 0, false);
        this.fee = _is.read(this.fee, 1, false);
        this.fees = _is.read(cache_fees, 2, false);
        this.night_time = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.dist, "dist");
        _ds.display(this.fee, "fee");
        _ds.display(this.fees, "fees");
        _ds.display(this.night_time, "night_time");
    }

    /**
     * Only the final field, night_time, gets false; every earlier field passes true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.dist, true);
        _ds.displaySimple(this.fee, true);
        _ds.displaySimple(this.fees, true);
        _ds.displaySimple(this.night_time, false);
    }

}
