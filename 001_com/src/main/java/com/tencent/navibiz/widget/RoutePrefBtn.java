/*
 * A horizontal button that shows route preference text with an optional icon. It switches its
 * background, text colour and icon depending on whether the selection is the smart-recommend
 * string. setTexts joins the chosen preference names for display and hands the selection to
 * updateSelection, while updateLayout separately sizes the button from the multi-via flag, the
 * selected via count and the screen width. While attached, the view observes ThemeManager, and
 * each theme change re-applies the stored selection so drawables and colours are fetched again
 * from the current skin.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

import java.util.List;

import app.display.DisplayUtil;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

public class RoutePrefBtn extends LinearLayout implements ThemeUpdateListener {

    public ImageView iconView;
    public TextView textView;
    public String selectText;

    public RoutePrefBtn(Context context) {
        this(context, null);
    }

    public RoutePrefBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the parent attaches the layout's views to the button, so the icon
        // and text lookups below search the button's own children.
        View root = LayoutInflater.from(context).inflate(R.layout.btn_route_preference, this);
        iconView = root.findViewById(R.id.iv_icon);
        textView = root.findViewById(R.id.tv_text);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int paddingH = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        setPadding(paddingH, 0, paddingH, 0);
    }

    public void updateLayout(boolean isMultiVia, List<String> list) {
        // The cast requires the button to sit directly in a ConstraintLayout; any other parent
        // type throws ClassCastException. Example: a 1920px screen that converts to 960 dip takes
        // the wrap-content branch when not multi-via, and a narrower dip width gets the fixed
        // dp_184 width. With multi-via, zero or one selected via (a null list counts as zero) uses
        // dp_182 and more uses dp_214.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getLayoutParams();
        int widthPixel = DisplayUtil.getScreenWidth(getContext());
        float widthDip = DisplayUtil.pxToDip(getContext(), widthPixel);
        int selectViaCount = list != null ? list.size() : 0;

        if (isMultiVia) {
            if (selectViaCount <= 1) {
                lp.width = getResources().getDimensionPixelSize(R.dimen.dp_182);
            } else {
                lp.width = getResources().getDimensionPixelSize(R.dimen.dp_214);
            }
        } else {
            setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.dp_184));
            if (widthDip >= 800) {
                lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                lp.width = getResources().getDimensionPixelSize(R.dimen.dp_184);
            }
        }

        setLayoutParams(lp);
    }

    public final void updateIcon(String text) {
        if (TextUtils.isEmpty(text)) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            if (text.equals(getContext().getString(R.string.route_favor_smart_recommend))) {
                iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_fabulous_line));
            } else {
                iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_preference_setting_selected));
            }
        }
    }

    public void setTexts(List<String> texts) {
        if (texts == null || texts.isEmpty()) {
            return;
        }

        // With several texts, they are joined by the separator and the selection becomes empty, so
        // updateSelection applies the non-recommend style and hides the icon. For example, [A, B]
        // shows A、B with no icon, while [A] keeps A as the selection.
        String selectText = texts.get(0);
        StringBuffer stringBuffer = new StringBuffer(selectText);
        if (texts.size() > 1) {
            selectText = "";
            for (int i = 1; i < texts.size(); i++) {
                stringBuffer.append("、").append(texts.get(i));
            }
        }

        textView.setText(stringBuffer);
        updateSelection(selectText);
    }

    public final void updateSelection(String selectText) {
        this.selectText = selectText;
        // A null selection, as before the first setTexts, compares unequal here and makes
        // updateIcon hide the icon.
        boolean smartRecommend = getContext().getString(R.string.route_favor_smart_recommend).equals(selectText);
        setBackground(ResourceUtils2.getDrawable(smartRecommend ? R.drawable.skin_bg_et_add_via_bg : R.drawable.skin_bg_route_pref_btn_selected));
        textView.setTextColor(ResourceUtils2.getColor(smartRecommend ? R.color.text_main_major : R.color.text_main_highlight));
        updateIcon(selectText);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        updateSelection(selectText);
    }
}
