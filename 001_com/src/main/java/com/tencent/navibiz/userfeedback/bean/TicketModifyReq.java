/*
 * Gson request for editing an existing feedback ticket, identified by ticketId. It carries the new
 * description, phone, photo and issue address, plus a selected point given by its address and
 * coordinates.
 */
package com.tencent.navibiz.userfeedback.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TicketModifyReq {

    @SerializedName("issue_address")
    private String issueAddress;
    @SerializedName("issue_desc")
    private String issueDesc;
    @SerializedName("phone")
    private String phone;
    @SerializedName("photo")
    private String photo;
    @SerializedName("selected_point_address")
    private String selectedPointAddress;
    /**
     * The coordinates are long here, unlike the int coordinates in FeedbackIssueReqHeader, and no
     * scaling is applied in this class, so callers must supply values already in the required
     * form.
     */
    @SerializedName("selected_point_latitude")
    private long selectedPointLatitude;
    @SerializedName("selected_point_longitude")
    private long selectedPointLongitude;
    /**
     * ticketId is a primitive long, so it is always written and is 0 when never set; userId is a
     * String here, not the int used by FeedbackListReq.
     */
    @SerializedName("ticket_id")
    private long ticketId;
    @SerializedName("user_id")
    private String userId;

    public String getIssueAddress() {
        return issueAddress;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSelectedPointAddress() {
        return selectedPointAddress;
    }

    public long getSelectedPointLatitude() {
        return selectedPointLatitude;
    }

    public long getSelectedPointLongitude() {
        return selectedPointLongitude;
    }

    public long getTicketId() {
        return ticketId;
    }

    public String getUserId() {
        return userId;
    }

    public void setIssueAddress(String issueAddress) {
        this.issueAddress = issueAddress;
    }

    public void setIssueDesc(String issueDesc) {
        this.issueDesc = issueDesc;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSelectedPointAddress(String selectedPointAddress) {
        this.selectedPointAddress = selectedPointAddress;
    }

    public void setSelectedPointLatitude(long selectedPointLatitude) {
        this.selectedPointLatitude = selectedPointLatitude;
    }

    public void setSelectedPointLongitude(long selectedPointLongitude) {
        this.selectedPointLongitude = selectedPointLongitude;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
