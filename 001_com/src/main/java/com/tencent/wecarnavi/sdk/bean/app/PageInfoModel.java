/*
 * Mutable holder for one page tag string, null until set.
 */
package com.tencent.wecarnavi.sdk.bean.app;

/**
 * 当前显示页面的信息.
 */
public class PageInfoModel {
    private String pageTag;

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }
}
