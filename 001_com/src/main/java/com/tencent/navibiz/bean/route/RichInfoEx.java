/*
 * Adds a shuttle tag string to RichInfo, which the getter and setter store and return unchanged.
 */
package com.tencent.navibiz.bean.route;

import com.tencent.pangu.searchbiz.RichInfo;

/**
 * 扩展RichInfo
 */
public class RichInfoEx extends RichInfo {
    /**
     * 接驳标签
     */
    private String mShuttleTag;

    public String getShuttleTag() {
        return mShuttleTag;
    }

    public void setShuttleTag(String shuttleTag) {
        mShuttleTag = shuttleTag;
    }
}
