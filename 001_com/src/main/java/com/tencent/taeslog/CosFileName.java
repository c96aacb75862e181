/*
 * Models a name of eleven parts covering task, keys, channel, ids, package, app version and a
 * start and end time; toString produces it by joining the parts in a fixed order. Parts can be
 * filled through setters or through the nested Builder, whose build() copies every builder field
 * onto a fresh instance. No part is validated or escaped.
 */
package com.tencent.taeslog;

/**
 * Parts of an uploaded file name, joined with "_" by {@link #toString()}.
 */
public class CosFileName {

    /**
     * The field order here matches the join order in toString, with taskId first and endTime last.
     */
    public String taskId;
    public String key0;
    public String key1;
    public String channel;
    public String wecarId;
    public String userId;
    public String deviceId;
    public String pkgName;
    public String appVer;
    public String startTime;
    public String endTime;

    /**
     * Literal text "null", used as the default for every part, so a part that is never set still
     * prints as null in the joined name.
     */
    public static final String NULL = "null";

    /**
     * After this runs, every getter returns the string "null" rather than a null reference, until
     * a setter replaces it.
     */
    public CosFileName() {
        taskId = NULL;
        key0 = NULL;
        key1 = NULL;
        channel = NULL;
        wecarId = NULL;
        userId = NULL;
        deviceId = NULL;
        pkgName = NULL;
        appVer = NULL;
        startTime = NULL;
        endTime = NULL;
    }

    /**
     * Getters return fields as stored. Unlike the other log beans they do not map null to "", so a
     * part set to null through a setter or build() comes back as a null reference.
     */
    public String getAppVer() {
        return appVer;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getKey0() {
        return key0;
    }

    public String getKey1() {
        return key1;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public String getWecarId() {
        return wecarId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setKey0(String key0) {
        this.key0 = key0;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWecarId(String wecarId) {
        this.wecarId = wecarId;
    }

    @Override
    public String toString() {
        // String concatenation prints a null reference as "null", so a Java-null part and the NULL
        // default give the same text. For example, setting only taskId "t1" and appVer "2" gives
        // t1_null_null_null_null_null_null_null_2_null_null. Splitting on "_" returns the eleven
        // parts only when no part itself contains "_".
        return taskId + "_" + key0 + "_" + key1 + "_" + channel + "_" + wecarId + "_" + userId + "_" + deviceId
                + "_" + pkgName + "_" + appVer + "_" + startTime + "_" + endTime;
    }

    /**
     * Fields start as Java null, not the NULL text, and each setter-style method returns this for
     * chaining.
     */
    public static class Builder {

        public String taskId;
        public String key0;
        public String key1;
        public String channel;
        public String wecarId;
        public String userId;
        public String deviceId;
        public String pkgName;
        public String appVer;
        public String startTime;
        public String endTime;

        public Builder appVer(String appVer) {
            this.appVer = appVer;
            return this;
        }

        /**
         * Copies all eleven fields, including ones never set, so the builder's Java nulls
         * overwrite the constructor's NULL defaults.
         */
        public CosFileName build() {
            CosFileName name = new CosFileName();
            name.setTaskId(this.taskId);
            name.setKey0(this.key0);
            name.setKey1(this.key1);
            name.setChannel(this.channel);
            name.setWecarId(this.wecarId);
            name.setUserId(this.userId);
            name.setDeviceId(this.deviceId);
            name.setPkgName(this.pkgName);
            name.setAppVer(this.appVer);
            name.setStartTime(this.startTime);
            name.setEndTime(this.endTime);
            return name;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder endTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder key0(String key0) {
            this.key0 = key0;
            return this;
        }

        public Builder key1(String key1) {
            this.key1 = key1;
            return this;
        }

        public Builder pkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public Builder startTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder wecarId(String wecarId) {
            this.wecarId = wecarId;
            return this;
        }

    }

}
