/*
 * Encodes a JCE struct holding adcode, province_name, city_name, coor_start, a Point and two
 * string fields pointx and pointy, on tags 0 to 6. writeTo always writes the two ints and skips
 * the Point or any string that is null; readFrom reads the same tags back, every one optional,
 * adcode included. The static cache_point is shared by all instances and only tells the reader to
 * decode tag 4 as a Point. equals, clone and both display methods cover the same seven fields in
 * tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CityBorder extends JceStruct implements Cloneable {

	public int adcode = 0;

	public String province_name = "";

	public String city_name = "";

	public int coor_start = 0;

	public Point point = null;

	public String pointx = "";

	public String pointy = "";

	public CityBorder() {
	}

	/**
	 * Stores the given references directly, so the Point stays shared with the caller.
	 */
	public CityBorder(int adcode, String province_name, String city_name, int coor_start, Point point, String pointx, String pointy) {
		this.adcode = adcode;
		this.province_name = province_name;
		this.city_name = city_name;
		this.coor_start = coor_start;
		this.point = point;
		this.pointx = pointx;
		this.pointy = pointy;
	}

	public String className() {
		return "routesearch.CityBorder";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.CityBorder";
	}

	public int getAdcode() {
		return this.adcode;
	}

	public void setAdcode(int adcode) {
		this.adcode = adcode;
	}

	public String getProvince_name() {
		return this.province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return this.city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public int getCoor_start() {
		return this.coor_start;
	}

	public void setCoor_start(int coor_start) {
		this.coor_start = coor_start;
	}

	public Point getPoint() {
		return this.point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public String getPointx() {
		return this.pointx;
	}

	public void setPointx(String pointx) {
		this.pointx = pointx;
	}

	public String getPointy() {
		return this.pointy;
	}

	public void setPointy(String pointy) {
		this.pointy = pointy;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		CityBorder cityBorder = (CityBorder) o;
		// A true result needs all seven fields to match, the Point and both string coordinates
		// included.
		return (JceUtil.equals(this.adcode, cityBorder.adcode)) && (JceUtil.equals(this.province_name, cityBorder.province_name))
				&& (JceUtil.equals(this.city_name, cityBorder.city_name)) && (JceUtil.equals(this.coor_start, cityBorder.coor_start))
				&& (JceUtil.equals(this.point, cityBorder.point)) && (JceUtil.equals(this.pointx, cityBorder.pointx))
				&& (JceUtil.equals(this.pointy, cityBorder.pointy));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Shallow copy: the clone shares this object's Point.
	 */
	public Object clone() {
		Object clone = null;
		try {
			clone = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return clone;
	}

	/**
	 * Type template for tag 4 only; readFrom passes it to the stream and never writes into it
	 * itself.
	 */
	static Point cache_point = new Point();

	/**
	 * Tags 0 and 3 are always present in the output, while tags 1, 2, 4, 5 and 6 appear only for
	 * non-null fields.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.adcode, 0);
		if (null != this.province_name) {
			jceOutputStream.write(this.province_name, 1);
		}
		if (null != this.city_name) {
			jceOutputStream.write(this.city_name, 2);
		}
		jceOutputStream.write(this.coor_start, 3);
		if (null != this.point) {
			jceOutputStream.write(this.point, 4);
		}
		if (null != this.pointx) {
			jceOutputStream.write(this.pointx, 5);
		}
		if (null != this.pointy) {
			jceOutputStream.write(this.pointy, 6);
		}
	}

	/**
	 * adcode is read with required false, so a stream lacking tag 0 still decodes and adcode keeps
	 * its current value.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.adcode = jceInputStream.read(this.adcode, 0, false);
		this.province_name = jceInputStream.readString(1, false);
		this.city_name = jceInputStream.readString(2, false);
		this.coor_start = jceInputStream.read(this.coor_start, 3, false);
		// Cast back to Point because cache_point, the template handed to the stream, is a Point.
		this.point = ((Point) jceInputStream.read(cache_point, 4, false));
		this.pointx = jceInputStream.readString(5, false);
		this.pointy = jceInputStream.readString(6, false);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.display(this.adcode, "adcode");
		jceDisplayer.display(this.province_name, "province_name");
		jceDisplayer.display(this.city_name, "city_name");
		jceDisplayer.display(this.coor_start, "coor_start");
		jceDisplayer.display(this.point, "point");
		jceDisplayer.display(this.pointx, "pointx");
		jceDisplayer.display(this.pointy, "pointy");
	}

	/**
	 * Compact form of the same seven fields; pointy, the last, is the only one passing false.
	 */
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.displaySimple(this.adcode, true);
		jceDisplayer.displaySimple(this.province_name, true);
		jceDisplayer.displaySimple(this.city_name, true);
		jceDisplayer.displaySimple(this.coor_start, true);
		jceDisplayer.displaySimple(this.point, true);
		jceDisplayer.displaySimple(this.pointx, true);
		jceDisplayer.displaySimple(this.pointy, false);
	}
}
