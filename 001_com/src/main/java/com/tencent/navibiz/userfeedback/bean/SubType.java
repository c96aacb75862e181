/*
 * Describes one issue subtype: an id, a display name, and two string lists of required and
 * appended options. It implements Parcelable, writing id, name, must and append in that order, and
 * the Parcel constructor reads them back in the same order. The empty constructor leaves every
 * field null.
 */
package com.tencent.navibiz.userfeedback.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubType implements Parcelable {
    //类型id
    private String id;

    //类型名称
    private String name;
    //必填选项列表
    private List<String> must;
    //追加选项列表
    private List<String> append;

    /**
     * Stores the given lists by reference, so later changes to the caller's lists show up in this
     * object, and the getters hand out those same lists.
     */
    public SubType(String id, String name, List<String> must, List<String> append) {
        this.id = id;
        this.name = name;
        this.must = must;
        this.append = append;
    }

    public SubType() {
    }

    public List<String> getAppend() {
        return append;
    }

    public String getId() {
        return id;
    }

    public List<String> getMust() {
        return must;
    }

    public String getName() {
        return name;
    }

    public void setAppend(List<String> append) {
        this.append = append;
    }

    public void setId(String id) {

        this.id = id;
    }

    public void setMust(List<String> must) {
        this.must = must;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Relies on List.toString for both lists and prints null for an unset list.
        return "SubType{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", must=" + must +
                ", append=" + append +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        // writeStringList marks a null list specially and createStringArrayList then returns null,
        // so a null must or append list comes back as null after the round trip, not as an empty
        // list.
        parcel.writeStringList(this.must);
        parcel.writeStringList(this.append);
    }

    public static final Parcelable.Creator<SubType> CREATOR
            = new Parcelable.Creator<SubType>() {

        public SubType createFromParcel(Parcel parcel) {
            return new SubType(parcel);
        }

        public SubType[] newArray(int size) {
            return new SubType[size];
        }
    };

    public SubType(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.must = parcel.createStringArrayList();
        this.append = parcel.createStringArrayList();
    }
}
