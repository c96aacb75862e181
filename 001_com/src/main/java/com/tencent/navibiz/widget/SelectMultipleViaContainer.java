/*
 * A bar for confirming a multiple-via selection: it shows how many vias are selected and how many
 * can still be chosen, with the digits in both texts coloured. Taps on its button are forwarded to
 * an OnSureListener. Construction inflates the layout, looks up the three text views and attaches
 * the click handler, in that order. updateView is then called with the counts and flags to set
 * visibility, the button label and both count texts.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.skin3.ResourceUtils2;

import app.device3.ScreenAdapter2;

public class SelectMultipleViaContainer extends ConstraintLayout {

    public TextView selectedText;
    public TextView canSelectText;
    public TextView sureButton;
    public OnSureListener sureListener;

    public SelectMultipleViaContainer(Context context) {
        super(context);
        init(context);
    }

    public SelectMultipleViaContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectMultipleViaContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void onSureClick(View view) {
        if (sureListener != null) {
            sureListener.onSure();
        }
    }

    /**
     * Every run of consecutive digits gets its own colour span, so a text containing 3 and 12
     * receives two spans. Digits that belong to the template text are coloured too.
     */
    public final void highlightNumbers(SpannableString spannableString, int color) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_select_multiple_via, this);
        findViews();
        setListeners();
    }

    public final void findViews() {
        selectedText = findViewById(R.id.tv_selected);
        canSelectText = findViewById(R.id.tv_canSelect);
        sureButton = findViewById(R.id.tv_sure);
    }

    public final void setListeners() {
        sureButton.setOnClickListener(this::onSureClick);
    }

    public void updateView(boolean alwaysShow, boolean alwaysHide, boolean reorder, int selectedViasSize, int canSelectViasSize) {
        // Visibility precedence is alwaysShow, then alwaysHide, then a non-zero selected count.
        // Texts are only rewritten while visible, so a hidden bar keeps its previous label and
        // counts until it is shown again.
        if (alwaysShow) {
            setVisibility(VISIBLE);
        } else if (alwaysHide) {
            setVisibility(GONE);
        } else {
            if (selectedViasSize > 0) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }

        if (getVisibility() == View.VISIBLE) {
            if (reorder) {
                sureButton.setText("重新规划");
            } else {
                sureButton.setText("确认添加");
            }

            int selectedTextColor = ResourceUtils2.getColor(R.color.text_main_highlight);
            // Compact layouts use a different template for the selected count; both templates
            // receive the count through String.format.
            int res = ScreenAdapter2.isCompactLayout() ? R.string.selected_num_via : R.string.selected_num_via_full;
            String selectedTextValue = String.format(getResources().getString(res), selectedViasSize);
            SpannableString spannableString = new SpannableString(selectedTextValue);
            highlightNumbers(spannableString, selectedTextColor);
            selectedText.setText(spannableString);
            String canSelectTextValue = String.format(getResources().getString(R.string.can_select_num_via), canSelectViasSize);
            SpannableString spannableString2 = new SpannableString(canSelectTextValue);
            highlightNumbers(spannableString2, selectedTextColor);
            canSelectText.setText(spannableString2);
        }
    }

    public void setOnBtnSureListener(OnSureListener listener) {
        sureListener = listener;
    }

    public interface OnSureListener {
        void onSure();
    }
}
