/*
 * Holds a bus route search response and converts it to and from JCE tagged binary under tags 0 to
 * 4. The response carries an error code plus optional info, bus routes, walk routes and a URL.
 * writeTo and readFrom must agree on tags and types, and readFrom decodes nested values using the
 * static cache templates built in the static block.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BusRouteRsp extends JceStruct implements Cloneable {

	/**
	 * Type templates used by readFrom. Each list holds one default element so that the decoder
	 * knows which element type the vector under that tag contains.
	 */
	static Info cache_info;
	static ArrayList<BusRoute> cache_vBusRoute;
	static ArrayList<WalkRoute> cache_vWalkRoute;

	public String className() {
		return "routesearch.BusRouteRsp";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.BusRouteRsp";
	}

	public BusRouteRsp() {
	}

	public BusRouteRsp(int iErrNo, Info info, ArrayList<BusRoute> vBusRoute,
			ArrayList<WalkRoute> vWalkRoute, String strUrl) {
		this.iErrNo = iErrNo;
		this.info = info;
		this.vBusRoute = vBusRoute;
		this.vWalkRoute = vWalkRoute;
		this.strUrl = strUrl;
	}

	/**
	 * 错误码
	 */
	public int iErrNo = 0;

	public int getIErrNo() {
		return iErrNo;
	}

	public void setIErrNo(int iErrNo) {
		this.iErrNo = iErrNo;
	}

	public Info info = null;

	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	public ArrayList<BusRoute> vBusRoute = null;

	public ArrayList<BusRoute> getVBusRoute() {
		return vBusRoute;
	}

	public void setVBusRoute(ArrayList<BusRoute> vBusRoute) {
		this.vBusRoute = vBusRoute;
	}

	public ArrayList<WalkRoute> vWalkRoute = null;

	public ArrayList<WalkRoute> getVWalkRoute() {
		return vWalkRoute;
	}

	public void setVWalkRoute(ArrayList<WalkRoute> vWalkRoute) {
		this.vWalkRoute = vWalkRoute;
	}

	public String strUrl = "";

	public String getStrUrl() {
		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		// Compares all five fields through JceUtil and returns false for null before the cast.
		BusRouteRsp t = (BusRouteRsp) o;
		return (JceUtil.equals(this.iErrNo, t.iErrNo)
				&& JceUtil.equals(this.info, t.info)
				&& JceUtil.equals(this.vBusRoute, t.vBusRoute)
				&& JceUtil.equals(this.vWalkRoute, t.vWalkRoute) && JceUtil
					.equals(this.strUrl, t.strUrl));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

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
	 * iErrNo is always written, and the four reference fields only when they are non-null. For
	 * example, a response with info and strUrl set but no route lists carries only tags 0, 1 and
	 * 4.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iErrNo, 0);
		if (null != this.info) {
			_os.write(this.info, 1);
		};
		if (null != this.vBusRoute) {
			_os.write(this.vBusRoute, 2);
		};
		if (null != this.vWalkRoute) {
			_os.write(this.vWalkRoute, 3);
		};
		if (null != this.strUrl) {
			_os.write(this.strUrl, 4);
		};
	}

	static {
		cache_info = new Info();
		cache_vBusRoute = new ArrayList<BusRoute>();

		// A single placeholder element is added so that the cache list describes its element type.
		BusRoute _tmp_cache_vBusRoute_0 = new BusRoute();
		cache_vBusRoute.add(_tmp_cache_vBusRoute_0);
		cache_vWalkRoute = new ArrayList<WalkRoute>();

		WalkRoute _tmp_cache_vWalkRoute_0 = new WalkRoute();
		cache_vWalkRoute.add(_tmp_cache_vWalkRoute_0);
	}

	public void readFrom(JceInputStream _is) {
		// Tag 0 is the only read marked required (true), while tags 1 to 4 may be absent from the
		// stream.
		this.iErrNo = _is.read(this.iErrNo, 0, true);
		this.info = (Info) _is.read(cache_info, 1, false);
		this.vBusRoute = _is.read(cache_vBusRoute, 2,
				false);
		this.vWalkRoute = _is.read(cache_vWalkRoute, 3,
				false);
		this.strUrl = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iErrNo, "iErrNo");
		_ds.display(this.info, "info");
		_ds.display(this.vBusRoute, "vBusRoute");
		_ds.display(this.vWalkRoute, "vWalkRoute");
		_ds.display(this.strUrl, "strUrl");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iErrNo, true);
		_ds.displaySimple(this.info, true);
		_ds.displaySimple(this.vBusRoute, true);
		_ds.displaySimple(this.vWalkRoute, true);
		// The last field passes false, so no separator follows the final value.
		_ds.displaySimple(this.strUrl, false);
	}

}
