/*
 * Holds a city_list string, an int only_by_passport and a reminder string, and round-trips them
 * through Jce tags 0, 1 and 2. writeTo and readFrom must agree on those tag numbers. Every field
 * is optional on read. On write the int is always emitted, while a null string is left out.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ForbiddenInfo extends JceStruct implements Cloneable {

	public String city_list = "";

	public int only_by_passport = 0;

	public String reminder = "";

	public ForbiddenInfo() {
	}

	public ForbiddenInfo(String city_list, int only_by_passport, String reminder) {
		this.city_list = city_list;
		this.only_by_passport = only_by_passport;
		this.reminder = reminder;
	}

	public String className() {
		return "routesearch.ForbiddenInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.ForbiddenInfo";
	}

	public String getCity_list() {
		return this.city_list;
	}

	public void setCity_list(String city_list) {
		this.city_list = city_list;
	}

	public int getOnly_by_passport() {
		return this.only_by_passport;
	}

	public void setOnly_by_passport(int only_by_passport) {
		this.only_by_passport = only_by_passport;
	}

	public String getReminder() {
		return this.reminder;
	}

	public void setReminder(String reminder) {
		this.reminder = reminder;
	}

	/**
	 * Field-by-field comparison of all three values through JceUtil.equals; a null argument gives
	 * false.
	 */
	public boolean equals(Object myClass) {
		if (myClass == null) {
			return false;
		}
		ForbiddenInfo myobj = (ForbiddenInfo) myClass;
		return JceUtil.equals(this.city_list, myobj.city_list)
				&& JceUtil.equals(this.only_by_passport, myobj.only_by_passport)
				&& JceUtil.equals(this.reminder, myobj.reminder);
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
	 * Shallow copy from Object.clone; the two String fields are immutable, so the copy and the
	 * original stay independent.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	/**
	 * Tag 1 is written even when it is zero, while tags 0 and 2 are omitted when null; for
	 * example, city_list null and reminder "x" produce tags 1 and 2 only.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.city_list) {
			_os.write(this.city_list, 0);
		}

		_os.write(this.only_by_passport, 1);

		if (null != this.reminder) {
			_os.write(this.reminder, 2);
		}
	}

	/**
	 * All three tags are optional; only_by_passport passes its current value, so it stays
	 * unchanged, 0 on a fresh instance, when tag 1 is missing.
	 */
	public void readFrom(JceInputStream _is) {
		this.city_list = _is.readString(0, false);

		this.only_by_passport = _is.read(this.only_by_passport, 1, false);

		this.reminder = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.city_list, "city_list");
		_ds.display(this.only_by_passport, "only_by_passport");
		_ds.display(this.reminder, "reminder");
	}

	/**
	 * Values only, in field order; the trailing false on the last field means no separator after
	 * reminder.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.city_list, true);
		_ds.displaySimple(this.only_by_passport, true);
		_ds.displaySimple(this.reminder, false);
	}
}
