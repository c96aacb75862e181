/*
 * Holds request metadata for the AI client, with every string field starting non-null.
 */
package com.tencent.tsdm.ai.bean;

public class AiAppConfig {

    public String userId;
    public String userDeviceId;
    public String engineVersion;
    public String sessionId;
    public String os;
    public int reqType;
    public int userType;
    public int reqTimeout;//超时时间

    /**
     * userType is not set here and stays at Java's default of 0; the timeout default is 10 * 1000
     * = 10000.
     */
    public AiAppConfig() {
        userId = "";
        userDeviceId = "";
        engineVersion = "10.25";
        sessionId = "";
        os = "android";
        reqType = 0;
        reqTimeout = 10 * 1000;
    }

}
