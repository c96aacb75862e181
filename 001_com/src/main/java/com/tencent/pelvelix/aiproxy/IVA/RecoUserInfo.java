/*
 * Describes a user with an id, integer gender and age values, and a nickname. writeTo serialises
 * them through JCE under tags 0 to 3, and readFrom reads them back by the same tags. display and
 * displaySimple print the same four fields, and the bean accessors wrap the public fields.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

/**
 * 用户信息
 */
public final class RecoUserInfo extends JceStruct implements Cloneable {

	/**
	 * 用户ID
	 */
	public String sSysSpkId = "";

	/**
	 * 用户性别
	 */
	public int iSysGender = 0;

	/**
	 * 用户年龄
	 */
	public int iSysAge = 0;

	/**
	 * 用户昵称
	 */
	public String sSysNickname = "";

	public String className() {
		return "IVA.RecoUserInfo";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.IVA.RecoUserInfo";
	}

	public RecoUserInfo() {
	}

	/**
	 * Values are stored as passed, with no range check on gender or age, and null is allowed for
	 * the strings.
	 */
	public RecoUserInfo(String sSysSpkId, int iSysGender, int iSysAge,
			String sSysNickname) {
		this.sSysSpkId = sSysSpkId;
		this.iSysGender = iSysGender;
		this.iSysAge = iSysAge;
		this.sSysNickname = sSysNickname;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// The string tags are written only when non-null; both ints are always written, even at 0.
		if (null != this.sSysSpkId) {
			_os.write(this.sSysSpkId, 0);
		}
		_os.write(this.iSysGender, 1);
		_os.write(this.iSysAge, 2);
		if (null != this.sSysNickname) {
			_os.write(this.sSysNickname, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.sSysSpkId = _is.readString(0, false);
		// The int reads pass the current value as the fallback, so when tag 1 or tag 2 is missing
		// the field keeps its previous value.
		this.iSysGender = _is.read(this.iSysGender, 1, false);
		this.iSysAge = _is.read(this.iSysAge, 2, false);
		this.sSysNickname = _is.readString(3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sSysSpkId, "sSysSpkId");
		_ds.display(this.iSysGender, "iSysGender");
		_ds.display(this.iSysAge, "iSysAge");
		_ds.display(this.sSysNickname, "sSysNickname");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The true flag requests a separator after each of the first three fields; false leaves
		// none after the nickname.
		_ds.displaySimple(this.sSysSpkId, true);
		_ds.displaySimple(this.iSysGender, true);
		_ds.displaySimple(this.iSysAge, true);
		_ds.displaySimple(this.sSysNickname, false);
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}

		RecoUserInfo t = (RecoUserInfo) o;
		// Equal only when the id, gender, age and nickname all match.
		return (JceUtil.equals(this.sSysSpkId, t.sSysSpkId)
				&& JceUtil.equals(this.iSysGender, t.iSysGender)
				&& JceUtil.equals(this.iSysAge, t.iSysAge) && JceUtil
					.equals(this.sSysNickname, t.sSysNickname));
	}

	/**
	 * Every instance hashes to 0 after a stack trace is printed.
	 */
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// A shallow field copy suffices here, because all four fields are immutable values.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public String getSSysSpkId() {
		return this.sSysSpkId;
	}

	public void setSSysSpkId(String sSysSpkId) {
		this.sSysSpkId = sSysSpkId;
	}

	public int getISysGender() {
		return this.iSysGender;
	}

	public void setISysGender(int iSysGender) {
		this.iSysGender = iSysGender;
	}

	public int getISysAge() {
		return this.iSysAge;
	}

	public void setISysAge(int iSysAge) {
		this.iSysAge = iSysAge;
	}

	public String getSSysNickname() {
		return this.sSysNickname;
	}

	public void setSSysNickname(String sSysNickname) {
		this.sSysNickname = sSysNickname;
	}

}
