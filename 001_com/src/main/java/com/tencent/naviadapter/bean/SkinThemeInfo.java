package com.tencent.naviadapter.bean;

import android.content.res.Resources;

import lifecycle.SkinPkgInfo;

/**
 * Pairs loaded Resources with the SkinPkgInfo they came from; packageName is optional and stays
 * null when the two-argument constructor is used.
 */
public class SkinThemeInfo {

    private Resources resources;
    private SkinPkgInfo skinPkgInfo;
    private String packageName;

    public SkinThemeInfo() {
    }

    public SkinThemeInfo(Resources resources, SkinPkgInfo skinPkgInfo) {
        this.resources = resources;
        this.skinPkgInfo = skinPkgInfo;
    }
    public SkinThemeInfo(Resources resources, SkinPkgInfo skinPkgInfo, String packageName) {
        this.resources = resources;
        this.skinPkgInfo = skinPkgInfo;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Resources getResources() {
        return resources;
    }

    public SkinPkgInfo getSkinPkgInfo() {
        return skinPkgInfo;
    }

    /**
     * A theme counts as present only by having Resources; skinPkgInfo and packageName may still be
     * null when this returns false.
     */
    public boolean isHasTheme() {
        return resources != null;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public void setSkinPkgInfo(SkinPkgInfo skinPkgInfo) {
        this.skinPkgInfo = skinPkgInfo;
    }
}
