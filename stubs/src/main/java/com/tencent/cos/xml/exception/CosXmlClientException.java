/*
 * Stand-in for the maker's cloud-storage (COS) SDK: a transfer failed on this side.
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    /** The local file could not be read or written. */
    public static final int IO_ERROR = 1;

    public final int errorCode;

    public CosXmlClientException(Throwable cause) {
        super(cause);
        this.errorCode = IO_ERROR;
    }
}
