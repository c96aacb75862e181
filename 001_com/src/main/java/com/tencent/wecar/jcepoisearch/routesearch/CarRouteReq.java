/*
 * Holds the fields of a route request and converts them to and from the JCE tagged binary format.
 * writeTo sends each field under a fixed numeric tag and skips null references. readFrom reads the
 * same tags back, using static prototype objects to tell the stream which struct, list or array
 * type each tagged value holds. equals compares every field through JceUtil, and display and
 * displaySimple render the fields as text. The constructors and accessors give plain access to the
 * public fields, and encoder and decoder must agree on every tag number.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Gps;
import com.tencent.wecar.jcepoisearch.common.Point;

import java.util.ArrayList;

/**
 * 车机路径规划请求包
 */
public final class CarRouteReq extends JceStruct implements Cloneable
{

	/**
	 * Reference fields start as null or an empty string, and primitives start at 0 unless set
	 * otherwise below. A null reference is left out of the encoded message, while an empty string
	 * is still written.
	 */
	public SimplePOIRequestInfo start = null;
	public SimplePOIRequestInfo dest = null;
	public String city = "";
	public int mt = 0;
	public int cond = 0;
	public int traffic = 0;
	public int nohighway = 0;
	public int notoll = 0;
	public String reason = "";
	public int adsorb_len = 0;
	public String angle = "";
	public String routeid = "";
	public int yawp = 0;
	public String now_routeid = "";
	public boolean bNeedUrl = false;
	/**
	 * Holds the pass-through entries. It is written as one list value under tag 16, and its
	 * elements are decoded using the sample element in cache_pass.
	 */
	public ArrayList<SimplePOIRequestInfo> pass = null;
	/**
	 * Sent as a single byte-array value under tag 17, not as a list of separate numbers.
	 */
	public byte[] passtag = null;
	public ArrayList<Point> bound = null;
	public int scale = 0;
	public int gas = 0;
	public int jam = 0;
	public String car_number = "";
	/**
	 * Starts at -1 rather than 0. readFrom passes the current value as the default, so a fresh
	 * instance reading a message without tag 23 keeps -1.
	 */
	public int prefer = -1;
	public ArrayList<Gps> gps = null;
	public String p = "";
	public String args = "";
	public String status = "";
	public int lane = 0;
	public long ts = 0L;
	public int usr_hint = 0;
	public String spec_angle = "";
	public Point usr_pos = null;
	public String sel_routeid = "";
	public Point adj_start = null;
	public String adj_angle = "";
	/**
	 * These three fields, on tags 36 to 38, also start at -1. On a fresh instance, a message that
	 * omits those tags leaves them at -1 after readFrom.
	 */
	public int sel_coor_start = -1;
	public int sel_remain_time = -1;
	public int sel_remain_dist = -1;
	public int https = 0;
	/**
	 * Starts at -1 and, like phone_dir at -1.0 below, keeps that value through readFrom when its
	 * tag is absent.
	 */
	public int sref = -1;
	public float phone_dir = -1.0F;
	public int highway = 0;
	public boolean avoid_limit = false;
	/**
	 * This is a nested struct written under tag 44 only when it is non-null. It is decoded by
	 * using cache_ph_extra_info as the type sample.
	 */
	public PhExtraInfo ph_extra_info = null;
	public String imei = "";
	public String nav_mode = "";
	public int br_ver = 0;
	public boolean is_green_car = false;
	public ArrayList<String> ref_routeids = null;
	public String ref_sel_routeid = "";
	public boolean link_id = false;

	/**
	 * Leaves every field at its declared default. readFrom relies on these defaults for absent
	 * primitive tags, because a primitive read returns the value passed in when its tag is not
	 * found.
	 */
	public CarRouteReq()
	{
	}

	/**
	 * Stores each argument directly, so the lists, byte array and nested structs passed in are
	 * shared with the caller, not copied. The parameter order follows field declaration order,
	 * which is also ascending tag order.
	 */
	public CarRouteReq(SimplePOIRequestInfo start, SimplePOIRequestInfo dest, String city, int mt, int cond, int traffic, int nohighway, int notoll, String reason, int adsorb_len, String angle, String routeid, int yawp, String now_routeid, boolean bNeedUrl, ArrayList<SimplePOIRequestInfo> pass, byte[] passtag, ArrayList<Point> bound, int scale, int gas, int jam, String car_number, int prefer, ArrayList<Gps> gps, String p, String args, String status, int lane, long ts, int usr_hint, String spec_angle, Point usr_pos, String sel_routeid, Point adj_start, String adj_angle, int sel_coor_start, int sel_remain_time, int sel_remain_dist, int https, int sref, float phone_dir, int highway, boolean avoid_limit, PhExtraInfo ph_extra_info, String imei, String nav_mode, int br_ver, boolean is_green_car, ArrayList<String> ref_routeids, String ref_sel_routeid, boolean link_id) {
		this.start = start;
		this.dest = dest;
		this.city = city;
		this.mt = mt;
		this.cond = cond;
		this.traffic = traffic;
		this.nohighway = nohighway;
		this.notoll = notoll;
		this.reason = reason;
		this.adsorb_len = adsorb_len;
		this.angle = angle;
		this.routeid = routeid;
		this.yawp = yawp;
		this.now_routeid = now_routeid;
		this.bNeedUrl = bNeedUrl;
		this.pass = pass;
		this.passtag = passtag;
		this.bound = bound;
		this.scale = scale;
		this.gas = gas;
		this.jam = jam;
		this.car_number = car_number;
		this.prefer = prefer;
		this.gps = gps;
		this.p = p;
		this.args = args;
		this.status = status;
		this.lane = lane;
		this.ts = ts;
		this.usr_hint = usr_hint;
		this.spec_angle = spec_angle;
		this.usr_pos = usr_pos;
		this.sel_routeid = sel_routeid;
		this.adj_start = adj_start;
		this.adj_angle = adj_angle;
		this.sel_coor_start = sel_coor_start;
		this.sel_remain_time = sel_remain_time;
		this.sel_remain_dist = sel_remain_dist;
		this.https = https;
		this.sref = sref;
		this.phone_dir = phone_dir;
		this.highway = highway;
		this.avoid_limit = avoid_limit;
		this.ph_extra_info = ph_extra_info;
		this.imei = imei;
		this.nav_mode = nav_mode;
		this.br_ver = br_ver;
		this.is_green_car = is_green_car;
		this.ref_routeids = ref_routeids;
		this.ref_sel_routeid = ref_sel_routeid;
		this.link_id = link_id;
	}

	/**
	 * Both name strings are literals, so they do not follow a rename or move of the class and must
	 * be edited by hand to stay correct.
	 */
	public String className() {
		return "routesearch.CarRouteReq";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.CarRouteReq";
	}

	/**
	 * The getters and setters below read and write the public fields with no checks or copies. A
	 * returned list or array is the live object, so changing it alters this request and what
	 * writeTo later sends.
	 */
	public SimplePOIRequestInfo getStart() {
		return start;
	}

	public void setStart(SimplePOIRequestInfo start) {
		this.start = start;
	}

	public SimplePOIRequestInfo getDest() {
		return dest;
	}

	public void setDest(SimplePOIRequestInfo dest) {
		this.dest = dest;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getMt() {
		return mt;
	}

	public void setMt(int mt) {
		this.mt = mt;
	}

	public int getCond() {
		return cond;
	}

	public void setCond(int cond) {
		this.cond = cond;
	}

	public int getTraffic() {
		return traffic;
	}

	public void setTraffic(int traffic) {
		this.traffic = traffic;
	}

	public int getNohighway() {
		return nohighway;
	}

	public void setNohighway(int nohighway) {
		this.nohighway = nohighway;
	}

	public int getNotoll() {
		return notoll;
	}

	public void setNotoll(int notoll) {
		this.notoll = notoll;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getAdsorb_len() {
		return adsorb_len;
	}

	public void setAdsorb_len(int adsorb_len) {
		this.adsorb_len = adsorb_len;
	}

	public String getAngle() {
		return angle;
	}

	public void setAngle(String angle) {
		this.angle = angle;
	}

	public String getRouteid() {
		return routeid;
	}

	public void setRouteid(String routeid) {
		this.routeid = routeid;
	}

	public int getYawp() {
		return yawp;
	}

	public void setYawp(int yawp) {
		this.yawp = yawp;
	}

	public String getNow_routeid() {
		return now_routeid;
	}

	public void setNow_routeid(String now_routeid) {
		this.now_routeid = now_routeid;
	}

	public boolean getBNeedUrl() {
		return bNeedUrl;
	}

	public void setBNeedUrl(boolean bNeedUrl) {
		this.bNeedUrl = bNeedUrl;
	}

	public ArrayList<SimplePOIRequestInfo> getPass() {
		return pass;
	}

	public void setPass(ArrayList<SimplePOIRequestInfo> pass) {
		this.pass = pass;
	}

	public byte[] getPasstag() {
		return passtag;
	}

	public void setPasstag(byte[] passtag) {
		this.passtag = passtag;
	}

	public ArrayList<Point> getBound() {
		return bound;
	}

	public void setBound(ArrayList<Point> bound) {
		this.bound = bound;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getGas() {
		return gas;
	}

	public void setGas(int gas) {
		this.gas = gas;
	}

	public int getJam() {
		return jam;
	}

	public void setJam(int jam) {
		this.jam = jam;
	}

	public String getCar_number() {
		return car_number;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}

	public int getPrefer() {
		return prefer;
	}

	public void setPrefer(int prefer) {
		this.prefer = prefer;
	}

	public ArrayList<Gps> getGps() {
		return gps;
	}

	public void setGps(ArrayList<Gps> gps) {
		this.gps = gps;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getArgs() {
		return args;
	}

	public void setArgs(String args) {
		this.args = args;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getLane() {
		return lane;
	}

	public void setLane(int lane) {
		this.lane = lane;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

	public int getUsr_hint() {
		return usr_hint;
	}

	public void setUsr_hint(int usr_hint) {
		this.usr_hint = usr_hint;
	}

	public String getSpec_angle() {
		return spec_angle;
	}

	public void setSpec_angle(String spec_angle) {
		this.spec_angle = spec_angle;
	}

	public Point getUsr_pos() {
		return usr_pos;
	}

	public void setUsr_pos(Point usr_pos) {
		this.usr_pos = usr_pos;
	}

	public String getSel_routeid() {
		return sel_routeid;
	}

	public void setSel_routeid(String sel_routeid) {
		this.sel_routeid = sel_routeid;
	}

	public Point getAdj_start() {
		return adj_start;
	}

	public void setAdj_start(Point adj_start) {
		this.adj_start = adj_start;
	}

	public String getAdj_angle() {
		return adj_angle;
	}

	public void setAdj_angle(String adj_angle) {
		this.adj_angle = adj_angle;
	}

	public int getSel_coor_start() {
		return sel_coor_start;
	}

	public void setSel_coor_start(int sel_coor_start) {
		this.sel_coor_start = sel_coor_start;
	}

	public int getSel_remain_time() {
		return sel_remain_time;
	}

	public void setSel_remain_time(int sel_remain_time) {
		this.sel_remain_time = sel_remain_time;
	}

	public int getSel_remain_dist() {
		return sel_remain_dist;
	}

	public void setSel_remain_dist(int sel_remain_dist) {
		this.sel_remain_dist = sel_remain_dist;
	}

	public int getHttps() {
		return https;
	}

	public void setHttps(int https) {
		this.https = https;
	}

	public int getSref() {
		return sref;
	}

	public void setSref(int sref) {
		this.sref = sref;
	}

	public float getPhone_dir() {
		return phone_dir;
	}

	public void setPhone_dir(float phone_dir) {
		this.phone_dir = phone_dir;
	}

	public int getHighway() {
		return highway;
	}

	public void setHighway(int highway) {
		this.highway = highway;
	}

	public boolean getAvoid_limit() {
		return avoid_limit;
	}

	public void setAvoid_limit(boolean avoid_limit) {
		this.avoid_limit = avoid_limit;
	}

	public PhExtraInfo getPh_extra_info() {
		return ph_extra_info;
	}

	public void setPh_extra_info(PhExtraInfo ph_extra_info) {
		this.ph_extra_info = ph_extra_info;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getNav_mode() {
		return nav_mode;
	}

	public void setNav_mode(String nav_mode) {
		this.nav_mode = nav_mode;
	}

	public int getBr_ver() {
		return br_ver;
	}

	public void setBr_ver(int br_ver) {
		this.br_ver = br_ver;
	}

	public boolean getIs_green_car() {
		return is_green_car;
	}

	public void setIs_green_car(boolean is_green_car) {
		this.is_green_car = is_green_car;
	}

	public ArrayList<String> getRef_routeids() {
		return ref_routeids;
	}

	public void setRef_routeids(ArrayList<String> ref_routeids) {
		this.ref_routeids = ref_routeids;
	}

	public String getRef_sel_routeid() {
		return ref_sel_routeid;
	}

	public void setRef_sel_routeid(String ref_sel_routeid) {
		this.ref_sel_routeid = ref_sel_routeid;
	}

	public boolean getLink_id() {
		return link_id;
	}

	public void setLink_id(boolean link_id) {
		this.link_id = link_id;
	}

	/**
	 * Compares all 51 fields in declaration order with JceUtil.equals and stops at the first
	 * difference. Two requests built with the same values in every field compare equal.
	 */
	public boolean equals(Object o)
	{
		// The null test comes before the cast, so a null argument returns false instead of
		// reaching the field comparisons.
		if (null == o) {
			return false;
		}
		CarRouteReq other = (CarRouteReq) o;
		return 
				(JceUtil.equals(this.start, other.start)) &&
				(JceUtil.equals(this.dest, other.dest)) &&
				(JceUtil.equals(this.city, other.city)) && 
				(JceUtil.equals(this.mt, other.mt)) &&
				(JceUtil.equals(this.cond, other.cond)) &&
				(JceUtil.equals(this.traffic, other.traffic)) &&
				(JceUtil.equals(this.nohighway, other.nohighway)) &&
				(JceUtil.equals(this.notoll, other.notoll)) &&
				(JceUtil.equals(this.reason, other.reason)) && 
				(JceUtil.equals(this.adsorb_len, other.adsorb_len)) &&
				(JceUtil.equals(this.angle, other.angle)) && 
				(JceUtil.equals(this.routeid, other.routeid)) && 
				(JceUtil.equals(this.yawp, other.yawp)) &&
				(JceUtil.equals(this.now_routeid, other.now_routeid)) &&
				(JceUtil.equals(this.bNeedUrl, other.bNeedUrl)) &&
				(JceUtil.equals(this.pass, other.pass)) &&
				(JceUtil.equals(this.passtag, other.passtag)) &&
				(JceUtil.equals(this.bound, other.bound)) &&
				(JceUtil.equals(this.scale, other.scale)) &&
				(JceUtil.equals(this.gas, other.gas)) &&
				(JceUtil.equals(this.jam, other.jam)) && 
				(JceUtil.equals(this.car_number, other.car_number)) &&
				(JceUtil.equals(this.prefer, other.prefer)) &&
				(JceUtil.equals(this.gps, other.gps)) &&
				(JceUtil.equals(this.p, other.p)) && 
				(JceUtil.equals(this.args, other.args)) &&
				(JceUtil.equals(this.status, other.status)) &&
				(JceUtil.equals(this.lane, other.lane)) && 
				(JceUtil.equals(this.ts, other.ts)) && 
				(JceUtil.equals(this.usr_hint, other.usr_hint)) &&
				(JceUtil.equals(this.spec_angle, other.spec_angle)) &&
				(JceUtil.equals(this.usr_pos, other.usr_pos)) &&
				(JceUtil.equals(this.sel_routeid, other.sel_routeid)) &&
				(JceUtil.equals(this.adj_start, other.adj_start)) &&
				(JceUtil.equals(this.adj_angle, other.adj_angle)) &&
				(JceUtil.equals(this.sel_coor_start, other.sel_coor_start)) &&
				(JceUtil.equals(this.sel_remain_time, other.sel_remain_time)) &&
				(JceUtil.equals(this.sel_remain_dist, other.sel_remain_dist)) &&
				(JceUtil.equals(this.https, other.https)) &&
				(JceUtil.equals(this.sref, other.sref)) &&
				(JceUtil.equals(this.phone_dir, other.phone_dir)) &&
				(JceUtil.equals(this.highway, other.highway)) &&
				(JceUtil.equals(this.avoid_limit, other.avoid_limit)) &&
				(JceUtil.equals(this.ph_extra_info, other.ph_extra_info)) &&
				(JceUtil.equals(this.imei, other.imei)) &&
				(JceUtil.equals(this.nav_mode, other.nav_mode)) &&
				(JceUtil.equals(this.br_ver, other.br_ver)) &&
				(JceUtil.equals(this.is_green_car, other.is_green_car)) &&
				(JceUtil.equals(this.ref_routeids, other.ref_routeids)) &&
				(JceUtil.equals(this.ref_sel_routeid, other.ref_sel_routeid)) &&
				(JceUtil.equals(this.link_id, other.link_id));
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
	 * Object.clone makes a shallow copy. The clone shares the original's lists, byte array and
	 * nested structs, so changing one of those through the clone also changes the original.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert (false);
		}
		return o;
	}

	/**
	 * Writes fields in ascending tag order from 0 to 51, and no field uses tag 12. Each null check
	 * keeps an unset reference out of the stream, and readFrom on the other side then treats that
	 * tag as absent.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.start) {
			_os.write(this.start, 0);
		}
		if (null != this.dest) {
			_os.write(this.dest, 1);
		}
		if (null != this.city) {
			_os.write(this.city, 2);
		}
		// Primitive fields have no null state, so they are written every time, including when they
		// still hold the default 0 or -1.
		_os.write(this.mt, 3);
		_os.write(this.cond, 4);
		_os.write(this.traffic, 5);
		_os.write(this.nohighway, 6);
		_os.write(this.notoll, 7);
		if (null != this.reason) {
			_os.write(this.reason, 8);
		}
		_os.write(this.adsorb_len, 9);
		if (null != this.angle) {
			_os.write(this.angle, 10);
		}
		if (null != this.routeid) {
			_os.write(this.routeid, 11);
		}
		// Tag 11 is followed by tag 13 here and in readFrom. Decoding matches values by tag
		// number, so this gap has to stay, and any new field needs a tag that neither method
		// already uses.
		_os.write(this.yawp, 13);
		if (null != this.now_routeid) {
			_os.write(this.now_routeid, 14);
		}
		// Boolean fields use the stream's boolean overload. readFrom reads them back with the
		// matching boolean read on the same tag.
		_os.write(this.bNeedUrl, 15);
		if (null != this.pass) {
			_os.write(this.pass, 16);
		}
		if (null != this.passtag) {
			_os.write(this.passtag, 17);
		}
		if (null != this.bound) {
			_os.write(this.bound, 18);
		}
		_os.write(this.scale, 19);
		_os.write(this.gas, 20);
		_os.write(this.jam, 21);
		if (null != this.car_number) {
			_os.write(this.car_number, 22);
		}
		_os.write(this.prefer, 23);
		if (null != this.gps) {
			_os.write(this.gps, 24);
		}
		if (null != this.p) {
			_os.write(this.p, 25);
		}
		if (null != this.args) {
			_os.write(this.args, 26);
		}
		if (null != this.status) {
			_os.write(this.status, 27);
		}
		_os.write(this.lane, 28);
		_os.write(this.ts, 29);
		_os.write(this.usr_hint, 30);
		if (null != this.spec_angle) {
			_os.write(this.spec_angle, 31);
		}
		if (null != this.usr_pos) {
			_os.write(this.usr_pos, 32);
		}
		if (null != this.sel_routeid) {
			_os.write(this.sel_routeid, 33);
		}
		if (null != this.adj_start) {
			_os.write(this.adj_start, 34);
		}
		if (null != this.adj_angle) {
			_os.write(this.adj_angle, 35);
		}
		_os.write(this.sel_coor_start, 36);
		_os.write(this.sel_remain_time, 37);
		_os.write(this.sel_remain_dist, 38);
		_os.write(this.https, 39);
		_os.write(this.sref, 40);
		// A float field keeps the float overload here and in readFrom. Changing its Java type on
		// one side alone would make the two methods disagree on tag 41.
		_os.write(this.phone_dir, 41);
		_os.write(this.highway, 42);
		_os.write(this.avoid_limit, 43);
		if (null != this.ph_extra_info) {
			_os.write(this.ph_extra_info, 44);
		}
		if (null != this.imei) {
			_os.write(this.imei, 45);
		}
		if (null != this.nav_mode) {
			_os.write(this.nav_mode, 46);
		}
		_os.write(this.br_ver, 47);
		_os.write(this.is_green_car, 48);
		if (null != this.ref_routeids) {
			_os.write(this.ref_routeids, 49);
		}
		if (null != this.ref_sel_routeid) {
			_os.write(this.ref_sel_routeid, 50);
		}
		// link_id holds a boolean and is the last field written, under tag 51. This mirrors the
		// final read in readFrom and the final display calls.
		_os.write(this.link_id, 51);
	}

	/**
	 * These static prototypes are used only by readFrom. The stream decodes a struct, list or
	 * array according to the type of the object passed in, and for a list it takes the element
	 * type from the first item.
	 */
	static SimplePOIRequestInfo cache_start = new SimplePOIRequestInfo();
	static SimplePOIRequestInfo cache_dest = new SimplePOIRequestInfo();
	static ArrayList<SimplePOIRequestInfo> cache_pass = new ArrayList();
	/**
	 * These caches are declared without values and filled by the static block at the end. Java
	 * runs static initializers in textual order, so that block runs after the three initialized
	 * caches above.
	 */
	static byte[] cache_passtag;
	static ArrayList<Point> cache_bound;
	static ArrayList<Gps> cache_gps;
	static Point cache_usr_pos;
	static Point cache_adj_start;
	static PhExtraInfo cache_ph_extra_info;
	static ArrayList<String> cache_ref_routeids;

	/**
	 * Reads every tag as optional (the false argument), so a message that lacks any tag still
	 * decodes. An absent string or object tag sets the field to null, while an absent primitive
	 * tag returns the default passed in, which is the field's current value.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.start = ((SimplePOIRequestInfo)_is.read(cache_start, 0, false));
		this.dest = ((SimplePOIRequestInfo)_is.read(cache_dest, 1, false));
		// readString has no default argument. A message without tag 2 turns the declared empty
		// string into null, so code reading city after readFrom must allow for null.
		this.city = _is.readString(2, false);
		// Passing this.mt as the default means a request reused for several reads keeps the
		// previous value when tag 3 is absent, not 0.
		this.mt = _is.read(this.mt, 3, false);
		this.cond = _is.read(this.cond, 4, false);
		this.traffic = _is.read(this.traffic, 5, false);
		this.nohighway = _is.read(this.nohighway, 6, false);
		this.notoll = _is.read(this.notoll, 7, false);
		this.reason = _is.readString(8, false);
		this.adsorb_len = _is.read(this.adsorb_len, 9, false);
		this.angle = _is.readString(10, false);
		this.routeid = _is.readString(11, false);
		this.yawp = _is.read(this.yawp, 13, false);
		this.now_routeid = _is.readString(14, false);
		this.bNeedUrl = _is.read(this.bNeedUrl, 15, false);
		// The casts to raw ArrayList are unchecked. The element type comes only from the cache's
		// sample item, so each cache element must match the field's declared element type.
		this.pass = ((ArrayList)_is.read(cache_pass, 16, false));
		// The cache is a byte array, and that is what makes tag 17 decode as byte data.
		this.passtag = ((byte[])(byte[])_is.read(cache_passtag, 17, false));
		this.bound = ((ArrayList)_is.read(cache_bound, 18, false));
		this.scale = _is.read(this.scale, 19, false);
		this.gas = _is.read(this.gas, 20, false);
		this.jam = _is.read(this.jam, 21, false);
		this.car_number = _is.readString(22, false);
		this.prefer = _is.read(this.prefer, 23, false);
		this.gps = ((ArrayList)_is.read(cache_gps, 24, false));
		this.p = _is.readString(25, false);
		this.args = _is.readString(26, false);
		this.status = _is.readString(27, false);
		this.lane = _is.read(this.lane, 28, false);
		// ts is a long, so the long overload is chosen here and in writeTo. Its default 0L is kept
		// when tag 29 is absent.
		this.ts = _is.read(this.ts, 29, false);
		this.usr_hint = _is.read(this.usr_hint, 30, false);
		this.spec_angle = _is.readString(31, false);
		// Both Point fields share the Point type but use separate cache objects, cache_usr_pos and
		// cache_adj_start, for tags 32 and 34.
		this.usr_pos = ((Point)_is.read(cache_usr_pos, 32, false));
		this.sel_routeid = _is.readString(33, false);
		this.adj_start = ((Point)_is.read(cache_adj_start, 34, false));
		this.adj_angle = _is.readString(35, false);
		this.sel_coor_start = _is.read(this.sel_coor_start, 36, false);
		this.sel_remain_time = _is.read(this.sel_remain_time, 37, false);
		this.sel_remain_dist = _is.read(this.sel_remain_dist, 38, false);
		this.https = _is.read(this.https, 39, false);
		this.sref = _is.read(this.sref, 40, false);
		this.phone_dir = _is.read(this.phone_dir, 41, false);
		this.highway = _is.read(this.highway, 42, false);
		this.avoid_limit = _is.read(this.avoid_limit, 43, false);
		this.ph_extra_info = ((PhExtraInfo)_is.read(cache_ph_extra_info, 44, false));
		this.imei = _is.readString(45, false);
		this.nav_mode = _is.readString(46, false);
		this.br_ver = _is.read(this.br_ver, 47, false);
		this.is_green_car = _is.read(this.is_green_car, 48, false);
		this.ref_routeids = ((ArrayList)_is.read(cache_ref_routeids, 49, false));
		this.ref_sel_routeid = _is.readString(50, false);
		// This is the last read, matching the last write in writeTo. Any field added later has to
		// be handled in both methods, and in equals and the two display methods.
		this.link_id = _is.read(this.link_id, 51, false);
	}

	/**
	 * Appends each field with its name through JceDisplayer at the given indent level, in tag
	 * order. Nested structs and lists are passed to the displayer, which handles their inner
	 * fields.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.start, "start");
		_ds.display(this.dest, "dest");
		_ds.display(this.city, "city");
		_ds.display(this.mt, "mt");
		_ds.display(this.cond, "cond");
		_ds.display(this.traffic, "traffic");
		_ds.display(this.nohighway, "nohighway");
		_ds.display(this.notoll, "notoll");
		_ds.display(this.reason, "reason");
		_ds.display(this.adsorb_len, "adsorb_len");
		_ds.display(this.angle, "angle");
		_ds.display(this.routeid, "routeid");
		_ds.display(this.yawp, "yawp");
		_ds.display(this.now_routeid, "now_routeid");
		_ds.display(this.bNeedUrl, "bNeedUrl");
		_ds.display(this.pass, "pass");
		_ds.display(this.passtag, "passtag");
		_ds.display(this.bound, "bound");
		_ds.display(this.scale, "scale");
		_ds.display(this.gas, "gas");
		_ds.display(this.jam, "jam");
		_ds.display(this.car_number, "car_number");
		_ds.display(this.prefer, "prefer");
		_ds.display(this.gps, "gps");
		_ds.display(this.p, "p");
		_ds.display(this.args, "args");
		_ds.display(this.status, "status");
		_ds.display(this.lane, "lane");
		_ds.display(this.ts, "ts");
		_ds.display(this.usr_hint, "usr_hint");
		_ds.display(this.spec_angle, "spec_angle");
		_ds.display(this.usr_pos, "usr_pos");
		_ds.display(this.sel_routeid, "sel_routeid");
		_ds.display(this.adj_start, "adj_start");
		_ds.display(this.adj_angle, "adj_angle");
		_ds.display(this.sel_coor_start, "sel_coor_start");
		_ds.display(this.sel_remain_time, "sel_remain_time");
		_ds.display(this.sel_remain_dist, "sel_remain_dist");
		_ds.display(this.https, "https");
		_ds.display(this.sref, "sref");
		_ds.display(this.phone_dir, "phone_dir");
		_ds.display(this.highway, "highway");
		_ds.display(this.avoid_limit, "avoid_limit");
		_ds.display(this.ph_extra_info, "ph_extra_info");
		_ds.display(this.imei, "imei");
		_ds.display(this.nav_mode, "nav_mode");
		_ds.display(this.br_ver, "br_ver");
		_ds.display(this.is_green_car, "is_green_car");
		_ds.display(this.ref_routeids, "ref_routeids");
		_ds.display(this.ref_sel_routeid, "ref_sel_routeid");
		_ds.display(this.link_id, "link_id");
	}

	/**
	 * Appends the field values without names, in the same order as display. Every call passes true
	 * except the last one, so a separator follows each value except link_id.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.start, true);
		_ds.displaySimple(this.dest, true);
		_ds.displaySimple(this.city, true);
		_ds.displaySimple(this.mt, true);
		_ds.displaySimple(this.cond, true);
		_ds.displaySimple(this.traffic, true);
		_ds.displaySimple(this.nohighway, true);
		_ds.displaySimple(this.notoll, true);
		_ds.displaySimple(this.reason, true);
		_ds.displaySimple(this.adsorb_len, true);
		_ds.displaySimple(this.angle, true);
		_ds.displaySimple(this.routeid, true);
		_ds.displaySimple(this.yawp, true);
		_ds.displaySimple(this.now_routeid, true);
		_ds.displaySimple(this.bNeedUrl, true);
		_ds.displaySimple(this.pass, true);
		_ds.displaySimple(this.passtag, true);
		_ds.displaySimple(this.bound, true);
		_ds.displaySimple(this.scale, true);
		_ds.displaySimple(this.gas, true);
		_ds.displaySimple(this.jam, true);
		_ds.displaySimple(this.car_number, true);
		_ds.displaySimple(this.prefer, true);
		_ds.displaySimple(this.gps, true);
		_ds.displaySimple(this.p, true);
		_ds.displaySimple(this.args, true);
		_ds.displaySimple(this.status, true);
		_ds.displaySimple(this.lane, true);
		_ds.displaySimple(this.ts, true);
		_ds.displaySimple(this.usr_hint, true);
		_ds.displaySimple(this.spec_angle, true);
		_ds.displaySimple(this.usr_pos, true);
		_ds.displaySimple(this.sel_routeid, true);
		_ds.displaySimple(this.adj_start, true);
		_ds.displaySimple(this.adj_angle, true);
		_ds.displaySimple(this.sel_coor_start, true);
		_ds.displaySimple(this.sel_remain_time, true);
		_ds.displaySimple(this.sel_remain_dist, true);
		_ds.displaySimple(this.https, true);
		_ds.displaySimple(this.sref, true);
		_ds.displaySimple(this.phone_dir, true);
		_ds.displaySimple(this.highway, true);
		_ds.displaySimple(this.avoid_limit, true);
		_ds.displaySimple(this.ph_extra_info, true);
		_ds.displaySimple(this.imei, true);
		_ds.displaySimple(this.nav_mode, true);
		_ds.displaySimple(this.br_ver, true);
		_ds.displaySimple(this.is_green_car, true);
		_ds.displaySimple(this.ref_routeids, true);
		_ds.displaySimple(this.ref_sel_routeid, true);
		// Passing false on the final field leaves no trailing separator. A field added after this
		// one would need this call changed to true and its own call made with false.
		_ds.displaySimple(this.link_id, false);
	}

	/**
	 * Fills the prototype caches that readFrom uses. The values stored here only mark types for
	 * decoding, and each list gets one sample element so the stream knows what to build for every
	 * entry.
	 */
	static 
	{
		cache_pass.add(new SimplePOIRequestInfo());
		// A one-byte array is enough to mark tag 17 as byte data.
		cache_passtag = new byte[1];
		cache_passtag[0] = 0;
		cache_bound = new ArrayList();
		cache_bound.add(new Point());
		cache_gps = new ArrayList();
		cache_gps.add(new Gps());
		cache_usr_pos = new Point();
		cache_adj_start = new Point();
		cache_ph_extra_info = new PhExtraInfo();
		cache_ref_routeids = new ArrayList();
		// An empty-string sample element makes tag 49 decode as a list of strings.
		cache_ref_routeids.add("");
	}
}
