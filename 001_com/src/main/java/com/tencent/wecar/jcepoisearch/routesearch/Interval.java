/*
 * Describes one leg of a public transit route, with its length, boarding and alighting stops,
 * stations, schedule, fare and display colour, and moves it through the JCE binary format. writeTo
 * assigns tags 0 to 16 in field order, and readFrom reads them back by the same numbers, so adding
 * a field means giving it a new tag in both methods. The static cache_vStations list gives
 * readFrom the element type for the station list. display and displaySimple render the same
 * seventeen fields for logging.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 公交路线的区段信息
 */
public final class Interval extends JceStruct implements Cloneable
{
	public Interval() {
	}
	
	/**
	 * Assigns every argument directly. The vStations list is kept by reference, so later changes
	 * to the caller's list are visible here.
	 */
	public Interval(int distance, String name, String from, String to, String segment, int station_num, ArrayList<Station> vStations, int time, int type, int run_state, int line_beg_time, int line_end_time, int predict_time, int price, int price_state, String color, String uid) {
		this.distance = distance;
		this.name = name;
		this.from = from;
		this.to = to;
		this.segment = segment;
		this.station_num = station_num;
		this.vStations = vStations;
		this.time = time;
		this.type = type;
		this.run_state = run_state;
		this.line_beg_time = line_beg_time;
		this.line_end_time = line_end_time;
		this.predict_time = predict_time;
		this.price = price;
		this.price_state = price_state;
		this.color = color;
		this.uid = uid;
	}
	
	/**
	 * 区间中包含的总长度
	 */
	public int distance = 0;

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * 名称
	 */
	public String name = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 上车点
	 */
	public String from = "";

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * 下车点
	 */
	public String to = "";

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/**
	 * 行车方案描述
	 */
	public String segment = "";

	public String getSegment() {
		return segment;
	}

	public void setSegment(String segment) {
		this.segment = segment;
	}

	/**
	 * 站点数
	 */
	public int station_num = 0;

	public int getStation_num() {
		return station_num;
	}

	public void setStation_num(int station_num) {
		this.station_num = station_num;
	}

	/**
	 * 站点
	 */
	public ArrayList<Station> vStations = null;

	public ArrayList<Station> getVStations() {
		return vStations;
	}

	public void setVStations(ArrayList<Station> vStations) {
		this.vStations = vStations;
	}

	/**
	 * 预计时间
	 */
	public int time = 0;

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * 区段类型
	 */
	public int type = 0;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 运行状态
	 */
	public int run_state = 0;

	public int getRun_state() {
		return run_state;
	}

	public void setRun_state(int run_state) {
		this.run_state = run_state;
	}

	/**
	 * 公交运行始发时间
	 */
	public int line_beg_time = 0;

	public int getLine_beg_time() {
		return line_beg_time;
	}

	public void setLine_beg_time(int line_beg_time) {
		this.line_beg_time = line_beg_time;
	}

	/**
	 * 公交运行结束时间
	 */
	public int line_end_time = 0;

	public int getLine_end_time() {
		return line_end_time;
	}

	public void setLine_end_time(int line_end_time) {
		this.line_end_time = line_end_time;
	}

	/**
	 * 发车间隔
	 */
	public int predict_time = 0;

	public int getPredict_time() {
		return predict_time;
	}

	public void setPredict_time(int predict_time) {
		this.predict_time = predict_time;
	}

	/**
	 * 该段公共交通票价（分）
	 */
	public int price = 0;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	/**
	 * 票价状态
	 */
	public int price_state = 0;

	public int getPrice_state() {
		return price_state;
	}

	public void setPrice_state(int price_state) {
		this.price_state = price_state;
	}

	/**
	 * 显示颜色
	 */
	public String color = "";

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * 当前区间的id
	 */
	public String uid = "";

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument never matches. Otherwise all seventeen fields must match through
		// JceUtil.equals, including the vStations list.
		if (o == null) {
			return false;
		}
		Interval t = (Interval) o;
		return (JceUtil.equals(distance, t.distance) && JceUtil.equals(name, t.name) && JceUtil.equals(from, t.from) && JceUtil.equals(to, t.to)
				&& JceUtil.equals(segment, t.segment) && JceUtil.equals(station_num, t.station_num) && JceUtil.equals(vStations, t.vStations)
				&& JceUtil.equals(time, t.time) && JceUtil.equals(type, t.type) && JceUtil.equals(run_state, t.run_state)
				&& JceUtil.equals(line_beg_time, t.line_beg_time) && JceUtil.equals(line_end_time, t.line_end_time)
				&& JceUtil.equals(predict_time, t.predict_time) && JceUtil.equals(price, t.price) && JceUtil.equals(price_state, t.price_state)
				&& JceUtil.equals(color, t.color) && JceUtil.equals(uid, t.uid));
	}

	@Override
	public int hashCode() {
		// Every instance hashes to 0, and each call prints a stack trace from the exception thrown
		// and caught here.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares the same vStations list and
			// the Station objects in it.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * "This method is used by the system to serialize a object of this class."
	 */
	public void writeTo(JceOutputStream _os) {
		// Each int field is always written. The six String fields and the list are written only
		// when non-null, so a null name leaves tag 1 out entirely.
		_os.write(distance, 0);
		if (null != name) {
			_os.write(name, 1);
		}
		if (null != from) {
			_os.write(from, 2);
		}
		if (null != to) {
			_os.write(to, 3);
		}
		if (null != segment) {
			_os.write(segment, 4);
		}
		_os.write(station_num, 5);
		// The whole list is written under the single tag 6. Each Station inside is serialized by
		// the stream in list order.
		if (null != vStations) {
			_os.write(vStations, 6);
		}
		_os.write(time, 7);
		_os.write(type, 8);
		_os.write(run_state, 9);
		_os.write(line_beg_time, 10);
		_os.write(line_end_time, 11);
		_os.write(predict_time, 12);
		_os.write(price, 13);
		_os.write(price_state, 14);
		if (null != color) {
			_os.write(color, 15);
		}
		if (null != uid) {
			_os.write(uid, 16);
		}
	}

	/**
	 * Holds one dummy Station so the stream can tell what element type to build when decoding the
	 * list at tag 6. It is shared static state and is never filled with real data.
	 */
	static ArrayList<Station> cache_vStations = new ArrayList<Station>();
	static {
		Station tmp = new Station();
		cache_vStations.add(tmp);
	}

	/**
	 * "This method is used by the system to unserialize a object of this
	 * class."
	 */
	public void readFrom(JceInputStream _is) {
		// Reads proceed in ascending tag order, matching writeTo. All tags are optional, and each
		// int call passes the current field value as the fallback when its tag is missing.
		this.distance = _is.read(distance, 0, false);
		this.name = _is.readString(1, false);
		this.from = _is.readString(2, false);
		this.to = _is.readString(3, false);
		this.segment = _is.readString(4, false);
		this.station_num = _is.read(station_num, 5, false);
		// The cast is unchecked. The decoded list is built using cache_vStations only as a type
		// template.
		this.vStations = (ArrayList<Station>) _is.read(cache_vStations, 6, false);
		this.time = _is.read(time, 7, false);
		this.type = _is.read(type, 8, false);
		this.run_state = _is.read(run_state, 9, false);
		this.line_beg_time = _is.read(line_beg_time, 10, false);
		this.line_end_time = _is.read(line_end_time, 11, false);
		this.predict_time = _is.read(predict_time, 12, false);
		this.price = _is.read(price, 13, false);
		this.price_state = _is.read(price_state, 14, false);
		this.color = _is.readString(15, false);
		this.uid = _is.readString(16, false);
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void display(StringBuilder _os, int _level) {
		// Writes each field with its name label, at the indent depth given by _level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(distance, "distance");
		_ds.display(name, "name");
		_ds.display(from, "from");
		_ds.display(to, "to");
		_ds.display(segment, "segment");
		_ds.display(station_num, "station_num");
		_ds.display(vStations, "vStations");
		_ds.display(time, "time");
		_ds.display(type, "type");
		_ds.display(run_state, "run_state");
		_ds.display(line_beg_time, "line_beg_time");
		_ds.display(line_end_time, "line_end_time");
		_ds.display(predict_time, "predict_time");
		_ds.display(price, "price");
		_ds.display(price_state, "price_state");
		_ds.display(color, "color");
		_ds.display(uid, "uid");
	}

	/**
	 * "This method displays all the elements in string format."
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field passes true except uid, the last, so no trailing separator follows the final
		// value.
		_ds.displaySimple(distance, true);
		_ds.displaySimple(name, true);
		_ds.displaySimple(from, true);
		_ds.displaySimple(to, true);
		_ds.displaySimple(segment, true);
		_ds.displaySimple(station_num, true);
		_ds.displaySimple(vStations, true);
		_ds.displaySimple(time, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(run_state, true);
		_ds.displaySimple(line_beg_time, true);
		_ds.displaySimple(line_end_time, true);
		_ds.displaySimple(predict_time, true);
		_ds.displaySimple(price, true);
		_ds.displaySimple(price_state, true);
		_ds.displaySimple(color, true);
		_ds.displaySimple(uid, false);
	}

	/**
	 * Fixed strings identifying this struct. They do not follow the real package if the class is
	 * moved.
	 */
	public String className() {
		return "routesearch.Interval";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.Interval";
	}

}
