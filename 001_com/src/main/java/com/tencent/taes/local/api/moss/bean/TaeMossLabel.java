/*
 * Holds one label, with an id, a name and two sort keys, that Gson fills from JSON fields of the
 * same names and that crosses process boundaries as a Parcelable. Equality and hashing use only
 * id, while natural ordering uses only sortId, so labels that sort as equal may still be unequal.
 */
package com.tencent.taes.local.api.moss.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaeMossLabel implements Parcelable, Comparable<TaeMossLabel> {
    @SerializedName("appSortId")
    public int appSortId;
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("sortId")
    public int sortId;

    /**
     * Rebuilds labels through the Parcel constructor and sizes empty arrays for bulk unparceling.
     */
    public static final Parcelable.Creator<TaeMossLabel> CREATOR = new Parcelable.Creator<TaeMossLabel>() {
        public TaeMossLabel createFromParcel(Parcel in) {
            return new TaeMossLabel(in);
        }

        public TaeMossLabel[] newArray(int size) {
            return new TaeMossLabel[size];
        }
    };

    public TaeMossLabel() {
    }

    /**
     * Equality uses id only, so two labels with the same id but different names or sort ids are
     * equal; hashCode also uses id only to match.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof TaeMossLabel)) {
            return false;
        }
        return this.id == ((TaeMossLabel) obj).id;
    }

    public int hashCode() {
        return this.id;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "TaeMossLabel{appSortId=" + this.appSortId + ", id=" + this.id + ", name='" + this.name + '\'' + ", sortId=" + this.sortId + '}';
    }

    /**
     * Writes id, appSortId, sortId, then name; the Parcel constructor must read in exactly this
     * order, or every field shifts.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.appSortId);
        dest.writeInt(this.sortId);
        dest.writeString(this.name);
    }

    public TaeMossLabel(Parcel in) {
        this.id = in.readInt();
        this.appSortId = in.readInt();
        this.sortId = in.readInt();
        this.name = in.readString();
    }

    /**
     * Sorts ascending by sortId alone; sortId 3 against 5 gives -2, so the first label comes
     * earlier.
     */
    public int compareTo(TaeMossLabel o) {
        return this.sortId - o.sortId;
    }
}
