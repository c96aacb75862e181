/*
 * Plain data holder for two lists of package names, one to exclude and one to include, each with a
 * getter and setter; neither has a default, so both start null.
 */
package com.tencent.taes.cloud.cmd;

import java.util.List;

public class LogToolCloudCmdConfig {
    private List<String> excludePackage;
    private List<String> includePackage;

    public void setExcludePackage(List<String> excludePackage) {
        this.excludePackage = excludePackage;
    }

    public void setIncludePackage(List<String> includePackage) {
        this.includePackage = includePackage;
    }

    public List<String> getExcludePackage() {
        return excludePackage;
    }

    public List<String> getIncludePackage() {
        return includePackage;
    }
}
