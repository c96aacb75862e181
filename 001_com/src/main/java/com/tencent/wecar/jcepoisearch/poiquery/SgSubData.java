/*
 * Holds one record of a query result: address, name and class strings, a Point position, several
 * long codes, a star level and a list of SgPassLine. It is converted to and from the JCE tagged
 * binary form, with writeTo emitting the fields under tags 0 to 13 and readFrom reading the same
 * tags back, so both methods must keep the same tag for each field. The display methods walk the
 * fields in that same tag order to build text. The static cache objects are shared by every
 * instance and are only handed to the stream in readFrom.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

import java.util.ArrayList;

public final class SgSubData extends JceStruct implements Cloneable
{
	/**
	 * Handed to stream.read for tag 5 so the reader knows which struct type to decode there. It is
	 * shared by all instances and never assigned to an instance field directly.
	 */
	static Point cache_stPos = new Point();
	static ArrayList<SgPassLine> cache_lines = new ArrayList<SgPassLine>();
	static {
		SgPassLine line = new SgPassLine();
		cache_lines.add(line);
	}

	public long uiAdcode = 0L;
	/**
	 * Strings start as empty strings, so a default instance still writes tags 1 to 4 and 8 to 11.
	 * stPos and lines start null, so writeTo leaves tags 5 and 13 out until they are set.
	 */
	public String strAddr = "";
	public String strClasses = "";
	public String strName = "";
	public String strPlace = "";
	public Point stPos = null;
	public long uiType = 0L;
	public long uiTypeCode = 0L;
	public String strUid = "";
	public String strCity = "";
	public String strClass = "";
	public String strAccess = "";
	/**
	 * Short fields are written unconditionally, so an untouched instance sends -1 under tag 12.
	 */
	public short star_level = -1;
	public ArrayList<SgPassLine> lines = null;

	public String className()
	{
		return "poiquery.SgSubData";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poiquery.SgSubData";
	}

	public SgSubData()
	{
	}

	/**
	 * Stores each argument as given. The Point and the list are kept by reference, so later
	 * changes the caller makes to them show up in this object.
	 */
	public SgSubData(long uiAdcode, String strAddr, String strClasses, String strName, String strPlace, Point stPos, long uiType, long uiTypeCode, String strUid, String strCity, String strClass, String strAccess, short star_level, ArrayList<SgPassLine> lines)
	{
		this.uiAdcode = uiAdcode;
		this.strAddr = strAddr;
		this.strClasses = strClasses;
		this.strName = strName;
		this.strPlace = strPlace;
		this.stPos = stPos;
		this.uiType = uiType;
		this.uiTypeCode = uiTypeCode;
		this.strUid = strUid;
		this.strCity = strCity;
		this.strClass = strClass;
		this.strAccess = strAccess;
		this.star_level = star_level;
		this.lines = lines;
	}

	public long getUiAdcode()
	{
		return uiAdcode;
	}

	public void setUiAdcode(long uiAdcode)
	{
		this.uiAdcode = uiAdcode;
	}

	public String getStrAddr()
	{
		return strAddr;
	}

	public void setStrAddr(String strAddr)
	{
		this.strAddr = strAddr;
	}

	public String getStrClasses()
	{
		return strClasses;
	}

	public void setStrClasses(String strClasses)
	{
		this.strClasses = strClasses;
	}

	public String getStrName()
	{
		return strName;
	}

	public void setStrName(String strName)
	{
		this.strName = strName;
	}

	public String getStrPlace()
	{
		return strPlace;
	}

	public void setStrPlace(String strPlace)
	{
		this.strPlace = strPlace;
	}

	public Point getStPos()
	{
		return stPos;
	}

	public void setStPos(Point stPos)
	{
		this.stPos = stPos;
	}

	public long getUiType()
	{
		return uiType;
	}

	public void setUiType(long uiType)
	{
		this.uiType = uiType;
	}

	public long getUiTypeCode()
	{
		return uiTypeCode;
	}

	public void setUiTypeCode(long uiTypeCode)
	{
		this.uiTypeCode = uiTypeCode;
	}

	public String getStrUid()
	{
		return strUid;
	}

	public void setStrUid(String strUid)
	{
		this.strUid = strUid;
	}

	public String getStrCity()
	{
		return strCity;
	}

	public void setStrCity(String strCity)
	{
		this.strCity = strCity;
	}

	public String getStrClass()
	{
		return strClass;
	}

	public void setStrClass(String strClass)
	{
		this.strClass = strClass;
	}

	public String getStrAccess()
	{
		return strAccess;
	}

	public void setStrAccess(String strAccess)
	{
		this.strAccess = strAccess;
	}

	public short getStar_level()
	{
		return star_level;
	}

	public void setStar_level(short star_level)
	{
		this.star_level = star_level;
	}

	public ArrayList<SgPassLine> getLines()
	{
		return lines;
	}

	public void setLines(ArrayList<SgPassLine> lines)
	{
		this.lines = lines;
	}

	public void readFrom(JceInputStream stream)
	{
		// Every tag is read as optional (false). Primitive reads pass the field's current value as
		// the fallback, so a missing tag leaves that field's prior value in place.
		this.uiAdcode = stream.read(this.uiAdcode, 0, false);
		this.strAddr = stream.readString(1, false);
		this.strClasses = stream.readString(2, false);
		this.strName = stream.readString(3, false);
		this.strPlace = stream.readString(4, false);
		// The stream decodes tag 5 using cache_stPos as the template, and the result is cast back
		// to Point.
		this.stPos = ((Point)stream.read(cache_stPos, 5, false));
		this.uiType = stream.read(this.uiType, 6, false);
		this.uiTypeCode = stream.read(this.uiTypeCode, 7, false);
		this.strUid = stream.readString(8, false);
		this.strCity = stream.readString(9, false);
		this.strClass = stream.readString(10, false);
		this.strAccess = stream.readString(11, false);
		this.star_level = stream.read(this.star_level, 12, false);
		// Tag 13 is decoded as a list whose element type comes from the single SgPassLine in
		// cache_lines.
		this.lines = stream.read(cache_lines, 13, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		// Primitive fields (tags 0, 6, 7 and 12) are written every time. Reference fields are
		// written only when non-null, so a null field is simply absent from the output.
		stream.write(this.uiAdcode, 0);
		if (this.strAddr != null)
			stream.write(this.strAddr, 1);
		if (this.strClasses != null)
			stream.write(this.strClasses, 2);
		if (this.strName != null)
			stream.write(this.strName, 3);
		if (this.strPlace != null)
			stream.write(this.strPlace, 4);
		if (this.stPos != null)
			stream.write(this.stPos, 5);
		stream.write(this.uiType, 6);
		stream.write(this.uiTypeCode, 7);
		if (this.strUid != null)
			stream.write(this.strUid, 8);
		if (this.strCity != null)
			stream.write(this.strCity, 9);
		if (this.strClass != null)
			stream.write(this.strClass, 10);
		if (this.strAccess != null)
			stream.write(this.strAccess, 11);
		stream.write(this.star_level, 12);
		if (this.lines != null)
			stream.write(this.lines, 13);
	}

	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.uiAdcode, "uiAdcode");
		displayer.display(this.strAddr, "strAddr");
		displayer.display(this.strClasses, "strClasses");
		displayer.display(this.strName, "strName");
		displayer.display(this.strPlace, "strPlace");
		displayer.display(this.stPos, "stPos");
		displayer.display(this.uiType, "uiType");
		displayer.display(this.uiTypeCode, "uiTypeCode");
		displayer.display(this.strUid, "strUid");
		displayer.display(this.strCity, "strCity");
		displayer.display(this.strClass, "strClass");
		displayer.display(this.strAccess, "strAccess");
		displayer.display(this.star_level, "star_level");
		displayer.display(this.lines, "lines");
	}

	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		// Each field gets true except the last (lines), which passes false. This keeps the flat
		// output in the same order as the tags.
		displayer.displaySimple(this.uiAdcode, true);
		displayer.displaySimple(this.strAddr, true);
		displayer.displaySimple(this.strClasses, true);
		displayer.displaySimple(this.strName, true);
		displayer.displaySimple(this.strPlace, true);
		displayer.displaySimple(this.stPos, true);
		displayer.displaySimple(this.uiType, true);
		displayer.displaySimple(this.uiTypeCode, true);
		displayer.displaySimple(this.strUid, true);
		displayer.displaySimple(this.strCity, true);
		displayer.displaySimple(this.strClass, true);
		displayer.displaySimple(this.strAccess, true);
		displayer.displaySimple(this.star_level, true);
		displayer.displaySimple(this.lines, false);
	}

	public boolean equals(Object other)
	{
		boolean result = false;
		// A null argument yields false. Otherwise all fourteen fields are compared with
		// JceUtil.equals in tag order, and any mismatch leaves result false.
		if (other != null)
		{
			SgSubData data = (SgSubData)other;
			if (JceUtil.equals(this.uiAdcode, data.uiAdcode) && JceUtil.equals(this.strAddr, data.strAddr) && JceUtil.equals(this.strClasses, data.strClasses) && JceUtil.equals(this.strName, data.strName) && JceUtil.equals(this.strPlace, data.strPlace) && JceUtil.equals(this.stPos, data.stPos) && JceUtil.equals(this.uiType, data.uiType) && JceUtil.equals(this.uiTypeCode, data.uiTypeCode) && JceUtil.equals(this.strUid, data.strUid) && JceUtil.equals(this.strCity, data.strCity) && JceUtil.equals(this.strClass, data.strClass) && JceUtil.equals(this.strAccess, data.strAccess) && JceUtil.equals(this.star_level, data.star_level) && JceUtil.equals(this.lines, data.lines))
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
			// super.clone copies field values only, so the copy shares the same stPos Point and
			// lines list with this object.
			copy = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return copy;
	}
}
