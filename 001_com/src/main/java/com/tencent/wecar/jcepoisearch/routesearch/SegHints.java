/*
 * Represents one hint segment of a route as a JCE struct. It holds start and end Point values, a
 * list of Integer hints with a separate seg_hint_len count, the ints seg_type, coorStart and
 * coorEnd, and a seg_desc string. writeTo serialises the eight fields under tags 0 to 7 and skips
 * any null object or string field. readFrom reads every tag as optional, using static cache
 * instances as templates for the Point and list fields. display and displaySimple render the
 * fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

import java.util.ArrayList;

public final class SegHints extends JceStruct implements Cloneable{
	public Point			start_point	= null;
	public Point			end_point	= null;
	public ArrayList<Integer>	seg_hint	= null;
	/**
	 * Sent and read as its own field under tag 3. Nothing in this class derives it from
	 * seg_hint.size() or checks it against the list, so the two move independently.
	 */
	public int				seg_hint_len	= 0;
	public int				seg_type	= 0;
	public int				coorStart	= 0;
	public int				coorEnd		= 0;
	public String			seg_desc	= "";

	public SegHints() {
	}

	public String className() {
		return "routesearch.SegHints";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.SegHints";
	}

	/**
	 * References are stored as given, so the Points and the list stay shared with the caller.
	 */
	public SegHints(Point start_point, Point end_point, ArrayList<Integer> seg_hint, int seg_hint_len, int seg_type, int coorStart, int coorEnd, String seg_desc) {
		this.start_point = start_point;
		this.end_point = end_point;
		this.seg_hint = seg_hint;
		this.seg_hint_len = seg_hint_len;
		this.seg_type = seg_type;
		this.coorStart = coorStart;
		this.coorEnd = coorEnd;
		this.seg_desc = seg_desc;
	}

	public Point getStart_point() {
		return this.start_point;
	}

	public void setStart_point(Point start_point) {
		this.start_point = start_point;
	}

	public Point getEnd_point() {
		return this.end_point;
	}

	public void setEnd_point(Point end_point) {
		this.end_point = end_point;
	}

	public ArrayList<Integer> getSeg_hint() {
		return this.seg_hint;
	}

	public void setSeg_hint(ArrayList<Integer> seg_hint) {
		this.seg_hint = seg_hint;
	}

	public int getSeg_hint_len() {
		return this.seg_hint_len;
	}

	public void setSeg_hint_len(int seg_hint_len) {
		this.seg_hint_len = seg_hint_len;
	}

	public int getSeg_type() {
		return this.seg_type;
	}

	public void setSeg_type(int seg_type) {
		this.seg_type = seg_type;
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

	public String getSeg_desc() {
		return this.seg_desc;
	}

	public void setSeg_desc(String seg_desc) {
		this.seg_desc = seg_desc;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		SegHints other = (SegHints) o;
		return (JceUtil.equals(this.start_point, other.start_point)) && (JceUtil.equals(this.end_point, other.end_point)) && (JceUtil.equals(this.seg_hint, other.seg_hint))
				&& (JceUtil.equals(this.seg_hint_len, other.seg_hint_len)) && (JceUtil.equals(this.seg_type, other.seg_type)) && (JceUtil.equals(this.coorStart, other.coorStart))
				&& (JceUtil.equals(this.coorEnd, other.coorEnd)) && (JceUtil.equals(this.seg_desc, other.seg_desc));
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
	 * The copy is shallow: the clone and the original share the same Point objects and the same
	 * seg_hint list.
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
		// Null Points, a null list and a null seg_desc are omitted from the stream. The four ints
		// are always written, even when 0.
		if (null != this.start_point) {
			_os.write(this.start_point, 0);
		}
		if (null != this.end_point) {
			_os.write(this.end_point, 1);
		}
		if (null != this.seg_hint) {
			_os.write(this.seg_hint, 2);
		}
		_os.write(this.seg_hint_len, 3);
		_os.write(this.seg_type, 4);
		_os.write(this.coorStart, 5);
		_os.write(this.coorEnd, 6);
		if (null != this.seg_desc) {
			_os.write(this.seg_desc, 7);
		}
	}

	/**
	 * These static templates are shared by all instances. readFrom passes them to the stream only
	 * so it knows which struct or element type to decode under tags 0 to 2.
	 */
	static Point			cache_start_point	= new Point();
	static Point			cache_end_point		= new Point();
	static ArrayList<Integer>	cache_seg_hint		= new ArrayList<Integer>();

	static {
		// The single Integer 0 marks the list's element type as Integer. Its value never reaches
		// the decoded data.
		Integer integer = 0;
		cache_seg_hint.add(integer);
	}

	public void readFrom(JceInputStream _is) {
		// The cast is needed because reading with a struct template is declared to return the base
		// JceStruct type.
		this.start_point = ((Point) _is.read(cache_start_point, 0, false));
		this.end_point = ((Point) _is.read(cache_end_point, 1, false));
		this.seg_hint = _is.read(cache_seg_hint, 2, false);
		// Each int falls back to its current value when its tag is absent. Decoding into a reused
		// object can therefore keep old numbers for the missing tags.
		this.seg_hint_len = _is.read(this.seg_hint_len, 3, false);
		this.seg_type = _is.read(this.seg_type, 4, false);
		this.coorStart = _is.read(this.coorStart, 5, false);
		this.coorEnd = _is.read(this.coorEnd, 6, false);
		this.seg_desc = _is.readString(7, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.start_point, "start_point");
		_ds.display(this.end_point, "end_point");
		_ds.display(this.seg_hint, "seg_hint");
		_ds.display(this.seg_hint_len, "seg_hint_len");
		_ds.display(this.seg_type, "seg_type");
		_ds.display(this.coorStart, "coorStart");
		_ds.display(this.coorEnd, "coorEnd");
		_ds.display(this.seg_desc, "seg_desc");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.start_point, true);
		_ds.displaySimple(this.end_point, true);
		_ds.displaySimple(this.seg_hint, true);
		_ds.displaySimple(this.seg_hint_len, true);
		_ds.displaySimple(this.seg_type, true);
		_ds.displaySimple(this.coorStart, true);
		_ds.displaySimple(this.coorEnd, true);
		_ds.displaySimple(this.seg_desc, false);
	}
}
