/*
 * Holds one point passed while tracing a detailed route: its index into the route geometry string,
 * its coordinates, its heading and its section text, and moves it through the JCE binary format.
 * writeTo and readFrom must use the same tag numbers, 0 to 3, for the four fields. display and
 * displaySimple render the same fields as text. The shared cache_point tells readFrom to decode
 * tag 1 as a Point.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 详细路线接口涉及到遍历到的途经点信息
 */
public final class Inter extends JceStruct implements Cloneable
{
	public Inter() {
	}
	
	/**
	 * Stores the given references as they are, so the caller's Point is shared rather than copied.
	 */
	public Inter(int coorStart, Point point, int direction, String tsection) {
		this.coorStart = coorStart;
		this.point = point;
		this.direction = direction;
		this.tsection = tsection;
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
	 * 本段路线在该点的行进方向
	 */
	public int direction = 0;

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * 该点对应路线信息
	 */
	public String tsection = "";

	public String getTsection() {
		return tsection;
	}

	public void setTsection(String tsection) {
		this.tsection = tsection;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument never matches. Otherwise all four fields must match, each compared
		// through JceUtil.equals.
		if (o == null) {
			return false;
		}
		Inter t = (Inter) o;
		return (JceUtil.equals(coorStart, t.coorStart) && JceUtil.equals(point, t.point) && JceUtil.equals(direction, t.direction) && JceUtil.equals(tsection, t.tsection));
	}

	@Override
	public int hashCode() {
		// Every instance hashes to 0, and each call prints a stack trace from the exception it
		// throws and catches itself.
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
			// Object.clone makes a shallow copy, so the clone and the original share one Point
			// instance.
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
		_os.write(coorStart, 0);
		// A null reference field is skipped, so its tag is absent from the output. The int fields
		// coorStart and direction are always written.
		if (null != point) {
			_os.write(point, 1);
		}
		_os.write(direction, 2);
		if (null != tsection) {
			_os.write(tsection, 3);
		}
	}

	/**
	 * Template shared by every readFrom call. It only tells the stream to decode tag 1 as a Point.
	 */
	static Point cache_point = new Point();

	/**
	 * "This method is used by the system to unserialize a object of this
	 * class."
	 */
	public void readFrom(JceInputStream _is) {
		// Each field is read by the tag writeTo used for it. The false flag marks the tag
		// optional, and the current field value is passed as the fallback for an absent int tag.
		this.coorStart = _is.read(coorStart, 0, false);
		this.point = (Point) _is.read(cache_point, 1, false);
		this.direction = _is.read(direction, 2, false);
		this.tsection = _is.readString(3, false);
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(coorStart, "coorStart");
		_ds.display(point, "point");
		_ds.display(direction, "direction");
		_ds.display(tsection, "tsection");
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every call except the last passes true, so the field separator is written only between
		// fields.
		_ds.displaySimple(coorStart, true);
		_ds.displaySimple(point, true);
		_ds.displaySimple(direction, true);
		_ds.displaySimple(tsection, false);
	}

	/**
	 * Fixed names; they must be edited by hand if the class is renamed or moved.
	 */
	public String className() {
		return "routesearch.Inter";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.Inter";
	}

}
