/*
 * Holds one road-match result: an integer error code and an optional list of matched road
 * segments, each a RoadMatchSegInfo. writeTo and readFrom carry the two fields through JCE's
 * tag-based binary encoding, with tag 0 for the code and tag 1 for the list. display and
 * displaySimple print the same two fields for debugging. The static cache_vecSegInfos list is
 * shared by every readFrom call as the element-type template for decoding the segment list.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RoadMatchRes extends JceStruct implements Cloneable {

	public int iErrCode = 0;

	public ArrayList<RoadMatchSegInfo> vecSegInfos = null;

	public String className() {
		return "jce.RoadMatchRes";
	}

	public String fullClassName() {
		return "com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce.RoadMatchRes";
	}

	public RoadMatchRes() {
	}

	public RoadMatchRes(int iErrCode, ArrayList<RoadMatchSegInfo> vecSegInfos) {
		super();
		this.iErrCode = iErrCode;
		this.vecSegInfos = vecSegInfos;
	}

	public int getIErrCode() {
		return iErrCode;
	}

	public void setIErrCode(int iErrCode) {
		this.iErrCode = iErrCode;
	}

	public ArrayList<RoadMatchSegInfo> getVecSegInfos() {
		return vecSegInfos;
	}

	public void setVecSegInfos(ArrayList<RoadMatchSegInfo> vecSegInfos) {
		this.vecSegInfos = vecSegInfos;
	}

	/**
	 * 重写JceStruct的equals方法，用于判断自定义JceStruct是否与传进来的参数一致
	 * 
	 * @param obj
	 * @return true：一致 false：不一致
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		RoadMatchRes jceObj = (RoadMatchRes) obj;
		// Both fields must compare equal through JceUtil.equals, so two results with the same code
		// but different segment lists are unequal.
		return (JceUtil.equals(this.iErrCode, jceObj.iErrCode) && JceUtil.equals(this.vecSegInfos, jceObj.vecSegInfos));
	}

	/**
	 * 重写JceStruct的hashCode方法，用于当需要重写equals方法时必须重写此方法
	 * 
	 * @return hashCode值
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 该类方法容许复制此类对象
	 * 
	 * @return
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * 该类方法系统调用 不可人为调用
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iErrCode, 0);
		// A null list is not written at all; because readFrom treats tag 1 as optional, a reader
		// then keeps its own current vecSegInfos.
		if (this.vecSegInfos != null) {
			_os.write(this.vecSegInfos, 1);
		}
	}

	/**
	 * Template list holding one empty RoadMatchSegInfo; JceInputStream takes the element type from
	 * it when decoding tag 1, so it must keep at least that one element.
	 */
	static ArrayList<RoadMatchSegInfo> cache_vecSegInfos;
	static {
		cache_vecSegInfos = new ArrayList<RoadMatchSegInfo>();
		RoadMatchSegInfo jce = new RoadMatchSegInfo();
		cache_vecSegInfos.add(jce);
	}
	/**
	 * 该类方法系统调用 不可人为调用
	 */
	public void readFrom(JceInputStream _is) {
		// Tag 0 is required, so a stream without an error code fails to decode; tag 1 is optional,
		// and when it is absent the current field value is returned unchanged.
		this.iErrCode = _is.read(iErrCode, 0, true);
		this.vecSegInfos = _is.read(cache_vecSegInfos, 1, false);
	}

	/**
	 * 该类方法系统调用 不可人为调用
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iErrCode, "iErrCode");
		_ds.display(this.vecSegInfos, "vecSegInfos");
	}

	/**
	 * 该类方法系统调用 不可人为调用
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The boolean tells the displayer whether a separator follows the value; only the last
		// field passes false.
		_ds.displaySimple(this.iErrCode, true);
		_ds.displaySimple(this.vecSegInfos, false);
	}
}
