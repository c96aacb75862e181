/*
 * Plain holder with getters and setters; the only derived value is isHasTheme. Every field can be
 * replaced after construction, so a caller may build it empty and fill it in stages.
 */
package com.tencent.naviadapter.bean;

import android.content.res.Resources;

import app.skin3.SkinPackageInfo;

/**
 * Pairs loaded Resources with the SkinPackageInfo they came from; packageName is optional and stays
 * null when the two-argument constructor is used.
 */
public class SkinThemeInfo {

    private Resources resources;
    private SkinPackageInfo skinPkgInfo;
    private String packageName;

    /**
     * Leaves every field null, so isHasTheme returns false until setResources gives a non-null
     * value.
     */
    public SkinThemeInfo() {
    }

    public SkinThemeInfo(Resources resources, SkinPackageInfo skinPkgInfo) {
        this.resources = resources;
        this.skinPkgInfo = skinPkgInfo;
    }
    public SkinThemeInfo(Resources resources, SkinPackageInfo skinPkgInfo, String packageName) {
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

    public SkinPackageInfo getSkinPkgInfo() {
        return skinPkgInfo;
    }

    /**
     * Looks only at resources: a null skinPkgInfo or packageName does not matter, and a set
     * skinPkgInfo without resources still counts as no theme.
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

    public void setSkinPkgInfo(SkinPackageInfo skinPkgInfo) {
        this.skinPkgInfo = skinPkgInfo;
    }
}
