/*
 * Holds one entry of the component configuration as read-only values; it has no setters or
 * constructor arguments, and ComponentUtils.getLocalComponents builds these from the config's
 * "components" array. Each SupportFeaturesBean pairs a binder name with an API name and an
 * implementation class name. toString prints only name and actionName.
 */
package com.tencent.taes.framework.parser;

import java.util.List;

/**
 * One component of the component config: its name, the service action that serves it, its
 * implementation classes and the features (APIs) it offers.
 */
public class ComponentConfigInfo {
    private String name;
    private String actionName;
    private String applicationApiImplCls;
    private String lifecycleImpCls;
    /**
     * Has no initializer, so it is null unless the entry sets it; check before iterating.
     */
    private List<SupportFeaturesBean> supportFeatures;

    public String getApplicationApiImplCls() {
        return applicationApiImplCls;
    }

    public String getLifecycleImpCls() {
        return lifecycleImpCls;
    }

    public List<SupportFeaturesBean> getSupportFeatures() {
        return supportFeatures;
    }

    public static class SupportFeaturesBean {
        private String binderName;
        private String api;
        private String apiImpl;

        public String getBinderName() {
            return binderName;
        }

        public String getApi() {
            return api;
        }

        public String getApiImpl() {
            return apiImpl;
        }
    }

    public String getActionName() {
        return actionName;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ComponentConfigInfo{name=" + name + ", actionName=" + actionName + "}";
    }
}
