/*
 * WalkMarker is a flat JCE record of four numbers under tags 0 to 3: the int distance, the doubles
 * longitude and latitude, and the int coor_start. With no reference fields it needs no decode
 * templates, and writeTo always writes all four. readFrom marks tags 0 to 2 as required, so
 * decoding fails if any of them is missing, while coor_start stays optional.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WalkMarker extends JceStruct implements Cloneable {

	public WalkMarker() {
		this.distance = 0;
		this.longitude = 0;
		this.latitude = 0;
		this.coor_start = 0;
	}

	/**
	 * Arguments are stored as given; longitude and latitude get no range check.
	 */
	public WalkMarker(int distance, double longitude, double latitude, int coor_start) {
		this.distance = 0;
		this.longitude = 0;
		this.latitude = 0;
		this.coor_start = 0;
		this.distance = distance;
		this.longitude = longitude;
		this.latitude = latitude;
		this.coor_start = coor_start;
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if (null == obj)
			ret = false;
		else {
			WalkMarker t = (WalkMarker) obj;
			ret = (JceUtil.equals(this.distance, t.distance))
					&& (JceUtil.equals(this.longitude, t.longitude))
					&& (JceUtil.equals(this.latitude, t.latitude))
					&& (JceUtil.equals(this.coor_start, t.coor_start));
		}
		return ret;
	}
	
	/**
	 * Every instance hashes to 0 and prints a stack trace on each call, so all markers share one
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
			// All fields are primitives, so the shallow copy from Object.clone is fully
			// independent of the original.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.distance, 0);
		_os.write(this.longitude, 1);
		_os.write(this.latitude, 2);
		_os.write(this.coor_start, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The true flag makes the read fail when the tag is absent instead of falling back to the
		// passed value.
		this.distance = _is.read(this.distance, 0, true);
		this.longitude = _is.read(this.longitude, 1, true);
		this.latitude = _is.read(this.latitude, 2, true);
		// coor_start alone is optional; a missing tag 3 leaves it at its current value, 0 for a
		// fresh instance.
		this.coor_start = _is.read(this.coor_start, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.distance, "distance");
		_ds.display(this.longitude, "longitude");
		_ds.display(this.latitude, "latitude");
		_ds.display(this.coor_start, "coor_start");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.distance, true);
		_ds.displaySimple(this.longitude, true);
		_ds.displaySimple(this.latitude, true);
		// The flag is false only for the last field, so no separator follows coor_start.
		_ds.displaySimple(this.coor_start, false);
	}

	public String className() {
		return "routesearch.WalkMarker";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.WalkMarker";
	}

	public int distance;
	public double longitude;
	public double latitude;
	public int coor_start;
	
	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getCoor_start() {
		return coor_start;
	}

	public void setCoor_start(int coor_start) {
		this.coor_start = coor_start;
	}
}
