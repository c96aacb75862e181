/*
 * Builds the request body for an app authorization call: the shared device and session fields from
 * the base class plus the requested service types, sent as an array of integers.
 */
package com.tencent.taes.account.bean;

import android.content.Context;

import com.tencent.taes.account.AccountLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthAppParams extends BaseAccountParams {
    private static final String TAG = "AuthAppParams";
    private static final String KEY_NAME_serviceTypes = "serviceType";
    private static final String SPLIT_REGEX = ",";

    private String serviceTypes;

    public AuthAppParams(Context mContext) {
        super(mContext);
    }

    @Override
    public JSONObject buildJSONObject() {
        JSONObject jsonObject = super.buildJSONObject();
        JSONArray serviceTypeArray = new JSONArray();
        // serviceTypes must be set first: "1,3,7" becomes [1,3,7]. A part that is not a plain
        // integer, such as " 3", throws NumberFormatException, which the catch below does not
        // handle.
        String[] serviceTypeStr = serviceTypes.split(SPLIT_REGEX);
        for (String service : serviceTypeStr) {
            serviceTypeArray.put(Integer.parseInt(service));
        }
        try {
            jsonObject.put(KEY_NAME_serviceTypes, serviceTypeArray);
        } catch (JSONException e) {
            AccountLog.errorWithThrowable(TAG, "buildJSONObject", e);
        }
        return jsonObject;
    }

    public String getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceTypes(String serviceTypes) {
        this.serviceTypes = serviceTypes;
    }
}
