package com.tencent.navibiz.navi.recommendation;

/**
 * Why uploading a user's parking report failed.
 */
public enum UserReportErrEnum {
    NETWORK_ERROR,
    INIT_ERROR,
    UNKNOWN_ERROR
}
