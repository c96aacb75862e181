/*
 * Shows a text cut to three lines that ends in an ellipsis and a tappable expand label, or the
 * full text followed by a collapse label pushed toward the right edge. setExpandableText stores
 * the text and resets to collapsed. updateExpandableText first sets the plain full text, then
 * posts showCollapsedText or showExpandedText. Those methods read the laid-out width, measure
 * candidate strings with off-screen StaticLayouts built from the view's paint, and replace the
 * text with a builder that carries a toggle span. Clicking that span flips expanded and runs
 * updateExpandableText again. onTouchEvent passes a touch to the superclass only when it lands on
 * a ClickableSpan.
 */
package com.tencent.naviusercenter.travel.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.naviusercenter.R;

/**
 * 一个可以展开的文本组件，默认只显示三行
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * Full source text for both states; setExpandableText turns null into "", so the measuring
     * code can call length() and isEmpty() on it.
     */
    public String expandableText = "";
    /**
     * True shows the whole text with the collapse label; every new text starts at false.
     */
    public boolean expanded = false;
    /**
     * Colour of the toggle label, read from resources in initView and applied in the span's
     * updateDrawState.
     */
    public int highlightColor;

    /**
     * Resetting expanded here means a new text always opens collapsed, even if the previous text
     * was expanded.
     */
    public void setExpandableText(String text) {
        this.expandableText = text != null ? text : "";
        this.expanded = false;
        updateExpandableText();
    }

    public ExpandableTextView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Read once at construction, so each constructor must route through initView before any
        // span is drawn.
        highlightColor = context.getResources().getColor(R.color.text_main_highlight);
        // A movement method is needed for ClickableSpan.onClick to fire; the transparent highlight
        // on the next line hides the tap background on the label.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public final void updateExpandableText() {
        if (expanded) {
            // 展开状态：显示完整文本和收起按钮
            setMaxLines(Integer.MAX_VALUE);
            setText(expandableText);
            // 在文本末尾添加收起按钮
            post(this::showExpandedText);
        } else {
            // 收起状态：显示前三行文本和展开按钮
            setMaxLines(Integer.MAX_VALUE);
            setText(expandableText);
            // post defers the work until after layout; if the layout is still null or its width is
            // 0, the posted method returns and the plain text stays.
            post(this::showCollapsedText);
        }
    }

    public final void showExpandedText() {
        if (getLayout() == null)
            return;

        // The current layout width is the wrap width for every measurement below, so the spans
        // line up with what the view draws.
        int parentWidth = getLayout().getWidth();
        if (parentWidth <= 0)
            return;

        String collapseText = getContext().getString(R.string.user_travel_detail_poi_desc_collapse);
        float collapseTextWidth = getPaint().measureText(collapseText);

        // 获取原文本的最后一行
        StaticLayout originalLayout = buildStaticLayout(expandableText, parentWidth);
        // Lays out the full text again at the same width to find how much of the last line is
        // used.
        int lineCount = originalLayout.getLineCount();
        float lastLineWidth = originalLayout.getLineWidth(lineCount - 1);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // 检查最后一行是否能放下收起按钮
        if (lastLineWidth + collapseTextWidth <= parentWidth) {
            // 可以同行放下，直接拼接
            spannableStringBuilder.append(expandableText);

            // 计算需要填充的空格数，让收起按钮位于最右端
            float remainingWidth = parentWidth - lastLineWidth - collapseTextWidth;
            float spaceWidth = getPaint().measureText(" ");

            // The int cast floors the count, so padding never overshoots the remaining width; a
            // negative remainder gives zero spaces.
            int spacesNeeded = (int) (remainingWidth / spaceWidth);
            for (int i = 0; i < spacesNeeded; i++) {
                spannableStringBuilder.append(" ");
            }
        } else {
            // 同行放不下，截断文本末尾以腾出空间
            float ellipsisWidth = getPaint().measureText("…");
            // When the label does not fit after the last line, the text end is cut until the
            // ellipsis and the label both fit on that line.
            float minSpaceNeeded = ellipsisWidth + collapseTextWidth;

            // 从完整文本开始，逐字符减少直到最后一行有足够空间
            String trimmedText = trimTrailingWhitespace(expandableText);

            // Each pass drops one character plus any trailing whitespace and builds a new
            // StaticLayout, so the cost grows with the number of removed characters; an empty
            // string ends the loop.
            while (trimmedText.length() > 0) {
                float lineWidth = measureLastLineWidth(trimmedText, parentWidth);
                if (lineWidth + minSpaceNeeded <= parentWidth) {
                    break;
                }
                // 移除最后一个字符
                trimmedText = trimTrailingWhitespace(trimmedText.substring(0, trimmedText.length() - 1));
            }

            spannableStringBuilder.append(trimmedText);
            spannableStringBuilder.append("…");

            // 计算需要填充的空格数，让收起按钮位于最右端
            float actualEllipsisLineWidth = measureLastLineWidth(trimmedText + "…", parentWidth);
            // Measured with the ellipsis attached, so the padding reflects where the ellipsis
            // actually lands.
            float remainingWidth = parentWidth - actualEllipsisLineWidth - collapseTextWidth;
            float spaceWidth = getPaint().measureText(" ");

            int spacesNeeded = (int) (remainingWidth / spaceWidth);
            for (int i = 0; i < spacesNeeded; i++) {
                spannableStringBuilder.append(" ");
            }
        }

        // 添加可点击的收起按钮
        int start = spannableStringBuilder.length();
        // start is taken before the append, so the span covers exactly the label.
        spannableStringBuilder.append(collapseText);
        // Passing true makes a click set expanded to false, which collapses the text.
        spannableStringBuilder.setSpan(createToggleSpan(true), start, spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Unlimited lines, so the whole expanded text stays visible.
        setMaxLines(Integer.MAX_VALUE);
        setText(spannableStringBuilder);
    }

    /**
     * An empty text also returns early, leaving the plain empty text set by updateExpandableText.
     */
    public final void showCollapsedText() {
        if (getLayout() == null || expandableText.isEmpty()) {
            return;
        }

        int parentWidth = getLayout().getWidth();
        if (parentWidth <= 0) {
            return;
        }

        // Text of three lines or fewer is shown unchanged, with no label.
        StaticLayout layout = buildStaticLayout(expandableText, parentWidth);
        int lineCount = layout.getLineCount();

        // 如果文本行数少于等于3行，直接显示完整文本
        if (lineCount <= 3) {
            setMaxLines(Integer.MAX_VALUE);
            setText(expandableText);
            return;
        }

        // 文本超过3行，需要截取前三行
        String buttonText = getContext().getString(R.string.user_travel_detail_poi_desc_expand);
        float buttonWidth = getPaint().measureText(buttonText);
        float ellipsisWidth = getPaint().measureText("…");
        // The third line must hold the kept text plus the ellipsis and the expand label.
        float reservedWidth = buttonWidth + ellipsisWidth;

        // getLineEnd(2) is the end offset of the third line (index 2), so the substring keeps the
        // first three lines.
        int firstThreeLinesEnd = layout.getLineEnd(2);
        String truncatedText = expandableText.substring(0, firstThreeLinesEnd);
        truncatedText = trimTrailingWhitespace(truncatedText);

        // 检查截取的文本是否能在第三行放下按钮，如果不能则继续截断
        while (truncatedText.length() > 0) {
            float thirdLineWidth = measureLastLineWidth(truncatedText, parentWidth);
            if (thirdLineWidth + reservedWidth <= parentWidth) {
                break;
            }
            // 移除最后一个字符
            truncatedText = truncatedText.substring(0, truncatedText.length() - 1);
            truncatedText = trimTrailingWhitespace(truncatedText);
        }

        // 计算需要填充的空格数，让展开按钮位于第三行最右端
        float thirdLineWidth = measureLastLineWidth(truncatedText + "…", parentWidth);
        float remainingWidth = parentWidth - thirdLineWidth - buttonWidth;
        float spaceWidth = getPaint().measureText(" ");
        int spacesNeeded = (int) (remainingWidth / spaceWidth);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(truncatedText);
        spannableBuilder.append("…");
        // 在省略号和按钮之间添加空格
        for (int i = 0; i < spacesNeeded; i++) {
            spannableBuilder.append(" ");
        }

        int start = spannableBuilder.length();

        spannableBuilder.append(buttonText);
        spannableBuilder.setSpan(createToggleSpan(false), start, spannableBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Three lines clip anything that still wraps onto a fourth line.
        setMaxLines(3);
        setText(spannableBuilder);
    }

    /**
     * The argument is the expanded state the label is shown in; a click sets expanded to its
     * negation and rebuilds, so true collapses and false expands.
     */
    public final ClickableSpan createToggleSpan(final boolean toExpand) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = !toExpand;
                updateExpandableText();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Uses the widget colour and drops the underline, replacing the default link style
                // of ClickableSpan.
                ds.setColor(highlightColor);
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * null becomes "" and an empty string is returned as is; otherwise trailing
     * Character.isWhitespace chars are stripped, and an all-whitespace string becomes "".
     */
    public final String trimTrailingWhitespace(String text) {
        if (text == null || text.isEmpty()) {
            return text == null ? "" : text;
        }
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(0, end);
    }

    public final StaticLayout buildStaticLayout(String text, int width) {
        // Uses the view's current paint, so the measurements follow its text size and typeface;
        // other layout options stay at the builder defaults.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width).build();
    }

    public final float measureLastLineWidth(String text, int width) {
        // An empty string is treated as width 0 without building a layout.
        if (text.isEmpty()) {
            return 0;
        }
        StaticLayout layout = buildStaticLayout(text, width);
        int lineCount = layout.getLineCount();
        return layout.getLineWidth(lineCount - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        // Plain, non-Spanned text (the unformatted text before the posted step, or three lines or
        // fewer) returns false, so the touch is not consumed here.
        if (!(text instanceof Spanned)) {
            return false;
        }
        Spanned spanned = (Spanned) text;

        // Only DOWN and UP are hit-tested; any other action returns false.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Converts the touch into layout coordinates by removing the padding and adding the
            // scroll offset.
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            Layout layout = getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Only a hit on a ClickableSpan goes to super, which lets the movement method
                // deliver the span's onClick.
                ClickableSpan[] links = spanned.getSpans(off, off, ClickableSpan.class);
                if (links.length > 0) {
                    // 有链接span，交给系统处理
                    return super.onTouchEvent(event);
                }
            }
        }
        // 否则不消费事件
        return false;
    }
}
