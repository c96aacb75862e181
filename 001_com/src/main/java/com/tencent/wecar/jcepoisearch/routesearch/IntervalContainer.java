package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 记录每个公交或公交地铁交替的信息
 */
public final class IntervalContainer extends JceStruct implements Cloneable
{
	public IntervalContainer() {
	}
	
	/**
	 * Stores the given list reference as it is.
	 */
	public IntervalContainer(ArrayList<Interval> vIntervals) {
		this.vIntervals = vIntervals;
	}
	
	/**
	 * 具体描述信息
	 */
	public ArrayList<Interval> vIntervals = null;

	public ArrayList<Interval> getVIntervals() {
		return vIntervals;
	}

	public void setVIntervals(ArrayList<Interval> vIntervals) {
		this.vIntervals = vIntervals;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		IntervalContainer t = (IntervalContainer) o;
		// The only field, so two containers are equal exactly when their interval lists compare
		// equal under JceUtil.
		return (JceUtil.equals(vIntervals, t.vIntervals));
	}

	@Override
	public int hashCode() {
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
		// With a null list nothing is written at all, and the struct serializes with no fields.
		if (null != vIntervals) {
			_os.write(vIntervals, 0);
		}
	}

	/**
	 * Template with one sample Interval so tag 0 decodes as a list of Interval. Creating it at
	 * class load also runs Interval's static setup.
	 */
	static ArrayList<Interval> cache_vIntervals = new ArrayList<Interval>();
	static {
		Interval tmp = new Interval();
		cache_vIntervals.add(tmp);
	}

	/**
	 * "This method is used by the system to unserialize a object of this
	 * class."
	 */
	public void readFrom(JceInputStream _is) {
		// Optional read, and the cast depends on the template's element type.
		this.vIntervals = (ArrayList<Interval>) _is.read(cache_vIntervals, 0, false);
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vIntervals, "vIntervals");
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(vIntervals, false);
	}

	public String className() {
		return "routesearch.IntervalContainer";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.IntervalContainer";
	}

}
