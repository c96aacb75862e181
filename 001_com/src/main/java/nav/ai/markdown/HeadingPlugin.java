/*
 * Customizes Markwon rendering for chat-style markdown: headings, bold text and list items get
 * spacing and typeface spans, block newlines are added only between siblings, and soft line breaks
 * become hard ones. renderHeading writes PREV_NEEDS_SMALL_SPACING into the shared render props
 * after each heading. createHeadingBlockSpans reads that value when the next heading's spans are
 * built, so a heading's top spacing depends on the heading before it. Just before text is set on a
 * TextView, the rendered Spanned is handed to TripScheduler to locate day markers.
 */
package nav.ai.markdown;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LineHeightSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.ai.R;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.CustomTypefaceSpan;
import io.noties.markwon.core.spans.LastLineSpacingSpan;
import io.noties.markwon.utils.Dip;

import io.noties.markwon.core.CoreProps;

import app.skin3.ResourceUtils2;

import org.commonmark.node.BulletList;
import org.commonmark.node.Heading;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.ThematicBreak;

public class HeadingPlugin extends AbstractMarkwonPlugin {
    /**
     * Set true when the last rendered heading sat inside a list, a list item or a heading; it is
     * absent until the first heading ends, and absent counts as false.
     */
    public static final Prop<Boolean> PREV_NEEDS_SMALL_SPACING =
            Prop.of("heading_prev_needs_small_spacing");

    /**
     * Adds space above the first line of the text it covers by stretching that line's top and
     * ascent upward.
     */
    public static class SpacingBeforeSpan implements LineHeightSpan {

        public final int topSpacing;
        public SpacingBeforeSpan(int topSpacing) {
            this.topSpacing = topSpacing;
        }

        @Override
        public void chooseHeight(CharSequence charSequence, int start, int end, int i2, int v, Paint.FontMetricsInt fm) {
            int spanStart = ((Spanned) charSequence).getSpanStart(this);
            // Only the span's first line is stretched, and not when the span opens the text, so a
            // heading at the very start gets no extra gap. Example: a topSpacing of 16 on a span
            // starting at offset 120 raises that line's top and ascent by 16 pixels.
            if (start == spanStart && spanStart > 0) {
                fm.top -= topSpacing;
                fm.ascent -= topSpacing;
            }
        }
    }

    /**
     * Converts dp to pixels with the application context's density; every spacing value below goes
     * through it.
     */
    public final Dip dimens = Dip.create(AppUtils.getContext());

    @Override
    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
        builder
                .setFactory(StrongEmphasis.class, (configuration, props) -> createHeadingSpans(configuration, props))
                .setFactory(Heading.class, (configuration, props) -> createHeadingBlockSpans(configuration, props))
                .setFactory(ListItem.class, (configuration, props) -> createBlockSpans(configuration, props));
    }

    @Override
    public void configureVisitor(@NonNull MarkwonVisitor.Builder builder) {
        builder
                .blockHandler(new MarkwonVisitor.BlockHandler() {
                    @Override
                    public void blockEnd(@NonNull MarkwonVisitor visitor, @NonNull Node node) {
                        // A newline follows a block only if another sibling comes after it, so the
                        // last block leaves no trailing newline; blockStart adds nothing.
                        if (visitor.hasNext(node)) {
                            visitor.ensureNewLine();
                        }
                    }

                    @Override
                    public void blockStart(@NonNull MarkwonVisitor visitor, @NonNull Node node) {

                    }
                })
                .on(SoftLineBreak.class, (visitor, themat) -> renderThematicBreak(visitor, themat))
                .on(ThematicBreak.class, null)
                .on(Heading.class, (visitor, heading) -> renderHeading(visitor, heading));
    }

    @Override
    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
        builder
                .linkColor(ResourceUtils2.getColor(R.color.text_main_highlight))
                .isLinkUnderlined(false)
                .blockMargin(dimens.toPx(4))
                .blockQuoteWidth(0)
                .headingBreakHeight(0)
                .headingTypeface(AppUtils.getTypeface(1000 / 2))
                .headingTextSizeMultipliers(new float[]{
                        1.333f, 1.167f, 1, 1, 1, 1
                });
    }

    @Override
    public void beforeSetText(@NonNull TextView textView, @NonNull Spanned markdown) {
        // With the markdown about to be set, trip day positions are recomputed in the background.
        TripScheduler.scheduleProcessing(textView, markdown);
    }

    public static Object createHeadingSpans(MarkwonConfiguration configuration, RenderProps renderProps) {
        return new Object[] {
                new NoBoldSpan(),
                CustomTypefaceSpan.create(AppUtils.getTypeface(1000 / 2))
        };
    }

    private Object createHeadingBlockSpans(MarkwonConfiguration configuration, RenderProps renderProps) {
        Boolean prevNeeds = PREV_NEEDS_SMALL_SPACING.get(renderProps);
        // The flag read here is the one left by the previous heading, because renderHeading sets
        // it only after its own spans are built. A previous heading inside a list item gives 8 dp;
        // no previous heading, or one elsewhere, gives 16 dp.
        int topSpacing = (prevNeeds != null && prevNeeds) ? dimens.toPx(8) : dimens.toPx(16);
        return new Object[] {
                new SpacingBeforeSpan(topSpacing),
                new LastLineSpacingSpan(dimens.toPx(8))
        };
    }

    private Object createBlockSpans(MarkwonConfiguration configuration, RenderProps renderProps) {
        // From this factory, list items get only the 8 dp spacing after their last line.
        return new LastLineSpacingSpan(dimens.toPx(8));
    }

    /**
     * Clears fake bold both when measuring and when drawing, so the measured width matches the
     * drawn glyphs and any bold look comes from the typeface span instead.
     */
    public static class NoBoldSpan extends MetricAffectingSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setFakeBoldText(false);
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint p) {
            p.setFakeBoldText(false);
        }
    }

    public static void renderThematicBreak(MarkwonVisitor visitor, SoftLineBreak thematicBreak) {
        // Each soft line break in the source becomes a hard newline in the output.
        visitor.forceNewLine();
    }

    public static void renderHeading(MarkwonVisitor visitor, Heading heading) {
        visitor.blockStart(heading);

        // This is the start offset of the heading text, used as the span start once the children
        // are rendered.
        final int length = visitor.length();
        visitor.visitChildren(heading);
        // The level is set before spans are applied, so the factories run by
        // setSpansForNodeOptional can read it.
        CoreProps.HEADING_LEVEL.set(visitor.renderProps(), heading.getLevel());
        visitor.setSpansForNodeOptional(heading, length);

        visitor.blockEnd(heading);

        // This is computed after blockEnd, so it affects only the next heading's top spacing.
        Node parent = heading.getParent();
        boolean needsSpacing = (parent instanceof ListItem) ||
                (parent instanceof BulletList) ||
                (parent instanceof OrderedList) ||
                (parent instanceof Heading);
        PREV_NEEDS_SMALL_SPACING.set(visitor.renderProps(), needsSpacing);
    }
}
