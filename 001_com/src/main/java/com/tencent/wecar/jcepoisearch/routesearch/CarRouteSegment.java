/*
 * Holds one segment of a car route as a Jce structure with forty-four public fields: limits, lane
 * counts, lengths, fee, names and many nested guidance lists. writeTo encodes each field under a
 * fixed numeric tag from 0 to 43. readFrom decodes the same tags in the same ascending order, so
 * both methods, and any peer that exchanges this structure, must agree on every tag number. Static
 * cache objects, built once in the static initializers, give readFrom a sample of each list
 * element type to decode into. display and displaySimple render the same fields as text, and
 * equals compares them one by one.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Extends JceStruct so a Jce stream can encode or decode it on its own or nested inside another
 * structure; Cloneable backs the clone method at the end.
 */
public final class CarRouteSegment extends JceStruct implements Cloneable {

	/**
	 * Tag 0. Like every int field here it is written even when it is 0, and readFrom keeps its
	 * current value when the tag is missing from the input.
	 */
	public int				intersection		= 0;				// 分隔路线段的交叉点索引号
	public int				limheight			= 0;				// 路的限高(cm)
	public int				limspeed			= 0;				// 路的限速(Km/h)
	public int				maxlanes			= 0;				// 路允许车通过的最大车道数
	public int				minlanes			= 0;				// 路允许车通过的最小车道数
	public int				grade_id			= 0;				// 等级值
	/**
	 * Tags 6 to 9, in declaration order; every method here passes these four ints through
	 * unchanged.
	 */
	public int				action_length		= 0;
	public int				enter_action		= 0;
	public int				form_id				= 0;
	public int				prev_inter_dist		= 0;
	/**
	 * List fields start as null, and writeTo leaves a null list out of the stream entirely,
	 * whereas an empty list is still written under its tag.
	 */
	public ArrayList<BR>	vBrs				= null;
	public ArrayList<Tip>	vTips				= null;
	/**
	 * String fields default to the empty string rather than null, so a fresh instance writes them;
	 * set one to null to drop its tag from the output.
	 */
	public String			textInfo			= "";
	public int				roadLength			= 0;				// 路段长度
	public int				coorStart			= 0;				// 坐标起点索引
	public String			action				= "";
	public int				fee					= 0;				// 路段费用
	public ArrayList<KP>	vKps				= null;
	public ArrayList<Park>	vParks				= null;				// 停车场
	public ArrayList<Light>	vLights				= null;				// 红绿灯
	public ArrayList<SP>	vSps				= null;
	public String			roadName			= "";
	public String			direction			= "";				// 方向
	public String			accessorialInfo		= "";				// 附加信息
	public int				end_light			= 0;
	public ArrayList<Inter>	vInters				= null;				// 路口信息
	public ArrayList<LaneInfo>	vLaneinfo			= null;			// 车道信息
	public int				connect_len			= 0;
	/**
	 * Plain integer list under tag 28, decoded with cache_vIntersections, whose element sample is
	 * a boxed 0.
	 */
	public ArrayList<Integer>	vIntersections		= null;
	public int				voice_flag			= 0;
	public ArrayList<SpeedInfo>	vSpeedInfo			= null;			// 路段车速信息
	public String			alias				= "";
	public int				ss_type				= 0;				// 路段类型
	public ArrayList<SegHints>	seg_hints			= null;
	public int				roadwidth			= 0;
	public ArrayList<SpecialGuidance>	vSpecialGuidance	= null;
	public String			tsection			= "";
	public ArrayList<CarRouteSegmentRoadNames>	vRoadNames			= null;
	public ArrayList<WhiteBound>	vWhiteBounds		= null;
	public int				buildingLength		= 0;
	/**
	 * The only single nested struct among the fields; readFrom decodes it through cache_roundabout
	 * and a cast, not through a list.
	 */
	public Roundabout		roundabout			= null;				// 环岛信息
	public int				funcclass			= 0;
	public ArrayList<CityBorder>	vCityBorders		= null;
	public ArrayList<LinkInfo>	vLinkInfos			= null;

	/**
	 * Static one-element lists like this one are passed only to JceInputStream.read in readFrom,
	 * which uses them to know which element type to build for the matching tag; all instances
	 * share them, so they are left unmodified.
	 */
	static ArrayList<BR>	cache_vBrs;

	static {
		// Built once at class load; the single default element is a type sample, not route data.
		cache_vBrs = new ArrayList<BR>();
		BR tmp = new BR();
		cache_vBrs.add(tmp);
	}

	static ArrayList<Tip>	cache_vTips;

	static {
		cache_vTips = new ArrayList<Tip>();
		Tip tmp = new Tip();
		cache_vTips.add(tmp);
	}

	static ArrayList<KP>	cache_vKps;

	static {
		cache_vKps = new ArrayList<KP>();
		KP tmp = new KP();
		cache_vKps.add(tmp);
	}

	static ArrayList<Park>	cache_vParks;

	static {
		cache_vParks = new ArrayList<Park>();
		Park tmp = new Park();
		cache_vParks.add(tmp);
	}

	static ArrayList<Light>	cache_vLights;

	static {
		cache_vLights = new ArrayList<Light>();
		Light tmp = new Light();
		cache_vLights.add(tmp);
	}

	static ArrayList<SP>	cache_vSps;

	static {
		cache_vSps = new ArrayList<SP>();
		SP tmp = new SP();
		cache_vSps.add(tmp);
	}

	static ArrayList<Inter>	cache_vInters;

	static {
		cache_vInters = new ArrayList<Inter>();
		Inter tmp = new Inter();
		cache_vInters.add(tmp);
	}

	static ArrayList<LaneInfo>	cache_vLaneinfo;

	static {
		cache_vLaneinfo = new ArrayList<LaneInfo>();
		LaneInfo tmp = new LaneInfo();
		cache_vLaneinfo.add(tmp);
	}

	static ArrayList<Integer>	cache_vIntersections;

	static {
		cache_vIntersections = new ArrayList<Integer>();
		// An int 0 is autoboxed to Integer so the list has an element sample of the right type.
		int tmp = 0;
		cache_vIntersections.add(tmp);
	}

	static ArrayList<SpeedInfo>	cache_vSpeedInfo;

	static {
		cache_vSpeedInfo = new ArrayList<SpeedInfo>();
		SpeedInfo tmp = new SpeedInfo();
		cache_vSpeedInfo.add(tmp);
	}

	static ArrayList<SegHints>	cache_seg_hints;

	static {
		cache_seg_hints = new ArrayList<SegHints>();
		SegHints tmp = new SegHints();
		cache_seg_hints.add(tmp);
	}

	static ArrayList<SpecialGuidance>	cache_vSpecialGuidance;

	static {
		cache_vSpecialGuidance = new ArrayList<SpecialGuidance>();
		SpecialGuidance tmp = new SpecialGuidance();
		cache_vSpecialGuidance.add(tmp);
	}

	static ArrayList<CarRouteSegmentRoadNames>	cache_vRoadNames;

	static {
		cache_vRoadNames = new ArrayList<CarRouteSegmentRoadNames>();
		CarRouteSegmentRoadNames tmp = new CarRouteSegmentRoadNames();
		cache_vRoadNames.add(tmp);
	}

	static ArrayList<WhiteBound>	cache_vWhiteBounds;

	static {
		cache_vWhiteBounds = new ArrayList<WhiteBound>();
		WhiteBound tmp = new WhiteBound();
		cache_vWhiteBounds.add(tmp);
	}

	static Roundabout		cache_roundabout;

	static {
		// A bare instance rather than a list, because roundabout is a single struct.
		cache_roundabout = new Roundabout();
	}

	static ArrayList<CityBorder>	cache_vCityBorders;

	static {
		cache_vCityBorders = new ArrayList<CityBorder>();
		CityBorder tmp = new CityBorder();
		cache_vCityBorders.add(tmp);
	}

	static ArrayList<LinkInfo>	cache_vLinkInfos;

	static {
		cache_vLinkInfos = new ArrayList<LinkInfo>();
		LinkInfo tmp = new LinkInfo();
		cache_vLinkInfos.add(tmp);
	}

	/**
	 * Writes every field value in declaration order as compact text without names; each call
	 * passes true to ask the displayer for a separator after the value, and only the final
	 * vLinkInfos passes false so the output ends without one.
	 */
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(intersection, true);
		_ds.displaySimple(limheight, true);
		_ds.displaySimple(limspeed, true);
		_ds.displaySimple(maxlanes, true);
		_ds.displaySimple(minlanes, true);
		_ds.displaySimple(grade_id, true);
		_ds.displaySimple(action_length, true);
		_ds.displaySimple(enter_action, true);
		_ds.displaySimple(form_id, true);
		_ds.displaySimple(prev_inter_dist, true);
		_ds.displaySimple(vBrs, true);
		_ds.displaySimple(vTips, true);
		_ds.displaySimple(textInfo, true);
		_ds.displaySimple(roadLength, true);
		_ds.displaySimple(coorStart, true);
		_ds.displaySimple(action, true);
		_ds.displaySimple(fee, true);
		_ds.displaySimple(vKps, true);
		_ds.displaySimple(vParks, true);
		_ds.displaySimple(vLights, true);
		_ds.displaySimple(vSps, true);
		_ds.displaySimple(roadName, true);
		_ds.displaySimple(direction, true);
		_ds.displaySimple(accessorialInfo, true);
		_ds.displaySimple(end_light, true);
		_ds.displaySimple(vInters, true);
		_ds.displaySimple(vLaneinfo, true);
		_ds.displaySimple(connect_len, true);
		_ds.displaySimple(vIntersections, true);
		_ds.displaySimple(voice_flag, true);
		_ds.displaySimple(vSpeedInfo, true);
		_ds.displaySimple(alias, true);
		_ds.displaySimple(ss_type, true);
		_ds.displaySimple(seg_hints, true);
		_ds.displaySimple(roadwidth, true);
		_ds.displaySimple(vSpecialGuidance, true);
		_ds.displaySimple(tsection, true);
		_ds.displaySimple(vRoadNames, true);
		_ds.displaySimple(vWhiteBounds, true);
		_ds.displaySimple(buildingLength, true);
		_ds.displaySimple(roundabout, true);
		_ds.displaySimple(funcclass, true);
		_ds.displaySimple(vCityBorders, true);
		_ds.displaySimple(vLinkInfos, false);
	}

	/**
	 * Leaves every field at its declared default; an instance made this way is what readFrom then
	 * fills from a stream.
	 */
	public CarRouteSegment() {
	}

	/**
	 * Takes all forty-four fields in declaration order and stores each argument as given; lists
	 * and the Roundabout are kept by reference, so later changes the caller makes to them show up
	 * in this segment and in what writeTo sends.
	 */
	public CarRouteSegment(int intersection, int limheight, int limspeed, int maxlanes, int minlanes, int grade_id, int action_length,
			int enter_action, int form_id, int prev_inter_dist, ArrayList<BR> vBrs, ArrayList<Tip> vTips, String textInfo, int roadLength, int coorStart,
			String action, int fee, ArrayList<KP> vKps, ArrayList<Park> vParks, ArrayList<Light> vLights, ArrayList<SP> vSps, String roadName,
			String direction, String accessorialInfo, int end_light, ArrayList<Inter> vInters, ArrayList<LaneInfo> vLaneinfo, int connect_len,
			ArrayList<Integer> vIntersections, int voice_flag, ArrayList<SpeedInfo> vSpeedInfo, String alias, int ss_type, ArrayList<SegHints> seg_hints,
			int roadwidth, ArrayList<SpecialGuidance> vSpecialGuidance, String tsection, ArrayList<CarRouteSegmentRoadNames> vRoadNames,
			ArrayList<WhiteBound> vWhiteBounds, int buildingLength, Roundabout roundabout, int funcclass, ArrayList<CityBorder> vCityBorders,
			ArrayList<LinkInfo> vLinkInfos) {
		super();
		this.intersection = intersection;
		this.limheight = limheight;
		this.limspeed = limspeed;
		this.maxlanes = maxlanes;
		this.minlanes = minlanes;
		this.grade_id = grade_id;
		this.action_length = action_length;
		this.enter_action = enter_action;
		this.form_id = form_id;
		this.prev_inter_dist = prev_inter_dist;
		this.vBrs = vBrs;
		this.vTips = vTips;
		this.textInfo = textInfo;
		this.roadLength = roadLength;
		this.coorStart = coorStart;
		this.action = action;
		this.fee = fee;
		this.vKps = vKps;
		this.vParks = vParks;
		this.vLights = vLights;
		this.vSps = vSps;
		this.roadName = roadName;
		this.direction = direction;
		this.accessorialInfo = accessorialInfo;
		this.end_light = end_light;
		this.vInters = vInters;
		this.vLaneinfo = vLaneinfo;
		this.connect_len = connect_len;
		this.vIntersections = vIntersections;
		this.voice_flag = voice_flag;
		this.vSpeedInfo = vSpeedInfo;
		this.alias = alias;
		this.ss_type = ss_type;
		this.seg_hints = seg_hints;
		this.roadwidth = roadwidth;
		this.vSpecialGuidance = vSpecialGuidance;
		this.tsection = tsection;
		this.vRoadNames = vRoadNames;
		this.vWhiteBounds = vWhiteBounds;
		this.buildingLength = buildingLength;
		this.roundabout = roundabout;
		this.funcclass = funcclass;
		this.vCityBorders = vCityBorders;
		this.vLinkInfos = vLinkInfos;
	}

	/**
	 * Name relative to the package prefix; fullClassName below returns the fully qualified form.
	 */
	public String className() {
		return "routesearch.CarRouteSegment";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.routesearch.CarRouteSegment";
	}

	public int getIntersection() {
		return intersection;
	}

	public void setIntersection(int intersection) {
		this.intersection = intersection;
	}

	public int getLimheight() {
		return limheight;
	}

	public void setLimheight(int limheight) {
		this.limheight = limheight;
	}

	public int getLimspeed() {
		return limspeed;
	}

	public void setLimspeed(int limspeed) {
		this.limspeed = limspeed;
	}

	public int getMaxlanes() {
		return maxlanes;
	}

	public void setMaxlanes(int maxlanes) {
		this.maxlanes = maxlanes;
	}

	public int getMinlanes() {
		return minlanes;
	}

	public void setMinlanes(int minlanes) {
		this.minlanes = minlanes;
	}

	public int getGrade_id() {
		return grade_id;
	}

	public void setGrade_id(int grade_id) {
		this.grade_id = grade_id;
	}

	public int getAction_length() {
		return action_length;
	}

	public void setAction_length(int action_length) {
		this.action_length = action_length;
	}

	public int getEnter_action() {
		return enter_action;
	}

	public void setEnter_action(int enter_action) {
		this.enter_action = enter_action;
	}

	public int getForm_id() {
		return form_id;
	}

	public void setForm_id(int form_id) {
		this.form_id = form_id;
	}

	public int getPrev_inter_dist() {
		return prev_inter_dist;
	}

	public void setPrev_inter_dist(int prev_inter_dist) {
		this.prev_inter_dist = prev_inter_dist;
	}

	/**
	 * List getters return the stored list itself, so edits through it change this segment and its
	 * next encoding.
	 */
	public ArrayList<BR> getVBrs() {
		return vBrs;
	}

	public void setVBrs(ArrayList<BR> vBrs) {
		this.vBrs = vBrs;
	}

	public ArrayList<Tip> getVTips() {
		return vTips;
	}

	public void setVTips(ArrayList<Tip> vTips) {
		this.vTips = vTips;
	}

	public String getTextInfo() {
		return textInfo;
	}

	public void setTextInfo(String textInfo) {
		this.textInfo = textInfo;
	}

	public int getRoadLength() {
		return roadLength;
	}

	public void setRoadLength(int roadLength) {
		this.roadLength = roadLength;
	}

	public int getCoorStart() {
		return coorStart;
	}

	public void setCoorStart(int coorStart) {
		this.coorStart = coorStart;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public ArrayList<KP> getVKps() {
		return vKps;
	}

	public void setVKps(ArrayList<KP> vKps) {
		this.vKps = vKps;
	}

	public ArrayList<Park> getVParks() {
		return vParks;
	}

	public void setVParks(ArrayList<Park> vParks) {
		this.vParks = vParks;
	}

	public ArrayList<Light> getVLights() {
		return vLights;
	}

	public void setVLights(ArrayList<Light> vLights) {
		this.vLights = vLights;
	}

	public ArrayList<SP> getVSps() {
		return vSps;
	}

	public void setVSps(ArrayList<SP> vSps) {
		this.vSps = vSps;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getAccessorialInfo() {
		return accessorialInfo;
	}

	public void setAccessorialInfo(String accessorialInfo) {
		this.accessorialInfo = accessorialInfo;
	}

	public int getEnd_light() {
		return end_light;
	}

	public void setEnd_light(int end_light) {
		this.end_light = end_light;
	}

	public ArrayList<Inter> getVInters() {
		return vInters;
	}

	public void setVInters(ArrayList<Inter> vInters) {
		this.vInters = vInters;
	}

	public ArrayList<LaneInfo> getVLaneinfo() {
		return vLaneinfo;
	}

	public void setVLaneinfo(ArrayList<LaneInfo> vLaneinfo) {
		this.vLaneinfo = vLaneinfo;
	}

	public int getConnect_len() {
		return connect_len;
	}

	public void setConnect_len(int connect_len) {
		this.connect_len = connect_len;
	}

	public ArrayList<Integer> getVIntersections() {
		return vIntersections;
	}

	public void setVIntersections(ArrayList<Integer> vIntersections) {
		this.vIntersections = vIntersections;
	}

	public int getVoice_flag() {
		return voice_flag;
	}

	public void setVoice_flag(int voice_flag) {
		this.voice_flag = voice_flag;
	}

	public ArrayList<SpeedInfo> getVSpeedInfo() {
		return vSpeedInfo;
	}

	public void setVSpeedInfo(ArrayList<SpeedInfo> vSpeedInfo) {
		this.vSpeedInfo = vSpeedInfo;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getSs_type() {
		return ss_type;
	}

	public void setSs_type(int ss_type) {
		this.ss_type = ss_type;
	}

	public ArrayList<SegHints> getSeg_hints() {
		return seg_hints;
	}

	public void setSeg_hints(ArrayList<SegHints> seg_hints) {
		this.seg_hints = seg_hints;
	}

	public int getRoadwidth() {
		return roadwidth;
	}

	public void setRoadwidth(int roadwidth) {
		this.roadwidth = roadwidth;
	}

	public ArrayList<SpecialGuidance> getVSpecialGuidance() {
		return vSpecialGuidance;
	}

	public void setVSpecialGuidance(ArrayList<SpecialGuidance> vSpecialGuidance) {
		this.vSpecialGuidance = vSpecialGuidance;
	}

	public String getTsection() {
		return tsection;
	}

	public void setTsection(String tsection) {
		this.tsection = tsection;
	}

	public ArrayList<CarRouteSegmentRoadNames> getVRoadNames() {
		return vRoadNames;
	}

	public void setVRoadNames(ArrayList<CarRouteSegmentRoadNames> vRoadNames) {
		this.vRoadNames = vRoadNames;
	}

	public ArrayList<WhiteBound> getVWhiteBounds() {
		return vWhiteBounds;
	}

	public void setVWhiteBounds(ArrayList<WhiteBound> vWhiteBounds) {
		this.vWhiteBounds = vWhiteBounds;
	}

	public int getBuildingLength() {
		return buildingLength;
	}

	public void setBuildingLength(int buildingLength) {
		this.buildingLength = buildingLength;
	}

	public Roundabout getRoundabout() {
		return roundabout;
	}

	public void setRoundabout(Roundabout roundabout) {
		this.roundabout = roundabout;
	}

	public int getFuncclass() {
		return funcclass;
	}

	public void setFuncclass(int funcclass) {
		this.funcclass = funcclass;
	}

	public ArrayList<CityBorder> getVCityBorders() {
		return vCityBorders;
	}

	public void setVCityBorders(ArrayList<CityBorder> vCityBorders) {
		this.vCityBorders = vCityBorders;
	}

	public ArrayList<LinkInfo> getVLinkInfos() {
		return vLinkInfos;
	}

	public void setVLinkInfos(ArrayList<LinkInfo> vLinkInfos) {
		this.vLinkInfos = vLinkInfos;
	}

	/**
	 * Encodes tags 0 to 43 in declaration order. Ints are written unconditionally, while each
	 * list, String and the Roundabout sits behind a null check, so a null field simply has no tag
	 * in the output. Example: with vBrs null and vTips holding two tips, the stream goes from tag
	 * 9 straight to tag 11.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(intersection, 0);
		_os.write(limheight, 1);
		_os.write(limspeed, 2);
		_os.write(maxlanes, 3);
		_os.write(minlanes, 4);
		_os.write(grade_id, 5);
		_os.write(action_length, 6);
		_os.write(enter_action, 7);
		_os.write(form_id, 8);
		_os.write(prev_inter_dist, 9);
		if (null != vBrs) {
			_os.write(vBrs, 10);
		}
		if (null != vTips) {
			_os.write(vTips, 11);
		}
		if (null != textInfo) {
			_os.write(textInfo, 12);
		}
		// Tag numbers are fixed per field, so leaving out tag 12 when textInfo is null does not
		// shift roadLength off tag 13.
		_os.write(roadLength, 13);
		_os.write(coorStart, 14);
		if (null != action) {
			_os.write(action, 15);
		}
		_os.write(fee, 16);
		if (null != vKps) {
			_os.write(vKps, 17);
		}
		if (null != vParks) {
			_os.write(vParks, 18);
		}
		if (null != vLights) {
			_os.write(vLights, 19);
		}
		if (null != vSps) {
			_os.write(vSps, 20);
		}
		if (null != roadName) {
			_os.write(roadName, 21);
		}
		if (null != direction) {
			_os.write(direction, 22);
		}
		if (null != accessorialInfo) {
			_os.write(accessorialInfo, 23);
		}
		_os.write(end_light, 24);
		if (null != vInters) {
			_os.write(vInters, 25);
		}
		if (null != vLaneinfo) {
			_os.write(vLaneinfo, 26);
		}
		_os.write(connect_len, 27);
		// vIntersections is skipped when null, but connect_len above and voice_flag below are
		// always present, so tags 27 and 29 frame it either way.
		if (null != vIntersections) {
			_os.write(vIntersections, 28);
		}
		_os.write(voice_flag, 29);
		if (null != vSpeedInfo) {
			_os.write(vSpeedInfo, 30);
		}
		if (null != alias) {
			_os.write(alias, 31);
		}
		_os.write(ss_type, 32);
		if (null != seg_hints) {
			_os.write(seg_hints, 33);
		}
		_os.write(roadwidth, 34);
		if (null != vSpecialGuidance) {
			_os.write(vSpecialGuidance, 35);
		}
		if (null != tsection) {
			_os.write(tsection, 36);
		}
		if (null != vRoadNames) {
			_os.write(vRoadNames, 37);
		}
		if (null != vWhiteBounds) {
			_os.write(vWhiteBounds, 38);
		}
		_os.write(buildingLength, 39);
		if (null != roundabout) {
			// The nested struct encodes its own fields inside tag 40 through its writeTo.
			_os.write(roundabout, 40);
		}
		_os.write(funcclass, 41);
		if (null != vCityBorders) {
			_os.write(vCityBorders, 42);
		}
		if (null != vLinkInfos) {
			// Tag 43 is the highest; a new field needs tag 44 or above and matching lines in
			// readFrom, display, displaySimple and equals.
			_os.write(vLinkInfos, 43);
		}

	}

	/**
	 * Every read passes false for the required flag, so input lacking any tag still decodes. For
	 * int fields the current value is passed in and comes back unchanged when the tag is absent;
	 * on a reused instance those ints keep their old values. Reads go in ascending tag order,
	 * matching writeTo.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		intersection = _is.read(intersection, 0, false);
		limheight = _is.read(limheight, 1, false);
		limspeed = _is.read(limspeed, 2, false);
		maxlanes = _is.read(maxlanes, 3, false);
		minlanes = _is.read(minlanes, 4, false);
		grade_id = _is.read(grade_id, 5, false);
		action_length = _is.read(action_length, 6, false);
		enter_action = _is.read(enter_action, 7, false);
		form_id = _is.read(form_id, 8, false);
		prev_inter_dist = _is.read(prev_inter_dist, 9, false);
		// The cache list tells the stream to decode a list of BR, and whatever the read returns
		// replaces the previous vBrs.
		vBrs = _is.read(cache_vBrs, 10, false);
		vTips = _is.read(cache_vTips, 11, false);
		// Strings are read with no prior value to fall back on, so unlike the ints these fields
		// take whatever readString returns for a missing tag.
		textInfo = _is.readString(12, false);
		roadLength = _is.read(roadLength, 13, false);
		coorStart = _is.read(coorStart, 14, false);
		action = _is.readString(15, false);
		fee = _is.read(fee, 16, false);
		vKps = _is.read(cache_vKps, 17, false);
		vParks = _is.read(cache_vParks, 18, false);
		vLights = _is.read(cache_vLights, 19, false);
		vSps = _is.read(cache_vSps, 20, false);
		roadName = _is.readString(21, false);
		direction = _is.readString(22, false);
		accessorialInfo = _is.readString(23, false);
		end_light = _is.read(end_light, 24, false);
		vInters = _is.read(cache_vInters, 25, false);
		vLaneinfo = _is.read(cache_vLaneinfo, 26, false);
		connect_len = _is.read(connect_len, 27, false);
		vIntersections = _is.read(cache_vIntersections, 28, false);
		voice_flag = _is.read(voice_flag, 29, false);
		vSpeedInfo = _is.read(cache_vSpeedInfo, 30, false);
		alias = _is.readString(31, false);
		ss_type = _is.read(ss_type, 32, false);
		seg_hints = _is.read(cache_seg_hints, 33, false);
		roadwidth = _is.read(roadwidth, 34, false);
		vSpecialGuidance = _is.read(cache_vSpecialGuidance, 35, false);
		tsection = _is.readString(36, false);
		vRoadNames = _is.read(cache_vRoadNames, 37, false);
		vWhiteBounds = _is.read(cache_vWhiteBounds, 38, false);
		buildingLength = _is.read(buildingLength, 39, false);
		// The generic read is declared to return an Object, so the result is cast to the field
		// type; the two list reads below are cast the same way.
		roundabout = (Roundabout) _is.read(cache_roundabout, 40, false);
		funcclass = _is.read(funcclass, 41, false);
		vCityBorders = (ArrayList<CityBorder>) _is.read(cache_vCityBorders, 42, false);
		vLinkInfos = (ArrayList<LinkInfo>) _is.read(cache_vLinkInfos, 43, false);

	}

	/**
	 * Labelled counterpart of displaySimple: prints each value with its field name at the given
	 * indentation level, in the same field order.
	 */
	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(intersection, "intersection");
		_ds.display(limheight, "limheight");
		_ds.display(limspeed, "limspeed");
		_ds.display(maxlanes, "maxlanes");
		_ds.display(minlanes, "minlanes");
		_ds.display(grade_id, "grade_id");
		_ds.display(action_length, "action_length");
		_ds.display(enter_action, "enter_action");
		_ds.display(form_id, "form_id");
		_ds.display(prev_inter_dist, "prev_inter_dist");
		_ds.display(vBrs, "vBrs");
		_ds.display(vTips, "vTips");
		_ds.display(textInfo, "textInfo");
		_ds.display(roadLength, "roadLength");
		_ds.display(coorStart, "coorStart");
		_ds.display(action, "action");
		_ds.display(fee, "fee");
		_ds.display(vKps, "vKps");
		_ds.display(vParks, "vParks");
		_ds.display(vLights, "vLights");
		_ds.display(vSps, "vSps");
		_ds.display(roadName, "roadName");
		_ds.display(direction, "direction");
		_ds.display(accessorialInfo, "accessorialInfo");
		_ds.display(end_light, "end_light");
		_ds.display(vInters, "vInters");
		_ds.display(vLaneinfo, "vLaneinfo");
		_ds.display(connect_len, "connect_len");
		_ds.display(vIntersections, "vIntersections");
		_ds.display(voice_flag, "voice_flag");
		_ds.display(vSpeedInfo, "vSpeedInfo");
		_ds.display(alias, "alias");
		_ds.display(ss_type, "ss_type");
		_ds.display(seg_hints, "seg_hints");
		_ds.display(roadwidth, "roadwidth");
		_ds.display(vSpecialGuidance, "vSpecialGuidance");
		_ds.display(tsection, "tsection");
		_ds.display(vRoadNames, "vRoadNames");
		_ds.display(vWhiteBounds, "vWhiteBounds");
		_ds.display(buildingLength, "buildingLength");
		_ds.display(roundabout, "roundabout");
		_ds.display(funcclass, "funcclass");
		_ds.display(vCityBorders, "vCityBorders");
		_ds.display(vLinkInfos, "vLinkInfos");
	}

	/**
	 * Compares all forty-four fields with JceUtil.equals, stopping at the first difference; a null
	 * argument gives false before any field is read.
	 */
	@Override
	public boolean equals(Object obj) {
		if (null == obj) {
			return false;
		}
		CarRouteSegment other = (CarRouteSegment) obj;
		return (JceUtil.equals(intersection, other.intersection) && JceUtil.equals(limheight, other.limheight)
				&& JceUtil.equals(limspeed, other.limspeed) && JceUtil.equals(maxlanes, other.maxlanes)
				&& JceUtil.equals(minlanes, other.minlanes) && JceUtil.equals(grade_id, other.grade_id)
				&& JceUtil.equals(action_length, other.action_length) && JceUtil.equals(enter_action, other.enter_action)
				&& JceUtil.equals(form_id, other.form_id) && JceUtil.equals(prev_inter_dist, other.prev_inter_dist)
				&& JceUtil.equals(vBrs, other.vBrs) && JceUtil.equals(vTips, other.vTips)
				&& JceUtil.equals(textInfo, other.textInfo) && JceUtil.equals(roadLength, other.roadLength)
				&& JceUtil.equals(coorStart, other.coorStart) && JceUtil.equals(action, other.action)
				&& JceUtil.equals(fee, other.fee) && JceUtil.equals(vKps, other.vKps)
				&& JceUtil.equals(vParks, other.vParks) && JceUtil.equals(vLights, other.vLights)
				&& JceUtil.equals(vSps, other.vSps) && JceUtil.equals(roadName, other.roadName)
				&& JceUtil.equals(direction, other.direction)
				&& JceUtil.equals(accessorialInfo, other.accessorialInfo)
				&& JceUtil.equals(end_light, other.end_light) && JceUtil.equals(vInters, other.vInters)
				&& JceUtil.equals(vLaneinfo, other.vLaneinfo) && JceUtil.equals(connect_len, other.connect_len)
				&& JceUtil.equals(vIntersections, other.vIntersections) && JceUtil.equals(voice_flag, other.voice_flag)
				&& JceUtil.equals(vSpeedInfo, other.vSpeedInfo) && JceUtil.equals(alias, other.alias)
				&& JceUtil.equals(ss_type, other.ss_type) && JceUtil.equals(seg_hints, other.seg_hints)
				&& JceUtil.equals(roadwidth, other.roadwidth)
				&& JceUtil.equals(vSpecialGuidance, other.vSpecialGuidance) && JceUtil.equals(tsection, other.tsection)
				&& JceUtil.equals(vRoadNames, other.vRoadNames) && JceUtil.equals(vWhiteBounds, other.vWhiteBounds)
				&& JceUtil.equals(buildingLength, other.buildingLength) && JceUtil.equals(roundabout, other.roundabout)
				&& JceUtil.equals(funcclass, other.funcclass) && JceUtil.equals(vCityBorders, other.vCityBorders)
				&& JceUtil.equals(vLinkInfos, other.vLinkInfos));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Delegates to super.clone, which the Cloneable marker allows; if CloneNotSupportedException
	 * were thrown anyway and assertions are off, the method returns null.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

}
