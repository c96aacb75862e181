/*
 * Holds one POI query response as a Jce struct: an error number and message, then optional nested
 * structs and lists for POI, city, area, line, bus and walk route results, filters and display
 * bounds. writeTo puts each field under a fixed tag from 0 to 33, and readFrom reads the same tags
 * back in the same order. Both must keep the same tag for the same field, or data lands in the
 * wrong field. readFrom relies on static prototype objects, which all instances share, to tell the
 * input stream which type to build for each struct and list. display and displaySimple render the
 * current field values into a StringBuilder for logging.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;
import com.tencent.wecar.jcepoisearch.routesearch.BusPoiChoice;
import com.tencent.wecar.jcepoisearch.routesearch.BusRoute;
import com.tencent.wecar.jcepoisearch.routesearch.WalkRoute;

import java.util.ArrayList;

/**
 * Each public field maps to one tag, counted in declaration order from shErrNo at 0 to tRoute at
 * 33. New fields need a fresh tag in writeTo, readFrom, equals and both display methods.
 */
public final class SCQueryPOIALLRsp extends JceStruct implements Cloneable {
	/**
	 * Tag 0. writeTo always writes it, and readFrom requires it, so a stream without it fails to
	 * read.
	 */
	public short shErrNo = 0;
	/**
	 * Tag 1, also required on read. Unlike the later strings, writeTo has no null check for it, so
	 * keep it non-null.
	 */
	public String strErrMsg = "";
	public Info tInfo = null;
	public City tCity = null;
	public Area tArea = null;
	/**
	 * For this and the other reference fields, null means the field is left off the wire. An empty
	 * list is still written.
	 */
	public ArrayList<FullPOI> tPOIList = null;
	public ArrayList<BriefLine> tLinesList = null;
	public Center tCenter = null;
	public BackLink tBackLink = null;
	public GeoInfo tGeoInfo = null;
	public ArrayList<CityInfo> tResult = null;
	public ArrayList<SortField> tSortFieldList = null;
	public SubCatalog tSubCatalog = null;
	public String strCalalogName = "";
	/**
	 * Tag 14. As a primitive it is written on every call, even when it holds 0.
	 */
	public byte cDelDFrank = 0;
	public String strFirstRank = "";
	public ArrayList<String> tQCHintWord = null;
	/**
	 * Fully qualified because the unqualified Info used by tInfo resolves to this package's own
	 * Info type.
	 */
	public com.tencent.wecar.jcepoisearch.routesearch.Info tRouteSearchInfo = null;
	public ArrayList<BusRoute> vBusRoute = null;
	public ArrayList<WalkRoute> vWalkRoute = null;
	public ArrayList<BusPoiChoice> vStart = null;
	public ArrayList<BusPoiChoice> vDest = null;
	public String strUrl = "";
	public ArrayList<SubPOI> vSubPOIList = null;
	public String strFilter = "";
	public String strFilterSubway = "";
	public String strFilterBsarea = "";
	public String strFilterClass = "";
	public ArrayList<Point> vShowBound = null;
	public QcDetail tQcDetail = null;
	/**
	 * Tags 30 to 32 are primitives, so writeTo always writes them, while readFrom treats them as
	 * optional.
	 */
	public int iMapLevel = 0;
	public int iQueryType = 0;
	public short isSubSearchSupport = 0;
	public ArrayList<RouteIntention> tRoute = null;
	
	/**
	 * Short name made of the package tail and the class. fullClassName below gives the fully
	 * qualified form.
	 */
	public String className() {
		return "poiquery.SCQueryPOIALLRsp";
	}
	
	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.poiquery.SCQueryPOIALLRsp";
	}

	/**
	 * Leaves every field at its declared default: numbers 0, strings empty and all structs and
	 * lists null.
	 */
	public SCQueryPOIALLRsp(){}
	
	/**
	 * Stores each argument as given, so the struct and the caller share the same lists and nested
	 * objects. Changing one afterwards shows in the other.
	 */
	public SCQueryPOIALLRsp(short shErrNo,String strErrMsg,Info tInfo,City tCity,Area tArea,ArrayList<FullPOI> tPOIList,ArrayList<BriefLine> tLinesList,Center tCenter,BackLink tBackLink,GeoInfo tGeoInfo,ArrayList<CityInfo> tResult,ArrayList<SortField> tSortFieldList,SubCatalog tSubCatalog,String strCalalogName,byte cDelDFrank,String strFirstRank,ArrayList<String> tQCHintWord,com.tencent.wecar.jcepoisearch.routesearch.Info tRouteSearchInfo,ArrayList<BusRoute> vBusRoute,ArrayList<WalkRoute> vWalkRoute,ArrayList<BusPoiChoice> vStart,ArrayList<BusPoiChoice> vDest,String strUrl,ArrayList<SubPOI> vSubPOIList,String strFilter,String strFilterSubway,String strFilterBsarea,String strFilterClass,ArrayList<Point> vShowBound,QcDetail tQcDetail,int iMapLevel,int iQueryType,short isSubSearchSupport,ArrayList<RouteIntention> tRoute){
		this.shErrNo = shErrNo;
		this.strErrMsg = strErrMsg;
		this.tInfo = tInfo;
		this.tCity = tCity;
		this.tArea = tArea;
		this.tPOIList = tPOIList;
		this.tLinesList = tLinesList;
		this.tCenter = tCenter;
		this.tBackLink = tBackLink;
		this.tGeoInfo = tGeoInfo;
		this.tResult = tResult;
		this.tSortFieldList = tSortFieldList;
		this.tSubCatalog = tSubCatalog;
		this.strCalalogName = strCalalogName;
		this.cDelDFrank = cDelDFrank;
		this.strFirstRank = strFirstRank;
		this.tQCHintWord = tQCHintWord;
		this.tRouteSearchInfo = tRouteSearchInfo;
		this.vBusRoute = vBusRoute;
		this.vWalkRoute = vWalkRoute;
		this.vStart = vStart;
		this.vDest = vDest;
		this.strUrl = strUrl;
		this.vSubPOIList = vSubPOIList;
		this.strFilter = strFilter;
		this.strFilterSubway = strFilterSubway;
		this.strFilterBsarea = strFilterBsarea;
		this.strFilterClass = strFilterClass;
		this.vShowBound = vShowBound;
		this.tQcDetail = tQcDetail;
		this.iMapLevel = iMapLevel;
		this.iQueryType = iQueryType;
		this.isSubSearchSupport = isSubSearchSupport;
		this.tRoute = tRoute;
	}

	/**
	 * The accessors below read and assign fields directly, with no checks or copies. Setting a
	 * reference field to null through a setter drops it from the next writeTo.
	 */
	public short getShErrNo() {
		return shErrNo;
	}
	public void setShErrNo(short shErrNo) {
		this.shErrNo = shErrNo;
	}
	public String getStrErrMsg() {
		return strErrMsg;
	}
	public void setStrErrMsg(String strErrMsg) {
		this.strErrMsg = strErrMsg;
	}
	public Info getTInfo() {
		return tInfo;
	}
	public void setTInfo(Info tInfo) {
		this.tInfo = tInfo;
	}
	public City getTCity() {
		return tCity;
	}
	public void setTCity(City tCity) {
		this.tCity = tCity;
	}
	public Area getTArea() {
		return tArea;
	}
	public void setTArea(Area tArea) {
		this.tArea = tArea;
	}
	public ArrayList<FullPOI> getTPOIList() {
		return tPOIList;
	}
	public void setTPOIList(ArrayList<FullPOI> tPOIList) {
		this.tPOIList = tPOIList;
	}
	public ArrayList<BriefLine> getTLinesList() {
		return tLinesList;
	}
	public void setTLinesList(ArrayList<BriefLine> tLinesList) {
		this.tLinesList = tLinesList;
	}
	public Center getTCenter() {
		return tCenter;
	}
	public void setTCenter(Center tCenter) {
		this.tCenter = tCenter;
	}
	public BackLink getTBackLink() {
		return tBackLink;
	}
	public void setTBackLink(BackLink tBackLink) {
		this.tBackLink = tBackLink;
	}
	public GeoInfo getTGeoInfo() {
		return tGeoInfo;
	}
	public void setTGeoInfo(GeoInfo tGeoInfo) {
		this.tGeoInfo = tGeoInfo;
	}
	public ArrayList<CityInfo> getTResult() {
		return tResult;
	}
	public void setTResult(ArrayList<CityInfo> tResult) {
		this.tResult = tResult;
	}
	public ArrayList<SortField> getTSortFieldList() {
		return tSortFieldList;
	}
	public void setTSortFieldList(ArrayList<SortField> tSortFieldList) {
		this.tSortFieldList = tSortFieldList;
	}
	public SubCatalog getTSubCatalog() {
		return tSubCatalog;
	}
	public void setTSubCatalog(SubCatalog tSubCatalog) {
		this.tSubCatalog = tSubCatalog;
	}
	public String getStrCalalogName() {
		return strCalalogName;
	}
	public void setStrCalalogName(String strCalalogName) {
		this.strCalalogName = strCalalogName;
	}
	public byte getCDelDFrank() {
		return cDelDFrank;
	}
	public void setCDelDFrank(byte cDelDFrank) {
		this.cDelDFrank = cDelDFrank;
	}
	public String getStrFirstRank() {
		return strFirstRank;
	}
	public void setStrFirstRank(String strFirstRank) {
		this.strFirstRank = strFirstRank;
	}
	public ArrayList<String> getTQCHintWord() {
		return tQCHintWord;
	}
	public void setTQCHintWord(ArrayList<String> tQCHintWord) {
		this.tQCHintWord = tQCHintWord;
	}
	public com.tencent.wecar.jcepoisearch.routesearch.Info getTRouteSearchInfo() {
		return tRouteSearchInfo;
	}
	public void setTRouteSearchInfo(com.tencent.wecar.jcepoisearch.routesearch.Info tRouteSearchInfo) {
		this.tRouteSearchInfo = tRouteSearchInfo;
	}
	public ArrayList<BusRoute> getVBusRoute() {
		return vBusRoute;
	}
	public void setVBusRoute(ArrayList<BusRoute> vBusRoute) {
		this.vBusRoute = vBusRoute;
	}
	public ArrayList<WalkRoute> getVWalkRoute() {
		return vWalkRoute;
	}
	public void setVWalkRoute(ArrayList<WalkRoute> vWalkRoute) {
		this.vWalkRoute = vWalkRoute;
	}
	public ArrayList<BusPoiChoice> getVStart() {
		return vStart;
	}
	public void setVStart(ArrayList<BusPoiChoice> vStart) {
		this.vStart = vStart;
	}
	public ArrayList<BusPoiChoice> getVDest() {
		return vDest;
	}
	public void setVDest(ArrayList<BusPoiChoice> vDest) {
		this.vDest = vDest;
	}
	public String getStrUrl() {
		return strUrl;
	}
	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}
	public ArrayList<SubPOI> getVSubPOIList() {
		return vSubPOIList;
	}
	public void setVSubPOIList(ArrayList<SubPOI> vSubPOIList) {
		this.vSubPOIList = vSubPOIList;
	}
	public String getStrFilter() {
		return strFilter;
	}
	public void setStrFilter(String strFilter) {
		this.strFilter = strFilter;
	}
	public String getStrFilterSubway() {
		return strFilterSubway;
	}
	public void setStrFilterSubway(String strFilterSubway) {
		this.strFilterSubway = strFilterSubway;
	}
	public String getStrFilterBsarea() {
		return strFilterBsarea;
	}
	public void setStrFilterBsarea(String strFilterBsarea) {
		this.strFilterBsarea = strFilterBsarea;
	}
	public String getStrFilterClass() {
		return strFilterClass;
	}
	public void setStrFilterClass(String strFilterClass) {
		this.strFilterClass = strFilterClass;
	}
	public ArrayList<Point> getVShowBound() {
		return vShowBound;
	}
	public void setVShowBound(ArrayList<Point> vShowBound) {
		this.vShowBound = vShowBound;
	}
	public QcDetail getTQcDetail() {
		return tQcDetail;
	}
	public void setTQcDetail(QcDetail tQcDetail) {
		this.tQcDetail = tQcDetail;
	}
	public int getIMapLevel() {
		return iMapLevel;
	}
	public void setIMapLevel(int iMapLevel) {
		this.iMapLevel = iMapLevel;
	}
	public int getIQueryType() {
		return iQueryType;
	}
	public void setIQueryType(int iQueryType) {
		this.iQueryType = iQueryType;
	}
	public short getIsSubSearchSupport() {
		return isSubSearchSupport;
	}
	public void setIsSubSearchSupport(short isSubSearchSupport) {
		this.isSubSearchSupport = isSubSearchSupport;
	}
	public ArrayList<RouteIntention> getTRoute() {
		return tRoute;
	}
	public void setTRoute(ArrayList<RouteIntention> tRoute) {
		this.tRoute = tRoute;
	}


	/**
	 * Returns false for null. It then casts without a type check, so any other type makes the cast
	 * throw. Otherwise all 34 fields go through JceUtil.equals in declaration order, and the first
	 * mismatch ends the comparison.
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		SCQueryPOIALLRsp t = (SCQueryPOIALLRsp) o;
		return (
				JceUtil.equals(this.shErrNo, t.shErrNo) &&
				JceUtil.equals(this.strErrMsg, t.strErrMsg) &&
				JceUtil.equals(this.tInfo, t.tInfo) &&
				JceUtil.equals(this.tCity, t.tCity) &&
				JceUtil.equals(this.tArea, t.tArea) &&
				JceUtil.equals(this.tPOIList, t.tPOIList) &&
				JceUtil.equals(this.tLinesList, t.tLinesList) &&
				JceUtil.equals(this.tCenter, t.tCenter) &&
				JceUtil.equals(this.tBackLink, t.tBackLink) &&
				JceUtil.equals(this.tGeoInfo, t.tGeoInfo) &&
				JceUtil.equals(this.tResult, t.tResult) &&
				JceUtil.equals(this.tSortFieldList, t.tSortFieldList) &&
				JceUtil.equals(this.tSubCatalog, t.tSubCatalog) &&
				JceUtil.equals(this.strCalalogName, t.strCalalogName) &&
				JceUtil.equals(this.cDelDFrank, t.cDelDFrank) &&
				JceUtil.equals(this.strFirstRank, t.strFirstRank) &&
				JceUtil.equals(this.tQCHintWord, t.tQCHintWord) &&
				JceUtil.equals(this.tRouteSearchInfo, t.tRouteSearchInfo) &&
				JceUtil.equals(this.vBusRoute, t.vBusRoute) &&
				JceUtil.equals(this.vWalkRoute, t.vWalkRoute) &&
				JceUtil.equals(this.vStart, t.vStart) &&
				JceUtil.equals(this.vDest, t.vDest) &&
				JceUtil.equals(this.strUrl, t.strUrl) &&
				JceUtil.equals(this.vSubPOIList, t.vSubPOIList) &&
				JceUtil.equals(this.strFilter, t.strFilter) &&
				JceUtil.equals(this.strFilterSubway, t.strFilterSubway) &&
				JceUtil.equals(this.strFilterBsarea, t.strFilterBsarea) &&
				JceUtil.equals(this.strFilterClass, t.strFilterClass) &&
				JceUtil.equals(this.vShowBound, t.vShowBound) &&
				JceUtil.equals(this.tQcDetail, t.tQcDetail) &&
				JceUtil.equals(this.iMapLevel, t.iMapLevel) &&
				JceUtil.equals(this.iQueryType, t.iQueryType) &&
				JceUtil.equals(this.isSubSearchSupport, t.isSubSearchSupport) &&
				JceUtil.equals(this.tRoute, t.tRoute)
		);
	}
	
	/**
	 * Every call prints a stack trace and returns 0 for every instance. Hash-based collections
	 * therefore cannot spread these objects across buckets.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Object.clone copies the fields one for one, so the clone shares every nested struct and list
	 * with the original. The class implements Cloneable, so the catch branch is not expected to
	 * run.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException e) {
			assert(false);
		}
		return o;
	}

	/**
	 * Writes tags 0 to 33 in ascending order. Tags 0, 1, 14 and 30 to 32 are always written, and
	 * each reference field is skipped when null. A skipped tag is simply absent in the stream,
	 * which readFrom accepts because it reads those tags as optional.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(shErrNo, 0);
		_os.write(strErrMsg, 1);
		if(tInfo != null) _os.write(tInfo, 2);
		if(tCity != null) _os.write(tCity, 3);
		if(tArea != null) _os.write(tArea, 4);
		if(tPOIList != null) _os.write(tPOIList, 5);
		if(tLinesList != null) _os.write(tLinesList, 6);
		if(tCenter != null) _os.write(tCenter, 7);
		if(tBackLink != null) _os.write(tBackLink, 8);
		if(tGeoInfo != null) _os.write(tGeoInfo, 9);
		if(tResult != null) _os.write(tResult, 10);
		if(tSortFieldList != null) _os.write(tSortFieldList, 11);
		if(tSubCatalog != null) _os.write(tSubCatalog, 12);
		if(strCalalogName != null) _os.write(strCalalogName, 13);
		_os.write(cDelDFrank, 14);
		if(strFirstRank != null) _os.write(strFirstRank, 15);
		if(tQCHintWord != null) _os.write(tQCHintWord, 16);
		if(tRouteSearchInfo != null) _os.write(tRouteSearchInfo, 17);
		if(vBusRoute != null) _os.write(vBusRoute, 18);
		if(vWalkRoute != null) _os.write(vWalkRoute, 19);
		if(vStart != null) _os.write(vStart, 20);
		if(vDest != null) _os.write(vDest, 21);
		if(strUrl != null) _os.write(strUrl, 22);
		if(vSubPOIList != null) _os.write(vSubPOIList, 23);
		if(strFilter != null) _os.write(strFilter, 24);
		if(strFilterSubway != null) _os.write(strFilterSubway, 25);
		if(strFilterBsarea != null) _os.write(strFilterBsarea, 26);
		if(strFilterClass != null) _os.write(strFilterClass, 27);
		if(vShowBound != null) _os.write(vShowBound, 28);
		if(tQcDetail != null) _os.write(tQcDetail, 29);
		_os.write(iMapLevel, 30);
		_os.write(iQueryType, 31);
		_os.write(isSubSearchSupport, 32);
		if(tRoute != null) _os.write(tRoute, 33);
	}
	/**
	 * Static prototypes handed to readFrom so the stream knows which concrete type to build for
	 * each tag. All instances and threads share them, so code must not change them.
	 */
	static Info cache_tInfo = new Info();
	static City cache_tCity = new City();
	static Area cache_tArea = new Area();
	/**
	 * Generic erasure hides a list's element type at runtime, so each list prototype holds one
	 * sample element. Here one FullPOI tells the reader that tag 5 holds FullPOI entries.
	 */
	static ArrayList<FullPOI> cache_tPOIList = new ArrayList<FullPOI>();

	static {
		FullPOI _tmp1 = new FullPOI();
		cache_tPOIList.add(_tmp1);
	}
	/**
	 * Declared without a value and filled by the static block after it. Java runs static
	 * initializers in source order, so each list exists before readFrom can be called.
	 */
	static ArrayList<BriefLine> cache_tLinesList;

	static {
		BriefLine _tmp2 = new BriefLine();
		cache_tLinesList = new ArrayList<BriefLine>();
		cache_tLinesList.add(_tmp2);
	}
	static Center cache_tCenter = new Center();
	static BackLink cache_tBackLink = new BackLink();
	static GeoInfo cache_tGeoInfo = new GeoInfo();
	/**
	 * Tag 10 prototype. Its single CityInfo sample marks the element type of tResult.
	 */
	static ArrayList<CityInfo> cache_tResult;

	static {
		CityInfo _tmp3 = new CityInfo();
		cache_tResult = new ArrayList<CityInfo>();
		cache_tResult.add(_tmp3);
	}
	static ArrayList<SortField> cache_tSortFieldList;

	static {
		SortField _tmp4 = new SortField();
		cache_tSortFieldList = new ArrayList<SortField>();
		cache_tSortFieldList.add(_tmp4);
	}
	static SubCatalog cache_tSubCatalog = new SubCatalog();
	/**
	 * Its one String element serves only to mark the list as holding strings for tag 16.
	 */
	static ArrayList<String> cache_tQCHintWord;

	static {
		String _tmp5 = "";
		cache_tQCHintWord = new ArrayList<String>();
		cache_tQCHintWord.add(_tmp5);
	}
	/**
	 * Prototype for tag 17, using the routesearch Info so that this tag is not decoded as the
	 * poiquery Info of tag 2.
	 */
	static com.tencent.wecar.jcepoisearch.routesearch.Info cache_tRouteSearchInfo = new com.tencent.wecar.jcepoisearch.routesearch.Info();
	static ArrayList<BusRoute> cache_vBusRoute;

	static {
		BusRoute _tmp6 = new BusRoute();
		cache_vBusRoute = new ArrayList<BusRoute>();
		cache_vBusRoute.add(_tmp6);
	}
	static ArrayList<WalkRoute> cache_vWalkRoute;

	static {
		WalkRoute _tmp7 = new WalkRoute();
		cache_vWalkRoute = new ArrayList<WalkRoute>();
		cache_vWalkRoute.add(_tmp7);
	}
	/**
	 * vStart and vDest have separate prototypes although both hold BusPoiChoice, so the two read
	 * calls never pass the same list object.
	 */
	static ArrayList<BusPoiChoice> cache_vStart;

	static {
		BusPoiChoice _tmp8 = new BusPoiChoice();
		cache_vStart = new ArrayList<BusPoiChoice>();
		cache_vStart.add(_tmp8);
	}
	static ArrayList<BusPoiChoice> cache_vDest;

	static {
		BusPoiChoice _tmp9 = new BusPoiChoice();
		cache_vDest = new ArrayList<BusPoiChoice>();
		cache_vDest.add(_tmp9);
	}
	static ArrayList<SubPOI> cache_vSubPOIList;

	static {
		SubPOI _tmp10 = new SubPOI();
		cache_vSubPOIList = new ArrayList<SubPOI>();
		cache_vSubPOIList.add(_tmp10);
	}
	/**
	 * Tag 28 prototype from the common package. Its single Point sample makes vShowBound decode as
	 * a list of points.
	 */
	static ArrayList<Point> cache_vShowBound;

	static {
		Point _tmp11 = new Point();
		cache_vShowBound = new ArrayList<Point>();
		cache_vShowBound.add(_tmp11);
	}
	static QcDetail cache_tQcDetail = new QcDetail();
	static ArrayList<RouteIntention> cache_tRoute;

	static {
		RouteIntention _tmp12 = new RouteIntention();
		cache_tRoute = new ArrayList<RouteIntention>();
		cache_tRoute.add(_tmp12);
	}
	/**
	 * Reads tags 0 to 33 in the same order writeTo wrote them. Only tags 0 and 1 are required
	 * (true), and every later tag is optional (false). Primitive reads pass the field's current
	 * value as the fallback for a missing tag. So reading into a fresh object leaves, say,
	 * iMapLevel at 0 when tag 30 is absent.
	 */
	public void readFrom(JceInputStream _is) {
		// Required read: a stream missing tag 0 fails here before any other field is set.
		this.shErrNo = _is.read(shErrNo, 0, true);
		this.strErrMsg = _is.readString(1, true);
		// The struct overload of read is declared to return the base struct type, so each struct
		// result is cast back to its field's type.
		this.tInfo = (Info) _is.read(cache_tInfo, 2, false);
		this.tCity = (City) _is.read(cache_tCity, 3, false);
		this.tArea = (Area) _is.read(cache_tArea, 4, false);
		// List reads need no cast because the list overload returns the same generic type as the
		// prototype it was given.
		this.tPOIList = _is.read(cache_tPOIList, 5, false);
		this.tLinesList = _is.read(cache_tLinesList, 6, false);
		this.tCenter = (Center) _is.read(cache_tCenter, 7, false);
		this.tBackLink = (BackLink) _is.read(cache_tBackLink, 8, false);
		this.tGeoInfo = (GeoInfo) _is.read(cache_tGeoInfo, 9, false);
		this.tResult = _is.read(cache_tResult, 10, false);
		this.tSortFieldList = _is.read(cache_tSortFieldList, 11, false);
		this.tSubCatalog = (SubCatalog) _is.read(cache_tSubCatalog, 12, false);
		this.strCalalogName = _is.readString(13, false);
		// The byte overload, with the current cDelDFrank value as the fallback when tag 14 is
		// absent.
		this.cDelDFrank = _is.read(cDelDFrank, 14, false);
		this.strFirstRank = _is.readString(15, false);
		this.tQCHintWord = _is.read(cache_tQCHintWord, 16, false);
		// Uses the routesearch prototype for tag 17, and the cast must name the same qualified
		// type.
		this.tRouteSearchInfo = (com.tencent.wecar.jcepoisearch.routesearch.Info) _is.read(cache_tRouteSearchInfo, 17, false);
		this.vBusRoute = _is.read(cache_vBusRoute, 18, false);
		this.vWalkRoute = _is.read(cache_vWalkRoute, 19, false);
		this.vStart = _is.read(cache_vStart, 20, false);
		this.vDest = _is.read(cache_vDest, 21, false);
		this.strUrl = _is.readString(22, false);
		this.vSubPOIList = _is.read(cache_vSubPOIList, 23, false);
		this.strFilter = _is.readString(24, false);
		this.strFilterSubway = _is.readString(25, false);
		this.strFilterBsarea = _is.readString(26, false);
		this.strFilterClass = _is.readString(27, false);
		this.vShowBound = _is.read(cache_vShowBound, 28, false);
		this.tQcDetail = (QcDetail) _is.read(cache_tQcDetail, 29, false);
		// Tags 30 to 32 were always written by writeTo, but are still read as optional, so older
		// streams without them decode too.
		this.iMapLevel = _is.read(iMapLevel, 30, false);
		this.iQueryType = _is.read(iQueryType, 31, false);
		this.isSubSearchSupport = _is.read(isSubSearchSupport, 32, false);
		// The last tag. Any tags after 33 in the stream are not read by this method.
		this.tRoute = _is.read(cache_tRoute, 33, false);
	}
	/**
	 * Writes each field with its name, at the indent given by _level, in declaration order. Nested
	 * structs and lists go through JceDisplayer, so the output follows their own display methods.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(shErrNo, "shErrNo");
		_ds.display(strErrMsg, "strErrMsg");
		_ds.display(tInfo, "tInfo");
		_ds.display(tCity, "tCity");
		_ds.display(tArea, "tArea");
		_ds.display(tPOIList, "tPOIList");
		_ds.display(tLinesList, "tLinesList");
		_ds.display(tCenter, "tCenter");
		_ds.display(tBackLink, "tBackLink");
		_ds.display(tGeoInfo, "tGeoInfo");
		_ds.display(tResult, "tResult");
		_ds.display(tSortFieldList, "tSortFieldList");
		_ds.display(tSubCatalog, "tSubCatalog");
		_ds.display(strCalalogName, "strCalalogName");
		_ds.display(cDelDFrank, "cDelDFrank");
		_ds.display(strFirstRank, "strFirstRank");
		_ds.display(tQCHintWord, "tQCHintWord");
		_ds.display(tRouteSearchInfo, "tRouteSearchInfo");
		_ds.display(vBusRoute, "vBusRoute");
		_ds.display(vWalkRoute, "vWalkRoute");
		_ds.display(vStart, "vStart");
		_ds.display(vDest, "vDest");
		_ds.display(strUrl, "strUrl");
		_ds.display(vSubPOIList, "vSubPOIList");
		_ds.display(strFilter, "strFilter");
		_ds.display(strFilterSubway, "strFilterSubway");
		_ds.display(strFilterBsarea, "strFilterBsarea");
		_ds.display(strFilterClass, "strFilterClass");
		_ds.display(vShowBound, "vShowBound");
		_ds.display(tQcDetail, "tQcDetail");
		_ds.display(iMapLevel, "iMapLevel");
		_ds.display(iQueryType, "iQueryType");
		_ds.display(isSubSearchSupport, "isSubSearchSupport");
		_ds.display(tRoute, "tRoute");
	}
	/**
	 * Writes the values alone, without names, in the same order as display.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(shErrNo, true);
		_ds.displaySimple(strErrMsg, true);
		_ds.displaySimple(tInfo, true);
		_ds.displaySimple(tCity, true);
		_ds.displaySimple(tArea, true);
		_ds.displaySimple(tPOIList, true);
		_ds.displaySimple(tLinesList, true);
		_ds.displaySimple(tCenter, true);
		_ds.displaySimple(tBackLink, true);
		_ds.displaySimple(tGeoInfo, true);
		_ds.displaySimple(tResult, true);
		_ds.displaySimple(tSortFieldList, true);
		_ds.displaySimple(tSubCatalog, true);
		_ds.displaySimple(strCalalogName, true);
		_ds.displaySimple(cDelDFrank, true);
		_ds.displaySimple(strFirstRank, true);
		_ds.displaySimple(tQCHintWord, true);
		_ds.displaySimple(tRouteSearchInfo, true);
		_ds.displaySimple(vBusRoute, true);
		_ds.displaySimple(vWalkRoute, true);
		_ds.displaySimple(vStart, true);
		_ds.displaySimple(vDest, true);
		_ds.displaySimple(strUrl, true);
		_ds.displaySimple(vSubPOIList, true);
		_ds.displaySimple(strFilter, true);
		_ds.displaySimple(strFilterSubway, true);
		_ds.displaySimple(strFilterBsarea, true);
		_ds.displaySimple(strFilterClass, true);
		_ds.displaySimple(vShowBound, true);
		_ds.displaySimple(tQcDetail, true);
		_ds.displaySimple(iMapLevel, true);
		_ds.displaySimple(iQueryType, true);
		_ds.displaySimple(isSubSearchSupport, true);
		// The flag is true for every field but this last one, so tRoute is the only call that
		// passes false.
		_ds.displaySimple(tRoute, false);
	}

}
