/*
 * Bundles a list of UserLocation entries with a guide id, as Gson reads them from
 * all_user_locations and guide_id.
 */
package com.tencent.tsdm.usercenter.constants;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocusDownInfo {

    /**
     * This is null, not empty, when the key is absent, so check it before iterating.
     */
    @SerializedName("all_user_locations")
    private List<UserLocation> allUserLocations;

    @SerializedName("guide_id")
    private String guideId;

    public List<UserLocation> getAllUserLocations() {
        return allUserLocations;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setAllUserLocations(List<UserLocation> allUserLocations) {
        this.allUserLocations = allUserLocations;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }
}
