/*
 * Tip bar that inflates its own layout, shows one line of text with an icon, and hides itself when
 * its close button is tapped. Text is set directly or through showTip, which toggles visibility
 * and restores the default tip whenever the bar is hidden. showSuggestions builds a two-phrase
 * prompt from a random pair of short suggestions, or falls back to the default tip.
 */
package com.tencent.wecarnavi.navisdk.fastui.listdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 小D语音 提示
 */
public class AsrTipView extends RelativeLayout {

    private View mainView;
    private ImageView iconView;
    private TextView textView;
    private ImageView closeButton;

    public AsrTipView(Context context) {
        super(context);
        initViews();
    }

    public AsrTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AsrTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.a_view_asr_tip, this, true);
        mainView = v.findViewById(R.id.n_asr_tip_main);

        iconView = (ImageView) v.findViewById(R.id.n_asr_tip_icon_iv);
        textView = (TextView) v.findViewById(R.id.n_asr_tip_tv);
        closeButton = (ImageView) v.findViewById(R.id.n_asr_tip_close_iv);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the view. The current text stays until setText or showTip changes it.
                setVisibility(View.GONE);
            }
        });
    }

    public void applyTheme() {
        FastUiUtils.applySkin(mainView, R.drawable.n_status_bar_bg_normal);
        FastUiUtils.applySkin(textView, R.color.common_new_ui_text_main_color);
        FastUiUtils.applySkin(closeButton, R.drawable.sdk_rg_ic_close_selector);
        FastUiUtils.applySkin(iconView, R.drawable.pelvelix_log);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void showTip(boolean isShow, String extraTip){
        setVisibility(isShow ? VISIBLE : GONE);
        // A null or empty extraTip leaves the current text unchanged.
        if(!TextUtils.isEmpty(extraTip)){
            setText(extraTip);
        }
        if(!isShow){
            // Because hiding resets the text, a later show with no extra tip displays the default.
            setText(FastUiUtils.getString(R.string.n_asr_tip_text));
        }
    }

    public void showSuggestions(ArrayList<String> arrayList) {
        if (arrayList.size() < 2) {
            showTip(true, FastUiUtils.getString(R.string.n_asr_tip_text));
        } else {
            // Shuffles the caller's list in place, so its order is changed after the call.
            Collections.shuffle(arrayList);
            // The two phrases together must be under 8 characters. Lengths 4 and 3 give 7 and are
            // shown, while 4 and 4 give 8 and move on to the first-and-last pair. With exactly two
            // items that second check repeats the same pair.
            if (arrayList.get(0).length() + arrayList.get(1).length() < 8) {
                showTip(true, String.format("试试说“%s”，“%s”", arrayList.get(0), arrayList.get(1)));
                // 否则尝试第一个和最后一个的组合
            } else if (arrayList.get(0).length() + arrayList.get(arrayList.size() - 1).length() < 8) {
                showTip(true, String.format("试试说“%s”，“%s”", arrayList.get(0), arrayList.get(arrayList.size() - 1)));
            } else {
                showTip(true, FastUiUtils.getString(R.string.n_asr_tip_text));
            }
        }
    }
}
