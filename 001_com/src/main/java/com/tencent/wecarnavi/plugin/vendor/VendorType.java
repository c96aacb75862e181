/*
 * Maps vendor code strings to enum constants. getVendorByType scans a static list in the order it
 * was filled, and falls back to auto when no code matches, including for a null type.
 */
package com.tencent.wecarnavi.plugin.vendor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 各厂商的类型编码
 */
public enum VendorType {
	auto("210000"),
	geely("142507"),
    dongfangqichen("211609"),
    feige("210202");


	/**
	 * 厂商类型列表, use for检索
	 */
	private static List<VendorType> mVendorList = new ArrayList<VendorType>();
	/**
	 * The list is filled once at class init, after all constants exist, so a constant that is
	 * added to the enum but not here is never returned by a lookup.
	 */
	static
	{
		mVendorList.add(auto);
		mVendorList.add(geely);
        mVendorList.add(dongfangqichen);
        mVendorList.add(feige);
	}

	/**
	 * label
	 */
	private String value = "";
	
	/**
	 * 构造
	 * @param value label
	 */
	private VendorType(String value)
	{
		this.value = value; 
	}

	/**
	 * 获取label
	 * @return label
	 */
	public String value()
	{
		return this.value;
	}	
	
	/**
	 * 按照编码检索（未找到时为auto）
	 * @return	对应的厂商类型
	 */
	public static VendorType getVendorByType(final String type)
	{
		VendorType ret = VendorType.auto;
		for (VendorType vt : mVendorList)
		{
			if (vt.value.equals(type))
			{
				ret = vt;
				break;
			}
		}
		
		return ret;
	}	

}
