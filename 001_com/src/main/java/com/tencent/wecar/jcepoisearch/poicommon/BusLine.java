/*
 * Describes one bus line in full as a JCE struct: a nested BriefLine summary, distance, price and
 * reverse strings, a list of BriefBusStop stops, a list of Point values, a GongGao struct and a
 * color string. writeTo and readFrom map the nine fields to tags 0 to 8, writing only non-null
 * fields and reading every tag as optional. readFrom relies on static template objects, including
 * one-element lists whose single entry gives the stream the element type for each list tag.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BusLine extends JceStruct implements Cloneable
{
	/**
	 * The struct and list fields start as null, so a fresh instance writes no tags 0, 4, 5 or 7
	 * until they are set.
	 */
	public BriefLine tBriefLine = null;
	public String dist = "";
	public String price = "";
	public String reverse = "";
	public ArrayList<BriefBusStop> vStops = null;
	public ArrayList<Point> points = null;
	public String price_info = "";
	public GongGao gonggao = null;
	public String color = "";

	public BusLine()
	{
	}

	/**
	 * Keeps the given lists and structs by reference, so later changes to a passed-in list show up
	 * in this line.
	 */
	public BusLine(BriefLine tBriefLine, String dist, String price, String reverse, ArrayList<BriefBusStop> vStops, ArrayList<Point> points, String price_info, GongGao gonggao,
			String color)
	{
		this.tBriefLine = tBriefLine;
		this.dist = dist;
		this.price = price;
		this.reverse = reverse;
		this.vStops = vStops;
		this.points = points;
		this.price_info = price_info;
		this.gonggao = gonggao;
		this.color = color;
	}

	public String className()
	{
		return "poicommon.BusLine";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poicommon.BusLine";
	}

	public BriefLine getTBriefLine()
	{
		return tBriefLine;
	}

	public void setTBriefLine(BriefLine tBriefLine)
	{
		this.tBriefLine = tBriefLine;
	}

	public String getDist()
	{
		return dist;
	}

	public void setDist(String dist)
	{
		this.dist = dist;
	}

	public String getPrice()
	{
		return price;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public String getReverse()
	{
		return reverse;
	}

	public void setReverse(String reverse)
	{
		this.reverse = reverse;
	}

	public ArrayList<BriefBusStop> getVStops()
	{
		return vStops;
	}

	public void setVStops(ArrayList<BriefBusStop> vStops)
	{
		this.vStops = vStops;
	}

	public ArrayList<Point> getPoints()
	{
		return points;
	}

	public void setPoints(ArrayList<Point> points)
	{
		this.points = points;
	}

	public String getPrice_info()
	{
		return price_info;
	}

	public void setPrice_info(String price_info)
	{
		this.price_info = price_info;
	}

	public GongGao getGonggao()
	{
		return gonggao;
	}

	public void setGonggao(GongGao gonggao)
	{
		this.gonggao = gonggao;
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}
		// True only when all nine fields match under JceUtil.equals, which also compares the
		// vStops and points lists; a null argument gives false.
		BusLine t = (BusLine) o;
		return JceUtil.equals(this.tBriefLine, t.tBriefLine) && JceUtil.equals(this.dist, t.dist) && JceUtil.equals(this.price, t.price) && JceUtil.equals(this.reverse, t.reverse) && JceUtil.equals(this.vStops, t.vStops) && JceUtil.equals(this.points, t.points) && JceUtil.equals(this.price_info, t.price_info) && JceUtil.equals(this.gonggao, t.gonggao) && JceUtil.equals(this.color, t.color);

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

	/**
	 * Object.clone makes a shallow copy: the vStops and points lists are shared, so adding a stop
	 * through the copy's list also adds it to the original's.
	 */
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
	 * Writes tags 0 to 8 in order, each only when its field is non-null; null lists produce no tag
	 * at all.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.tBriefLine)
		{
			_os.write(this.tBriefLine, 0);
		}
		if (null != this.dist)
		{
			_os.write(this.dist, 1);
		}
		if (null != this.price)
		{
			_os.write(this.price, 2);
		}
		if (null != this.reverse)
		{
			_os.write(this.reverse, 3);
		}
		if (null != this.vStops)
		{
			_os.write(this.vStops, 4);
		}
		if (null != this.points)
		{
			_os.write(this.points, 5);
		}
		if (null != this.price_info)
		{
			_os.write(this.price_info, 6);
		}
		if (null != this.gonggao)
		{
			_os.write(this.gonggao, 7);
		}
		if (null != this.color)
		{
			_os.write(this.color, 8);
		}
	}

	static BriefLine cache_tBriefLine = new BriefLine();
	/**
	 * The template list holds one element because the stream takes the element type from the
	 * template's entry; an empty template would give it no element to take the type from.
	 */
	static ArrayList<BriefBusStop> cache_vStops = new ArrayList<BriefBusStop>();
	static
	{
		cache_vStops.add(new BriefBusStop());
	}
	static ArrayList<Point> cache_points = new ArrayList<Point>();
	static
	{
		cache_points.add(new Point());
	}
	static GongGao cache_gonggao = new GongGao();

	/**
	 * Each read mirrors a writeTo tag: struct tags use the cache templates, list tags use the
	 * one-element template lists, and string tags are read directly.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.tBriefLine = (BriefLine) _is.read(cache_tBriefLine, 0, false);
		this.dist = _is.readString(1, false);
		this.price = _is.readString(2, false);
		this.reverse = _is.readString(3, false);
		this.vStops = _is.read(cache_vStops, 4, false);
		this.points = _is.read(cache_points, 5, false);
		this.price_info = _is.readString(6, false);
		this.gonggao = (GongGao) _is.read(cache_gonggao, 7, false);
		this.color = _is.readString(8, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tBriefLine, "tBriefLine");
		_ds.display(this.dist, "dist");
		_ds.display(this.price, "price");
		_ds.display(this.reverse, "reverse");
		_ds.display(this.vStops, "vStops");
		_ds.display(this.points, "points");
		_ds.display(this.price_info, "price_info");
		_ds.display(this.gonggao, "gonggao");
		_ds.display(this.color, "color");
	}

	/**
	 * Every field passes true except color, the last, which passes false to close the record.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.tBriefLine, true);
		_ds.displaySimple(this.dist, true);
		_ds.displaySimple(this.price, true);
		_ds.displaySimple(this.reverse, true);
		_ds.displaySimple(this.vStops, true);
		_ds.displaySimple(this.points, true);
		_ds.displaySimple(this.price_info, true);
		_ds.displaySimple(this.gonggao, true);
		_ds.displaySimple(this.color, false);
	}

}
