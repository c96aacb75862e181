/*
 * Wraps one int, dest_in_risk, for Jce transport at tag 0, with equality, cloning and debug output
 * over that single field.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HighRiskInfo extends JceStruct implements Cloneable {

	public int dest_in_risk = 0;

	public HighRiskInfo() {
	}

	public HighRiskInfo(int dest_in_risk) {
		this.dest_in_risk = dest_in_risk;
	}

	public String className() {
		return "routesearch.HighRiskInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.HighRiskInfo";
	}

	public int getDest_in_risk() {
		return this.dest_in_risk;
	}

	public void setDest_in_risk(int dest_in_risk) {
		this.dest_in_risk = dest_in_risk;
	}

	public boolean equals(Object myClass) {
		if (myClass == null) {
			return false;
		}
		HighRiskInfo myobj = (HighRiskInfo) myClass;
		return JceUtil.equals(this.dest_in_risk, myobj.dest_in_risk);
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
	 * Shallow copy from Object.clone; with one primitive field, the copy is fully independent.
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
	 * Tag 0 is written on every call, even when the value is 0.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.dest_in_risk, 0);
	}

	/**
	 * Tag 0 is optional; when it is missing the current value is kept, which is 0 on a new
	 * instance.
	 */
	public void readFrom(JceInputStream _is) {
		this.dest_in_risk = _is.read(this.dest_in_risk, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.dest_in_risk, "dest_in_risk");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Passes false because this is the only field, so no separator follows the value.
		_ds.displaySimple(this.dest_in_risk, false);
	}
}
