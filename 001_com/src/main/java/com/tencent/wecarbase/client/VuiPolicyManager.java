/*
 * Singleton client of the VUI policy service: it passes that service's action string to the base
 * class, and its dispose releases nothing.
 */
package com.tencent.wecarbase.client;

/**
 * VUI 策略服务的客户端
 */
public class VuiPolicyManager extends BasePolicyManager {
    private static final VuiPolicyManager sInstance = new VuiPolicyManager();

    private VuiPolicyManager() {
        super("com.tencent.wecarbase.account.VUI_POLICY_SERVICE");
    }

    public static VuiPolicyManager getInstance() {
        return sInstance;
    }

    @Override
    protected void dispose() {
    }
}
