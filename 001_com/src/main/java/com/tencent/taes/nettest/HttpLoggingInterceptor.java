/*
 * Wraps okhttp's own logging interceptor so that each log line reaches Logger with the request URL
 * as its tag.
 */
package com.tencent.taes.nettest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 按请求地址分组的网络日志拦截器：每条日志连同请求url一起交给Logger
 */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String tag, String message);
    }

    private final Logger logger;
    /**
     * Volatile, so a level set from another thread applies to the next intercepted request; the
     * default is NONE.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final String tag = chain.request().url().toString();
        // A new interceptor is built for each call so the lambda captures this request's URL; the
        // level is converted by name, so both enums must keep identical constant names.
        return new okhttp3.logging.HttpLoggingInterceptor(message -> logger.log(tag, message))
                .setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name()))
                .intercept(chain);
    }
}
