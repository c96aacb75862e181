package nav.ai.markdown;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LineHeightSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import au.g_2;
import au.j_2;
import au.l_2;
import au.p_2;
import au.r_2;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.ai.R;

import du.e_2;

import io.noties.markwon.core.CoreProps;

import app.skin3.ResourceUtils2;

import nv.s_2;
import nv.t_2;
import nv.u_2;
import nv.w_2;
import nv.x_2;
import nv.z_2;

import ui.DimensHelper;

public class HeadingPlugin extends au.a_2 {
    /**
     * Set while rendering a heading; the next heading reads it to pick its top spacing.
     */
    public static final p_2<Boolean> PREV_NEEDS_SMALL_SPACING =
            p_2.b("heading_prev_needs_small_spacing");

    /**
     * Adds extra height above a line to space a heading from the preceding text.
     */
    public static class SpacingBeforeSpan implements LineHeightSpan {

        public final int topSpacing;
        public SpacingBeforeSpan(int topSpacing) {
            this.topSpacing = topSpacing;
        }

        @Override
        public void chooseHeight(CharSequence charSequence, int start, int end, int i2, int v, Paint.FontMetricsInt fm) {
            // Skipped when the span starts at offset 0, so text that opens with a heading gets no
            // leading gap.
            if (start > 0) {
                // Both top and ascent grow by the same amount so the line keeps consistent
                // metrics.
                fm.top -= topSpacing;
                fm.ascent -= topSpacing;
            }
        }
    }

    public final DimensHelper dimens = DimensHelper.getInstance(AppUtils.getContext());

    @Override
    public void d(@NonNull j_2.a_2 builder) {
        builder
                .b(x_2.class, (configuration, props) -> createHeadingSpans(configuration, props))
                .b(nv.k_2.class, (configuration, props) -> createHeadingBlockSpans(configuration, props))
                .b(s_2.class, (configuration, props) -> createBlockSpans(configuration, props));
    }

    @Override
    public void h(@NonNull l_2.b builder) {
        builder
                .c(new l_2.a_2() {
                    @Override
                    public void a(@NonNull l_2 visitor, @NonNull t_2 node) {
                        // Add a line break between blocks only where the visitor reports one is
                        // needed.
                        if (visitor.o(node)) {
                            visitor.t();
                        }
                    }

                    @Override
                    public void b(@NonNull l_2 visitor, @NonNull t_2 node) {

                    }
                })
                .b(w_2.class, (visitor, themat) -> renderThematicBreak(visitor, themat))
                .b(z_2.class, null)
                .b(nv.k_2.class, (visitor, heading) -> renderHeading(visitor, heading));
    }

    @Override
    public void k(@NonNull bu.a_2.a_3 builder) {
        builder
                .H(ResourceUtils2.getColor(R.color.text_main_highlight))
                .G(false)
                .B(dimens.toPx(4))
                .A(0)
                .D(0)
                .F(AppUtils.getTypeface(1000 / 2))
                .E(new float[]{
                        1.333f, 1.167f, 1, 1, 1, 1
                });
    }

    @Override
    public void j(@NonNull TextView textView, @NonNull Spanned markdown) {
        // After markdown is set, trip day positions are recomputed in the background.
        TripScheduler.scheduleProcessing(textView, markdown);
    }

    public static Object createHeadingSpans(g_2 configuration, r_2 renderProps) {
        // Headings are never fake-bolded and use the same typeface as in the theme setup.
        return new Object[] {
                new NoBoldSpan(),
                e_2.a(AppUtils.getTypeface(1000 / 2))
        };
    }

    private Object createHeadingBlockSpans(g_2 configuration, r_2 renderProps) {
        Boolean prevNeeds = PREV_NEEDS_SMALL_SPACING.a(renderProps);
        // 8 px-equivalent above a heading when the previous heading sat inside one of the nested
        // parent types, 16 otherwise.
        int topSpacing = (prevNeeds != null && prevNeeds) ? dimens.toPx(8) : dimens.toPx(16);
        return new Object[] {
                new SpacingBeforeSpan(topSpacing),
                new du.h_2(dimens.toPx(8))
        };
    }

    private Object createBlockSpans(g_2 configuration, r_2 renderProps) {
        return new du.h_2(dimens.toPx(8));
    }

    public static class NoBoldSpan extends MetricAffectingSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            // Cancels fake bold in both draw and measure so measured width matches drawn text.
            tp.setFakeBoldText(false);
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint p) {
            p.setFakeBoldText(false);
        }
    }

    public static void renderThematicBreak(l_2 visitor, w_2 thematicBreak) {
        visitor.F();
    }

    public static void renderHeading(l_2 visitor, nv.k_2 heading) {
        // Ensure the heading starts on its own line before its text is rendered.
        visitor.v(heading);

        final int length = visitor.length();
        visitor.y(heading);
        // The heading level is stored so heading spans can pick the level-specific size.
        CoreProps.d.d(visitor.j(), heading.n());
        visitor.e(heading, length);

        visitor.h(heading);

        t_2 parent = heading.g();
        // A heading nested in one of these parent types makes the next heading use the small gap.
        boolean needsSpacing = (parent instanceof nv.c_2) ||
                (parent instanceof u_2) ||
                (parent instanceof nv.k_2);
        PREV_NEEDS_SMALL_SPACING.d(visitor.j(), needsSpacing);
    }
}
