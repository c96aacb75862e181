/*
 * Holds a bus line summary as a JCE struct: naming and endpoint strings, an address, times, a
 * notice, a price, a Point, a short type code and a nested BusRealtimeInfo. writeTo emits the
 * fourteen fields under tags 0 to 13, and readFrom reads each tag back into the same field, so a
 * field's tag must match in both methods. The static cache_point and cache_realtime give readFrom
 * the struct types for tags 6 and 13. equals, display and displaySimple walk the fields in that
 * same tag order.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BriefLine extends JceStruct implements Cloneable
{
	/**
	 * String fields start as empty strings, so a fresh instance writes every string tag; only a
	 * field set to null is left out of writeTo's output.
	 */
	public String uid = "";
	public String name = "";
	public String from = "";
	public String to = "";
	public String addr = "";
	public String snum = "";
	public Point point = null;
	public short poi_type = 0;
	public String co = "";
	public String satime = "";
	public String eatime = "";
	public String notice = "";
	public String price = "";
	public BusRealtimeInfo realtime = null;

	public BriefLine()
	{
	}

	/**
	 * Stores each argument as given, nulls included, and any null reference drops its tag from the
	 * next writeTo.
	 */
	public BriefLine(String uid, String name, String from, String to, String addr, String snum, Point point, short poi_type, String co, String satime, String eatime, String notice, String price, BusRealtimeInfo realtime)
	{
		this.uid = uid;
		this.name = name;
		this.from = from;
		this.to = to;
		this.addr = addr;
		this.snum = snum;
		this.point = point;
		this.poi_type = poi_type;
		this.co = co;
		this.satime = satime;
		this.eatime = eatime;
		this.notice = notice;
		this.price = price;
		this.realtime = realtime;
	}

	public String className()
	{
		return "poicommon.BriefLine";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poicommon.BriefLine";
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

	public String getFrom()
	{
		return from;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public String getTo()
	{
		return to;
	}

	public void setTo(String to)
	{
		this.to = to;
	}

	public String getAddr()
	{
		return addr;
	}

	public void setAddr(String addr)
	{
		this.addr = addr;
	}

	public String getSnum()
	{
		return snum;
	}

	public void setSnum(String snum)
	{
		this.snum = snum;
	}

	public Point getPoint()
	{
		return point;
	}

	public void setPoint(Point point)
	{
		this.point = point;
	}

	public short getPoi_type()
	{
		return poi_type;
	}

	public void setPoi_type(short poi_type)
	{
		this.poi_type = poi_type;
	}

	public String getCo()
	{
		return co;
	}

	public void setCo(String co)
	{
		this.co = co;
	}

	public String getSatime()
	{
		return satime;
	}

	public void setSatime(String satime)
	{
		this.satime = satime;
	}

	public String getEatime()
	{
		return eatime;
	}

	public void setEatime(String eatime)
	{
		this.eatime = eatime;
	}

	public String getNotice()
	{
		return notice;
	}

	public void setNotice(String notice)
	{
		this.notice = notice;
	}

	public String getPrice()
	{
		return price;
	}

	public void setPrice(String price)
	{
		this.price = price;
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
		// True only when all fourteen fields match under JceUtil.equals, point and realtime
		// included; a null argument gives false.
		BriefLine t = (BriefLine) o;
		return JceUtil.equals(this.uid, t.uid) && JceUtil.equals(this.name, t.name) && JceUtil.equals(this.from, t.from) && JceUtil.equals(this.to, t.to) && JceUtil.equals(this.addr, t.addr) && JceUtil.equals(this.snum, t.snum) && JceUtil.equals(this.point, t.point) && JceUtil.equals(this.poi_type, t.poi_type) && JceUtil.equals(this.co, t.co) && JceUtil.equals(this.satime, t.satime) && JceUtil.equals(this.eatime, t.eatime) && JceUtil.equals(this.notice, t.notice) && JceUtil.equals(this.price, t.price) && JceUtil.equals(this.realtime, t.realtime);

	}

	/**
	 * Prints the stack trace of a locally thrown and caught exception, then returns 0 for every
	 * instance, so equal lines always share a hash code.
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
	 * Object.clone makes a shallow copy: point and realtime stay shared between the copy and the
	 * original.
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
	 * Fields go out in ascending tag order, 0 through 13, each reference written only when
	 * non-null.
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
		if (null != this.from)
		{
			_os.write(this.from, 2);
		}
		if (null != this.to)
		{
			_os.write(this.to, 3);
		}
		if (null != this.addr)
		{
			_os.write(this.addr, 4);
		}
		if (null != this.snum)
		{
			_os.write(this.snum, 5);
		}
		if (null != this.point)
		{
			_os.write(this.point, 6);
		}
		// poi_type is a primitive and cannot be null, so tag 7 is written every time, even when
		// its value is 0.
		_os.write(this.poi_type, 7);
		if (null != this.co)
		{
			_os.write(this.co, 8);
		}
		if (null != this.satime)
		{
			_os.write(this.satime, 9);
		}
		if (null != this.eatime)
		{
			_os.write(this.eatime, 10);
		}
		if (null != this.notice)
		{
			_os.write(this.notice, 11);
		}
		if (null != this.price)
		{
			_os.write(this.price, 12);
		}
		if (null != this.realtime)
		{
			_os.write(this.realtime, 13);
		}
	}

	/**
	 * Shared templates passed to the stream so it knows which struct type to decode for point (tag
	 * 6) and realtime (tag 13).
	 */
	static Point cache_point = new Point();
	static BusRealtimeInfo cache_realtime = new BusRealtimeInfo();

	/**
	 * Every tag is read as optional (false), so a stream that lacks some tags still decodes and
	 * the remaining fields are filled from the tags present.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.uid = _is.readString(0, false);
		this.name = _is.readString(1, false);
		this.from = _is.readString(2, false);
		this.to = _is.readString(3, false);
		this.addr = _is.readString(4, false);
		this.snum = _is.readString(5, false);
		this.point = (Point) _is.read(cache_point, 6, false);
		// The current poi_type is handed to the stream as the default used when tag 7 is absent.
		this.poi_type = _is.read(this.poi_type, 7, false);
		this.co = _is.readString(8, false);
		this.satime = _is.readString(9, false);
		this.eatime = _is.readString(10, false);
		this.notice = _is.readString(11, false);
		this.price = _is.readString(12, false);
		this.realtime = (BusRealtimeInfo) _is.read(cache_realtime, 13, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uid, "uid");
		_ds.display(this.name, "name");
		_ds.display(this.from, "from");
		_ds.display(this.to, "to");
		_ds.display(this.addr, "addr");
		_ds.display(this.snum, "snum");
		_ds.display(this.point, "point");
		_ds.display(this.poi_type, "poi_type");
		_ds.display(this.co, "co");
		_ds.display(this.satime, "satime");
		_ds.display(this.eatime, "eatime");
		_ds.display(this.notice, "notice");
		_ds.display(this.price, "price");
		_ds.display(this.realtime, "realtime");
	}

	/**
	 * Each field passes true except realtime, the last, which passes false to close the record.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.uid, true);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.from, true);
		_ds.displaySimple(this.to, true);
		_ds.displaySimple(this.addr, true);
		_ds.displaySimple(this.snum, true);
		_ds.displaySimple(this.point, true);
		_ds.displaySimple(this.poi_type, true);
		_ds.displaySimple(this.co, true);
		_ds.displaySimple(this.satime, true);
		_ds.displaySimple(this.eatime, true);
		_ds.displaySimple(this.notice, true);
		_ds.displaySimple(this.price, true);
		_ds.displaySimple(this.realtime, false);
	}

}
