/*
 * Success callbacks keyed by request id: onImageSet delivers the drawable, onFinalImageSet the
 * final Fresco ImageInfo, which may be null, and the animatable.
 */
package imageload;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 图片加载成功回调
 */
public interface ImageSetListener {
    void onImageSet(String requestId, Drawable drawable);

    void onFinalImageSet(String requestId, @Nullable ImageInfo imageInfo, Animatable animatable);
}
