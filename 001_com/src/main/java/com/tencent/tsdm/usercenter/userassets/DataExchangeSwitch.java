package com.tencent.tsdm.usercenter.userassets;

/**
 * Each switch takes an AssetsConstants.SwitchStatusType value; the Java default 0 means not yet
 * set.
 */
public class DataExchangeSwitch extends DataEntry {
    ///<数据联动是否开启开关 0: 未开启 1: 关闭 2: 开启
    public int linkageNavSwitch;
    ///<家同步开关 0: 未开启 1: 关闭 2: 开启
    public int homeSyncSwitch;
    ///<公司同步开关 0: 未开启 1: 关闭 2: 开启
    public int companySyncSwitch;
    ///<常用地点和收藏同步开关 0: 未开启 1: 关闭 2: 开启
    public int favoritesSyncSwitch;
    ///<板到手机终点 0: 未开启 1: 关闭 2: 开启
    public int driveDestSwitch;
    ///<接驳导航 0: 未开启 1: 关闭 2: 开启
    public int lastKilometerSwitch;
    ///<数据覆盖 0: 未开启 1: 关闭 2: 开启
    public int dataCoverSwitch;

    /**
     * The busiKey stays the random UUID, so each instance is a distinct record unless the caller
     * sets one.
     */
    public DataExchangeSwitch() {
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_DATA_EXCHANGE_SWITCH;
    }

    @Override
    public String toString() {
        return "DataExchangeSwitch {" + super.toString() +
                ", linkageNavSwitch=" + linkageNavSwitch +
                ", homeSyncSwitch=" + homeSyncSwitch +
                ", companySyncSwitch=" + companySyncSwitch +
                ", favoritesSyncSwitch=" + favoritesSyncSwitch +
                ", driveDestSwitch=" + driveDestSwitch +
                ", lastKilometerSwitch=" + lastKilometerSwitch +
                ", dataCoverSwitch=" + dataCoverSwitch + "}";
    }
}
