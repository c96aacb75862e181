/*
 * Collects the settings for a polygon overlay (fill and stroke colors, widths, patterns, height,
 * holes and vertex points) behind chainable setters. Geographic vertices passed to add or addAll
 * are projected to Mercator by Projection and appended to an internal list. After each such call
 * the list is copied into the mPoints array, and getPoints projects them back. Holes are projected
 * and copied hole by hole. getOriginAndPoints and getHolesBuffer flatten the origin, vertices and
 * holes into double arrays. The nested PolygonExternPattern bundles a start and end scale, a line
 * width and an int pattern.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolygonOptions {
    /**
     * Chainable value holder pairing a scale range with a line width and a pattern; nothing here
     * enforces an order between start and end scale.
     */
    public static final class PolygonExternPattern {
        private float mStartScale;
        private float mEndScale;
        private float mWidth;
        private int[] mPattern;

        public PolygonExternPattern() {
        }

        public PolygonExternPattern(float startScale, float endScale, float width, int[] pattern) {
            this.mStartScale = startScale;
            this.mEndScale = endScale;
            this.mWidth = width;
            this.mPattern = pattern;
        }

        public float getEndScale() {
            return this.mEndScale;
        }

        public float getLineWidth() {
            return this.mWidth;
        }

        public int[] getPattern() {
            return this.mPattern == null ? null : this.mPattern;
        }

        public float getStartScale() {
            return this.mStartScale;
        }

        public PolygonExternPattern setEndScale(float endScale) {
            this.mEndScale = endScale;
            return this;
        }

        public PolygonExternPattern setLineWidth(float width) {
            this.mWidth = width;
            return this;
        }

        public PolygonExternPattern setPattern(int[] pattern) {
            // An empty array is stored as null, so getPattern reports null rather than a
            // zero-length array. A non-empty array is kept by reference, so later edits by the
            // caller show through.
            if (pattern == null || pattern.length == 0) {
                this.mPattern = null;
            } else {
                this.mPattern = pattern;
            }
            return this;
        }

        public PolygonExternPattern setStartScale(float startScale) {
            this.mStartScale = startScale;
            return this;
        }
    }

    private static final int TYPE_POLYGON = 1;

    private int mBorderColor;
    private int mColor;
    private int[] mColors;
    private PolygonExternPattern[] mExternPattern;
    private float mHeight;
    /**
     * One Mercator array per hole; setHoles leaves a slot null for a null or empty input hole, and
     * both hole readers skip such slots.
     */
    private MercatorCoordinate[][] mHoles;
    private boolean mInteractive;
    private float mLineWidth;
    private boolean mOnTop;
    private int[] mPattern;
    /**
     * Array snapshot of the vertices read by getPoints and getOriginAndPoints; update() rebuilds
     * it from mPoinstList.
     */
    private MercatorCoordinate[] mPoints;
    /**
     * Starts at (0, 0) and is changed in place by setOrigin through update, so the object
     * reference stays the same; it fills the first two slots of getOriginAndPoints.
     */
    private MercatorCoordinate mOrigin;
    private int mType;
    private float mShrinkDist;

    /**
     * Projected vertices in insertion order; the add overloads append to it and addAll clears it
     * first.
     */
    private final List<MercatorCoordinate> mPoinstList;

    public PolygonOptions() {
        this.mType = TYPE_POLYGON;
        this.mShrinkDist = 0.0f;
        this.mOrigin = new MercatorCoordinate(0.0, 0.0);
        this.mInteractive = false;
        this.mPoinstList = new ArrayList<>();
    }

    private MercatorCoordinate getOrigin() {
        return this.mOrigin;
    }

    private PolygonOptions setOrigin(MercatorCoordinate mercatorCoord) {
        this.mOrigin.update(mercatorCoord);
        return this;
    }

    /**
     * Writes mPoints directly without touching mPoinstList, so a later add or addAll rebuilds
     * mPoints from that list alone; null or empty input sets mPoints to null.
     */
    private PolygonOptions setPoints(List<GeoCoordinate> points) {
        if (points == null || points.isEmpty()) {
            this.mPoints = null;
            return this;
        }
        List<MercatorCoordinate> mercatorPoints = Projection.fromGeoToMercator(points);
        this.mPoints = mercatorPoints.toArray(new MercatorCoordinate[mercatorPoints.size()]);
        return this;
    }

    // use by addAll, add
    private void update() {
        // Copies the whole list on every call, so adding n points one at a time copies n arrays;
        // an empty list yields a zero-length array, not null.
        this.mPoints = this.mPoinstList.toArray(new MercatorCoordinate[this.mPoinstList.size()]);
    }

    public PolygonOptions add(GeoCoordinate... coordinates) {
        this.mPoinstList.addAll(Projection.fromGeoToMercator(Arrays.asList(coordinates)));
        update();
        return this;
    }

    public PolygonOptions add(GeoCoordinate point) {
        this.mPoinstList.add(Projection.fromGeoToMercator(point));
        update();
        return this;
    }

    public PolygonOptions add(List<GeoCoordinate> points) {
        this.mPoinstList.addAll(Projection.fromGeoToMercator(points));
        update();
        return this;
    }

    /**
     * Replaces the vertex list. A null argument leaves everything unchanged, while an empty
     * iterable clears the list and leaves mPoints as a zero-length array.
     */
    public PolygonOptions addAll(Iterable<GeoCoordinate> points) {
        if (points == null) {
            return this;
        }
        this.mPoinstList.clear();
        for (GeoCoordinate point : points) {
            MercatorCoordinate mercatorCoord = Projection.fromGeoToMercator(point);
            this.mPoinstList.add(mercatorCoord);
        }
        update();
        return this;
    }

    public List<PolygonExternPattern> getExternPattern() {
        // Arrays.asList gives a fixed-size view over the stored array, so set on the list writes
        // through while add or remove throw.
        return this.mExternPattern == null ? null : Arrays.asList(this.mExternPattern);
    }

    public int getFillColor() {
        return this.mColor;
    }

    public int[] getFillColors() {
        return this.mColors;
    }

    public float getHeight() {
        return this.mHeight;
    }

    /**
     * Returns an empty list, not null, when there are no holes. Null or empty slots are skipped,
     * so list positions shift past any empty slot.
     */
    public List<List<GeoCoordinate>> getHoles() {
        List<List<GeoCoordinate>> result = new ArrayList<>();
        if (this.mHoles == null || this.mHoles.length == 0) {
            return result;
        }
        int length = this.mHoles.length;
        for (int i = 0; i < length; ++i) {
            MercatorCoordinate[] hole = this.mHoles[i];
            if (hole != null && hole.length != 0) {
                result.add(Projection.fromMercatorToGeo(Arrays.asList(hole)));
            }
        }
        return result;
    }

    /**
     * Flattens holes as [hole count, each hole's point count, then the x,y pairs of every hole in
     * order]. For holes of 3 and 4 points the size is 3 + 6 + 8 = 17: [0] = 2, [1] = 3, [2] = 4,
     * first hole's pairs at 3..8, second's at 9..16. Returns null when no holes are set.
     */
    public double[] getHolesBuffer() {
        if (this.mHoles == null) {
            return null;
        }
        int n = this.mHoles.length;
        int bufferSize = n + 1;
        // coordinates follow the hole count and the per-hole point counts
        int offset = bufferSize;
        for (int i = 0; i < n; i++) {
            // setHoles leaves a slot null when the corresponding input hole was null or empty, so
            // such a slot adds no coordinates.
            if (this.mHoles[i] != null) {
                bufferSize += this.mHoles[i].length * 2;
            }
        }
        double[] doubleBuffer = new double[bufferSize];
        doubleBuffer[0] = n;
        for (int i = 0; i < n; i++) {
            MercatorCoordinate[] points = this.mHoles[i];
            // An empty slot keeps its count at 0 and adds no pairs, which matches the size
            // computed above.
            if (points == null || points.length == 0) {
                continue;
            }
            doubleBuffer[i + 1] = points.length;
            int s = points.length;
            for (int j = 0; j < s; j++) {
                MercatorCoordinate coordinate = points[j];
                // A null coordinate leaves its pair at 0.0 but keeps its place, since offset still
                // advances by the full hole length.
                if (coordinate == null) {
                    continue;
                }
                doubleBuffer[offset + j * 2] = coordinate.getX();
                doubleBuffer[offset + j * 2 + 1] = points[j].getY();
            }
            offset += s * 2;
        }
        return doubleBuffer;
    }

    public boolean getOnTop() {
        return this.mOnTop;
    }

    /**
     * Layout is [origin x, origin y, then x,y per vertex]; three vertices give n = 4 and a
     * length-8 array with vertices at 2..7. A null vertex leaves its pair at 0.0, and no vertices
     * returns null.
     */
    public double[] getOriginAndPoints() {
        if (this.mPoints == null || this.mPoints.length == 0) {
            return null;
        }
        int n = this.mPoints.length+1;
        double[] pointsBuffer = new double[n*2];
        pointsBuffer[0] = this.mOrigin.getX();
        pointsBuffer[1] = this.mOrigin.getY();

        int i = 0;
        for (MercatorCoordinate p : this.mPoints) {
            if (p != null) {
                pointsBuffer[2+i] = p.getX();
                pointsBuffer[2+i + 1] = p.getY();
            }
            i += 2;
        }
        return pointsBuffer;
    }

    public int[] getPattern() {
        return this.mPattern == null ? null : this.mPattern;
    }

    public List<GeoCoordinate> getPoints() {
        if (this.mPoints == null) {
            return null;
        }
        return Projection.fromMercatorToGeo(Arrays.asList(this.mPoints));
    }

    public float getShrinkDist() {
        return this.mShrinkDist;
    }

    public int getStrokeColor() {
        return this.mBorderColor;
    }

    public float getStrokeWidth() {
        return this.mLineWidth;
    }

    public boolean isClickable() {
        return this.mInteractive;
    }

    public PolygonOptions setClickable(boolean clickable) {
        this.mInteractive = clickable;
        return this;
    }

    public PolygonOptions setExternPattern(List<PolygonExternPattern> externPattern) {
        if (externPattern == null || externPattern.isEmpty()) {
            this.mExternPattern = null;
            return this;
        }
        this.mExternPattern = externPattern.toArray(new PolygonExternPattern[externPattern.size()]);
        return this;
    }

    public PolygonOptions setFillColor(int color) {
        this.mColor = color;
        return this;
    }

    public PolygonOptions setFillColors(int[] colors) {
        this.mColors = colors;
        return this;
    }

    public void setHeight(float height) {
        this.mHeight = height;
    }

    /**
     * Each hole is projected to Mercator, then the private overload copies each non-empty hole
     * into a fresh array; a null or empty list clears all holes.
     */
    public PolygonOptions setHoles(List<List<GeoCoordinate>> holes) {
        if (holes == null || holes.size() == 0) {
            this.mHoles = null;
            return this;
        }
        MercatorCoordinate[][] locArrays = new MercatorCoordinate[holes.size()][];
        for (int i = 0; i != holes.size(); i++) {
            locArrays[i] = Projection.fromGeoToMercator(holes.get(i).toArray(new GeoCoordinate[holes.get(i).size()]));
        }
        setHoles(locArrays);
        return this;
    }

    public PolygonOptions setOnTop(boolean onTop) {
        this.mOnTop = onTop;
        return this;
    }

    public PolygonOptions setPattern(int[] pattern) {
        if (pattern == null || pattern.length == 0) {
            this.mPattern = null;
        } else {
            this.mPattern = pattern;
        }
        return this;
    }

    public PolygonOptions setShrinkDist(float shrinkDist) {
        this.mShrinkDist = shrinkDist;
        return this;
    }

    public PolygonOptions setStrokeColor(int color) {
        this.mBorderColor = color;
        return this;
    }

    public PolygonOptions setStrokeWidth(float width) {
        this.mLineWidth = width;
        return this;
    }

    private PolygonOptions setHoles(MercatorCoordinate[][] holes) {
        if (holes == null || holes.length == 0) {
            this.mHoles = null;
            return this;
        }
        int n = holes.length;
        this.mHoles = new MercatorCoordinate[n][];
        for (int i = 0; i < n; i++) {
            if (holes[i] == null || holes[i].length == 0) {
                continue;
            }
            int c = holes[i].length;
            MercatorCoordinate[] tmpArray = new MercatorCoordinate[c];
            System.arraycopy(holes[i], 0, tmpArray, 0, c);
            this.mHoles[i] = tmpArray;
        }
        return this;
    }
}
