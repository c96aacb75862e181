/*
 * Describes one exit of a roundabout as a JCE struct: int type and angle plus the strings pointx
 * and pointy. writeTo writes all four under tags 1 to 4 with no null checks. readFrom reads the
 * same tags and marks each one required, so a message must carry every field. Roundabout decodes
 * lists of these using a default instance as its template.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RoundaboutExit extends JceStruct implements Cloneable{
	public int		type	= 0;
	public int		angle	= 0;
	public String	pointx	= "";
	public String	pointy	= "";

	/**
	 * The no-argument form leaves type and angle at 0 and both strings empty. Roundabout builds
	 * its decode template from it.
	 */
	public RoundaboutExit() {
	}

	public String className() {
		return "routesearch.RoundaboutExit";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.RoundaboutExit";
	}

	public RoundaboutExit(int type, int angle, String pointx, String pointy) {
		this.type = type;
		this.angle = angle;
		this.pointx = pointx;
		this.pointy = pointy;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getAngle() {
		return this.angle;
	}

	public void setAngle(int angle) {
		this.angle = angle;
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
		if (o == null)
			return false;
		RoundaboutExit other = (RoundaboutExit) o;
		return (JceUtil.equals(this.type, other.type)) && (JceUtil.equals(this.angle, other.angle)) && (JceUtil.equals(this.pointx, other.pointx)) && (JceUtil.equals(this.pointy, other.pointy));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone copies the two ints and the two String references one for one.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Unlike the other structs in this package, both strings here are written unconditionally,
		// which matches the required reads in readFrom.
		_os.write(this.type, 1);
		_os.write(this.angle, 2);
		_os.write(this.pointx, 3);
		_os.write(this.pointy, 4);
	}

	public void readFrom(JceInputStream _is) {
		// The true flag makes each tag mandatory. If any of tags 1 to 4 is missing, decoding this
		// exit fails instead of falling back to the current value.
		this.type = _is.read(this.type, 1, true);
		this.angle = _is.read(this.angle, 2, true);
		this.pointx = _is.readString(3, true);
		this.pointy = _is.readString(4, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.angle, "angle");
		_ds.display(this.pointx, "pointx");
		_ds.display(this.pointy, "pointy");
	}

	/**
	 * Writes the bare values in tag order, and the final false means no separator follows pointy.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.angle, true);
		_ds.displaySimple(this.pointx, true);
		_ds.displaySimple(this.pointy, false);
	}
}
