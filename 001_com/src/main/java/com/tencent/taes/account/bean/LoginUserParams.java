/*
 * Builds the login request body: the shared device and session fields plus login type,
 * force-logout flag, trigger point and optional extra data. The caller sets these through the
 * setters before calling buildJSONObject; numbers never set go out as 0.
 */
package com.tencent.taes.account.bean;

import android.content.Context;

import com.tencent.taes.account.AccountLog;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUserParams extends BaseAccountParams {
    private static final String TAG = "LoginUserParams";

    private static final String KEY_NAME_loginType = "loginType";
    private static final String KEY_NAME_forceLogout = "forceLogout";
    private static final String KEY_NAME_triggerPoint = "triggerPoint";
    private static final String KEY_NAME_extraData = "extraData";
    int mLoginType;
    int mForceLogout;
    String mTriggerPoint;
    /**
     * Raw map of extra fields; keys must be Strings, since each one is cast before being written.
     */
    Map mExt;

    public LoginUserParams(Context context) {
        super(context);
    }

    @Override
    public JSONObject buildJSONObject() {
        JSONObject obj = super.buildJSONObject();
        try {
            obj.put(KEY_NAME_loginType, mLoginType);
            obj.put(KEY_NAME_forceLogout, mForceLogout);
            obj.put(KEY_NAME_triggerPoint,mTriggerPoint);
            JSONObject data = new JSONObject();
            // Extra data is sent as a JSON text string, not a nested object, and only when the map
            // has entries: a map {a=1} becomes the text {"a":1}. Pairs with a null key or value
            // are skipped; a non-String key throws ClassCastException, which is not caught here.
            if(mExt!= null && mExt.size()>0) {
                Iterator<Object> keyIt = mExt.keySet().iterator();
                while (keyIt.hasNext()) {
                    Object key = keyIt.next();
                    Object value = mExt.get(key);
                    if (key != null && value != null) {
                        data.put((String) key, value);
                    }
                }
                obj.put(KEY_NAME_extraData, data.toString());
            }
        } catch (JSONException e) {
            AccountLog.errorWithThrowable(TAG, "buildJSONObject", e);
        }
        return obj;
    }

    public Map getExt() {
        return mExt;
    }

    public int getForceLogout() {
        return mForceLogout;
    }

    public int getLoginType() {
        return mLoginType;
    }

    public String getTriggerPoint() {
        return mTriggerPoint;
    }

    public void setExt(Map ext) {
        mExt = ext;
    }

    public void setForceLogout(int forceLogout) {
        mForceLogout = forceLogout;
    }

    public void setLoginType(int loginType) {
        mLoginType = loginType;
    }
    /**
     * triggerSource must not be null; its value string is what gets sent as triggerPoint.
     */
    public void setTriggerPoint(RequestTriggerSource triggerSource){
        mTriggerPoint = triggerSource.getValue();
    }
}
