/*
 * Pairs a name string (tag 0) with a list of strings (tag 1) in the JCE tagged format. SubCatalog
 * uses this type as the element type of its own list. readFrom decodes tag 1 with a shared
 * template list holding one empty string, and writeTo skips either field when it is null.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SubCatalogItem extends JceStruct implements Cloneable
{
	static ArrayList<String> cache_sub_catalog_list = new ArrayList<String>();
	static {
		cache_sub_catalog_list.add("");
	}

	/**
	 * name starts empty and is written by default, while sub_catalog_list starts null and is left
	 * out until set.
	 */
	public String name = "";
	public ArrayList<String> sub_catalog_list = null;

	public String className()
	{
		return "poiquery.SubCatalogItem";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poiquery.SubCatalogItem";
	}

	public SubCatalogItem()
	{
	}

	public SubCatalogItem(String name, ArrayList<String> sub_catalog_list)
	{
		this.name = name;
		this.sub_catalog_list = sub_catalog_list;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public ArrayList<String> getSub_catalog_list()
	{
		return sub_catalog_list;
	}

	public void setSub_catalog_list(ArrayList<String> sub_catalog_list)
	{
		this.sub_catalog_list = sub_catalog_list;
	}

	public void readFrom(JceInputStream stream)
	{
		this.name = stream.readString(0, false);
		// Tag 1 is optional, and its elements are decoded as strings based on the template's
		// single entry.
		this.sub_catalog_list = stream.read(cache_sub_catalog_list, 1, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		// Each field is written only when non-null, so either tag can be missing from the output.
		if (this.name != null)
			stream.write(this.name, 0);
		if (this.sub_catalog_list != null)
			stream.write(this.sub_catalog_list, 1);
	}

	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.name, "name");
		displayer.display(this.sub_catalog_list, "sub_catalog_list");
	}

	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.name, true);
		// The list is the last field and passes false; name passes true.
		displayer.displaySimple(this.sub_catalog_list, false);
	}

	public boolean equals(Object other)
	{
		boolean result = false;
		if (other != null)
		{
			SubCatalogItem item = (SubCatalogItem)other;
			// Both the name and the whole string list must match under JceUtil.equals. A null
			// argument returns false.
			if (JceUtil.equals(this.name, item.name) && JceUtil.equals(this.sub_catalog_list, item.sub_catalog_list))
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
			// A shallow copy: the clone shares the same sub_catalog_list object with this one.
			copy = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return copy;
	}
}
