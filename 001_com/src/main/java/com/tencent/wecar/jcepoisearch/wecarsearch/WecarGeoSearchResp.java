/*
 * Carries the reply to a local POI search: an error code, a message and an optional nested result,
 * encoded under JCE tags 0, 1 and 2. readFrom requires err and msg but not the result, so peers
 * must send the first two tags. writeTo always emits them and drops geoResp when it is null.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.SCLocalPOISearchRsp;

public final class WecarGeoSearchResp extends JceStruct implements Cloneable
{
	public int err = 0;
	public String msg = "";
	public SCLocalPOISearchRsp geoResp = null;
	public WecarGeoSearchResp()
	{
	}

	public WecarGeoSearchResp(int err, String msg, SCLocalPOISearchRsp geoResp)
	{
		this.err = err;
		this.msg = msg;
		this.geoResp = geoResp;
	}

	public String className()
	{
		return "wecarsearch.WecarGeoSearchResp";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarGeoSearchResp";
	}

	public int getErr()
	{
		return err;
	}

	public void setErr(int err)
	{
		this.err = err;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public SCLocalPOISearchRsp getGeoResp()
	{
		return geoResp;
	}

	public void setGeoResp(SCLocalPOISearchRsp geoResp)
	{
		this.geoResp = geoResp;
	}

	@Override
	public boolean equals(Object o)
	{
		if(o==null)return false;
		WecarGeoSearchResp t = (WecarGeoSearchResp) o;
		// Field-by-field comparison over err, msg and geoResp through JceUtil.equals.
		return (JceUtil.equals(err, t.err)) && (JceUtil.equals(msg, t.msg)) && (JceUtil.equals(geoResp, t.geoResp));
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

	static SCLocalPOISearchRsp cache_geoResp = new SCLocalPOISearchRsp();

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// err and msg are written unconditionally because readFrom marks tags 0 and 1 as required.
		_os.write(this.err, 0);
		_os.write(this.msg, 1);
		if (this.geoResp != null)
		{
			_os.write(this.geoResp, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// The true flag makes these tags mandatory, so a stream missing tag 0 or 1 fails here
		// instead of keeping the defaults.
		this.err = _is.read(this.err, 0, true);
		this.msg = _is.readString(1, true);
		// Only the nested result is optional; it is decoded with the shared cache_geoResp as its
		// type template.
		this.geoResp = (SCLocalPOISearchRsp) _is.read(cache_geoResp, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.err, "err");
		_ds.display(this.msg, "msg");
		_ds.display(this.geoResp, "geoResp");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.err, true);
		_ds.displaySimple(this.msg, true);
		_ds.displaySimple(this.geoResp, false);
	}

}
