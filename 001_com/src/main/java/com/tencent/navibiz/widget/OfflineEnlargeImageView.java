/*
 * Shows a bitmap with rounded corners inside a ConstraintLayout that inflates view_offline_enlarge
 * into itself. Each constructor chains to the four-argument one, which inflates the layout and
 * keeps its iv image view for setImageBitmap.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.navibiz.R;

import app.skin3.ResourceUtils2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class OfflineEnlargeImageView extends ConstraintLayout {
    public ImageView imageView;

    public OfflineEnlargeImageView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Glide loads the bitmap into imageView with corners rounded to R.dimen.dp_16 in pixels,
     * truncated to an int, and binds the request to this view's context.
     */
    public void setImageBitmap(Bitmap bitmap) {
        ((RequestBuilder) Glide.with(getContext()).load(bitmap).transform(new RoundedCorners((int) ResourceUtils2.getDimenPx(R.dimen.dp_16)))).into(imageView);
    }

    public OfflineEnlargeImageView(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfflineEnlargeImageView(@NonNull Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public OfflineEnlargeImageView(@NonNull Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as root attaches the layout here and returns this view, so
        // findViewById searches the inflated children.
        imageView = LayoutInflater.from(context).inflate(R.layout.view_offline_enlarge, this).findViewById(R.id.iv);
    }
}
