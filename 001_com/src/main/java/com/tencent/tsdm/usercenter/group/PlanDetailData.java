/*
 * Aggregates a plan-detail payload: stages, member card, plan profile, travel card, task card,
 * button, cloud controller, and template type and config. Gson fills each part from its JSON key.
 * The Parcel methods flatten the nested Parcelables into one stream in a fixed order, and the
 * constructor replays that order. Each nested object is read with its own class's loader.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailData implements Parcelable {

    @SerializedName("stages")
    public List<Stage> stages;
    /**
     * The JSON key is members, but the field holds one MemberCard object, not a list.
     */
    @SerializedName("members")
    public MemberCard membersCard;
    @SerializedName("plan")
    public PlanProfile plan;
    @SerializedName("travels")
    public TravelCard travelCard;
    @SerializedName("cloud_controller")
    public CloudController cloudController;
    @SerializedName("template_type")
    public int templateType;
    /**
     * Kept as an unparsed string, so any structure inside it is left to the caller.
     */
    @SerializedName("template_display_config")
    public String templateDisplayConfig;
    @SerializedName("tasks")
    public TaskCard taskCard;
    @SerializedName("btn_card")
    public Button btnCard;

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlanDetailRsp{" +
                "stages=" + stages +
                ", membersCard=" + membersCard +
                ", plan=" + plan +
                ", taskCard=" + taskCard +
                ", btnCard=" + btnCard +
                ", travelCard=" + travelCard +
                ", cloudController=" + cloudController +
                ", templateType=" + templateType +
                ", templateDisplayConfig='" + templateDisplayConfig + '\'' +
                '}';
    }

    public static final Creator<PlanDetailData> CREATOR = new Creator<PlanDetailData>() {
        @Override
        public PlanDetailData createFromParcel(Parcel in) {
            return new PlanDetailData(in);
        }

        @Override
        public PlanDetailData[] newArray(int size) {
            return new PlanDetailData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order: list, member card, plan,
        // travel card, cloud controller, template type, template config, task card, button. The
        // constructor mirrors this order, so keep both in step when adding fields.
        dest.writeList(stages);
        dest.writeParcelable(membersCard, flags);
        dest.writeParcelable(plan, flags);
        dest.writeParcelable(travelCard, flags);
        dest.writeParcelable(cloudController, flags);
        dest.writeInt(templateType);
        dest.writeString(templateDisplayConfig);
        dest.writeParcelable(taskCard, flags);
        dest.writeParcelable(btnCard, flags);
    }

    public PlanDetailData(Parcel source) {
        // This constructor always creates the list before reading into it, so stages is not null
        // after unparceling. A null list that was written out comes back empty.
        this.stages = new ArrayList<>();
        source.readList(this.stages, Stage.class.getClassLoader());
        this.membersCard = source.readParcelable(MemberCard.class.getClassLoader());
        this.plan = source.readParcelable(PlanProfile.class.getClassLoader());
        this.travelCard = source.readParcelable(TravelCard.class.getClassLoader());
        this.cloudController = source.readParcelable(CloudController.class.getClassLoader());
        this.templateType = source.readInt();
        this.templateDisplayConfig = source.readString();
        this.taskCard = source.readParcelable(TaskCard.class.getClassLoader());
        this.btnCard = source.readParcelable(Button.class.getClassLoader());
    }
}
