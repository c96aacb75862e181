/*
 * Holds a small nested JCE struct of one int, one string and an optional Point.
 * SimplePOIResultInfo and StartEndInfo in this package embed it. writeTo and readFrom map the
 * three fields to tags 0, 1 and 2 in declaration order, and display, displaySimple and equals walk
 * the same order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class SimpleXPInfo extends JceStruct implements Cloneable {

	/**
	 * Shared static template passed to the stream when readFrom decodes the Point at tag 2.
	 */
	static Point cache_point = new Point();
	public int src = 0;
	public String svid = "";
	public Point point = null;

	public SimpleXPInfo() {
	}

	public SimpleXPInfo(int src, String svid, Point point) {
		this.src = src;
		this.svid = svid;
		this.point = point;
	}

	public int getSrc() {
		return this.src;
	}

	public void setSrc(int src) {
		this.src = src;
	}

	public String getSvid() {
		return this.svid;
	}

	public void setSvid(String svid) {
		this.svid = svid;
	}

	public Point getPoint() {
		return this.point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public String className() {
		return "routesearch.SimpleXPInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.SimpleXPInfo";
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.src, "src");
		_ds.display(this.svid, "svid");
		_ds.display(this.point, "point");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.src, true);
		_ds.displaySimple(this.svid, true);
		_ds.displaySimple(this.point, false);
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SimpleXPInfo t = (SimpleXPInfo) o;
		// Equal only when src, svid and point all match under JceUtil.equals.
		return (JceUtil.equals(this.src, t.src)) && (JceUtil.equals(this.svid, t.svid))
				&& (JceUtil.equals(this.point, t.point));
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
	 * src is always written. svid and point are written only when non-null, so a null point leaves
	 * tag 2 out of the stream.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.src, 0);
		if (this.svid != null) {
			_os.write(this.svid, 1);
		}
		if (this.point != null) {
			_os.write(this.point, 2);
		}
	}

	/**
	 * All three tags are read as optional. A missing src tag leaves the current value in place.
	 */
	public void readFrom(JceInputStream _is) {
		this.src = _is.read(this.src, 0, false);
		this.svid = _is.readString(1, false);
		this.point = ((Point) _is.read(cache_point, 2, false));
	}
}
