/*
 * Holds one city entry as a JCE struct with four fields and converts it to and from the JCE tagged
 * binary format. writeTo and readFrom must use the same tag for each field (ccode 0, cname 1, cnum
 * 2, acode 3). display and displaySimple print the same fields in that order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResultCity extends JceStruct implements Cloneable
{
	public int ccode = 0;
	public String cname = "";
	public short cnum = 0;
	public int acode = 0;

	public ResultCity()
	{
	}

	public String className()
	{
		return "poiquery.ResultCity";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poiquery.ResultCity";
	}

	/**
	 * Stores the arguments as given; a null cname is accepted and only makes writeTo leave tag 1
	 * out.
	 */
	public ResultCity(int ccode, String cname, short cnum, int acode)
	{
		this.ccode = ccode;
		this.cname = cname;
		this.cnum = cnum;
		this.acode = acode;
	}

	public int getCcode()
	{
		return ccode;
	}

	public void setCcode(int ccode)
	{
		this.ccode = ccode;
	}

	public String getCname()
	{
		return cname;
	}

	public void setCname(String cname)
	{
		this.cname = cname;
	}

	public short getCnum()
	{
		return cnum;
	}

	public void setCnum(short cnum)
	{
		this.cnum = cnum;
	}

	public int getAcode()
	{
		return acode;
	}

	public void setAcode(int acode)
	{
		this.acode = acode;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ResultCity t = (ResultCity) o;
		return (JceUtil.equals(this.ccode, t.ccode))
				&& (JceUtil.equals(this.cname, t.cname))
				&& (JceUtil.equals(this.cnum, t.cnum))
				&& (JceUtil.equals(this.acode, t.acode));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.ccode, 0);
		// A null cname is skipped rather than written, so for ccode=5 and cname=null the stream
		// carries only tags 0, 2 and 3.
		if (this.cname != null)
		{
			_os.write(this.cname, 1);
		}
		_os.write(this.cnum, 2);
		_os.write(this.acode, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read passes the field's current value as its default, and false marks the tag as
		// optional, so a stream lacking that tag need not fail the read.
		this.ccode = _is.read(this.ccode, 0, false);
		this.cname = _is.readString(1, false);
		this.cnum = _is.read(this.cnum, 2, false);
		this.acode = _is.read(this.acode, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ccode, "ccode");
		_ds.display(this.cname, "cname");
		_ds.display(this.cnum, "cnum");
		_ds.display(this.acode, "acode");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last passes true so a separator follows it; acode passes false and
		// ends the output.
		_ds.displaySimple(this.ccode, true);
		_ds.displaySimple(this.cname, true);
		_ds.displaySimple(this.cnum, true);
		_ds.displaySimple(this.acode, false);
	}
}
