/*
 * Carries one guidance item of a route result as a JCE struct with thirteen fields. These are
 * integer values, an optional Point, and four text fields, each followed by a companion int field.
 * writeTo and readFrom map the fields to tags 0 through 12 in declaration order, and display,
 * displaySimple and equals walk the same order. The Point at tag 2 is decoded through a static
 * template that every instance shares.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class SpecialGuidance extends JceStruct implements Cloneable {

	/**
	 * Static template passed to the stream when readFrom decodes tag 2. The same object serves
	 * every instance.
	 */
	static Point cache_point = new Point();
	/**
	 * Declaration order is the tag order used by writeTo and readFrom, from type at tag 0 to
	 * allActionBitmap at tag 12. A new field needs the next free tag in both methods, and existing
	 * tag numbers must stay as they are so that encoded data keeps its meaning.
	 */
	public int type = 0;
	public int coorStart = 0;
	public Point point = null;
	public int lastTurnDistance = 0;
	/**
	 * Each text field is paired with the int declared right after it, on tags 4/5, 6/7, 8/9 and
	 * 11/12. intersection, at tag 10, sits between the third and fourth pairs.
	 */
	public String mainAction = "";
	public int mainActionBitmap = 0;
	public String description1 = "";
	public int description1Bitmap = 0;
	public String description2 = "";
	public int description2Bitmap = 0;
	public int intersection = 0;
	public String allAction = "";
	public int allActionBitmap = 0;

	public SpecialGuidance() {
	}

	/**
	 * Stores all thirteen values as given, without null checks. A null string or point passed here
	 * is later skipped by writeTo.
	 */
	public SpecialGuidance(int type, int coorStart, Point point, int lastTurnDistance, String mainAction,
			int mainActionBitmap, String description1, int description1Bitmap, String description2,
			int description2Bitmap, int intersection, String allAction, int allActionBitmap) {
		this.type = type;
		this.coorStart = coorStart;
		this.point = point;
		this.lastTurnDistance = lastTurnDistance;
		this.mainAction = mainAction;
		this.mainActionBitmap = mainActionBitmap;
		this.description1 = description1;
		this.description1Bitmap = description1Bitmap;
		this.description2 = description2;
		this.description2Bitmap = description2Bitmap;
		this.intersection = intersection;
		this.allAction = allAction;
		this.allActionBitmap = allActionBitmap;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCoorStart() {
		return this.coorStart;
	}

	public void setCoorStart(int coorStart) {
		this.coorStart = coorStart;
	}

	public Point getPoint() {
		return this.point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public int getLastTurnDistance() {
		return this.lastTurnDistance;
	}

	public void setLastTurnDistance(int lastTurnDistance) {
		this.lastTurnDistance = lastTurnDistance;
	}

	public String getMainAction() {
		return this.mainAction;
	}

	public void setMainAction(String mainAction) {
		this.mainAction = mainAction;
	}

	public int getMainActionBitmap() {
		return this.mainActionBitmap;
	}

	public void setMainActionBitmap(int mainActionBitmap) {
		this.mainActionBitmap = mainActionBitmap;
	}

	public String getDescription1() {
		return this.description1;
	}

	public void setDescription1(String description1) {
		this.description1 = description1;
	}

	public int getDescription1Bitmap() {
		return this.description1Bitmap;
	}

	public void setDescription1Bitmap(int description1Bitmap) {
		this.description1Bitmap = description1Bitmap;
	}

	public String getDescription2() {
		return this.description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public int getDescription2Bitmap() {
		return this.description2Bitmap;
	}

	public void setDescription2Bitmap(int description2Bitmap) {
		this.description2Bitmap = description2Bitmap;
	}

	public int getIntersection() {
		return this.intersection;
	}

	public void setIntersection(int intersection) {
		this.intersection = intersection;
	}

	public String getAllAction() {
		return this.allAction;
	}

	public void setAllAction(String allAction) {
		this.allAction = allAction;
	}

	public int getAllActionBitmap() {
		return this.allActionBitmap;
	}

	public void setAllActionBitmap(int allActionBitmap) {
		this.allActionBitmap = allActionBitmap;
	}

	public String className() {
		return "routesearch.SpecialGuidance";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.SpecialGuidance";
	}

	/**
	 * Labels each value with its field name, in tag order 0 to 12.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.coorStart, "coorStart");
		_ds.display(this.point, "point");
		_ds.display(this.lastTurnDistance, "lastTurnDistance");
		_ds.display(this.mainAction, "mainAction");
		_ds.display(this.mainActionBitmap, "mainActionBitmap");
		_ds.display(this.description1, "description1");
		_ds.display(this.description1Bitmap, "description1Bitmap");
		_ds.display(this.description2, "description2");
		_ds.display(this.description2Bitmap, "description2Bitmap");
		_ds.display(this.intersection, "intersection");
		_ds.display(this.allAction, "allAction");
		_ds.display(this.allActionBitmap, "allActionBitmap");
	}

	/**
	 * Prints the same order without labels. Only the last call passes false, so allActionBitmap
	 * alone gets no trailing separator.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.coorStart, true);
		_ds.displaySimple(this.point, true);
		_ds.displaySimple(this.lastTurnDistance, true);
		_ds.displaySimple(this.mainAction, true);
		_ds.displaySimple(this.mainActionBitmap, true);
		_ds.displaySimple(this.description1, true);
		_ds.displaySimple(this.description1Bitmap, true);
		_ds.displaySimple(this.description2, true);
		_ds.displaySimple(this.description2Bitmap, true);
		_ds.displaySimple(this.intersection, true);
		_ds.displaySimple(this.allAction, true);
		_ds.displaySimple(this.allActionBitmap, false);
	}

	/**
	 * Equal only when all thirteen fields match under JceUtil.equals, with the text fields and
	 * their paired ints compared separately.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SpecialGuidance t = (SpecialGuidance) o;
		return (JceUtil.equals(this.type, t.type)) && (JceUtil.equals(this.coorStart, t.coorStart))
				&& (JceUtil.equals(this.point, t.point)) && (JceUtil.equals(this.lastTurnDistance, t.lastTurnDistance))
				&& (JceUtil.equals(this.mainAction, t.mainAction))
				&& (JceUtil.equals(this.mainActionBitmap, t.mainActionBitmap))
				&& (JceUtil.equals(this.description1, t.description1))
				&& (JceUtil.equals(this.description1Bitmap, t.description1Bitmap))
				&& (JceUtil.equals(this.description2, t.description2))
				&& (JceUtil.equals(this.description2Bitmap, t.description2Bitmap))
				&& (JceUtil.equals(this.intersection, t.intersection)) && (JceUtil.equals(this.allAction, t.allAction))
				&& (JceUtil.equals(this.allActionBitmap, t.allActionBitmap));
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
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	/**
	 * The nine int fields are always written. point and the four strings are written only when
	 * non-null. For example, a guidance with a null description2 and every other field set emits
	 * tags 0 to 7 and 9 to 12.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.type, 0);
		_os.write(this.coorStart, 1);
		if (this.point != null) {
			_os.write(this.point, 2);
		}
		_os.write(this.lastTurnDistance, 3);
		if (this.mainAction != null) {
			_os.write(this.mainAction, 4);
		}
		_os.write(this.mainActionBitmap, 5);
		if (this.description1 != null) {
			_os.write(this.description1, 6);
		}
		_os.write(this.description1Bitmap, 7);
		if (this.description2 != null) {
			_os.write(this.description2, 8);
		}
		_os.write(this.description2Bitmap, 9);
		_os.write(this.intersection, 10);
		if (this.allAction != null) {
			_os.write(this.allAction, 11);
		}
		_os.write(this.allActionBitmap, 12);
	}

	/**
	 * Every tag is read as optional. Each int field falls back to its current value, so a stream
	 * missing tag 3 leaves lastTurnDistance unchanged, which is 0 on a new instance.
	 */
	public void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, false);
		this.coorStart = _is.read(this.coorStart, 1, false);
		// The cast is needed because reading through the template returns the general struct type.
		this.point = ((Point) _is.read(cache_point, 2, false));
		this.lastTurnDistance = _is.read(this.lastTurnDistance, 3, false);
		this.mainAction = _is.readString(4, false);
		this.mainActionBitmap = _is.read(this.mainActionBitmap, 5, false);
		this.description1 = _is.readString(6, false);
		this.description1Bitmap = _is.read(this.description1Bitmap, 7, false);
		this.description2 = _is.readString(8, false);
		this.description2Bitmap = _is.read(this.description2Bitmap, 9, false);
		this.intersection = _is.read(this.intersection, 10, false);
		this.allAction = _is.readString(11, false);
		this.allActionBitmap = _is.read(this.allActionBitmap, 12, false);
	}
}
