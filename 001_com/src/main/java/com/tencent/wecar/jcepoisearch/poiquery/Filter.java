/*
 * Carries fifteen string filter values as a JCE struct, with each field's declaration order
 * matching its tag, from f_price at 0 through f_clmd at 14. writeTo emits each non-null string
 * under its tag, and readFrom reads the same tags back with readString, so a tag number changed on
 * one side must change on the other. display writes each field with its name, displaySimple writes
 * the values alone, and equals compares all fifteen in the same order. No field depends on
 * another; each is a separate optional string.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Filter extends JceStruct implements Cloneable {

	/**
	 * Every field starts as an empty string rather than null, so a freshly built Filter writes all
	 * fifteen tags.
	 */
	public String f_price = "";

	public String f_type = "";

	public String f_level = "";

	public String f_brand = "";

	public String f_cls = "";

	public String f_r_cls = "";

	public String f_area = "";

	public String f_cc = "";

	public String f_r_rank = "";

	public String f_rank = "";

	public String f_range = "";

	public String f_ckcc = "";

	public String f_dtmd = "";

	public String f_sqmd = "";

	public String f_clmd = "";

	public Filter() {

	}

	/**
	 * Arguments map to tags in order; passing null for one makes writeTo leave out that tag, while
	 * passing an empty string still writes it.
	 */
	public Filter(String f_price, String f_type, String f_level, String f_brand, String f_cls, String f_r_cls, String f_area, String f_cc, String f_r_rank, String f_rank,
			String f_range, String f_ckcc, String f_dtmd, String f_sqmd, String f_clmd) {
		this.f_price = f_price;
		this.f_type = f_type;
		this.f_level = f_level;
		this.f_brand = f_brand;
		this.f_cls = f_cls;
		this.f_r_cls = f_r_cls;
		this.f_area = f_area;
		this.f_cc = f_cc;
		this.f_r_rank = f_r_rank;
		this.f_rank = f_rank;
		this.f_range = f_range;
		this.f_ckcc = f_ckcc;
		this.f_dtmd = f_dtmd;
		this.f_sqmd = f_sqmd;
		this.f_clmd = f_clmd;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Only null is skipped, not the empty string: with only f_price set to "5" and every other
		// field left at its "" default, all fifteen tags are still written, fourteen of them
		// empty.
		if (null != f_price) {
			_os.write(f_price, 0);
		}
		if (null != f_type) {
			_os.write(f_type, 1);
		}
		if (null != f_level) {
			_os.write(f_level, 2);
		}
		if (null != f_brand) {
			_os.write(f_brand, 3);
		}
		if (null != f_cls) {
			_os.write(f_cls, 4);
		}
		if (null != f_r_cls) {
			_os.write(f_r_cls, 5);
		}
		if (null != f_area) {
			_os.write(f_area, 6);
		}
		if (null != f_cc) {
			_os.write(f_cc, 7);
		}
		if (null != f_r_rank) {
			_os.write(f_r_rank, 8);
		}
		if (null != f_rank) {
			_os.write(f_rank, 9);
		}
		if (null != f_range) {
			_os.write(f_range, 10);
		}
		if (null != f_ckcc) {
			_os.write(f_ckcc, 11);
		}
		if (null != f_dtmd) {
			_os.write(f_dtmd, 12);
		}
		if (null != f_sqmd) {
			_os.write(f_sqmd, 13);
		}
		if (null != f_clmd) {
			_os.write(f_clmd, 14);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each tag is read as optional, so a stream holding only some tags still loads; the fields
		// filled this way take whatever readString returns for the tags present.
		this.f_price = _is.readString(0, false);

		this.f_type = _is.readString(1, false);

		this.f_level = _is.readString(2, false);

		this.f_brand = _is.readString(3, false);

		this.f_cls = _is.readString(4, false);

		this.f_r_cls = _is.readString(5, false);

		this.f_area = _is.readString(6, false);

		this.f_cc = _is.readString(7, false);

		this.f_r_rank = _is.readString(8, false);

		this.f_rank = _is.readString(9, false);

		this.f_range = _is.readString(10, false);

		this.f_ckcc = _is.readString(11, false);

		this.f_dtmd = _is.readString(12, false);

		this.f_sqmd = _is.readString(13, false);

		// Tag 14 is the last one read; a new field would take tag 15 here and in writeTo, display
		// and equals.
		this.f_clmd = _is.readString(14, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// Fields are rendered in tag order, each labelled with its field name.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(f_price, "f_price");
		_ds.display(f_type, "f_type");
		_ds.display(f_level, "f_level");
		_ds.display(f_brand, "f_brand");
		_ds.display(f_cls, "f_cls");
		_ds.display(f_r_cls, "f_r_cls");
		_ds.display(f_area, "f_area");
		_ds.display(f_cc, "f_cc");
		_ds.display(f_r_rank, "f_r_rank");
		_ds.display(f_rank, "f_rank");
		_ds.display(f_range, "f_range");
		_ds.display(f_ckcc, "f_ckcc");
		_ds.display(f_dtmd, "f_dtmd");
		_ds.display(f_sqmd, "f_sqmd");
		_ds.display(f_clmd, "f_clmd");

	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field except the final f_clmd; a field appended after it
		// needs its flag set to false and f_clmd's changed to true.
		_ds.displaySimple(f_price, true);
		_ds.displaySimple(f_type, true);
		_ds.displaySimple(f_level, true);
		_ds.displaySimple(f_brand, true);
		_ds.displaySimple(f_cls, true);
		_ds.displaySimple(f_r_cls, true);
		_ds.displaySimple(f_area, true);
		_ds.displaySimple(f_cc, true);
		_ds.displaySimple(f_r_rank, true);
		_ds.displaySimple(f_rank, true);
		_ds.displaySimple(f_range, true);
		_ds.displaySimple(f_ckcc, true);
		_ds.displaySimple(f_dtmd, true);
		_ds.displaySimple(f_sqmd, true);
		_ds.displaySimple(f_clmd, false);

	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		Filter t = (Filter) o;
		// The chain is evaluated left to right and stops at the first field that differs, so two
		// Filters are equal only when all fifteen strings match under JceUtil.equals.
		return JceUtil.equals(this.f_price, t.f_price) && JceUtil.equals(this.f_type, t.f_type) && JceUtil.equals(this.f_level, t.f_level)
				&& JceUtil.equals(this.f_brand, t.f_brand) && JceUtil.equals(this.f_cls, t.f_cls) && JceUtil.equals(this.f_r_cls, t.f_r_cls)
				&& JceUtil.equals(this.f_area, t.f_area) && JceUtil.equals(this.f_cc, t.f_cc) && JceUtil.equals(this.f_r_rank, t.f_r_rank)
				&& JceUtil.equals(this.f_rank, t.f_rank) && JceUtil.equals(this.f_range, t.f_range) && JceUtil.equals(this.f_ckcc, t.f_ckcc)
				&& JceUtil.equals(this.f_dtmd, t.f_dtmd) && JceUtil.equals(this.f_sqmd, t.f_sqmd) && JceUtil.equals(this.f_clmd, t.f_clmd);
	}

	@Override
	public int hashCode() {
		// Prints a stack trace on every call and returns 0 for all instances, which keeps equal
		// objects at equal hashes.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone copies the fifteen String references; Strings are immutable, so the
			// copy and the original cannot change each other's values.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public String className() {
		return "poiquery.Filter";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.poiquery.Filter";
	}

	/**
	 * The getters and setters below read and replace single fields without any checks, so a setter
	 * can store null and thereby drop that tag from writeTo.
	 */
	public String getF_price() {
		return f_price;
	}

	public void setF_price(String f_price) {
		this.f_price = f_price;
	}

	public String getF_type() {
		return f_type;
	}

	public void setF_type(String f_type) {
		this.f_type = f_type;
	}

	public String getF_level() {
		return f_level;
	}

	public void setF_level(String f_level) {
		this.f_level = f_level;
	}

	public String getF_brand() {
		return f_brand;
	}

	public void setF_brand(String f_brand) {
		this.f_brand = f_brand;
	}

	public String getF_cls() {
		return f_cls;
	}

	public void setF_cls(String f_cls) {
		this.f_cls = f_cls;
	}

	public String getF_r_cls() {
		return f_r_cls;
	}

	public void setF_r_cls(String f_r_cls) {
		this.f_r_cls = f_r_cls;
	}

	public String getF_area() {
		return f_area;
	}

	public void setF_area(String f_area) {
		this.f_area = f_area;
	}

	public String getF_cc() {
		return f_cc;
	}

	public void setF_cc(String f_cc) {
		this.f_cc = f_cc;
	}

	public String getF_r_rank() {
		return f_r_rank;
	}

	public void setF_r_rank(String f_r_rank) {
		this.f_r_rank = f_r_rank;
	}

	public String getF_rank() {
		return f_rank;
	}

	public void setF_rank(String f_rank) {
		this.f_rank = f_rank;
	}

	public String getF_range() {
		return f_range;
	}

	public void setF_range(String f_range) {
		this.f_range = f_range;
	}

	public String getF_ckcc() {
		return f_ckcc;
	}

	public void setF_ckcc(String f_ckcc) {
		this.f_ckcc = f_ckcc;
	}

	public String getF_dtmd() {
		return f_dtmd;
	}

	public void setF_dtmd(String f_dtmd) {
		this.f_dtmd = f_dtmd;
	}

	public String getF_sqmd() {
		return f_sqmd;
	}

	public void setF_sqmd(String f_sqmd) {
		this.f_sqmd = f_sqmd;
	}

	public String getF_clmd() {
		return f_clmd;
	}

	public void setF_clmd(String f_clmd) {
		this.f_clmd = f_clmd;
	}

}
