/**
 * Stand-in for the maker's crash and performance monitoring SDK: ReportStrategy, when a report may be uploaded.
 */
package com.tencent.bugly.common.reporter.data;

public class ReportStrategy {
    public UploadStrategy uploadStrategy = UploadStrategy.UPLOAD_WIFI;

    public void setUploadStrategy(UploadStrategy uploadStrategy) {
        this.uploadStrategy = uploadStrategy;
    }

    public enum UploadStrategy {
        UPLOAD_WIFI,
        UPLOAD_ANY
    }
}
