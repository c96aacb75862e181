/*
 * Stand-in for the maker's cloud-storage (COS) SDK: transfer options (none are needed locally).
 */
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
