/*
 * Signals failures in the cloud-control module as an IOException, so any code already catching
 * IOException also catches it, with or without a message.
 */
package com.tencent.wecarcloud;

import java.io.IOException;

/**
 * 云控（WECARCLOUD）模块自定义异常
 */
public class CloudException extends IOException {

    /**
     * CloudException
     */
    public CloudException() {
        super();
    }

    /**
     * CloudException
     *
     * @param message message
     */
    public CloudException(final String message) {
        super(message);
    }

}
