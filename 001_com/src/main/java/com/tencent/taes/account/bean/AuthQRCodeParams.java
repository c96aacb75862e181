/*
 * Builds the request body for a QR-code authorization call by adding the user id to the shared
 * device and session fields from the base class.
 */
package com.tencent.taes.account.bean;

import android.content.Context;

import com.tencent.taes.account.AccountLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthQRCodeParams extends BaseAccountParams {

    private static final String TAG = "AuthQRCodeParams";
    private static final String KEY_NAME_userId = "userId";
    String mUserId;

    public AuthQRCodeParams(Context context) {
        super(context);
    }

    @Override
    public JSONObject buildJSONObject() {
        JSONObject obj = super.buildJSONObject();
        try {
            // A null user id leaves the userId key out of the object rather than sending JSON
            // null.
            obj.put(KEY_NAME_userId, mUserId);
        } catch (JSONException e) {

            AccountLog.errorWithThrowable(TAG, "buildJSONObject", e);
        }
        return obj;
    }
    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
