/*
 * Wraps a single UID search request in a JCE struct under tag 0, which is the only field it
 * encodes, compares, copies and displays.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.CSUidSearchReq;

@SuppressWarnings({ "all", "unchecked", "deprecation" })
public final class WecarRichSearchReq extends JceStruct implements Cloneable {

	// Prototype passed to readFrom so the stream knows the struct type of tag 0.
	static CSUidSearchReq cache_richReq = new CSUidSearchReq();

	public CSUidSearchReq richReq = null;

	public String className() {
		return "wecarsearch.WecarRichSearchReq";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarRichSearchReq";
	}

	public WecarRichSearchReq() {
	}

	public WecarRichSearchReq(CSUidSearchReq richReq) {
		this.richReq = richReq;
	}

	public CSUidSearchReq getRichReq() {
		return richReq;
	}

	public void setRichReq(CSUidSearchReq richReq) {
		this.richReq = richReq;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WecarRichSearchReq tmp = (WecarRichSearchReq) o;
		return (JceUtil.equals(this.richReq, tmp.richReq));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	// Shallow copy: the clone and the original share the same richReq object.
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	// Tag 0 is written without a null check, and readFrom marks it required, so both directions
	// expect richReq to be set.
	public void writeTo(JceOutputStream _os) {
		_os.write(this.richReq, 0);
	}

	public void readFrom(JceInputStream _is) {
		this.richReq = (CSUidSearchReq) _is.read(cache_richReq, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.richReq, "richReq");
	}

	// The only field, so its separator flag is false.
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.richReq, false);
	}

}
