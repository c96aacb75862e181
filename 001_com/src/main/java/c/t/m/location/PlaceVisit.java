/*
 * Parcelable record of a visited place: a name, its Wi-Fi list, a duration, a loitering delay, a
 * notification responsiveness value and a transition type. The Parcel constructor and
 * writeToParcel read and write these six fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package c.t.m.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class PlaceVisit implements Parcelable{

    /**
     * name: place name
     */
    public String name;

    /**
     * wifiInfoCluster:
     * place wifi list
     */
    public List<PlaceWifiInfo> wifiInfoCluster;

    /**
     * duration time
     */
    public long durationTime;

    public int loiteringDelayMs;

    public int notificationResponsivenessMs;

    public int transitionType;

    public PlaceVisit(Parcel parcel){
        // Reads must follow writeToParcel's order exactly (string, typed list, long, three ints);
        // reordering either side shifts every later field.
        name = parcel.readString();
        // A list that was written as null is read back as null, a case toString handles.
        wifiInfoCluster = parcel.createTypedArrayList(PlaceWifiInfo.CREATOR);
        durationTime = parcel.readLong();
        loiteringDelayMs = parcel.readInt();
        notificationResponsivenessMs = parcel.readInt();
        transitionType = parcel.readInt();
    }

    /**
     * Required by Parcelable. newArray returns an array of nulls of the requested size.
     */
    public static final Creator<PlaceVisit> CREATOR =
            new Creator<PlaceVisit>() {
                public PlaceVisit createFromParcel(Parcel parcel) {
                    return new PlaceVisit(parcel);
                }

                public PlaceVisit[] newArray(int size) {
                    return new PlaceVisit[size];
                }
            };

    /**
     * get duration time
     * @return duration time
     */
    public long getDurationTime(){
        return durationTime;
    }

    /**
     * get loitering delay ms
     * @return loitring delay
     */
    public int getLoiteringDelayMs() {
        return loiteringDelayMs;
    }

    /**
     * get notification responsiveness ms
     * @return ms
     */
    public int getNotificationResponsivenessMs() {
        return notificationResponsivenessMs;
    }

    /**
     *
     * @return name
     */
    public String getName(){
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep in step with the Parcel constructor: a new field must be added at the same position
        // on both sides.
        parcel.writeString(name);
        parcel.writeTypedList(wifiInfoCluster);
        parcel.writeLong(durationTime);
        parcel.writeInt(loiteringDelayMs);
        parcel.writeInt(notificationResponsivenessMs);
        parcel.writeInt(transitionType);
    }

    /**
     * get transition type
     * @return transition type
     */
    public int getTransitionType() {
        return transitionType;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // The name is followed directly by the list text with no separator, and a null name prints
        // as "null".
        sb.append(getName());
        if(wifiInfoCluster != null){
            sb.append("wifiInfoCluster size=");
            sb.append(wifiInfoCluster.size());
            sb.append(",");
            sb.append("wifiInfoCluster=");
            // Each element is printed through its own toString.
            sb.append(Arrays.toString(wifiInfoCluster.toArray()));
            sb.append(",");
        }else{
            sb.append("wifiInfoCluster is null,");
        }
        sb.append("DurationTime=");
        sb.append(getDurationTime());
        sb.append(",");
        sb.append("LoiteringDelayMs=");
        sb.append(getLoiteringDelayMs());
        sb.append(",");
        sb.append("NotificationResponsivenessMs=");
        sb.append(getNotificationResponsivenessMs());
        sb.append(",");
        sb.append("TransitionType=");
        sb.append(getTransitionType());
        sb.append("]");
        return sb.toString();
    }
}
