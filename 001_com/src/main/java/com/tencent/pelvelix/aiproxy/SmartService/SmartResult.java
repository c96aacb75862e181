/*
 * Pairs a numeric result code with a message and encodes them under JCE tags 0 and 1. The code is
 * written unconditionally and is required when read, while the message is written only when
 * non-null and is read as optional. display and displaySimple print both fields in tag order.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SmartResult extends JceStruct implements Cloneable {

	public int code;
	public String message;

	/**
	 * Defaults to code 0 and an empty message, so a new result writes both tags.
	 */
	public SmartResult() {
		this.code = 0;
		this.message = "";
	}

	public SmartResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public String className() {
		return "SmartService.SmartResult";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartService.SmartResult";
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(code, 0);
		if (null != message) {
			_os.write(message, 1);
		}
	}

	public void display(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.display(this.code, "code");
		_ds.display(this.message, "message");
	}

	public void displaySimple(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.displaySimple(this.code, true);
		_ds.displaySimple(this.message, false);
	}

	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SmartResult _t = (SmartResult) _o;
		return JceUtil.equals(this.code, _t.code)
				&& JceUtil.equals(this.message, _t.message);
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
		}
		return o;
	}

	/**
	 * A stream without tag 0 fails to decode, while the message tag may be absent. The code read
	 * passes the current value as its default.
	 */
	public void readFrom(JceInputStream _is) {
		this.code = _is.read(this.code, 0, true);
		this.message = _is.readString(1, false);
	}
}
