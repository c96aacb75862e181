/*
 * Re-exports the record dialog style id from R under a stable constant name.
 */
package com.tencent.wecarnavi.naviui;

/**
 * 导航界面使用的样式id，取自R
 */
public final class NaviUiResourceIds {

    private NaviUiResourceIds() {
    }

    public static final class style {
        public static final int TNRecordDialog = R.style.TNRecordDialog;
    }
}
