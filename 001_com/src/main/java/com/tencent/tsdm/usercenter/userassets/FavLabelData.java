/*
 * One favourite label, with its name, icon group and sub ids, and light and dark icon URLs, stored
 * under favLabel.
 */
package com.tencent.tsdm.usercenter.userassets;

import androidx.annotation.NonNull;

public class FavLabelData extends DataEntry {
    public String name;
    public String iconGroupId;
    public String iconSubId;
    public String iconUrl;
    public String iconDarkUrl;

    /**
     * Sets only domain. busiKey stays the random UUID from DataEntry and every label string stays
     * null, which toString prints as null.
     */
    public FavLabelData() {
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_FAV_LABEL;
    }

    @NonNull
    @Override
    public String toString() {
        return "FavLabelData {" + super.toString() +
                ", name=" + name + "', " +
                "iconGroupId=" + iconGroupId + "', " +
                "iconSubId=" + iconSubId + "', " +
                "iconUrl=" + iconUrl + "', " +
                "iconDarkUrl=" + iconDarkUrl + "'}";
    }
}
