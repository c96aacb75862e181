/*
 * Carries a request made of a position, a road name and a level value mlevel, and encodes it into
 * or decodes it from a JCE stream. writeTo emits pos, roadName and mlevel under tags 0, 1 and 2,
 * and readFrom reads the same tags back, so renumbering one side alone breaks round trips. pos and
 * roadName are required when reading while mlevel is optional, which lets a stream without tag 2
 * still decode.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce;

import com.tencent.wecar.jcepoisearch.common.Point;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RTRequest extends JceStruct implements Cloneable {

    public String className() {
        return "jce.RTRequest";
    }

    public String fullClassName() {
        return "com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce.RTRequest";
    }

    public RTRequest() {
    }

    public RTRequest(Point pos, String roadName,
                     int mlevel) {
        this.pos = pos;
        this.roadName = roadName;
        this.mlevel = mlevel;
    }

    public Point getPos() {
        return this.pos;
    }

    public void setPos(Point pos) {
        this.pos = pos;
    }

    public String getRoadName() {
        return this.roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public int getMlevel() {
        return this.mlevel;
    }

    public void setMlevel(int mlevel) {
        this.mlevel = mlevel;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        // After the null check, equality requires JceUtil.equals to hold on pos, roadName and
        // mlevel in turn.
        RTRequest other = (RTRequest) obj;
        return JceUtil.equals(this.pos, other.pos)
                && JceUtil.equals(this.roadName, other.roadName)
                && JceUtil.equals(this.mlevel, other.mlevel);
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

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field is written unconditionally, so an encoded request always carries tag 2 even
        // though readFrom accepts its absence.
        _os.write(this.pos, 0);
        _os.write(this.roadName, 1);
        _os.write(this.mlevel, 2);
    }

    static Point cache_pos;

    static {
        // Type template for decoding tag 0, created once when the class loads.
        cache_pos = new Point();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.pos = (Point) _is.read(cache_pos, 0, true);
        this.roadName = _is.readString(1, true);
        // Because this read is optional, a missing tag 2 leaves mlevel at its current value, which
        // is 0 for a freshly built request.
        this.mlevel = _is.read(this.mlevel, 2, false);
    }

    /**
     * 点坐标
     */
    public Point pos = null;
    /**
     * 路名
     */
    public String roadName = "";
    /**
     * 所处级别，默认值为0
     */
    public int mlevel = 0;

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pos, "pos");
        _ds.display(this.roadName, "roadName");
        _ds.display(this.mlevel, "mlevel");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.pos, true);
        _ds.displaySimple(this.roadName, true);
        // Passing false on the last field keeps a trailing separator off the output.
        _ds.displaySimple(this.mlevel, false);
    }
}
