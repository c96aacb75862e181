/*
 * Walk carries one walking leg in the JCE wire format under tags 0 to 8: the integer lists above
 * and under, the ints direction, distance, exitdist and time, the string segment, a list of
 * WalkTip and a nested WalkRoute. writeTo emits the fields in tag order and skips null references.
 * readFrom reads every tag as optional and relies on the one-element template lists and the
 * WalkRoute template from the static block to decide element and struct types. equals compares all
 * nine fields, while hashCode ignores them.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Walk extends JceStruct implements Cloneable {
	/**
	 * Templates for readFrom; each list holds exactly one element so the stream has a sample of
	 * the element type to decode.
	 */
	static ArrayList<Integer> cache_above;
	static ArrayList<Integer> cache_under;
	static ArrayList<WalkTip> cache_vTips;
	static WalkRoute cache_walkroute;

	/**
	 * A new Walk has null lists and route, zero numbers and an empty segment, so writeTo on it
	 * emits only tags 2, 3, 4, 5 and 6.
	 */
	public Walk() {
		this.above = null;
		this.under = null;
		this.direction = 0;
		this.distance = 0;
		this.exitdist = 0;
		this.segment = "";
		this.time = 0;
		this.vTips = null;
		this.walkroute = null;
	}

	public Walk(ArrayList<Integer> above, ArrayList<Integer> under,
			int direction, int distance, int exitdist, String segment,
			int time, ArrayList<WalkTip> vTips, WalkRoute walkroute) {
		// Fields are reset to the no-arg defaults and then overwritten with the arguments, so a
		// null segment argument stays null and writeTo skips tag 5.
		this.above = null;
		this.under = null;
		this.direction = 0;
		this.distance = 0;
		this.exitdist = 0;
		this.segment = "";
		this.time = 0;
		this.vTips = null;
		this.walkroute = null;
		this.above = above;
		this.under = under;
		this.direction = direction;
		this.distance = distance;
		this.exitdist = exitdist;
		this.segment = segment;
		this.time = time;
		this.vTips = vTips;
		this.walkroute = walkroute;
	}

	public boolean equals(Object obj) {
		boolean ret = false;
		if (null == obj)
			ret = false;
		else {
			Walk t = (Walk) obj;
			ret = (JceUtil.equals(this.above, t.above))
					&& (JceUtil.equals(this.under, t.under))
					&& (JceUtil.equals(this.direction, t.direction))
					&& (JceUtil.equals(this.distance, t.distance))
					&& (JceUtil.equals(this.exitdist, t.exitdist))
					&& (JceUtil.equals(this.segment, t.segment))
					&& (JceUtil.equals(this.time, t.time))
					&& (JceUtil.equals(this.vTips, t.vTips))
					&& (JceUtil.equals(this.walkroute, t.walkroute));
		}
		return ret;
	}
	
	/**
	 * Every instance hashes to 0 and prints a stack trace on each call, so all Walk objects land
	 * in one hash bucket.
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
			// The shallow copy shares the same list objects and WalkRoute, so adding a tip through
			// one is seen through the other.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.above) {
			_os.write(this.above, 0);
		}
		if (null != this.under) {
			_os.write(this.under, 1);
		}

		_os.write(this.direction, 2);
		_os.write(this.distance, 3);
		_os.write(this.exitdist, 4);
		// Only null is skipped here; the empty string set by the constructors is still written
		// under tag 5.
		if (null != this.segment) {
			_os.write(this.segment, 5);
		}

		_os.write(this.time, 6);
		if (null != this.vTips) {
			_os.write(this.vTips, 7);
		}
		if (null != this.walkroute) {
			_os.write(this.walkroute, 8);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.above = _is.read(cache_above, 0, false);
		this.under = _is.read(cache_under, 1, false);
		// Each int passes its current value as the default, so an absent tag leaves that field
		// unchanged.
		this.direction = _is.read(this.direction, 2, false);
		this.distance = _is.read(this.distance, 3, false);
		this.exitdist = _is.read(this.exitdist, 4, false);
		// Strings need no template, so segment is read with readString.
		this.segment = _is.readString(5, false);
		this.time = _is.read(this.time, 6, false);
		this.vTips = _is.read(cache_vTips, 7, false);
		this.walkroute = (WalkRoute) _is.read(cache_walkroute, 8, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.above, "above");
		_ds.display(this.under, "under");
		_ds.display(this.direction, "direction");
		_ds.display(this.distance, "distance");
		_ds.display(this.exitdist, "exitdist");
		_ds.display(this.segment, "segment");
		_ds.display(this.time, "time");
		_ds.display(this.vTips, "vTips");
		_ds.display(this.walkroute, "walkroute");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.above, true);
		_ds.displaySimple(this.under, true);
		_ds.displaySimple(this.direction, true);
		_ds.displaySimple(this.distance, true);
		_ds.displaySimple(this.exitdist, true);
		_ds.displaySimple(this.segment, true);
		_ds.displaySimple(this.time, true);
		_ds.displaySimple(this.vTips, true);
		// The flag is false only for walkroute, the last field, so no separator follows it.
		_ds.displaySimple(this.walkroute, false);
	}

	public String className() {
		return "routesearch.Walk";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.Walk";
	}

	public ArrayList<Integer> above;
	public ArrayList<Integer> under;
	public int direction;
	public int distance;
	public int exitdist;
	public String segment;
	public int time;
	public ArrayList<WalkTip> vTips;
	public WalkRoute walkroute;
	
	public ArrayList<Integer> getAbove() {
		return above;
	}

	public void setAbove(ArrayList<Integer> above) {
		this.above = above;
	}

	public ArrayList<Integer> getUnder() {
		return under;
	}

	public void setUnder(ArrayList<Integer> under) {
		this.under = under;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getExitdist() {
		return exitdist;
	}

	public void setExitdist(int exitdist) {
		this.exitdist = exitdist;
	}

	public String getSegment() {
		return segment;
	}

	public void setSegment(String segment) {
		this.segment = segment;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public ArrayList<WalkTip> getVTips() {
		return vTips;
	}

	public void setVTips(ArrayList<WalkTip> vTips) {
		this.vTips = vTips;
	}

	public WalkRoute getWalkroute() {
		return walkroute;
	}

	public void setWalkroute(WalkRoute walkroute) {
		this.walkroute = walkroute;
	}

	static {
		// Each list gets one placeholder element, a boxed 0 or a default WalkTip; its value
		// carries no data and serves only as the element type readFrom should decode.
		cache_above = new ArrayList();

		cache_above.add(Integer.valueOf(0));
		cache_under = new ArrayList();

		cache_under.add(Integer.valueOf(0));
		cache_vTips = new ArrayList();

		cache_vTips.add(new WalkTip());
		cache_walkroute = new WalkRoute();
	}
}
