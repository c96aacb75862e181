/*
 * Holds the logic behind TileViewComponent: buildTileLayout places each tile cell at a position
 * computed by TileLayout and wires the container's handlers, and the on* methods forward those
 * events to the listener only when one is present.
 */
package layout.tile;

import android.graphics.Rect;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.h4_2;
import com.facebook.litho.m4_2;
import com.facebook.litho.annotations.Prop;
import com.facebook.vlyoga.YogaEdge;
import com.facebook.vlyoga.YogaPositionType;

import java.util.List;

import event.ViewEventListener;
import selritra.drawable.TransitionStateCopier;

public class TileViewHelper {
    public static void onClick(ComponentContext c, ViewEventListener clickListener) {
        if (clickListener != null) {
            clickListener.onClick(null);
        }
    }

    public static boolean onLongClick(ComponentContext c, ViewEventListener clickListener) {
        if (clickListener != null) {
            clickListener.onLongClick(null);
        }

        return true;
    }

    public static void onTraversalVisible(ComponentContext c, boolean visible, ViewEventListener clickListener) {
        if (clickListener != null) {
            clickListener.onTraversalVisible(visible);
        }
    }

    public static void onInvisible(ComponentContext c, ViewEventListener clickListener) {
        if (clickListener != null) {
            clickListener.onInvisible();
        }
    }

    /**
     * TileViewComponent passes tileWidth as horizontalMargin and tileHeight as verticalMargin.
     */
    public static Component buildTileLayout(
            ComponentContext context
            , int widthSpec
            , int heightSpec
            , @Prop int horizontalMargin
            , @Prop int verticalMargin
            , @Prop List<TileCell.TileCellBuilder> children
            , @Prop ViewEventListener clickListener) {
        h4_2.a_2 layoutBuilder = h4_2.e4(context);
        layoutBuilder.S(TransitionStateCopier.INSTANCE);

        // children must not be null, since size() is called without a check; an empty list runs no
        // loop iterations.
        int count = children.size();
        Rect size = new Rect();
        TileLayout tileLayout = new TileLayout(count, size, horizontalMargin, verticalMargin);

        for (int i = 0; i < count; i++) {
            TileCell.TileCellBuilder tileCell = children.get(i);
            // Tiles are laid out in list order, each given its index and a value derived from
            // widthSpec.
            Rect rect = tileLayout.layoutTile(context, tileCell, i, m4_2.b(widthSpec));
            // Absolute positioning takes the cell out of flex flow, so its place comes from the
            // computed rect alone.
            tileCell.positionType(YogaPositionType.ABSOLUTE);
            tileCell.v0(YogaEdge.LEFT, rect.left);
            tileCell.v0(YogaEdge.TOP, rect.top);
            layoutBuilder.V0(tileCell);
        }

        // getHeight is read only after every tile has passed through layoutTile.
        layoutBuilder.M(tileLayout.getHeight());

        // The clickable and long-clickable flags gate their own handlers, while the
        // traversal-visible and invisible handlers are set for any non-null listener.
        if (clickListener != null) {
            if (clickListener.isClickable()) {
                layoutBuilder.clickHandler(TileViewComponent.clickHandler(context, clickListener));
            }

            if (clickListener.isLongClickable()) {
                layoutBuilder.longClickHandler(TileViewComponent.longClickHandler(context, clickListener));
            }

            layoutBuilder.L0(TileViewComponent.traversalVisibleHandler(context, clickListener));
            layoutBuilder.invisibleHandler(TileViewComponent.invisibleHandler(context, clickListener));
        }

        // the tiles are wrapped in one more container
        return h4_2.e4(context).V0(layoutBuilder).j();
    }
}
