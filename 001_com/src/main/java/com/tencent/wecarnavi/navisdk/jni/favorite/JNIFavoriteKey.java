/*
 * Bundle key strings for favorite place records, covering location, POI details and user labels.
 * The key is the string value, not the constant name, so ID reads "Id" and HASSTREET reads
 * "HASStreet".
 */
package com.tencent.wecarnavi.navisdk.jni.favorite;

import com.tencent.wecarnavi.navisdk.jni.BaseJNIKey;

public interface JNIFavoriteKey extends BaseJNIKey{
    String GEOX = "GEOX";
    String GEOY = "GEOY";
    String ID = "Id";
    String POIId = "POIId";
    String ATYPE = "AType";
    String POITYPE = "POIType";
    String SID = "SId";
    String TELEPHONE = "Telephone";
    String EXTRA = "Extra";
    String ALIAS = "Alias";  //别名
    String FTYPE = "FType"; //预留类型:0 常去地点 1 公司 2 家
    String POINAME = "POIName";
    String HASSTREET = "HASStreet"; //是否显示街道
    String WECARID = "WeCarId";
    String ADDRESS = "Address";
    String DISTRICTID = "DISTRICTId";
    String POILIST = "POIList";
    
    String NAVI_GEOX = "NAVI_GEOX";
    String NAVI_GEOY = "NAVI_GEOY";
}
