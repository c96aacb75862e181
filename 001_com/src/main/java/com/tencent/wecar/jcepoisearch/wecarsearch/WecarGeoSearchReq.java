/*
 * Wraps a single local POI search request as tag 0 of a JCE struct so it can be encoded, decoded,
 * compared and printed.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.CSLocalPOISearchReq;

public final class WecarGeoSearchReq extends JceStruct implements Cloneable
{
	public CSLocalPOISearchReq geoReq = null;
	public WecarGeoSearchReq()
	{
	}

	public WecarGeoSearchReq(CSLocalPOISearchReq geoReq)
	{
		this.geoReq = geoReq;
	}

	public String className()
	{
		return "wecarsearch.WecarGeoSearchReq";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarGeoSearchReq";
	}

	public CSLocalPOISearchReq getGeoReq()
	{
		return geoReq;
	}

	public void setGeoReq(CSLocalPOISearchReq geoReq)
	{
		this.geoReq = geoReq;
	}

	@Override
	public boolean equals(Object o)
	{
		if(o==null)return false;
		WecarGeoSearchReq t = (WecarGeoSearchReq) o;
		return (JceUtil.equals(geoReq, t.geoReq));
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

	/**
	 * Static template shared by all instances, passed to the stream as the type to decode at tag
	 * 0.
	 */
	static CSLocalPOISearchReq cache_geoReq = new CSLocalPOISearchReq();

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// A null geoReq writes nothing and yields an empty struct; readFrom treats tag 0 as
		// optional to match.
		if (this.geoReq != null)
		{
			_os.write(this.geoReq, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.geoReq = (CSLocalPOISearchReq) _is.read(cache_geoReq, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.geoReq, "geoReq");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// With only one field the flag is false, so no separator follows it.
		_ds.displaySimple(this.geoReq, false);
	}

}
