/*
 * Describes a POI search request as a JCE struct: a nested query request, an identifier string and
 * three int fields under tags 0 to 4. Every tag is optional on read. writeTo skips the two object
 * fields when they are null but always writes the three ints, so a sparse stream still decodes
 * without a required-tag failure.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.CSQueryPOIReq;

@SuppressWarnings({ "all", "unchecked", "deprecation" })
public final class WecarPoiSearchReq extends JceStruct implements Cloneable {

	// Prototype handed to readFrom so the stream knows which struct type tag 0 holds; shared by
	// all instances.
	static CSQueryPOIReq cache_searchReq = new CSQueryPOIReq();

	public CSQueryPOIReq searchReq = null;

	// Tag 1; writeTo leaves it out when null.
	public String wecarId = "";

	// 渠道
	public int channel = 0;

	// Tag 3, written on every call like channel and bAdmin.
	public int vf = 0;

	// 是否管理员查询
	public int bAdmin = 0;

	public String className() {
		return "wecarsearch.WecarPoiSearchReq";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarPoiSearchReq";
	}

	public WecarPoiSearchReq() {
	}

	public WecarPoiSearchReq(CSQueryPOIReq searchReq, String wecarId, int channel, int vf, int bAdmin) {
		this.searchReq = searchReq;
		this.wecarId = wecarId;
		this.channel = channel;
		this.vf = vf;
		this.bAdmin = bAdmin;
	}

	public CSQueryPOIReq getSearchReq() {
		return searchReq;
	}

	public void setSearchReq(CSQueryPOIReq searchReq) {
		this.searchReq = searchReq;
	}

	public String getWecarId() {
		return wecarId;
	}

	public void setWecarId(String wecarId) {
		this.wecarId = wecarId;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getVf() {
		return vf;
	}

	public void setVf(int vf) {
		this.vf = vf;
	}

	public int getBAdmin() {
		return bAdmin;
	}

	public void setBAdmin(int bAdmin) {
		this.bAdmin = bAdmin;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WecarPoiSearchReq tmp = (WecarPoiSearchReq) o;
		return (JceUtil.equals(this.searchReq, tmp.searchReq)) && (JceUtil.equals(this.wecarId, tmp.wecarId))
				&& (JceUtil.equals(this.channel, tmp.channel)) && (JceUtil.equals(this.vf, tmp.vf))
				&& (JceUtil.equals(this.bAdmin, tmp.bAdmin));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	// Shallow copy: searchReq is shared with the original, while the ints are copied and the
	// string is immutable.
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	// Tags are written in ascending order to match readFrom; null object fields produce no tag at
	// all.
	public void writeTo(JceOutputStream _os) {
		if (null != this.searchReq) {
			_os.write(this.searchReq, 0);
		}
		if (null != this.wecarId) {
			_os.write(this.wecarId, 1);
		}
		_os.write(this.channel, 2);
		_os.write(this.vf, 3);
		_os.write(this.bAdmin, 4);
	}

	// Each int read passes in the field's current value, which comes back when the tag is absent,
	// so on a fresh instance a missing channel, vf or bAdmin stays 0.
	public void readFrom(JceInputStream _is) {
		this.searchReq = (CSQueryPOIReq) _is.read(cache_searchReq, 0, false);
		this.wecarId = _is.readString(1, false);
		this.channel = _is.read(this.channel, 2, false);
		this.vf = _is.read(this.vf, 3, false);
		this.bAdmin = _is.read(this.bAdmin, 4, false);
	}

	// Labels every field by name at the given indent level for debugging output.
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.searchReq, "searchReq");
		_ds.display(this.wecarId, "wecarId");
		_ds.display(this.channel, "channel");
		_ds.display(this.vf, "vf");
		_ds.display(this.bAdmin, "bAdmin");
	}

	// Compact form; each field but the last requests a separator, bAdmin passes false so none
	// trails.
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.searchReq, true);
		_ds.displaySimple(this.wecarId, true);
		_ds.displaySimple(this.channel, true);
		_ds.displaySimple(this.vf, true);
		_ds.displaySimple(this.bAdmin, false);
	}

}
