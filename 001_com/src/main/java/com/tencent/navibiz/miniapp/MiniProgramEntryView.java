/*
 * Row view for a single mini app: circular logo, name, action label and a divider, inflated from
 * one of two layouts chosen by the style argument. bind fills the row and sets a click listener
 * that launches the mini app through MiniAppHelper, or hides the row when given null. onEntryClick
 * picks the app id and path: the info's own values when both are present, a fixed app id with a
 * refuel-station path built from sourceId when richSource is set, and the info's own values
 * otherwise.
 */
package com.tencent.navibiz.miniapp;

import android.content.Context;
import android.text.TextUtils;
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
import com.tencent.navicommon.utils.MiniAppHelper;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

public class MiniProgramEntryView extends ConstraintLayout {

    public View contentView;
    public TextView nameView;
    public ImageView iconView;
    public TextView actionView;
    public View dividerLine;

    public MiniProgramEntryView(@NonNull Context context) {
        this(context, null);
    }

    public MiniProgramEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniProgramEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 1 表示使用详情页样式的布局
        int layoutId =
                defStyleAttr == 1
                        ? R.layout.layout_mini_program_detail_entry
                        : R.layout.layout_mini_program_entry;
        // With attachToRoot true, inflate returns this view, so contentView is the entry itself
        // and hiding it hides the whole row.
        contentView = LayoutInflater.from(context).inflate(layoutId, this, true);
        bindViews(contentView);
    }

    /**
     * Must run after inflation; both layouts need these ids or the fields stay null and
     * setDividerVisible fails.
     */
    public final void bindViews(View view) {
        nameView = view.findViewById(R.id.tv_mini_name);
        iconView = view.findViewById(R.id.iv_mini_icon);
        actionView = view.findViewById(R.id.tv_mini_action_name);
        dividerLine = view.findViewById(R.id.divide_line);
    }

    public void setDividerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        dividerLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void bind(MiniAppInfo miniAppInfo, String sourceId) {
        if (miniAppInfo != null) {
            contentView.setVisibility(VISIBLE);
            // The round-cropped logo shows a placeholder while loading and the same drawable on
            // error.
            Glide.with(this)
                    .load(miniAppInfo.appLogo)
                    .transform(new CircleCrop())
                    .placeholder(ResourceUtils2.getDrawable(R.drawable.mini_app_image_place_holder))
                    .error(ResourceUtils2.getDrawable(R.drawable.mini_app_image_place_holder))
                    .into(iconView);
            nameView.setText(miniAppInfo.appName);
            actionView.setText(miniAppInfo.action);

            // The listener captures this info and sourceId, and is replaced each time a non-null
            // info is bound.
            setOnClickListener(v -> onEntryClick(miniAppInfo, sourceId, v));
        } else {
            contentView.setVisibility(GONE);
        }
    }

    public static void onEntryClick(MiniAppInfo miniAppInfo, String sourceId, View entryView) {
        String appId;
        String path;
        // Both appId and path must be non-empty to use the info's own target; a field-level check,
        // while the values themselves are read through getters.
        if (!TextUtils.isEmpty(miniAppInfo.appId) && !TextUtils.isEmpty(miniAppInfo.path)) {
            appId = miniAppInfo.getAppId();
            path = miniAppInfo.getPath();
        } else if (miniAppInfo.richSource != null) {
            appId = "YOUR_WECHAT_MINI_APP_ID";
            // With sourceId "123" the path is
            // "launch/launch?target=refuelStation&from=mapChetu&id=123".
            path = "launch/launch?target=refuelStation&from=mapChetu&id=" + sourceId;
        } else {
            // Reached when a value is empty and richSource is null; the info's own, possibly
            // empty, values are passed on unchanged.
            appId = miniAppInfo.getAppId();
            path = miniAppInfo.getPath();
        }
        MiniAppHelper.getInstance().launchMiniApp(appId, path);
    }
}
