/*
 * Groups seven int fields (type, count, error, hassub, time, cross_city, toolong) with two
 * SimplePOIResultInfo structs, a Taxi struct and a list of PassPtInfo, and maps them to Jce tags 0
 * through 10. writeTo always writes the ints and writes each object field only when it is not
 * null. readFrom reads all eleven tags as optional and decodes the nested structs and the list
 * against static template instances shared by every Info. Tag numbers and field order in writeTo,
 * readFrom, equals and the display methods must stay aligned whenever a field is added.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Info extends JceStruct implements Cloneable {

	public int type = 0;

	public int count = 0;

	public int error = 0;

	public int hassub = 0;

	/**
	 * Null by default, so writeTo omits tag 4 until a value is set; the same holds for dest at tag
	 * 5 and taxi at tag 7.
	 */
	public SimplePOIResultInfo start = null;

	public SimplePOIResultInfo dest = null;

	public int time = 0;

	public Taxi taxi = null;

	public int cross_city = 0;

	public int toolong = 0;

	/**
	 * Null by default, so a fresh Info writes no tag 10; a non-null list, even an empty one, is
	 * passed to the stream.
	 */
	public ArrayList<PassPtInfo> pass = null;

	public Info() {
	}

	public Info(int type, int count, int error, int hassub,
			SimplePOIResultInfo start, SimplePOIResultInfo dest, int time,
			Taxi taxi, int cross_city, int toolong, ArrayList<PassPtInfo> pass) {
		this.type = type;
		this.count = count;
		this.error = error;
		this.hassub = hassub;
		this.start = start;
		this.dest = dest;
		this.time = time;
		this.taxi = taxi;
		this.cross_city = cross_city;
		this.toolong = toolong;
		this.pass = pass;
	}

	public String className() {
		return "routesearch.Info";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.Info";
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getError() {
		return this.error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public int getHassub() {
		return this.hassub;
	}

	public void setHassub(int hassub) {
		this.hassub = hassub;
	}

	public SimplePOIResultInfo getStart() {
		return this.start;
	}

	public void setStart(SimplePOIResultInfo start) {
		this.start = start;
	}

	public SimplePOIResultInfo getDest() {
		return this.dest;
	}

	public void setDest(SimplePOIResultInfo dest) {
		this.dest = dest;
	}

	public int getTime() {
		return this.time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public Taxi getTaxi() {
		return this.taxi;
	}

	public void setTaxi(Taxi taxi) {
		this.taxi = taxi;
	}

	public int getCross_city() {
		return this.cross_city;
	}

	public void setCross_city(int cross_city) {
		this.cross_city = cross_city;
	}

	public int getToolong() {
		return this.toolong;
	}

	public void setToolong(int toolong) {
		this.toolong = toolong;
	}

	public ArrayList<PassPtInfo> getPass() {
		return this.pass;
	}

	public void setPass(ArrayList<PassPtInfo> pass) {
		this.pass = pass;
	}

	/**
	 * Field-by-field comparison in declaration order; the nested structs and the pass list are
	 * handed to JceUtil.equals as objects, and a null argument gives false.
	 */
	public boolean equals(Object myClass) {
		if (myClass == null) {
			return false;
		}
		Info myobj = (Info) myClass;
		return JceUtil.equals(this.type, myobj.type)
				&& JceUtil.equals(this.count, myobj.count)
				&& JceUtil.equals(this.error, myobj.error)
				&& JceUtil.equals(this.hassub, myobj.hassub)
				&& JceUtil.equals(this.start, myobj.start)
				&& JceUtil.equals(this.dest, myobj.dest)
				&& JceUtil.equals(this.time, myobj.time)
				&& JceUtil.equals(this.taxi, myobj.taxi)
				&& JceUtil.equals(this.cross_city, myobj.cross_city)
				&& JceUtil.equals(this.toolong, myobj.toolong)
				&& JceUtil.equals(this.pass, myobj.pass);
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
	 * Shallow copy: the clone shares start, dest, taxi and the same pass ArrayList, so adding to
	 * one copy's list shows up in the other.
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
	 * Static templates handed to the stream in readFrom for tags 4, 5 and 7 so it knows which
	 * struct type to decode; each is shared by every Info in the process.
	 */
	static SimplePOIResultInfo cache_start = new SimplePOIResultInfo();

	static SimplePOIResultInfo cache_dest = new SimplePOIResultInfo();

	static Taxi cache_taxi = new Taxi();

	/**
	 * Template for tag 10; because generic types are erased at run time, the static block below
	 * gives it one PassPtInfo element so the stream has an element type to decode the list
	 * against.
	 */
	static ArrayList<PassPtInfo> cache_pass = new ArrayList<PassPtInfo>();

	static {
		cache_pass.add(new PassPtInfo());
	}

	/**
	 * The ints go out at tags 0 to 3, 6, 8 and 9 on every call, and the object fields at tags 4,
	 * 5, 7 and 10 only when not null; a new Info() with only type set to 2 writes exactly tags 0,
	 * 1, 2, 3, 6, 8 and 9.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.type, 0);

		_os.write(this.count, 1);

		_os.write(this.error, 2);

		_os.write(this.hassub, 3);

		if (null != this.start) {
			_os.write(this.start, 4);
		}

		if (null != this.dest) {
			_os.write(this.dest, 5);
		}

		_os.write(this.time, 6);

		if (null != this.taxi) {
			_os.write(this.taxi, 7);
		}

		_os.write(this.cross_city, 8);

		_os.write(this.toolong, 9);

		if (null != this.pass) {
			_os.write(this.pass, 10);
		}
	}

	/**
	 * All tags are optional; each int field passes its current value, which is kept when that tag
	 * is absent.
	 */
	public void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, false);

		this.count = _is.read(this.count, 1, false);

		this.error = _is.read(this.error, 2, false);

		this.hassub = _is.read(this.hassub, 3, false);

		this.start = (SimplePOIResultInfo) _is.read(cache_start, 4, false);

		this.dest = (SimplePOIResultInfo) _is.read(cache_dest, 5, false);

		this.time = _is.read(this.time, 6, false);

		this.taxi = (Taxi) _is.read(cache_taxi, 7, false);

		this.cross_city = _is.read(this.cross_city, 8, false);

		this.toolong = _is.read(this.toolong, 9, false);

		// The stream returns an Object built from the cache_pass template, hence the unchecked
		// cast to the list type.
		this.pass = (ArrayList<PassPtInfo>) _is.read(cache_pass, 10, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.count, "count");
		_ds.display(this.error, "error");
		_ds.display(this.hassub, "hassub");
		_ds.display(this.start, "start");
		_ds.display(this.dest, "dest");
		_ds.display(this.time, "time");
		_ds.display(this.taxi, "taxi");
		_ds.display(this.cross_city, "cross_city");
		_ds.display(this.toolong, "toolong");
		_ds.display(this.pass, "pass");
	}

	/**
	 * Values only, in field order; every call passes true except the one for pass, which passes
	 * false so no separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.count, true);
		_ds.displaySimple(this.error, true);
		_ds.displaySimple(this.hassub, true);
		_ds.displaySimple(this.start, true);
		_ds.displaySimple(this.dest, true);
		_ds.displaySimple(this.time, true);
		_ds.displaySimple(this.taxi, true);
		_ds.displaySimple(this.cross_city, true);
		_ds.displaySimple(this.toolong, true);
		_ds.displaySimple(this.pass, false);
	}
}
