/*
 * Parcelable snapshot of playback state: play mode, play status and track source as strings, plus
 * a flag for a changed play list. The parcel carries playMode, playStatus and trackSource in that
 * order and then the flag as one byte. The read order in the Parcel constructor must follow
 * writeToParcel, not the order in which the fields are declared.
 */
package nio.media;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaStateMode implements Parcelable {

    private String playMode;
    private String playStatus;
    private boolean playListChanged;
    private String trackSource;

    /**
     * Leaves all strings null and playListChanged false.
     */
    public MediaStateMode() {
    }

    public MediaStateMode(Parcel in) {
        this.playMode = in.readString();
        this.playStatus = in.readString();
        this.trackSource = in.readString();
        // Any non-zero byte reads as true; writeToParcel only emits 1 or 0.
        this.playListChanged = in.readByte() != 0;
    }

    public static final Creator<MediaStateMode> CREATOR = new Creator<MediaStateMode>() {
        @Override
        public MediaStateMode createFromParcel(Parcel in) {
            return new MediaStateMode(in);
        }

        @Override
        public MediaStateMode[] newArray(int size) {
            return new MediaStateMode[size];
        }
    };

    public String getPlayMode() {
        return playMode;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public String getTrackSource() {
        return trackSource;
    }

    public boolean isPlayListChanged() {
        return playListChanged;
    }

    public void setPlayListChanged(boolean playListChanged) {
        this.playListChanged = playListChanged;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public void setTrackSource(String trackSource) {
        this.trackSource = trackSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playMode);
        dest.writeString(this.playStatus);
        dest.writeString(this.trackSource);
        // Parcel has no boolean write here, so the flag is stored as byte 1 for true and 0 for
        // false.
        dest.writeByte(playListChanged?(byte)1:(byte)0);
    }
}
