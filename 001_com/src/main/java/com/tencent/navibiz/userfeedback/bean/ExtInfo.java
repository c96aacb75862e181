/*
 * Carries the extra details of a feedback record, filled by Gson through reflection from the JSON
 * keys named in each @SerializedName rather than from the Java field names. Only the issue
 * address, raw status and service reply can be read back through getters.
 */
package com.tencent.navibiz.userfeedback.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtInfo {
    @SerializedName("route_id")
    private String routeId;
    /**
     * Must be a JSON array of strings; when ExtInfo arrives as a string, ExtInfoDeserializer first
     * rewrites a string-valued audio_url into such an array or null.
     */
    @SerializedName("audio_url")
    private List<String> audioUrl;
    @SerializedName("tapd_link_type")
    private int tapdLinkType;
    @SerializedName("tapd_link_url")
    private String tapdLinkUrl;
    @SerializedName("engine_version")
    private String engineVersion;
    @SerializedName("incorrect_location_time")
    private String incorrectLocationTime;
    @SerializedName("is_gray")
    private boolean isGray;
    @SerializedName("mFileName")
    private String fileName;
    @SerializedName("current_latitude")
    private int currentLatitude;
    @SerializedName("current_longitude")
    private int currentLongitude;
    @SerializedName("place_name")
    private String placeName;
    @SerializedName("log_url")
    private String logUrl;
    @SerializedName("issue_address")
    private String issueAddress;
    @SerializedName("raw_status")
    private int rawStatus;
    @SerializedName("service_reply")
    private String serviceReply;

    @SerializedName("commit_time")
    private long commitTime;

    public String getIssueAddress() {
        return issueAddress;
    }

    public int getRawStatus() {
        return rawStatus;
    }

    public String getServiceReply() {
        return serviceReply;
    }
}
