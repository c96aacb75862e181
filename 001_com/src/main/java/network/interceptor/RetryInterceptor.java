/*
 * Retries a request while the response is not successful (status outside 200–299), making at most
 * maxRetries + 1 attempts in total. An IOException from proceed ends the loop and propagates
 * without a retry.
 */
package network.interceptor;

import java.io.IOException;

import logging2.Logger2;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    public int retryCount = 0;
    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Attempts are counted per call. With maxRetries of 0 or less, the first response is
        // returned as is.
        int retryCount = 0;
        // 执行原始请求
        Response response = chain.proceed(request);

        // 响应不成功时重试，直到达到最大重试次数
        while (!response.isSuccessful() && retryCount < maxRetries) {
            retryCount++;
            Logger2.error("RetryInterceptor", "request url: " + request.url().toString() + "  retryNum:" + retryCount);
            // 关闭上一次请求的响应
            response.close();
            // 执行重试请求
            response = chain.proceed(request);
        }
        // 返回最终的响应结果
        return response;
    }
}
