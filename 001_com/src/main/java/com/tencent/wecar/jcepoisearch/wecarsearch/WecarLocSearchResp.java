/*
 * Carries the reply to a city search: an error code, a message and an optional nested city result
 * under JCE tags 0 to 2. Its layout matches the geo search reply, so the same rules hold. err and
 * msg must be present when reading, while locResp may be absent and is skipped on write when null.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.SCCitySearchRsp;

public final class WecarLocSearchResp extends JceStruct implements Cloneable
{
	public int err = 0;
	public String msg = "";
	public SCCitySearchRsp locResp = null;
	public WecarLocSearchResp()
	{
	}

	public WecarLocSearchResp(int err, String msg, SCCitySearchRsp locResp)
	{
		this.err = err;
		this.msg = msg;
		this.locResp = locResp;
	}

	public String className()
	{
		return "wecarsearch.WecarLocSearchResp";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarLocSearchResp";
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

	public SCCitySearchRsp getLocResp()
	{
		return locResp;
	}

	public void setLocResp(SCCitySearchRsp locResp)
	{
		this.locResp = locResp;
	}

	@Override
	public boolean equals(Object o)
	{
		if(o==null)return false;
		WecarLocSearchResp t = (WecarLocSearchResp) o;
		// Two replies are equal when err, msg and locResp all match under JceUtil.equals.
		return (JceUtil.equals(err, t.err)) && (JceUtil.equals(msg, t.msg)) && (JceUtil.equals(locResp, t.locResp));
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

	static SCCitySearchRsp cache_locResp = new SCCitySearchRsp();

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Always written because tags 0 and 1 are mandatory in readFrom; writing them
		// conditionally would make the encoded reply unreadable here.
		_os.write(this.err, 0);
		_os.write(this.msg, 1);
		if (this.locResp != null)
		{
			_os.write(this.locResp, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Required reads of err and msg; only locResp at tag 2 is optional, and it is decoded
		// using the shared cache_locResp template.
		this.err = _is.read(this.err, 0, true);
		this.msg = _is.readString(1, true);
		this.locResp = (SCCitySearchRsp) _is.read(cache_locResp, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.err, "err");
		_ds.display(this.msg, "msg");
		_ds.display(this.locResp, "locResp");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// true after err and msg adds separators, and false on the last field ends the output
		// without one.
		_ds.displaySimple(this.err, true);
		_ds.displaySimple(this.msg, true);
		_ds.displaySimple(this.locResp, false);
	}

}
