/*
 * Models one vote event as Gson reads or writes it: what happened (eventType), the vote itself
 * (VoteData with its VoteOptionItem list) and one user's choice (UserOption). @SerializedName maps
 * snake_case JSON keys such as vote_data and option_ids onto camelCase fields. Fields without the
 * annotation use their own names as keys. Every class here is a plain mutable bean that also
 * implements Serializable. Nothing computes or checks counts, so totalVoters, voteCount and
 * percentage hold whatever the JSON carried. Each toString prints nested objects through their own
 * toString, so one call on IMVoteInfo logs the whole tree.
 */
package com.tencent.tsdm.usercenter.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IMVoteInfo implements Serializable {
    /**
     * Pinned serial version for Java serialization; it must change when the field layout changes
     * incompatibly.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("event_type")
    private VoteEventType eventType;
    
    @SerializedName("user_option")
    private UserOption userOption;
    
    @SerializedName("vote_data")
    private VoteData voteData;

    private String wording;

    // 内部类：UserOption
    public static class UserOption implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * JSON keys user_id, user_name, option_ids and vote_time map onto the camelCase fields
         * below. A key that is absent leaves its field null, or 0 for voteTime.
         */
        @SerializedName("user_id")
        private String userId;
        
        @SerializedName("user_name")
        private String userName;
        
        /**
         * Read from a JSON array of integers into a list that may hold more than one id. The
         * getter returns this list as stored, without copying.
         */
        @SerializedName("option_ids")
        private List<Integer> optionIds;
        
        @SerializedName("vote_time")
        private long voteTime;

        public List<Integer> getOptionIds() {
            return optionIds;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public long getVoteTime() {
            return voteTime;
        }

        public void setOptionIds(List<Integer> optionIds) {
            this.optionIds = optionIds;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVoteTime(long voteTime) {
            this.voteTime = voteTime;
        }

        @Override
        public String toString() {
            // Prints optionIds through the list's own toString, e.g. [1, 3].
            return "UserOption{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", optionIds=" + optionIds +
                    ", voteTime=" + voteTime +
                    '}';
        }
    }

    // 内部类：VoteData
    public static class VoteData implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        
        @SerializedName("team_id")
        private String teamId;
        
        /**
         * Same long type as IMMessage.msgSeq; it is 0 when the key is absent.
         */
        @SerializedName("group_msg_seq")
        private long groupMsgSeq;
        
        private String title;
        
        @SerializedName("creator_id")
        private String creatorId;
        
        @SerializedName("creator_name")
        private String creatorName;
        
        @SerializedName("create_time")
        private long createTime;
        
        @SerializedName("update_time")
        private long updateTime;
        
        /**
         * Gson fills this with VoteOptionItem objects from the options JSON array. It is null when
         * the key is absent.
         */
        private List<VoteOptionItem> options;
        
        /**
         * Taken as sent; nothing here derives it from the options or their voteCount.
         */
        @SerializedName("total_voters")
        private int totalVoters;
        
        private String desc;
        
        private long deadline;
        
        private boolean multiple;
        
        private boolean anonymous;
        
        /**
         * Stored independently of multiple; no code here checks that the two agree.
         */
        @SerializedName("max_choice")
        private int maxChoice;
        
        /**
         * Raw int; no constants or enum here give its values a meaning.
         */
        private int status;

        public long getCreateTime() {
            return createTime;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public long getDeadline() {
            return deadline;
        }

        public String getDesc() {
            return desc;
        }

        public long getGroupMsgSeq() {
            return groupMsgSeq;
        }

        public String getId() {
            return id;
        }

        public int getMaxChoice() {
            return maxChoice;
        }

        public List<VoteOptionItem> getOptions() {
            return options;
        }

        public int getStatus() {
            return status;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalVoters() {
            return totalVoters;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public boolean isMultiple() {
            return multiple;
        }

        public void setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGroupMsgSeq(long groupMsgSeq) {
            this.groupMsgSeq = groupMsgSeq;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMaxChoice(int maxChoice) {
            this.maxChoice = maxChoice;
        }

        public void setMultiple(boolean multiple) {
            this.multiple = multiple;
        }

        public void setOptions(List<VoteOptionItem> options) {
            this.options = options;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalVoters(int totalVoters) {
            this.totalVoters = totalVoters;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // options prints each VoteOptionItem through its own toString inside the list's
            // brackets.
            return "VoteData{" +
                    "id='" + id + '\'' +
                    ", teamId='" + teamId + '\'' +
                    ", groupMsgSeq=" + groupMsgSeq +
                    ", title='" + title + '\'' +
                    ", creatorId='" + creatorId + '\'' +
                    ", creatorName='" + creatorName + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    ", options=" + options +
                    ", totalVoters=" + totalVoters +
                    ", desc='" + desc + '\'' +
                    ", deadline=" + deadline +
                    ", multiple=" + multiple +
                    ", anonymous=" + anonymous +
                    ", maxChoice=" + maxChoice +
                    ", status=" + status +
                    '}';
        }
    }

    // 内部类：VoteOptionItem
    public static class VoteOptionItem implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * JSON key option_id. The fields text, voters and percentage use their own names as keys.
         */
        @SerializedName("option_id")
        private int optionId;
        
        private String text;
        
        @SerializedName("vote_count")
        private int voteCount;
        
        /**
         * Null when the voters key is absent; the getter returns the list as stored.
         */
        private List<String> voters;
        
        /**
         * Taken as sent, not derived from voteCount and totalVoters. Being an int, it cannot hold
         * a JSON value with a fraction.
         */
        private int percentage;

        public int getOptionId() {
            return optionId;
        }

        public int getPercentage() {
            return percentage;
        }

        public String getText() {
            return text;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public List<String> getVoters() {
            return voters;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }

        public void setVoters(List<String> voters) {
            this.voters = voters;
        }

        @Override
        public String toString() {
            return "VoteOptionItem{" +
                    "optionId=" + optionId +
                    ", text='" + text + '\'' +
                    ", voteCount=" + voteCount +
                    ", voters=" + voters +
                    ", percentage=" + percentage +
                    '}';
        }
    }

    public VoteEventType getEventType() {
        return eventType;
    }

    public UserOption getUserOption() {
        return userOption;
    }

    public VoteData getVoteData() {
        return voteData;
    }

    public String getWording() {
        return wording;
    }

    public void setEventType(VoteEventType eventType) {
        this.eventType = eventType;
    }

    public void setUserOption(UserOption userOption) {
        this.userOption = userOption;
    }

    public void setVoteData(VoteData voteData) {
        this.voteData = voteData;
    }

    public void setWording(String wording) {
        this.wording = wording;
    }

    @Override
    public String toString() {
        // eventType prints its enum name inside quotes, e.g. 'VOTE_SUBMIT', not its JSON value
        // vote_submit, because VoteEventType doesn't override toString.
        return "IMVoteInfo{" +
                "eventType='" + eventType + '\'' +
                ", voteData=" + voteData +
                ", userOption=" + userOption +
                ", wording='" + wording + '\'' +
                '}';
    }

}
