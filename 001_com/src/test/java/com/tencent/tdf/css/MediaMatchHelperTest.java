/*
 * Builds a TDFStyleSheet whose own constants set --bg to white and whose three media rules each
 * override --bg. It applies five host configurations in turn and reads --bg back after each.
 * Helpers build a constant struct, a condition map from key/value pairs, a media rule named by its
 * text, and a CardConfigurations. The sequence covers a rule with a nested group that needs both
 * conditions, a custom condition matched by value, and the fallback to the sheet's own constant
 * once no rule matches.
 */
package com.tencent.tdf.css;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.tdf.css.stylesheet.TDFCSSMediaRule;
import com.tencent.tdf.css.stylesheet.TDFCSSStruct;
import com.tencent.tdf.css.value.TDFAttributeValue;
import com.tencent.tdf.css.value.TDFColorValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import card.CardConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A card's themed constant (--bg) follows the host's configuration: the style sheet's media rules
 * are matched on each applyMedia (colour scheme, a nested orientation group, a custom condition),
 * and among the matched rules that define the constant the latest one wins, else the sheet's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaMatchHelperTest {

    static TDFCSSStruct constants(int bg) {
        // Only the last struct argument carries data: a one-entry constant map with --bg set to
        // the given ARGB colour.
        return new TDFCSSStruct(Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(),
                Collections.emptyList(), Collections.<String, TDFAttributeValue>singletonMap("--bg", TDFColorValue.Companion.createWithInt(bg)));
    }

    /**
     * Takes alternating key, value arguments and needs an even count; LinkedHashMap keeps the
     * pairs in the order given.
     */
    static Map<String, Object> when(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static TDFCSSMediaRule rule(String ast, int id, int bg, Map<String, Object> condition) {
        // The rule's text is its name, its only condition-list entry and the key of its condition
        // map; id tells the rules apart.
        return new TDFCSSMediaRule(constants(bg), id, ast, Collections.singletonList(ast), Collections.singletonMap(ast, condition));
    }

    static CardConfigurations config(String scheme, String orientation, String brand) {
        CardConfigurations.CardConfigurationsBuilder b = new CardConfigurations.CardConfigurationsBuilder()
                .setColorScheme(scheme).setOrientation(orientation);
        // A null brand adds no custom condition, so the bmw rule cannot match that configuration.
        return (brand == null ? b : b.setCustomCondition("brand", brand)).build();
    }

    @Test
    public void themedConstantFollowsTheMatchedMediaRules() {
        Map<String, TDFCSSMediaRule> media = new HashMap<>();
        media.put("dark", rule("dark", 1, 0xFF000000, when("prefers-color-scheme", "dark")));
        // The value " dark " has surrounding spaces. The dark-landscape step still expects this
        // rule to win, so the spaces do not stop the match, and the nested group adds the
        // landscape requirement.
        media.put("darkWide", rule("darkWide", 2, 0xFF444444,
                when("prefers-color-scheme", " dark ", "wide", when("orientation", "landscape"))));
        media.put("bmw", rule("bmw", 3, 0xFF0000FF, when("brand", "bmw")));
        TDFStyleSheet sheet = new TDFStyleSheet(constants(0xFFFFFFFF), media, Collections.emptyMap(), true, false);

        // Light portrait matches no rule, so the sheet's own white is read.
        sheet.applyMedia(config("light", "portrait", null));
        assertEquals(0xFFFFFFFF, bg(sheet));
        // Only the plain dark rule matches here; darkWide still needs landscape.
        sheet.applyMedia(config("dark", "portrait", null));
        assertEquals(0xFF000000, bg(sheet));
        // Both dark rules match, and the expected 0xFF444444 is darkWide's.
        sheet.applyMedia(config("dark", "landscape", null));
        assertEquals(0xFF444444, bg(sheet));
        // Only the brand condition matches, so bmw's blue wins over the sheet's white.
        sheet.applyMedia(config("light", "landscape", "bmw"));
        assertEquals(0xFF0000FF, bg(sheet));
        // An unknown brand value matches no rule, so --bg falls back to the sheet's white.
        sheet.applyMedia(config("light", "landscape", "audi"));
        assertEquals(0xFFFFFFFF, bg(sheet));
    }

    static int bg(TDFStyleSheet sheet) {
        return ((TDFColorValue) sheet.queryConstant("--bg")).toIntColor();
    }
}
