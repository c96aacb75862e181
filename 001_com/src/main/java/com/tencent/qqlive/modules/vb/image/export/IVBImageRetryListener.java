/*
 * Holds a nested enum of three retry kinds: none, HTTP hijack, or common.
 */
package com.tencent.qqlive.modules.vb.image.export;

public interface IVBImageRetryListener {

    public enum RetryType {
        DONT_RETRY,
        HTTP_HIJACK_RETRY,
        COMMON_RETRY
    }
}
