/*
 * Builds a Litho text component from a flat set of props and routes its events and link touches to
 * a ViewEventListener and a text delegate. createTextLayout scales the text size and parses HTML
 * through the delegate's style parser when asked. It also resolves a typeface from style and
 * weight. When a height is forced, it sets equal top and bottom values from font metrics and
 * returns the text wrapped in a second component. The remaining methods forward click, visibility
 * and traversal events to the listener, and keep a pressed link span in the delegate from a touch
 * down until the matching up or cancel.
 */
package text;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.text.TextDirectionHeuristicsCompat;

import com.facebook.litho.Transition;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.g_2;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.litho.widget.VerticalGravity;
import com.facebook.vlyoga.YogaEdge;
import com.tencent.tdf.core.render.litho.ITDFTextLithoDelegate;
import com.tencent.selritra.vnutil.tool.LogUtil;

import event.ViewEventListener;

import app.richtext.HtmlParser;
import app.richtext.LinkSpan2;
import app.richtext.SelectableLinkSpan;
import com.facebook.litho.widget.Text;
import selritra.drawable.TransitionFactory;
import selritra.drawable.TransitionSpec;
import selritra.drawable.TransitionStateCopier;

public class TextLayoutUtils {

    public static final VerticalGravity defaultGravity = VerticalGravity.CENTER;

    /**
     * Splits the space left over after the text's ascent-to-descent height evenly between the TOP
     * and BOTTOM edges, flooring each half, and then passes the full height on. If descent minus
     * ascent is 23 and heightPx is 40, each edge gets floor(8.5) = 8. A height of 20 would give
     * floor(-1.5) = -2 on each edge.
     */
    public static void applyCenteredPadding(
            Text.a_2 builder,
            float heightPx,
            int textSizePx) {
        Paint.FontMetrics fm = measureFontMetrics(textSizePx);
        float pad = (heightPx - (fm.descent - fm.ascent)) / 2.f;
        builder.q0(YogaEdge.TOP, (int) Math.floor(pad));
        builder.q0(YogaEdge.BOTTOM, (int) Math.floor(pad));
        builder.c1(heightPx);
    }

    public static Paint.FontMetrics measureFontMetrics(int textSize) {
        // A fresh paint with only anti-aliasing and the size set, so the metrics reflect the
        // paint's default typeface rather than any custom typeface given to the component.
        final TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setTextSize(textSize);
        return tp.getFontMetrics();
    }

    public static void invokeClick(ComponentContext vlContext, ViewEventListener listener) {
        if (listener != null) {
            // The listener receives null instead of a view.
            listener.onClick(null);
        }
    }

    public static Component createTextLayout(
            ComponentContext vlContext,
            @Prop ITDFTextLithoDelegate textLithoDelegate,
            @Prop int lineSpacing,
            @Prop int letterSpacingLitho,
            @Prop boolean supportHtml,
            @Prop String text,
            @Prop(resType = ResType.DIMEN_TEXT) int textSize,
            @Prop int singleLine,
            @Prop TextAlignment textAlign,
            @Prop int selectable,
            @Prop TextUtils.TruncateAt ellipsize,
            @Prop Typeface customizedTypeface,
            @Prop VerticalGravity textGravity,
            @Prop int fontStyle,
            @Prop Float letterSpacing,
            @Prop Float forceHeightDp,
            @Prop Float forceTextHeightToLineHeightRatio,
            @Prop int defaultPadding,
            @Prop float textRatio,
            @Prop boolean textDirection,
            @Prop TransitionSpec transition,
            @Prop ViewEventListener listener,
            @Prop boolean cleaveNightModeTextColor,
            @Prop float elegantButterScale,
            @Prop int fontWeight,
            @Prop float viewScale) {
        // -1 means no text size was given
        int metric = textSize != -1
                ? textSize : vlContext.r().a(12);
        // apply transform scale to text size
        metric = Math.round(metric * viewScale);

        // metric now holds the scaled size; for example, 15 with viewScale 0.9 gives
        // Math.round(13.5) = 14. This value feeds the text size, the forced heights and the
        // ratio-based value below.
        Text.a_2 builder = Text.X3(vlContext);
        builder.S(TransitionStateCopier.INSTANCE);

        // TextUtils.isEmpty is true for both null and "", so a null text never reaches the
        // text.contains call below.
        if (TextUtils.isEmpty(text)) {
            builder.i1(" ");
        } else {
            if (supportHtml && text.contains("linear-gradient(")) {
                LogUtil.debug("VLTextSpec", "onCreateLayout() HTML Text=" + text);
            }
            // When supportHtml is set, textLithoDelegate must provide the style parser that
            // HtmlParser uses.
            CharSequence charSequence = supportHtml ? HtmlParser.fromHtml(text, textLithoDelegate.getHtmlTextStyleParser()) : text;
            builder.i1(charSequence);
        }

        builder.h1(lineSpacing);
        builder.g1(letterSpacingLitho);

        if (supportHtml) {
            builder.l1(TextComponent.textBindHandler(vlContext, textLithoDelegate));
        }

        builder.k1(textDirection ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR);
        builder.m1(metric);
        builder.j1(singleLine);

        boolean heightForced = false;

        if (textAlign != null) {
            builder.T0(textAlign);
        }
        builder.d1(selectable);

        if (ellipsize != null) {
            builder.W0(ellipsize);
        }

        // The ratio wins when both are set; with metric 20 and a ratio of 1.5 the forced height is
        // 30 px. forceHeightDp is converted with the system display density and viewScale, so 20
        // dp at density 3 and scale 1 gives 60 px.
        if (forceTextHeightToLineHeightRatio != null) {
            applyCenteredPadding(builder,
                    metric * forceTextHeightToLineHeightRatio,
                    metric);
            heightForced = true;
        } else if (forceHeightDp != null) {
            applyCenteredPadding(builder,
                    Math.round(forceHeightDp * Resources.getSystem().getDisplayMetrics().density * viewScale),
                    metric);
            heightForced = true;
        }
        if (letterSpacing != null) {
            builder.f1(letterSpacing);
        }
        Typeface finalTypeface;
        // A nonzero fontStyle derives a styled typeface from the custom one, or from
        // Typeface.DEFAULT when none was given. Zero keeps the custom typeface, which may be null.
        if (fontStyle != 0) {
            finalTypeface = Typeface.create(
                    customizedTypeface == null ? Typeface.DEFAULT : customizedTypeface,
                    fontStyle);
        } else {
            finalTypeface = customizedTypeface;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This weight overload exists only from Android P on, so older versions ignore
            // fontWeight. Weights of 400 or at most 0 leave the typeface as it is. Larger weights
            // are capped, so 1200 becomes 1000, and the base typeface's italic flag is kept.
            if (fontWeight > 0 && fontWeight != 400) {
                Typeface typefaceBase = finalTypeface==null?Typeface.DEFAULT:finalTypeface;
                finalTypeface = Typeface.create(typefaceBase, fontWeight > 1000 ? 1000 : fontWeight, typefaceBase.isItalic());
            }
        }
        if (finalTypeface != null) {
            builder.n1(finalTypeface);
        }
        if (textGravity != null) {
            builder.o1(textGravity);
        }

        // The padding is computed from the scaled metric, so a missing text size uses the default
        // size.
        builder.a1(new int[]{textRatio > 0F ? (int) (metric * textRatio) : defaultPadding, 0});
        builder.e1(cleaveNightModeTextColor);
        builder.b1(elegantButterScale);
        // The builder gets the same "VLTextSpec" string that createTransition passes to
        // TransitionFactory, with a LOCAL key type.
        if (transition != null) {
            ((Text.a_2) builder.G0("VLTextSpec")).H0(Transition.TransitionKeyType.LOCAL);
        }

        // Click and long-click handlers depend on the listener's flags, while both visibility
        // handlers are attached whenever a listener exists.
        if (listener != null) {
            if (listener.isClickable()) {
                builder.l(TextComponent.clickHandler(vlContext, listener));
            }

            if (listener.isLongClickable()) {
                builder.U(TextComponent.longClickHandler(vlContext, listener));
            }

            builder.L0(TextComponent.traversalVisibleHandler(vlContext, listener));
            builder.P(TextComponent.invisibleHandler(vlContext, listener));
        }
        // Only a forced height changes what is returned: the built text is passed into a second
        // builder, and that builder's result is returned instead.
        if (heightForced) {
            return g_2.e4(vlContext)
                    .f1(builder.j())
                    .m(true)
                    .j();
        }
        return builder.j();
    }

    public static Transition createTransition(ComponentContext vlContext,
                                              @Prop TransitionSpec transition) {
        return TransitionFactory.createTransition("VLTextSpec", transition);
    }

    public static void invokeInvisible(ComponentContext vlContext, ViewEventListener listener) {
        if (listener != null) {
            listener.onInvisible();
        }
    }

    public static boolean invokeLongClick(ComponentContext vlContext, ViewEventListener listener) {
        if (listener != null) {
            listener.onLongClick(null);
        }
        // Returns true in every case, including when no listener is set.
        return true;
    }

    public static void invokeTraversalVisible(ComponentContext vlContext, boolean visible, ViewEventListener listener) {
        if (listener != null) {
            listener.onTraversalVisible(visible);
        }
    }

    public static void updateUrlSpanTouch(ComponentContext vlContext, View view, CharSequence text, int offset, int action, ITDFTextLithoDelegate delegate) {
        // Text that is not Spannable is ignored. On a down event, the first LinkSpan2 at the
        // offset is stored in the delegate, gets the delegate as its listener and is selected. On
        // up or cancel, whatever span the delegate still holds is deselected and cleared. Each
        // change invalidates the view so it redraws.
        if (text instanceof Spannable) {
            Spannable spanned = (Spannable) text;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    LinkSpan2[] linkSpans = spanned.getSpans(offset, offset, LinkSpan2.class);
                    if (linkSpans != null && linkSpans.length > 0) {
                        LinkSpan2 span = linkSpans[0];
                        delegate.setUrlSpan(span);
                        span.setListener(delegate);
                        span.setSelected(true);
                        view.invalidate();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    SelectableLinkSpan span = delegate.getUrlSpan();
                    if (span != null) {
                        span.setSelected(false);
                        delegate.setUrlSpan(null);
                        view.invalidate();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
