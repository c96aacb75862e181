/*
 * Holds one bus stop's record as a JCE struct: uid, name, a short type code and three optional
 * nested structs (XPInfo, Point, BusRealtimeInfo). writeTo and readFrom carry the six fields under
 * tags 0 to 5, and each field must keep the same tag in both methods so a record written by one
 * side reads back into the same fields on the other. The static cache instances serve readFrom as
 * type templates for the nested structs. display and displaySimple render the fields in the same
 * tag order.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BriefBusStop extends JceStruct implements Cloneable
{
	public String uid = "";
	public String name = "";
	public short poiType = 0;
	public XPInfo tXPInfo = null;
	public Point tPoint = null;
	public BusRealtimeInfo realtime = null;

	public BriefBusStop()
	{
	}

	public BriefBusStop(String uid, String name, short poiType, XPInfo tXPInfo, Point tPoint, BusRealtimeInfo realtime)
	{
		this.uid = uid;
		this.name = name;
		this.poiType = poiType;
		this.tXPInfo = tXPInfo;
		this.tPoint = tPoint;
		this.realtime = realtime;
	}

	public String className()
	{
		return "poicommon.BriefBusStop";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poicommon.BriefBusStop";
	}

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public short getPoiType()
	{
		return poiType;
	}

	public void setPoiType(short poiType)
	{
		this.poiType = poiType;
	}

	public XPInfo getTXPInfo()
	{
		return tXPInfo;
	}

	public void setTXPInfo(XPInfo tXPInfo)
	{
		this.tXPInfo = tXPInfo;
	}

	public Point getTPoint()
	{
		return tPoint;
	}

	public void setTPoint(Point tPoint)
	{
		this.tPoint = tPoint;
	}

	public BusRealtimeInfo getRealtime()
	{
		return realtime;
	}

	public void setRealtime(BusRealtimeInfo realtime)
	{
		this.realtime = realtime;
	}

	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}
		// Returns true only when all six fields match under JceUtil.equals, nested structs
		// included; a null argument gives false.
		BriefBusStop t = (BriefBusStop) o;
		return JceUtil.equals(this.uid, t.uid) && JceUtil.equals(this.name, t.name) && JceUtil.equals(this.poiType, t.poiType) && JceUtil.equals(this.tXPInfo, t.tXPInfo) && JceUtil.equals(this.tPoint, t.tPoint) && JceUtil.equals(this.realtime, t.realtime);

	}

	/**
	 * Prints the stack trace of a locally thrown and caught exception, then returns 0 for every
	 * instance.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the copy shares tXPInfo, tPoint and realtime with the
	 * original; changing a nested struct through one shows in the other.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	/**
	 * Null references are skipped, so their tag is simply absent from the stream; poiType is a
	 * primitive and is always written at tag 2, even when it is 0.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.uid)
		{
			_os.write(this.uid, 0);
		}
		if (null != this.name)
		{
			_os.write(this.name, 1);
		}
		_os.write(this.poiType, 2);
		if (null != this.tXPInfo)
		{
			_os.write(this.tXPInfo, 3);
		}
		if (null != this.tPoint)
		{
			_os.write(this.tPoint, 4);
		}
		if (null != this.realtime)
		{
			_os.write(this.realtime, 5);
		}
	}

	/**
	 * Shared templates that readFrom hands to the stream to say which struct type to decode for
	 * tags 3, 4 and 5.
	 */
	static XPInfo cache_tXPInfo = new XPInfo();
	static Point cache_tPoint = new Point();
	static BusRealtimeInfo cache_realtime = new BusRealtimeInfo();

	public void readFrom(JceInputStream _is)
	{
		this.uid = _is.readString(0, false);
		this.name = _is.readString(1, false);
		// The current poiType is passed to the stream as the default for an absent tag 2.
		this.poiType = _is.read(this.poiType, 2, false);
		this.tXPInfo = (XPInfo) _is.read(cache_tXPInfo, 3, false);
		this.tPoint = (Point) _is.read(cache_tPoint, 4, false);
		this.realtime = (BusRealtimeInfo) _is.read(cache_realtime, 5, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uid, "uid");
		_ds.display(this.name, "name");
		_ds.display(this.poiType, "poiType");
		_ds.display(this.tXPInfo, "tXPInfo");
		_ds.display(this.tPoint, "tPoint");
		_ds.display(this.realtime, "realtime");
	}

	/**
	 * Every field passes true except realtime, the last one, which passes false to mark the end of
	 * the record.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.uid, true);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.poiType, true);
		_ds.displaySimple(this.tXPInfo, true);
		_ds.displaySimple(this.tPoint, true);
		_ds.displaySimple(this.realtime, false);
	}

}
