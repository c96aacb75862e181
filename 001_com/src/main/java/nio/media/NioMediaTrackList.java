/*
 * Wraps a list of NioMediaTrack so the whole list can travel in one Parcel, writing it as a typed
 * list and rebuilding each element with NioMediaTrack.CREATOR.
 */
package nio.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NioMediaTrackList implements Parcelable {

    private List<NioMediaTrack> trackList;

    /**
     * Keeps the caller's list reference, so later changes to that list show through getTrackList.
     */
    public NioMediaTrackList(List<NioMediaTrack> trackList) {
        this.trackList = trackList;
    }

    public NioMediaTrackList(Parcel in) {
        // createTypedArrayList returns a new ArrayList, or null when writeToParcel wrote a null
        // list.
        trackList = in.createTypedArrayList(NioMediaTrack.CREATOR);
    }

    public static final Creator<NioMediaTrackList> CREATOR = new Creator<NioMediaTrackList>() {
        @Override
        public NioMediaTrackList createFromParcel(Parcel in) {
            return new NioMediaTrackList(in);
        }

        @Override
        public NioMediaTrackList[] newArray(int size) {
            return new NioMediaTrackList[size];
        }
    };

    public List<NioMediaTrack> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<NioMediaTrack> trackList) {
        this.trackList = trackList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count and then each track through its own writeToParcel. A null list
        // is written as a count of -1.
        dest.writeTypedList(this.trackList);
    }
    @Override
    public String toString() {
        // Prints "null" when trackList is null, for example after a null list was
        // parceled.
        return "NioMediaTrackList{" +
                "trackList=" + trackList +
                '}';
    }
}
