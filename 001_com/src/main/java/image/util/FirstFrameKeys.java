/*
 * Converts between full-image and first-frame cache keys by adding or removing a "_first_frame"
 * suffix. It also maps load-type and cache-check enums from one image library's types to
 * another's.
 */
package image.util;

import android.text.TextUtils;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.pipeline_context.LoadType;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule.VBImageRequestLoadType;

/**
 * 转换类
 */
public class FirstFrameKeys {

    public static String appendFirstFrameSuffix(String cacheKey) {
        // The suffix is added only once: a key that already ends with it, and any empty or null
        // key, come back unchanged.
        if (!TextUtils.isEmpty(cacheKey) && !cacheKey.endsWith("_first_frame")) {
            StringBuilder builder = new StringBuilder(cacheKey);
            builder.append("_first_frame");
            return builder.toString();
        }
        return cacheKey;
    }

    public static VBImageRequestLoadType toLoadType(LoadType loadType) {
        // A null loadType throws here, as any switch on a null enum does.
        switch (loadType) {
            case LOAD_FIRST_FRAME_ONLY:
                return VBImageRequestLoadType.LOAD_FIRST_FRAME;
            case LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY:
                return VBImageRequestLoadType.LOAD_FULL_IMG;
            default:
                // Any load type other than the two listed maps to IGNORE.
                return VBImageRequestLoadType.IGNORE;
        }
    }

    public static ImageRequest.RequestLevel toRequestLevel(VBImageScheduleCheckCacheLevel checkCacheLevel) {
        switch (checkCacheLevel) {
            case MEMORY:
                return ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE;
            case DISK:
                return ImageRequest.RequestLevel.DISK_CACHE;
            case NETWORK:
                return ImageRequest.RequestLevel.FULL_FETCH;
            // Unlisted levels fall back to a full fetch, the same as NETWORK.
            default:
                return ImageRequest.RequestLevel.FULL_FETCH;
        }
    }

    public static String stripFirstFrameSuffix(String cacheKey) {
        if (!TextUtils.isEmpty(cacheKey) && cacheKey.endsWith("_first_frame")) {
            // 12 is the length of "_first_frame", so "abc_first_frame" yields "abc".
            int cutLen = cacheKey.length() - 12;
            return cacheKey.substring(0, cutLen);
        }
        return cacheKey;
    }

    public static boolean isFirstFrameKey(String cacheKey) {
        if (!TextUtils.isEmpty(cacheKey) && cacheKey.endsWith("_first_frame")) {
            return true;
        }
        return false;
    }
}
