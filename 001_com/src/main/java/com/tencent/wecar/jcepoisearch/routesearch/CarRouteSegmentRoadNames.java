/*
 * Encodes a JCE struct made of a Point, a name string and five int fields, coorStart,
 * start_distance, grade, funcclass and form, on tags 0 to 6. writeTo and readFrom share that tag
 * layout, and every field is optional on read, so a stream holding only some tags still decodes.
 * The static cache_point is the only template used, telling the reader to decode tag 0 as a Point.
 * equals, clone and both display methods walk the same seven fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CarRouteSegmentRoadNames extends JceStruct implements Cloneable {

	public Point point = null;

	public String name = "";

	public int coorStart = 0;

	public int start_distance = 0;

	public int grade = 0;

	public int funcclass = 0;

	public int form = 0;

	public CarRouteSegmentRoadNames() {
	}

	/**
	 * Keeps the given Point reference rather than copying it.
	 */
	public CarRouteSegmentRoadNames(Point point, String name, int coorStart, int start_distance, int grade, int funcclass, int form) {
		this.point = point;
		this.name = name;
		this.coorStart = coorStart;
		this.start_distance = start_distance;
		this.grade = grade;
		this.funcclass = funcclass;
		this.form = form;
	}

	public String className() {
		return "routesearch.CarRouteSegmentRoadNames";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.CarRouteSegmentRoadNames";
	}

	public Point getPoint() {
		return this.point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCoorStart() {
		return this.coorStart;
	}

	public void setCoorStart(int coorStart) {
		this.coorStart = coorStart;
	}

	public int getStart_distance() {
		return this.start_distance;
	}

	public void setStart_distance(int start_distance) {
		this.start_distance = start_distance;
	}

	public int getGrade() {
		return this.grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getFuncclass() {
		return this.funcclass;
	}

	public void setFuncclass(int funcclass) {
		this.funcclass = funcclass;
	}

	public int getForm() {
		return this.form;
	}

	public void setForm(int form) {
		this.form = form;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		CarRouteSegmentRoadNames carRouteSegmentRoadNames = (CarRouteSegmentRoadNames) o;
		// A true result needs all seven fields to match, the Point included.
		return (JceUtil.equals(this.point, carRouteSegmentRoadNames.point)) && (JceUtil.equals(this.name, carRouteSegmentRoadNames.name))
				&& (JceUtil.equals(this.coorStart, carRouteSegmentRoadNames.coorStart)) && (JceUtil.equals(this.start_distance, carRouteSegmentRoadNames.start_distance))
				&& (JceUtil.equals(this.grade, carRouteSegmentRoadNames.grade)) && (JceUtil.equals(this.funcclass, carRouteSegmentRoadNames.funcclass))
				&& (JceUtil.equals(this.form, carRouteSegmentRoadNames.form));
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
	 * Shallow copy: the clone and the original share one Point object.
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
	 * Shared by all instances and used only as the type template for tag 0 in readFrom.
	 */
	static Point cache_point = new Point();

	/**
	 * Point and name are skipped when null; the five ints are always written, so a value of 0
	 * still appears in the output.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		if (null != this.point) {
			jceOutputStream.write(this.point, 0);
		}
		if (null != this.name) {
			jceOutputStream.write(this.name, 1);
		}
		jceOutputStream.write(this.coorStart, 2);
		jceOutputStream.write(this.start_distance, 3);
		jceOutputStream.write(this.grade, 4);
		jceOutputStream.write(this.funcclass, 5);
		jceOutputStream.write(this.form, 6);
	}

	public void readFrom(JceInputStream jceInputStream) {
		// Optional read of tag 0, cast back to Point because the stream is given a Point template.
		this.point = ((Point) jceInputStream.read(cache_point, 0, false));
		this.name = jceInputStream.readString(1, false);
		// Each int read passes the field's current value as the fallback, so an absent tag leaves
		// it unchanged, 0 on a freshly built object.
		this.coorStart = jceInputStream.read(this.coorStart, 2, false);
		this.start_distance = jceInputStream.read(this.start_distance, 3, false);
		this.grade = jceInputStream.read(this.grade, 4, false);
		this.funcclass = jceInputStream.read(this.funcclass, 5, false);
		this.form = jceInputStream.read(this.form, 6, false);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.display(this.point, "point");
		jceDisplayer.display(this.name, "name");
		jceDisplayer.display(this.coorStart, "coorStart");
		jceDisplayer.display(this.start_distance, "start_distance");
		jceDisplayer.display(this.grade, "grade");
		jceDisplayer.display(this.funcclass, "funcclass");
		jceDisplayer.display(this.form, "form");
	}

	/**
	 * Same fields as display but in the compact form; only form, the last, passes false.
	 */
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.displaySimple(this.point, true);
		jceDisplayer.displaySimple(this.name, true);
		jceDisplayer.displaySimple(this.coorStart, true);
		jceDisplayer.displaySimple(this.start_distance, true);
		jceDisplayer.displaySimple(this.grade, true);
		jceDisplayer.displaySimple(this.funcclass, true);
		jceDisplayer.displaySimple(this.form, false);
	}
}
