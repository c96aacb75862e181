/*
 * Carries a uid, a name, an address and a Point in the JCE tagged format, under tags 0 to 3.
 * readFrom and writeTo use the same tag for each field. The three strings default to empty and are
 * always present in the output of a fresh instance, while tPoint starts null and is left out until
 * assigned. display and displaySimple render the same four fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class StreetViewPOIInfo extends JceStruct implements Cloneable
{
	/**
	 * Shared template given to the stream for tag 3 so it knows to decode a Point. Instances never
	 * hold it directly.
	 */
	static Point cache_tPoint = new Point();
	public String uid = "";
	public String name = "";
	public String addr = "";
	public Point tPoint = null;

	public String className()
	{
		return "poiquery.StreetViewPOIInfo";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poiquery.StreetViewPOIInfo";
	}

	public StreetViewPOIInfo()
	{
	}

	/**
	 * Keeps the caller's Point by reference rather than copying it.
	 */
	public StreetViewPOIInfo(String uid, String name, String addr, Point tPoint)
	{
		this.uid = uid;
		this.name = name;
		this.addr = addr;
		this.tPoint = tPoint;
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

	public String getAddr()
	{
		return addr;
	}

	public void setAddr(String addr)
	{
		this.addr = addr;
	}

	public Point getTPoint()
	{
		return tPoint;
	}

	public void setTPoint(Point tPoint)
	{
		this.tPoint = tPoint;
	}

	public void readFrom(JceInputStream stream)
	{
		// All four tags are optional on read, so the encoded input may omit any of them.
		this.uid = stream.readString(0, false);
		this.name = stream.readString(1, false);
		this.addr = stream.readString(2, false);
		this.tPoint = ((Point)stream.read(cache_tPoint, 3, false));
	}

	public void writeTo(JceOutputStream stream)
	{
		// Each field is written only when non-null. A null field is absent from the output instead
		// of being encoded as empty.
		if (this.uid != null)
			stream.write(this.uid, 0);
		if (this.name != null)
			stream.write(this.name, 1);
		if (this.addr != null)
			stream.write(this.addr, 2);
		if (this.tPoint != null)
			stream.write(this.tPoint, 3);
	}

	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.uid, "uid");
		displayer.display(this.name, "name");
		displayer.display(this.addr, "addr");
		displayer.display(this.tPoint, "tPoint");
	}

	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.uid, true);
		displayer.displaySimple(this.name, true);
		displayer.displaySimple(this.addr, true);
		// The last field passes false and the three before it pass true.
		displayer.displaySimple(this.tPoint, false);
	}

	public boolean equals(Object other)
	{
		boolean result = false;
		if (other != null)
		{
			StreetViewPOIInfo info = (StreetViewPOIInfo)other;
			// Compares all four fields with JceUtil.equals, including tPoint. A null argument
			// gives false.
			if (JceUtil.equals(this.uid, info.uid) && JceUtil.equals(this.name, info.name) && JceUtil.equals(this.addr, info.addr) && JceUtil.equals(this.tPoint, info.tPoint))
				result = true;
		}
		return result;
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object copy = null;
		try
		{
			// A shallow copy: the copy refers to the same tPoint object as this one.
			copy = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return copy;
	}
}
