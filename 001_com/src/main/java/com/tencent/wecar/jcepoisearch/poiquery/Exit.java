/*
 * Represents one exit as a JCE struct holding a FullPOI, a list of landmark FullPOIs and a list of
 * BriefLines under tags 0, 1 and 2. writeTo and readFrom must use the same tag for each field so
 * that data written by one side is read back into the right field. The static cache_ objects are
 * built once when the class loads and are handed to the reader on every readFrom, so all instances
 * share them. display and displaySimple render the same three fields as text.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Exit extends JceStruct implements Cloneable {

	/**
	 * Prototype handed to the reader for tag 0; the static block below creates it once at class
	 * load.
	 */
	static FullPOI cache_tPoi;

	/**
	 * Holds a single FullPOI so the reader has a template for the element type of the list at tag
	 * 1.
	 */
	static ArrayList<FullPOI> cache_vLandmarks;

	/**
	 * Holds a single BriefLine as the element template for the list at tag 2.
	 */
	static ArrayList<BriefLine> cache_vLines;

	public FullPOI tPoi = null;

	public ArrayList<FullPOI> vLandmarks = null;

	public ArrayList<BriefLine> vLines = null;

	public Exit() {

	}

	public Exit(FullPOI tPoi, ArrayList<FullPOI> vLandmarks, ArrayList<BriefLine> vLines) {
		this.tPoi = tPoi;
		this.vLandmarks = vLandmarks;
		this.vLines = vLines;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null field is skipped rather than written, so its tag is simply absent from the
		// output; a non-null empty list is still written.
		if (null != tPoi) {
			_os.write(tPoi, 0);
		}
		if (null != vLandmarks) {
			_os.write(vLandmarks, 1);
		}
		if (null != vLines) {
			_os.write(vLines, 2);
		}
	}

	static {
		cache_tPoi = new FullPOI();
	}

	static {
		cache_vLandmarks = new ArrayList<FullPOI>();
		FullPOI _tmp_1 = new FullPOI();
		cache_vLandmarks.add(_tmp_1);
	}

	static {
		cache_vLines = new ArrayList<BriefLine>();
		BriefLine _tmp_1 = new BriefLine();
		cache_vLines.add(_tmp_1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Passing false marks each tag as optional, so a stream that lacks a tag does not make the
		// read fail.
		this.tPoi = (FullPOI) _is.read(cache_tPoi, 0, false);

		this.vLandmarks = _is.read(cache_vLandmarks, 1, false);

		this.vLines = _is.read(cache_vLines, 2, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tPoi, "tPoi");
		_ds.display(vLandmarks, "vLandmarks");
		_ds.display(vLines, "vLines");

	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field except the last one, vLines; a field added after it
		// needs the flags moved.
		_ds.displaySimple(tPoi, true);
		_ds.displaySimple(vLandmarks, true);
		_ds.displaySimple(vLines, false);

	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		Exit t = (Exit) o;
		return JceUtil.equals(this.tPoi, t.tPoi) && JceUtil.equals(this.vLandmarks, t.vLandmarks) && JceUtil.equals(this.vLines, t.vLines);
	}

	@Override
	public int hashCode() {
		// Prints a stack trace on every call and returns 0 for all instances, which still agrees
		// with equals because equal objects get equal hashes.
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
			// Object.clone makes a shallow copy, so the clone shares tPoi and both lists with the
			// original.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public String className() {
		return "poiquery.Exit";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.poiquery.Exit";
	}

	public FullPOI getTPoi() {
		return tPoi;
	}

	public void setTPoi(FullPOI tPoi) {
		this.tPoi = tPoi;
	}

	public ArrayList<FullPOI> getVLandmarks() {
		return vLandmarks;
	}

	public void setVLandmarks(ArrayList<FullPOI> vLandmarks) {
		this.vLandmarks = vLandmarks;
	}

	public ArrayList<BriefLine> getVLines() {
		return vLines;
	}

	public void setVLines(ArrayList<BriefLine> vLines) {
		this.vLines = vLines;
	}

}
