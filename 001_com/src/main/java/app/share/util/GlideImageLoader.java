package app.share.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.e_2;
import com.bumptech.glide.load.resource.bitmap.g_2;
import com.bumptech.glide.load.resource.bitmap.p_2;
import com.bumptech.glide.load.resource.bitmap.t_2;

import com.bumptech.glide.Glide;

public class GlideImageLoader {
    public static <M> void loadImage(@NonNull Context context,
                                     @NonNull int radius,
                                     @NonNull M model,//资源
                                     com.bumptech.glide.request.g_2<Drawable> listener,//监听器
                                     @NonNull ImageView imageTo,//要加载到的ImageView
                                     int scaleType//裁剪类型
                                     ){
        t_2 roundedCornersTransform = new t_2(radius);//圆角
        e_2 transform;
        // scaleType 1 picks one crop transform, and any other value picks the other; rounded
        // corners are applied after it.
        if(scaleType == 1)
            transform = new g_2();
        else
            transform = new p_2();
        // The two chains differ only in whether a listener is attached, so a null listener is
        // never passed on.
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
