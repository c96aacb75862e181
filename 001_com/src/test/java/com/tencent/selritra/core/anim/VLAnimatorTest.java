/*
 * Builds a minimal card host and style sheet around one text widget, gives a VLAnimator a "fade"
 * animation through updateAnimation, lets the main looper run the posted start, and then samples
 * the widget's opacity at play time 0, at 500 ms and after end. The helper runs once per fill
 * mode, and the test compares the three samples for "forwards" with the last sample for "none".
 */
package com.tencent.selritra.core.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.tencent.selritra.css.CssCascadingSelector;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.css.CssMatchItem;
import com.tencent.selritra.css.CssNode;
import com.tencent.selritra.css.CssParser;
import com.tencent.selritra.css.attri.impl.RichCssAttrs;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import app.units.ContextHolder2;
import cardview.CardBusinessDelegate;
import cardview.CardHost;
import layout.css.CssRuleEntry;
import layout.css.CssRuleGroup;
import layout.css.CssSelectorRule;
import text.TextWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A widget's CSS animation (animation-name and friends) is built from the card's @keyframes and
 * started on the main thread: with no 0% frame it starts from the widget's current value, and at
 * the end "forwards" keeps the last frame while no fill mode puts the value back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VLAnimatorTest {

    /**
     * Takes name and value pairs and applies them in order, so the string count must be even.
     */
    static RichCssAttrs styles(CssContext ctx, String... kv) {
        RichCssAttrs s = new RichCssAttrs();
        for (int i = 0; i < kv.length; i += 2) CssParser.applyProperty(s, kv[i], kv[i + 1], ctx);
        return s;
    }

    /** Runs "fade" (50% opacity .5, 100% opacity 0) on a widget at opacity .8 to its end. */
    static float[] fade(String fillMode) {
        ContextHolder2.initContext(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle(); // nothing left from an earlier run
        CssContext ctx = CssContext.copyDefault();
        // There is no 0% entry, only 50 and 100, so the opening value has to come from the widget
        // itself (0.8 here).
        CssRuleGroup fade = new CssRuleGroup("fade", Arrays.asList(
                new CssRuleEntry(50, new CssSelectorRule(null, styles(ctx, "opacity", "0.5"), null, 0)),
                new CssRuleEntry(100, new CssSelectorRule(null, styles(ctx, "opacity", "0"), null, 0))));
        // Of the sheet's methods only getCssContext and queryKeyframes return anything; a keyframe
        // name other than "fade" gets null.
        CssCascadingSelector sheet = new CssCascadingSelector() {
            public CssContext getCssContext() { return ctx; }
            public void applyRules() { }
            public CssMatchItem matchNode(CssNode node) { return null; }
            public boolean updateRules(Integer w, Integer h, String o, String c, Map<String, String> a) { return false; }
            public CssRuleGroup queryKeyframes(String name) { return "fade".equals(name) ? fade : null; }
        };
        // Only the path and the sheet are given; createDelegate and createView return null.
        CardHost host = new CardHost(null, "/card", null, null, sheet, null, null, null, null) {
            public CardBusinessDelegate createDelegate() { return null; }
            public View createView() { return null; }
        };
        TextWidget widget = new TextWidget(null, host, null, "text");
        VLAnimator animator = new VLAnimator(widget, new MutableStates(widget));
        // Set before updateAnimation so the missing 0% frame is filled from this 0.8.
        animator.statesAccessor.setValue("opacity", 0.8f);

        // "1s" becomes a duration of 1000 ms, which the assertion after the start checks.
        animator.updateAnimation(sheet, styles(ctx, "animation-name", "fade", "animation-duration", "1s",
                "animation-fill-mode", fillMode));
        shadowOf(Looper.getMainLooper()).runOneTask(); // the posted start
        assertTrue(animator.animatorWrapper.animator.isStarted());
        assertEquals(1000, animator.getAnimationConfig().duration);

        float[] seen = new float[3];
        // Time 0 gives the starting 0.8; 500 ms is 50% of 1000 and lands on the 0.5 frame; end()
        // gives either the 100% value or the restored start, depending on the fill mode.
        animator.animatorWrapper.animator.setCurrentPlayTime(0);
        seen[0] = (Float) animator.statesAccessor.getValue("opacity");
        animator.animatorWrapper.animator.setCurrentPlayTime(500);
        seen[1] = (Float) animator.statesAccessor.getValue("opacity");
        animator.animatorWrapper.animator.end();
        seen[2] = (Float) animator.statesAccessor.getValue("opacity");
        return seen;
    }

    @Test
    public void keyframeAnimationStartsFromTheCurrentValueAndFillsAsAsked() {
        // With "forwards" the samples are 0.8, 0.5 and then 0, the last frame kept.
        float[] forwards = fade("forwards");
        assertEquals(0.8f, forwards[0], 0.001f);
        assertEquals(0.5f, forwards[1], 0.001f);
        assertEquals(0f, forwards[2], 0.001f);

        // With "none" the end value falls back to the starting 0.8.
        assertEquals(0.8f, fade("none")[2], 0.001f);
    }
}
