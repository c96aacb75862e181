// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

import com.facebook.vlyoga.YogaEdge;

/** Border of a component: per-edge colors and widths, corner radii and a dash effect. */
public class Border {
    public final int[] colors = new int[YogaEdge.values().length];
    public final float[] widths = new float[YogaEdge.values().length];
    public final float[] radii = new float[4];
    public float[] dashIntervals;
    public float dashPhase;

    public static b r(ComponentContext c) {
        return new b(c);
    }

    public static class b {
        private final ResourceResolver resolver;
        private final Border border = new Border();

        b(ComponentContext c) {
            this.resolver = c == null ? null : c.r();
        }

        /**
         * The color goes into the one slot at the edge's ordinal, so ALL, HORIZONTAL or VERTICAL
         * fill only their own slot here. Litho's border builder spreads such an edge over each
         * side it covers, and treats widths the same way.
         */
        public b d(YogaEdge edge, int color) {
            border.colors[edge.ordinal()] = color;
            return this;
        }

        public b i(YogaEdge edge, int widthPx) {
            border.widths[edge.ordinal()] = widthPx;
            return this;
        }

        public b h(YogaEdge edge, float widthDip) {
            return i(edge, resolver == null ? (int) widthDip : resolver.a(widthDip));
        }

        public b g(int corner, int radiusPx) {
            border.radii[corner] = radiusPx;
            return this;
        }

        public b f(int corner, float radiusDip) {
            return g(corner, resolver == null ? (int) radiusDip : resolver.a(radiusDip));
        }

        public b e(float[] intervals, float phase) {
            border.dashIntervals = intervals;
            border.dashPhase = phase;
            return this;
        }

        public Border a() {
            return border;
        }
    }
}
