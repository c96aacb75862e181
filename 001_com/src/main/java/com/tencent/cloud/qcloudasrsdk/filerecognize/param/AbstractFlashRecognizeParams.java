/*
 * Holds the request settings common to flash recognition parameter objects: credentials, token,
 * endpoint, region, a timestamp and nonce, and connection and read timeouts. Subclasses turn their
 * own fields into a parameter map through toParamMap. All fields are public, so callers may set
 * them directly or through the setters.
 */
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

import java.util.Map;

public abstract class AbstractFlashRecognizeParams
{
    public long nonce;
    public long timestamp;
    public String secretId;
    public String secretKey;
    public String endpoint;
    /**
     * The defaults are 30000 here and 600000 below. The setters store any value, including zero or
     * negatives, without checks.
     */
    public int connectTimeout = 30000;
    public int readTimeout = 600000;
    public String region;
    public String token;

    public int getConnectTimeout()
    {
        return this.connectTimeout;
    }

    public String getEndpoint()
    {
        return this.endpoint;
    }

    public int getReadTimeout()
    {
        return this.readTimeout;
    }

    public String getRegion()
    {
        return this.region;
    }

    public String getSecretId()
    {
        return this.secretId;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public void setConnectTimeout(int paramInt)
    {
        this.connectTimeout = paramInt;
    }

    public void setEndpoint(String paramString)
    {
        this.endpoint = paramString;
    }

    public void setNonce(long paramLong)
    {
        this.nonce = paramLong;
    }

    public void setReadTimeout(int paramInt)
    {
        this.readTimeout = paramInt;
    }

    public void setRegion(String paramString)
    {
        this.region = paramString;
    }

    public void setSecretId(String paramString)
    {
        this.secretId = paramString;
    }

    public void setSecretKey(String paramString)
    {
        this.secretKey = paramString;
    }

    public String getToken()
    {
        return this.token;
    }

    public void setToken(String paramString)
    {
        this.token = paramString;
    }

    public void setTimestamp(long paramLong)
    {
        this.timestamp = paramLong;
    }

    /**
     * Raw Map type; the subclass in this document returns a TreeMap keyed by request parameter
     * name.
     */
    public abstract Map toParamMap();
}
