/*
 * Holds one route record made of a point, a reason string, an int weight, a double avg_weight, a
 * length and a start and end link, and converts it to and from the Jce tagged binary format.
 * writeTo emits the seven fields under tags 0 through 6 in declaration order, and readFrom reads
 * them back under the same tags, so a tag change on one side must be made on the other too. Tags 0
 * and 1 are read as required and the rest as optional. display and displaySimple turn the same
 * fields into debug text.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class DerouteReason extends JceStruct implements Cloneable {

	public Point point = null;

	public String reason = "";

	public int weight = 0;

	public double avg_weight = 0.0;

	public int len = 0;

	public int start_link = 0;

	public int end_link = 0;

	public DerouteReason() {
	}

	public DerouteReason(Point point, String reason, int weight,
			double avg_weight, int len, int start_link, int end_link) {
		this.point = point;
		this.reason = reason;
		this.weight = weight;
		this.avg_weight = avg_weight;
		this.len = len;
		this.start_link = start_link;
		this.end_link = end_link;
	}

	public String className() {
		return "routesearch.DerouteReason";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.DerouteReason";
	}

	public Point getPoint() {
		return this.point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public String getReason() {
		return this.reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getWeight() {
		return this.weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public double getAvg_weight() {
		return this.avg_weight;
	}

	public void setAvg_weight(double avg_weight) {
		this.avg_weight = avg_weight;
	}

	public int getLen() {
		return this.len;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public int getStart_link() {
		return this.start_link;
	}

	public void setStart_link(int start_link) {
		this.start_link = start_link;
	}

	public int getEnd_link() {
		return this.end_link;
	}

	public void setEnd_link(int end_link) {
		this.end_link = end_link;
	}

	/**
	 * Compares all seven fields in declaration order through JceUtil.equals; a null argument gives
	 * false.
	 */
	public boolean equals(Object myClass) {
		if (myClass == null) {
			return false;
		}
		DerouteReason myobj = (DerouteReason) myClass;
		return JceUtil.equals(this.point, myobj.point)
				&& JceUtil.equals(this.reason, myobj.reason)
				&& JceUtil.equals(this.weight, myobj.weight)
				&& JceUtil.equals(this.avg_weight, myobj.avg_weight)
				&& JceUtil.equals(this.len, myobj.len)
				&& JceUtil.equals(this.start_link, myobj.start_link)
				&& JceUtil.equals(this.end_link, myobj.end_link);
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
	 * Returns a shallow copy from Object.clone, so the copy shares the same Point instance as the
	 * original; since the class implements Cloneable, the catch branch is not expected to run.
	 */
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
	 * Static template handed to the stream in readFrom for tag 0 so it knows to decode a Point;
	 * one instance is shared by every DerouteReason.
	 */
	static Point cache_point = new Point();

	/**
	 * Every field is written with no null check, including point and reason, which readFrom treats
	 * as required at tags 0 and 1.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.point, 0);

		_os.write(this.reason, 1);

		_os.write(this.weight, 2);

		_os.write(this.avg_weight, 3);

		_os.write(this.len, 4);

		_os.write(this.start_link, 5);

		_os.write(this.end_link, 6);
	}

	/**
	 * Tags 0 and 1 are required, so input without a point or a reason is rejected by the stream;
	 * the other reads pass the field's current value, which is kept when that tag is absent.
	 */
	public void readFrom(JceInputStream _is) {
		this.point = (Point) _is.read(cache_point, 0, true);

		this.reason = _is.readString(1, true);

		// The argument's static type picks the read overload, so the int, double and int fields
		// below are each decoded by their own type.
		this.weight = _is.read(this.weight, 2, false);

		this.avg_weight = _is.read(this.avg_weight, 3, false);

		this.len = _is.read(this.len, 4, false);

		this.start_link = _is.read(this.start_link, 5, false);

		this.end_link = _is.read(this.end_link, 6, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.point, "point");
		_ds.display(this.reason, "reason");
		_ds.display(this.weight, "weight");
		_ds.display(this.avg_weight, "avg_weight");
		_ds.display(this.len, "len");
		_ds.display(this.start_link, "start_link");
		_ds.display(this.end_link, "end_link");
	}

	/**
	 * Prints only the values, in field order; each call but the last passes true so that a
	 * separator follows the value.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.point, true);
		_ds.displaySimple(this.reason, true);
		_ds.displaySimple(this.weight, true);
		_ds.displaySimple(this.avg_weight, true);
		_ds.displaySimple(this.len, true);
		_ds.displaySimple(this.start_link, true);
		_ds.displaySimple(this.end_link, false);
	}
}
