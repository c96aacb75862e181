/*
 * Carries the full attributes of one road segment: id, start and end node, length, two speed-limit
 * values each with a _src companion, layer, direction, elevated flag, name and shape points, plus
 * an error code and message. writeTo emits every field under tags 0 to 14 in ascending order.
 * readFrom decodes them in that same order and requires every tag except the name at tag 11. The
 * static cache_shape_points list gives readFrom the element type of the point list, and display
 * and displaySimple print the fields in the same order.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce;

import com.tencent.wecar.jcepoisearch.common.Point;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SegInfo extends JceStruct implements Cloneable {

	public long gl_seg_id = 0L;

	public int start_node = 0;

	public int end_node = 0;

	public int seg_len = 0;

	/**
	 * lim_speed_s2e and lim_speed_e2s are separate values, each followed by its _src companion on
	 * the next tag number: 4 and 5, then 6 and 7.
	 */
	public int lim_speed_s2e = 0;

	public int lim_speed_s2e_src = 0;

	public int lim_speed_e2s = 0;

	public int lim_speed_e2s_src = 0;

	public int level_layer = 0;

	public int direction = 0;

	public int elevated = 0;

	public String name = "";

	/**
	 * Null by default; it is set from tag 12 on every successful readFrom, because that tag is
	 * required.
	 */
	public ArrayList<Point> shape_points = null;

	/**
	 * A status code carried per segment under tag 13, next to msg under tag 14; both are required
	 * when reading.
	 */
	public int error = 0;

	public String msg = "";

	public String className() {
		return "jce.SegInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce.SegInfo";
	}

	public SegInfo() {
	}

	public SegInfo(long gl_seg_id, int start_node, int end_node, int seg_len, int lim_speed_s2e,
			int lim_speed_s2e_src, int lim_speed_e2s, int lim_speed_e2s_src, int level_layer, int direction,
			int elevated, String name, ArrayList<Point> shape_points, int error, String msg) {
		super();
		this.gl_seg_id = gl_seg_id;
		this.start_node = start_node;
		this.end_node = end_node;
		this.seg_len = seg_len;
		this.lim_speed_s2e = lim_speed_s2e;
		this.lim_speed_s2e_src = lim_speed_s2e_src;
		this.lim_speed_e2s = lim_speed_e2s;
		this.lim_speed_e2s_src = lim_speed_e2s_src;
		this.level_layer = level_layer;
		this.direction = direction;
		this.elevated = elevated;
		this.name = name;
		this.shape_points = shape_points;
		this.error = error;
		this.msg = msg;
	}

	public long getGl_seg_id() {
		return gl_seg_id;
	}

	public void setGl_seg_id(long gl_seg_id) {
		this.gl_seg_id = gl_seg_id;
	}

	public int getStart_node() {
		return start_node;
	}

	public void setStart_node(int start_node) {
		this.start_node = start_node;
	}

	public int getEnd_node() {
		return end_node;
	}

	public void setEnd_node(int end_node) {
		this.end_node = end_node;
	}

	public int getSeg_len() {
		return seg_len;
	}

	public void setSeg_len(int seg_len) {
		this.seg_len = seg_len;
	}

	public int getLim_speed_s2e() {
		return lim_speed_s2e;
	}

	public void setLim_speed_s2e(int lim_speed_s2e) {
		this.lim_speed_s2e = lim_speed_s2e;
	}

	public int getLim_speed_s2e_src() {
		return lim_speed_s2e_src;
	}

	public void setLim_speed_s2e_src(int lim_speed_s2e_src) {
		this.lim_speed_s2e_src = lim_speed_s2e_src;
	}

	public int getLim_speed_e2s() {
		return lim_speed_e2s;
	}

	public void setLim_speed_e2s(int lim_speed_e2s) {
		this.lim_speed_e2s = lim_speed_e2s;
	}

	public int getLim_speed_e2s_src() {
		return lim_speed_e2s_src;
	}

	public void setLim_speed_e2s_src(int lim_speed_e2s_src) {
		this.lim_speed_e2s_src = lim_speed_e2s_src;
	}

	public int getLevel_layer() {
		return level_layer;
	}

	public void setLevel_layer(int level_layer) {
		this.level_layer = level_layer;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getElevated() {
		return elevated;
	}

	public void setElevated(int elevated) {
		this.elevated = elevated;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Point> getShape_points() {
		return shape_points;
	}

	public void setShape_points(ArrayList<Point> shape_points) {
		this.shape_points = shape_points;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 重写JceStruct的equals方法，用于判断自定义JceStruct是否与传进来的参数一致
	 * 
	 * @param obj
	 * @return true：一致 false：不一致
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		SegInfo jceObj = (SegInfo) obj;
		// All fifteen fields must match, error and msg included, so two segments with identical
		// road data but a different error value compare unequal.
		return (JceUtil.equals(this.gl_seg_id, jceObj.gl_seg_id) && JceUtil.equals(this.start_node, jceObj.start_node)
				&& JceUtil.equals(this.end_node, jceObj.end_node) && JceUtil.equals(this.seg_len, jceObj.seg_len)
				&& JceUtil.equals(this.lim_speed_s2e, jceObj.lim_speed_s2e)
				&& JceUtil.equals(this.lim_speed_s2e_src, jceObj.lim_speed_s2e_src)
				&& JceUtil.equals(this.lim_speed_e2s, jceObj.lim_speed_e2s)
				&& JceUtil.equals(this.lim_speed_e2s_src, jceObj.lim_speed_e2s_src)
				&& JceUtil.equals(this.level_layer, jceObj.level_layer)
				&& JceUtil.equals(this.direction, jceObj.direction) && JceUtil.equals(this.elevated, jceObj.elevated)
				&& JceUtil.equals(this.name, jceObj.name) && JceUtil.equals(this.shape_points, jceObj.shape_points)
				&& JceUtil.equals(this.error, jceObj.error) && JceUtil.equals(this.msg, jceObj.msg));
	}

	/**
	 * 重写JceStruct的hashCode方法，用于当需要重写equals方法时必须重写此方法
	 * 
	 * @return hashCode值
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 该类方法容许复制此类对象
	 * 
	 * @return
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

	/**
	 * 该类方法系统调用 不可人为调用
	 */
	public void writeTo(JceOutputStream _os) {
		// Tags follow field order from 0 to 14 with no gaps, ascending, which is the order
		// readFrom reads them back.
		_os.write(this.gl_seg_id, 0);
		_os.write(this.start_node, 1);
		_os.write(this.end_node, 2);
		_os.write(this.seg_len, 3);
		_os.write(this.lim_speed_s2e, 4);
		_os.write(this.lim_speed_s2e_src, 5);
		_os.write(this.lim_speed_e2s, 6);
		_os.write(this.lim_speed_e2s_src, 7);
		_os.write(this.level_layer, 8);
		_os.write(this.direction, 9);
		_os.write(this.elevated, 10);
		// name is skipped when null; readFrom treats tag 11 as optional, so a stream without it
		// still decodes.
		if (this.name != null) {
			_os.write(this.name, 11);
		}
		_os.write(this.shape_points, 12);
		_os.write(this.error, 13);
		_os.write(this.msg, 14);
	}

	/**
	 * A list with one default Point gives JceInputStream the element type to build when decoding
	 * tag 12.
	 */
	static ArrayList<Point> cache_shape_points;
	static {
		cache_shape_points = new ArrayList<Point>();
		Point jce = new Point();
		cache_shape_points.add(jce);
	}

	/**
	 * 该类方法系统调用 不可人为调用
	 */
	public void readFrom(JceInputStream _is) {
		// Every tag except 11 is read as required, so a stream missing any of them makes decoding
		// fail instead of keeping the current value.
		this.gl_seg_id = _is.read(gl_seg_id, 0, true);
		this.start_node = _is.read(start_node, 1, true);
		this.end_node = _is.read(end_node, 2, true);
		this.seg_len = _is.read(seg_len, 3, true);
		this.lim_speed_s2e = _is.read(lim_speed_s2e, 4, true);
		this.lim_speed_s2e_src = _is.read(lim_speed_s2e_src, 5, true);
		this.lim_speed_e2s = _is.read(lim_speed_e2s, 6, true);
		this.lim_speed_e2s_src = _is.read(lim_speed_e2s_src, 7, true);
		this.level_layer = _is.read(level_layer, 8, true);
		this.direction = _is.read(direction, 9, true);
		this.elevated = _is.read(elevated, 10, true);
		// Only the name is optional here; when tag 11 is missing, the value comes from
		// readString's own default, not from the current field.
		this.name = _is.readString(11, false);
		// Decodes the point list using the shared template for its element type.
		this.shape_points = _is.read(cache_shape_points, 12, true);
		this.error = _is.read(error, 13, true);
		this.msg = _is.readString(14, true);
	}

	/**
	 * 该类方法系统调用 不可人为调用
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.gl_seg_id, "gl_seg_id");
		_ds.display(this.start_node, "start_node");
		_ds.display(this.end_node, "end_node");
		_ds.display(this.seg_len, "seg_len");
		_ds.display(this.lim_speed_s2e, "lim_speed_s2e");
		_ds.display(this.lim_speed_s2e_src, "lim_speed_s2e_src");
		_ds.display(this.lim_speed_e2s, "lim_speed_e2s");
		_ds.display(this.lim_speed_e2s_src, "lim_speed_e2s_src");
		_ds.display(this.level_layer, "level_layer");
		_ds.display(this.direction, "direction");
		_ds.display(this.elevated, "elevated");
		_ds.display(this.name, "name");
		_ds.display(this.shape_points, "shape_points");
		_ds.display(this.error, "error");
		_ds.display(this.msg, "msg");
	}

	/**
	 * 该类方法系统调用 不可人为调用
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The boolean asks for a separator after the value; only msg, the last field, passes
		// false.
		_ds.displaySimple(this.gl_seg_id, true);
		_ds.displaySimple(this.start_node, true);
		_ds.displaySimple(this.end_node, true);
		_ds.displaySimple(this.seg_len, true);
		_ds.displaySimple(this.lim_speed_s2e, true);
		_ds.displaySimple(this.lim_speed_s2e_src, true);
		_ds.displaySimple(this.lim_speed_e2s, true);
		_ds.displaySimple(this.lim_speed_e2s_src, true);
		_ds.displaySimple(this.level_layer, true);
		_ds.displaySimple(this.direction, true);
		_ds.displaySimple(this.elevated, true);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.shape_points, true);
		_ds.displaySimple(this.error, true);
		_ds.displaySimple(this.msg, false);
	}
}
