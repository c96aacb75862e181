/*
 * Bundle key names for favourite entries and their POI details, extending BaseJNIKey for status
 * codes.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.favorite;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNIKey;

public interface JNIFavoriteKey extends BaseJNIKey {

    String ID = "Id";
    String ATYPE = "AType";
    String WECARID = "WeCarId";
    String SID = "SId";
    String ALIAS = "Alias";
    String POITYPE = "POIType";
    String FTYPE = "FType";
    String ADDRESS = "Address";
    /**
     * NAVI_GEOX and GEOX are different keys with different values, and keys are case-sensitive.
     */
    String NAVI_GEOX = "NAVI_GEOX";
    String NAVI_GEOY = "NAVI_GEOY";
    String POILIST = "POIList";
    /**
     * The constant name uses mixed case, while its value is POIId.
     */
    String POIId = "POIId";
    String POINAME = "POIName";
    String DISTRICTID = "DISTRICTId";
    String HASSTREET = "HASStreet";
    String GEOX = "GEOX";
    String GEOY = "GEOY";
    String TELEPHONE = "Telephone";
    String EXTRA = "Extra";

}
