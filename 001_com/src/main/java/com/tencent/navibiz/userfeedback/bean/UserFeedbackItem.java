/*
 * Holds one feedback record: identifiers, time and place, the chosen issue type with its
 * supplementary descriptions, text, an image path, recorded audio with upload URLs and recognition
 * results, and status, audit and reply fields. The record is flattened to a Parcel by
 * writeToParcel and rebuilt by the Parcel constructor, reached through CREATOR; both walk the same
 * fixed sequence of values. compareTo orders items by recordTime, newest first, and toString gives
 * a one-line dump for logs. Getters and most setters hand over references without copying.
 */
package com.tencent.navibiz.userfeedback.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.navibiz.bean.config.FeedbackEntry;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

@Keep
public class UserFeedbackItem implements Comparable<UserFeedbackItem>, Parcelable {

    /**
     * Android looks up this public static CREATOR by name to rebuild items from a Parcel; newArray
     * only allocates an empty typed array of the requested size.
     */
    public static final Creator<UserFeedbackItem> CREATOR = new Creator<UserFeedbackItem>() {
        @Override
        public UserFeedbackItem createFromParcel(Parcel in) {
            return new UserFeedbackItem(in);
        }

        @Override
        public UserFeedbackItem[] newArray(int size) {
            return new UserFeedbackItem[size];
        }
    };
    private String weCarId; // weCarId
    private long recordTime;
    private String title; // 标题
    private GeoCoordinate mLocation; // 定位
    private String imgPath;
    private String content;
    private boolean isNavi;
    private boolean isLand;
    private String phoneNum;
    private int progress;
    private FeedbackEntry feedbackEntry;

    // 反馈方案
    private int issueType;
    private int subIssueType;
    // 补充的信息
    private String incorrectLocationTime; // 位置描述信息
    private String roadName; // 路名描述信息
    private String questionLane;// 车道描述信息
    private String influence; // 是否对导航起到了干扰？

    private int userId;
    private boolean isUploading = false;
    private int issueStatus;
    private String auditDesc;

    // 录音
    private ArrayList<String> audioFilePaths = new ArrayList<>(); // 本地文件路径
    private String audioRecordFilePath; // 录音文件本地路径
    /**
     * The list fields start empty, but the Parcel constructor and the plain list setters replace
     * them with whatever list they are given.
     */
    private ArrayList<String> audioRecordUrls = new ArrayList<>(); // 多段录音文件各自上传后的url
    private String audioRecordUrl; // 录音文件上传后的url
    private ArrayList<String> recognizeResults = new ArrayList<>(); //每段录音的识别结果
    private String imageUploadUrl; //图片上传地址
    private String logUploadUrl; //日志地址
    private String voiceId;

    /**
     * These fields have package access, so classes in this package can set them directly as well
     * as through the setters.
     */
    boolean isScreenShotFailed = false;
    boolean isNeed2Supplement = false;
    String issueAddress;
    int rawStatus;
    String serviceReply;

    long ticketId;
    String lastCommitContent;

    /**
     * Leaves every field at its default: references and strings null, numbers 0, flags false and
     * the three lists empty.
     */
    public UserFeedbackItem() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, which is not declaration order:
     * recordTime comes after imgPath, and rawStatus, serviceReply, issueAddress come near the end
     * in that order. Adding, removing or reordering a value on one side only shifts every later
     * read onto the wrong data.
     */
    public UserFeedbackItem(Parcel in) {
        weCarId = in.readString();
        title = in.readString();
        // Location and feedbackEntry may be null; readParcelable uses their class loaders to
        // rebuild the concrete types and returns null for a null that was written.
        mLocation = in.readParcelable(GeoCoordinate.class.getClassLoader());
        imgPath = in.readString();
        recordTime = in.readLong();
        content = in.readString();
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        isNavi = in.readByte() != 0;
        isLand = in.readByte() != 0;
        phoneNum = in.readString();
        progress = in.readInt();
        feedbackEntry = in.readParcelable(FeedbackEntry.class.getClassLoader());
        issueType = in.readInt();
        subIssueType = in.readInt();
        incorrectLocationTime = in.readString();
        roadName = in.readString();
        questionLane = in.readString();
        influence = in.readString();
        userId = in.readInt();
        // The flag is restored as written, so an item parcelled while marked uploading arrives
        // still marked uploading.
        isUploading = in.readByte() != 0;
        issueStatus = in.readInt();
        auditDesc = in.readString();
        // createStringArrayList returns null when a null list was written, so after a round trip
        // these lists can be null even though the fields start empty.
        audioFilePaths = in.createStringArrayList();
        audioRecordFilePath = in.readString();
        audioRecordUrls = in.createStringArrayList();
        audioRecordUrl = in.readString();
        recognizeResults = in.createStringArrayList();
        imageUploadUrl = in.readString();
        logUploadUrl = in.readString();
        voiceId = in.readString();
        isScreenShotFailed = in.readByte() != 0;
        isNeed2Supplement = in.readByte() != 0;
        rawStatus = in.readInt();
        serviceReply = in.readString();
        issueAddress = in.readString();
        // recordTime and ticketId are the two longs; reading or writing either with a different
        // width would shift every value after it.
        ticketId = in.readLong();
        lastCommitContent = in.readString();
    }

    /**
     * Returns the live list, so changes the caller makes show up in this item and in its Parcel
     * and toString output.
     */
    public ArrayList<String> getAudioFilePaths() {
        return audioFilePaths;
    }

    public String getAudioRecordFilePath() {
        return audioRecordFilePath;
    }

    public String getAudioRecordUrl() {
        return audioRecordUrl;
    }

    public ArrayList<String> getAudioRecordUrls() {
        return audioRecordUrls;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public String getContent() {
        return content;
    }

    public FeedbackEntry getFeedbackEntry() {
        return feedbackEntry;
    }

    public String getImageUploadUrl() {
        return imageUploadUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getIncorrectLocationTime() {
        return incorrectLocationTime;
    }

    public String getInfluence() {
        return influence;
    }

    public String getIssueAddress() {
        return issueAddress;
    }

    public int getIssueStatus() {
        return issueStatus;
    }

    public int getIssueType() {
        return issueType;
    }

    public String getLastCommitContent() {
        return lastCommitContent;
    }

    public GeoCoordinate getLocation() {
        return mLocation;
    }

    public String getLogUploadUrl() {
        return logUploadUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getProgress() {
        return progress;
    }

    public String getQuestionLane() {
        return questionLane;
    }

    public int getRawStatus() {
        return rawStatus;
    }

    public ArrayList<String> getRecognizeResults() {
        return recognizeResults;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getServiceReply() {
        return serviceReply;
    }

    public int getSubIssueType() {
        return subIssueType;
    }

    public long getTicketId() {
        return ticketId;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getWeCarId() {
        return weCarId;
    }

    public boolean isLand() {
        return isLand;
    }

    public boolean isNavi() {
        return isNavi;
    }

    public boolean isNeed2Supplement() {
        return isNeed2Supplement;
    }

    public boolean isScreenShotFailed() {
        return isScreenShotFailed;
    }

    public boolean isUploading() {
        return isUploading;
    }

    /**
     * Stores the caller's list itself; unlike setRecognizeResults it neither copies nor rejects
     * null.
     */
    public void setAudioFilePaths(ArrayList<String> audioFilePaths) {
        this.audioFilePaths = audioFilePaths;
    }

    public void setAudioRecordFilePath(String audioRecordFilePath) {
        this.audioRecordFilePath = audioRecordFilePath;
    }

    public void setAudioRecordUrl(String audioRecordUrl) {
        this.audioRecordUrl = audioRecordUrl;
    }

    public void setAudioRecordUrls(ArrayList<String> audioRecordUrls) {
        this.audioRecordUrls = audioRecordUrls;
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedbackEntry(FeedbackEntry feedbackEntry) {
        this.feedbackEntry = feedbackEntry;
    }

    public void setImageUploadUrl(String imageUploadUrl) {
        this.imageUploadUrl = imageUploadUrl;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIncorrectLocationTime(String incorrectLocationTime) {
        this.incorrectLocationTime = incorrectLocationTime;
    }

    public void setInfluence(String influence) {
        this.influence = influence;
    }

    public void setIssueAddress(String issueAddress) {
        this.issueAddress = issueAddress;
    }

    public void setIssueStatus(int issueStatus) {
        this.issueStatus = issueStatus;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    public void setLand(boolean land) {
        isLand = land;
    }

    public void setLastCommitContent(String lastCommitContent) {
        this.lastCommitContent = lastCommitContent;
    }

    public void setLocation(GeoCoordinate location) {
        mLocation = location;
    }

    public void setLogUploadUrl(String logUploadUrl) {
        this.logUploadUrl = logUploadUrl;
    }

    public void setNavi(boolean navi) {
        isNavi = navi;
    }

    public void setNeed2Supplement(boolean need2Supplement) {
        isNeed2Supplement = need2Supplement;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setQuestionLane(String questionLane) {
        this.questionLane = questionLane;
    }

    public void setRawStatus(int rawStatus) {
        this.rawStatus = rawStatus;
    }

    /**
     * Copies into the list this item already holds: it is cleared and refilled, never replaced.
     */
    public void setRecognizeResults(ArrayList<String> recognizeResults) {
        // A null argument makes addAll throw NullPointerException after the list is already
        // cleared; passing this item's own list leaves it empty, because clear runs before addAll
        // reads it.
        this.recognizeResults.clear();
        this.recognizeResults.addAll(recognizeResults);
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setScreenShotFailed(boolean screenShotFailed) {
        isScreenShotFailed = screenShotFailed;
    }

    public void setServiceReply(String serviceReply) {
        this.serviceReply = serviceReply;
    }

    public void setSubIssueType(int subIssueType) {
        this.subIssueType = subIssueType;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void setWeCarId(String weCarId) {
        this.weCarId = weCarId;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Some labels differ from field names: incorrectLocationTime prints as issueLocTimeTips,
     * questionLane as issueLaneTips and influence as issueDetailDesc. The three lists must be
     * non-null here, since toString is called on them directly.
     */
    @NonNull
    @Override
    public String toString() {
        // With no location, lat and lng print as 0.0.
        double lat = 0, lng = 0;
        if (mLocation != null) {
            lat = mLocation.getLat();
            lng = mLocation.getLng();
        }
        // A missing feedbackEntry prints as null instead of failing. subIssueType is not printed.
        return "UserFeedbackItem{" +
                "weCarId='" + weCarId +
                ", recordTime=" + recordTime +
                ", title='" + title +
                ", lat='" + lat +
                ",lng=" + lng +
                ", imgPath='" + imgPath +
                ", content='" + content +
                ", isNavi='" + isNavi +
                ", isLand='" + isLand +
                ", phoneNum='" + phoneNum +
                ", progress='" + progress +
                ", feedbackEntry='" + feedbackEntry +
                // 反馈选项
                ", issueType='" + issueType +
                ", issueLocTimeTips='" + incorrectLocationTime +
                ", roadName='" + roadName +
                ", issueLaneTips='" + questionLane +
                ", issueDetailDesc='" + influence +

                ", isUploading='" + isUploading +
                ", userId='" + userId +
                ", issueStatus='" + issueStatus +
                ", auditDesc='" + auditDesc +
                ", audioFilePaths='" + audioFilePaths.toString() +
                ", audioRecordFilePath='" + audioRecordFilePath +
                ", audioRecordUrls='" + audioRecordUrls.toString() +
                ", audioRecordUrl='" + audioRecordUrl +
                ", recognizeResults='" + recognizeResults.toString() +
                ", imageUploadUrl='" + imageUploadUrl +
                ", logUploadUrl='" + logUploadUrl +
                ", voiceId='" + voiceId +
                ", isScreenShotFailed='" + isScreenShotFailed +
                ", isNeed2Supplement='" + isNeed2Supplement +
                ", issueAddress='" + issueAddress +
                ", rawStatus='" + rawStatus +
                ", serviceReply='" + serviceReply +
                ", ticketId='" + ticketId +
                ", lastCommitContent='" + lastCommitContent +
                '}';
    }

    /**
     * This write order is the contract with the Parcel constructor; flags are passed on to the
     * nested parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString records the null so readString returns null.
        dest.writeString(weCarId);
        dest.writeString(title);
        dest.writeParcelable(mLocation, flags);
        dest.writeString(imgPath);
        dest.writeLong(recordTime);
        dest.writeString(content);
        dest.writeByte((byte) (isNavi ? 1 : 0));
        dest.writeByte((byte) (isLand ? 1 : 0));
        dest.writeString(phoneNum);
        dest.writeInt(progress);
        dest.writeParcelable(feedbackEntry, flags);
        dest.writeInt(issueType);
        dest.writeInt(subIssueType);
        dest.writeString(incorrectLocationTime);
        dest.writeString(roadName);
        dest.writeString(questionLane);
        dest.writeString(influence);
        dest.writeInt(userId);
        dest.writeByte((byte) (isUploading ? 1 : 0));
        dest.writeInt(issueStatus);
        dest.writeString(auditDesc);
        dest.writeStringList(audioFilePaths);
        dest.writeString(audioRecordFilePath);
        dest.writeStringList(audioRecordUrls);
        dest.writeString(audioRecordUrl);
        dest.writeStringList(recognizeResults);
        dest.writeString(imageUploadUrl);
        dest.writeString(logUploadUrl);
        dest.writeString(voiceId);
        dest.writeByte((byte) (isScreenShotFailed ? 1 : 0));
        dest.writeByte((byte) (isNeed2Supplement ? 1 : 0));
        dest.writeInt(rawStatus);
        dest.writeString(serviceReply);
        dest.writeString(issueAddress);
        dest.writeLong(ticketId);
        // New values go after this one here and after the matching read at the end of the Parcel
        // constructor, keeping both sequences aligned.
        dest.writeString(lastCommitContent);
    }

    /**
     * A negative result means this item is newer: for this at 200 and o at 100, Long.compare(100,
     * 200) gives -1, so this sorts first. Equal recordTime compares as 0, so a sorted set keeps
     * only one of two items recorded at the same time.
     */
    @Override
    public int compareTo(UserFeedbackItem o) {
        // 时间从大到小排序
        return Long.compare(o.getRecordTime(), this.getRecordTime());
    }
}
