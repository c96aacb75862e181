/*
 * Parses raw strings through the attribute types of TDFAttributeTypes.INSTANCE and checks the
 * values that come back. A CSS context built over an empty style sheet is sized so that rpx, dp
 * and pt lengths resolve to known px values. Helpers cast a parsed value to a colour int, or
 * execute a length against the context and read its px number. The margin and box-shadow checks
 * read the components of the parsed compound values.
 */
package com.tencent.tdf.core.attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.tdf.css.TDFCssContext;
import com.tencent.tdf.css.TDFStyleSheet;
import com.tencent.tdf.css.stylesheet.TDFCSSStruct;
import com.tencent.tdf.css.value.TDFAttributeValue;
import com.tencent.tdf.css.value.TDFColorValue;
import com.tencent.tdf.css.value.TDFInsetsValue;
import com.tencent.tdf.css.value.TDFLengthUnitType;
import com.tencent.tdf.css.value.TDFLengthUnitValue;
import com.tencent.tdf.css.value.TDFShadowAttributeValue;
import com.tencent.tdf.css.value.TDFVarValue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A style value set at run time (a script's setAttribute on a TDF node) is parsed by its attribute
 * type: colours in hex, rgba and name form, lengths in each unit resolved to px by the card's CSS
 * context, the margin shorthand, a box shadow, and a var() reference; text that is no such value
 * gives null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TDFAttributeTypesTest {
    static final TDFAttributeTypes T = TDFAttributeTypes.INSTANCE;

    /**
     * Casts to TDFColorValue, so it suits only inputs that parse to a colour; the null and var()
     * cases are checked on parse directly.
     */
    static int color(String raw) { return ((TDFColorValue) T.getBACKGROUND_COLOR().parse(raw)).toIntColor(); }

    /**
     * Demands a PX result after execute, so each length assertion checks both the conversion and
     * the resulting unit.
     */
    static float px(TDFAttributeValue v, TDFCssContext ctx) {
        TDFLengthUnitValue px = (TDFLengthUnitValue) v.execute(ctx);
        assertEquals(TDFLengthUnitType.PX, px.getUnitType());
        return px.getNumValue().floatValue();
    }

    @Test
    public void runtimeStyleValuesAreParsedByTheirAttributeType() {
        TDFCssContext ctx = new TDFCssContext(new TDFStyleSheet(new TDFCSSStruct(Collections.emptyMap(),
                Collections.emptyMap(), Collections.emptyMap(), Collections.emptyList(), null),
                Collections.emptyMap(), Collections.emptyMap(), false, false));
        // With these values 12rpx gives 24 px, 10dp gives 30 px and 8pt gives 32 px, that is 2, 3
        // and 4 px per unit.
        ctx.updateContext(1500, 2000, 3f, 4f, 1f); // 2 px per rpx

        // Read as RRGGBBAA: the trailing 0x80 alpha moves to the top byte of the ARGB int, giving
        // 0x80FF0000.
        assertEquals(0x80FF0000, color("#ff000080"));
        // The short form doubles each digit, so #123 becomes 0x112233 with full alpha.
        assertEquals(0xFF112233, color("#123"));
        // Alpha 0.5 becomes 0x80 in the top byte.
        assertEquals(0x800000FF, color("rgba(0, 0, 255, 0.5)"));
        assertEquals(0xFF0000FF, color("blue"));
        // Five hex digits fit no hex colour form, so parse gives null.
        assertNull(T.getBACKGROUND_COLOR().parse("#12345"));
        // A var() reference parses to TDFVarValue even under a colour attribute.
        assertTrue(T.getBACKGROUND_COLOR().parse("var(--brand)") instanceof TDFVarValue);

        assertEquals(24f, px(T.getWIDTH().parse("12rpx"), ctx), 0.001f);
        assertEquals(30f, px(T.getWIDTH().parse("10dp"), ctx), 0.001f);
        assertEquals(32f, px(T.getWIDTH().parse("8pt"), ctx), 0.001f);
        // A percentage keeps the PERCENT unit; it is not executed against the context here.
        assertEquals(TDFLengthUnitType.PERCENT, ((TDFLengthUnitValue) T.getWIDTH().parse("50%")).getUnitType());

        // Two-value shorthand: the first value fills top and bottom, the second right and left,
        // hence "4 8 4 8".
        TDFInsetsValue margin = (TDFInsetsValue) T.getMARGIN().parse("4px 8px");
        margin.execute(ctx);
        assertEquals("4 8 4 8", ((TDFLengthUnitValue) margin.getTop()).getNumValue() + " "
                + ((TDFLengthUnitValue) margin.getRight()).getNumValue() + " "
                + ((TDFLengthUnitValue) margin.getBottom()).getNumValue() + " "
                + ((TDFLengthUnitValue) margin.getLeft()).getNumValue());

        TDFShadowAttributeValue shadow = (TDFShadowAttributeValue) T.getBOX_SHADOW().parse("2px 4px 6px #000");
        // The third length is the blur; getRawValue keeps its unit text.
        assertEquals("6px", shadow.getShadowBlur().getRawValue());
        assertEquals(0xFF000000, ((TDFColorValue) shadow.getShadowColor()).toIntColor());
        // A shadow written colour-first with a single length gives null.
        assertNull(T.getBOX_SHADOW().parse("red 2px"));
    }
}
