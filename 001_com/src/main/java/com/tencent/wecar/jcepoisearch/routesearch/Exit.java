/*
 * Carries a name and a uid string and serializes them in the Jce tagged format under tags 0 and 1,
 * with equality, cloning and debug text built on the same two fields.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Exit extends JceStruct implements Cloneable {

	public String name = "";

	public String uid = "";

	public Exit() {
	}

	public Exit(String name, String uid) {
		this.name = name;
		this.uid = uid;
	}

	public String className() {
		return "routesearch.Exit";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.Exit";
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Two instances are equal when both name and uid match through JceUtil.equals; a null argument
	 * gives false.
	 */
	public boolean equals(Object myClass) {
		if (myClass == null) {
			return false;
		}
		Exit myobj = (Exit) myClass;
		return JceUtil.equals(this.name, myobj.name)
				&& JceUtil.equals(this.uid, myobj.uid);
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
	 * Shallow copy from Object.clone; both fields are immutable Strings, so sharing them between
	 * copies has no side effects.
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
	 * A null string is skipped rather than written, so its tag is simply absent from the output.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.name) {
			_os.write(this.name, 0);
		}
		if (null != this.uid) {
			_os.write(this.uid, 1);
		}
	}

	/**
	 * Both tags are read with required set to false, so input missing either one does not abort
	 * the read.
	 */
	public void readFrom(JceInputStream _is) {
		this.name = _is.readString(0, false);

		this.uid = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.name, "name");
		_ds.display(this.uid, "uid");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.uid, false);
	}
}
