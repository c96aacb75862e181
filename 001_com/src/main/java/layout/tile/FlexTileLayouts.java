/*
 * Builds a flexbox container component from explicit Yoga props and holds default values for those
 * props. buildFlexLayout copies each prop unchanged onto a VLViewComponent builder, so the caller
 * decides direction, justification, alignment, wrapping, children and listener; nothing here falls
 * back to the defaults by itself.
 */
package layout.tile;

import app.units.Fraction;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Prop;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaWrap;

import java.util.List;

import event.ViewEventListener;
import selritra.drawable.TransitionStateCopier;
import selritra.litho.VLViewComponent;

public class FlexTileLayouts {

    /**
     * Column direction with flex-start justification and no wrap lays children out top to bottom
     * on a single line, as Yoga defines those values.
     */
    public static final YogaFlexDirection DEFAULT_DIRECTION = YogaFlexDirection.COLUMN;
    public static final YogaJustify DEFAULT_JUSTIFY = YogaJustify.FLEX_START;
    /**
     * DEFAULT_STRETCH and DEFAULT_ALIGN are two different alignments, so a caller chooses
     * stretching or start alignment by which constant it passes.
     */
    public static final YogaAlign DEFAULT_STRETCH = YogaAlign.STRETCH;
    public static final YogaAlign DEFAULT_ALIGN = YogaAlign.FLEX_START;
    public static final YogaWrap DEFAULT_WRAP = YogaWrap.NO_WRAP;
    public static final Fraction DEFAULT_STATE = Fraction.ONE;

    public static void applyDefaults(
            ComponentContext context
            , @Prop boolean traverseChildren
            , @Prop boolean isChildLayoutValid
            , @Prop int dimension
            , @Prop Fraction autoHeight) {
    }

    public static Component buildFlexLayout(
            ComponentContext context
            , @Prop YogaFlexDirection direction
            , @Prop List<Component.Builder<?>> children
            , @Prop YogaJustify justifyContent
            , @Prop YogaAlign alignItems
            , @Prop YogaAlign alignContent
            , @Prop YogaWrap wrap
            , @Prop ViewEventListener listener
    ) {

        VLViewComponent.Builder builder = VLViewComponent.newBuilder(context);
        builder.S(TransitionStateCopier.INSTANCE)
                .setFlexDirection(direction)
                .setChildren(children)
                .setJustifyContent(justifyContent)
                .setAlignItems(alignItems)
                .setAlignContent(alignContent)
                .setWrap(wrap)
                .setListeners(listener);

        return builder.j();
    }
}
