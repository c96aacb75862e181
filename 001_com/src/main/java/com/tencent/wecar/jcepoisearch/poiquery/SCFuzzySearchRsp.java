/*
 * Holds the result of a fuzzy search and converts it to and from the JCE tagged binary format.
 * writeTo puts each field under a fixed tag from 0 to 7, and readFrom reads the same tags back, so
 * tag numbers and types must stay matched in both methods. Only tags 0 and 1, the error number and
 * message, are read as required. The static one-element lists give readFrom a POI and a CityInfo
 * to use as the element type when decoding lists. display and displaySimple render the same eight
 * fields as text.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.POI;

import java.util.ArrayList;

/*模糊搜索*/
public final class SCFuzzySearchRsp extends JceStruct implements Cloneable {

	public SCFuzzySearchRsp() {
	}
	
	/**
	 * Stores the passed lists by reference without copying, so later changes to those lists show
	 * through this object.
	 */
	public SCFuzzySearchRsp(short shErrNo, String strErrMsg, byte cResultType, ArrayList<POI> vPoiList, ArrayList<CityInfo> vCityList, String strUrl, String request_id, short total) {
		this.shErrNo = shErrNo;
		this.strErrMsg = strErrMsg;
		this.cResultType = cResultType;
		this.vPoiList = vPoiList;
		this.vCityList = vCityList;
		this.strUrl = strUrl;
		this.request_id = request_id;
		this.total = total;
	}

	/**
	 * Returns a short module-qualified name, which differs from the full package path that
	 * fullClassName returns.
	 */
	public String className() {
		return "poiquery.SCFuzzySearchRsp";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.poiquery.SCFuzzySearchRsp";
	}

	public short getShErrNo() {
		return shErrNo;
	}

	public void setShErrNo(short shErrNo) {
		this.shErrNo = shErrNo;
	}

	public String getStrErrMsg() {
		return strErrMsg;
	}

	public void setStrErrMsg(String strErrMsg) {
		this.strErrMsg = strErrMsg;
	}

	public byte getCResultType() {
		return cResultType;
	}

	public void setCResultType(byte cResultType) {
		this.cResultType = cResultType;
	}

	public ArrayList<POI> getVPoiList() {
		return vPoiList;
	}

	public void setVPoiList(ArrayList<POI> vPoiList) {
		this.vPoiList = vPoiList;
	}

	public ArrayList<CityInfo> getVCityList() {
		return vCityList;
	}

	public void setVCityList(ArrayList<CityInfo> vCityList) {
		this.vCityList = vCityList;
	}

	public String getStrUrl() {
		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

	public String getRequest_id() {
		return request_id;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public short getTotal() {
		return total;
	}

	public void setTotal(short total) {
		this.total = total;
	}

	/**
	 * Compares all eight fields in declaration order through JceUtil.equals and stops at the first
	 * mismatch.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		SCFuzzySearchRsp t = (SCFuzzySearchRsp) o;
		return (JceUtil.equals(shErrNo, t.shErrNo)) && (JceUtil.equals(strErrMsg, t.strErrMsg)) && (JceUtil.equals(cResultType, t.cResultType)) && (JceUtil.equals(vPoiList, t.vPoiList)) && (JceUtil.equals(vCityList, t.vCityList)) && (JceUtil.equals(strUrl, t.strUrl)) && (JceUtil.equals(request_id, t.request_id)) && (JceUtil.equals(total, t.total));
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
	 * Object.clone makes a shallow copy, so the clone shares vPoiList and vCityList with this
	 * instance.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(shErrNo, 0);
		_os.write(strErrMsg, 1);
		_os.write(cResultType, 2);
		// Null lists and strings are skipped rather than written. A default-constructed instance
		// has null lists, so it carries no tag 3 or 4.
		if (null != vPoiList) {
			_os.write(vPoiList, 3);
		}
		if (null != vCityList) {
			_os.write(vCityList, 4);
		}
		if (null != strUrl) {
			_os.write(strUrl, 5);
		}
		if (null != request_id) {
			_os.write(request_id, 6);
		}
		_os.write(total, 7);
	}

	public void readFrom(JceInputStream _is) {
		// Tags 0 and 1 are read as required, matching writeTo, which writes both without a null
		// check.
		this.shErrNo = _is.read(shErrNo, 0, true);
		this.strErrMsg = _is.readString(1, true);
		this.cResultType = _is.read(cResultType, 2, false);
		// The static cache list serves only as a template for the element type to decode under tag
		// 3.
		this.vPoiList = _is.read(cache_vPoiList, 3, false);
		this.vCityList = _is.read(cache_vCityList, 4, false);
		this.strUrl = _is.readString(5, false);
		this.request_id = _is.readString(6, false);
		// The current total is passed in as the default. If tag 7 is absent, total keeps its
		// value, which is 0 on a fresh instance. The same holds for cResultType at tag 2.
		this.total = _is.read(total, 7, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(shErrNo, "shErrNo");
		_ds.display(strErrMsg, "strErrMsg");
		_ds.display(cResultType, "cResultType");
		_ds.display(vPoiList, "vPoiList");
		_ds.display(vCityList, "vCityList");
		_ds.display(strUrl, "strUrl");
		_ds.display(request_id, "request_id");
		_ds.display(total, "total");
	}

	/**
	 * Writes the values without field names. The second argument is true for every field except
	 * total, the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(shErrNo, true);
		_ds.displaySimple(strErrMsg, true);
		_ds.displaySimple(cResultType, true);
		_ds.displaySimple(vPoiList, true);
		_ds.displaySimple(vCityList, true);
		_ds.displaySimple(strUrl, true);
		_ds.displaySimple(request_id, true);
		_ds.displaySimple(total, false);
	}

	public short shErrNo = 0;
	public String strErrMsg = "";
	public byte cResultType = 0;
	public ArrayList<POI> vPoiList = null;
	public ArrayList<CityInfo> vCityList = null;
	public String strUrl = "";
	public String request_id = "";
	public short total = 0;

	/**
	 * Built once when the class loads. Its single POI exists only to tell readFrom which element
	 * type to decode for tag 3.
	 */
	static ArrayList<POI> cache_vPoiList = new ArrayList<POI>();
	static {
		cache_vPoiList.add(new POI());
	}

	static ArrayList<CityInfo> cache_vCityList = new ArrayList<CityInfo>();
	static {
		cache_vCityList.add(new CityInfo());
	}
}
