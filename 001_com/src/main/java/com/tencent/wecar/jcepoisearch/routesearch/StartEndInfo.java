/*
 * Holds a JCE struct made of a direction string, an int distance, an optional nested SimpleXPInfo
 * and a text string, on tags 0 to 3. writeTo and readFrom follow declaration order. The nested
 * SimpleXPInfo is written and read as a struct value at tag 2 through the stream. It is decoded
 * via a static template that every instance shares.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StartEndInfo extends JceStruct implements Cloneable {

	/**
	 * Static template given to the stream to decode tag 2. It is shared by all instances of this
	 * class and is a separate object from SimplePOIResultInfo's cache_xpinfo.
	 */
	static SimpleXPInfo cache_xpinfo = new SimpleXPInfo();
	public String dir = "";
	public int distance = 0;
	public SimpleXPInfo xpinfo = null;
	public String sText = "";

	public StartEndInfo() {
	}

	public StartEndInfo(String dir, int distance, SimpleXPInfo xpinfo, String sText) {
		this.dir = dir;
		this.distance = distance;
		this.xpinfo = xpinfo;
		this.sText = sText;
	}

	public String getDir() {
		return this.dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public int getDistance() {
		return this.distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public SimpleXPInfo getXpinfo() {
		return this.xpinfo;
	}

	public void setXpinfo(SimpleXPInfo xpinfo) {
		this.xpinfo = xpinfo;
	}

	public String getSText() {
		return this.sText;
	}

	public void setSText(String sText) {
		this.sText = sText;
	}

	public String className() {
		return "routesearch.StartEndInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.StartEndInfo";
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.dir, "dir");
		_ds.display(this.distance, "distance");
		_ds.display(this.xpinfo, "xpinfo");
		_ds.display(this.sText, "sText");
	}

	/**
	 * Every value except sText is followed by a separator, because sText alone passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.dir, true);
		_ds.displaySimple(this.distance, true);
		_ds.displaySimple(this.xpinfo, true);
		_ds.displaySimple(this.sText, false);
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		StartEndInfo t = (StartEndInfo) o;
		// Equal only when dir, distance, xpinfo and sText all match under JceUtil.equals.
		return (JceUtil.equals(this.dir, t.dir)) && (JceUtil.equals(this.distance, t.distance))
				&& (JceUtil.equals(this.xpinfo, t.xpinfo)) && (JceUtil.equals(this.sText, t.sText));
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
	 * Only distance is always written. dir, xpinfo and sText are skipped when null, so for example
	 * a null xpinfo yields tags 0, 1 and 3.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.dir != null) {
			_os.write(this.dir, 0);
		}
		_os.write(this.distance, 1);
		if (this.xpinfo != null) {
			_os.write(this.xpinfo, 2);
		}
		if (this.sText != null) {
			_os.write(this.sText, 3);
		}
	}

	/**
	 * All four tags are read as optional. A missing distance tag keeps the current value.
	 */
	public void readFrom(JceInputStream _is) {
		this.dir = _is.readString(0, false);
		this.distance = _is.read(this.distance, 1, false);
		// The cast is needed because reading through the template returns the general struct type.
		this.xpinfo = ((SimpleXPInfo) _is.read(cache_xpinfo, 2, false));
		this.sText = _is.readString(3, false);
	}
}
