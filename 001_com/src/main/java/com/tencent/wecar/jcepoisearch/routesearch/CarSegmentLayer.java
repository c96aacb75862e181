/*
 * Encodes a JCE struct of two strings, name and exitName, and five ints, segmentStart, segmentEnd,
 * segmentNum, roadLength and grade, on tags 0 to 6. With no nested structs or lists it needs no
 * static template objects. writeTo skips either string when it is null and always writes the ints;
 * readFrom reads the same tags back, all as optional. equals, clone and the two display methods
 * cover the same seven fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CarSegmentLayer extends JceStruct implements Cloneable {

	public String name = "";

	public String exitName = "";

	public int segmentStart = 0;

	public int segmentEnd = 0;

	public int segmentNum = 0;

	public int roadLength = 0;

	public int grade = 0;

	public CarSegmentLayer() {
	}

	/**
	 * Stores the seven values as given; no check ties segmentStart, segmentEnd and segmentNum to
	 * one another.
	 */
	public CarSegmentLayer(String name, String exitName, int segmentStart, int segmentEnd, int segmentNum, int roadLength, int grade) {
		this.name = name;
		this.exitName = exitName;
		this.segmentStart = segmentStart;
		this.segmentEnd = segmentEnd;
		this.segmentNum = segmentNum;
		this.roadLength = roadLength;
		this.grade = grade;
	}

	public String className() {
		return "routesearch.CarSegmentLayer";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.CarSegmentLayer";
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExitName() {
		return this.exitName;
	}

	public void setExitName(String exitName) {
		this.exitName = exitName;
	}

	public int getSegmentStart() {
		return this.segmentStart;
	}

	public void setSegmentStart(int segmentStart) {
		this.segmentStart = segmentStart;
	}

	public int getSegmentEnd() {
		return this.segmentEnd;
	}

	public void setSegmentEnd(int segmentEnd) {
		this.segmentEnd = segmentEnd;
	}

	public int getSegmentNum() {
		return this.segmentNum;
	}

	public void setSegmentNum(int segmentNum) {
		this.segmentNum = segmentNum;
	}

	public int getRoadLength() {
		return this.roadLength;
	}

	public void setRoadLength(int roadLength) {
		this.roadLength = roadLength;
	}

	public int getGrade() {
		return this.grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		CarSegmentLayer carSegmentLayer = (CarSegmentLayer) o;
		// A true result needs all seven fields to match, both strings included.
		return (JceUtil.equals(this.name, carSegmentLayer.name)) && (JceUtil.equals(this.exitName, carSegmentLayer.exitName))
				&& (JceUtil.equals(this.segmentStart, carSegmentLayer.segmentStart)) && (JceUtil.equals(this.segmentEnd, carSegmentLayer.segmentEnd))
				&& (JceUtil.equals(this.segmentNum, carSegmentLayer.segmentNum)) && (JceUtil.equals(this.roadLength, carSegmentLayer.roadLength))
				&& (JceUtil.equals(this.grade, carSegmentLayer.grade));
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
	 * All fields are strings or primitives, so the shallow copy from Object.clone shares only the
	 * string references.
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
	 * For example, with name null and segmentStart 3, tag 0 is omitted and tags 1 to 6 are
	 * written, tag 2 carrying 3.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		if (null != this.name) {
			jceOutputStream.write(this.name, 0);
		}
		if (null != this.exitName) {
			jceOutputStream.write(this.exitName, 1);
		}
		jceOutputStream.write(this.segmentStart, 2);
		jceOutputStream.write(this.segmentEnd, 3);
		jceOutputStream.write(this.segmentNum, 4);
		jceOutputStream.write(this.roadLength, 5);
		jceOutputStream.write(this.grade, 6);
	}

	/**
	 * Tags are read in the order writeTo wrote them; none is required, so a missing tag does not
	 * make the read fail.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.name = jceInputStream.readString(0, false);
		this.exitName = jceInputStream.readString(1, false);
		// Passing the current field as the fallback keeps its value when tag 2 is absent.
		this.segmentStart = jceInputStream.read(this.segmentStart, 2, false);
		this.segmentEnd = jceInputStream.read(this.segmentEnd, 3, false);
		this.segmentNum = jceInputStream.read(this.segmentNum, 4, false);
		this.roadLength = jceInputStream.read(this.roadLength, 5, false);
		this.grade = jceInputStream.read(this.grade, 6, false);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.display(this.name, "name");
		jceDisplayer.display(this.exitName, "exitName");
		jceDisplayer.display(this.segmentStart, "segmentStart");
		jceDisplayer.display(this.segmentEnd, "segmentEnd");
		jceDisplayer.display(this.segmentNum, "segmentNum");
		jceDisplayer.display(this.roadLength, "roadLength");
		jceDisplayer.display(this.grade, "grade");
	}

	/**
	 * Compact rendering of the same fields; grade, the last, passes false to end the form.
	 */
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.displaySimple(this.name, true);
		jceDisplayer.displaySimple(this.exitName, true);
		jceDisplayer.displaySimple(this.segmentStart, true);
		jceDisplayer.displaySimple(this.segmentEnd, true);
		jceDisplayer.displaySimple(this.segmentNum, true);
		jceDisplayer.displaySimple(this.roadLength, true);
		jceDisplayer.displaySimple(this.grade, false);
	}
}
