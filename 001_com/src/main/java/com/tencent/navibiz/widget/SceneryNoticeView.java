/*
 * Shows one notice text taken from a list of tips. When the text does not fit, it is collapsed to
 * a single line with a toggle label and arrow, and a tap expands it to unlimited lines. setData
 * picks the text and setContent shows or hides the view. updateExpandView reads the TextView's
 * Layout to decide whether there is overflow and to set the toggle's label and arrow rotation, and
 * taps only change maxLines when that overflow flag is set. The expanded flag is carried across
 * state save and restore through a Bundle, and syncExpandedState can copy it from a matching view
 * in a previous hierarchy.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.databinding.LayoutPoiDetailScenicNoticeBinding;
import com.tencent.pangu.searchbiz.TipInfo;

import java.util.List;

public class SceneryNoticeView extends FrameLayout {

    public final LayoutPoiDetailScenicNoticeBinding binding;

    public boolean expanded = false;
    public boolean hasOverflow = false;


    public SceneryNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public SceneryNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneryNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SceneryNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = LayoutPoiDetailScenicNoticeBinding.inflate(LayoutInflater.from(context), this, true);
        // The initial expanded flag comes from the maxLines set by the inflated layout: any value
        // other than 1 counts as expanded.
        expanded = binding.scenicNotice.getMaxLines() != 1;
        binding.getRoot().setOnClickListener(this::onToggleClick);
    }

    private void onToggleClick(View view) {
        if (!hasOverflow) {
            return;
        }

        if (expanded) {
            binding.scenicNotice.setMaxLines(1);
        } else {
            binding.scenicNotice.setMaxLines(Integer.MAX_VALUE);
        }
        expanded = !expanded;
        updateExpandView();
    }


    private void setContent(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            binding.scenicNotice.setText(content);
            if (binding.scenicNotice.getLayout() == null) {
                // Right after setText the TextView may have no Layout yet, so the overflow check
                // is posted to run after the next layout pass instead of reading line counts now.
                post(this::updateExpandView);
            } else {
                updateExpandView();
            }
        }
    }

    public void syncExpandedState(@NonNull View oldRoot) {
        // Looks up the view with this view's id in the old hierarchy. Only a visible, expanded
        // origin changes this view, and the toggle label is not refreshed until updateExpandView
        // runs.
        SceneryNoticeView origin = oldRoot.findViewById(getId());
        if (origin != null) {
            if (origin.getVisibility() == VISIBLE && origin.expanded) {
                expanded = true;
                binding.scenicNotice.setMaxLines(Integer.MAX_VALUE);
            }
        }
    }

    public final void updateExpandView() {
        Layout layout = binding.scenicNotice.getLayout();
        if (layout != null) {
            // A single line with no ellipsized characters means the text fits, so the toggle is
            // hidden and taps do nothing. Anything else, including several lines while expanded,
            // keeps the toggle shown.
            if (layout.getLineCount() == 1 && layout.getEllipsisCount(0) == 0) {
                binding.switchText.setVisibility(View.GONE);
                binding.switchArrow.setVisibility(View.GONE);
                hasOverflow = false;
            } else {
                binding.switchText.setVisibility(View.VISIBLE);
                binding.switchArrow.setVisibility(View.VISIBLE);
                hasOverflow = true;
                if (expanded) {
                    binding.switchText.setText("收起");
                    binding.switchArrow.setRotation(-90f);
                } else {
                    binding.switchText.setText("展开");
                    binding.switchArrow.setRotation(90f);
                }
            }
            binding.scenicNotice.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can change the available width and so the line count, so overflow
        // is checked again after the view is laid out.
        post(this::updateExpandView);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            state = bundle.getParcelable("superState");
            super.onRestoreInstanceState(state);
            // The flag is restored and an expanded view gets its full maxLines back.
            expanded = bundle.getBoolean("is_expanded");
            if (expanded) {
                binding.scenicNotice.setMaxLines(Integer.MAX_VALUE);
            }
            post(this::updateExpandView);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable defaultState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        // Android dispatches save and restore only to views that have an id, so the flag survives
        // only when this view has one.
        bundle.putParcelable("superState", defaultState);
        bundle.putBoolean("is_expanded", expanded);
        return bundle;
    }

    public void setData(List<TipInfo> tipInfos) {
        // The first tip with non-empty text wins. If every tip is empty, the content stays empty
        // and setContent hides the view.
        if (tipInfos != null && !tipInfos.isEmpty()) {
            String content = "";
            for (TipInfo item : tipInfos) {
                if (!TextUtils.isEmpty(item.getTip())) {
                    content = item.getTip();
                    break;
                }
            }
            setContent(content);
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
