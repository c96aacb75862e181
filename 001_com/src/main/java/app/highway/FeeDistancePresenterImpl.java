/*
 * Turns guidance values into panel output for a TextPanelListener. An integer distance becomes a
 * value and unit pair from StringUtils.formatDistance. An integer list is passed on with a pixel
 * offset and zero spacing. A fee becomes a sized span string or a panel reset. Text sizes and the
 * offset are read from dimension resources once, in the constructor.
 */
package app.highway;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.tencent.navibiz.R;
import com.tencent.taes.util.StringUtils;

import app.util.AppUtils2;

import java.util.List;

import app.navi.guide.TextPanelListener;
import app.navi.guide.ValueListener;

public class FeeDistancePresenterImpl implements ValueListener {
    public int mainTextSize;
    public int subTextSize;
    public TextPanelListener view;
    public int itemOffset;
    public int itemSpacing;

    public FeeDistancePresenterImpl(TextPanelListener view2) {
        view = view2;
        // Both sizes come from the same dimension resource, so they are equal; fee spans then
        // differ only in that digits, ':' and '.' also get a normal style span.
        mainTextSize = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.skin_text_size_4);
        subTextSize = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.skin_text_size_4);

        itemOffset = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_34);
        itemSpacing = 0;
    }

    @Override
    public void onIntValue(int value) {

        // Element 0 and element 1 of the formatted result are sent as the pair, so the code
        // expects formatDistance to return at least two elements.
        String[] strArr = StringUtils.formatDistance(value, StringUtils.UnitLangEnum.ZH);
        String component1 = strArr[0];
        String component2 = strArr[1];
        view.onTextPair(component1, component2);
    }

    @Override
    public void onListValue(List<Integer> list) {

        TextPanelListener textPanelListener = view;
        int i = itemOffset;
        // The list goes to the view unchanged, with the offset from the dp_34 resource and a
        // spacing that stays 0.
        textPanelListener.onIndexRange(list, i, itemSpacing);
    }


    @Override
    public void onFloatValue(float totalFee) {

        // Fees below 1e-05, including zero and negatives, reset the panel. Otherwise the fee is
        // cut toward zero, so 12.8 becomes "预估 12 元".
        if (totalFee >= 1e-05) {
            view.onRichText(buildFeeText("预估 " + ((int) totalFee) + " 元", mainTextSize, subTextSize));
            return;
        }
        view.onPanelReset();
    }


    // Digits, ':' and '.' get subSize with a normal style; every other character gets mainSize.
    public final SpannableStringBuilder buildFeeText(String text, final int mainSize, final int subSize) {
        if (text != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);

            for (int index = 0; index < text.length(); index++) {
                char msg = text.charAt(index);
                if ((msg > '9' || msg < '0') && (msg != ':') && (msg != '.')) {
                    ssb.setSpan(new AbsoluteSizeSpan(mainSize), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ssb.setSpan(new AbsoluteSizeSpan(subSize), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new StyleSpan(Typeface.NORMAL), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return ssb;

        }
        // Null text gives an empty builder rather than null.
        return new SpannableStringBuilder();
    }


}
