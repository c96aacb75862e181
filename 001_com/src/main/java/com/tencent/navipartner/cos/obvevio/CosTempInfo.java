/*
 * Holds one temporary COS key together with business, region and expiry details, set and read only
 * through getters and setters. @Keep stops code shrinking from removing or renaming the class, so
 * mapping that relies on its field names keeps working.
 */
package com.tencent.navipartner.cos.obvevio;

import androidx.annotation.Keep;

@Keep
public class CosTempInfo {
	private String businessId;
	private String businessName;
	private String expiration;
	/**
	 * Stored as a primitive int while the accessors use Integer: the getter boxes the value, and
	 * setExpiredTime(null) throws NullPointerException when unboxing.
	 */
	private int expiredTime;
	private String region;
	private String tmpSecretId;
	private String tmpSecretKey;
	private String token;

	public CosTempInfo() {
	}

	public String getBusinessId() {
		return this.businessId;
	}

	public String getBusinessName() {
		return this.businessName;
	}

	public String getExpiration() {
		return this.expiration;
	}

	public Integer getExpiredTime() {
		return this.expiredTime;
	}

	public String getRegion() {
		return this.region;
	}

	/**
	 * The accessor names drop the tmp prefix; anything that maps by field name sees tmpSecretId
	 * and tmpSecretKey instead.
	 */
	public String getSecretId() {
		return this.tmpSecretId;
	}

	public String getSecretKey() {
		return this.tmpSecretKey;
	}

	public String getToken() {
		return this.token;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

	public void setExpiredTime(Integer expiredTime) {
		this.expiredTime = expiredTime;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setSecretId(String tmpSecretId) {
		this.tmpSecretId = tmpSecretId;
	}

	public void setSecretKey(String tmpSecretKey) {
		this.tmpSecretKey = tmpSecretKey;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
