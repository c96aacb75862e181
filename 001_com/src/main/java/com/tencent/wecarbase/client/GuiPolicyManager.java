/*
 * Singleton client of the GUI policy service: it passes that service's action string to the base
 * class, and its dispose releases nothing.
 */
package com.tencent.wecarbase.client;

/**
 * GUI 策略服务的客户端
 */
public class GuiPolicyManager extends BasePolicyManager {
    private static final GuiPolicyManager sInstance = new GuiPolicyManager();

    private GuiPolicyManager() {
        super("com.tencent.wecarbase.account.GUI_POLICY_SERVICE");
    }

    public static GuiPolicyManager getInstance() {
        return sInstance;
    }

    @Override
    protected void dispose() {
    }
}
