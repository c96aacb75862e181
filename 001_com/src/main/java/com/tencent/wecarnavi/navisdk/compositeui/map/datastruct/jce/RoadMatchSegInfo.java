/*
 * Describes one road segment inside a road-match result: a segment id, length, speed limit, layer,
 * direction, name, a polyline of Point shape points and a form_way value. writeTo and readFrom
 * move the fields through JCE tag encoding under tags 0, 1, 4, 8, 9, 11, 12 and 13, with gaps in
 * between. display and displaySimple print them for debugging. Every field is optional on read, so
 * a stream that carries only some tags still decodes. The static cache_shape_points list serves
 * all readFrom calls as the element-type template for the point list.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce;

import com.tencent.wecar.jcepoisearch.common.Point;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RoadMatchSegInfo extends JceStruct implements Cloneable {

	public long gl_seg_id = 0L;

	public int seg_len = 0;

	public int lim_speed = 0;

	public int level_layer = 0;

	public int direction = 0;

	/**
	 * Starts as an empty string, but the constructor and setter accept null, and writeTo then
	 * leaves tag 11 out.
	 */
	public String name = "";

	/**
	 * Null by default, and it stays null after readFrom on a fresh object when tag 12 is absent.
	 */
	public ArrayList<Point> shape_points = null;

	public long form_way = 0L;

	public String className() {
		return "jce.RoadMatchSegInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce.RoadMatchSegInfo";
	}

	public RoadMatchSegInfo() {
	}

	public RoadMatchSegInfo(long gl_seg_id, int seg_len, int lim_speed, int level_layer, int direction, String name,
			ArrayList<Point> shape_points, long form_way) {
		super();
		this.gl_seg_id = gl_seg_id;
		this.seg_len = seg_len;
		this.lim_speed = lim_speed;
		this.level_layer = level_layer;
		this.direction = direction;
		this.name = name;
		this.shape_points = shape_points;
		this.form_way = form_way;
	}

	public long getGl_seg_id() {
		return gl_seg_id;
	}

	public void setGl_seg_id(long gl_seg_id) {
		this.gl_seg_id = gl_seg_id;
	}

	public int getSeg_len() {
		return seg_len;
	}

	public void setSeg_len(int seg_len) {
		this.seg_len = seg_len;
	}

	public int getLim_speed() {
		return lim_speed;
	}

	public void setLim_speed(int lim_speed) {
		this.lim_speed = lim_speed;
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

	public long getForm_way() {
		return form_way;
	}

	public void setForm_way(long form_way) {
		this.form_way = form_way;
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
		RoadMatchSegInfo jceObj = (RoadMatchSegInfo) obj;
		// All eight fields take part, form_way included, so segments that differ only in form_way
		// compare unequal.
		return (JceUtil.equals(this.gl_seg_id, jceObj.gl_seg_id) && JceUtil.equals(this.seg_len, jceObj.seg_len)
				&& JceUtil.equals(this.lim_speed, jceObj.lim_speed)
				&& JceUtil.equals(this.level_layer, jceObj.level_layer)
				&& JceUtil.equals(this.direction, jceObj.direction) && JceUtil.equals(this.name, jceObj.name)
				&& JceUtil.equals(this.shape_points, jceObj.shape_points) && JceUtil.equals(this.form_way,
				jceObj.form_way));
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
		// The tag numbers are the identifiers a peer decodes by, and writes go in ascending tag
		// order, the same order readFrom consumes them; renumbering a tag breaks exchange with any
		// peer using the current numbers.
		_os.write(this.gl_seg_id, 0);
		_os.write(this.seg_len, 1);
		_os.write(this.lim_speed, 4);
		_os.write(this.level_layer, 8);
		_os.write(this.direction, 9);
		// Strings and lists are written only when non-null, while the numeric fields always go
		// out, even when they are zero.
		if (this.name != null) {
			_os.write(this.name, 11);
		}
		if (this.shape_points != null) {
			_os.write(this.shape_points, 12);
		}
		_os.write(this.form_way, 13);
	}

	/**
	 * A list with one default Point tells JceInputStream which element type to build when decoding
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
		// Each numeric read passes the current field value as the fallback returned when its tag
		// is missing, so on a fresh object every absent numeric tag leaves zero.
		this.gl_seg_id = _is.read(gl_seg_id, 0, false);
		this.seg_len = _is.read(seg_len, 1, false);
		this.lim_speed = _is.read(lim_speed, 4, false);
		this.level_layer = _is.read(level_layer, 8, false);
		this.direction = _is.read(direction, 9, false);
		// readString takes no fallback, so after a missing tag 11 the name is whatever the library
		// returns rather than the current value.
		this.name = _is.readString(11, false);
		// The shared template supplies only the element type; the decoded list is what gets
		// assigned to the field.
		this.shape_points = _is.read(cache_shape_points, 12, false);
		this.form_way = _is.read(form_way, 13, false);
	}

	/**
	 * 该类方法系统调用 不可人为调用
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.gl_seg_id, "gl_seg_id");
		_ds.display(this.seg_len, "seg_len");
		_ds.display(this.lim_speed, "lim_speed");
		_ds.display(this.level_layer, "level_layer");
		_ds.display(this.direction, "direction");
		_ds.display(this.name, "name");
		_ds.display(this.shape_points, "shape_points");
		_ds.display(this.form_way, "form_way");
	}

	/**
	 * 该类方法系统调用 不可人为调用
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.gl_seg_id, true);
		// Every field but the last passes true, so each one is followed by a separator except
		// form_way.
		_ds.displaySimple(this.seg_len, true);
		_ds.displaySimple(this.lim_speed, true);
		_ds.displaySimple(this.level_layer, true);
		_ds.displaySimple(this.direction, true);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.shape_points, true);
		_ds.displaySimple(this.form_way, false);
	}
}
