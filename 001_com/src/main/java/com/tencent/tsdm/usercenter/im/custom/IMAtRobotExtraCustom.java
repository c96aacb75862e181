/*
 * Serializable data holder for a request context: the current user and group, the latest pin and
 * vote IDs, member location strings, a center point, a qimei36 string and chat history lines.
 */
package com.tencent.tsdm.usercenter.im.custom;

import java.io.Serializable;
import java.util.List;

public class IMAtRobotExtraCustom implements Serializable {
  /**
   * Changing this value makes older serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = 1L;
  private String currentUserId;
  private String groupId;
  private String pinId;
  private String voteId;
  /**
   * Each entry is a plain string; this class defines no format for it.
   */
  private List<String> memberLocations;
  /**
   * Null until set, so readers must check before reading the coordinates.
   */
  private CenterLocation centerLocation;
  private String qimei36;
  private List<String> chatHistory;

  public String getCurrentUserId() {
    return currentUserId;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getPinId() {
    return pinId;
  }

  public String getVoteId() {
    return voteId;
  }

  public List<String> getMemberLocations() {
    return memberLocations;
  }

  public CenterLocation getCenterLocation() {
    return centerLocation;
  }

  public String getQimei36() {
    return qimei36;
  }

  public List<String> getChatHistory() {
    return chatHistory;
  }

  public void setCurrentUserId(String currentUserId) {
    this.currentUserId = currentUserId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setPinId(String pinId) {
    this.pinId = pinId;
  }

  public void setVoteId(String voteId) {
    this.voteId = voteId;
  }

  public void setMemberLocations(List<String> memberLocations) {
    // Stores the given list itself, so later changes made by the caller show through
    // getMemberLocations.
    this.memberLocations = memberLocations;
  }

  public void setCenterLocation(CenterLocation centerLocation) {
    this.centerLocation = centerLocation;
  }

  public void setQimei36(String qimei36) {
    this.qimei36 = qimei36;
  }

  public void setChatHistory(List<String> chatHistory) {
    // Keeps the caller's list as is, with no copy, so later changes to it are visible here.
    this.chatHistory = chatHistory;
  }

  public static class CenterLocation implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0.0, so an unset coordinate cannot be told apart from a real 0.0.
     */
    private double latitude;
    private double longitude;

    public double getLatitude() {
      return latitude;
    }

    public double getLongitude() {
      return longitude;
    }

    public void setLatitude(double latitude) {
      this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
      this.longitude = longitude;
    }
  }
}
