/*
 * Holds one set of rules: ids, a location type, area and line shape lists, several RuleText
 * blocks, a title and an adcode. It moves twelve values across Android Parcels and builds a small
 * JSON object with toPaopJson. The Parcel constructor and writeToParcel must keep the same order
 * of fields.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

public class LimitRules
        implements Parcelable
{

    public static final android.os.Parcelable.Creator<LimitRules> CREATOR = new android.os.Parcelable.Creator<LimitRules>() {

	@Override
        public LimitRules createFromParcel(Parcel parcel)
        {
            return new LimitRules(parcel);
        }

	@Override
        public LimitRules[] newArray(int i)
        {
            return new LimitRules[i];
        }
    };

    public ArrayList<ShapePoints> areas;
    public String adcode;
    public ArrayList<ShapePoints> lines;
    public String limitId;
    public int locType;
    public RuleText featureText;
    public RuleText hintText;
    public RuleText ruleText;
    public RuleText timeText;
    public String title;
    /**
     * featureId, featureType and label are private and have no accessors in this class. They are
     * filled only from a parcel, and featureId is also read by toPaopJson.
     */
    private String featureId;
    private int featureType;
    private int label;


    /**
     * Reads string, int, string, int, two typed ShapePoints lists, three RuleText parcelables
     * (time, feature, rule), an int, and two strings. The order must match writeToParcel exactly.
     */
    public LimitRules(Parcel parcel)
    {
        limitId = parcel.readString();
        locType = parcel.readInt();
        featureId = parcel.readString();
        featureType = parcel.readInt();
        areas = parcel.createTypedArrayList(ShapePoints.CREATOR);
        lines = parcel.createTypedArrayList(ShapePoints.CREATOR);
        timeText = (RuleText)parcel.readParcelable(RuleText.class.getClassLoader());
        featureText = (RuleText)parcel.readParcelable(RuleText.class.getClassLoader());
        ruleText = (RuleText)parcel.readParcelable(RuleText.class.getClassLoader());
        label = parcel.readInt();
        title = parcel.readString();
        adcode = parcel.readString();
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Produces {"LimitRules": {"limitId": ..., "featureId": ...}}. Only these two ids are
     * included, and a null id drops its key. Exceptions are swallowed.
     */
    public JSONObject toPaopJson()
    {
        JSONObject obj = new JSONObject();
        try
        {
            JSONObject jsonobject1 = new JSONObject();
            jsonobject1.put("limitId", limitId);
            jsonobject1.put("featureId", featureId);
            obj.put(getClass().getSimpleName(), jsonobject1);
        }
         catch (Exception e) {}
         return obj;
    }

    /**
     * Writes the same twelve values in the same order the Parcel constructor reads them. Null
     * ShapePoints lists and null RuleText objects are written so that they come back as null.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(limitId);
        parcel.writeInt(locType);
        parcel.writeString(featureId);
        parcel.writeInt(featureType);
        parcel.writeTypedList(areas);
        parcel.writeTypedList(lines);
        parcel.writeParcelable(timeText, i);
        parcel.writeParcelable(featureText, i);
        parcel.writeParcelable(ruleText, i);
        parcel.writeInt(label);
        parcel.writeString(title);
        parcel.writeString(adcode);
    }

}
