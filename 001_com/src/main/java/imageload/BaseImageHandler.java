/*
 * Base for image request handlers: subclasses implement handle, and shouldHandle accepts every
 * request unless overridden.
 */
package imageload;

import app.image.request.ImageRequest2;

/**
 * 针对图片请求做扩展处理的基类
 */
public abstract class BaseImageHandler {

    public boolean shouldHandle() {
        return true;
    }

    public abstract void handle(ImageRequest2 request);

}
