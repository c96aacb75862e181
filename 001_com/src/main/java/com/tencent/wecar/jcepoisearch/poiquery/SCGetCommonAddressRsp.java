/*
 * Holds the common-address response and converts it to and from the JCE tagged format, using five
 * tags, 0 to 4, shared by writeTo and readFrom. The error number and message are required on read.
 * request_id, addrList and reqUrl are optional and are skipped on write when null. cache_addrList
 * supplies readFrom with a SuggestionData template for decoding the list under tag 3. display and
 * displaySimple render the same five fields as text.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/*常用地址返回*/
public final class SCGetCommonAddressRsp extends JceStruct implements Cloneable {

	public SCGetCommonAddressRsp() {
	}
	
	/**
	 * Parameters follow tag order, 0 to 4. addrList is stored by reference, not copied.
	 */
	public SCGetCommonAddressRsp(short shErrNo, String strErrMsg, String request_id, ArrayList<SuggestionData> addrList, String reqUrl) {
		this.shErrNo = shErrNo;
		this.strErrMsg = strErrMsg;
		this.request_id = request_id;
		this.addrList = addrList;
		this.reqUrl = reqUrl;
	}

	public String className() {
		return "poiquery.SCGetCommonAddressRsp";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.poiquery.SCGetCommonAddressRsp";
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

	public String getRequest_id() {
		return request_id;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public ArrayList<SuggestionData> getAddrList() {
		return addrList;
	}

	public void setAddrList(ArrayList<SuggestionData> addrList) {
		this.addrList = addrList;
	}

	public String getReqUrl() {
		return reqUrl;
	}

	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		// Compares all five fields in tag order through JceUtil.equals and stops at the first
		// mismatch.
		SCGetCommonAddressRsp t = (SCGetCommonAddressRsp) o;
		return (JceUtil.equals(shErrNo, t.shErrNo)) && (JceUtil.equals(strErrMsg, t.strErrMsg)) && (JceUtil.equals(request_id, t.request_id)) && (JceUtil.equals(addrList, t.addrList)) && (JceUtil.equals(reqUrl, t.reqUrl));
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
	 * Object.clone makes a shallow copy, so the clone shares addrList with this instance.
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
		if (null != request_id) {
			_os.write(request_id, 2);
		}
		// addrList defaults to null, so a fresh instance writes only tags 0, 1, 2 and 4.
		if (null != addrList) {
			_os.write(addrList, 3);
		}
		if (null != reqUrl) {
			_os.write(reqUrl, 4);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.shErrNo = _is.read(shErrNo, 0, true);
		this.strErrMsg = _is.readString(1, true);
		this.request_id = _is.readString(2, false);
		// The static cache list tells the reader to decode SuggestionData elements for tag 3. Its
		// own contents are not returned.
		this.addrList = _is.read(cache_addrList, 3, false);
		this.reqUrl = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(shErrNo, "shErrNo");
		_ds.display(strErrMsg, "strErrMsg");
		_ds.display(request_id, "request_id");
		_ds.display(addrList, "addrList");
		_ds.display(reqUrl, "reqUrl");
	}

	/**
	 * Writes the values without field names. The second argument is true for every field except
	 * reqUrl, the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(shErrNo, true);
		_ds.displaySimple(strErrMsg, true);
		_ds.displaySimple(request_id, true);
		_ds.displaySimple(addrList, true);
		_ds.displaySimple(reqUrl, false);
	}

	public short shErrNo = 0;
	public String strErrMsg = "";
	public String request_id = "";
	public ArrayList<SuggestionData> addrList = null;
	public String reqUrl = "";

	/**
	 * Built once when the class loads. Its single SuggestionData exists only as the element
	 * template for readFrom.
	 */
	static ArrayList<SuggestionData> cache_addrList = new ArrayList<SuggestionData>();
	static {
		cache_addrList.add(new SuggestionData());
	}
}
