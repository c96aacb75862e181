/*
 * Describes one road segment within a route, made of a segment id, a direction value, a length,
 * the named RTNode points on it and its shape Points, and encodes it through JCE under tags 0 to
 * 4. RTRoute keeps an ordered list of these segments. Each segment in turn carries two lists, and
 * the decoder learns their element types from the static template lists cache_nodes and
 * cache_shape_point. Every tag is required when reading, and writeTo emits all five in the same
 * order, so a change in one method must be mirrored in the other.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce;

import com.tencent.wecar.jcepoisearch.common.Point;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RTSegInfo extends JceStruct implements Cloneable {

    public String className() {
        return "jce.RTSegInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce.RTSegInfo";
    }

    public RTSegInfo() {
    }

    /**
     * Both list arguments are kept by reference, so the segment shares them with the caller.
     */
    public RTSegInfo(long gl_seg_id, int direction,
                     int seg_len, ArrayList<RTNode> nodes, ArrayList<Point> shape_point) {
        this.gl_seg_id = gl_seg_id;
        this.direction = direction;
        this.seg_len = seg_len;
        this.nodes = nodes;
        this.shape_point = shape_point;
    }

    public long getGl_seg_id() {
        return this.gl_seg_id;
    }

    public void setGl_seg_id(long gl_seg_id) {
        this.gl_seg_id = gl_seg_id;
    }

    public int getDirection() {
        return this.direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getSeg_len() {
        return this.seg_len;
    }

    public void setSeg_len(int seg_len) {
        this.seg_len = seg_len;
    }

    public ArrayList<RTNode> getNodes() {
        return this.nodes;
    }

    public void setNodes(ArrayList<RTNode> nodes) {
        this.nodes = nodes;
    }

    public ArrayList<Point> getShape_point() {
        return this.shape_point;
    }

    public void setShape_point(ArrayList<Point> shape_point) {
        this.shape_point = shape_point;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        RTSegInfo other = (RTSegInfo) obj;
        // The 64-bit segment id is compared first, then direction and length, then both lists
        // element by element, stopping at the first difference.
        return JceUtil.equals(this.gl_seg_id, other.gl_seg_id)
                && JceUtil.equals(this.direction, other.direction)
                && JceUtil.equals(this.seg_len, other.seg_len)
                && JceUtil.equals(this.nodes, other.nodes)
                && JceUtil.equals(this.shape_point, other.shape_point);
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
        // gl_seg_id is a long, so tag 0 goes through the long overload of write, while tags 1 and
        // 2 go through the int overload.
        _os.write(this.gl_seg_id, 0);
        _os.write(this.direction, 1);
        _os.write(this.seg_len, 2);
        _os.write(this.nodes, 3);
        _os.write(this.shape_point, 4);
    }

    static ArrayList<RTNode> cache_nodes;

    static {
        // One RTNode is added so the decoder knows that tag 3 holds RTNode elements.
        cache_nodes = new ArrayList<RTNode>();
        RTNode tmp = new RTNode();
        cache_nodes.add(tmp);
    }
    static ArrayList<Point> cache_shape_point;

    static {
        // In the same way, a single Point marks tag 4 as a list of Points. Both template lists are
        // built once when the class loads.
        cache_shape_point = new ArrayList<Point>();
        Point tmp = new Point();
        cache_shape_point.add(tmp);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads go in ascending tag order from 0 to 4, the same order that writeTo uses.
        this.gl_seg_id = _is.read(this.gl_seg_id, 0, true);
        this.direction = _is.read(this.direction, 1, true);
        this.seg_len = _is.read(this.seg_len, 2, true);
        this.nodes = _is.read(cache_nodes, 3, true);
        this.shape_point = _is.read(cache_shape_point, 4, true);
    }

    /**
     * 全局路段编号
     */
    public long gl_seg_id = 0;
    /**
     * 路段方向
     */
    public int direction = 0;
    /**
     * 路段长度
     */
    public int seg_len = 0;
    /**
     * 路段经过的其他点
     */
    public ArrayList<RTNode> nodes = null;
    /**
     * 路段形状点
     */
    public ArrayList<Point> shape_point = null;

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.gl_seg_id, "gl_seg_id");
        _ds.display(this.direction, "direction");
        _ds.display(this.seg_len, "seg_len");
        _ds.display(this.nodes, "nodes");
        _ds.display(this.shape_point, "shape_point");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.gl_seg_id, true);
        _ds.displaySimple(this.direction, true);
        _ds.displaySimple(this.seg_len, true);
        _ds.displaySimple(this.nodes, true);
        // Only the final shape_point entry passes false, so the row ends without a separator.
        _ds.displaySimple(this.shape_point, false);
    }
}
