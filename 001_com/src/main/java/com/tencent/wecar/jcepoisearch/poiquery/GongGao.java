/*
 * Holds an announcement record of seven fields and serializes it in the JCE tagged binary format:
 * writeTo emits tags 0 to 6 and readFrom reads them back in the same order, so the tag numbers in
 * the two methods must stay in step. Numeric fields are written on every call and string fields
 * only when non-null; display and displaySimple render the fields as text in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 线路公告
 */
public final class GongGao extends JceStruct implements Cloneable {

	public int id = 0;
	public String title = "";
	public int type = 0;
	/**
	 * Tag 3 and the only long in this record; like the other numbers it is written
	 * unconditionally.
	 */
	public long expire = 0;
	public String text = "";
	public String line_uid = "";
	public String line_name = "";

	public GongGao() {
	  }
	/**
	 * Stores the arguments in tag order 0 to 6; null strings passed here are skipped by writeTo.
	 */
	public GongGao(int id, String title, int type, long expire, String text, String line_uid, String line_name) {
		this.id = id;
		this.title = title;
		this.type = type;
		this.expire = expire;
		this.text = text;
		this.line_uid = line_uid;
		this.line_name = line_name;
	}

	public String className() {
		return "poiquery.GongGao";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.poiquery.GongGao";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLine_uid() {
		return line_uid;
	}

	public void setLine_uid(String line_uid) {
		this.line_uid = line_uid;
	}

	public String getLine_name() {
		return line_name;
	}

	public void setLine_name(String line_name) {
		this.line_name = line_name;
	}

	/**
	 * Compares the seven fields through JceUtil.equals in tag order and stops at the first
	 * mismatch.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		GongGao t = (GongGao) o;
		return (JceUtil.equals(id, t.id))
				&& (JceUtil.equals(title, t.title))
				&& (JceUtil.equals(type, t.type))
				&& (JceUtil.equals(expire, t.expire))
				&& (JceUtil.equals(text, t.text))
				&& (JceUtil.equals(line_uid, t.line_uid))
				&& (JceUtil.equals(line_name, t.line_name));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	/**
	 * Tags 0, 2 and 3 are numbers written every time; tags 1, 4, 5 and 6 are strings written only
	 * when non-null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(id, 0);
		if (null != title) {
			_os.write(title, 1);
		}
		_os.write(type, 2);
		_os.write(expire, 3);
		if (null != text) {
			_os.write(text, 4);
		}
		if (null != line_uid) {
			_os.write(line_uid, 5);
		}
		if (null != line_name) {
			_os.write(line_name, 6);
		}
	}

	/**
	 * Reads tags 0 to 6 as optional; the numeric reads pass the current field value as the default
	 * for a missing tag.
	 */
	public void readFrom(JceInputStream _is) {
		this.id = _is.read(id, 0, false);
		this.title = _is.readString(1, false);
		this.type = _is.read(type, 2, false);
		this.expire = _is.read(expire, 3, false);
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
	 * Prints bare values in tag order; only the final call, for line_name, passes false.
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
