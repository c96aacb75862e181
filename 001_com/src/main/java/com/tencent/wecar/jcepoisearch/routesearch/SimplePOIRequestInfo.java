/*
 * Packs a point together with uid, city and name strings as a JCE struct. writeTo emits them under
 * tags 0 to 3 and leaves out any that are null. readFrom reads the same tags, all optional, and
 * uses a static Point as the template for tag 0. display and displaySimple print the same four
 * fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class SimplePOIRequestInfo extends JceStruct implements Cloneable{
	public Point	point	= null;
	public String	uid		= "";
	public String	city	= "";
	public String	name	= "";

	public SimplePOIRequestInfo() {
	}

	public String className() {
		return "routesearch.SimplePOIRequestInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.SimplePOIRequestInfo";
	}

	/**
	 * Stores the references as given, so the Point stays shared with the caller, and null strings
	 * are allowed.
	 */
	public SimplePOIRequestInfo(Point point, String uid, String city, String name) {
		this.point = point;
		this.uid = uid;
		this.city = city;
		this.name = name;
	}

	public Point getPoint() {
		return this.point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		SimplePOIRequestInfo other = (SimplePOIRequestInfo) o;
		return (JceUtil.equals(this.point, other.point)) && (JceUtil.equals(this.uid, other.uid)) && (JceUtil.equals(this.city, other.city)) && (JceUtil.equals(this.name, other.name));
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
	 * Object.clone copies the fields one for one, so the clone and the original share the same
	 * Point instance.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Each null field is skipped, so its tag is absent on the wire. This fits readFrom, which
		// treats all four tags as optional.
		if (null != this.point) {
			_os.write(this.point, 0);
		}
		if (null != this.uid) {
			_os.write(this.uid, 1);
		}
		if (null != this.city) {
			_os.write(this.city, 2);
		}
		if (null != this.name) {
			_os.write(this.name, 3);
		}
	}

	/**
	 * Shared by every instance. It only tells the stream to decode tag 0 as a Point.
	 */
	static Point	cache_point	= new Point();

	public void readFrom(JceInputStream _is) {
		// The cast is needed because reading with a struct template is declared to return the base
		// JceStruct type.
		this.point = ((Point) _is.read(cache_point, 0, false));
		this.uid = _is.readString(1, false);
		this.city = _is.readString(2, false);
		this.name = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.point, "point");
		_ds.display(this.uid, "uid");
		_ds.display(this.city, "city");
		_ds.display(this.name, "name");
	}

	/**
	 * Prints the bare values in tag order, and the final false means no separator follows name.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.point, true);
		_ds.displaySimple(this.uid, true);
		_ds.displaySimple(this.city, true);
		_ds.displaySimple(this.name, false);
	}
}
