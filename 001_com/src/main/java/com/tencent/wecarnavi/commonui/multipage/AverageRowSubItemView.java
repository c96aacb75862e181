/*
 * A single-line, centred TextView used as one cell of an AverageRowView. It sets up its own text
 * size, ellipsis and click handling when constructed. applySkin sets its text colour and selector
 * background, and setName sets the shown text.
 */
package com.tencent.wecarnavi.commonui.multipage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * {@link AverageRowView}中的子项
 */
public class AverageRowSubItemView extends TextView implements View.OnClickListener {
    private Context context;
    private ViewGroup parentView;
    private TextView nameView;

    public AverageRowSubItemView(Context context) {
        super(context);
        init(context);
    }

    public AverageRowSubItemView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AverageRowSubItemView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, 0);
        bindViews(parentView);
    }

    private void bindViews(View parentView) {
        // The view is its own name view. Any later name or skin change goes through nameView,
        // which is this same TextView.
        nameView = this;
        final int textSize = FastUiUtils.getDimension(R.dimen.T24);
        // The dimension from FastUiUtils is applied as raw pixels, so no further scaling by the
        // platform takes place.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nameView.setMaxLines(1);
        // Long names are kept to one line and cut at the end with an ellipsis.
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        LogUtils2.debug("SubRowItemView", "tp_24 value:" + textSize + ". realTextSize:" + nameView.getTextSize());
        // AverageRowView sets its own click listener on each cell afterwards, which replaces this
        // one for cells it creates.
        nameView.setOnClickListener(this);
    }

    public void setName(String text) {
        nameView.setText(text);
    }


    protected void applySkin() {
        FastUiUtils.setTextColor(nameView, R.color.common_text_desc_light);
        FastUiUtils.setBackground(nameView, R.drawable.multipage_subitem_bg_selector);
    }

    @Override
    public void onClick(View view) {
        parentView.callOnClick();
    }
}
