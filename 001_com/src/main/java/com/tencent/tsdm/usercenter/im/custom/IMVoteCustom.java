/*
 * Serializable data holder for a vote: its ID, creator, anonymity and multiple-choice flags,
 * title, end time and option list. Each option keeps its own count and voter list, and this class
 * does not tie them together or enforce the flags.
 */
package com.tencent.tsdm.usercenter.im.custom;

import java.io.Serializable;
import java.util.List;

public class IMVoteCustom implements Serializable {
  /**
   * Changing this value makes earlier serialized votes fail to deserialize.
   */
  private static final long serialVersionUID = 1L;
  // 投票ID
  private String voteId;
  // 创建人
  private String creatorId;
  // 投票匿名
  private boolean anonymous;
  // 投票标题
  private String title;
  // 投票过期时间
  private long endTime;
  // 是否支持多选
  private boolean multipleChoice;
  // 投票选项
  private List<VoteOption> options;

  public String getVoteId() {
    return voteId;
  }

  public String getCreatorId() {
    return creatorId;
  }

  public boolean isAnonymous() {
    return anonymous;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Returns 0 when no end time was set; no unit is defined here.
   */
  public long getEndTime() {
    return endTime;
  }

  public boolean isMultipleChoice() {
    return multipleChoice;
  }

  public List<VoteOption> getOptions() {
    return options;
  }

  public void setVoteId(String voteId) {
    this.voteId = voteId;
  }

  public void setCreatorId(String creatorId) {
    this.creatorId = creatorId;
  }

  public void setAnonymous(boolean anonymous) {
    this.anonymous = anonymous;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setMultipleChoice(boolean multipleChoice) {
    this.multipleChoice = multipleChoice;
  }

  public void setOptions(List<VoteOption> options) {
    // Stores the caller's list reference directly, so edits to that list change this vote.
    this.options = options;
  }

  /**
   * Nested Serializable type, so an option list serializes with its vote.
   */
  public static class VoteOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private String optionId;
    private String optionText;
    /**
     * Stored on its own; nothing here keeps it equal to the size of voters, so either can drift if
     * set separately.
     */
    private int voteCount;
    private List<String> voters;

    public String getOptionId() {
      return optionId;
    }

    public String getOptionText() {
      return optionText;
    }

    public int getVoteCount() {
      return voteCount;
    }

    public List<String> getVoters() {
      return voters;
    }

    public void setOptionId(String optionId) {
      this.optionId = optionId;
    }

    public void setOptionText(String optionText) {
      this.optionText = optionText;
    }

    public void setVoteCount(int voteCount) {
      this.voteCount = voteCount;
    }

    public void setVoters(List<String> voters) {
      // Keeps the given list itself; it may be null, for example when the vote is anonymous and
      // voters are not recorded.
      this.voters = voters;
    }
  }
}
