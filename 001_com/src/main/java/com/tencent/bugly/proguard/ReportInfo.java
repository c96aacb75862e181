/*
 * Holds the fields of one report in public mutable fields: process, pid, type, level, timestamp,
 * detail, version, package, build ID and a string map of extras. Each setter returns the same
 * object so that calls can be chained, e.g. new ReportInfo().setPid(pid).setLevel(1). Each getter
 * returns its field as stored. Numeric fields stay 0 and strings stay null until they are set.
 */
package com.tencent.bugly.proguard;

import java.util.HashMap;
import java.util.Map;

public class ReportInfo {
    public String processName;
    public int reportType;
    public String detail;
    public int pid;
    public long timestamp;
    public int level;
    /**
     * Starts as an empty HashMap, so getExtras on a fresh object returns a usable map rather than
     * null.
     */
    public Map<String, String> extras = new HashMap<>();
    public String versionName;
    public String packageName;
    public String buildId;

    public ReportInfo setReportType(int reportType) {
        this.reportType = reportType;
        return this;
    }

    public int getReportType() {
        return this.reportType;
    }

    public ReportInfo setLevel(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public ReportInfo setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public ReportInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public ReportInfo setTimestamp(long timeMillis) {
        this.timestamp = timeMillis;
        return this;
    }

    public ReportInfo setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public ReportInfo setProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public ReportInfo setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public String getProcessName() {
        return this.processName;
    }

    public int getPid() {
        return this.pid;
    }

    public String getDetail() {
        return this.detail;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public ReportInfo setExtras(Map<String, String> extras) {
        // A null argument is ignored and the existing map is kept. A non-null map is stored by
        // reference, so later changes the caller makes to it show through getExtras.
        if (extras != null) {
            this.extras = extras;
        }
        return this;
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public ReportInfo setBuildId(String buildId) {
        this.buildId = buildId;
        return this;
    }

    public String getBuildId() {
        return buildId;
    }
}
