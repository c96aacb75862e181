/*
 * Bundles a nearby search request with the caller fields wecarId, channel, vf and bAdmin into one
 * JCE struct under tags 0 to 4. writeTo emits the tags in ascending order, the same order readFrom
 * consumes them. Every tag is optional on read, so a peer may send any subset. The getters and
 * setters only touch the public fields, which callers may also use directly.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.CSNearbySearchReq;

public final class WecarNrSearchReq extends JceStruct implements Cloneable
{
	/**
	 * Tag 0; may be null, in which case it is left out of the encoding.
	 */
	public CSNearbySearchReq searchReq = null;
	public String wecarId = "";
	public int channel = 0;
	public int vf = 0;
	public int bAdmin = 0;
	public WecarNrSearchReq()
	{
	}

	public WecarNrSearchReq(CSNearbySearchReq searchReq, String wecarId, int channel, int vf, int bAdmin)
	{
		this.searchReq = searchReq;
		this.wecarId = wecarId;
		this.channel = channel;
		this.vf = vf;
		this.bAdmin = bAdmin;
	}

	public String className()
	{
		return "wecarsearch.WecarNrSearchReq";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarNrSearchReq";
	}

	public CSNearbySearchReq getSearchReq()
	{
		return searchReq;
	}

	public void setSearchReq(CSNearbySearchReq searchReq)
	{
		this.searchReq = searchReq;
	}

	public String getWecarId()
	{
		return wecarId;
	}

	public void setWecarId(String wecarId)
	{
		this.wecarId = wecarId;
	}

	public int getChannel()
	{
		return channel;
	}

	public void setChannel(int channel)
	{
		this.channel = channel;
	}

	public int getVf()
	{
		return vf;
	}

	public void setVf(int vf)
	{
		this.vf = vf;
	}

	public int getBAdmin()
	{
		return bAdmin;
	}

	public void setBAdmin(int bAdmin)
	{
		this.bAdmin = bAdmin;
	}

	@Override
	public boolean equals(Object o)
	{
		if(o==null)return false;
		WecarNrSearchReq t = (WecarNrSearchReq) o;
		// Equality covers all five fields and compares the nested request through JceUtil.equals.
		return (JceUtil.equals(searchReq, t.searchReq)) && (JceUtil.equals(wecarId, t.wecarId)) && (JceUtil.equals(channel, t.channel)) && (JceUtil.equals(vf, t.vf)) && (JceUtil.equals(bAdmin, t.bAdmin));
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
	 * Static decoding template for tag 0, shared by every instance.
	 */
	static CSNearbySearchReq cache_searchReq = new CSNearbySearchReq();

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Object fields are skipped when null, while the three ints are always written, so a
		// default request still encodes tags 2, 3 and 4 with value 0.
		if (this.searchReq != null)
		{
			_os.write(this.searchReq, 0);
		}
		if (this.wecarId != null)
		{
			_os.write(this.wecarId, 1);
		}
		_os.write(this.channel, 2);
		_os.write(this.vf, 3);
		_os.write(this.bAdmin, 4);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// All five reads are optional, and each int passes its current value as the default. A
		// buffer with only tag 0 therefore keeps channel, vf and bAdmin at what they held, which
		// is 0 on a fresh object.
		this.searchReq = (CSNearbySearchReq) _is.read(cache_searchReq, 0, false);
		this.wecarId = _is.readString(1, false);
		this.channel = _is.read(this.channel, 2, false);
		this.vf = _is.read(this.vf, 3, false);
		this.bAdmin = _is.read(this.bAdmin, 4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.searchReq, "searchReq");
		_ds.display(this.wecarId, "wecarId");
		_ds.display(this.channel, "channel");
		_ds.display(this.vf, "vf");
		_ds.display(this.bAdmin, "bAdmin");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.searchReq, true);
		_ds.displaySimple(this.wecarId, true);
		_ds.displaySimple(this.channel, true);
		_ds.displaySimple(this.vf, true);
		// The last field gets false so no separator trails bAdmin.
		_ds.displaySimple(this.bAdmin, false);
	}

}
