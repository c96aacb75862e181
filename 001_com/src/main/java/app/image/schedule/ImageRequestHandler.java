/*
 * Receives each image request that AbstractDalnoTro decides to send.
 */
package app.image.schedule;

/**
 * 请求处理端，只有一个handleRequest方法用于处理具体的请求
 */
public interface ImageRequestHandler {
    void handleRequest(ImageRequest2 request);
}
