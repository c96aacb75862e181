/*
 * Plain data holder for a bucket name, a region name, expiry values, key and token strings and a
 * root directory, with getters and setters. String getters map null to "", while the two long
 * fields default to 0 and are returned as they are. Nothing here checks expiry or relates the time
 * fields to each other.
 */
package com.tencent.taeslog;

public class CosInfo {

    /**
     * bucketName
     */
    public String bucketName;

    /**
     * reginName
     */
    public String reginName;
    public String expiration;
    public long expiredTime;
    /**
     * The permanent key pair, the temporary key pair and tempToken are separate fields, and the
     * getters never fall back from one pair to the other.
     */
    public String secretKey;
    public String assessKey;
    public String tempSecretKey;
    public String tempAssessKey;
    /**
     * Stays 0 until setStartTime is called; this class does not fix its unit.
     */
    public long startTime;
    public String tempToken;
    public String rootDir;

    /**
     * Leaves every field null or 0. Callers fill it through setters or direct field writes, since
     * every field is public.
     */
    public CosInfo() {
    }

    public String getAssessKey() {
        return assessKey == null ? "" : assessKey;
    }

    public String getBucketName() {
        return bucketName == null ? "" : bucketName;
    }

    public String getExpiration() {
        return expiration == null ? "" : expiration;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getReginName() {
        return reginName == null ? "" : reginName;
    }

    public String getRootDir() {
        return rootDir == null ? "" : rootDir;
    }

    public String getSecretKey() {
        return secretKey == null ? "" : secretKey;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTempAssessKey() {
        return tempAssessKey == null ? "" : tempAssessKey;
    }

    public String getTempSecretKey() {
        return tempSecretKey == null ? "" : tempSecretKey;
    }

    public String getTempToken() {
        return tempToken == null ? "" : tempToken;
    }

    public void setAssessKey(String assessKey) {
        this.assessKey = assessKey;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setReginName(String reginName) {
        this.reginName = reginName;
    }

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTempAssessKey(String tempAssessKey) {
        this.tempAssessKey = tempAssessKey;
    }

    public void setTempSecretKey(String tempSecretKey) {
        this.tempSecretKey = tempSecretKey;
    }

    public void setTempToken(String tempToken) {
        this.tempToken = tempToken;
    }

}
