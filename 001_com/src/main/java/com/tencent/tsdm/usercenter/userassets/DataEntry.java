/*
 * Base record for every synced user asset: a cloud version, three millisecond timestamps, a
 * business key, a status, a domain and an app type. Subclass constructors set domain, and a few
 * overwrite busiKey with a fixed key.
 */
package com.tencent.tsdm.usercenter.userassets;

import java.util.UUID;

/**
 * Base domain information
 */
public class DataEntry {

    public long version; ///<云端存储该数据版本号，用户合并判断客户端和云端哪个上
    ///<线时间比较新
    public long createTime; ///<创建时间戳 单位：毫秒
    public long modifyTime; ///<修改时间戳 单位：毫秒
    public long syncTime; ///<同步时间戳 单位：毫秒
    public String busiKey; ///<业务端key
    public int status; ///<状态，参考 AssetsConstants.DataStatus
    public String domain; ///<数据领域，比如收藏为 fav
    public String appType; ///<应用类型，默认 carMap

    /**
     * Each new entry gets a fresh upper-case random UUID as busiKey, so ordinary entries have
     * distinct keys unless one is assigned.
     */
    public DataEntry() {
        version = 0;

        // default sync
        createTime = 0;
        modifyTime = 0;
        syncTime = 0;

        // uuid
        busiKey = UUID.randomUUID().toString().toUpperCase();
        // 0 is AssetsConstants.DataStatus.UNKNOWN_STATUS.
        status = 0;
        domain = "";
        appType = "carMap";
    }

    @Override
    public String toString() {
        return "DataEntry {" + "syncVer=" + version + "', " +
                "cTime=" + createTime + "', " +
                "mTime=" + modifyTime + "', " +
                "sTime=" + syncTime + "', " +
                "busiKey=" + busiKey + "', " +
                "status=" + status + "', " +
                "domain=" + domain + "', " +
                "appType=" + appType + "'}";
    }
}
