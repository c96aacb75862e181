/*
 * Turns an Apache HttpClient entity body into a String, decompressing it when the Content-Encoding
 * header mentions gzip. Both toString variants return null for a null entity and use isGziped to
 * choose between gzipToString and EntityUtils.toString. Gzipped bodies are always decoded as
 * UTF-8, whatever charset is passed.
 */
package com.tencent.wecarcommon.tools.network.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

public class EntityUtil {
	public static String toString(final HttpEntity entity) throws ParseException,
			IOException {
		if (entity == null) {
			return null;
		}
		
		if (isGziped(entity)) {
			return gzipToString(entity);
		} else {
		    return EntityUtils.toString(entity, "UTF-8");
		}
	}

	public static String toString(final HttpEntity entity, final String charset)
			throws ParseException, IOException {
		if (entity == null) {
			return null;
		}
		
		if (isGziped(entity)) {
			return gzipToString(entity);
		} else {
			return EntityUtils.toString(entity, charset);
		}
	}

	/**
	 * Reads the decompressed content in 1024-char chunks and closes the stream even when reading
	 * fails; unlike toString, it throws for a null entity.
	 */
	public static String gzipToString(final HttpEntity entity)
			throws IllegalStateException, IOException {
		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}
		
		GZIPInputStream in = new GZIPInputStream(entity.getContent());
		StringWriter writer = new StringWriter();
		final char[] tmp = new char[1024];
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			int l;
			while ((l = br.read(tmp)) != -1) {
				writer.write(tmp, 0, l);
			}
		} finally {
			in.close();
		}
		return writer.toString();
	}

	/**
	 * A substring match, so a value such as "x-gzip" also counts; a null entity or a missing
	 * header gives false.
	 */
	public static boolean isGziped(HttpEntity entity)
			throws IllegalStateException, IOException {
		boolean isGzip = false;
		if (entity != null) {
			Header header = entity.getContentEncoding();
			if (header != null) {
				String headerStr = header.getValue();
				if (headerStr != null && headerStr.contains("gzip")) {
					isGzip = true;
				}
			}
		}
		return isGzip;
	}
}
