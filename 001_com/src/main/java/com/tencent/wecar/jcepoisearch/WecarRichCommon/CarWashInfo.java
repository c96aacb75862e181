/*
 * Holds a car-wash shop record, a list of CarWashActivity entries plus six strings, and converts
 * it to and from the JCE tagged binary form. The list goes under tag 0 and is read back using the
 * static cache_activityList as a one-element template. The strings follow under tags 1 to 6.
 * display and displaySimple print the same fields in the same order.
 */
package com.tencent.wecar.jcepoisearch.WecarRichCommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CarWashInfo extends JceStruct implements Cloneable{
	/**
	 * A template list, filled once in the static block. Generics are erased at run time, so
	 * readFrom passes this list to give the decoder a CarWashActivity to model each element on.
	 */
	static ArrayList<CarWashActivity> cache_activityList;

	/**
	 * Starts null, so tag 0 is absent from writeTo's output until a list is set. The strings
	 * default to empty and are written unless set to null.
	 */
	public ArrayList<CarWashActivity> activityList = null;

	public String introduce = "";

	public String logo = "";

	public String orderAmount = "";

	public String salesTime = "";

	public String shopCode = "";

	public String source = "";

	static {
		cache_activityList = new ArrayList<CarWashActivity>();
		CarWashActivity tmp0 = new CarWashActivity();
		cache_activityList.add(tmp0);
	}
    
    public String className() {
        return "WecarRichCommon.CarWashInfo";
    }
    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.WecarRichCommon.CarWashInfo";
    }

	public CarWashInfo() {
	}

	/**
	 * Stores the given list reference itself, so the caller and this struct share one list.
	 */
	public CarWashInfo(ArrayList<CarWashActivity> activityList, String introduce, String logo, String orderAmount,
			String salesTime, String shopCode, String source) {
		this.activityList = activityList;
		this.introduce = introduce;
		this.logo = logo;
		this.orderAmount = orderAmount;
		this.salesTime = salesTime;
		this.shopCode = shopCode;
		this.source = source;
	}

	/**
	 * Returns the live list. Changes made through it show up in the next writeTo.
	 */
	public ArrayList<CarWashActivity> getActivityList() {
		return this.activityList;
	}

	public void setActivityList(ArrayList<CarWashActivity> activityList) {
		this.activityList = activityList;
	}

	public String getIntroduce() {
		return this.introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getLogo() {
		return this.logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getOrderAmount() {
		return this.orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getSalesTime() {
		return this.salesTime;
	}

	public void setSalesTime(String salesTime) {
		this.salesTime = salesTime;
	}

	public String getShopCode() {
		return this.shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getSource() {
		return this.source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Compares all seven fields through JceUtil.equals. A null argument is never equal.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		CarWashInfo t = (CarWashInfo) o;
		return (JceUtil.equals(this.activityList, t.activityList))
				&& (JceUtil.equals(this.introduce, t.introduce))
				&& (JceUtil.equals(this.logo, t.logo))
				&& (JceUtil.equals(this.orderAmount, t.orderAmount))
				&& (JceUtil.equals(this.salesTime, t.salesTime))
				&& (JceUtil.equals(this.shopCode, t.shopCode))
				&& (JceUtil.equals(this.source, t.source));
	}

	/**
	 * Each instance hashes to 0, and each call prints a stack trace to standard error.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Delegates to super.clone and copies nothing itself. If cloning fails while assertions are
	 * disabled, null is returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	/**
	 * Tag 0 carries the whole activity list, and tags 1 to 6 carry the strings. Each field is
	 * skipped when null.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.activityList != null) {
			_os.write(this.activityList, 0);
		}
		if (this.introduce != null) {
			_os.write(this.introduce, 1);
		}
		if (this.logo != null) {
			_os.write(this.logo, 2);
		}
		if (this.orderAmount != null) {
			_os.write(this.orderAmount, 3);
		}
		if (this.salesTime != null) {
			_os.write(this.salesTime, 4);
		}
		if (this.shopCode != null) {
			_os.write(this.shopCode, 5);
		}
		if (this.source != null)
			_os.write(this.source, 6);
	}

	/**
	 * Tags are read as optional, in the same ascending order writeTo wrote them. The list read
	 * uses the shared template, not this instance's list.
	 */
	public void readFrom(JceInputStream _is) {
		this.activityList = ((ArrayList<CarWashActivity>)_is.read(cache_activityList, 0, false));
		this.introduce = _is.readString(1, false);
		this.logo = _is.readString(2, false);
		this.orderAmount = _is.readString(3, false);
		this.salesTime = _is.readString(4, false);
		this.shopCode = _is.readString(5, false);
		this.source = _is.readString(6, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.activityList, "activityList");
		_ds.display(this.introduce, "introduce");
		_ds.display(this.logo, "logo");
		_ds.display(this.orderAmount, "orderAmount");
		_ds.display(this.salesTime, "salesTime");
		_ds.display(this.shopCode, "shopCode");
		_ds.display(this.source, "source");
	}

	/**
	 * Same order as display, without names. The final call passes false and all others pass true.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.activityList, true);
		_ds.displaySimple(this.introduce, true);
		_ds.displaySimple(this.logo, true);
		_ds.displaySimple(this.orderAmount, true);
		_ds.displaySimple(this.salesTime, true);
		_ds.displaySimple(this.shopCode, true);
		_ds.displaySimple(this.source, false);
	}
}
