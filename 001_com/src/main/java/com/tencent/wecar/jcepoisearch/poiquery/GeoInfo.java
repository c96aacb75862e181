/*
 * Holds one reverse-geocoding result and moves it over the JCE tagged binary format. writeTo emits
 * fourteen fields under tags 0 to 13 in declaration order and readFrom reads the same tags back,
 * so tag numbers must match in both methods. The three numeric fields are written on every call;
 * each string field and the point are written only when non-null. A single static Point is shared
 * across instances as the decoding template for tag 8, and display and displaySimple render the
 * fields as text in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 *
 * 逆地理编码返回结果
 */
public final class GeoInfo extends JceStruct implements Cloneable {

	//作为返回结果，可填充对应类型地名（例如 village ,road ,poi, county ,city...)
	public short type = 0;
	//错误号，0表示请求没有异常，0xff表示解析POI出错，其余都是请求出错
	public short error = 0;
	//逆地址编码反馈时间
	public int time = 0;
	//城市
	public String city = "";
	//行政区划
	public String district = "";
	//请求时使用的坐标系
	public String gps_type = "";
	//逆地址编码得到的地名
	public String name = "";
	//区域是否冲突
	public String pcd_conflict_flag = "";
	//用户输入的坐标点
	public Point point = null;
	//省份
	public String province = "";
	//搜索query有没有发生归一
	public String query_status = "";
	/**
	 * Tag 11; held as a string rather than a number and written only when non-null.
	 */
	public String server_retcode = "";
	/**
	 * Tag 12; also a string, so any numeric value arrives as text.
	 */
	public String similarity = "";
	//定位POI离当前点的距离(m)
	public String deviation = "";

	/**
	 * Fields keep their initializers: zeros, empty strings and a null point, so a fresh instance
	 * writes every tag except 8.
	 */
	public GeoInfo() {
	  }
	/**
	 * Assigns the arguments by reference in tag order 0 to 13; a null string or point passed here
	 * is later skipped by writeTo.
	 */
	public GeoInfo(short type, short error, int time, String city, String district, String gps_type, String name, String pcd_conflict_flag, Point point, String province, String query_status, String server_retcode, String similarity, String deviation) {
		this.type = type;
		this.error = error;
		this.time = time;
		this.city = city;
		this.district = district;
		this.gps_type = gps_type;
		this.name = name;
		this.pcd_conflict_flag = pcd_conflict_flag;
		this.point = point;
		this.province = province;
		this.query_status = query_status;
		this.server_retcode = server_retcode;
		this.similarity = similarity;
		this.deviation = deviation;
	}

	public String className() {
		return "poiquery.GeoInfo";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.poiquery.GeoInfo";
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public short getError() {
		return error;
	}

	public void setError(short error) {
		this.error = error;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getGps_type() {
		return gps_type;
	}

	public void setGps_type(String gps_type) {
		this.gps_type = gps_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPcd_conflict_flag() {
		return pcd_conflict_flag;
	}

	public void setPcd_conflict_flag(String pcd_conflict_flag) {
		this.pcd_conflict_flag = pcd_conflict_flag;
	}

	public Point getPoint() {
		return point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getQuery_status() {
		return query_status;
	}

	public void setQuery_status(String query_status) {
		this.query_status = query_status;
	}

	public String getServer_retcode() {
		return server_retcode;
	}

	public void setServer_retcode(String server_retcode) {
		this.server_retcode = server_retcode;
	}

	public String getSimilarity() {
		return similarity;
	}

	public void setSimilarity(String similarity) {
		this.similarity = similarity;
	}

	public String getDeviation() {
		return deviation;
	}

	public void setDeviation(String deviation) {
		this.deviation = deviation;
	}

	/**
	 * Compares all fourteen fields through JceUtil.equals in tag order, returning false at the
	 * first difference.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		GeoInfo t = (GeoInfo) o;
		return (JceUtil.equals(type, t.type))
				&& (JceUtil.equals(error, t.error))
				&& (JceUtil.equals(time, t.time))
				&& (JceUtil.equals(city, t.city))
				&& (JceUtil.equals(district, t.district))
				&& (JceUtil.equals(gps_type, t.gps_type))
				&& (JceUtil.equals(name, t.name))
				&& (JceUtil.equals(pcd_conflict_flag, t.pcd_conflict_flag))
				&& (JceUtil.equals(point, t.point))
				&& (JceUtil.equals(province, t.province))
				&& (JceUtil.equals(query_status, t.query_status))
				&& (JceUtil.equals(server_retcode, t.server_retcode))
				&& (JceUtil.equals(similarity, t.similarity))
				&& (JceUtil.equals(deviation, t.deviation));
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
	 * Tags 0 to 2 are primitives written unconditionally; tags 3 to 13 are each guarded by a null
	 * check.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(type, 0);
		_os.write(error, 1);
		_os.write(time, 2);
		if (null != city) {
			_os.write(city, 3);
		}
		if (null != district) {
			_os.write(district, 4);
		}
		if (null != gps_type) {
			_os.write(gps_type, 5);
		}
		if (null != name) {
			_os.write(name, 6);
		}
		if (null != pcd_conflict_flag) {
			_os.write(pcd_conflict_flag, 7);
		}
		if (null != point) {
			// Written under tag 8 as a nested value; a null point leaves the tag out of the
			// stream.
			_os.write(point, 8);
		}
		if (null != province) {
			_os.write(province, 9);
		}
		if (null != query_status) {
			_os.write(query_status, 10);
		}
		if (null != server_retcode) {
			_os.write(server_retcode, 11);
		}
		if (null != similarity) {
			_os.write(similarity, 12);
		}
		if (null != deviation) {
			_os.write(deviation, 13);
		}
	}

	/**
	 * Shared by all instances; readFrom hands it to the stream only to name the struct type
	 * expected at tag 8.
	 */
	static Point cache_point = new Point();
	/**
	 * Reads tags 0 to 13 in write order, all as optional; the primitive reads pass the current
	 * field value as the default.
	 */
	public void readFrom(JceInputStream _is) {
		this.type = _is.read(type, 0, false);
		this.error = _is.read(error, 1, false);
		this.time = _is.read(time, 2, false);
		this.city = _is.readString(3, false);
		this.district = _is.readString(4, false);
		this.gps_type = _is.readString(5, false);
		this.name = _is.readString(6, false);
		this.pcd_conflict_flag = _is.readString(7, false);
		this.point = (Point) _is.read(cache_point, 8, false);
		this.province = _is.readString(9, false);
		this.query_status = _is.readString(10, false);
		this.server_retcode = _is.readString(11, false);
		this.similarity = _is.readString(12, false);
		this.deviation = _is.readString(13, false);
	}

	/**
	 * Emits the name and value of each field in tag order at nesting level _level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.error, "error");
		_ds.display(this.time, "time");
		_ds.display(this.city, "city");
		_ds.display(this.district, "district");
		_ds.display(this.gps_type, "gps_type");
		_ds.display(this.name, "name");
		_ds.display(this.pcd_conflict_flag, "pcd_conflict_flag");
		_ds.display(this.point, "point");
		_ds.display(this.province, "province");
		_ds.display(this.query_status, "query_status");
		_ds.display(this.server_retcode, "server_retcode");
		_ds.display(this.similarity, "similarity");
		_ds.display(this.deviation, "deviation");
	}

	/**
	 * Emits bare values in tag order, passing false only for deviation, the last field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.error, true);
		_ds.displaySimple(this.time, true);
		_ds.displaySimple(this.city, true);
		_ds.displaySimple(this.district, true);
		_ds.displaySimple(this.gps_type, true);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.pcd_conflict_flag, true);
		_ds.displaySimple(this.point, true);
		_ds.displaySimple(this.province, true);
		_ds.displaySimple(this.query_status, true);
		_ds.displaySimple(this.server_retcode, true);
		_ds.displaySimple(this.similarity, true);
		_ds.displaySimple(this.deviation, false);
	}

}
