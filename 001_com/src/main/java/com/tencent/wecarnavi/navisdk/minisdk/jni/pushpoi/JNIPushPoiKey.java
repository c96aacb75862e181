/*
 * String key names for the fields of a pushed POI record: ids, coordinates, name, address, read
 * and deleted marks, timestamps.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.pushpoi;

public interface JNIPushPoiKey {
    String PP_WECARID = "wecarid";
    String PP_ID = "id";
    String PP_LAT = "lat";
    String PP_LON = "lon";
    String PP_NAME = "name";
    String PP_ADDR = "addr";
    String PP_MSGID = "msgid";
    String PP_SOURCE = "source";
    String PP_READ = "read";
    String PP_DELETED = "deleted";
    String PP_REPLACED = "replaced";
    String PP_CREATETIME = "createtime";
    String PP_MODIFYTIME = "modifytime";
    String PP_OPENID = "openid";
    String PP_SYNC_ID = "syncid";
    /**
     * Names a list of records rather than one field of a record.
     */
    String PP_POI_LIST = "poiList";
}
