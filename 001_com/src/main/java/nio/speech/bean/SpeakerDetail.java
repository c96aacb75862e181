/*
 * A Parcelable description of speakers: a source, a speaker type, the current speaker as an int
 * and the list of available speaker names. Its fields are written and read in one fixed order, so
 * any new field has to be added at the same position in both writeToParcel and the Parcel
 * constructor.
 */
package nio.speech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeakerDetail implements Parcelable {
    private String source;
    private String speakerType;
    private int currentSpeaker;
    private String[] availableSpeakers;

    public SpeakerDetail() {
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it are seen by this object.
     */
    public String[] getAvailableSpeakers() {
        return this.availableSpeakers;
    }

    public int getCurrentSpeaker() {
        return this.currentSpeaker;
    }

    public String getSource() {
        return this.source;
    }

    public String getSpeakerType() {
        return this.speakerType;
    }

    public void setAvailableSpeakers(String[] availableSpeakers) {
        this.availableSpeakers = availableSpeakers;
    }

    public void setCurrentSpeaker(int currentSpeaker) {
        this.currentSpeaker = currentSpeaker;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeString(this.speakerType);
        dest.writeInt(this.currentSpeaker);
        // A null array is written as a marker that createStringArray turns back into null, so an
        // unset list stays null on the other side.
        dest.writeStringArray(this.availableSpeakers);
    }

    public SpeakerDetail(Parcel in) {
        this.source = in.readString();
        this.speakerType = in.readString();
        this.currentSpeaker = in.readInt();
        this.availableSpeakers = in.createStringArray();
    }

    public static final Parcelable.Creator<SpeakerDetail> CREATOR = new Parcelable.Creator<SpeakerDetail>() {
        public SpeakerDetail createFromParcel(Parcel source) {
            return new SpeakerDetail(source);
        }

        public SpeakerDetail[] newArray(int size) {
            return new SpeakerDetail[size];
        }
    };
}
