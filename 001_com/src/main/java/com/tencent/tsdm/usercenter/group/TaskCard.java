/*
 * Holds a task card's header texts (name, icon, title, goal, leftGoal), a finish and total count
 * pair, and its list of TaskCardData entries. The card is filled by Gson and passed through a
 * Parcel. Entries are written with writeTypedList and rebuilt with TaskCardData.CREATOR. Because
 * no class names are stored, the element type must stay TaskCardData on both sides.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskCard implements Parcelable {

    public static final Creator<TaskCard> CREATOR = new Creator<TaskCard>() {
        @Override
        public TaskCard createFromParcel(Parcel in) {
            return new TaskCard(in);
        }

        @Override
        public TaskCard[] newArray(int size) {
            return new TaskCard[size];
        }
    };
    @SerializedName("name") public String             name;
    @SerializedName("icon") public String             icon;
    /**
     * finish and total are two independent ints, and this class neither compares them nor derives
     * anything from them.
     */
    @SerializedName("finish") public int              finish;
    @SerializedName("total") public int               total;
    @SerializedName("list") public List<TaskCardData> list;
    @SerializedName("title") public String            title;
    @SerializedName("goal") public String             goal;
    @SerializedName("left_goal") public String        leftGoal;

    /**
     * Lets a card be built in code without a Parcel.
     */
    public TaskCard() {
    }

    public TaskCard(Parcel in) {
        name = in.readString();
        icon = in.readString();
        finish = in.readInt();
        total = in.readInt();
        // createTypedArrayList returns null when a null list was written, so list can be null
        // after unparcelling.
        list = in.createTypedArrayList(TaskCardData.CREATOR);
        title = in.readString();
        goal = in.readString();
        leftGoal = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "TaskCard{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", finish=" + finish +
                ", total=" + total +
                ", list=" + list +
                ", title='" + title + '\'' +
                ", goal='" + goal + '\'' +
                ", leftGoal='" + leftGoal + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(finish);
        dest.writeInt(total);
        dest.writeTypedList(list);
        dest.writeString(title);
        dest.writeString(goal);
        dest.writeString(leftGoal);
    }
}
