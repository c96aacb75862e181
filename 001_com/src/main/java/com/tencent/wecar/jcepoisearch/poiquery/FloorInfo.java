/*
 * Describes one floor as a JCE struct of three strings and a list of strings, under tags 0 to 3.
 * writeTo skips null fields, and readFrom reads each tag back as optional, using a shared static
 * list as the template for the string list at tag 3. display and displaySimple render the same
 * four fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FloorInfo extends JceStruct implements Cloneable {

	/**
	 * Holds one empty string so the reader has a template for the String element type of the list
	 * at tag 3; it is built once when the class loads.
	 */
	static ArrayList<String> cache_show_list;

	public String alias = "";

	public String name = "";

	public String seq = "";

	/**
	 * Unlike the three strings, which default to "", this list starts as null, so a fresh instance
	 * writes only tags 0 to 2.
	 */
	public ArrayList<String> show_list = null;

	public FloorInfo() {

	}

	public FloorInfo(String alias, String name, String seq, ArrayList<String> show_list) {
		this.alias = alias;
		this.name = name;
		this.seq = seq;
		this.show_list = show_list;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Null fields are left out of the output; an empty string or an empty list is still
		// written under its tag.
		if (null != alias) {
			_os.write(alias, 0);
		}
		if (null != name) {
			_os.write(name, 1);
		}
		if (null != seq) {
			_os.write(seq, 2);
		}
		if (null != show_list) {
			_os.write(show_list, 3);
		}
	}

	static {
		cache_show_list = new ArrayList<String>();
		String _tmp_1 = "";
		cache_show_list.add(_tmp_1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.alias = _is.readString(0, false);

		this.name = _is.readString(1, false);

		this.seq = _is.readString(2, false);

		// The list is read as optional, so a stream without tag 3 still loads.
		this.show_list = _is.read(cache_show_list, 3, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(alias, "alias");
		_ds.display(name, "name");
		_ds.display(seq, "seq");
		_ds.display(show_list, "show_list");

	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(alias, true);
		_ds.displaySimple(name, true);
		_ds.displaySimple(seq, true);
		// The flag is true for every field except the last one, show_list.
		_ds.displaySimple(show_list, false);

	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		FloorInfo t = (FloorInfo) o;
		return JceUtil.equals(this.alias, t.alias) && JceUtil.equals(this.name, t.name) && JceUtil.equals(this.seq, t.seq)
				&& JceUtil.equals(this.show_list, t.show_list);
	}

	@Override
	public int hashCode() {
		// Prints a stack trace on every call and returns 0 for all instances, which still agrees
		// with equals.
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
			// The copy is shallow, so the clone shares the same show_list object and adding to it
			// through one is visible through the other.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public String className() {
		return "poiquery.FloorInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.poiquery.FloorInfo";
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public ArrayList<String> getShow_list() {
		return show_list;
	}

	public void setShow_list(ArrayList<String> show_list) {
		this.show_list = show_list;
	}

}
