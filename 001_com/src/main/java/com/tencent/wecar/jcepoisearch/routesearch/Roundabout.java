/*
 * Describes a roundabout as a JCE struct holding an int type and a list of RoundaboutExit entries.
 * writeTo emits type under tag 1 and the list under tag 2, and readFrom decodes those same tags.
 * The decoder uses a static one-element list as a template that tells the stream which element
 * type to build.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Roundabout extends JceStruct implements Cloneable{
	public int					type	= 0;
	public ArrayList<RoundaboutExit>	exits	= null;

	public Roundabout() {
	}

	public String className() {
		return "routesearch.Roundabout";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.Roundabout";
	}

	public Roundabout(int type, ArrayList<RoundaboutExit> exits) {
		this.type = type;
		this.exits = exits;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArrayList<RoundaboutExit> getExits() {
		return this.exits;
	}

	public void setExits(ArrayList<RoundaboutExit> exits) {
		this.exits = exits;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		Roundabout other = (Roundabout) o;
		return (JceUtil.equals(this.type, other.type)) && (JceUtil.equals(this.exits, other.exits));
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
	 * The copy is shallow, so a clone shares the same exits list as the original, and a change to
	 * the list through one shows through the other.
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

	public void writeTo(JceOutputStream _os) {
		// Tags start at 1 here, not 0, and readFrom must keep the same numbers.
		_os.write(this.type, 1);
		// A null exits list is left off the wire, which matches tag 2 being optional on read.
		if (null != this.exits) {
			_os.write(this.exits, 2);
		}
	}

	/**
	 * This list is shared by every instance. Its single default RoundaboutExit exists only so the
	 * decoder knows the list's element type.
	 */
	static ArrayList<RoundaboutExit>	cache_exits;

	static {
		cache_exits = new ArrayList<RoundaboutExit>();
		RoundaboutExit exit = new RoundaboutExit();
		cache_exits.add(exit);
	}

	public void readFrom(JceInputStream _is) {
		// type is read as required (true), so input that lacks tag 1 fails to decode. exits may be
		// absent.
		this.type = _is.read(this.type, 1, true);
		this.exits = _is.read(cache_exits, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.exits, "exits");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.exits, false);
	}
}
