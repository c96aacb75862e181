/*
 * Stand-in for the maker's cloud-storage (COS) SDK: the storage service refused a request.
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    private String errorCode;

    public CosXmlServiceException(String message) {
        super(message);
    }

    public CosXmlServiceException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
