/*
 * A two-string JCE struct, stype under tag 0 and desc under tag 1, with symmetric readFrom and
 * writeTo plus text display. Both strings start empty, so a default instance writes both tags.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SortField extends JceStruct implements Cloneable
{
	public String stype = "";
	public String desc = "";

	public String className()
	{
		return "poiquery.SortField";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poiquery.SortField";
	}

	public SortField()
	{
	}

	public SortField(String stype, String desc)
	{
		this.stype = stype;
		this.desc = desc;
	}

	public String getStype()
	{
		return stype;
	}

	public void setStype(String stype)
	{
		this.stype = stype;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public void readFrom(JceInputStream stream)
	{
		// Both tags are optional here, and the tag numbers must match those used in writeTo.
		this.stype = stream.readString(0, false);
		this.desc = stream.readString(1, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		// A null string is skipped, so that tag is missing from the encoded output rather than
		// written empty.
		if (this.stype != null)
			stream.write(this.stype, 0);
		if (this.desc != null)
			stream.write(this.desc, 1);
	}

	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.stype, "stype");
		displayer.display(this.desc, "desc");
	}

	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.stype, true);
		// true for stype and false for desc, the last field.
		displayer.displaySimple(this.desc, false);
	}

	public boolean equals(Object other)
	{
		boolean result = false;
		if (other != null)
		{
			SortField field = (SortField)other;
			// Equal only when both strings match under JceUtil.equals. A null argument returns
			// false.
			if (JceUtil.equals(this.stype, field.stype) && JceUtil.equals(this.desc, field.desc))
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
			copy = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return copy;
	}
}
