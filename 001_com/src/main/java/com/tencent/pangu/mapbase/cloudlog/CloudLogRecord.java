/*
 * Assembles a cloud log record through a chained Builder that writes directly into a single record
 * instance.
 */
package com.tencent.pangu.mapbase.cloudlog;

/**
 * One record for the cloud log.
 */
public class CloudLogRecord {
    private int level;
    private int moduleID;
    private String functionName;
    private String message;

    public static class Builder {
        /**
         * Every setter changes this one record. Calling build twice returns the same object, and a
         * setter called after build still changes the record already returned.
         */
        private final CloudLogRecord record = new CloudLogRecord();

        public Builder setLevel(int level) {
            record.level = level;
            return this;
        }

        public Builder setModuleID(int moduleID) {
            record.moduleID = moduleID;
            return this;
        }

        public Builder setFunctionName(String functionName) {
            record.functionName = functionName;
            return this;
        }

        public Builder setMessage(String message) {
            record.message = message;
            return this;
        }

        public CloudLogRecord build() {
            return record;
        }
    }
}
