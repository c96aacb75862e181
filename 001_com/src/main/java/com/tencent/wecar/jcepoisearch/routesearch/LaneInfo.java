/*
 * Describes the lane markings at one point along a route: the point's index into the geometry
 * string, its coordinates and three text fields for flag, lane direction and lane type. It is
 * carried through the JCE binary format with tags 0 to 4 in the order the fields are declared.
 * writeTo and readFrom must agree on those numbers, display and displaySimple print the same
 * fields, and the static cache_point lets readFrom decode tag 1 as a Point.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 车道线信息
 */
public final class LaneInfo extends JceStruct implements Cloneable
{
	public LaneInfo() {
	}
	
	/**
	 * Keeps the given Point by reference rather than copying it.
	 */
	public LaneInfo(int coorStart, Point point, String flag, String lane, String type) {
		this.coorStart = coorStart;
		this.point = point;
		this.flag = flag;
		this.lane = lane;
		this.type = type;
	}
	
	/**
	 * 当前点对应路线几何字符串的索引
	 */
	public int coorStart = 0;

	public int getCoorStart() {
		return coorStart;
	}

	public void setCoorStart(int coorStart) {
		this.coorStart = coorStart;
	}

	/**
	 * 当前点经纬度
	 */
	public Point point = null;

	public Point getPoint() {
		return point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	/**
	 * 车道线标志
	 */
	public String flag = "";

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * 车道行进方向
	 */
	public String lane = "";

	public String getLane() {
		return lane;
	}

	public void setLane(String lane) {
		this.lane = lane;
	}

	/**
	 * 车道类型
	 */
	public String type = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument never matches. Otherwise coorStart, point, flag, lane and type must all
		// match through JceUtil.equals.
		if (o == null) {
			return false;
		}
		LaneInfo t = (LaneInfo) o;
		return (JceUtil.equals(coorStart, t.coorStart) && JceUtil.equals(point, t.point) && JceUtil.equals(flag, t.flag) && JceUtil.equals(lane, t.lane) && JceUtil.equals(type, t.type));
	}

	@Override
	public int hashCode() {
		// Every instance hashes to 0, and each call prints a stack trace from the exception caught
		// right here.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone gives a shallow copy, so the clone and the original share one Point.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * "This method is used by the system to serialize a object of this class."
	 */
	public void writeTo(JceOutputStream _os) {
		// coorStart is always written at tag 0. Each reference field is written only when
		// non-null, so a null lane drops tag 3 from the output.
		_os.write(coorStart, 0);
		if (null != point) {
			_os.write(point, 1);
		}
		if (null != flag) {
			_os.write(flag, 2);
		}
		if (null != lane) {
			_os.write(lane, 3);
		}
		if (null != type) {
			_os.write(type, 4);
		}
	}

	/**
	 * Template shared by all readFrom calls, used only so the stream knows to build a Point for
	 * tag 1.
	 */
	static Point cache_point = new Point();

	/**
	 * "This method is used by the system to unserialize a object of this
	 * class."
	 */
	public void readFrom(JceInputStream _is) {
		// Tags are read in the same order writeTo wrote them, and each is optional. For coorStart
		// the current value is passed as the fallback when tag 0 is missing.
		this.coorStart = _is.read(coorStart, 0, false);
		this.point = (Point) _is.read(cache_point, 1, false);
		this.flag = _is.readString(2, false);
		this.lane = _is.readString(3, false);
		this.type = _is.readString(4, false);
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void display(StringBuilder _os, int _level) {
		// Prints each field with its name label, at the indent level given.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(coorStart, "coorStart");
		_ds.display(point, "point");
		_ds.display(flag, "flag");
		_ds.display(lane, "lane");
		_ds.display(type, "type");
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Only the final field, type, passes false, so no separator is written after it.
		_ds.displaySimple(coorStart, true);
		_ds.displaySimple(point, true);
		_ds.displaySimple(flag, true);
		_ds.displaySimple(lane, true);
		_ds.displaySimple(type, false);
	}

	/**
	 * Fixed identifiers that must be edited by hand if the class is renamed or moved.
	 */
	public String className() {
		return "routesearch.LaneInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.LaneInfo";
	}

}
