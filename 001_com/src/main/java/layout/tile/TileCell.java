/*
 * A Litho component carrying the properties of one tile: row flags, a cached height, flex
 * settings, a column span and child builders. A TileCellBuilder creates a TileCell and writes each
 * setter value straight into it. O passes the tile settings to FlexTileLayouts.applyDefaults. x1
 * returns the flex layout that FlexTileLayouts builds from the direction, children, justify,
 * align, wrap and layoutParams props.
 */
package layout.tile;

import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaWrap;

import app.units.Fraction;

import java.util.List;

import event.ViewEventListener;

public final class TileCell extends Component {
    /**
     * When true, TileLayout.layoutTile skips placing the tile while only one segment exists, which
     * leaves it with empty bounds.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean singleRow;

    /**
     * When true, TileLayout.layoutTile collapses all segments into one full-width segment below
     * this tile, instead of keeping a separate bottom for each run of columns.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public boolean mergeRows;

    /**
     * TileLayout.measureTile reuses this as the height when it is zero or more; -1 makes it
     * measure the tile and store the result here. TileCellSpec sets it from a point-valued
     * crossLength.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.NONE)
    public int cachedMeasure = -1;


    // WRAP & LAYOUT PROPERTIES
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public ViewEventListener layoutParams;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaFlexDirection flexDirection = FlexTileLayouts.DEFAULT_DIRECTION;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaJustify justifyContent = FlexTileLayouts.DEFAULT_JUSTIFY;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaAlign alignItems = FlexTileLayouts.DEFAULT_ALIGN;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaAlign alignContent = FlexTileLayouts.DEFAULT_STRETCH;

    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public YogaWrap wrap = FlexTileLayouts.DEFAULT_WRAP;

    /**
     * The share of the row this tile takes: TileLayout reads the numerator as the columns used and
     * the denominator as the column count.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public Fraction span = FlexTileLayouts.DEFAULT_STATE;

    /**
     * Builders for the content placed inside the flex layout that x1 returns.
     */
    @Comparable(type = 5)
    @Prop(resType = ResType.NONE)
    public List<Component.Builder<?>> children;


    /**
     * Holds its TileCell directly, so each setter changes that one instance.
     */
    public static final class TileCellBuilder extends Component.Builder<TileCellBuilder> {
        public static void initBuilder(
                TileCellBuilder builder, ComponentContext c, int defStyleAttr, int defStyleRes, TileCell cell) {
            builder.setupCell(c, defStyleAttr, defStyleRes, cell);
        }

        public TileCell cell;
        public ComponentContext componentContext;

        /**
         * Registers the context, style attributes and cell with the base builder through O, then
         * keeps the cell so the setters below can reach it.
         */
        public final void setupCell(ComponentContext c, int defStyleAttr, int defStyleRes, TileCell cell) {
            super.O(c, defStyleAttr, defStyleRes, cell);
            this.cell = cell;
            componentContext = c;
        }
        
        public TileCellBuilder setChildren(List<Component.Builder<?>> children) {
            cell.children = children;
            return this;
        }

        public TileCellBuilder setSingleRow(boolean singleRow) {
            cell.singleRow = singleRow;
            return this;
        }

        public TileCellBuilder setMergeRows(boolean mergeRows) {
            cell.mergeRows = mergeRows;
            return this;
        }

        public TileCellBuilder setLayoutParams(ViewEventListener layoutParams) {
            cell.layoutParams = layoutParams;
            return this;
        }

        public TileCellBuilder setFlexDirection(YogaFlexDirection flexDirection) {
            cell.flexDirection = flexDirection;
            return this;
        }

        public TileCellBuilder setJustifyContent(YogaJustify justifyContent) {
            cell.justifyContent = justifyContent;
            return this;
        }

        public TileCellBuilder setAlignItems(YogaAlign alignItems) {
            cell.alignItems = alignItems;
            return this;
        }

        public TileCellBuilder setAlignContent(YogaAlign alignContent) {
            cell.alignContent = alignContent;
            return this;
        }

        public TileCellBuilder setWrap(YogaWrap wrap) {
            cell.wrap = wrap;
            return this;
        }

        public TileCellBuilder setSpan(Fraction span) {
            cell.span = span;
            return this;
        }

        public TileCellBuilder setCachedMeasure(int cachedMeasure) {
            cell.cachedMeasure = cachedMeasure;
            return this;
        }

        @Override
        public TileCellBuilder I() {
            return this;
        }

        @Override
        public void C0(Component c) {
            // Replaces the held cell; a component that is not a TileCell throws
            // ClassCastException.
            cell = (TileCell) c;
        }

        /**
         * Returns the same instance the setters wrote to.
         */
        @Override
        public TileCell j() {
            return cell;
        }
    }

    public TileCell() {
        super("VLTileCell");
    }


    /**
     * Uses 0 for both the default style attribute and the style resource.
     */
    public static TileCellBuilder createIn(ComponentContext c) {
        return createAt(c, 0, 0);
    }

    public static TileCellBuilder createAt(ComponentContext c, int defStyleAttr, int defStyleRes) {
        TileCellBuilder builder = new TileCellBuilder();
        TileCellBuilder.initBuilder(
                builder, c, defStyleAttr, defStyleRes, new TileCell());
        return builder;
    }

    @Override
    public void O(ComponentContext c) {
        FlexTileLayouts.applyDefaults(c, singleRow, mergeRows, cachedMeasure, span);
    }

    @Override
    public Component x1(ComponentContext c) {
        return FlexTileLayouts.buildFlexLayout(
                c,
                flexDirection,
                children,
                justifyContent,
                alignContent,
                alignItems,
                wrap,
                layoutParams);
    }
}
