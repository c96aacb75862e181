/*
 * Holds the result of a rich-info lookup as a JCE struct: an error code and message, a nested UID
 * search response, a single rich item and a raw string, under tags 0 to 4. err and msg are always
 * written and required on read. The other three are optional and are skipped by writeTo when null.
 * Static prototypes tell readFrom which struct types tags 2 and 3 hold.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.WecarRichCommon.WecarRichItem;
import com.tencent.wecar.jcepoisearch.poiquery.SCUidSearchRsp;

@SuppressWarnings({ "all", "unchecked", "deprecation" })
public final class WecarRichSearchResp extends JceStruct implements Cloneable {

	// Type template for decoding tag 2; shared by all instances.
	static SCUidSearchRsp cache_richResp = new SCUidSearchRsp();

	// Template for tag 3, a single struct here rather than a list as in the other response types.
	static WecarRichItem cache_wecarRich = new WecarRichItem();

	public int err = 0;

	public String msg = "";

	public SCUidSearchRsp richResp = null;

	public WecarRichItem wecarRich = null;

	// Tag 4; its empty-string default is written, and only a null value is left out.
	public String rawRichInfo = "";

	public String className() {
		return "wecarsearch.WecarRichSearchResp";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarRichSearchResp";
	}

	public WecarRichSearchResp() {
	}

	public WecarRichSearchResp(int err, String msg, SCUidSearchRsp richResp, WecarRichItem wecarRich,
			String rawRichInfo) {
		this.err = err;
		this.msg = msg;
		this.richResp = richResp;
		this.wecarRich = wecarRich;
		this.rawRichInfo = rawRichInfo;
	}

	public int getErr() {
		return err;
	}

	public void setErr(int err) {
		this.err = err;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public SCUidSearchRsp getRichResp() {
		return richResp;
	}

	public void setRichResp(SCUidSearchRsp richResp) {
		this.richResp = richResp;
	}

	public WecarRichItem getWecarRich() {
		return wecarRich;
	}

	public void setWecarRich(WecarRichItem wecarRich) {
		this.wecarRich = wecarRich;
	}

	public String getRawRichInfo() {
		return rawRichInfo;
	}

	public void setRawRichInfo(String rawRichInfo) {
		this.rawRichInfo = rawRichInfo;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WecarRichSearchResp tmp = (WecarRichSearchResp) o;
		return (JceUtil.equals(this.err, tmp.err)) && (JceUtil.equals(this.msg, tmp.msg))
				&& (JceUtil.equals(this.richResp, tmp.richResp)) && (JceUtil.equals(this.wecarRich, tmp.wecarRich))
				&& (JceUtil.equals(this.rawRichInfo, tmp.rawRichInfo));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	// Shallow copy; richResp and wecarRich are shared with the original object.
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	// Tags go out in ascending order to match readFrom; null optional fields produce no tag.
	public void writeTo(JceOutputStream _os) {
		_os.write(this.err, 0);
		_os.write(this.msg, 1);
		if (null != this.richResp) {
			_os.write(this.richResp, 2);
		}
		if (null != this.wecarRich) {
			_os.write(this.wecarRich, 3);
		}
		if (null != this.rawRichInfo) {
			_os.write(this.rawRichInfo, 4);
		}
	}

	// Tags 0 and 1 are required, so a stream without them fails here; tag 3 decodes one
	// WecarRichItem via cache_wecarRich.
	public void readFrom(JceInputStream _is) {
		this.err = _is.read(this.err, 0, true);
		this.msg = _is.readString(1, true);
		this.richResp = (SCUidSearchRsp) _is.read(cache_richResp, 2, false);
		this.wecarRich = (WecarRichItem) _is.read(cache_wecarRich, 3, false);
		this.rawRichInfo = _is.readString(4, false);
	}

	// Labelled, indented dump of all five fields for debugging.
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.err, "err");
		_ds.display(this.msg, "msg");
		_ds.display(this.richResp, "richResp");
		_ds.display(this.wecarRich, "wecarRich");
		_ds.display(this.rawRichInfo, "rawRichInfo");
	}

	// Compact form; rawRichInfo is last and passes false so no separator trails.
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.err, true);
		_ds.displaySimple(this.msg, true);
		_ds.displaySimple(this.richResp, true);
		_ds.displaySimple(this.wecarRich, true);
		_ds.displaySimple(this.rawRichInfo, false);
	}

}
