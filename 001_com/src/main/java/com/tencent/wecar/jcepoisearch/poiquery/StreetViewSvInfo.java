/*
 * Encodes and decodes a record made of a short type, an id string, a Point and three name strings,
 * using JCE tags 0 to 5. writeTo always writes the short under tag 0 and writes each reference
 * field only when it is non-null. readFrom reads the same tags as optional, so the two methods
 * must agree on every tag number. display and displaySimple emit the fields in the same order for
 * text output.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class StreetViewSvInfo extends JceStruct implements Cloneable
{
	/**
	 * Template object the stream uses to decode tag 2 as a Point. It is shared across all
	 * instances.
	 */
	static Point cache_tPoint = new Point();
	/**
	 * A short is written unconditionally, so a default instance sends 0 under tag 0.
	 */
	public short type = 0;
	public String svid = "";
	public Point tPoint = null;
	public String rd_name = "";
	public String group_name = "";
	public String admin = "";

	public String className()
	{
		return "poiquery.StreetViewSvInfo";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poiquery.StreetViewSvInfo";
	}

	public StreetViewSvInfo()
	{
	}

	/**
	 * Arguments are stored as given. tPoint keeps the caller's object rather than a copy.
	 */
	public StreetViewSvInfo(short type, String svid, Point tPoint, String rd_name, String group_name, String admin)
	{
		this.type = type;
		this.svid = svid;
		this.tPoint = tPoint;
		this.rd_name = rd_name;
		this.group_name = group_name;
		this.admin = admin;
	}

	public short getType()
	{
		return type;
	}

	public void setType(short type)
	{
		this.type = type;
	}

	public String getSvid()
	{
		return svid;
	}

	public void setSvid(String svid)
	{
		this.svid = svid;
	}

	public Point getTPoint()
	{
		return tPoint;
	}

	public void setTPoint(Point tPoint)
	{
		this.tPoint = tPoint;
	}

	public String getRd_name()
	{
		return rd_name;
	}

	public void setRd_name(String rd_name)
	{
		this.rd_name = rd_name;
	}

	public String getGroup_name()
	{
		return group_name;
	}

	public void setGroup_name(String group_name)
	{
		this.group_name = group_name;
	}

	public String getAdmin()
	{
		return admin;
	}

	public void setAdmin(String admin)
	{
		this.admin = admin;
	}

	public void readFrom(JceInputStream stream)
	{
		// The current type value is passed in as the fallback, so if tag 0 is absent the field
		// keeps its previous value.
		this.type = stream.read(this.type, 0, false);
		this.svid = stream.readString(1, false);
		// Tag 2 sits between two string tags. Both readFrom and writeTo must keep it at 2 for the
		// fields to line up on the wire.
		this.tPoint = ((Point)stream.read(cache_tPoint, 2, false));
		this.rd_name = stream.readString(3, false);
		this.group_name = stream.readString(4, false);
		this.admin = stream.readString(5, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		// Tag 0 is written before any null checks, so it is always present in the output.
		stream.write(this.type, 0);
		// Null strings and a null tPoint are omitted, which leaves gaps in the tag sequence that
		// optional reads on the other side tolerate.
		if (this.svid != null)
			stream.write(this.svid, 1);
		if (this.tPoint != null)
			stream.write(this.tPoint, 2);
		if (this.rd_name != null)
			stream.write(this.rd_name, 3);
		if (this.group_name != null)
			stream.write(this.group_name, 4);
		if (this.admin != null)
			stream.write(this.admin, 5);
	}

	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.type, "type");
		displayer.display(this.svid, "svid");
		displayer.display(this.tPoint, "tPoint");
		displayer.display(this.rd_name, "rd_name");
		displayer.display(this.group_name, "group_name");
		displayer.display(this.admin, "admin");
	}

	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.type, true);
		displayer.displaySimple(this.svid, true);
		displayer.displaySimple(this.tPoint, true);
		displayer.displaySimple(this.rd_name, true);
		displayer.displaySimple(this.group_name, true);
		// admin is the last field and passes false. Every earlier field passes true.
		displayer.displaySimple(this.admin, false);
	}

	public boolean equals(Object other)
	{
		boolean result = false;
		if (other != null)
		{
			StreetViewSvInfo info = (StreetViewSvInfo)other;
			// All six fields must match under JceUtil.equals. A null argument returns false.
			if (JceUtil.equals(this.type, info.type) && JceUtil.equals(this.svid, info.svid) && JceUtil.equals(this.tPoint, info.tPoint) && JceUtil.equals(this.rd_name, info.rd_name) && JceUtil.equals(this.group_name, info.group_name) && JceUtil.equals(this.admin, info.admin))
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
			// super.clone copies references, so the clone shares tPoint with this object.
			copy = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return copy;
	}
}
