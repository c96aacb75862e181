/*
 * Plain request carrying a single bid, defaulting to an empty string, with a toString that quotes
 * it.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class QRCodeReq {
    public String bid = "";

    public QRCodeReq() {
    }

    @Override
    public String toString() {
        return "QRCodeReq{" +
                "bid='" + bid + '\'' +
                '}';
    }
}
