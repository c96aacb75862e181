/*
 * Holds a bus route search request and converts it to and from the JCE tagged binary format.
 * writeTo writes each field under a fixed tag from 0 to 8, and readFrom reads the same tags back
 * in ascending order, so both methods must keep the same tag numbers and types. The static cache
 * instances act as type templates that readFrom passes to the input stream when it decodes nested
 * structs. display and displaySimple print the same nine fields in the same order as text.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BusRouteReq extends JceStruct implements Cloneable {

	/**
	 * Template that tells the input stream which struct type to decode under tag 0. It is shared
	 * by all instances and built once in the static block, so it exists before any readFrom call.
	 */
	static SimplePOIRequestInfo cache_start;
	static SimplePOIRequestInfo cache_dest;

	public String className() {
		return "routesearch.BusRouteReq";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.BusRouteReq";
	}

	public BusRouteReq() {
	}

	/**
	 * Assigns every field directly, so start and dest keep references to the caller's objects.
	 */
	public BusRouteReq(SimplePOIRequestInfo start, SimplePOIRequestInfo dest,
			String city, int cond, int nosub, int maptype, boolean bNeedUrl,
			int ctime, int deptime) {
		this.start = start;
		this.dest = dest;
		this.city = city;
		this.cond = cond;
		this.nosub = nosub;
		this.maptype = maptype;
		this.bNeedUrl = bNeedUrl;
		this.ctime = ctime;
		this.deptime = deptime;
	}

	/**
	 * 起点详细信息
	 */
	public SimplePOIRequestInfo start = null;

	public SimplePOIRequestInfo getStart() {
		return start;
	}

	public void setStart(SimplePOIRequestInfo start) {
		this.start = start;
	}

	/**
	 * 终点详细信息
	 */
	public SimplePOIRequestInfo dest = null;

	public SimplePOIRequestInfo getDest() {
		return dest;
	}

	public void setDest(SimplePOIRequestInfo dest) {
		this.dest = dest;
	}

	/**
	 * 城市，用于指定搜索结果所在的城市
	 */
	public String city = "";

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int cond = 0;

	public int getCond() {
		return cond;
	}

	public void setCond(int cond) {
		this.cond = cond;
	}

	public int nosub = 0;

	public int getNosub() {
		return nosub;
	}

	public void setNosub(int nosub) {
		this.nosub = nosub;
	}

	public int maptype = 0;

	public int getMaptype() {
		return maptype;
	}

	public void setMaptype(int maptype) {
		this.maptype = maptype;
	}

	/**
	 * true: 返回公交线路的URL
	 */
	public boolean bNeedUrl = false;

	public boolean getBNeedUrl() {
		return bNeedUrl;
	}

	public void setBNeedUrl(boolean bNeedUrl) {
		this.bNeedUrl = bNeedUrl;
	}

	public int ctime = 0;

	public int getCtime() {
		return ctime;
	}

	public void setCtime(int ctime) {
		this.ctime = ctime;
	}

	/**
	 * 出发时间
	 */
	public int deptime = 0;

	public int getDeptime() {
		return deptime;
	}

	public void setDeptime(int deptime) {
		this.deptime = deptime;
	}

	/**
	 * Compares all nine serialized fields through JceUtil and returns false for null before the
	 * cast.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		BusRouteReq t = (BusRouteReq) o;
		return (JceUtil.equals(this.start, t.start)
				&& JceUtil.equals(this.dest, t.dest)
				&& JceUtil.equals(this.city, t.city)
				&& JceUtil.equals(this.cond, t.cond)
				&& JceUtil.equals(this.nosub, t.nosub)
				&& JceUtil.equals(this.maptype, t.maptype)
				&& JceUtil.equals(this.bNeedUrl, t.bNeedUrl)
				&& JceUtil.equals(this.ctime, t.ctime) && JceUtil.equals(
				this.deptime, t.deptime));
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
	 * Shallow copy through Object.clone, so start and dest stay shared between the original and
	 * the copy. The catch does not fire in practice because the class implements Cloneable.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		};
		return o;
	}

	/**
	 * Null reference fields are skipped, which leaves tags 0 to 2 out of the stream, while the six
	 * primitive fields are always written. For example, a request with no start, dest or city
	 * still carries tags 3 to 8.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.start) {
			_os.write(this.start, 0);
		};
		if (null != this.dest) {
			_os.write(this.dest, 1);
		};
		if (null != this.city) {
			_os.write(this.city, 2);
		};
		_os.write(this.cond, 3);
		_os.write(this.nosub, 4);
		_os.write(this.maptype, 5);
		_os.write(this.bNeedUrl, 6);
		_os.write(this.ctime, 7);
		_os.write(this.deptime, 8);
	}

	static {
		cache_start = new SimplePOIRequestInfo();
		cache_dest = new SimplePOIRequestInfo();
	}

	/**
	 * Each tag is read as optional (false), so a stream without any of them is still accepted. For
	 * primitives, the current field value is passed in as the fallback.
	 */
	public void readFrom(JceInputStream _is) {
		this.start = (SimplePOIRequestInfo) _is.read(cache_start, 0, false);
		this.dest = (SimplePOIRequestInfo) _is.read(cache_dest, 1, false);
		this.city = _is.readString(2, false);
		this.cond = _is.read(this.cond, 3, false);
		this.nosub = _is.read(this.nosub, 4, false);
		this.maptype = _is.read(this.maptype, 5, false);
		this.bNeedUrl = _is.read(this.bNeedUrl, 6, false);
		this.ctime = _is.read(this.ctime, 7, false);
		this.deptime = _is.read(this.deptime, 8, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.start, "start");
		_ds.display(this.dest, "dest");
		_ds.display(this.city, "city");
		_ds.display(this.cond, "cond");
		_ds.display(this.nosub, "nosub");
		_ds.display(this.maptype, "maptype");
		_ds.display(this.bNeedUrl, "bNeedUrl");
		_ds.display(this.ctime, "ctime");
		_ds.display(this.deptime, "deptime");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.start, true);
		_ds.displaySimple(this.dest, true);
		_ds.displaySimple(this.city, true);
		_ds.displaySimple(this.cond, true);
		_ds.displaySimple(this.nosub, true);
		_ds.displaySimple(this.maptype, true);
		_ds.displaySimple(this.bNeedUrl, true);
		_ds.displaySimple(this.ctime, true);
		// The last field passes false, so no separator follows the final value.
		_ds.displaySimple(this.deptime, false);
	}

}
