/*
 * Wraps a single boolean as a one-field JCE struct at tag 0, with encode, decode and text-display
 * methods. The no-argument constructor sets the flag to true. Because readFrom passes the current
 * value as its fallback, a message lacking tag 0 decodes as true when it is read into a default
 * instance.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AvoidWakeupRsp extends JceStruct implements Cloneable {

	public AvoidWakeupRsp() {
		// The default here is true, not Java's false for an unset boolean.
		this.isFilter = true;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException cnse) {
		}
		return o;
	}

	public AvoidWakeupRsp(boolean isFilter) {
		this.isFilter = isFilter;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		AvoidWakeupRsp zt = (AvoidWakeupRsp) o;

		return JceUtil.equals(this.isFilter, zt.isFilter);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public String className() {
		return "SmartAssistant.AvoidWakeupRsp";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartAssistant.AvoidWakeupRsp";
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.isFilter, 0);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.isFilter, "isFilter");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// With a single field, the separator flag is false.
		_ds.displaySimple(this.isFilter, false);
	}

	public boolean getIsFilter() {
		return this.isFilter;
	}

	public void setIsFilter(boolean isFilter) {
		this.isFilter = isFilter;
	}

	public void readFrom(JceInputStream _is) {
		// A stream without tag 0 keeps whatever is already set. Read into a default instance it
		// gives true; read into an instance whose flag is false it stays false.
		this.isFilter = _is.read(this.isFilter, 0, false);
	}

	public boolean isFilter;
}
