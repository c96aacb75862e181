/*
 * WalkRoute is the JCE record for a whole walking route under tags 0 to 15: the string coors,
 * totals for distance, time and kcal, a list of WalkRouteSegment, start and end StartEndInfo
 * structs, counts of crosswalks, lights, overpasses and underpasses, a routeid, a list of
 * WalkMarker, two text fields and step_num. writeTo and readFrom go through the fields in the same
 * tag order, skipping null references on write and treating every tag as optional on read. The
 * static block builds the templates readFrom passes to the stream for the two lists and two
 * structs. Walk nests a WalkRoute under its tag 8.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WalkRoute extends JceStruct implements Cloneable {
	/**
	 * Decode templates: each list template holds one element so the stream knows the element type,
	 * and startInfo and endInfo use separate instances of the same type.
	 */
	static ArrayList<WalkRouteSegment> cache_vSegs;
	static StartEndInfo cache_startInfo;
	static StartEndInfo cache_endInfo;
	static ArrayList<WalkMarker> cache_vMarkers;

	/**
	 * A new route has empty strings, zero counts and null lists and structs; writeTo on it emits
	 * every int tag plus tags 0, 10, 13 and 14 for the empty strings, and skips tags 3, 4, 5 and
	 * 12.
	 */
	public WalkRoute() {
		this.coors = "";
		this.distance = 0;
		this.time = 0;
		this.vSegs = null;
		this.startInfo = null;
		this.endInfo = null;
		this.crosswalk_num = 0;
		this.light_num = 0;
		this.overpass_num = 0;
		this.underpass_num = 0;
		this.routeid = "";
		this.kcal = 0;
		this.vMarkers = null;
		this.route_distance_tip = "";
		this.special_seg = "";
		this.step_num = 0;
	}

	public WalkRoute(String coors, int distance, int time,
			ArrayList<WalkRouteSegment> vSegs, StartEndInfo startInfo,
			StartEndInfo endInfo, int crosswalk_num, int light_num,
			int overpass_num, int underpass_num, String routeid, int kcal,
			ArrayList<WalkMarker> vMarkers, String route_distance_tip,
			String special_seg, int step_num) {
		// Defaults are assigned first and then replaced by the arguments, so passing null for a
		// string, list or struct leaves that field null and drops its tag on write.
		this.coors = "";
		this.distance = 0;
		this.time = 0;
		this.vSegs = null;
		this.startInfo = null;
		this.endInfo = null;
		this.crosswalk_num = 0;
		this.light_num = 0;
		this.overpass_num = 0;
		this.underpass_num = 0;
		this.routeid = "";
		this.kcal = 0;
		this.vMarkers = null;
		this.route_distance_tip = "";
		this.special_seg = "";
		this.step_num = 0;
		this.coors = coors;
		this.distance = distance;
		this.time = time;
		this.vSegs = vSegs;
		this.startInfo = startInfo;
		this.endInfo = endInfo;
		this.crosswalk_num = crosswalk_num;
		this.light_num = light_num;
		this.overpass_num = overpass_num;
		this.underpass_num = underpass_num;
		this.routeid = routeid;
		this.kcal = kcal;
		this.vMarkers = vMarkers;
		this.route_distance_tip = route_distance_tip;
		this.special_seg = special_seg;
		this.step_num = step_num;
	}

	/**
	 * All sixteen fields take part, and lists are compared element by element through their
	 * equals, so two routes differing in a single marker are unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if (null == obj)
			ret = false;
		else {
			WalkRoute t = (WalkRoute) obj;
			ret = (JceUtil.equals(this.coors, t.coors))
					&& (JceUtil.equals(this.distance, t.distance))
					&& (JceUtil.equals(this.time, t.time))
					&& (JceUtil.equals(this.vSegs, t.vSegs))
					&& (JceUtil.equals(this.startInfo, t.startInfo))
					&& (JceUtil.equals(this.endInfo, t.endInfo))
					&& (JceUtil.equals(this.crosswalk_num, t.crosswalk_num))
					&& (JceUtil.equals(this.light_num, t.light_num))
					&& (JceUtil.equals(this.overpass_num, t.overpass_num))
					&& (JceUtil.equals(this.underpass_num, t.underpass_num))
					&& (JceUtil.equals(this.routeid, t.routeid))
					&& (JceUtil.equals(this.kcal, t.kcal))
					&& (JceUtil.equals(this.vMarkers, t.vMarkers))
					&& (JceUtil.equals(this.route_distance_tip,
							t.route_distance_tip))
					&& (JceUtil.equals(this.special_seg, t.special_seg))
					&& (JceUtil.equals(this.step_num, t.step_num));
		}
		return ret;
	}
	
	/**
	 * Every instance hashes to 0 and prints a stack trace on each call, so all routes share one
	 * hash bucket.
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
			// The shallow copy shares vSegs, vMarkers, startInfo and endInfo with the original;
			// changing a segment list through either object is seen by both.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Reference fields are checked for null because an absent tag is how a null travels; the
		// ints are written every time, even when 0.
		if (null != this.coors) {
			_os.write(this.coors, 0);
		}

		_os.write(this.distance, 1);
		_os.write(this.time, 2);
		if (null != this.vSegs) {
			_os.write(this.vSegs, 3);
		}
		if (null != this.startInfo) {
			_os.write(this.startInfo, 4);
		}
		if (null != this.endInfo) {
			_os.write(this.endInfo, 5);
		}
		_os.write(this.crosswalk_num, 6);
		_os.write(this.light_num, 7);
		_os.write(this.overpass_num, 8);
		_os.write(this.underpass_num, 9);
		if (null != this.routeid) {
			_os.write(this.routeid, 10);
		}

		_os.write(this.kcal, 11);
		if (null != this.vMarkers) {
			_os.write(this.vMarkers, 12);
		}

		if (null != this.route_distance_tip)
			_os.write(this.route_distance_tip, 13);
		if (null != this.special_seg) {
			_os.write(this.special_seg, 14);
		}

		// step_num is the highest tag; a new field needs tag 16 in writeTo, readFrom, display and
		// displaySimple alike, and existing tags must keep their numbers for data already encoded
		// to decode.
		_os.write(this.step_num, 15);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Strings are read with readString and need no template; the ints pass their current value
		// as the default, so an absent tag leaves them unchanged.
		this.coors = _is.readString(0, false);
		this.distance = _is.read(this.distance, 1, false);
		this.time = _is.read(this.time, 2, false);
		// cache_vSegs supplies one WalkRouteSegment sample so each decoded element is built as
		// that type.
		this.vSegs = _is.read(cache_vSegs, 3,
				false);
		// startInfo and endInfo share a type but read with distinct template instances.
		this.startInfo = (StartEndInfo) _is.read(cache_startInfo, 4, false);
		this.endInfo = (StartEndInfo) _is.read(cache_endInfo, 5, false);
		this.crosswalk_num = _is.read(this.crosswalk_num, 6, false);
		this.light_num = _is.read(this.light_num, 7, false);
		this.overpass_num = _is.read(this.overpass_num, 8, false);
		this.underpass_num = _is.read(this.underpass_num, 9, false);
		this.routeid = _is.readString(10, false);
		this.kcal = _is.read(this.kcal, 11, false);
		// cache_vMarkers supplies the WalkMarker sample; a decoded marker missing any of its
		// required tags 0 to 2 makes this read fail.
		this.vMarkers = _is.read(cache_vMarkers, 12,
				false);
		this.route_distance_tip = _is.readString(13, false);
		this.special_seg = _is.readString(14, false);
		this.step_num = _is.read(this.step_num, 15, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.coors, "coors");
		_ds.display(this.distance, "distance");
		_ds.display(this.time, "time");
		_ds.display(this.vSegs, "vSegs");
		_ds.display(this.startInfo, "startInfo");
		_ds.display(this.endInfo, "endInfo");
		_ds.display(this.crosswalk_num, "crosswalk_num");
		_ds.display(this.light_num, "light_num");
		_ds.display(this.overpass_num, "overpass_num");
		_ds.display(this.underpass_num, "underpass_num");
		_ds.display(this.routeid, "routeid");
		_ds.display(this.kcal, "kcal");
		_ds.display(this.vMarkers, "vMarkers");
		_ds.display(this.route_distance_tip, "route_distance_tip");
		_ds.display(this.special_seg, "special_seg");
		_ds.display(this.step_num, "step_num");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.coors, true);
		_ds.displaySimple(this.distance, true);
		_ds.displaySimple(this.time, true);
		_ds.displaySimple(this.vSegs, true);
		_ds.displaySimple(this.startInfo, true);
		_ds.displaySimple(this.endInfo, true);
		_ds.displaySimple(this.crosswalk_num, true);
		_ds.displaySimple(this.light_num, true);
		_ds.displaySimple(this.overpass_num, true);
		_ds.displaySimple(this.underpass_num, true);
		_ds.displaySimple(this.routeid, true);
		_ds.displaySimple(this.kcal, true);
		_ds.displaySimple(this.vMarkers, true);
		_ds.displaySimple(this.route_distance_tip, true);
		_ds.displaySimple(this.special_seg, true);
		// The flag is false only for step_num, the last field, so no separator follows it.
		_ds.displaySimple(this.step_num, false);
	}

	public String className() {
		return "routesearch.WalkRoute";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.WalkRoute";
	}

	public String coors;
	public int distance;
	public int time;
	public ArrayList<WalkRouteSegment> vSegs;
	public StartEndInfo startInfo;
	public StartEndInfo endInfo;
	public int crosswalk_num;
	public int light_num;
	public int overpass_num;
	public int underpass_num;
	public String routeid;
	public int kcal;
	public ArrayList<WalkMarker> vMarkers;
	public String route_distance_tip;
	public String special_seg;
	public int step_num;
	
	public String getCoors() {
		return coors;
	}

	public void setCoors(String coors) {
		this.coors = coors;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public ArrayList<WalkRouteSegment> getVSegs() {
		return vSegs;
	}

	public void setVSegs(ArrayList<WalkRouteSegment> vSegs) {
		this.vSegs = vSegs;
	}

	public StartEndInfo getStartInfo() {
		return startInfo;
	}

	public void setStartInfo(StartEndInfo startInfo) {
		this.startInfo = startInfo;
	}

	public StartEndInfo getEndInfo() {
		return endInfo;
	}

	public void setEndInfo(StartEndInfo endInfo) {
		this.endInfo = endInfo;
	}

	public int getCrosswalk_num() {
		return crosswalk_num;
	}

	public void setCrosswalk_num(int crosswalk_num) {
		this.crosswalk_num = crosswalk_num;
	}

	public int getLight_num() {
		return light_num;
	}

	public void setLight_num(int light_num) {
		this.light_num = light_num;
	}

	public int getOverpass_num() {
		return overpass_num;
	}

	public void setOverpass_num(int overpass_num) {
		this.overpass_num = overpass_num;
	}

	public int getUnderpass_num() {
		return underpass_num;
	}

	public void setUnderpass_num(int underpass_num) {
		this.underpass_num = underpass_num;
	}

	public String getRouteid() {
		return routeid;
	}

	public void setRouteid(String routeid) {
		this.routeid = routeid;
	}

	public int getKcal() {
		return kcal;
	}

	public void setKcal(int kcal) {
		this.kcal = kcal;
	}

	public ArrayList<WalkMarker> getVMarkers() {
		return vMarkers;
	}

	public void setVMarkers(ArrayList<WalkMarker> vMarkers) {
		this.vMarkers = vMarkers;
	}

	public String getRoute_distance_tip() {
		return route_distance_tip;
	}

	public void setRoute_distance_tip(String route_distance_tip) {
		this.route_distance_tip = route_distance_tip;
	}

	public String getSpecial_seg() {
		return special_seg;
	}

	public void setSpecial_seg(String special_seg) {
		this.special_seg = special_seg;
	}

	public int getStep_num() {
		return step_num;
	}

	public void setStep_num(int step_num) {
		this.step_num = step_num;
	}

	static {

		// Each template list gets one default element whose field values carry no route data; it
		// tells readFrom only which element type to decode.
		cache_vSegs = new ArrayList();

		cache_vSegs.add(new WalkRouteSegment());
		cache_startInfo = new StartEndInfo();
		cache_endInfo = new StartEndInfo();
		cache_vMarkers = new ArrayList();

		cache_vMarkers.add(new WalkMarker());
	}
}
