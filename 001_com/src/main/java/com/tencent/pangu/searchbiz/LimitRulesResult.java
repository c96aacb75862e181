/*
 * Defines a search result that holds a list of LimitRules. It moves the list across Android
 * Parcels as a typed list and builds JSON by calling toPaopJson on each rule.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimitRulesResult extends SearchResult
        implements Parcelable
{

    public static final android.os.Parcelable.Creator<LimitRulesResult> CREATOR = new android.os.Parcelable.Creator<LimitRulesResult>() {

        public LimitRulesResult createFromParcel(Parcel parcel)
        {
            return new LimitRulesResult(parcel);
        }

        public LimitRulesResult[] newArray(int i)
        {
            return new LimitRulesResult[i];
        }
    }
;
    public ArrayList<LimitRules> rules;

    /**
     * createTypedArrayList rebuilds each rule through LimitRules.CREATOR. If a null list was
     * written, rules comes back null.
     */
    public LimitRulesResult(Parcel parcel)
    {
        rules = parcel.createTypedArrayList(LimitRules.CREATOR);
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Produces {"LimitRulesResult": {"rules": [...]}}. The outer object is always returned, and
     * exceptions are swallowed.
     */
    public JSONObject toPaopJson()
    {
        JSONObject obj = new JSONObject();
        try
        {
            JSONObject jsonobject1 = new JSONObject();
            // The rules key is left out when the list is null or empty, and null entries are
            // skipped. For example, [a, null, b] gives an array of two.
            if (rules != null)
            {
                int i = rules.size();
                if (i > 0)
                {
                    JSONArray rulesJsonArray = new JSONArray();
                    for (LimitRules limitRules : rules)
                    {
                        if (limitRules != null)
                            rulesJsonArray.put(limitRules.toPaopJson());
                    }
                    jsonobject1.put("rules", rulesJsonArray);
                }
            }
            obj.put(getClass().getSimpleName(), jsonobject1);
        }
         catch (Exception e) {}
        return obj;
    }

    /**
     * The only content is the typed list, which the Parcel constructor reads with
     * LimitRules.CREATOR.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeTypedList(rules);
    }

}
