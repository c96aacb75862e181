/*
 * Runs an HttpRequest through one static HttpUrlStack, built with a timeout of 30 * 1000 and
 * shared by all callers, and wraps the raw HttpResponse in a new HttpResult. IOExceptions from the
 * stack pass straight to the caller.
 */
package com.tencent.wecarcommon.tools.network.http;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;

public class HttpExecutor {
	private static final String TAG = HttpExecutor.class.getSimpleName();
	
	private static final int TIMEOUT = 30 * 1000;
	
	private static HttpStack httpStack = new HttpUrlStack(TIMEOUT);
	
	public static HttpResult execute(HttpRequest request) throws IOException {
		HttpResult response = new HttpResult();
		
		Log.d(TAG, "before excute http request: " + request);
		HttpResponse r = httpStack.performRequest(request);
		Log.d(TAG, "after excute http request: " + request);

		response.setResponse(r);
		return response;
	}
}
