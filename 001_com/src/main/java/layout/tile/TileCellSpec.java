/*
 * Maps the CSS properties of a tile cell onto TileCell builder setters. getSetters builds one
 * static table from the inherited setters and drops width, height and the four margins. It then
 * routes justify, align, wrap and direction, plus optional, lineBreak, mainLength and crossLength,
 * to binders. Each binder reads its property from the resolved style node and writes the value
 * into the builder.
 */
package layout.tile;

import com.facebook.vlyoga.YogaUnit;
import com.tencent.selritra.core.anim.MutableStates;
import com.tencent.selritra.css.CssLength;

import lorvorix.CssProperty;
import lorvorix.StyleNode;
import attribute.AttributeSetter;
import ui.style.PropertyStore;
import selritra.drawable.CommonAttributeSetters;

public class TileCellSpec extends CommonAttributeSetters {

    /**
     * The table is built on first use and shared statically. Building it is synchronized on the
     * class.
     */
    public static PropertyStore<AttributeSetter> cache;

    /**
     * Built inside a class-level lock, so concurrent first calls create the table once; later
     * calls take the lock only to find it already built.
     */
    @Override
    public PropertyStore<AttributeSetter> getSetters() {
        // The table is static, so every instance shares the one built from the first caller's
        // inherited setters.
        synchronized (TileCellSpec.class) {
            if (cache == null) {
                cache = new PropertyStore<>();
                cache.copyFrom(super.getSetters());
                // Removing these means width, height and margins are not applied to a tile through
                // this table.
                cache.removeValue(CssProperty.width);
                cache.removeValue(CssProperty.height);
                cache.removeValue(CssProperty.marginLeft);
                cache.removeValue(CssProperty.marginTop);
                cache.removeValue(CssProperty.marginRight);
                cache.removeValue(CssProperty.marginBottom);
                cache.setValue(CssProperty.justifyContent, justifyBinder);
                // alignItems is routed to alignItemsBinder and alignContent to alignContentBinder;
                // each binder reads the property it is registered under, so each value reaches its
                // own property.
                cache.setValue(CssProperty.alignItems, alignItemsBinder);
                cache.setValue(CssProperty.alignContent, alignContentBinder);
                cache.setValue(CssProperty.flexWrap, wrapBinder);
                cache.setValue(CssProperty.flexDirection, directionBinder);
                // optional carries the singleRow flag, lineBreak the mergeRows flag, mainLength
                // the span, and crossLength the cached measure.
                cache.setValue(CssProperty.optional, singleRowBinder);
                cache.setValue(CssProperty.lineBreak, mergeRowsBinder);
                cache.setValue(CssProperty.mainLength, spanBinder);
                cache.setValue(CssProperty.crossLength, cachedMeasureBinder);
            }
        }
        return cache;
    }

    /**
     * Every binder here returns 0 and ignores the states argument; each reads only the one
     * property it sets.
     */
    public static final AttributeSetter justifyBinder = new AttributeSetter<TileCell.TileCellBuilder>() {
        @Override
        public int apply(TileCell.TileCellBuilder builder, MutableStates states, StyleNode fullStyle) {
            builder.setJustifyContent(fullStyle.get(CssProperty.justifyContent));
            return 0;
        }
    };

    public static final AttributeSetter alignContentBinder = new AttributeSetter<TileCell.TileCellBuilder>() {
        @Override
        public int apply(TileCell.TileCellBuilder builder, MutableStates states, StyleNode fullStyle) {
            builder.setAlignContent(fullStyle.get(CssProperty.alignContent));
            return 0;
        }
    };

    public static final AttributeSetter alignItemsBinder = new AttributeSetter<TileCell.TileCellBuilder>() {
        @Override
        public int apply(TileCell.TileCellBuilder builder, MutableStates states, StyleNode fullStyle) {
            builder.setAlignItems(fullStyle.get(CssProperty.alignItems));
            return 0;
        }
    };

    public static final AttributeSetter wrapBinder = new AttributeSetter<TileCell.TileCellBuilder>() {
        @Override
        public int apply(TileCell.TileCellBuilder builder, MutableStates states, StyleNode fullStyle) {
            builder.setWrap(fullStyle.get(CssProperty.flexWrap));
            return 0;
        }
    };

    public static final AttributeSetter directionBinder = new AttributeSetter<TileCell.TileCellBuilder>() {
        @Override
        public int apply(TileCell.TileCellBuilder builder, MutableStates states, StyleNode fullStyle) {
            builder.setFlexDirection(fullStyle.get(CssProperty.flexDirection));
            return 0;
        }
    };

    public static final AttributeSetter singleRowBinder = new AttributeSetter<TileCell.TileCellBuilder>() {
        @Override
        public int apply(TileCell.TileCellBuilder builder, MutableStates states, StyleNode fullStyle) {
            builder.setSingleRow(fullStyle.get(CssProperty.optional));
            return 0;
        }
    };

    public static final AttributeSetter mergeRowsBinder = new AttributeSetter<TileCell.TileCellBuilder>() {
        @Override
        public int apply(TileCell.TileCellBuilder builder, MutableStates states, StyleNode fullStyle) {
            builder.setMergeRows(fullStyle.get(CssProperty.lineBreak));
            return 0;
        }
    };

    /**
     * The Fraction read from mainLength becomes the tile's column span in TileLayout.layoutTile.
     */
    public static final AttributeSetter spanBinder = new AttributeSetter<TileCell.TileCellBuilder>() {
        @Override
        public int apply(TileCell.TileCellBuilder builder, MutableStates states, StyleNode fullStyle) {
            builder.setSpan(fullStyle.get(CssProperty.mainLength));
            return 0;
        }
    };

    public static final AttributeSetter cachedMeasureBinder = new AttributeSetter<TileCell.TileCellBuilder>() {
        @Override
        public int apply(TileCell.TileCellBuilder builder, MutableStates states, StyleNode fullStyle) {
            CssLength crossLength = fullStyle.get(CssProperty.crossLength);
            // A point length is rounded to the nearest pixel by adding 0.5 and truncating, e.g.
            // 47.6 gives 48 and 47.4 gives 47; any other unit gives -1, so TileLayout measures the
            // tile instead.
            builder.setCachedMeasure(crossLength.getUnit() == YogaUnit.POINT ? (int) (crossLength.getResolvedValue() + 0.5f) : -1);
            return 0;
        }
    };
}
