/*
 * Compact tag showing a round mini app logo and a line reading "支持" plus the app name and action.
 * Both constructors delegate to the three-argument one, which inflates a single layout and looks
 * up the two child views. bind fills them or hides the tag when given null.
 */
package com.tencent.navibiz.miniapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tencent.navibiz.R;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

public class MiniProgramTagView extends ConstraintLayout {

    public View contentView;
    public TextView tagText;
    public ImageView iconView;

    public MiniProgramTagView(@NonNull Context context) {
        this(context, null);
    }

    public MiniProgramTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniProgramTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view, so contentView is the tag itself and
        // hiding it hides everything.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_mini_program_tag_view, this, true);
        bindViews(contentView);
    }

    /**
     * Looks up the text and icon inside the inflated layout; it runs once, from the constructor.
     */
    public final void bindViews(View view) {
        tagText = view.findViewById(R.id.tv_mini_tag);
        iconView = view.findViewById(R.id.iv_mini_icon);
    }

    public void bind(MiniAppInfo miniAppInfo) {
        if (miniAppInfo != null) {
            contentView.setVisibility(VISIBLE);

            // Logo loads with a circular crop; the same placeholder drawable shows while loading
            // and on failure.
            Glide.with(this)
                    .load(miniAppInfo.appLogo)
                    .transform(new CircleCrop())
                    .placeholder(ResourceUtils2.getDrawable(R.drawable.mini_app_image_place_holder))
                    .error(ResourceUtils2.getDrawable(R.drawable.mini_app_image_place_holder))
                    .into(iconView);
            // Name and action are joined without separators; appName "车服" and action "加油" give
            // "支持车服加油".
            tagText.setText("支持" + miniAppInfo.appName + miniAppInfo.action);
        } else {
            // A null info hides the tag without clearing the text or icon it already shows.
            contentView.setVisibility(GONE);
        }
    }
}
