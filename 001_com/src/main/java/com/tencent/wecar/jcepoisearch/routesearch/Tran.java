/*
 * Tran holds one transfer record in the JCE wire format: two GetOnOff structs, the int internal
 * and a nested Walk, bound to tags 0 to 3. writeTo and readFrom must use the same tag for each
 * field. readFrom treats every tag as optional and passes the static templates built at class
 * load, so the stream knows which struct type to build for tags 0, 1 and 3. display and
 * displaySimple render the same four fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Tran extends JceStruct implements Cloneable {
	/**
	 * Decode templates handed to readFrom; they are created once in the static block at the end of
	 * the class.
	 */
	static GetOnOff cache_geton;
	static GetOnOff cache_getoff;
	static Walk cache_walk;

	public Tran() {
		this.geton = null;
		this.getoff = null;
		this.internal = 0;
		this.walk = null;
	}

	public Tran(GetOnOff geton, GetOnOff getoff, int internal, Walk walk) {
		this.geton = null;
		this.getoff = null;
		this.internal = 0;
		this.walk = null;
		this.geton = geton;
		this.getoff = getoff;
		this.internal = internal;
		this.walk = walk;
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if (null == obj)
			ret = false;
		else {
			Tran t = (Tran) obj;
			ret = (JceUtil.equals(this.geton, t.geton))
					&& (JceUtil.equals(this.getoff, t.getoff))
					&& (JceUtil.equals(this.internal, t.internal))
					&& (JceUtil.equals(this.walk, t.walk));
		}
		return ret;
	}
	
	/**
	 * Every instance hashes to 0 and prints a stack trace on each call, so hash-based collections
	 * put all Tran objects in one bucket.
	 */
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares geton, getoff and walk with
			// the original.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null struct is left out of the stream rather than written, so its tag is absent, which
		// the optional reads in readFrom accept.
		if (null != this.geton) {
			_os.write(this.geton, 0);
		}
		if (null != this.getoff) {
			_os.write(this.getoff, 1);
		}

		_os.write(this.internal, 2);
		if (null != this.walk) {
			_os.write(this.walk, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.geton = (GetOnOff) _is.read(cache_geton, 0, false);
		this.getoff = (GetOnOff) _is.read(cache_getoff, 1, false);
		// Passing the current value as the default means a missing tag 2 leaves internal
		// unchanged, 0 for a fresh instance.
		this.internal = _is.read(this.internal, 2, false);
		this.walk = (Walk) _is.read(cache_walk, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.geton, "geton");
		_ds.display(this.getoff, "getoff");
		_ds.display(this.internal, "internal");
		_ds.display(this.walk, "walk");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.geton, true);
		_ds.displaySimple(this.getoff, true);
		_ds.displaySimple(this.internal, true);
		// The flag is false only for the last field, so no separator follows walk.
		_ds.displaySimple(this.walk, false);
	}

	public String className() {
		return "routesearch.Tran";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.Tran";
	}

	public GetOnOff geton;
	public GetOnOff getoff;
	public int internal;
	public Walk walk;
	
	public GetOnOff getGeton() {
		return geton;
	}

	public void setGeton(GetOnOff geton) {
		this.geton = geton;
	}

	public GetOnOff getGetoff() {
		return getoff;
	}

	public void setGetoff(GetOnOff getoff) {
		this.getoff = getoff;
	}

	public int getInternal() {
		return internal;
	}

	public void setInternal(int internal) {
		this.internal = internal;
	}

	public Walk getWalk() {
		return walk;
	}

	public void setWalk(Walk walk) {
		this.walk = walk;
	}

	static {
		cache_geton = new GetOnOff();
		cache_getoff = new GetOnOff();
		cache_walk = new Walk();
	}
}
