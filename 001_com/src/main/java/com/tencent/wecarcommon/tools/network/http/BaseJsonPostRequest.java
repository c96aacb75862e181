/*
 * Sends a JSON string as the request body, for whatever method the caller passes.
 */
package com.tencent.wecarcommon.tools.network.http;

import java.nio.charset.StandardCharsets;

/** A request whose body is the given JSON text. */
public class BaseJsonPostRequest extends HttpRequest {

	private final String json;

	public BaseJsonPostRequest(int method, String url, String json) {
		super(method, url);
		this.json = json;
	}

	@Override
	public byte[] getBody() {
		// A null JSON string gives an empty body instead of an exception; the UTF-8 encoding
		// matches the declared content type.
		return json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=UTF-8";
	}
}
