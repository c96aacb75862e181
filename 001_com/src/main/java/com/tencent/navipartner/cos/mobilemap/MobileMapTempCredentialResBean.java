/*
 * Gson model of the temp-key reply: top-level code, msg and trace_id, plus a data object whose
 * credentials carry the TmpSecretId, TmpSecretKey and Token read by the provider.
 */
package com.tencent.navipartner.cos.mobilemap;

import com.google.gson.annotations.SerializedName;

public class MobileMapTempCredentialResBean {
	@SerializedName("data")
	public ResData data;
	/**
	 * Read only by toString here; the provider judges success by the transport error code and
	 * whether credentials are present.
	 */
	@SerializedName("code")
	int code;
	@SerializedName("msg")
	String msg;
	@SerializedName("trace_id")
	String traceId;

	@Override
	public String toString() {
		return "MoblieMapTempCredentialResBean{" +
				"code='" + code + '\''+
				"msg='" + msg + '\''+
				"trace_id='" + traceId + '\''+
				"data='" + data + '\''+
				'}';
	}

	public class ResData {

		/**
		 * CosData declares no fields, so the "cos" object is parsed but keeps nothing, and
		 * ResData.toString prints null in its place.
		 */
		@SerializedName("cos")
		public CosData cos;
		@SerializedName("credentials")
		public MobileCredential credentials;

		@Override
		public String toString() {
			return "ResData{" +
					"CosData='" + null + '\''+
					"MobileCredential='" + credentials + '\''+
					'}';
		}

		public class CosData {

		}

		public class MobileCredential {
			@SerializedName("TmpSecretId")
			public String tmpSecretId;
			@SerializedName("TmpSecretKey")
			public String tmpSecretKey;
			@SerializedName("Token")
			public String token;
			@Override
			public String toString() {
				return "MobileCredential{" +
						"TmpSecretID='" + tmpSecretId + '\''+
						"TmpSecretKey='" + tmpSecretKey + '\''+
						"SessionToken='" + token + '\''+
						'}';
			}

		}
	}

}
