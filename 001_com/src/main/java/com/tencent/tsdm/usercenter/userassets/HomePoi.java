/*
 * The user's home location as a synced record with the fixed home busiKey.
 */
package com.tencent.tsdm.usercenter.userassets;

/**
 * 家
 */
public class HomePoi extends DataEntry {
    public HomePoi(){
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_HOME;
        busiKey = AssetsConstants.BusiKeyType.home;
    }

    public CommonPoi home; ///< Home


    /**
     * home must be non-null before toString, which dereferences it.
     */
    @Override
    public String toString() {
        return "HomePoi {" + super.toString() +
                "home=" + home.toString() + "}";
    }

}
