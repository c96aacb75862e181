/*
 * Stand-in for the maker's cloud-storage (COS) SDK: transfer options (division thresholds and
 * slice sizes are kept; the local copy does not split files).
 */
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    final long divisionForCopy;
    final long sliceSizeForCopy;
    final long divisionForUpload;
    final long sliceSizeForUpload;

    private TransferConfig(Builder builder) {
        divisionForCopy = builder.divisionForCopy;
        sliceSizeForCopy = builder.sliceSizeForCopy;
        divisionForUpload = builder.divisionForUpload;
        sliceSizeForUpload = builder.sliceSizeForUpload;
    }

    public static class Builder {
        private long divisionForCopy = 5L * 1024 * 1024 * 1024;
        private long sliceSizeForCopy = 5L * 1024 * 1024;
        private long divisionForUpload = 2L * 1024 * 1024;
        private long sliceSizeForUpload = 1024L * 1024;

        public Builder setDividsionForCopy(long division) {
            divisionForCopy = division;
            return this;
        }

        public Builder setSliceSizeForCopy(long sliceSize) {
            sliceSizeForCopy = sliceSize;
            return this;
        }

        public Builder setDivisionForUpload(long division) {
            divisionForUpload = division;
            return this;
        }

        public Builder setSliceSizeForUpload(long sliceSize) {
            sliceSizeForUpload = sliceSize;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
