/*
 * Holds one slot record (name, value, count, probability, domain and intent) and converts it to
 * and from the JCE tagged binary format. writeTo emits the fields under tags 0 through 5, and
 * readFrom reads the same tags back, so any field added or renumbered must change both methods
 * together. The no-argument constructor fills every string with "" and both numbers with zero,
 * which keeps writeTo from skipping any tag on a fresh object. display and displaySimple render
 * the same six fields in tag order.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SlotEntity extends JceStruct implements Cloneable {

	public String sName;
	public String sValue;
	public int iCount;
	public float fProb;
	public String sDomain;
	public String sIntent;

	public SlotEntity() {
		this.sName = "";
		this.sValue = "";
		this.iCount = 0;
		this.fProb = (float) 0.000000;
		this.sDomain = "";
		this.sIntent = "";
	}

	/**
	 * Stores the arguments as given, nulls included; a null string is then left out of writeTo's
	 * output.
	 */
	public SlotEntity(String sName, String sValue, int iCount, float fProb,
			String sDomain, String sIntent) {
		this.sName = sName;
		this.sValue = sValue;
		this.iCount = iCount;
		this.fProb = fProb;
		this.sDomain = sDomain;
		this.sIntent = sIntent;
	}

	/**
	 * Returns the short name without the Java package prefix, unlike fullClassName.
	 */
	public String className() {
		return "SmartService.SlotEntity";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartService.SlotEntity";
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public String getSName() {
		return this.sName;
	}

	public void setSValue(String sValue) {
		this.sValue = sValue;
	}

	public String getSValue() {
		return this.sValue;
	}

	public void setICount(int iCount) {
		this.iCount = iCount;
	}

	public int getICount() {
		return this.iCount;
	}

	public void setFProb(float fProb) {
		this.fProb = fProb;
	}

	public float getFProb() {
		return this.fProb;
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

	/**
	 * Strings are written only when non-null, so a null field produces no tag at all, while iCount
	 * and fProb are written unconditionally. For example, a default entity whose sName is then set
	 * to null writes tags 1 through 5 only.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sName) {
			_os.write(sName, 0);
		}
		if (null != sValue) {
			_os.write(sValue, 1);
		}
		_os.write(iCount, 2);
		_os.write(fProb, 3);
		if (null != sDomain) {
			_os.write(sDomain, 4);
		}
		if (null != sIntent) {
			_os.write(sIntent, 5);
		}
	}

	public void display(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.display(this.sName, "sName");
		_ds.display(this.sValue, "sValue");
		_ds.display(this.iCount, "iCount");
		_ds.display(this.fProb, "fProb");
		_ds.display(this.sDomain, "sDomain");
		_ds.display(this.sIntent, "sIntent");
	}

	/**
	 * Prints the same fields in the same order as display but without their names; only the last
	 * field passes false.
	 */
	public void displaySimple(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.displaySimple(this.sName, true);
		_ds.displaySimple(this.sValue, true);
		_ds.displaySimple(this.iCount, true);
		_ds.displaySimple(this.fProb, true);
		_ds.displaySimple(this.sDomain, true);
		_ds.displaySimple(this.sIntent, false);
	}

	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SlotEntity _t = (SlotEntity) _o;
		return JceUtil.equals(this.sName, _t.sName)
				&& JceUtil.equals(this.sValue, _t.sValue)
				&& JceUtil.equals(this.iCount, _t.iCount)
				&& JceUtil.equals(this.fProb, _t.fProb)
				&& JceUtil.equals(this.sDomain, _t.sDomain)
				&& JceUtil.equals(this.sIntent, _t.sIntent);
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
	 * Every tag is read as optional. The two numeric reads pass the current field value as the
	 * default, so a missing tag 2 leaves iCount unchanged (0 on a new object). The string fields,
	 * by contrast, are reassigned from readString, which takes no default.
	 */
	public void readFrom(JceInputStream _is) {
		this.sName = _is.readString(0, false);
		this.sValue = _is.readString(1, false);
		this.iCount = _is.read(this.iCount, 2, false);
		this.fProb = _is.read(this.fProb, 3, false);
		this.sDomain = _is.readString(4, false);
		this.sIntent = _is.readString(5, false);
	}
}
