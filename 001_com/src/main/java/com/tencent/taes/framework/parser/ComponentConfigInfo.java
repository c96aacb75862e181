package com.tencent.taes.framework.parser;

public class ComponentConfigInfo {
    public Object getApplicationApiImplCls() {
        return null;
    }

    public boolean getSupportFeatures() {
        return false;
    }

    public static class SupportFeaturesBean {
    public Object getBinderName() {
            return null;
        }
    }

    public Object getActionName() {
        return null;
    }

    public String getName() {
        return null;
    }
}
