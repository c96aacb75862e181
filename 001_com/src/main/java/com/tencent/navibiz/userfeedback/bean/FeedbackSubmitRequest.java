/*
 * Request body for submitting feedback, filled through setters and written out by Gson under the
 * snake_case names in @SerializedName. With no getters, the values are read only through Gson's
 * field reflection. Under Gson's default settings, unset String fields are null and left out of
 * the output, while unset numeric fields are still written as 0.
 */
package com.tencent.navibiz.userfeedback.bean;

import com.google.gson.annotations.SerializedName;

public class FeedbackSubmitRequest {

    // UGC信息
    @SerializedName("commit_time")
    private long commitTime; // 提交时间

    @SerializedName("engine_version")
    private String engineVersion; // 引擎版本号

    @SerializedName("navi_channel")
    private String naviChannel; // 导航渠道

    // 问题信息
    @SerializedName("log_url")
    private String logUrl; // log文件链接

    // 地理位置信息
    @SerializedName("current_longitude")
    private int currentLongitude; // 问题路段经度

    /**
     * Both coordinates are ints here, unlike the doubles in UgcItem; this class converts nothing,
     * so callers pass the integer form directly.
     */
    @SerializedName("current_latitude")
    private int currentLatitude; // 问题路段纬度

    @SerializedName("issue_address")
    private String issueAddress;

    // 其他字段
    @SerializedName("incorrect_location_time")
    private String incorrectLocationTime;

    @SerializedName("road_name")
    private String roadName;

    @SerializedName("influence")
    private String influence;

    /**
     * A plain string, so Gson writes it quoted; a bracketed list stored here comes out in the
     * quoted-array form that fixAudioUrl rewrites when it finds it under the same key.
     */
    @SerializedName("audio_url")
    private String audioUrl;

    @SerializedName("voice_id")
    private String voiceId;

    // 问题车道
    @SerializedName("question_lane")
    private String questionLane;

    // Setters
    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public void setCommitTime(long commitTime) {
        this.commitTime = commitTime;
    }

    public void setEngineVersion(String engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setNaviChannel(String naviChannel) {
        this.naviChannel = naviChannel;
    }

    public void setCurrentLongitude(int currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public void setCurrentLatitude(int currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public void setIncorrectLocationTime(String incorrectLocationTime) {
        this.incorrectLocationTime = incorrectLocationTime;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setInfluence(String influence) {
        this.influence = influence;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void setIssueAddress(String issueAddress) {
        this.issueAddress = issueAddress;
    }

    public void setQuestionLane(String questionLane) {
        this.questionLane = questionLane;
    }
}
