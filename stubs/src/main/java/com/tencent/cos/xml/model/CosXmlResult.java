/*
 * Stand-in for the maker's cloud-storage (COS) SDK: the outcome of a transfer.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public int httpCode;
    public String accessUrl;

    public CosXmlResult(int httpCode, String accessUrl) {
        this.httpCode = httpCode;
        this.accessUrl = accessUrl;
    }

    public String printResult() {
        return httpCode + "|" + accessUrl;
    }
}
