/*
 * Feeds HTML snippets to HtmlParser with the Css style parser and checks the resulting spans: the
 * plain text left over, each span's kind and values, and exactly which characters each span
 * covers. One test mixes bold, font and link tags; the other nests one font tag inside another.
 */
package app.richtext;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.tencent.tdf.css.ITDFHtmlTextStyleParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HTML text of a card's text component, as TextLayoutUtils hands it over: tags become styled
 * spans over the right characters, with colours and sizes from the card's style parser.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlParserTest {

    /** The card's CSS parser: colours as Android reads them, "14dp" as 28 px. */
    static class Css implements ITDFHtmlTextStyleParser {
        /**
         * Last input handed to convertUnitToPx, so a test can check how a size attribute was
         * passed on.
         */
        String unit;

        @Override
        public int parseColor(String str) {
            return Color.parseColor(str);
        }

        @Override
        public int convertUnitToPx(String input) {
            unit = input;
            // Strips "dp" and doubles the number, so "14dp" gives 28.
            return 2 * Integer.parseInt(input.replace("dp", ""));
        }
    }

    static <T> T only(Spanned text, Class<T> kind) {
        T[] spans = text.getSpans(0, text.length(), kind);
        // Fails, naming the span class, unless exactly one span of that kind overlaps the text.
        assertEquals(kind.getSimpleName(), 1, spans.length);
        return spans[0];
    }

    static String covered(Spanned text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void tagsBecomeSpansOverTheirText() {
        Css css = new Css();
        Spanned text = (Spanned) HtmlParser.fromHtml("Turn <b>left</b> in <font color=\"#FF0000\" size=\"14\">"
                + "300m</font>, <a href=\"navi://park\" style=\"color:#00FF00; background-color:#0000FF\">"
                + "parks</a>", css);

        assertEquals("Turn left in 300m, parks", text.toString());
        StyleSpan bold = only(text, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("left", covered(text, bold));

        // Only one ForegroundColorSpan is allowed, so the link's green must be carried by
        // LinkSpan2 and not by a colour span of its own.
        ForegroundColorSpan red = only(text, ForegroundColorSpan.class);
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals("300m", covered(text, red));
        AbsoluteSizeSpan size = only(text, AbsoluteSizeSpan.class);
        assertEquals("14dp", css.unit); // a bare number is read as dp
        assertEquals(28, size.getSize());
        assertEquals("300m", covered(text, size));

        LinkSpan2 link = only(text, LinkSpan2.class);
        assertEquals("navi://park", link.getUrl());
        assertEquals(Color.GREEN, link.getLinkColor());
        assertEquals(Color.BLUE, link.getBgColor());
        assertEquals("parks", covered(text, link));
    }

    @Test
    public void anInnerFontTagClosesOnlyItsOwnStyles() {
        Spanned text = (Spanned) HtmlParser.fromHtml(
                "<font face=\"serif\">Exit <font size=\"14\">3</font> ahead</font>", new Css());

        assertEquals("Exit 3 ahead", text.toString());
        // The outer face span must cover the whole text, so closing the inner font tag may not end
        // it.
        TypefaceSpan face = only(text, TypefaceSpan.class);
        assertEquals("serif", face.getFamily());
        assertEquals("Exit 3 ahead", covered(text, face));
        assertEquals("3", covered(text, only(text, AbsoluteSizeSpan.class)));
    }
}
