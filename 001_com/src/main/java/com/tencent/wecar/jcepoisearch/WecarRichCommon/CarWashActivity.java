/*
 * Holds one car-wash activity record of five strings and moves it to and from the JCE tagged
 * binary form. writeTo emits each non-null field under tags 0 to 4 in declaration order, and
 * readFrom reads those tags back in the same order. display and displaySimple print the fields in
 * that order.
 */
package com.tencent.wecar.jcepoisearch.WecarRichCommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * CarWashInfo decodes lists of this type, so these tags and this field order also form part of
 * that struct's encoding.
 */
public final class CarWashActivity extends JceStruct implements Cloneable{
	/**
	 * Each field starts as the empty string, so a new instance writes all five tags until a field
	 * is set to null.
	 */
	public String activityId = "";

	public String activityName = "";

	public String preferPrice = "";

	public String retailPrice = "";

	public String serviceDesc = "";
   
    public String className() {
        return "WecarRichCommon.CarWashActivity";
    }
    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.WecarRichCommon.CarWashActivity";
    }

	public CarWashActivity() {
	}

	public CarWashActivity(String activityId, String activityName, String preferPrice, String retailPrice, String serviceDesc) {
		this.activityId = activityId;
		this.activityName = activityName;
		this.preferPrice = preferPrice;
		this.retailPrice = retailPrice;
		this.serviceDesc = serviceDesc;
	}

	public String getActivityId() {
		return this.activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityName() {
		return this.activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getPreferPrice() {
		return this.preferPrice;
	}

	public void setPreferPrice(String preferPrice) {
		this.preferPrice = preferPrice;
	}

	public String getRetailPrice() {
		return this.retailPrice;
	}

	public void setRetailPrice(String retailPrice) {
		this.retailPrice = retailPrice;
	}

	public String getServiceDesc() {
		return this.serviceDesc;
	}

	public void setServiceDesc(String serviceDesc) {
		this.serviceDesc = serviceDesc;
	}

	/**
	 * Compares field by field through JceUtil.equals. A null argument is never equal.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		CarWashActivity t = (CarWashActivity) o;
		return (JceUtil.equals(this.activityId, t.activityId))
				&& (JceUtil.equals(this.activityName, t.activityName))
				&& (JceUtil.equals(this.preferPrice, t.preferPrice))
				&& (JceUtil.equals(this.retailPrice, t.retailPrice))
				&& (JceUtil.equals(this.serviceDesc, t.serviceDesc));
	}

	/**
	 * Returns 0 for every instance and prints a stack trace to standard error on each call.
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
	 * Delegates to super.clone. If that fails while assertions are disabled, null is returned.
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
	 * Null fields are skipped, so their tags are absent from the output.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.activityId != null) {
			_os.write(this.activityId, 0);
		}
		if (this.activityName != null) {
			_os.write(this.activityName, 1);
		}
		if (this.preferPrice != null) {
			_os.write(this.preferPrice, 2);
		}
		if (this.retailPrice != null) {
			_os.write(this.retailPrice, 3);
		}
		if (this.serviceDesc != null)
			_os.write(this.serviceDesc, 4);
	}

	/**
	 * Every field is replaced by what the stream gives for its tag. Tags are requested in the same
	 * ascending order writeTo used, and the false flag marks each tag optional.
	 */
	public void readFrom(JceInputStream _is) {
		this.activityId = _is.readString(0, false);
		this.activityName = _is.readString(1, false);
		this.preferPrice = _is.readString(2, false);
		this.retailPrice = _is.readString(3, false);
		this.serviceDesc = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.activityId, "activityId");
		_ds.display(this.activityName, "activityName");
		_ds.display(this.preferPrice, "preferPrice");
		_ds.display(this.retailPrice, "retailPrice");
		_ds.display(this.serviceDesc, "serviceDesc");
	}

	/**
	 * Only the last call passes false, so a new trailing field would take over that role.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.activityId, true);
		_ds.displaySimple(this.activityName, true);
		_ds.displaySimple(this.preferPrice, true);
		_ds.displaySimple(this.retailPrice, true);
		_ds.displaySimple(this.serviceDesc, false);
	}
}
