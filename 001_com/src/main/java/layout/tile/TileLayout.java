/*
 * Places tiles one at a time into a grid whose width is split into fractional spans. A list of
 * segments tracks the next free y for each run of columns. layoutTile finds trailing segments wide
 * enough for the tile's span, sizes the tile from the column width and gets its height through
 * measureTileLocked. It then updates the segments and grows the overall bounds, which gain the
 * trailing padding at the last child.
 */
package layout.tile;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import app.units.Fraction;

import com.facebook.litho.h4_2;
import com.facebook.litho.l4_2;
import com.facebook.litho.m4_2;
import com.facebook.litho.ComponentContext;
import com.tencent.selritra.vnutil.tool.ConfigHelper;

import java.util.ArrayList;

/**
 * Helper class for calculating tile layouts.
 *
 */

public class TileLayout {
    /**
     * Read once when the class loads, with a default of true; it decides whether measureTileLocked
     * locks on the cell.
     */
    public static final boolean bugfixEnabled = ConfigHelper.getBooleanValue("key_vl_tile_view_bugfix", true);

    public static int originOf(Rect rect, int orientation) {
        return orientation == 0 ?
                rect.left : rect.top;
    }

    public static int edgeOf(Rect rect, int orientation) {
        return orientation == 0 ?
                rect.right : rect.bottom;
    }


    public final int count;
    @NonNull
    public final Rect padding;
    public final int spacing, lineSpacing;

    @NonNull
    public Rect bounds;
    @NonNull
    public final ArrayList<Segment> segments;

    public TileLayout(int count, @NonNull Rect padding, int spacing, int lineSpacing) {
        this.count = count;
        this.padding = padding;
        this.spacing = spacing;
        this.lineSpacing = lineSpacing;
        bounds = new Rect(0, 0, 0, 0);
        segments = new ArrayList<>();
        segments.add(new Segment(Fraction.ONE, originOf(padding, 1)));
    }

    /**
     * With the flag on, reading cachedMeasure and writing a new value happen under the cell's
     * lock, so two threads measuring the same cell take turns.
     */
    public static int measureTileLocked(ComponentContext c, TileCell.TileCellBuilder onBuild, @NonNull TileCell builder, int width) {
        if (bugfixEnabled) {
            synchronized (builder) {
                return measureTile(c, onBuild, builder, width);
            }
        }
        return measureTile(c, onBuild, builder, width);
    }

    public static int measureTile(ComponentContext c, TileCell.TileCellBuilder onBuild, TileCell builder, int width) {
        onBuild.Q0(width);

        // A stored height is returned whatever width is passed now.
        if (builder.cachedMeasure >= 0) {
            onBuild.M(builder.cachedMeasure);
            return builder.cachedMeasure;
        }

        l4_2 output = new l4_2();

        h4_2.e4(c)
                .f1(builder)
                .j()
                .N3(
                        c,
                        m4_2.c(width, 1073741824),
                        m4_2.c(0, 0),
                        output);

        // Storing the value makes later calls for this cell skip measurement; layoutTile uses the
        // returned value as the tile height.
        builder.cachedMeasure = output.b;
        onBuild.M(output.b);

        return output.b;
    }

    // Adds a child in a linear fashion that is filling the container box from left to
    // right and top to bottom.
    public Rect layoutTile(ComponentContext c, TileCell.TileCellBuilder onBuild, int childIndex, int tileWidth) {
        int orientation = 0;
        TileCell builder = onBuild.j();
        final boolean needsCompact = builder.singleRow;
        final boolean needsTightPack = builder.mergeRows;
        Fraction span = builder.span;

        int width = tileWidth - originOf(padding, orientation) - edgeOf(padding, orientation);

        Rect childBounds = new Rect(bounds.right, bounds.bottom, bounds.right, bounds.bottom);

        int segmentSize = segments.size();
        // A single-row tile is not placed while only one segment exists, and it is never measured.
        // The same happens when no run of trailing segments covers the span. In both cases it
        // keeps the empty rectangle at the bounds corner and the segments stay unchanged.
        if (!needsCompact || segmentSize != 1) {
            Fraction spaceNeeded = null;
            // Spans are summed from the last segment backwards; the tile goes at the y of the
            // segment where the sum first reaches its span.
            for (int i = segmentSize - 1; i >= 0; i--) {
                if (spaceNeeded == null) {
                    spaceNeeded = segments.get(i).getSpan();
                } else {
                    spaceNeeded = spaceNeeded.add(segments.get(i).getSpan());
                }

                if (!spaceNeeded.isAtLeast(span)) {
                    // Keep looking for a segment that has more free space.
                    continue;
                }

                // Calculate child bounds.
                int columnWidth = Math.max((width - (span.getDenominator() - 1) * spacing) / span.getDenominator(), 0);
                // With width 300, spacing 10 and span 1/3, the column width is (300 - 2*10)/3 = 93
                // and the child is 93 wide; span 2/3 gives 2*93 + 10 = 196.
                int childWidth = Math.max(span.getNumerator() * columnWidth + (span.getNumerator() - 1) * spacing, 0);
                int childHeight = Math.max(measureTileLocked(c, onBuild, builder, childWidth), 0);

                Fraction position = spaceNeeded.complementAgainst(span);
                // position's numerator counts whole columns and gaps from the left padding; e.g.
                // 1/2 with column width 100 and spacing 10 puts x 110 past it.
                int x = originOf(padding, 0) +
                        (position.isZero() ? 0 : position.getNumerator() * columnWidth + position.getNumerator() * spacing);
                int y = segments.get(i).getPosition();
                childBounds = new Rect(x, y, x + childWidth, y + childHeight);

                if (needsTightPack) {
                    // segments.get(0) is read before the clear, so the new full-width floor is
                    // never above the first segment's y.
                    int bottom = Math.max(y + childHeight, segments.get(0).getPosition());

                    // Update segment.
                    segments.clear();
                    segments.add(new Segment(Fraction.ONE, bottom));

                } else {
                    // Delete all segments from the one we found on.
                    for (int prev = segments.size() - 1; prev >= i; prev--) {
                        segments.remove(prev);
                    }

                    int bottom = y + childHeight;
                    int mergedBottom = bottom;
                    int nextSegmentIndex = i - 1;
                    // Earlier segments whose y is at most lineSpacing below the tile's bottom are
                    // merged into it; e.g. with lineSpacing 8 and bottom 200, a segment at 205
                    // joins (merged bottom 205), and one at 215 ends the scan.
                    while (nextSegmentIndex >= 0 && segments.get(nextSegmentIndex).getPosition() - bottom <= lineSpacing) {
                        mergedBottom = Math.max(mergedBottom, segments.get(nextSegmentIndex).getPosition());
                        nextSegmentIndex--;
                    }

                    int firstSpanSegmentIndex = nextSegmentIndex + 1;
                    Fraction mergedSpan = span;
                    if (firstSpanSegmentIndex < segments.size()) {
                        for (int spanIndex = firstSpanSegmentIndex; spanIndex < segments.size(); spanIndex++) {
                            mergedSpan = mergedSpan.add(segments.get(spanIndex).getSpan());
                        }

                        // Remove overlapped segments.
                        for (int overlapped = segments.size() - 1; overlapped >= firstSpanSegmentIndex; overlapped--) {
                            segments.remove(overlapped);
                        }
                    }

                    segments.add(new Segment(mergedSpan, mergedBottom));

                    if (!spaceNeeded.equals(span)) {
                        // If the spanned segment didn't end in the desired position, leave
                        // a segment with the remaining space in last position.
                        segments.add(new Segment(spaceNeeded.subtract(span), childBounds.top));
                    }
                }

                break;
            }
        }

        // Segments are not reset here, so each pass over the children needs a new TileLayout.
        if (childIndex == 0) {
            // The first child resets the bounds.
            bounds = new Rect(0, 0, childBounds.right, childBounds.bottom);
        } else {
            bounds.union(childBounds);
        }
        // Right and bottom padding are added only when childIndex is count - 1, so indices must
        // run from 0 to count - 1 in order for getHeight to include them.
        if (childIndex == count - 1) {
            // Add the trailing padding after the last child.
            bounds.right += padding.right;
            bounds.bottom += padding.bottom;
        }

        return childBounds;
    }

    public int getHeight() {
        return bounds.height();
    }

    /**
     * One run of adjacent columns: span is its share of the width, and position is the y where the
     * next tile over it would start.
     */
    public static class Segment {
        public Fraction span;
        public int position;

        public Segment(Fraction span, int position) {
            this.span = span;
            this.position = position;
        }

        public Fraction getSpan() {
            return span;
        }

        public int getPosition() {
            return position;
        }
    }
}
