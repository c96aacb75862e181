/*
 * Wraps one city search request as the single, mandatory tag 0 of a JCE struct, with encode,
 * decode, compare and print support.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.CSCitySearchReq;

public final class WecarLocSearchReq extends JceStruct implements Cloneable
{
	public CSCitySearchReq locReq = null;
	public WecarLocSearchReq()
	{
	}

	public WecarLocSearchReq(CSCitySearchReq locReq)
	{
		this.locReq = locReq;
	}

	public String className()
	{
		return "wecarsearch.WecarLocSearchReq";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarLocSearchReq";
	}

	public CSCitySearchReq getLocReq()
	{
		return locReq;
	}

	public void setLocReq(CSCitySearchReq locReq)
	{
		this.locReq = locReq;
	}

	@Override
	public boolean equals(Object o)
	{
		if(o==null)return false;
		WecarLocSearchReq t = (WecarLocSearchReq) o;
		return (JceUtil.equals(locReq, t.locReq));
	}

	@Override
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

	@Override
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

	static CSCitySearchReq cache_locReq = new CSCitySearchReq();

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// locReq is written with no null check, and the reader below requires tag 0, so an encoded
		// message reads back here only when this field was present.
		_os.write(this.locReq, 0);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Required read: a missing tag 0 raises an error rather than leaving locReq unset, and
		// cache_locReq supplies the type to decode.
		this.locReq = (CSCitySearchReq) _is.read(cache_locReq, 0, true);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.locReq, "locReq");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.locReq, false);
	}

}
