/*
 * The user's company location as a synced record with the fixed company busiKey.
 */
package com.tencent.tsdm.usercenter.userassets;

/**
 * 公司
 */
public class CompanyPoi extends DataEntry {
    public CompanyPoi(){
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_COMPANY;
        busiKey = AssetsConstants.BusiKeyType.company;
    }

    public CommonPoi company; ///< Company


    /**
     * company must be non-null before toString, which dereferences it.
     */
    @Override
    public String toString() {
        return "CompanyPoi {" + super.toString() +
                "company=" + company.toString() + "}";
    }
}
