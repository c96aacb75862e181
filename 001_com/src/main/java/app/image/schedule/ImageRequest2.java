/*
 * Read-only view of an image request: context object, image URL and cache-check level.
 */
package app.image.schedule;

import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;

/**
 * 请求方，只有三个get方法获取具体的请求内容
 */
public interface ImageRequest2 {
    Object getContext();
    String getImgUrl();
    VBImageScheduleCheckCacheLevel getCacheLevel();
}
