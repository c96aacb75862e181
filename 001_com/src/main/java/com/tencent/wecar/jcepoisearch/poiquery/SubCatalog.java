/*
 * Wraps a single list of SubCatalogItem under JCE tag 0. readFrom decodes it using a shared
 * one-element template list, and writeTo encodes it only when the list is non-null. The field
 * starts null, so a default instance writes nothing at all.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SubCatalog extends JceStruct implements Cloneable
{
	static ArrayList<SubCatalogItem> cache_sub_catalog_info = new ArrayList<SubCatalogItem>();
	static {
		// One prototype SubCatalogItem lets the reader learn the element type of tag 0. With an
		// empty template the element type would be unknown.
		SubCatalogItem item = new SubCatalogItem();
		cache_sub_catalog_info.add(item);
	}

	public ArrayList<SubCatalogItem> sub_catalog_info = null;

	public String className()
	{
		return "poiquery.SubCatalog";
	}

	public String fullClassName()
	{
		return "com.tencent.wecar.jcepoisearch.poiquery.SubCatalog";
	}

	public SubCatalog()
	{
	}

	/**
	 * The list is stored by reference, so items the caller adds later also appear here.
	 */
	public SubCatalog(ArrayList<SubCatalogItem> sub_catalog_info)
	{
		this.sub_catalog_info = sub_catalog_info;
	}

	public ArrayList<SubCatalogItem> getSub_catalog_info()
	{
		return sub_catalog_info;
	}

	public void setSub_catalog_info(ArrayList<SubCatalogItem> sub_catalog_info)
	{
		this.sub_catalog_info = sub_catalog_info;
	}

	public void readFrom(JceInputStream stream)
	{
		// Tag 0 is optional. The decoded list's elements are built as SubCatalogItem, based on the
		// template's single entry.
		this.sub_catalog_info = stream.read(cache_sub_catalog_info, 0, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		// A null list is skipped, leaving the encoded output empty.
		if (this.sub_catalog_info != null)
			stream.write(this.sub_catalog_info, 0);
	}

	public void display(StringBuilder builder, int level)
	{
		new JceDisplayer(builder, level).display(this.sub_catalog_info, "sub_catalog_info");
	}

	public void displaySimple(StringBuilder builder, int level)
	{
		new JceDisplayer(builder, level).displaySimple(this.sub_catalog_info, false);
	}

	public boolean equals(Object other)
	{
		boolean result = false;
		if (other != null)
		{
			SubCatalog catalog = (SubCatalog)other;
			// Returns JceUtil.equals on the two lists directly. A null argument gives false.
			result = JceUtil.equals(this.sub_catalog_info, catalog.sub_catalog_info);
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
			copy = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return copy;
	}
}
