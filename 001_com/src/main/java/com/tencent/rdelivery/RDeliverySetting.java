package com.tencent.rdelivery;

import com.tencent.rdelivery.net.BaseProto;
import com.tencent.rdelivery.util.Logger;

/**
 * Settings of one RDelivery SDK instance: its identity (app, system, user, device, environment),
 * what it pulls, and its logger.
 */
public class RDeliverySetting {
    public String appId = "";
    public String appKey = "";
    public String systemId = "";
    public String qimei;
    public String devModel = "";
    public String devManufacturer = "";
    public String hostAppVersion = "";
    public String androidSystemVersion = "";
    public String userId = "";
    public String logicEnvironment;
    public BaseProto.PullTarget pullTarget = BaseProto.PullTarget.PROJECT;
    public String extraTagStr;
    public boolean enableDetailLog;
    public Logger logger;

    /** One id per app, system and extra tag: "systemId_appId[_extraTag]". */
    public String generateRDeliveryInstanceIdentifier() {
        String id = systemId + "_" + appId;
        return extraTagStr == null || extraTagStr.isEmpty() ? id : id + "_" + extraTagStr;
    }

    /** Storage id of the instance's config data. */
    public String generateDataStorageId() {
        return "rdelivery_data_" + generateRDeliveryInstanceIdentifier();
    }
}
