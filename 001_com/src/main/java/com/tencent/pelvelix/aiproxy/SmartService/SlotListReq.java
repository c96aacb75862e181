/*
 * Carries the parameters of a slot list query (app key, domain, intent, slot name, a date string
 * and a result limit) and encodes them under JCE tags 0 through 5. writeTo and readFrom must keep
 * the same tag for each field, and display and displaySimple print the fields in that same order.
 * A new request defaults iLimit to 10 and every string to "", so a fully default request still
 * writes all six tags.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SlotListReq extends JceStruct implements Cloneable {

	public String sAppKey;
	public String sDomain;
	public String sIntent;
	public String sSlotName;
	public String sDate;
	/**
	 * Defaults to 10 and is written on every writeTo whatever its value, zero or negative numbers
	 * included.
	 */
	public int iLimit;

	public SlotListReq() {
		this.sAppKey = "";
		this.sDomain = "";
		this.sIntent = "";
		this.sSlotName = "";
		this.sDate = "";
		this.iLimit = 10;
	}

	/**
	 * Performs no validation: nulls and any iLimit are stored exactly as passed, and a null string
	 * later drops its tag from writeTo.
	 */
	public SlotListReq(String sAppKey, String sDomain, String sIntent,
			String sSlotName, String sDate, int iLimit) {
		this.sAppKey = sAppKey;
		this.sDomain = sDomain;
		this.sIntent = sIntent;
		this.sSlotName = sSlotName;
		this.sDate = sDate;
		this.iLimit = iLimit;
	}

	public String className() {
		return "SmartService.SlotListReq";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartService.SlotListReq";
	}

	public void setSAppKey(String sAppKey) {
		this.sAppKey = sAppKey;
	}

	public String getSAppKey() {
		return this.sAppKey;
	}

	public void setSDomain(String sDomain) {
		this.sDomain = sDomain;
	}

	public String getSDomain() {
		return this.sDomain;
	}

	public void setSIntent(String sIntent) {
		this.sIntent = sIntent;
	}

	public String getSIntent() {
		return this.sIntent;
	}

	public void setSSlotName(String sSlotName) {
		this.sSlotName = sSlotName;
	}

	public String getSSlotName() {
		return this.sSlotName;
	}

	public void setSDate(String sDate) {
		this.sDate = sDate;
	}

	public String getSDate() {
		return this.sDate;
	}

	public void setILimit(int iLimit) {
		this.iLimit = iLimit;
	}

	public int getILimit() {
		return this.iLimit;
	}

	/**
	 * Only the five string fields are guarded against null; iLimit at tag 5 is always emitted.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sAppKey) {
			_os.write(sAppKey, 0);
		}
		if (null != sDomain) {
			_os.write(sDomain, 1);
		}
		if (null != sIntent) {
			_os.write(sIntent, 2);
		}
		if (null != sSlotName) {
			_os.write(sSlotName, 3);
		}
		if (null != sDate) {
			_os.write(sDate, 4);
		}
		_os.write(iLimit, 5);
	}

	public void display(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.display(this.sAppKey, "sAppKey");
		_ds.display(this.sDomain, "sDomain");
		_ds.display(this.sIntent, "sIntent");
		_ds.display(this.sSlotName, "sSlotName");
		_ds.display(this.sDate, "sDate");
		_ds.display(this.iLimit, "iLimit");
	}

	public void displaySimple(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.displaySimple(this.sAppKey, true);
		_ds.displaySimple(this.sDomain, true);
		_ds.displaySimple(this.sIntent, true);
		_ds.displaySimple(this.sSlotName, true);
		_ds.displaySimple(this.sDate, true);
		_ds.displaySimple(this.iLimit, false);
	}

	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SlotListReq _t = (SlotListReq) _o;
		return JceUtil.equals(this.sAppKey, _t.sAppKey)
				&& JceUtil.equals(this.sDomain, _t.sDomain)
				&& JceUtil.equals(this.sIntent, _t.sIntent)
				&& JceUtil.equals(this.sSlotName, _t.sSlotName)
				&& JceUtil.equals(this.sDate, _t.sDate)
				&& JceUtil.equals(this.iLimit, _t.iLimit);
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
	 * All tags are optional. iLimit is read with its current value as the fallback, so decoding a
	 * message without tag 5 into a new request leaves it at 10. Each string field is reassigned
	 * from readString even when its tag is missing, so the constructor defaults do not act as
	 * fallbacks.
	 */
	public void readFrom(JceInputStream _is) {
		this.sAppKey = _is.readString(0, false);
		this.sDomain = _is.readString(1, false);
		this.sIntent = _is.readString(2, false);
		this.sSlotName = _is.readString(3, false);
		this.sDate = _is.readString(4, false);
		this.iLimit = _is.read(this.iLimit, 5, false);
	}
}
