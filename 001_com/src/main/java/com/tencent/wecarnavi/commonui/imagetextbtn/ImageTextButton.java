/*
 * Builds a horizontal, centered button holding an icon followed by a text label, sized and spaced
 * from XML attributes. The constructor reads the attributes first, creates both children from
 * them, and then calls applyStyles. applyStyles sets the background, label style and icon
 * resources, so the children must already exist. setImage and setText change the icon and text
 * afterwards.
 */
package com.tencent.wecarnavi.commonui.imagetextbtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

public class ImageTextButton extends LinearLayout {
    private int backgroundRes;
    private int imageRes;
    private int textStyleRes;
    private ImageView icon;
    private TextView label;
    private float imageWidth;
    private float imageHeight;
    private float textSize;
    private float textMarginStart;
    private String text;

    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        applyStyles();
    }

    private void initView(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

        icon = new ImageView(context);
        // Dimensions are floats from the TypedArray and are truncated to whole pixels here, so
        // 12.7 becomes 12.
        LayoutParams iconParams = new LayoutParams((int)imageWidth, (int)imageHeight);
        addView(icon, iconParams);

        label = new TextView(context);
        label.setText(text);
        // The pixel unit is used because getDimension already returns pixels; the default sp unit
        // would scale the size a second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setGravity(Gravity.CENTER);
        LayoutParams labelParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the left margin is set, putting textMarginStart pixels between icon and label.
        labelParams.setMargins((int)textMarginStart, 0, 0, 0);
        addView(label, labelParams);
    }

    /**
     * Load styled attributes.
     * @param context
     * @param attrs The attribute set.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typed = context.obtainStyledAttributes(attrs,
                    R.styleable.ImageTextButton);

        // Attribute indices are positions in the ImageTextButton styleable array, and a missing
        // resource yields -1.
        backgroundRes = typed.getResourceId(0, -1);
        imageRes = typed.getResourceId(1, -1);
        textStyleRes = typed.getResourceId(6, -1);

        imageHeight = typed.getDimension(2,
                ResourceUtils.getDimen(R.dimen.commonres_imagetxotbtn_icon_height_default));
        // The width falls back to the same default dimen as the height.
        imageWidth = typed.getDimension(3,
                ResourceUtils.getDimen(R.dimen.commonres_imagetxotbtn_icon_height_default));

        textSize = typed.getDimension(5,
                ResourceUtils.getDimen(R.dimen.commonres_imagetextbtn_text_size_default));

        textMarginStart = typed.getDimension(7,
                ResourceUtils.getDimen(R.dimen.commonres_imagetextbtn_margin_start_default));

        text = typed.getString(4);

        typed.recycle();
    }

    /**
     * Stores the id so a later applyStyles reuses it. It applies the id through
     * ResourceUtils.applyStyle, whereas applyStyles uses applyIcon.
     */
    public void setImage(int imageRes) {
        this.imageRes = imageRes;
        ResourceUtils.applyStyle(icon, imageRes);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void applyStyles() {
        ResourceUtils.applyStyle(this, backgroundRes);
        ResourceUtils.applyStyle(label, textStyleRes);
        ResourceUtils.applyIcon(icon, imageRes);
    }
}
