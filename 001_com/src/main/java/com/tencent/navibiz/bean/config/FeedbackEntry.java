/*
 * Describes one feedback entry: an entry type number, a scene string, an error-scene flag, a list
 * of IssueConfig items and three lists of text for location and time tips, lane descriptions and
 * detail descriptions. It is Parcelable, so it can be passed between Android components:
 * writeToParcel writes the seven fields in a fixed order, and the Parcel constructor, called
 * through CREATOR, reads them back in that order. Marked @Keep so shrinking leaves the class and
 * its names as they are.
 */
package com.tencent.navibiz.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FeedbackEntry implements Parcelable {
    /**
     * Entry type and scene are stored as given; this class sets no allowed range or values for
     * them.
     */
    private int entryType;
    private String entryScene;
    private boolean isErrScene;
    /**
     * Each IssueConfig must be Parcelable with its own CREATOR, since the list is written and
     * rebuilt through those.
     */
    private List<IssueConfig> issueConfigs;
    private List<String> issueLocTimeTips;
    private List<String> issueLaneDesc;
    private List<String> issueDetailDesc;

    public int getEntryType() {
        return entryType;
    }

    public String getEntryScene() {
        return entryScene;
    }

    public boolean isErrScene() {
        return isErrScene;
    }

    public List<IssueConfig> getIssueConfigs() {
        return issueConfigs;
    }

    public List<String> getIssueLocTimeTips() {
        return issueLocTimeTips;
    }

    public List<String> getIssueLaneDesc() {
        return issueLaneDesc;
    }

    public List<String> getIssueDetailDesc() {
        return issueDetailDesc;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setEntryScene(String entryScene) {
        this.entryScene = entryScene;
    }

    public void setErrScene(boolean errScene) {
        isErrScene = errScene;
    }

    public void setIssueConfigs(List<IssueConfig> issueConfigs) {
        this.issueConfigs = issueConfigs;
    }

    public void setIssueLocTimeTips(List<String> issueLocTimeTips) {
        this.issueLocTimeTips = issueLocTimeTips;
    }

    public void setIssueLaneDesc(List<String> issueLaneDesc) {
        this.issueLaneDesc = issueLaneDesc;
    }

    public void setIssueDetailDesc(List<String> issueDetailDesc) {
        this.issueDetailDesc = issueDetailDesc;
    }

    @Override
    public String toString() {
        // Prints the lists through their own toString, so the IssueConfig items show however that
        // class formats itself.
        return "FeedbackEntry{" +
                "entryType=" + entryType +
                ", entryScene='" + entryScene +
                ", isErrScene=" + isErrScene +
                ", issueConfigs=" + issueConfigs +
                ", issueLocTimeTips=" + issueLocTimeTips +
                ", issueLaneDesc=" + issueLaneDesc +
                ", issueDetailDesc=" + issueDetailDesc +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, string, byte, typed list, then three string lists; the Parcel constructor
        // must read exactly this sequence, or later fields read the wrong bytes.
        dest.writeInt(entryType);
        dest.writeString(entryScene);
        // Parcel has no boolean write here, so the flag goes out as byte 1 or 0 and is read back
        // as true for any nonzero byte.
        dest.writeByte(isErrScene ? (byte) 1 : 0);
        // writeTypedList and writeStringList record a null list as a length of -1, which the
        // reading side turns back into null rather than an empty list.
        dest.writeTypedList(issueConfigs);
        dest.writeStringList(issueLocTimeTips);
        dest.writeStringList(issueLaneDesc);
        dest.writeStringList(issueDetailDesc);
    }

    public FeedbackEntry(Parcel parcel) {
        entryType = parcel.readInt();
        entryScene = parcel.readString();
        isErrScene = parcel.readByte() != 0;
        // Rebuilds the items with IssueConfig.CREATOR; the lists come back as new ArrayList
        // objects, not the instances that were written.
        issueConfigs = parcel.createTypedArrayList(IssueConfig.CREATOR);
        issueLocTimeTips = parcel.createStringArrayList();
        issueLaneDesc = parcel.createStringArrayList();
        issueDetailDesc = parcel.createStringArrayList();
    }

    /**
     * The creator Android calls to rebuild single entries and arrays; it must stay public static
     * final and be named CREATOR.
     */
    public static final Creator<FeedbackEntry> CREATOR = new Creator<FeedbackEntry>() {

        @Override
        public FeedbackEntry createFromParcel(Parcel parcel) {
            return new FeedbackEntry(parcel);
        }

        @Override
        public FeedbackEntry[] newArray(int i) {
            return new FeedbackEntry[i];
        }
    };

    /**
     * No-argument constructor leaves the lists null and the flag false until the setters are
     * called.
     */
    public FeedbackEntry() {

    }
}
