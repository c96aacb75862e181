/*
 * Runs one declaration block through CssParser.applyPropertyMap into RichCssAttrs under a context
 * with a 1500x2000 screen, density 3 and one variable, then checks the typed results: colours as
 * ARGB ints, lengths resolved to pixels or kept as percent, shorthands spread over their longhand
 * properties, and text content kept as written.
 */
package com.tencent.selritra.css;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.facebook.vlyoga.YogaUnit;
import com.tencent.selritra.css.attri.data.VLBorderData;
import com.tencent.selritra.css.attri.impl.RichCssAttrs;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import android.app.Application;

import app.units.ContextHolder2;
import lorvorix.CssProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A card rule's declaration block (CssParser.applyPropertyMap) becomes typed styles: colours in
 * their forms and through a variable, lengths in each unit and in calc(), the margin, transform and
 * border shorthands spread over their properties, and content keeping its spaces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CssParserTest {

    @Test
    public void declarationBlockBecomesTypedStyles() {
        ContextHolder2.initContext(RuntimeEnvironment.getApplication());
        CssContext ctx = CssContext.copyDefault();
        ctx.setScreenSize(1500, 2000); // 2 px per rpx
        // Density 3 turns 4dp into 12 px, the value the top and bottom margins are checked
        // against.
        ctx.density = 3f;
        ctx.setVariables(Collections.singletonMap("--main", "#336699"));

        Map<String, String> decls = new LinkedHashMap<>();
        // The name has spaces and a capital yet still sets color; var(--main) resolves to #336699,
        // read with full alpha as 0xFF336699.
        decls.put(" Color ", "var(--main)");
        // Eight hex digits are read as RRGGBBAA: the trailing 80 becomes the alpha byte, giving
        // 0x80112233.
        decls.put("background-color", "#11223380");
        // Three hex digits expand to FF0000, and the one colour is given to all four border sides.
        decls.put("border-color", "#f00");
        // 100rpx at 2 px per rpx resolves to 200.
        decls.put("width", "100rpx");
        decls.put("height", "50%");
        // calc adds 100rpx (200 px) and 10px for 210.
        decls.put("left", "calc(100rpx + 10px)");
        // With two values the first (4dp = 12 px) goes to top and bottom, the second (8px) to
        // right and left.
        decls.put("margin", "4dp 8px");
        decls.put("transform", "translate(10px,20px) rotate(45deg)");
        // The name is capitalised, but the value's leading and trailing spaces survive, unlike the
        // padding on " Color ".
        decls.put("Content", "  hi  ");
        RichCssAttrs styles = new RichCssAttrs();
        CssParser.applyPropertyMap(decls, styles, ctx);

        assertEquals(0xFF336699, (int) styles.get(CssProperty.color));
        assertEquals(0x80112233, (int) styles.get(CssProperty.backgroundColor));
        VLBorderData border = styles.get(CssProperty.border);
        assertArrayEquals(new int[] {0xFFFF0000, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000}, border.colors);

        assertEquals(200f, styles.get(CssProperty.width).getResolvedValue(), 0.001f);
        assertEquals(YogaUnit.PERCENT, styles.get(CssProperty.height).getUnit());
        assertEquals(50f, styles.get(CssProperty.height).getResolvedValue(), 0.001f);
        assertEquals(210f, styles.get(CssProperty.left).getResolvedValue(), 0.001f);
        assertEquals(12f, styles.get(CssProperty.marginTop).getResolvedValue(), 0.001f);
        assertEquals(8f, styles.get(CssProperty.marginRight).getResolvedValue(), 0.001f);
        assertEquals(12f, styles.get(CssProperty.marginBottom).getResolvedValue(), 0.001f);
        assertEquals(8f, styles.get(CssProperty.marginLeft).getResolvedValue(), 0.001f);

        assertEquals(10f, styles.get(CssProperty.transformTranslateX), 0.001f);
        assertEquals(20f, styles.get(CssProperty.transformTranslateY), 0.001f);
        assertEquals(45f, styles.get(CssProperty.transformRotate), 0.001f);
        assertEquals("  hi  ", styles.get(CssProperty.content));
    }
}
