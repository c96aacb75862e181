/*
 * Draws a floating tip: a background bubble holding one centred, bold, single-line label whose
 * width is set from measured text. The constructor's mode picks the sample string that
 * computeContentWidth measures to give callers the full tip width. showGestureTip picks a prefix
 * by its own mode argument and passes the combined text to setTipText. Widths are measured with
 * every digit turned into '0' and cached by text length in widthCache, so texts that differ only
 * in their digits get one stable label width.
 */
package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

import java.util.HashMap;

public class FloatTipLayout extends RelativeLayout {
    private int tipWidth = -1;
    private int mode = -1;
    private int textSize = ResourceUtils.getDimension("video_dp_25");
    private TextView label;
    private int horizontalPadding = ResourceUtils.getDimension("video_dp_16");
    /**
     * Maps a text length to its measured pixel width. measureTextWidth and computeContentWidth
     * fill it and it is never cleared, so the first text of a given length fixes the width for
     * every later text of that length.
     */
    private HashMap<Integer, Integer> widthCache;
    private int contentWidth;
    private int tipHeight;

    public FloatTipLayout(Context context, int mode) {
        super(context);
        widthCache = new HashMap<Integer, Integer>();
        contentWidth = -1;
        tipHeight = -1;
        this.mode = mode;

        tipHeight = ResourceUtils.getDimension("video_dp_63");

        setBackgroundDrawable(ResourceUtils.getDrawable("video_hint_bkg"));
        label = new TextView(context);
        // The label's height equals the tip height and its width starts as wrap-content;
        // setTipText later replaces the width with a measured value.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tipHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        label.setLayoutParams(layoutParams);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setTextColor(ResourceUtils.getColor("video_menu_text_color"));
        label.setSingleLine();
        label.setText("00:00");
        try {
            label.setTypeface(null, Typeface.BOLD);
        } catch (NoSuchMethodError ignored) {
        }
        label.setShadowLayer(1, 2, 2, Color.argb(204, 0, 0, 0));
        label.setGravity(Gravity.CENTER_VERTICAL);
        addView(label);
    }

    /**
     * Returns the label width for text, measured once per length. For "12:34" the sample "00:00"
     * is measured and stored under key 5, so "59:59" later gets the same width without measuring.
     */
    private int measureTextWidth(String text) {
        if (widthCache.containsKey(text.length())) {
            return widthCache.get(text.length());
        } else {
            String testTxt = null;
            switch (mode) {
                case 0:
                    testTxt = text.replaceAll("\\d", "0");
                    break;
                case 1:
                    testTxt = text.replaceAll("\\d", "0");
                    break;
                case 2:
                    testTxt = text.replaceAll("\\d", "0");
                    break;
                case 3:
                    testTxt = text.replaceAll("\\d", "0");
                    break;
                default:
                    break;
            }
            LogUtils.d("riceTips", "mesureText" + testTxt);
            // Math.ceil rounds the fractional paint width up, so the fixed label width is at least
            // as wide as the measured text.
            int w = (int) Math.ceil(label.getPaint().measureText(testTxt));
            widthCache.put(text.length(), w);
            return w;
        }
    }

    /**
     * Returns the tip's full width: the mode's sample text plus horizontalPadding on both sides.
     * It also stores the sample's width in widthCache under its length (twelve characters for the
     * mode 3 sample), so later texts of that length reuse it. A mode outside 0 to 3 measures the
     * empty string and gives just the padding.
     */
    public int computeContentWidth() {
        String txt = "";

        switch (mode) {
            case 0:
                txt = "\u56fd \u56fd 100%";
                break;
            case 1:
                txt = "\u56fd \u56fd 100%";
                break;
            case 2:
                txt = "\u56fd \u56fd 100%";
                break;
            case 3:
                txt = "\u56fd \u56fd 00:00:00";
                break;
            default:
                break;
        }

        int w = (int) Math.ceil(label.getPaint().measureText(txt));
        widthCache.put(txt.length(), w);
        contentWidth = horizontalPadding * 2 + w;
        return contentWidth;
    }

    public void setTipText(String text) {
        int w = measureTextWidth(text);
        // The layout params are rewritten only when the width changes, which avoids a relayout on
        // every update. Before the first layout pass getWidth is 0, so the first call with a
        // nonzero width always sets it.
        if (w != label.getWidth()) {
            ViewGroup.LayoutParams layoutParams = label.getLayoutParams();
            layoutParams.width = w;
            label.setLayoutParams(layoutParams);
        }
        try {
            label.setText(text);
        } catch (Exception ignored) {

        }
    }

    /**
     * Here the mode argument, not the mode field, picks the prefix resource, and mode 3 picks
     * forward or back by the flag. The label becomes the prefix, a space, then tip. If the prefix
     * is empty, as for a mode outside 0 to 3, the label is left unchanged.
     */
    public void showGestureTip(String tip, int mode, boolean forward) {
        String s = "";
        switch (mode) {
            case 0:
                s = ResourceUtils.getString("video_volumn");
                break;
            case 1:
                s = ResourceUtils.getString("video_silent");
                break;
            case 2:
                s = ResourceUtils.getString("video_brightless");

                break;
            case 3:
                if (forward) {
                    s = ResourceUtils.getString("video_forward");
                } else {
                    s = ResourceUtils.getString("video_back");
                }
                break;

            default:
                break;
        }
        if (!TextUtils.isEmpty(s)) {
            setTipText(s + " " + tip);
        }
    }

    public int getTipHeight() {
        return tipHeight;
    }

}
