/*
 * Keeps the base directory of each configuration level and a flag, and derives each level's config
 * and resource folders by appending a fixed subfolder name. No separator is inserted, so a base
 * must end with "/" to yield a nested path; the empty defaults yield the bare relative names.
 * clone gives a copy whose setters do not touch the original.
 */
package com.tencent.taes.cloudres.config;

/**
 * 配置与资源的各级目录：测试(sdcard)、云端(下载)、apk内置(assets)、默认(assets public)。
 * 每级目录下配置放在 config/，资源放在 res/。
 */
public class PathHolder implements Cloneable {

    /**
     * Example: a cloud base of "/data/cloud/" gives "/data/cloud/config/", while "/data/cloud"
     * would give "/data/cloudconfig/".
     */
    private static final String DIR_CONFIG = "config/";
    private static final String DIR_RES = "res/";

    private String apkPath = "";
    private String cloudPath = "";
    private String defaultPath = "";
    private String testPath = "";
    private boolean enableDefault;

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getCloudPath() {
        return cloudPath;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public String getDefaultPath() {
        return defaultPath;
    }

    public void setDefaultPath(String defaultPath) {
        this.defaultPath = defaultPath;
    }

    public String getTestPath() {
        return testPath;
    }

    public void setTestPath(String testPath) {
        this.testPath = testPath;
    }

    public boolean isEnableDefault() {
        return enableDefault;
    }

    public void setEnableDefault(boolean enableDefault) {
        this.enableDefault = enableDefault;
    }

    public String getApkConfigPath() {
        return apkPath + DIR_CONFIG;
    }

    public String getCloudConfigPath() {
        return cloudPath + DIR_CONFIG;
    }

    public String getDefaultConfigPath() {
        return defaultPath + DIR_CONFIG;
    }

    public String getTestConfigPath() {
        return testPath + DIR_CONFIG;
    }

    public String getApkResPath() {
        return apkPath + DIR_RES;
    }

    public String getCloudResPath() {
        return cloudPath + DIR_RES;
    }

    public String getDefaultResPath() {
        return defaultPath + DIR_RES;
    }

    public String getTestResPath() {
        return testPath + DIR_RES;
    }

    @Override
    public PathHolder clone() {
        // A field-by-field copy is enough because every field is a String or a boolean, neither of
        // which can be changed in place; the catch cannot be reached while the class implements
        // Cloneable.
        try {
            return (PathHolder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
