/*
 * Holds one render segment of a route-search result as a JCE struct. It carries an int type, start
 * and end x/y values kept as strings, and the ints coorStart and coorEnd. writeTo serialises these
 * under tags 0 to 6, and readFrom reads them back under the same tags, so the two methods must
 * stay in step. display and displaySimple print the same fields in the same order for logging.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RenderSegment extends JceStruct implements Cloneable{
	/**
	 * Written under tag 0. Every field in this struct is optional on read, and each int read
	 * passes its current value in as the fallback for a missing tag.
	 */
	public int			type			= 0;
	public String		start_x			= "";
	public String		start_y			= "";
	public String		end_x			= "";
	public String		end_y			= "";
	public int			coorStart		= 0;
	public int			coorEnd			= 0;

	public RenderSegment() {
	}

	public String className() {
		return "routesearch.RenderSegment";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.RenderSegment";
	}

	/**
	 * Stores the arguments as given. A null string is accepted here and is simply left out of the
	 * stream by writeTo.
	 */
	public RenderSegment(int type, String start_x, String start_y, String end_x, String end_y, int coorStart, int coorEnd) {
		this.type = type;
		this.start_x = start_x;
		this.start_y = start_y;
		this.end_x = end_x;
		this.end_y = end_y;
		this.coorStart = coorStart;
		this.coorEnd = coorEnd;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getStart_x() {
		return this.start_x;
	}

	public void setStart_x(String start_x) {
		this.start_x = start_x;
	}

	public String getStart_y() {
		return this.start_y;
	}

	public void setStart_y(String start_y) {
		this.start_y = start_y;
	}

	public String getEnd_x() {
		return this.end_x;
	}

	public void setEnd_x(String end_x) {
		this.end_x = end_x;
	}

	public String getEnd_y() {
		return this.end_y;
	}

	public void setEnd_y(String end_y) {
		this.end_y = end_y;
	}

	public int getCoorStart() {
		return this.coorStart;
	}

	public void setCoorStart(int coorStart) {
		this.coorStart = coorStart;
	}

	public int getCoorEnd() {
		return this.coorEnd;
	}

	public void setCoorEnd(int coorEnd) {
		this.coorEnd = coorEnd;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		RenderSegment other = (RenderSegment) o;
		return (JceUtil.equals(this.type, other.type)) && (JceUtil.equals(this.start_x, other.start_x)) && (JceUtil.equals(this.start_y, other.start_y)) && (JceUtil.equals(this.end_x, other.end_x))
				&& (JceUtil.equals(this.end_y, other.end_y)) && (JceUtil.equals(this.coorStart, other.coorStart)) && (JceUtil.equals(this.coorEnd, other.coorEnd));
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
	 * Object.clone copies each field one for one, so the copy holds the same String references as
	 * the original.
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
		// The tag numbers are the wire contract. If one is renumbered here without the same change
		// in readFrom and in the peer, each side reads the other's values into the wrong field.
		_os.write(this.type, 0);
		// A null string is skipped rather than written, so the reader sees that tag as absent. The
		// three ints are always written, even when 0.
		if (null != this.start_x) {
			_os.write(this.start_x, 1);
		}
		if (null != this.start_y) {
			_os.write(this.start_y, 2);
		}
		if (null != this.end_x) {
			_os.write(this.end_x, 3);
		}
		if (null != this.end_y) {
			_os.write(this.end_y, 4);
		}
		_os.write(this.coorStart, 5);
		_os.write(this.coorEnd, 6);
	}

	public void readFrom(JceInputStream _is) {
		// The false flag makes each tag optional. On a freshly built object a missing int tag
		// leaves 0, but on a reused object it keeps the old value.
		this.type = _is.read(this.type, 0, false);
		this.start_x = _is.readString(1, false);
		this.start_y = _is.readString(2, false);
		this.end_x = _is.readString(3, false);
		this.end_y = _is.readString(4, false);
		this.coorStart = _is.read(this.coorStart, 5, false);
		this.coorEnd = _is.read(this.coorEnd, 6, false);
	}

	/**
	 * Labels each value with its field name. displaySimple below writes the bare values in the
	 * same order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.start_x, "start_x");
		_ds.display(this.start_y, "start_y");
		_ds.display(this.end_x, "end_x");
		_ds.display(this.end_y, "end_y");
		_ds.display(this.coorStart, "coorStart");
		_ds.display(this.coorEnd, "coorEnd");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.start_x, true);
		_ds.displaySimple(this.start_y, true);
		_ds.displaySimple(this.end_x, true);
		_ds.displaySimple(this.end_y, true);
		_ds.displaySimple(this.coorStart, true);
		// Passing false for the last value means no separator follows it, while every earlier
		// value passes true.
		_ds.displaySimple(this.coorEnd, false);
	}
}
