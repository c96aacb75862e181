/*
 * Carries a city's driving-restriction state for small cars, the text to show for it and the ids
 * of the restricted cities through the JCE binary format. writeTo and readFrom use tags 0 to 2 in
 * field order. The static cache_limited_cities list tells readFrom to decode tag 2 as a list of
 * String. display and displaySimple print the same three fields.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 城市限行信息
 */
public final class LimitInfo extends JceStruct implements Cloneable
{
	public LimitInfo() {
	}
	
	/**
	 * Keeps the limited_cities list by reference, so changes the caller makes to it afterwards
	 * show up here.
	 */
	public LimitInfo(int status, String display_text, ArrayList<String> limited_cities) {
		this.status = status;
		this.display_text = display_text;
		this.limited_cities = limited_cities;
	}
	
	/**
	 * 该城市对于小车的限行状态
	 */
	public int status = LimitStatus.LIMIT_STATUS_NO_LIMIT.value();

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 显示字符串text
	 */
	public String display_text = "";

	public String getDisplay_text() {
		return display_text;
	}

	public void setDisplay_text(String display_text) {
		this.display_text = display_text;
	}

	/**
	 * 限行的城市id
	 */
	public ArrayList<String> limited_cities = null;

	public ArrayList<String> getLimited_cities() {
		return limited_cities;
	}

	public void setLimited_cities(ArrayList<String> limited_cities) {
		this.limited_cities = limited_cities;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument never matches. Otherwise status, display_text and limited_cities must
		// all match through JceUtil.equals.
		if (o == null) {
			return false;
		}
		LimitInfo t = (LimitInfo) o;
		return (JceUtil.equals(status, t.status) && JceUtil.equals(display_text, t.display_text) && JceUtil.equals(limited_cities, t.limited_cities));
	}

	@Override
	public int hashCode() {
		// Every instance hashes to 0, and each call prints a stack trace from the exception thrown
		// and caught here.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone gives a shallow copy, so the clone shares the same limited_cities list.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * "This method is used by the system to serialize a object of this class."
	 */
	public void writeTo(JceOutputStream _os) {
		// status is always written. display_text and limited_cities are written only when
		// non-null.
		_os.write(status, 0);
		if (null != display_text) {
			_os.write(display_text, 1);
		}
		if (null != limited_cities) {
			_os.write(limited_cities, 2);
		}
	}

	/**
	 * Holds one empty String so the stream knows the list elements at tag 2 are strings. It is
	 * shared static state and carries no real city ids.
	 */
	static ArrayList<String> cache_limited_cities = new ArrayList<String>();
	static {
		String tmp = "";
		cache_limited_cities.add(tmp);
	}

	/**
	 * "This method is used by the system to unserialize a object of this
	 * class."
	 */
	public void readFrom(JceInputStream _is) {
		// All tags are optional. status passes its current value as the fallback, so a missing tag
		// 0 on a fresh instance keeps the no-limit default.
		this.status = _is.read(status, 0, false);
		this.display_text = _is.readString(1, false);
		// The cast is unchecked. The decoded list is built using cache_limited_cities only as a
		// type template.
		this.limited_cities = (ArrayList<String>) _is.read(cache_limited_cities, 2, false);
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(status, "status");
		_ds.display(display_text, "display_text");
		_ds.display(limited_cities, "limited_cities");
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Only the final list passes false, so no separator follows it.
		_ds.displaySimple(status, true);
		_ds.displaySimple(display_text, true);
		_ds.displaySimple(limited_cities, false);
	}

	/**
	 * Fixed identifiers that must be edited by hand if the class is renamed or moved.
	 */
	public String className() {
		return "routesearch.LimitInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.LimitInfo";
	}

}
