/*
 * Holds the style and geometry of a route line (widths, three colors, coordinates, color sections,
 * gradient, dash and texture settings) and flattens them into int, double or byte arrays for
 * callers. Each color setter rebuilds a one-entry color set from the current main, border and
 * outer-border colors. Coordinates and sections are guarded by a read-write lock: setters replace
 * the array under the write lock, and getters copy or wrap it under the read lock before
 * converting. Geographic coordinates are projected to Mercator when set and back to geographic
 * when read, and setters return this so calls can be chained.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.txmapsdk.ByteUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RoutelineOptions
{
    /**
     * Set by setType; in this class it is only read by toString.
     */
    private int mType = 0;
    private int mAnimationType = 1;
    protected float mWidth = 10f;
    protected boolean mHasTurnArrow = false;
    private boolean mHidden = false;
    /**
     * Read and written only through the private isForceLoad and setForceLoad.
     */
    private boolean mForceLoad;
    protected float mBorderWidth = 0f;
    protected float mOuterBorderWidth = 0f;
    private int  mColor;
    private int mBorderColor;
    private int mOuterBorderColor;
    /**
     * Guarded by mLock; setSections stores null for a null or empty list.
     */
    private LineSection[] mSections;
    /**
     * Mercator form of the last geographic list given to setCoordinates, guarded by mLock; null
     * when none or an empty list was given.
     */
    private MercatorCoordinate[] mCoordinates;
    /**
     * getGradientBytes needs both this and mGradientColorSection to be non-null and returns null
     * otherwise.
     */
    protected Integer[] mGradientColors;
    protected RoutelineGradientColorOptions.LineGradientColorSection[] mGradientColorSection;
    protected BitmapDescriptor mTexture;

    /**
     * Stays null until a color setter runs updateColorSet.
     */
    protected RoutelineColorOptions.LineRGBAColorSet mColorSet;
    protected RoutelineDashOptions.LineDashPattern[] mDashPattern;
    /**
     * Flattened by getDashSectionsInfo into five ints per entry.
     */
    protected RoutelineCompositeOptions.LineDashSectionsInfo[] mDashedSections;

    /**
     * Guards only mCoordinates and mSections; every other field is read and written without
     * locking.
     */
    private ReadWriteLock mLock = new ReentrantReadWriteLock();
    private Lock mReadLock = mLock.readLock();
    private Lock mWriteLock = mLock.writeLock();

    protected boolean mIsDottedLine = false;


    protected static final int LINE_TYPE_MULTICOLOR = 0;
    protected static final int LINE_TYPE_REPEAT = 1;
    protected static final int LINE_TYPE_FOOTPRINT = 2;


    public RoutelineOptions()
    {

    }


    private boolean isForceLoad() {
        return mForceLoad;
    }

    private boolean isTurnArrowVisible() {
        return mHasTurnArrow;
    }

    private RoutelineOptions setForceLoad(boolean forceLoad) {
        mForceLoad = forceLoad;
        return this;
    }

    private RoutelineOptions setTurnArrowVisible(boolean visible) {
        mHasTurnArrow = visible;
        return this;
    }


    /**
     * Wraps each current color in a one-element array, so the set always holds exactly one main,
     * one border and one outer-border color, taken from the latest values of all three fields.
     */
    private void updateColorSet(){
        int colors[] = {mColor};
        int borderColors[] = {mBorderColor};
        int outerBorderColors[] = {mOuterBorderColor};
        mColorSet = new RoutelineColorOptions.LineRGBAColorSet(colors,borderColors,outerBorderColors);
    }

   public int getAnimationType() {
        return mAnimationType;
    }

   public int getColor() {
        return mColor;
    }

    /**
     * Copies the array under the read lock so the conversion runs unlocked, then interleaves x and
     * y; points (1.5, 2.5) and (3, 4) give [1.5, 2.5, 3, 4]. A null point leaves zeros in its two
     * slots, and a null or empty array gives null.
     */
    public double[] getCoordinateArray(){
        MercatorCoordinate[] polylinePoints;
        double[] LinePoints = null;
        mReadLock.lock();
        if (mCoordinates != null) {
            polylinePoints = mCoordinates.clone();
        } else {
            polylinePoints = null;
        }
        mReadLock.unlock();
        if (polylinePoints != null && polylinePoints.length != 0) {
            LinePoints = new double[polylinePoints.length * 2];
            for (int i = 0; i < polylinePoints.length ; ++i) {
                MercatorCoordinate coord = polylinePoints[i];
                if (coord != null) {
                    LinePoints[i * 2] = coord.getX();
                    LinePoints[i * 2 + 1] = coord.getY();
                }
            }
        }
        return LinePoints;
    }

    /**
     * Returns null when no coordinates are set; otherwise projects every stored Mercator point
     * back to geographic form while the read lock is held.
     */
    public List<GeoCoordinate> getCoordinates() {
        mReadLock.lock();
        if (mCoordinates == null) {
            mReadLock.unlock();
            return null;
        }
        // Arrays.asList gives a view backed by mCoordinates rather than a copy, so the read lock
        // must stay held until the projection has read it.
        List<MercatorCoordinate> coordinates = Arrays.asList(mCoordinates);
        List<GeoCoordinate> geo = Projection.fromMercatorToGeo(coordinates);
        mReadLock.unlock();
        return geo;
    }

    /**
     * Packs five ints per dash section in the order start section index, end section index, color
     * index, pattern index and section type, so two sections give ten ints; null or empty yields
     * null. This array is read without the lock.
     */
    public int[] getDashSectionsInfo(){
        int[] colorSectionsInfo = null;
        if(mDashedSections != null && mDashedSections.length != 0){
            colorSectionsInfo = new int[mDashedSections.length * 5];

            for(int i = 0; i < colorSectionsInfo.length ; i += 5){
                // Integer division maps the flat offset to its entry: offsets 5 to 9 all belong to
                // entry 1.
                RoutelineCompositeOptions.LineDashSectionsInfo dashSectionsItem = mDashedSections[i / 5];
                colorSectionsInfo[i] = dashSectionsItem.getStartSectionIndex();
                colorSectionsInfo[i + 1] = dashSectionsItem.getEndSectionIndex();
                colorSectionsInfo[i + 2] = dashSectionsItem.getColorIndex();
                colorSectionsInfo[i + 3] = dashSectionsItem.getPatternIndex();
                colorSectionsInfo[i + 4] = dashSectionsItem.getSectionType();
            }
        }
        return colorSectionsInfo;
    }

    /**
     * Buffer layout is a 4-byte section count, then for each section a 4-byte float ratio and a
     * 4-byte color index, then a 4-byte color count and 4 bytes per color. Two sections and three
     * colors give 4 + 16 = 20 plus 4 + 12 = 16, so 36 bytes.
     */
    public byte[] getGradientBytes(){
        try{
            if(mGradientColorSection == null || mGradientColors == null){
                return null;
            }
            int segLen = 4 + mGradientColorSection.length * 8;
            int colorLen = 4 + mGradientColors.length * 4;
            int gradientLen = segLen + colorLen;

            byte[] gradientBytes = new byte[gradientLen];
            System.arraycopy(ByteUtils.intToBytes(mGradientColorSection.length), 0, gradientBytes, 0, 4);
            int currIndex = 4;
            for(int i = 0; i < mGradientColorSection.length ; i++){
                System.arraycopy(ByteUtils.floatToBytes(mGradientColorSection[i].getSegRation()), 0, gradientBytes, currIndex, 4);
                currIndex += 4;
                System.arraycopy(ByteUtils.intToBytes(mGradientColorSection[i].getColorIndex()), 0, gradientBytes, currIndex, 4);
                currIndex += 4;
            }

            System.arraycopy(ByteUtils.intToBytes(mGradientColors.length), 0, gradientBytes, currIndex, 4);
            currIndex += 4;
            for(int i = 0; i < mGradientColors.length; i++){
                System.arraycopy(ByteUtils.intToBytes(mGradientColors[i]), 0, gradientBytes, currIndex, 4);
                currIndex += 4;
            }
            return gradientBytes;
        }catch (Exception e){
            return null;
        }

    }

    public boolean getHidden() {
        return mHidden;
    }

    /**
     * Returns the texture's key, or null when no texture is set.
     */
    public String getIconName() {
        String textureFileName = null;
        if (mTexture != null) {
            textureFileName = mTexture.getKey();
        }
        return textureFileName;
    }
    /**
     * Copies the section array under the read lock, then emits a start index and a color index per
     * section: sections (0, 2) and (5, 1) give [0, 2, 5, 1]. A null entry leaves two zeros, and a
     * null or empty array gives null.
     */
    public int[] getLineSections() {
        int[] polylineSections = null;
        LineSection[] polylineSectionsCopy;
        mReadLock.lock();
        if(mSections != null)
        {
            polylineSectionsCopy = mSections.clone();
        } else {
            polylineSectionsCopy = null;
        }
        mReadLock.unlock();
        if(polylineSectionsCopy != null && polylineSectionsCopy.length != 0) {
            polylineSections = new int[polylineSectionsCopy.length * 2];
            LineSection lineSection;
            for ( int i = 0; i < polylineSections.length; i += 2 )
            {
                lineSection = polylineSectionsCopy[i / 2];
                if(lineSection != null)
                {
                    polylineSections[i] = lineSection.getStartIndex();
                    polylineSections[i + 1] = lineSection.getColorIndex();
                }
            }
        }
        return polylineSections;
    }

   public int getOuterBorderColor() {
        return mOuterBorderColor;
    }

    public float getOuterBorderWidth() {
        return mOuterBorderWidth;
    }

    /**
     * Emits a solid length and a dash length per pattern, so patterns (4, 2) and (6, 3) give [4,
     * 2, 6, 3]; null or empty yields null.
     */
    public int[] getPatternBytes() {
        int[] patternBytes = null;
        if(mDashPattern != null && mDashPattern.length != 0){
            patternBytes = new int[mDashPattern.length * 2];
            RoutelineDashOptions.LineDashPattern dashPattern;
            for(int i = 0; i < patternBytes.length ; i += 2){
                dashPattern = mDashPattern[i / 2];
                patternBytes[i] = dashPattern.getSolidLength();
                patternBytes[i + 1] = dashPattern.getDashLength();
            }
        }
        return patternBytes;
    }

    /**
     * The returned list is backed by the stored array, so set calls on it write straight into
     * mSections; setSections swaps in a new array rather than changing the old one.
     */
    public List<LineSection> getSections() {
        List<LineSection> linePolylineSections = null;
        mReadLock.lock();
        if (mSections == null)
        {
            mReadLock.unlock();
            return null;
        }
        linePolylineSections = Arrays.asList(mSections);
        mReadLock.unlock();
        return linePolylineSections;
    }

    public int getStrokeColor() {
        return mBorderColor;
    }

    public float getStrokeWidth()
    {
        return mBorderWidth;
    }
    public float getWidth()
    {
        return mWidth;
    }

    public RoutelineOptions setAnimationType(int type) {
        mAnimationType = type;
        return this;
    }

    public RoutelineOptions setColor(int color) {
        mColor = color;
        updateColorSet();
        return this;
    }

    /**
     * A null or empty list clears the coordinates; otherwise the list is turned into an array and
     * projected to Mercator while the write lock is held.
     */
    public RoutelineOptions setCoordinates(List<GeoCoordinate> geo) {
        if (geo == null || geo.isEmpty()) {
            mWriteLock.lock();
            mCoordinates = null;
            mWriteLock.unlock();
            return this;
        } else {
            mWriteLock.lock();
            mCoordinates = Projection.fromGeoToMercator(geo.toArray(new GeoCoordinate[geo.size()]));
            mWriteLock.unlock();
            return this;
        }
    }

    public void setHidden(boolean hidden) {
        mHidden = hidden;
    }

    public RoutelineOptions setOuterBorderColor(int outerBorderColor) {
        mOuterBorderColor = outerBorderColor;
        updateColorSet();
        return this;
    }

    public RoutelineOptions setOuterBorderWidth( float outerBorderWidth) {
        mOuterBorderWidth = outerBorderWidth;
        return this;
    }

    /**
     * Copies the list into a new array, so later changes to the caller's list do not reach these
     * options.
     */
    public RoutelineOptions setSections(List<LineSection> sections) {
        mWriteLock.lock();
        if (sections == null || sections.isEmpty()) {
            mSections = null;
            mWriteLock.unlock();
            return this;
        } else {
            mSections = sections.toArray(new LineSection[sections.size()]);
            mWriteLock.unlock();
            return this;
        }
    }

    public RoutelineOptions setStrokeColor(int borderColor) {
        mBorderColor = borderColor;
        updateColorSet();
        return this;
    }

    /**
     * Accepts any value, including zero or negative widths, unlike setWidth.
     */
    public RoutelineOptions setStrokeWidth(float borderWidth) {
        TXLogUtil.logWarn("[PolylineOptions] mBorderWidth: " + borderWidth);
        mBorderWidth = borderWidth;
        return this;
    }

    public RoutelineOptions setType(int type) {
        mType = type;
        return this;
    }

    /**
     * Only positive widths are kept; 0 or -3 is logged and ignored, leaving the previous width,
     * which starts at 10.
     */
    public RoutelineOptions setWidth(float width) {
        if (width > 0f) {
            TXLogUtil.logWarn("[PolylineOptions] width: " + width);
            mWidth = width;
        } else {
            TXLogUtil.logInfo("[PolylineOptions] Invalid line width: " + width);
        }
        return this;
    }

    /**
     * Immutable pair of a start index and a color index; getLineSections flattens each pair into
     * two ints.
     */
    public static class LineSection
    {
        private int mColorIndex;
        private int mStartIndex;

        public LineSection(int startIndex, int colorIndex) {
            mStartIndex = startIndex;
            mColorIndex = colorIndex;
        }

       public int getColorIndex() {
            return mColorIndex;
        }

      public int getStartIndex() {
            return mStartIndex;
        }

        @Override
        public String toString() {
            return "[TXLineSection]" + mStartIndex + "-" + mColorIndex;
        }
    }

    /**
     * Reports only the line type, not its geometry or style.
     */
    @Override
    public String toString() {
        return "[TXLine]" + mType;
    }
}
