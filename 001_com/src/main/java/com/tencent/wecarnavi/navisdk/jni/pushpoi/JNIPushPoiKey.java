package com.tencent.wecarnavi.navisdk.jni.pushpoi;

/**
 * Bundle keys shared with the native push POI layer; the strings must match the native side
 * exactly, so renaming a value breaks the exchange.
 */
public interface JNIPushPoiKey {
    String PP_ADDR = "addr";                        // string     地址
    String PP_CREATETIME = "createtime";            // int64      创建时间
    String PP_DELETED = "deleted";                  // byte       1是删除 0是正常
    /**
     * The type comments give the Bundle type expected per key, so int64 fields go in as long and
     * int32 as int.
     */
    String PP_ID = "id";                            // int64      POI的唯一id
    String PP_LAT = "lat";                          // int32      纬度
    String PP_LON = "lon";                          // int32      经度
    String PP_MODIFYTIME = "modifytime";            // int64      更新时间
    String PP_MSGID = "msgid";                      // int32      消息id
    String PP_NAME = "name";                        // string     名称
    String PP_OPENID = "openid";                    // string     用户的OPID
    String PP_READ = "read";                        // byte       1是已读 0是未读
    String PP_REPLACED = "replaced";                // byte       是否取代
    String PP_SOURCE = "source";                    // string     来源
    String PP_SYNC_ID = "syncid";                   // int64       同步OVERALLID
    String PP_WECARID = "wecarid";                  // string     手机码，设备ID

    /**
     * Holds the nested list of POI Bundles, used when several POIs are passed at once.
     */
    String PP_POI_LIST = "poiList";                 //Bundle     poi列表

}
