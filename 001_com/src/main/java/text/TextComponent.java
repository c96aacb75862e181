/*
 * A Litho text component whose props are set through the nested Builder; onCreateLayout passes all
 * of them to TextLayoutUtils.createTextLayout. Static factories create event handlers, each
 * carrying a numeric constant and an array that holds the context plus a listener or a text
 * delegate. When an event arrives, dispatchOnEvent switches on handler.c against those same
 * constants and passes the array's contents to a dispatch method, which calls the matching
 * TextLayoutUtils helper. Builder writes straight into one component instance, and build returns
 * that instance.
 */
package text;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Dimension;
import androidx.annotation.Px;

import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.Transition;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.f5_2;
import com.facebook.litho.f_2;
import com.facebook.litho.g3_2;
import com.facebook.litho.k2_2;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.litho.widget.VerticalGravity;
import com.tencent.tdf.core.render.litho.ITDFTextLithoDelegate;

import events.TextBindEvent;

import event.ViewEventListener;

import selritra.drawable.TransitionSpec;

public final class TextComponent extends Component
{
    /**
     * onCreateLayout uses this delegate; text-bind handlers carry their own delegate, which need
     * not be this one.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ITDFTextLithoDelegate delegate;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public TextUtils.TruncateAt truncateAt;
    /**
     * This field is passed to createTextLayout; the handler factories take a listener as a
     * separate argument and do not read it.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewEventListener eventListener;
    /**
     * Being primitive, it is 0 until the builder sets it.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int maxLines;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean includeFontPadding;
    /**
     * As a boxed Float, it stays null until set, unlike the primitive props, which always hold a
     * number.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public Float letterSpacing;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public Float lineHeight;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean singleLine;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public Float textSize;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int minLines;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int maxWidth;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public String text;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public TextAlignment alignment;
    @Comparable(type = 0)
    @Prop(resType = ResType.NONE)
    public float letterSpacingExtra;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int lineSpacing;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int highlightColor;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public TransitionSpec spanStyle;
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public Typeface typeface;
    /**
     * Defaults to 1.0 rather than the zero a float field would otherwise get.
     */
    @Comparable(type = 0)
    @Prop(resType = ResType.NONE)
    public float spacingMultiplier = 1.0F;
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean selectable = false;
    @Comparable(type = 0)
    @Prop(resType = ResType.NONE)
    public float extraLineSpacing = 0.0F;
    /**
     * This is separate from maxLines; both reach createTextLayout as distinct arguments, and this
     * one starts at Integer.MAX_VALUE.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int maxLinesLimit = Integer.MAX_VALUE;
    /**
     * Used as the colour whenever the Builder never calls textColor.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int textColor = -16777216;
    /**
     * The only prop marked ResType.DIMEN_TEXT; it stays -1 until textSizeDip or textSizePx writes
     * it.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.DIMEN_TEXT)
    public int textSizePx = -1;
    /**
     * Starts from the shared TextLayoutUtils.defaultGravity, so every instance begins with the
     * same object.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public VerticalGravity verticalGravity = TextLayoutUtils.defaultGravity;

    public TextComponent()
    {
        // The same literal names the component in every newEventHandler call below.
        super("VLText");
    }

    public static Builder create(ComponentContext context)
    {
        // Uses 0 for both style arguments.
        return create(context, 0, 0);
    }

    public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes)
    {
        // Every builder gets a fresh component, so two builders never share prop state.
        Builder builder = new Builder();
        Builder.initialize(builder, context, defStyleAttr, defStyleRes, new TextComponent());
        return builder;
    }

    public static EventHandler<f_2> clickHandler(ComponentContext context, ViewEventListener listener)
    {
        // Stores the context at index 0 and the listener at index 1; dispatchOnEvent casts the
        // array entries back in that order, so the two must stay aligned.
        return ComponentLifecycle.newEventHandler(TextComponent.class, "VLText", context, -1351902487, new Object[]{context, listener});
    }

    public static EventHandler<k2_2> invisibleHandler(ComponentContext context, ViewEventListener listener)
    {
        // The constant here must equal a case in dispatchOnEvent; otherwise events from this
        // handler reach the default branch and are dropped.
        return ComponentLifecycle.newEventHandler(TextComponent.class, "VLText", context, -1932591986, new Object[]{context, listener});
    }

    public static EventHandler<g3_2> longClickHandler(ComponentContext context, ViewEventListener listener)
    {
        // Events from this handler return a boolean through dispatchOnEvent, unlike the click and
        // visibility handlers.
        return ComponentLifecycle.newEventHandler(TextComponent.class, "VLText", context, 71235917, new Object[]{context, listener});
    }

    public static EventHandler<f5_2> traversalVisibleHandler(ComponentContext context, ViewEventListener listener)
    {
        // For this handler, dispatchOnEvent passes event.b as the visible argument to
        // dispatchTraversalVisible.
        return ComponentLifecycle.newEventHandler(TextComponent.class, "VLText", context, 2133651137, new Object[]{context, listener});
    }

    public static EventHandler<TextBindEvent> textBindHandler(ComponentContext context, ITDFTextLithoDelegate delegate)
    {
        // Unlike the other factories, the second array entry is a text delegate, which the
        // 1657776224 case casts back to ITDFTextLithoDelegate.
        return ComponentLifecycle.newEventHandler(TextComponent.class, "VLText", context, 1657776224, new Object[]{context, delegate});
    }

    @Override
    public Transition onCreateTransition(ComponentContext context)
    {
        // The transition is built from spanStyle alone; a null spanStyle is passed on as is.
        return TextLayoutUtils.createTransition(context, spanStyle);
    }

    public final void dispatchClick(HasEventDispatcher dispatcher, ComponentContext context, ViewEventListener listener)
    {
        TextComponent component = (TextComponent) dispatcher;
        // Forwards to TextLayoutUtils.invokeClick with the context and listener that
        // dispatchOnEvent unpacked.
        TextLayoutUtils.invokeClick(context, listener);
    }

    public final void dispatchInvisible(HasEventDispatcher dispatcher, ComponentContext context, ViewEventListener listener)
    {
        TextComponent component = (TextComponent) dispatcher;
        // Only the context and listener reach TextLayoutUtils.invokeInvisible.
        TextLayoutUtils.invokeInvisible(context, listener);
    }

    public final boolean dispatchLongClick(HasEventDispatcher dispatcher, ComponentContext context, ViewEventListener listener)
    {
        TextComponent component = (TextComponent) dispatcher;
        // The boolean from invokeLongClick is what dispatchOnEvent returns for a long click.
        return TextLayoutUtils.invokeLongClick(context, listener);
    }

    public final void dispatchTraversalVisible(HasEventDispatcher dispatcher, ComponentContext context, boolean visible, ViewEventListener listener)
    {
        TextComponent component = (TextComponent) dispatcher;
        // visible comes from the event, while the listener comes from the handler's array.
        TextLayoutUtils.invokeTraversalVisible(context, visible, listener);
    }

    @Override
    public Object dispatchOnEvent(EventHandler handler, Object eventState)
    {
        // Each case constant matches one that a factory passes to newEventHandler; the params
        // casts expect the context first, then a listener or a delegate.
        switch (handler.c)
        {
            case -1932591986:
            {
                k2_2 event = (k2_2) eventState;
                HasEventDispatcher dispatcher = handler.b;
                Object[] params = handler.d;
                // Visibility and click events return null, so nothing is reported back for them.
                dispatchInvisible(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
                return null;
            }
            case -1351902487:
            {
                f_2 event = (f_2) eventState;
                HasEventDispatcher dispatcher = handler.b;
                Object[] params = handler.d;
                dispatchClick(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
                return null;
            }
            case -1048037474:
                // No factory in this class creates a handler with this constant; the error event
                // goes to ComponentLifecycle with the first array entry as its context.
                ComponentLifecycle.dispatchErrorEvent((ComponentContext) handler.d[0], (ErrorEvent) eventState);
                return null;
            case 71235917:
            {
                g3_2 event = (g3_2) eventState;
                HasEventDispatcher dispatcher = handler.b;
                Object[] params = handler.d;
                // The only case that returns something other than null: the long-click result,
                // boxed.
                return dispatchLongClick(dispatcher, (ComponentContext) params[0], (ViewEventListener) params[1]);
            }
            case 1657776224:
            {
                TextBindEvent event = (TextBindEvent) eventState;
                HasEventDispatcher dispatcher = handler.b;
                Object[] params = handler.d;
                // view, text, maxWidth and sizeSpec come from the event; only the context and the
                // delegate come from the handler's array.
                dispatchTextBind(dispatcher, (ComponentContext) params[0], event.view, event.text, event.maxWidth, event.sizeSpec, (ITDFTextLithoDelegate) params[1]);
                return null;
            }
            case 2133651137:
            {
                f5_2 event = (f5_2) eventState;
                HasEventDispatcher dispatcher = handler.b;
                Object[] params = handler.d;
                dispatchTraversalVisible(dispatcher, (ComponentContext) params[0], event.b, (ViewEventListener) params[1]);
                return null;
            }
            default:
                // Unrecognised handlers are ignored and yield null.
                return null;
        }
    }

    public final void dispatchTextBind(HasEventDispatcher dispatcher, ComponentContext context, View view, CharSequence text, int maxWidth, int sizeSpec,
            ITDFTextLithoDelegate delegate)
    {
        TextComponent component = (TextComponent) dispatcher;
        // maxWidth here comes from the bind event, not from the maxWidth prop.
        TextLayoutUtils.updateUrlSpanTouch(context, view, text, maxWidth, sizeSpec, delegate);
    }

    @Override
    public Component onCreateLayout(ComponentContext context)
    {
        // The arguments are positional and many share a type; for example, maxWidth and minLines
        // are both int, so a swap still compiles. Keep this order in step with the
        // createTextLayout parameter list.
        return TextLayoutUtils.createTextLayout(
                context,
                delegate,
                maxWidth,
                minLines,
                includeFontPadding,
                text,
                textSizePx,
                textColor,
                alignment,
                maxLinesLimit,
                truncateAt,
                typeface,
                verticalGravity,
                highlightColor,
                textSize,
                lineHeight,
                letterSpacing,
                lineSpacing,
                letterSpacingExtra,
                singleLine,
                spanStyle,
                eventListener,
                selectable,
                extraLineSpacing,
                maxLines,
                spacingMultiplier
                );
    }

    /**
     * Each setter writes into the component that create made, and build takes no copy.
     */
    public static final class Builder extends Component.Builder<Builder>
    {
        public TextComponent component;
        public ComponentContext context;

        public static void initialize(Builder builder, ComponentContext context, int defStyleAttr, int defStyleRes, TextComponent component)
        {
            // This runs setUp, which must happen before any setter is called, because every setter
            // dereferences component.
            builder.setUp(context, defStyleAttr, defStyleRes, component);
        }

        @Override
        public void setComponent(Component component)
        {
            // A component of another type fails the cast with a ClassCastException.
            this.component = (TextComponent) component;
        }

        @Override
        public TextComponent build()
        {
            // Returns the builder's own instance, so calling setters after build still changes the
            // built component.
            return component;
        }

        public Builder delegate(ITDFTextLithoDelegate delegate)
        {
            component.delegate = delegate;
            return this;
        }

        public Builder truncateAt(TextUtils.TruncateAt truncateAt)
        {
            component.truncateAt = truncateAt;
            return this;
        }

        public Builder eventListener(ViewEventListener eventListener)
        {
            component.eventListener = eventListener;
            return this;
        }

        public Builder spacingMultiplier(float spacingMultiplier)
        {
            component.spacingMultiplier = spacingMultiplier;
            return this;
        }

        public Builder maxLines(int maxLines)
        {
            component.maxLines = maxLines;
            return this;
        }

        @Override
        public Builder getThis()
        {
            // Lets the generic base builder return this type from its chained methods.
            return this;
        }

        public Builder includeFontPadding(boolean includeFontPadding)
        {
            component.includeFontPadding = includeFontPadding;
            return this;
        }

        public Builder selectable(boolean selectable)
        {
            component.selectable = selectable;
            return this;
        }

        public final void setUp(ComponentContext context, int defStyleAttr, int defStyleRes, TextComponent component)
        {
            // Base initialisation runs first; then the component and context are recorded for the
            // setters and for build.
            super.init(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
        }

        public Builder extraLineSpacing(float extraLineSpacing)
        {
            component.extraLineSpacing = extraLineSpacing;
            return this;
        }

        public Builder letterSpacing(Float letterSpacing)
        {
            component.letterSpacing = letterSpacing;
            return this;
        }

        public Builder lineHeight(Float lineHeight)
        {
            component.lineHeight = lineHeight;
            return this;
        }

        public Builder maxLinesLimit(int maxLinesLimit)
        {
            component.maxLinesLimit = maxLinesLimit;
            return this;
        }

        public Builder singleLine(boolean singleLine)
        {
            component.singleLine = singleLine;
            return this;
        }

        public Builder textSize(Float textSize)
        {
            component.textSize = textSize;
            return this;
        }

        public Builder minLines(int minLines)
        {
            component.minLines = minLines;
            return this;
        }

        public Builder maxWidth(int maxWidth)
        {
            component.maxWidth = maxWidth;
            return this;
        }

        /**
         * Stored as given; a null text reaches createTextLayout unchanged.
         */
        public Builder text(String text)
        {
            component.text = text;
            return this;
        }

        public Builder alignment(TextAlignment alignment)
        {
            component.alignment = alignment;
            return this;
        }

        public Builder textColor(int textColor)
        {
            component.textColor = textColor;
            return this;
        }

        public Builder letterSpacingExtra(float letterSpacingExtra)
        {
            component.letterSpacingExtra = letterSpacingExtra;
            return this;
        }

        public Builder lineSpacing(int lineSpacing)
        {
            component.lineSpacing = lineSpacing;
            return this;
        }

        public Builder textSizeDip(@Dimension(unit = 0) float dip)
        {
            // textSizeDip and textSizePx write the same field, so whichever is called later wins.
            component.textSizePx = b.a(dip);
            return this;
        }

        public Builder textSizePx(@Px int textSizePx)
        {
            component.textSizePx = textSizePx;
            return this;
        }

        public Builder highlightColor(int highlightColor)
        {
            component.highlightColor = highlightColor;
            return this;
        }

        public Builder spanStyle(TransitionSpec spanStyle)
        {
            component.spanStyle = spanStyle;
            return this;
        }

        public Builder typeface(Typeface typeface)
        {
            component.typeface = typeface;
            return this;
        }

        public Builder verticalGravity(VerticalGravity verticalGravity)
        {
            // Passing null replaces the shared default with null.
            component.verticalGravity = verticalGravity;
            return this;
        }
    }
}
