/*
 * Redirects each outgoing request to another server: scheme, host and port come from domainUrl,
 * while path, query, headers and body are kept. intercept proceeds with whatever rewriteRequest
 * returns. rewriteRequest also writes the new request into the Call's originalRequest field by
 * reflection. A null or empty domainUrl leaves requests unchanged.
 */
package network.interceptor;

import java.io.IOException;
import java.lang.reflect.Field;

import logging2.Logger2;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 切换域名
 */
public class DomainSwitchInterceptor implements Interceptor {
    public String domainUrl;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = rewriteRequest(chain);
        return chain.proceed(request);
    }

    public final Request rewriteRequest(Chain chain) {
        Request oldRequest = chain.request();
        HttpUrl oldUrl = oldRequest.url();
        if (null != domainUrl && domainUrl.length() > 0) {
            // domainUrl must be a full http or https URL, because HttpUrl.parse returns null for
            // anything else. HttpUrl.port() gives the scheme's default port when none is written,
            // and that default replaces the old port.
            HttpUrl newBaseUrl = HttpUrl.parse(domainUrl);
            HttpUrl newUrl = oldUrl.newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            Request.Builder builder = oldRequest.newBuilder();
            builder.url(newUrl);
            oldRequest = builder.build();

            // 拿不到 Request的setter，通过反射将Call中原始的originalRequest替换
            try {
                Call call = chain.call();
                Field field = chain.call().getClass().getDeclaredField("originalRequest");
                field.setAccessible(true);
                // This makes the Call report the rewritten request as well. If the field is
                // missing, the error is only logged and the rewritten request still proceeds.
                field.set(call, oldRequest);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Logger2.error("DomainSwitchInterceptor", e.getLocalizedMessage());
            }
        }
        return oldRequest;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
        Logger2.error("DomainSwitchInterceptor",
                "switch domainUrl :" + this.domainUrl);
    }
}
