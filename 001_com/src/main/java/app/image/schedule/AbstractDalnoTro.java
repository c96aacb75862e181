/*
 * Forwards image requests to a handler, filling in a single reusable request object for each call.
 * A request is skipped when its URL equals fetchedUrl, unless force is set. setTarget registers
 * this object as a listener on the scheduler, and the handler must be set before requestImage
 * runs.
 */
package app.image.schedule;

import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;

import dalnotro.VBDalnoTroManager;
import zalrifen.DalnoTroManager;

/**
 * 标准的图片调度管理类
 * @param <T> 图片调度层，如 DalnoTroManager，用于调度图片的获取。
 * @param <V> 图片请求层，用于处理获取图片的请求。
 */
public abstract class AbstractDalnoTro<T extends DalnoTroManager, V extends ImageRequestHandler> implements DalnoTroManager.Listener {
    public String identifier;
    public ImageRequestInfo requestBuilder;
    public String fetchedUrl = "";
    public String fallbackUrl = "";
    public String defaultUrl = "";
    public V handler;
    public T target;
    // init
    public AbstractDalnoTro () {
        // The request object is built once and reused, and requestImage overwrites its fields on
        // every call, so a handler that keeps the reference sees later changes.
        requestBuilder = new ImageRequestInfo.ImageRequestBuilder2().build();
    }

    public void setHandler(V handler) {
        this.handler = handler;
    }

    public void setTarget(T target) {
        this.target = target;
        this.target.addListener(this);
    }

    public void requestImage(String imgUrl, Object object, String methodName, VBImageScheduleCheckCacheLevel requestLevel, boolean force) {
        // A null URL becomes an empty string, so the equality check and the log line never see
        // null; requestLevel must not be null because name() is called on it.
        if (imgUrl == null) {
            imgUrl = "";
        }
        logMessage(methodName + " url: " + imgUrl + ", requestLevel: " + requestLevel.name() + "                    ---------[[[ fetched url: " +fetchedUrl + ", isForce: " + force + "  ]]]");
        // Example: with fetchedUrl "a", a call with "a" and force false sends nothing, while a
        // call with "b", or with "a" and force true, goes to the handler.
        if (force || !fetchedUrl.equals(imgUrl)) {
            requestBuilder.setImgUrl(imgUrl);
            requestBuilder.setContext(object);
            requestBuilder.setCacheLevel(requestLevel);
            handler.handleRequest(requestBuilder);
        }
    }

    public void logMessage(String message) {
        VBDalnoTroManager.getInstance().getExecutor().log("image_schedule", message);
    }
}
