/*
 * Paging request for a feedback list, serialized by Gson with snake_case keys taken from
 * @SerializedName. The fields are declared after the accessors.
 */
package com.tencent.navibiz.userfeedback.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 反馈列表 请求
 */
@Keep
public class FeedbackListReq {

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getUgcStatus() {
        return ugcStatus;
    }

    public String getUgcType() {
        return ugcType;
    }

    /**
     * userId is an int here, while FeedbackIssueReqHeader and TicketModifyReq hold user_id as a
     * String, so the same key goes out as a JSON number in this request.
     */
    public int getUserId() {
        return userId;
    }

    /**
     * The accessor names keep the field's lower-case prefix, giving getqImei and setqImei, while
     * the JSON key is "qimei".
     */
    public String getqImei() {
        return qImei;
    }

    public boolean isIncludeInvalid() {
        return includeInvalid;
    }

    public boolean isPostFilterFlag() {
        return postFilterFlag;
    }

    public void setIncludeInvalid(boolean includeInvalid) {
        this.includeInvalid = includeInvalid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPostFilterFlag(boolean postFilterFlag) {
        this.postFilterFlag = postFilterFlag;
    }

    public void setUgcStatus(String ugcStatus) {
        this.ugcStatus = ugcStatus;
    }

    public void setUgcType(String ugcType) {
        this.ugcType = ugcType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setqImei(String qImei) {
        this.qImei = qImei;
    }

    /**
     * Both flags default to false and, being primitives, are always written, so skipping their
     * setters still sends include_invalid and post_filter_flag as false.
     */
    @SerializedName("include_invalid")
    private boolean includeInvalid;
    @SerializedName("page")
    private int page;
    @SerializedName("page_size")
    private int pageSize;
    @SerializedName("post_filter_flag")
    private boolean postFilterFlag;
    @SerializedName("ugc_status")
    private String ugcStatus;
    @SerializedName("ugc_type")
    private String ugcType;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("qimei")
    private String qImei;
}
