/*
 * Holds per-POI route figures (arrive_time, total_time, route_dis) plus a nested WordToken, and
 * moves them to and from the JCE tagged binary format. writeTo and readFrom pair each field with a
 * fixed tag from 0 to 3, so both sides must agree on those numbers or fields land in the wrong
 * place. display and displaySimple render the same fields in the same order for logging.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PoiExtra extends JceStruct implements Cloneable
{
	public int arrive_time = 0;
	public int total_time = 0;
	public int route_dis = 0;
	public WordToken wtoken = null;
	public PoiExtra()
	{
	}

	public PoiExtra(int arrive_time, int total_time, int route_dis, WordToken wtoken)
	{
		this.arrive_time = arrive_time;
		this.total_time = total_time;
		this.route_dis = route_dis;
		this.wtoken = wtoken;
	}

	public String className()
	{
		return "wecarsearch.PoiExtra";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.wecarsearch.PoiExtra";
	}

	public int getArrive_time()
	{
		return arrive_time;
	}

	public void setArrive_time(int arrive_time)
	{
		this.arrive_time = arrive_time;
	}

	public int getTotal_time()
	{
		return total_time;
	}

	public void setTotal_time(int total_time)
	{
		this.total_time = total_time;
	}

	public int getRoute_dis()
	{
		return route_dis;
	}

	public void setRoute_dis(int route_dis)
	{
		this.route_dis = route_dis;
	}

	public WordToken getWtoken()
	{
		return wtoken;
	}

	public void setWtoken(WordToken wtoken)
	{
		this.wtoken = wtoken;
	}

	@Override
	public boolean equals(Object o)
	{
		if(o==null)return false;
		PoiExtra t = (PoiExtra) o;
		// Compares all four fields through JceUtil.equals, including the nested token.
		return (JceUtil.equals(arrive_time, t.arrive_time)) && (JceUtil.equals(total_time, t.total_time)) && (JceUtil.equals(route_dis, t.route_dis)) && (JceUtil.equals(wtoken, t.wtoken));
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
	 * 3.
	 */
	static WordToken cache_wtoken = new WordToken();

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.arrive_time, 0);
		_os.write(this.total_time, 1);
		_os.write(this.route_dis, 2);
		// A null wtoken is left out rather than written, so the encoded form carries tag 3 only
		// when a token is set.
		if (this.wtoken != null)
		{
			_os.write(this.wtoken, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Each read is optional (false) and passes the current field as its default, so a missing
		// tag leaves the value unchanged; for example, a buffer holding only tags 0 and 1 keeps
		// route_dis at 0 on a fresh object.
		this.arrive_time = _is.read(this.arrive_time, 0, false);
		this.total_time = _is.read(this.total_time, 1, false);
		this.route_dis = _is.read(this.route_dis, 2, false);
		this.wtoken = (WordToken) _is.read(cache_wtoken, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.arrive_time, "arrive_time");
		_ds.display(this.total_time, "total_time");
		_ds.display(this.route_dis, "route_dis");
		_ds.display(this.wtoken, "wtoken");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field but the last, so separators go between values and none
		// follows wtoken.
		_ds.displaySimple(this.arrive_time, true);
		_ds.displaySimple(this.total_time, true);
		_ds.displaySimple(this.route_dis, true);
		_ds.displaySimple(this.wtoken, false);
	}

}
