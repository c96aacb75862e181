/*
 * Holds one speed record of a route as a JCE struct. It has an int position value, an optional
 * Point, an int speed value and a source string, mapped to tags 0 to 3 in that order. writeTo and
 * readFrom follow that order, as do the display methods and equals. The Point is decoded through a
 * static template shared by all instances.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class SpeedInfo extends JceStruct implements Cloneable {

	/**
	 * Shared static template that readFrom hands to the stream to decode the Point at tag 1.
	 */
	static Point cache_point = new Point();
	public int iCoorStart = 0;
	public Point point = null;
	public int iSegSpeed = 0;
	public String strSrc = "";

	public SpeedInfo() {
	}

	public SpeedInfo(int iCoorStart, Point point, int iSegSpeed, String strSrc) {
		this.iCoorStart = iCoorStart;
		this.point = point;
		this.iSegSpeed = iSegSpeed;
		this.strSrc = strSrc;
	}

	public int getICoorStart() {
		return this.iCoorStart;
	}

	public void setICoorStart(int iCoorStart) {
		this.iCoorStart = iCoorStart;
	}

	public Point getPoint() {
		return this.point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public int getISegSpeed() {
		return this.iSegSpeed;
	}

	public void setISegSpeed(int iSegSpeed) {
		this.iSegSpeed = iSegSpeed;
	}

	public String getStrSrc() {
		return this.strSrc;
	}

	public void setStrSrc(String strSrc) {
		this.strSrc = strSrc;
	}

	public String className() {
		return "routesearch.SpeedInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.SpeedInfo";
	}

	/**
	 * Labels each value with its field name, in tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iCoorStart, "iCoorStart");
		_ds.display(this.point, "point");
		_ds.display(this.iSegSpeed, "iSegSpeed");
		_ds.display(this.strSrc, "strSrc");
	}

	/**
	 * Only the final call passes false, so strSrc is printed without a trailing separator.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iCoorStart, true);
		_ds.displaySimple(this.point, true);
		_ds.displaySimple(this.iSegSpeed, true);
		_ds.displaySimple(this.strSrc, false);
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SpeedInfo t = (SpeedInfo) o;
		// Equal only when all four fields match under JceUtil.equals.
		return (JceUtil.equals(this.iCoorStart, t.iCoorStart)) && (JceUtil.equals(this.point, t.point))
				&& (JceUtil.equals(this.iSegSpeed, t.iSegSpeed)) && (JceUtil.equals(this.strSrc, t.strSrc));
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
			assert (false);
		}
		return o;
	}

	/**
	 * The two ints are always written. point and strSrc are written only when non-null, so a
	 * record with a null point emits tags 0, 2 and 3.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iCoorStart, 0);
		if (this.point != null) {
			_os.write(this.point, 1);
		}
		_os.write(this.iSegSpeed, 2);
		if (this.strSrc != null) {
			_os.write(this.strSrc, 3);
		}
	}

	/**
	 * Tags are read as optional. A missing iCoorStart or iSegSpeed tag keeps the current value,
	 * which is 0 on a new instance.
	 */
	public void readFrom(JceInputStream _is) {
		this.iCoorStart = _is.read(this.iCoorStart, 0, false);
		this.point = ((Point) _is.read(cache_point, 1, false));
		this.iSegSpeed = _is.read(this.iSegSpeed, 2, false);
		this.strSrc = _is.readString(3, false);
	}
}
