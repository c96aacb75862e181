/*
 * Holds two Points and a boolean flag as a JCE struct under tags 0, 1 and 2. writeTo skips a null
 * Point but always writes the primitive bTrustClient, and readFrom reads each tag back into the
 * matching field. The static Point prototypes are created once at class load and shared by every
 * readFrom call.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class ExtraInfo extends JceStruct implements Cloneable {

	/**
	 * Template that readFrom hands to the stream for tag 0; stCenter receives whatever the stream
	 * returns, not this object.
	 */
	static Point cache_stCenter;

	static Point cache_stLocation;

	public Point stCenter = null;

	public Point stLocation = null;

	/**
	 * Starts as true, so an instance made with the no-arg constructor writes true at tag 2 unless
	 * it is changed.
	 */
	public boolean bTrustClient = true;

	public ExtraInfo() {

	}

	public ExtraInfo(Point stCenter, Point stLocation, boolean bTrustClient) {
		this.stCenter = stCenter;
		this.stLocation = stLocation;
		this.bTrustClient = bTrustClient;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != stCenter) {
			_os.write(stCenter, 0);
		}
		if (null != stLocation) {
			_os.write(stLocation, 1);
		}
		// A primitive boolean cannot be null, so tag 2 is present in every serialized ExtraInfo.
		_os.write(bTrustClient, 2);
	}

	static {
		cache_stCenter = new Point();
	}

	static {
		cache_stLocation = new Point();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.stCenter = (Point) _is.read(cache_stCenter, 0, false);

		this.stLocation = (Point) _is.read(cache_stLocation, 1, false);

		// The field's current value, true on a fresh instance, is passed in as the default for an
		// absent tag.
		this.bTrustClient = _is.read(bTrustClient, 2, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stCenter, "stCenter");
		_ds.display(stLocation, "stLocation");
		_ds.display(bTrustClient, "bTrustClient");

	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stCenter, true);
		_ds.displaySimple(stLocation, true);
		// The flag is true for every field except the last one, bTrustClient.
		_ds.displaySimple(bTrustClient, false);

	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		ExtraInfo t = (ExtraInfo) o;
		return JceUtil.equals(this.stCenter, t.stCenter) && JceUtil.equals(this.stLocation, t.stLocation) && JceUtil.equals(this.bTrustClient, t.bTrustClient);
	}

	@Override
	public int hashCode() {
		// Prints a stack trace on every call and returns 0 for all instances, which stays
		// consistent with equals.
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
			// The copy is shallow: the clone shares the same stCenter and stLocation Point
			// objects, so changing one Point's contents shows in both.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public String className() {
		return "poiquery.ExtraInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.poiquery.ExtraInfo";
	}

	public Point getStCenter() {
		return stCenter;
	}

	public void setStCenter(Point stCenter) {
		this.stCenter = stCenter;
	}

	public Point getStLocation() {
		return stLocation;
	}

	public void setStLocation(Point stLocation) {
		this.stLocation = stLocation;
	}

	public boolean getBTrustClient() {
		return bTrustClient;
	}

	public void setBTrustClient(boolean bTrustClient) {
		this.bTrustClient = bTrustClient;
	}

}
