/*
 * Stores a record with an int id and type, a long expire, and title, text, line_uid and line_name
 * strings, and serializes it as Jce tags 0 to 6 in field order. writeTo always emits the three
 * numeric fields and emits each string only when it is not null, while readFrom reads every tag as
 * optional. equals, clone and both display methods walk the same seven fields, so adding a field
 * means updating all of them and the tag numbering together.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GongGao extends JceStruct implements Cloneable {

	public int id = 0;

	public String title = "";

	public int type = 0;

	/**
	 * readFrom passes this field to _is.read, and its long type selects the long overload, so the
	 * declared type here decides how tag 3 is decoded.
	 */
	public long expire = 0L;

	public String text = "";

	public String line_uid = "";

	public String line_name = "";

	public GongGao() {
	}

	public GongGao(int id, String title, int type, long expire, String text,
			String line_uid, String line_name) {
		this.id = id;
		this.title = title;
		this.type = type;
		this.expire = expire;
		this.text = text;
		this.line_uid = line_uid;
		this.line_name = line_name;
	}

	public String className() {
		return "routesearch.GongGao";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.GongGao";
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getExpire() {
		return this.expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLine_uid() {
		return this.line_uid;
	}

	public void setLine_uid(String line_uid) {
		this.line_uid = line_uid;
	}

	public String getLine_name() {
		return this.line_name;
	}

	public void setLine_name(String line_name) {
		this.line_name = line_name;
	}

	/**
	 * Compares all seven fields, numbers and strings alike, through JceUtil.equals; a null
	 * argument gives false.
	 */
	public boolean equals(Object myClass) {
		if (myClass == null) {
			return false;
		}
		GongGao myobj = (GongGao) myClass;
		return JceUtil.equals(this.id, myobj.id)
				&& JceUtil.equals(this.title, myobj.title)
				&& JceUtil.equals(this.type, myobj.type)
				&& JceUtil.equals(this.expire, myobj.expire)
				&& JceUtil.equals(this.text, myobj.text)
				&& JceUtil.equals(this.line_uid, myobj.line_uid)
				&& JceUtil.equals(this.line_name, myobj.line_name);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;

	}

	/**
	 * Shallow copy from Object.clone; every field is a primitive or an immutable String, so
	 * nothing mutable is shared.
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
	 * Numbers at tags 0, 2 and 3 are always written, strings at tags 1, 4, 5 and 6 only when not
	 * null; with title, text, line_uid and line_name all set to null, the output holds just tags
	 * 0, 2 and 3.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.id, 0);

		if (null != this.title) {
			_os.write(this.title, 1);
		}

		_os.write(this.type, 2);

		_os.write(this.expire, 3);

		if (null != this.text) {
			_os.write(this.text, 4);
		}

		if (null != this.line_uid) {
			_os.write(this.line_uid, 5);
		}

		if (null != this.line_name) {
			_os.write(this.line_name, 6);
		}
	}

	/**
	 * Each numeric read passes the current field both as the fallback for a missing tag and as the
	 * selector of the int or long overload; the strings use readString with required false.
	 */
	public void readFrom(JceInputStream _is) {
		this.id = _is.read(this.id, 0, false);

		this.title = _is.readString(1, false);

		this.type = _is.read(this.type, 2, false);

		this.expire = _is.read(this.expire, 3, false);

		this.text = _is.readString(4, false);

		this.line_uid = _is.readString(5, false);

		this.line_name = _is.readString(6, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.id, "id");
		_ds.display(this.title, "title");
		_ds.display(this.type, "type");
		_ds.display(this.expire, "expire");
		_ds.display(this.text, "text");
		_ds.display(this.line_uid, "line_uid");
		_ds.display(this.line_name, "line_name");
	}

	/**
	 * Values only, in the same order as display; the last field passes false so no separator
	 * follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.id, true);
		_ds.displaySimple(this.title, true);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.expire, true);
		_ds.displaySimple(this.text, true);
		_ds.displaySimple(this.line_uid, true);
		_ds.displaySimple(this.line_name, false);
	}
}
