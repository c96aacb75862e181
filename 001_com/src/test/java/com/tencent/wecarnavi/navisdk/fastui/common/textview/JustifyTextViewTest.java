/*
 * Sets a SpannableString "ab\n\n" with a red color span over all four characters on a
 * JustifyTextView, lays the view out, then measures it exactly at 400 by 100. The text is read
 * back as Spanned afterwards, so any change the view makes to its text during measuring shows up
 * in the checks on content and span bounds.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.textview;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Styled text that ends in blank lines keeps its lines and its style once justified. */
@RunWith(RobolectricTestRunner.class)
public class JustifyTextViewTest {

    @Test
    public void styledTextWithTrailingBlankLinesKeepsThemAndItsStyle() {
        JustifyTextView view = new JustifyTextView(RuntimeEnvironment.getApplication());
        SpannableString text = new SpannableString("ab\n\n");
        ForegroundColorSpan color = new ForegroundColorSpan(Color.RED);
        // The span runs from 0 to 4, covering both trailing newlines, and the asserts require
        // those bounds unchanged.
        text.setSpan(color, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        // Layout gives the view its 400 by 100 frame before the measure pass.
        view.layout(0, 0, 400, 100);

        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));

        // The cast requires getText to still return styled text; a plain String would throw a
        // ClassCastException here.
        Spanned shown = (Spanned) view.getText();
        assertEquals("ab\n\n", shown.toString());
        assertEquals(0, shown.getSpanStart(color));
        assertEquals(4, shown.getSpanEnd(color));
    }
}
