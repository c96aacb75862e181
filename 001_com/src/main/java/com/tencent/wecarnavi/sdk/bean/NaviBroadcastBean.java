/*
 * Wraps one incoming broadcast Intent as a request object. The constructor reads the action code
 * and session id once and copies the extras; the handler then adds result extras and a tip to the
 * same object.
 */
package com.tencent.wecarnavi.sdk.bean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 标准广播请求：KEY_TYPE为动作码，TAG为请求方的会话id，其余参数在extras中；
 * 处理结果（提示语、结果参数）也记在这里，随反馈广播带回.
 */
public class NaviBroadcastBean {
    private final int action;
    private final String sessionId;
    private Bundle extras;
    private String tip;

    public NaviBroadcastBean(Intent intent) {
        // Falls back to -1 when the intent carries no KEY_TYPE int, so callers must treat -1 as an
        // unknown action.
        action = intent.getIntExtra("KEY_TYPE", -1);
        sessionId = intent.getStringExtra("TAG");
        // Copies the extras into a new Bundle, so later putAll or setExtras calls leave the
        // intent's own extras unchanged. The copy still holds KEY_TYPE and TAG alongside the other
        // parameters.
        extras = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
    }

    public int getAction() {
        return action;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        // Accepts null; addExtras and isBundleEmpty both cope with a null bundle afterwards.
        this.extras = extras;
    }

    public void addExtras(Bundle bundle) {
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putAll(bundle);
    }

    public boolean isBundleEmpty() {
        return extras == null || extras.isEmpty();
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * True only when the tip is a non-null, non-empty string.
     */
    public boolean isNeedFeedbackTips() {
        return !TextUtils.isEmpty(tip);
    }

    @Override
    public String toString() {
        return "NaviBroadcastBean{action=" + action + ", sessionId=" + sessionId + ", extras=" + extras
                + ", tip=" + tip + '}';
    }
}
