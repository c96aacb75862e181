/*
 * Inflates a layout with a ConstraintLayout root, an image view and a text view into this
 * FrameLayout, then arranges them in one of three modes chosen by an integer style. The
 * constructor reads the optional XML attributes into the public fields and passes them to
 * applyStyle, which callers can call again later to switch mode. Style 1 shows only the text,
 * style 2 shows only the image in an 84-dp-resource square, and style 3 shows the image followed
 * by the text. Any other style value only updates the stored fields.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

import skin.theme.SkinViewAttrUtils;

import app.skin3.ResourceUtils2;

public class CommonRoundButton extends FrameLayout {

    public ConstraintLayout rootLayout;
    public ImageView imageView;
    public TextView textView;
    public int imageResId;
    public String text;
    public int style;

    public CommonRoundButton(@NonNull Context context) {
        this(context, null);
    }

    public CommonRoundButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRoundButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommonRoundButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // the lookups below search the freshly inflated subtree.
        View root = inflater.inflate(R.layout.button_common_round, this);
        rootLayout = root.findViewById(R.id.root);
        imageView = root.findViewById(R.id.iv);
        textView = root.findViewById(R.id.tv);

        // Without attributes, as with the one-argument constructor, nothing is applied, and the
        // views keep their layout defaults until applyStyle is called.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonRoundButton);
            // A missing image gives -1, and a missing style gives 1, which is text-only.
            imageResId = typedArray.getResourceId(R.styleable.CommonRoundButton_common_round_button_image_src, -1);
            text = typedArray.getString(R.styleable.CommonRoundButton_common_round_button_text);
            style = typedArray.getInt(R.styleable.CommonRoundButton_common_round_button_style, 1);
            // The values are already copied into fields, so recycling the array after this call is
            // fine.
            applyStyle(text, imageResId, style);
            typedArray.recycle();
        }
    }

    /**
     * The root, image and text layout params are edited in place. Each style sets only the margins
     * of the views it shows, and text and image are applied only for the views made visible.
     */
    public void applyStyle(String text, @DrawableRes int imageResId, int style) {
        this.imageResId = imageResId;
        this.text = text;
        this.style = style;

        ConstraintLayout.LayoutParams ivLayoutParams;
        ConstraintLayout.LayoutParams tvLayoutParams;
        ViewGroup.LayoutParams rootLayoutParams = rootLayout.getLayoutParams();

        // Text-only: 36-dp-resource margins on both sides of the text, with a wrap-content width
        // so the button grows with the label.
        if (style == 1) {
            imageView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText(text);

            tvLayoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            tvLayoutParams.leftMargin = (int) ResourceUtils2.getDimenPx(R.dimen.dp_36);
            tvLayoutParams.rightMargin = (int) ResourceUtils2.getDimenPx(R.dimen.dp_36);

            rootLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootLayoutParams.height = (int) ResourceUtils2.getDimenPx(R.dimen.dp_84);

        } else if (style == 2) {
            // Icon-only: the image has no side margins and the root is fixed to an 84 by 84
            // square.
            imageView.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
            SkinViewAttrUtils.setImageResource(getContext(), imageView, imageResId);

            ivLayoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            ivLayoutParams.leftMargin = 0;
            ivLayoutParams.rightMargin = 0;

            rootLayoutParams.width = (int) ResourceUtils2.getDimenPx(R.dimen.dp_84);
            rootLayoutParams.height = (int) ResourceUtils2.getDimenPx(R.dimen.dp_84);

        } else if (style == 3) {
            // Icon plus text: the 36-dp-resource outer margins go on the image's left and the
            // text's right, with an 8-dp-resource gap between them.
            imageView.setVisibility(VISIBLE);
            textView.setVisibility(VISIBLE);
            textView.setText(text);
            SkinViewAttrUtils.setImageResource(getContext(), imageView, imageResId);

            ivLayoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            ivLayoutParams.leftMargin = (int) ResourceUtils2.getDimenPx(R.dimen.dp_36);
            ivLayoutParams.rightMargin = (int) ResourceUtils2.getDimenPx(R.dimen.dp_8);

            tvLayoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            tvLayoutParams.leftMargin = 0;
            tvLayoutParams.rightMargin = (int) ResourceUtils2.getDimenPx(R.dimen.dp_36);

            rootLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootLayoutParams.height = (int) ResourceUtils2.getDimenPx(R.dimen.dp_84);
        }
    }

}
