/*
 * Carries a road as a JCE struct made of a coors string and an int dir. writeTo writes them under
 * tags 0 and 1, and readFrom reads them back under the same tags. display and displaySimple give
 * labelled and bare text of the same two fields.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Road extends JceStruct implements Cloneable{
	public String	coors	= "";
	public int		dir		= 0;

	public Road() {
	}

	public String className() {
		return "routesearch.Road";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.Road";
	}

	public Road(String coors, int dir) {
		this.coors = coors;
		this.dir = dir;
	}

	public String getCoors() {
		return this.coors;
	}

	public void setCoors(String coors) {
		this.coors = coors;
	}

	public int getDir() {
		return this.dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		Road other = (Road) o;
		return (JceUtil.equals(this.coors, other.coors)) && (JceUtil.equals(this.dir, other.dir));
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

	public void writeTo(JceOutputStream _os) {
		// A null coors is skipped, so tag 0 is then absent on the wire. dir is always written.
		if (null != this.coors) {
			_os.write(this.coors, 0);
		}
		_os.write(this.dir, 1);
	}

	public void readFrom(JceInputStream _is) {
		// Both tags are optional on read. If tag 1 is missing, dir keeps its current value, which
		// is 0 for a new object.
		this.coors = _is.readString(0, false);
		this.dir = _is.read(this.dir, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.coors, "coors");
		_ds.display(this.dir, "dir");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.coors, true);
		_ds.displaySimple(this.dir, false);
	}
}
