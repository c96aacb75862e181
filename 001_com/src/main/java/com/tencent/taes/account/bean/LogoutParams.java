/*
 * Builds the logout request body by adding the user id, trigger point and login type to the shared
 * device and session fields from the base class. Values come from the setters, so they must be set
 * before buildJSONObject is called.
 */
package com.tencent.taes.account.bean;

import android.content.Context;

import com.tencent.taes.account.AccountLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutParams extends BaseAccountParams {
    private static final String TAG = "LogoutParams";

    private static final String KEY_NAME_userId = "userId";
    private static final String KEY_NAME_triggerPoint = "triggerPoint";
    private static final String KEY_NAME_loginType = "loginType";
    int mLoginType;
    String mUserId;
    String mTriggerPoint;
    Map mExt;

    public LogoutParams(Context context) {
        super(context);
    }

    @Override
    public JSONObject buildJSONObject() {
        JSONObject obj = super.buildJSONObject();
        try {
            // A null user id or trigger point leaves that key out; loginType is always written, as
            // 0 if never set.
            obj.put(KEY_NAME_userId, mUserId);
            obj.put(KEY_NAME_triggerPoint, mTriggerPoint);
            obj.put(KEY_NAME_loginType, mLoginType);
        } catch (JSONException e) {
            AccountLog.errorWithThrowable(TAG, "buildJSONObject", e);
        }
        return obj;
    }

    public Map getExt() {
        return mExt;
    }

    public int getLoginType() {
        return mLoginType;
    }

    public String getTriggerPoint() {
        return mTriggerPoint;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setExt(Map ext) {
        mExt = ext;
    }

    public void setLoginType(int loginType) {
        mLoginType = loginType;
    }

    /**
     * triggerSource must not be null; only its value string is kept.
     */
    public void setTriggerPoint(RequestTriggerSource triggerSource){
        mTriggerPoint = triggerSource.getValue();
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

}
