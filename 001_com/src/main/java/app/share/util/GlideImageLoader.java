/*
 * Loads an image model of any type Glide accepts into an ImageView, with a scale transform
 * followed by rounded corners. An optional listener observes the request.
 */
package app.share.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;

public class GlideImageLoader {
    public static <M> void loadImage(@NonNull Context context,
                                     @NonNull int radius,
                                     @NonNull M model,//资源
                                     RequestListener<Drawable> listener,//监听器
                                     @NonNull ImageView imageTo,//要加载到的ImageView
                                     int scaleType//裁剪类型
                                     ){
        // The radius is in pixels. It is applied after the scale transform, so the corners are cut
        // on the already cropped or fitted bitmap.
        RoundedCorners roundedCornersTransform = new RoundedCorners(radius);//圆角
        BitmapTransformation transform;
        // Only scaleType 1 selects CenterCrop, which fills the view and crops overflow. Every
        // other value, including 0, selects FitCenter.
        if(scaleType == 1)
            transform = new CenterCrop();
        else
            transform = new FitCenter();
        // The two branches differ only in whether a listener is attached, so a null listener is
        // never passed to Glide.
        if(listener != null) {
            Glide.with(context)
                    .load(model)
                    .listener(listener)
                    .transform(transform, roundedCornersTransform)
                    .into(imageTo);
        }else {
            Glide.with(context)
                    .load(model)
                    .transform(transform, roundedCornersTransform)
                    .into(imageTo);
        }
    }
}
