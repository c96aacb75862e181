/*
 * Holds one classification result: an integer label, a probability and a string label. It moves
 * that result to and from the JCE tagged binary format, and writeTo and readFrom use the same tags
 * 0, 1 and 2 in the same order. It can also render itself as text through JceDisplayer and be
 * compared field by field.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

/**
 * 领域分类项
 */
public final class AsrClassifierItem extends JceStruct implements Cloneable {
	/**
	 * 领域
	 */
	public int iLabel;
	/**
	 * 概率
	 */
	public double dProb;
	/**
	 * 分类
	 */
	public String sLabel;
	
	public String className() {
		return "IVA.AsrClassifierItem";
	}
	
	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.IVA.AsrClassifierItem";
	}
	
	public AsrClassifierItem() {
		this.iLabel = 0;
		this.dProb = 0.0;
		this.sLabel = "";
	}
	
	public AsrClassifierItem(int iLabel, double dProb, String sLabel) {
		this.iLabel = iLabel;
		this.dProb = dProb;
		this.sLabel = sLabel;
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iLabel, "iLabel");
		_ds.display(dProb, "dProb");
		_ds.display(sLabel, "sLabel");
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iLabel, true);
		_ds.displaySimple(dProb, true);
		_ds.displaySimple(sLabel, false);
	}
	
	/**
	 * Compares all three fields through JceUtil. A null argument returns false, while a non-null
	 * argument of any other class throws ClassCastException at the cast.
	 */
	public boolean equals(Object _o) {
		if (null == _o) {
			return false;
		}
		
		AsrClassifierItem _t = (AsrClassifierItem) _o;
		return (JceUtil.equals(iLabel, _t.iLabel)) && (JceUtil.equals(dProb, _t.dProb)) && (JceUtil.equals(sLabel, _t.sLabel));
	}
	
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	public Object clone() {
		Object _o = null;
		try {
			_o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		
		return _o;
	}
	
	public int getILabel() {
		return iLabel;
	}
	
	public void setILabel(int iLabel) {
		this.iLabel = iLabel;
	}
	
	public double getDProb() {
		return dProb;
	}
	
	public void setDProb(double dProb) {
		this.dProb = dProb;
	}
	
	public String getSLabel() {
		return sLabel;
	}
	
	public void setSLabel(String sLabel) {
		this.sLabel = sLabel;
	}
	/**
	 * The label and the probability are always written. sLabel is written only when non-null, so a
	 * null label leaves tag 2 out of the stream entirely.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(iLabel, 0);
		_os.write(dProb, 1);
		if (null != sLabel) {
			_os.write(sLabel, 2);
		}
	}
	
	/**
	 * The tags must match writeTo. The current iLabel and dProb are passed as fallbacks, so a
	 * stream lacking those tags leaves them as they were; for example, a fresh instance keeps 0
	 * and 0.0.
	 */
	public void readFrom(JceInputStream _is) {
		this.iLabel = _is.read(this.iLabel, 0, false);
		this.dProb = _is.read(this.dProb, 1, false);
		this.sLabel = _is.readString(2, false);
	}
}
