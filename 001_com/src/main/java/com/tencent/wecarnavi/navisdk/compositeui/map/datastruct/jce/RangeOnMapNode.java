/*
 * Pairs one position with its distance distToStart and round-trips the pair through a JCE stream
 * under tags 0 and 1. RangeOnMapRes carries a list of these nodes. pos is required when reading
 * while distToStart is optional, so a node encoded with only a position still decodes, with its
 * distance left unchanged.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce;

import com.tencent.wecar.jcepoisearch.common.Point;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RangeOnMapNode extends JceStruct implements Cloneable {

    public String className() {
        return "jce.RangeOnMapNode";
    }

    public String fullClassName() {
        return "com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce.RangeOnMapNode";
    }

    public RangeOnMapNode() {
    }

    /**
     * The Point is stored by reference and is not copied.
     */
    public RangeOnMapNode(Point pos, int distToStart) {
        this.pos = pos;
        this.distToStart = distToStart;
    }

    public Point getPos() {
        return this.pos;
    }

    public void setPos(Point pos) {
        this.pos = pos;
    }

    public int getDistToStart() {
        return this.distToStart;
    }

    public void setDistToStart(int distToStart) {
        this.distToStart = distToStart;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        // Two nodes are equal only when both the position, compared through JceUtil.equals, and
        // the distance match.
        RangeOnMapNode other = (RangeOnMapNode) obj;
        return JceUtil.equals(this.pos, other.pos)
                && JceUtil.equals(this.distToStart, other.distToStart);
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
        _os.write(this.pos, 0);
        _os.write(this.distToStart, 1);
    }

    static Point cache_pos;

    static {
        // Type template telling readFrom to decode tag 0 as a Point. It is made once for the
        // class.
        cache_pos = new Point();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.pos = (Point) _is.read(cache_pos, 0, true);
        // A missing tag 1 keeps the current distToStart. For example, reading a stream that holds
        // only tag 0 into a new node yields a distToStart of 0.
        this.distToStart = _is.read(this.distToStart, 1, false);
    }

    /**
     * 路线规划点的经纬度
     */
    public Point pos = null;
    /**
     * 到起点的距离
     */
    public int distToStart = 0;

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pos, "pos");
        _ds.display(this.distToStart, "distToStart");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.pos, true);
        // Passing false marks the last field, so no separator follows it.
        _ds.displaySimple(this.distToStart, false);
    }
}
