/*
 * Describes one HTTP call as a method code, a URL, a header map and a parameter map, each filled
 * through chainable setters. getParamsString form-encodes the parameters in UTF-8, and both
 * getBody, for a request body, and getUrl, for a query string, build on it. execute() and
 * execute2() hand the request to HttpExecutor and differ only in how an IOException is handled.
 */
package com.tencent.wecarcommon.tools.network.http;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class HttpRequest {
	/**
	 * Log lines from this class are tagged with HttpExecutor's simple name.
	 */
	private static final String TAG = HttpExecutor.class.getSimpleName();
	
	/**
	 * Plain int codes; only GET and POST have factory methods.
	 */
	public interface Method {
		public static final int GET = 0;
		public static final int POST = 1;
		public static final int PUT = 2;
	    public static final int DELETE = 3;
	    public static final int HEAD = 4;
	    public static final int OPTIONS = 5;
	    public static final int TRACE = 6;
	    public static final int PATCH = 7;
	}
	
	private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
	
	private String url = null;
	private int method = -1;
    /**
     * Keyed by name, so setting the same header or parameter twice keeps only the last value, and
     * since HashMap keeps no order, encoded parameters may come out in any order.
     */
    private HashMap<String, String> headers = new HashMap<String, String>();
    private HashMap<String, String> params = new HashMap<String, String>();
	
	public HttpRequest(int method, String url) {
		this.url = url;
		this.method = method;
	}
	
	public static HttpRequest createGetRequest(String url) {
		return new HttpRequest(Method.GET, url);
	}
	
	public static HttpRequest createPostRequest(String url) {
		return new HttpRequest(Method.POST, url);
	}
	
	public int getMethod() {
		return method;
	}
	
	public HttpRequest setHeader(String name, String value) {
		headers.put(name, value);
		return this;	
	}
	
	public HttpRequest setHeaders(Header... headers) {
		for (Header h : headers) {
			this.headers.put(h.getName(), h.getValue());
		}
		return this;
	}
	
	 /**
	  * Returns the live map, so changes made by the caller alter this request.
	  */
	 public HashMap<String, String> getHeaders() {
	        return headers;
	    }
	
	public HttpRequest appendParam(String name, String value) {
		params.put(name, value);
		return this;	
	}
	
	public HttpRequest appendParam(NameValuePair... args) {
		for (NameValuePair nv : args) {
			params.put(nv.getName(), nv.getValue());
		}
		return this;	
	}
	
	/**
	 * Encodes the form string with getParamsEncoding() and falls back to the platform default
	 * charset if that name is unsupported; with no parameters the body is an empty array.
	 */
	public byte[] getBody() {
		byte[] body;
		try {
		    body = getParamsString().getBytes(getParamsEncoding());
		} catch (UnsupportedEncodingException uee) {
		    body = getParamsString().getBytes();
		}
		return body;
	}
	
	public String getBodyContentType() {
	    return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}
	
	protected String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }
	
	/**
	 * Catches an IOException and returns null, which AbstractHttpDownloader treats as an HTTP
	 * error; execute2 lets the exception through instead.
	 */
	public HttpResult execute() {
		HttpResult httpResult = null;
	    try {
	        httpResult = HttpExecutor.execute(this);
        } catch (IOException e) {
            Log.e(TAG, "", e);
        }
        return httpResult;
	}
	
	public HttpResult execute2() throws IOException {
	        return HttpExecutor.execute(this);
    }

	private String getParamsString() {
		List<NameValuePair> qparams = new ArrayList<NameValuePair>();
		
		for (Map.Entry<String, String> entry : params.entrySet()) {
			qparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return URLEncodedUtils.format(qparams, DEFAULT_PARAMS_ENCODING);
	}

	/**
	 * Appends "?" (or "&" if the url already has a query) to the stored url itself, so the change persists across calls. Parameter values
	 * are appended on each call, e.g. "a?" plus "x=1" gives "a?x=1".
	 */
	public String getUrl() {
		String paramStr = getParamsString();
		
		if (!url.endsWith("?") && paramStr != null && paramStr.length() > 0) {
			// With url "a?b=2" and params "x=1", the stored url becomes "a?b=2&" and the result is
			// "a?b=2&x=1"; a later call sees the trailing "&" and adds nothing more.
			url += url.indexOf('?') >= 0 ? (url.endsWith("&") ? "" : "&") : "?";
		}
		
		return url + paramStr;
	}
}
