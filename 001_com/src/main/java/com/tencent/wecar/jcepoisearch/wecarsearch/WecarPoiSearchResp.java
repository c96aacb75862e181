/*
 * Holds a POI search result as a JCE struct: an error code and message, a nested query response,
 * and lists of extra and rich records. writeTo and readFrom tie each field to tags 0 to 4. The
 * static cache_ objects serve readFrom only as type templates. display and displaySimple print the
 * fields in the same tag order.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.WecarRichCommon.WecarRichItem;
import com.tencent.wecar.jcepoisearch.poiquery.SCQueryPOIALLRsp;

import java.util.ArrayList;

@SuppressWarnings({ "all", "unchecked", "deprecation" })
public final class WecarPoiSearchResp extends JceStruct implements Cloneable {

	// Prototype telling readFrom which struct type tag 2 carries; one object is shared across all
	// instances.
	static SCQueryPOIALLRsp cache_searchResp = new SCQueryPOIALLRsp();

	// Holds one placeholder PoiExtra added by the static block below, from which readFrom learns
	// the element type for tag 3.
	static ArrayList<PoiExtra> cache_poiExtraInfos = new ArrayList<PoiExtra>();
	static {
		PoiExtra tmp_element = new PoiExtra();
		cache_poiExtraInfos.add(tmp_element);
	}

	// Built in the static block with a single WecarRichItem so readFrom can learn the element type
	// of the tag 4 list.
	static ArrayList<WecarRichItem> cache_wecarRichInfo = null;
	static {
		cache_wecarRichInfo = new ArrayList<WecarRichItem>();
		WecarRichItem tmp_element = new WecarRichItem();
		cache_wecarRichInfo.add(tmp_element);
	}

	// Tags 0 and 1 (err, msg) are always written and must be present when reading.
	public int err = 0;

	public String msg = "";

	// Tags 2 to 4 are optional; a null field is simply not written.
	public SCQueryPOIALLRsp searchResp = null;

	public ArrayList<PoiExtra> poiExtraInfos = null;

	public ArrayList<WecarRichItem> wecarRichInfo = null;

	public String className() {
		return "wecarsearch.WecarPoiSearchResp";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarPoiSearchResp";
	}

	public WecarPoiSearchResp() {
	}

	public WecarPoiSearchResp(int err, String msg, SCQueryPOIALLRsp searchResp, ArrayList<PoiExtra> poiExtraInfos,
			ArrayList<WecarRichItem> wecarRichInfo) {
		this.err = err;
		this.msg = msg;
		this.searchResp = searchResp;
		this.poiExtraInfos = poiExtraInfos;
		this.wecarRichInfo = wecarRichInfo;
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

	public SCQueryPOIALLRsp getSearchResp() {
		return searchResp;
	}

	public void setSearchResp(SCQueryPOIALLRsp searchResp) {
		this.searchResp = searchResp;
	}

	public ArrayList<PoiExtra> getPoiExtraInfos() {
		return poiExtraInfos;
	}

	public void setPoiExtraInfos(ArrayList<PoiExtra> poiExtraInfos) {
		this.poiExtraInfos = poiExtraInfos;
	}

	public ArrayList<WecarRichItem> getWecarRichInfo() {
		return wecarRichInfo;
	}

	public void setWecarRichInfo(ArrayList<WecarRichItem> wecarRichInfo) {
		this.wecarRichInfo = wecarRichInfo;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WecarPoiSearchResp tmp = (WecarPoiSearchResp) o;
		return (JceUtil.equals(this.err, tmp.err)) && (JceUtil.equals(this.msg, tmp.msg))
				&& (JceUtil.equals(this.searchResp, tmp.searchResp))
				&& (JceUtil.equals(this.poiExtraInfos, tmp.poiExtraInfos))
				&& (JceUtil.equals(this.wecarRichInfo, tmp.wecarRichInfo));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	// Shallow copy via Object.clone: searchResp and both lists stay shared with the original
	// object.
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	// Ascending tag order matches the lookups in readFrom; changing a tag number breaks
	// compatibility with peers using the same schema.
	public void writeTo(JceOutputStream _os) {
		_os.write(this.err, 0);
		_os.write(this.msg, 1);
		if (null != this.searchResp) {
			_os.write(this.searchResp, 2);
		}
		if (null != this.poiExtraInfos) {
			_os.write(this.poiExtraInfos, 3);
		}
		if (null != this.wecarRichInfo) {
			_os.write(this.wecarRichInfo, 4);
		}
	}

	// Reading fails if tag 0 or 1 is missing because both are required; the optional tags are
	// decoded using the static prototypes.
	public void readFrom(JceInputStream _is) {
		this.err = _is.read(this.err, 0, true);
		this.msg = _is.readString(1, true);
		this.searchResp = (SCQueryPOIALLRsp) _is.read(cache_searchResp, 2, false);
		this.poiExtraInfos = _is.read(cache_poiExtraInfos, 3, false);
		this.wecarRichInfo = _is.read(cache_wecarRichInfo, 4, false);
	}

	// Labelled, indented dump of every field for debugging.
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.err, "err");
		_ds.display(this.msg, "msg");
		_ds.display(this.searchResp, "searchResp");
		_ds.display(this.poiExtraInfos, "poiExtraInfos");
		_ds.display(this.wecarRichInfo, "wecarRichInfo");
	}

	// Unlabelled form; each field passes true to get a separator, except the last, which passes
	// false.
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.err, true);
		_ds.displaySimple(this.msg, true);
		_ds.displaySimple(this.searchResp, true);
		_ds.displaySimple(this.poiExtraInfos, true);
		_ds.displaySimple(this.wecarRichInfo, false);
	}

}
