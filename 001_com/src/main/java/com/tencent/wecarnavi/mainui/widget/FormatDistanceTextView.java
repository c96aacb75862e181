/*
 * TextView that renders a stored distance value through StringUtils.formatDistance, with separate
 * colours and text sizes for the number and the unit, all read from XML attributes. setDist stores
 * the value and rebuilds the text. onUpdateStyle rebuilds the text from the stored value, so newly
 * resolved colours take effect.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;

public class FormatDistanceTextView extends TextView {
    private int distTextColorId;
    private int distUnitTextColorId;
    private StringUtils.UnitLangEnum unitLangEnum;
    private int dist;
    private int distTextSize;
    private int distUnitTextSize;
    private String blank;

    public FormatDistanceTextView(Context context) {
        this(context, null);
    }

    /**
     * init must run before onUpdateStyle because formatting reads the attributes it loads. The
     * first text uses the dist attribute, or 0 when the attribute is absent.
     */
    public FormatDistanceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

        onUpdateStyle();
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FormatDistanceTextView);
        // A missing colour attribute leaves -1 as the id later passed to ResourceUtils.getColor.
        distTextColorId = array.getResourceId(R.styleable.FormatDistanceTextView_dist_text_color, -1);
        distUnitTextColorId = array.getResourceId(R.styleable.FormatDistanceTextView_dist_unit_color, -1);
        dist = array.getInt(R.styleable.FormatDistanceTextView_dist, 0);
        // unit_lang 0, or an absent attribute, selects ZH; any other value selects EN.
        unitLangEnum = array.getInt(R.styleable.FormatDistanceTextView_unit_lang, 0) == 0 ? StringUtils.UnitLangEnum.ZH : StringUtils.UnitLangEnum.EN;
        // Dimensions are truncated to whole pixels, and a missing size gives 0.
        distTextSize = (int) array.getDimension(R.styleable.FormatDistanceTextView_dist_text_size, 0);
        distUnitTextSize = (int) array.getDimension(R.styleable.FormatDistanceTextView_dist_unit_size, 0);
        blank = array.getString(R.styleable.FormatDistanceTextView_blank);

        // recycle releases the TypedArray once every value has been read, so it must not be used
        // after this.
        array.recycle();
    }

    public void onUpdateStyle() {
        setDist(dist);
    }

    public void setDist(int dist) {
        this.dist = dist;
        setText(StringUtils.formatDistance(dist, unitLangEnum, distTextSize, distUnitTextSize,
                ResourceUtils.getColor(distTextColorId), ResourceUtils.getColor(distUnitTextColorId), true, false, blank));
    }
}
