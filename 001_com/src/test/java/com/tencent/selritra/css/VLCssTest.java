/*
 * Feeds VLCss a supplier of pages, each carrying rule blocks (selector plus declarations),
 * keyframe sections and an optional media condition. updateRules with a size and colour scheme
 * picks the rules that apply, matchNode and computeAttributes give a widget's styles, and
 * queryKeyframes gives an animation's steps. One test checks class-over-tag precedence and the
 * dark media rule, the other that a keyframe step with an empty block is dropped.
 */
package com.tencent.selritra.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import elvotor.PropertyValue;
import layout.css.CssRuleEntry;
import lorvorix.CssProperty;
import model.data.Attributes2;
import model.data.Formatter2;
import model.data.Page;
import model.data.Section;
import model.data.Task2;
import text.TextWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A card's style sheet (rule blocks and a dark media rule) matched to a text widget of the card:
 * the class rule beats the tag rule, and switching the colour scheme to dark applies the dark rule.
 */
@RunWith(RobolectricTestRunner.class)
public class VLCssTest {

    /**
     * A rule block whose id is its selector and whose map is its declarations.
     */
    static Attributes2 rule(String selector, Map<String, String> decls) {
        return new Attributes2() {
            public String getId() { return selector; }
            public Map<String, String> getMap() { return decls; }
        };
    }

    /**
     * A page with no keyframe sections; its rules keep the given order and its formatter is the
     * media condition, null for none.
     */
    static Page page(Formatter2 media, Attributes2... rules) {
        return new Page() {
            public List<Section> getSections() { return Collections.emptyList(); }
            public List<Attributes2> getAttributes() { return Arrays.asList(rules); }
            public Formatter2 getFormatter() { return media; }
        };
    }

    /**
     * One media condition: format(0) names the feature and getUnit(0) its value, here
     * prefers-color-scheme set to dark.
     */
    static final Formatter2 DARK = new Formatter2() {
        public int getCount() { return 1; }
        public String format(int i) { return "prefers-color-scheme"; }
        public String getUnit(int i) { return "dark"; }
    };

    @Test
    public void classRuleWinsAndDarkSchemeAppliesTheDarkRule() {
        VLCss css = new VLCss(() -> Arrays.asList(
                page(null,
                        rule(".title", Collections.singletonMap("color", "#ff0000")),
                        rule("text", Collections.singletonMap("color", "#00ff00"))),
                page(DARK, rule(".title", Collections.singletonMap("color", "#ffffff")))));
        TextWidget title = new TextWidget(null, null, null, "text");
        // The class value holds two classes, so ".title" has to match one word of it.
        PropertyValue cls = new PropertyValue("class", "", null);
        cls.value = "big title";
        title.attributes.put("class", cls);

        // Under "light" the dark page does not apply; the ".title" red beats the "text" green even
        // though the tag rule comes later.
        css.updateRules(360, 120, null, "light", null);
        assertEquals(0xFFFF0000, (int) css.matchNode(title).computeAttributes(title).get(CssProperty.color));

        // Switching to dark returns true and brings in the white ".title" rule; the same call
        // again returns false since nothing changes.
        assertTrue(css.updateRules(360, 120, null, "dark", null));
        assertEquals(0xFFFFFFFF, (int) css.matchNode(title).computeAttributes(title).get(CssProperty.color));
        assertFalse(css.updateRules(360, 120, null, "dark", null));
    }

    @Test
    public void keyframeStepWithEmptyBlockIsLeftOut() {
        // The "from" step (progress 0) has no declarations; "to" (progress 100) sets opacity.
        Task2 from = new Task2() {
            public Attributes2 getInfo() { return rule("from", Collections.emptyMap()); }
            public int getProgress() { return 0; }
        };
        Task2 to = new Task2() {
            public Attributes2 getInfo() { return rule("to", Collections.singletonMap("opacity", "1")); }
            public int getProgress() { return 100; }
        };
        Section fade = new Section() {
            public String getName() { return "fade"; }
            public List<Task2> getItems() { return Arrays.asList(from, to); }
        };
        VLCss css = new VLCss(() -> Collections.singletonList(new Page() {
            public List<Section> getSections() { return Collections.singletonList(fade); }
            public List<Attributes2> getAttributes() { return Collections.emptyList(); }
            public Formatter2 getFormatter() { return null; }
        }));

        css.updateRules(360, 120, null, "light", null);
        // Only the 100 step is left, and getIndex reports the step's progress.
        List<CssRuleEntry> steps = css.queryKeyframes("fade").getRules();
        assertEquals(1, steps.size());
        assertEquals(100, steps.get(0).getIndex());
    }
}
