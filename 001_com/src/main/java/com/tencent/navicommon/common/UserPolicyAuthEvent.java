/*
 * An event object carrying a single privacy-authorization flag, which is false until
 * setHasUserPolicy changes it.
 */
package com.tencent.navicommon.common;

/**
 * 用户隐私授权事件
 */
public class UserPolicyAuthEvent {

    private boolean hasUserPolicy;

    public boolean getHasUserPolicy() {
        return hasUserPolicy;
    }

    public void setHasUserPolicy(boolean hasUserPolicy) {
        this.hasUserPolicy = hasUserPolicy;
    }
}
