/*
 * Inflates a layout holding one ImageView into this FrameLayout and, from XML attributes, sets its
 * image and the margins around it, so the frame can be larger than the icon. All setup happens in
 * the four-argument constructor, which the shorter constructors reach with null attributes and
 * zero style values. With null attributes no icon is set and every margin stays 0.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navicommon.R;

import skin.theme.SkinViewAttrUtils;

public class ExpandClickView extends FrameLayout {
    /**
     * The ImageView from the inflated layout; its margins and image are set only in the
     * constructor.
     */
    private ImageView iv;

    // 对外可控属性
    private int iconRes;
    private int iconWidth;
    private int iconHeight;
    private int padding;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public ExpandClickView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandClickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandClickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ExpandClickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View root = LayoutInflater.from(context).inflate(R.layout.view_expand_click, this);
        iv = (ImageView) root.findViewById(R.id.iv);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandClickView);
            // -1 marks that no icon attribute was given and is checked before the image is set.
            iconRes = ta.getResourceId(R.styleable.ExpandClickView_expand_click_view_icon_src, -1);
            iconWidth = ta.getDimensionPixelSize(R.styleable.ExpandClickView_expand_click_view_icon_width, 0);
            iconHeight = ta.getDimensionPixelSize(R.styleable.ExpandClickView_expand_click_view_icon_height, 0);
            padding = ta.getDimensionPixelSize(R.styleable.ExpandClickView_expand_click_view_padding, 0);
            paddingLeft = ta.getDimensionPixelSize(R.styleable.ExpandClickView_expand_click_view_padding_left, 0);
            paddingTop = ta.getDimensionPixelSize(R.styleable.ExpandClickView_expand_click_view_padding_top, 0);
            paddingRight = ta.getDimensionPixelSize(R.styleable.ExpandClickView_expand_click_view_padding_right, 0);
            paddingBottom = ta.getDimensionPixelSize(R.styleable.ExpandClickView_expand_click_view_padding_bottom, 0);
            ta.recycle();
        }

        // 填充
        if (paddingLeft == 0) {
            paddingLeft = padding;
        }
        if (paddingTop == 0) {
            paddingTop = padding;
        }
        if (paddingRight == 0) {
            paddingRight = padding;
        }
        if (paddingBottom == 0) {
            paddingBottom = padding;
        }

        // The cast requires the layout to put the ImageView directly inside a ConstraintLayout, or
        // it throws ClassCastException; the margins go into the view's own params object before
        // its first layout.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
        lp.leftMargin = paddingLeft;
        lp.topMargin = paddingTop;
        lp.rightMargin = paddingRight;
        lp.bottomMargin = paddingBottom;

        if (iconRes != -1) {
            SkinViewAttrUtils.setImageResource(getContext(), iv, iconRes);
        }
    }
}
