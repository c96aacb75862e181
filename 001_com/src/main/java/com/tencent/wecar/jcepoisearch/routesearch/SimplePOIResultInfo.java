/*
 * Holds one point-of-interest result as a JCE struct made of identifying strings, a Point, integer
 * flags and codes, an optional nested SimpleXPInfo and a type number. writeTo and readFrom move it
 * to and from a JCE stream using fixed tags 0 through 8 in declaration order. display and
 * displaySimple render the same fields in that order as debug text. Nested structs are read by
 * passing the static cache_point and cache_xpinfo templates to the stream, so every instance
 * shares those two objects.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class SimplePOIResultInfo extends JceStruct implements Cloneable {

	/**
	 * Template handed to the stream in readFrom when it decodes the Point at tag 1. It is static,
	 * so every instance of this class uses this one object.
	 */
	static Point cache_point = new Point();
	static SimpleXPInfo cache_xpinfo = new SimpleXPInfo();
	/**
	 * Strings default to empty and struct fields default to null. writeTo writes a reference field
	 * only when it is non-null, so a field set to null here is simply absent from the encoded
	 * stream.
	 */
	public String uid = "";
	public Point point = null;
	public String query = "";
	public int isxp = 0;
	public int ccode = 0;
	public SimpleXPInfo xpinfo = null;
	public String name = "";
	public String addr = "";
	public int poiType = 0;

	public SimplePOIResultInfo() {
	}

	public SimplePOIResultInfo(String uid, Point point, String query, int isxp, int ccode, SimpleXPInfo xpinfo,
			String name, String addr, int poiType) {
		this.uid = uid;
		this.point = point;
		this.query = query;
		this.isxp = isxp;
		this.ccode = ccode;
		this.xpinfo = xpinfo;
		this.name = name;
		this.addr = addr;
		this.poiType = poiType;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public Point getPoint() {
		return this.point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public String getQuery() {
		return this.query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public int getIsxp() {
		return this.isxp;
	}

	public void setIsxp(int isxp) {
		this.isxp = isxp;
	}

	public int getCcode() {
		return this.ccode;
	}

	public void setCcode(int ccode) {
		this.ccode = ccode;
	}

	public SimpleXPInfo getXpinfo() {
		return this.xpinfo;
	}

	public void setXpinfo(SimpleXPInfo xpinfo) {
		this.xpinfo = xpinfo;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return this.addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public int getPoiType() {
		return this.poiType;
	}

	public void setPoiType(int poiType) {
		this.poiType = poiType;
	}

	/**
	 * Returns the type name without the com.tencent.wecar.jcepoisearch prefix that fullClassName
	 * includes.
	 */
	public String className() {
		return "routesearch.SimplePOIResultInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.SimplePOIResultInfo";
	}

	/**
	 * Labels each value with its field name, in tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uid, "uid");
		_ds.display(this.point, "point");
		_ds.display(this.query, "query");
		_ds.display(this.isxp, "isxp");
		_ds.display(this.ccode, "ccode");
		_ds.display(this.xpinfo, "xpinfo");
		_ds.display(this.name, "name");
		_ds.display(this.addr, "addr");
		_ds.display(this.poiType, "poiType");
	}

	/**
	 * Prints values without labels. Every call except the last passes true so that a separator
	 * follows the value. If a field is added, the false flag must move to the new final call.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.uid, true);
		_ds.displaySimple(this.point, true);
		_ds.displaySimple(this.query, true);
		_ds.displaySimple(this.isxp, true);
		_ds.displaySimple(this.ccode, true);
		_ds.displaySimple(this.xpinfo, true);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.addr, true);
		_ds.displaySimple(this.poiType, false);
	}

	/**
	 * Two results are equal only when all nine fields match under JceUtil.equals, including the
	 * nested point and xpinfo.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SimplePOIResultInfo t = (SimplePOIResultInfo) o;
		return (JceUtil.equals(this.uid, t.uid)) && (JceUtil.equals(this.point, t.point))
				&& (JceUtil.equals(this.query, t.query)) && (JceUtil.equals(this.isxp, t.isxp))
				&& (JceUtil.equals(this.ccode, t.ccode)) && (JceUtil.equals(this.xpinfo, t.xpinfo))
				&& (JceUtil.equals(this.name, t.name)) && (JceUtil.equals(this.addr, t.addr))
				&& (JceUtil.equals(this.poiType, t.poiType));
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
	 * Writes fields in tag order 0 to 8. isxp, ccode and poiType are always written, and a null
	 * reference field is skipped. For example, a result with a null xpinfo emits tags 0 to 4 and 6
	 * to 8 only.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.uid != null) {
			_os.write(this.uid, 0);
		}
		if (this.point != null) {
			_os.write(this.point, 1);
		}
		if (this.query != null) {
			_os.write(this.query, 2);
		}
		_os.write(this.isxp, 3);
		_os.write(this.ccode, 4);
		if (this.xpinfo != null) {
			_os.write(this.xpinfo, 5);
		}
		if (this.name != null) {
			_os.write(this.name, 6);
		}
		if (this.addr != null) {
			_os.write(this.addr, 7);
		}
		_os.write(this.poiType, 8);
	}

	/**
	 * Reads every tag as optional, in the same order writeTo writes them. Each int field passes
	 * its current value as the fallback, so a missing int tag keeps what the object already held,
	 * which is 0 on a new instance.
	 */
	public void readFrom(JceInputStream _is) {
		this.uid = _is.readString(0, false);
		// The cast is needed because reading through a template returns the general struct type.
		this.point = ((Point) _is.read(cache_point, 1, false));
		this.query = _is.readString(2, false);
		this.isxp = _is.read(this.isxp, 3, false);
		this.ccode = _is.read(this.ccode, 4, false);
		// Decoded through cache_xpinfo, the class's own static SimpleXPInfo template.
		this.xpinfo = ((SimpleXPInfo) _is.read(cache_xpinfo, 5, false));
		this.name = _is.readString(6, false);
		this.addr = _is.readString(7, false);
		this.poiType = _is.read(this.poiType, 8, false);
	}
}
