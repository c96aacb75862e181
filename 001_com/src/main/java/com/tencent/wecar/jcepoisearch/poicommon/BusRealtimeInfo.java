/*
 * Carries two int values, status and num, as a JCE struct at tags 0 and 1, with the same equals,
 * clone, hashCode and display helpers as the other poicommon structs.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BusRealtimeInfo extends JceStruct implements Cloneable
{
	public int status = 0;
	public int num = 0;

	public BusRealtimeInfo()
	{
	}

	public BusRealtimeInfo(int status, int num)
	{
		this.status = status;
		this.num = num;
	}

	public String className()
	{
		return "poicommon.BusRealtimeInfo";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poicommon.BusRealtimeInfo";
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getNum()
	{
		return num;
	}

	public void setNum(int num)
	{
		this.num = num;
	}

	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}
		BusRealtimeInfo t = (BusRealtimeInfo) o;
		// True only when both status and num match; a null argument gives false.
		return JceUtil.equals(this.status, t.status) && JceUtil.equals(this.num, t.num);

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
	 * Both ints are primitives, so both tags are always written, even when a value is 0.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.status, 0);
		_os.write(this.num, 1);
	}

	/**
	 * Each read hands the current field value to the stream as the default for its tag when that
	 * tag is absent.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.status = _is.read(this.status, 0, false);
		this.num = _is.read(this.num, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.status, "status");
		_ds.display(this.num, "num");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.status, true);
		_ds.displaySimple(this.num, false);
	}

}
