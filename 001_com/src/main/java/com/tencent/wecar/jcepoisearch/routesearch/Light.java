/*
 * Describes one traffic light on a route, with its name, its position and its index into the route
 * geometry string, and carries it through the JCE binary format. Note the tag order here: name is
 * tag 0 and coorStart is tag 2, unlike Inter and LaneInfo where coorStart is tag 0. writeTo and
 * readFrom must keep these numbers in step, and cache_point supplies the type for decoding tag 1.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 红绿灯信息
 */
public final class Light extends JceStruct implements Cloneable
{
	public Light() {
	}
	
	/**
	 * Keeps the given Point by reference, not as a copy.
	 */
	public Light(String name, Point point, int coorStart) {
		this.name = name;
		this.point = point;
		this.coorStart = coorStart;
	}
	
	/**
	 * 名称
	 */
	public String name = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 红绿灯点的位置
	 */
	public Point point = null;

	public Point getPoint() {
		return point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	/**
	 * 红绿灯点的对应路线字符串中的索引
	 */
	public int coorStart = 0;

	public int getCoorStart() {
		return coorStart;
	}

	public void setCoorStart(int coorStart) {
		this.coorStart = coorStart;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument never matches. Otherwise name, point and coorStart must all match
		// through JceUtil.equals.
		if (o == null) {
			return false;
		}
		Light t = (Light) o;
		return (JceUtil.equals(name, t.name) && JceUtil.equals(point, t.point) && JceUtil.equals(coorStart, t.coorStart));
	}

	@Override
	public int hashCode() {
		// Every instance hashes to 0, and each call prints a stack trace from the exception it
		// throws and catches.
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
			// Object.clone gives a shallow copy, so the clone shares the same Point.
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
		// name and point are written only when non-null. coorStart is always written at tag 2.
		if (null != name) {
			_os.write(name, 0);
		}
		if (null != point) {
			_os.write(point, 1);
		}
		_os.write(coorStart, 2);
	}

	/**
	 * Template shared by all readFrom calls so the stream builds a Point for tag 1.
	 */
	static Point cache_point = new Point();

	/**
	 * "This method is used by the system to unserialize a object of this
	 * class."
	 */
	public void readFrom(JceInputStream _is) {
		// All three tags are optional. coorStart passes its current value as the fallback when tag
		// 2 is absent.
		this.name = _is.readString(0, false);
		this.point = (Point) _is.read(cache_point, 1, false);
		this.coorStart = _is.read(coorStart, 2, false);
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(name, "name");
		_ds.display(point, "point");
		_ds.display(coorStart, "coorStart");
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The last field passes false so no trailing separator is written.
		_ds.displaySimple(name, true);
		_ds.displaySimple(point, true);
		_ds.displaySimple(coorStart, false);
	}

	public String className() {
		return "routesearch.Light";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.Light";
	}

}
