/*
 * Holds one named point along a route segment, made of a position, a name, a distance value sdis
 * and a rank, and turns it to and from a JCE byte stream. writeTo and readFrom use the same tag
 * numbers, 0 for pos through 3 for rank, so the field order in the two methods must stay in step.
 * RTSegInfo lists these nodes under its own tag 3. All four tags are read as required, so a stream
 * lacking any of them fails to decode. display and displaySimple render the same four fields for
 * logging, the first with field names and the second as a flat separated row.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce;

import com.tencent.wecar.jcepoisearch.common.Point;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RTNode extends JceStruct implements Cloneable {

    public String className() {
        return "jce.RTNode";
    }

    public String fullClassName() {
        return "com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce.RTNode";
    }

    public RTNode() {
    }

    /**
     * Stores the given references as they are, so the caller and this node share the same Point.
     */
    public RTNode(Point pos, String name,
                  int sdis, int rank) {
        this.pos = pos;
        this.name = name;
        this.sdis = sdis;
        this.rank = rank;
    }

    public Point getPos() {
        return this.pos;
    }

    public void setPos(Point pos) {
        this.pos = pos;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSdis() {
        return this.sdis;
    }

    public void setSdis(int sdis) {
        this.sdis = sdis;
    }

    public int getRank() {
        return this.rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument is unequal. Otherwise all four fields must match under JceUtil.equals,
        // checked in the order pos, name, sdis, rank and stopping at the first mismatch.
        if (null == obj) {
            return false;
        }
        RTNode other = (RTNode) obj;
        return JceUtil.equals(this.pos, other.pos)
                && JceUtil.equals(this.name, other.name)
                && JceUtil.equals(this.sdis, other.sdis)
                && JceUtil.equals(this.rank, other.rank);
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
        _os.write(this.name, 1);
        _os.write(this.sdis, 2);
        _os.write(this.rank, 3);
    }

    /**
     * Type template handed to readFrom so the stream knows to decode tag 0 as a Point. It is built
     * once when the class loads and shared by all RTNode instances.
     */
    static Point cache_pos;

    static {
        cache_pos = new Point();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The cast is needed because read returns a generic struct, decoded with cache_pos as its
        // type template.
        this.pos = (Point) _is.read(cache_pos, 0, true);
        this.name = _is.readString(1, true);
        this.sdis = _is.read(this.sdis, 2, true);
        this.rank = _is.read(this.rank, 3, true);
    }

    /**
     * 点坐标
     */
    public Point pos = null;
    /**
     * 名称
     */
    public String name = "";
    /**
     * 点距离起点的距离
     */
    public int sdis = 0;
    /**
     * 道路等级
     */
    public int rank = 0;

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pos, "pos");
        _ds.display(this.name, "name");
        _ds.display(this.sdis, "sdis");
        _ds.display(this.rank, "rank");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.pos, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.sdis, true);
        // The last field passes false so that no separator trails the row.
        _ds.displaySimple(this.rank, false);
    }
}
