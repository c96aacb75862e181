/*
 * Plain holder of six session strings: qimei, pf, imei, installId, softVersion and qimei36. Each
 * defaults to empty. It is nested as sessionHeader inside SessionVerifyReq, and toString quotes
 * every field.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class SessionHeader {
    public String qimei = "";
    public String pf = "";
    public String imei = "";
    public String installId = "";
    public String softVersion = "";
    public String qimei36 = "";

    public SessionHeader() {
    }

    @Override
    public String toString() {
        return "SessionHeader{" +
                "qimei='" + qimei + '\'' +
                ", pf='" + pf + '\'' +
                ", imei='" + imei + '\'' +
                ", installId='" + installId + '\'' +
                ", softVersion='" + softVersion + '\'' +
                ", qimei36='" + qimei36 + '\'' +
                '}';
    }
}
