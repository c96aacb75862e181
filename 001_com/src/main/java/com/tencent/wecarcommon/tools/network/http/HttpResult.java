/*
 * Wraps an Apache HttpResponse, which stays null until set, and answers status, header and body
 * queries from it. Status 200 or 206 counts as success, so ranged responses succeed too. The body
 * accessors give null or 0 unless the response succeeded, and gzip-encoded bodies come back
 * decompressed both as a String, through EntityUtil, and as a stream.
 */
package com.tencent.wecarcommon.tools.network.http;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class HttpResult {
	private static final String TAG = "HttpResult";
	
	private HttpResponse response = null;
	
	public void setResponse(HttpResponse response) {
		this.response = response;
	}
	
	public HttpResponse getResponse() {
		return response;
	}
	
	public boolean isSucceeded() {
		return response != null
				&& (getStatusCode() == 200 || getStatusCode() == 206);
	}
	
	public int getStatusCode() {
		// -1 marks a missing response.
		return response == null ? -1 : response.getStatusLine().getStatusCode();
	}

	public Header[] getAllHeaders() {
		return response == null ? null : response.getAllHeaders();
	}

	public String getHeader(String name) {
		if (response != null) {
			Header h = response.getFirstHeader(name);
			if (h != null) {
				return h.getValue();
			}
		}
		return null;
	}
	
	/**
	 * Returns the entity unchanged; the gzip check only feeds a debug log.
	 */
	public HttpEntity getEntity() {
	    if (response == null) {
	        return null;
	    } else {
	        HttpEntity entity = response.getEntity();
	        
	        try {
                Log.d(TAG, "entity is ziped: " + EntityUtil.isGziped(entity));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
	        return entity;
	    }
	}
	
	/**
	 * 0 for a failed or missing response, otherwise the entity's own value, which HttpClient
	 * reports as negative when the length is unknown; for a gzipped body this is the encoded
	 * length, while getStreamBody yields decompressed bytes.
	 */
	public long getContentLength() {
		if (!isSucceeded()) {
			return 0;
		}
		
		HttpEntity entity = response.getEntity();
		return entity.getContentLength();
	}

	/**
	 * Releases the entity content through consumeContent; any exception is only printed.
	 */
	public void comsumeContent() {
		if (response != null) {
		    try {
		        HttpEntity  entity = getEntity();
	            if (entity != null) {
	                entity.consumeContent();
	            }
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		}
	}
	
	public String getStringBody(String charset) {
		String body = null;

		if (isSucceeded()) {
            try {
                body = EntityUtil.toString(getEntity(), charset);
            } catch (IOException e) {
                e.printStackTrace();
            }
		}
		
		return body;
	}
	
	public String getStringBody() {
		return getStringBody("UTF-8");
	}
	
	/**
	 * Null when the response did not succeed or opening the content throws an IOException.
	 */
	public InputStream getStreamBody() {
		InputStream stream = null;

		if (isSucceeded()) {
			try {
				HttpEntity entity = getEntity();
				if (EntityUtil.isGziped(entity)) {
				    Log.d(TAG, "stream is ziped");
					stream = new GZIPInputStream(entity.getContent());
				} else {
					stream = entity.getContent();
				}
			} catch (IOException e) {
				e.printStackTrace();
				stream = null;
			}
		}

		return stream;
	}
}
