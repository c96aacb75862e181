/*
 * Carries the reply to a slot list query: a return code, a message and a list of SlotEntity
 * records, encoded under JCE tags 0 to 2. readFrom decodes the list by handing the stream the
 * shared static cacheVSlotList, whose single blank SlotEntity shows the reader which element type
 * to build. writeTo and readFrom use matching tags, and retCode is the only field the reader
 * demands.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SlotListRsp extends JceStruct implements Cloneable {

	public int retCode;
	public String retMsg;
	/**
	 * Starts as null in the no-argument constructor, so writeTo leaves tag 2 out until a list is
	 * set.
	 */
	public ArrayList<SlotEntity> vSlotList;

	public SlotListRsp() {
		this.retCode = 0;
		this.retMsg = "";
		this.vSlotList = null;
	}

	public SlotListRsp(int retCode, String retMsg,
			ArrayList<SlotEntity> vSlotList) {
		this.retCode = retCode;
		this.retMsg = retMsg;
		this.vSlotList = vSlotList;
	}

	public String className() {
		return "SmartService.SlotListRsp";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartService.SlotListRsp";
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public int getRetCode() {
		return this.retCode;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public String getRetMsg() {
		return this.retMsg;
	}

	public void setVSlotList(ArrayList<SlotEntity> vSlotList) {
		this.vSlotList = vSlotList;
	}

	public ArrayList<SlotEntity> getVSlotList() {
		return this.vSlotList;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(retCode, 0);
		if (null != retMsg) {
			_os.write(retMsg, 1);
		}
		if (null != vSlotList) {
			_os.write(vSlotList, 2);
		}
	}

	/**
	 * Decoding template built once at class load with one default SlotEntity. It is shared by
	 * every instance and passed to the stream on each readFrom; this class never modifies it
	 * afterwards.
	 */
	static ArrayList<SlotEntity> cacheVSlotList;
	static {
		cacheVSlotList = new ArrayList<SlotEntity>();
		cacheVSlotList.add(new SlotEntity());
	}

	public void display(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.display(this.retCode, "retCode");
		_ds.display(this.retMsg, "retMsg");
		_ds.display(this.vSlotList, "vSlotList");
	}

	public void displaySimple(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.displaySimple(this.retCode, true);
		_ds.displaySimple(this.retMsg, true);
		_ds.displaySimple(this.vSlotList, false);
	}

	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SlotListRsp _t = (SlotListRsp) _o;
		return JceUtil.equals(this.retCode, _t.retCode)
				&& JceUtil.equals(this.retMsg, _t.retMsg)
				&& JceUtil.equals(this.vSlotList, _t.vSlotList);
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
	 * retCode is read as required, so input without tag 0 fails to decode; the message and list
	 * tags are optional.
	 */
	public void readFrom(JceInputStream _is) {
		this.retCode = _is.read(this.retCode, 0, true);
		this.retMsg = _is.readString(1, false);
		this.vSlotList = _is.read(cacheVSlotList, 2,
				false);
	}
}
