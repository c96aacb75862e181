/*
 * Holds a center line, turn arrow data and the source location, and turns points into offsets from
 * the lane-matched position, rotated by the fused orientation quaternion of that location. The
 * calculator is built lazily from srcLoc on the first call to any relative getter or
 * getTBTArrowData. Each result is cached in a field and returned as is on later calls, so later
 * changes to centerLine or srcLoc are not reflected.
 */
package com.tencent.pangu.fendaren.api.common;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.MercatorCentimeterPos;
import com.tencent.pangu.mapbase.common.MercatorPos;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;

import java.util.ArrayList;
import java.util.Objects;

public class GuideLineCenterLineData {
    /**
     * Turns absolute coordinates into offsets from an origin, rotated by a row-major 3x3 matrix
     * built from a quaternion. The projections read only elements 0, 1, 3 and 4, which is a
     * rotation in the horizontal plane. The full matrix is exposed through getRotationMatrix.
     */
    public static class RelativeCoordinateCalculator {
        /**
         * Uses the standard quaternion-to-matrix formula, which assumes a unit quaternion; without
         * one the matrix also scales. The default (1, 0, 0, 0) gives 1 at indices 0, 4 and 8 and 0
         * elsewhere, the identity.
         */
        public void calcRotationMatrix() {
            double qx2 = mQx * mQx;
            double qy2 = mQy * mQy;
            double qz2 = mQz * mQz;

            mRotationMatrix[0] = 1 - 2 * (qy2 + qz2);
            mRotationMatrix[1] = 2 * (mQx * mQy - mQz * mQw);
            mRotationMatrix[2] = 2 * (mQx * mQz + mQy * mQw);
            mRotationMatrix[3] = 2 * (mQx * mQy + mQz * mQw);
            mRotationMatrix[4] = 1 - 2 * (qz2 + qx2);
            mRotationMatrix[5] = 2 * (mQy * mQz - mQx * mQw);
            mRotationMatrix[6] = 2 * (mQx * mQz - mQy * mQw);
            mRotationMatrix[7] = 2 * (mQy * mQz + mQx * mQw);
            mRotationMatrix[8] = 1 - 2 * (qx2 + qy2);
        }

        /**
         * Starts at (0, 0). setAll replaces it and keeps mPosMercator in step.
         */
        protected GeoCoordinate mPos = new GeoCoordinate(0.0, 0.0);

        public GeoCoordinateZ getRelativeCoordinate(GeoCoordinateZ geoPos) {
            // Differences are taken in raw degrees, so the result is an angular offset, not a
            // metric distance. z is dropped and set to 0. With the identity matrix the result is
            // just the difference itself.
            GeoCoordinate coord = new GeoCoordinate(geoPos.getLng() - mPos.getLng(), geoPos.getLat() - mPos.getLat());

            double x = coord.getLng() * mRotationMatrix[0] + coord.getLat() * mRotationMatrix[1];
            double y = coord.getLng() * mRotationMatrix[3] + coord.getLat() * mRotationMatrix[4];

            return new GeoCoordinateZ(x, y, 0.0f);
        }

        public MercatorCentimeterPos getRelativeMercatorCentimeterPos(GeoCoordinate pos) {
            // The origin comes from the centimetre position cached in setAll. The int cast
            // truncates toward zero, so 150.7 becomes 150 and -150.7 becomes -150.
            MercatorCentimeterPos posInCol32 = pos.toMercatorCentimeterPos();
            int deltaX = posInCol32.getX() - mPosMercator.getX();
            int deltaY = posInCol32.getY() - mPosMercator.getY();

            int x = (int) (deltaX * mRotationMatrix[0] + deltaY * mRotationMatrix[1]);
            int y = (int) (deltaX * mRotationMatrix[3] + deltaY * mRotationMatrix[4]);

            MercatorCentimeterPos res = new MercatorCentimeterPos();
            res.setX(x);
            res.setY(y);

            return res;
        }

        public MercatorPos getRelativeMercatorPos(GeoCoordinate coordinate) {
            // Unlike the centimetre variant, this converts the origin again on every call instead
            // of using a cached value.
            MercatorPos selfPos = mPos.toMercatorPos();
            MercatorPos geoMercatorPos = coordinate.toMercatorPos();

            int deltaX = geoMercatorPos.getX() - selfPos.getX();
            int deltaY = geoMercatorPos.getY() - selfPos.getY();

            int x = (int) (deltaX * mRotationMatrix[0] + deltaY * mRotationMatrix[1]);
            int y = (int) (deltaX * mRotationMatrix[3] + deltaY * mRotationMatrix[4]);

            MercatorPos mercatorRes = new MercatorPos();
            mercatorRes.setX(x);
            mercatorRes.setY(y);
            return mercatorRes;
        }

        /**
         * Returns the internal array itself, so writes to it change later projections until the
         * next setAll or calcRotationMatrix.
         */
        public double[] getRotationMatrix() {
            return mRotationMatrix;
        }

        /**
         * Sets the quaternion and origin, refreshes the cached Mercator origin and rebuilds the
         * matrix together, so the three never fall out of step.
         */
        public void setAll(double qw, double qx, double qy, double qz, GeoCoordinate pos) {
            mQw = qw;
            mQx = qx;
            mQy = qy;
            mQz = qz;
            mPos = pos;
            mPosMercator = mPos.toMercatorCentimeterPos();

            calcRotationMatrix();
        }

        protected double[] mRotationMatrix = new double[9];

        protected MercatorCentimeterPos mPosMercator = new MercatorCentimeterPos(0, 0);

        /**
         * These defaults form the identity quaternion, so a new calculator leaves offsets
         * unrotated.
         */
        protected double mQw = 1.0f;
        protected double mQx = 0.0f;
        protected double mQy = 0.0f;
        protected double mQz = 0.0f;

        /**
         * Builds the matrix at once, so projections already work before setAll, using identity
         * rotation about (0, 0).
         */
        public RelativeCoordinateCalculator() {
            calcRotationMatrix();
        }

        public void setRotationMatrix(double[] rotationMatrix) {

        }
    }

    private ArrayList<TBTArrowData> tbtArrowDataArr;
    /**
     * Guards the one-time fill of each arrow's relative lists in getTBTArrowData.
     */
    private boolean isTBTArrowDataCalculated = false;
    private int segmentLength;
    private HighFreqLocResult srcLoc;
    private ArrayList<GeoCoordinateZ> centerLine;
    /**
     * Lazily filled caches for centerLine. Once built they are never rebuilt.
     */
    private ArrayList<GeoCoordinateZ> centerLineRelativeGeoCoordinate;
    private ArrayList<MercatorCentimeterPos> centerLineRelativeMercatorCentimeter;
    private int nextIntersectionRemainDistance;
    private boolean isLaneChange;
    private RelativeCoordinateCalculator calculator;

    /**
     * Dereferences srcLoc and its lane match result, so both must be non-null here. The fused
     * quaternion becomes the rotation and the lane-matched position becomes the origin.
     */
    private void setCalculator() {
        calculator = new RelativeCoordinateCalculator();
        calculator.setAll(srcLoc.getQwFusion(), srcLoc.getQxFusion(), srcLoc.getQyFusion(), srcLoc.getQzFusion(), srcLoc.getTorraLorMatchResult().getLaneMatchedPos().getGeoCoordinate());
    }


    public ArrayList<GeoCoordinateZ> getCenterLine() {
        return centerLine;
    }

    /**
     * centerLine must be non-null on the first call. The cached list is returned directly, so
     * callers share it.
     */
    public ArrayList<GeoCoordinateZ> getCenterLineRelativeGeoCoordinate() {
        if(calculator == null) {
            setCalculator();
        }
        if (centerLineRelativeGeoCoordinate == null) {
            centerLineRelativeGeoCoordinate = new ArrayList<>();
            for (GeoCoordinateZ pos : centerLine) {
                centerLineRelativeGeoCoordinate.add(calculator.getRelativeCoordinate(pos));
            }
        }
        return centerLineRelativeGeoCoordinate;
    }

    /**
     * Same lazy pattern with the integer centimetre projection. The two caches are independent,
     * and either can be built without the other.
     */
    public ArrayList<MercatorCentimeterPos> getCenterLineRelativeMercatorCentimeter() {
        if(calculator == null) {
            setCalculator();
        }
        if (centerLineRelativeMercatorCentimeter == null) {
            centerLineRelativeMercatorCentimeter = new ArrayList<>();
            for (GeoCoordinate pos : centerLine) {
                centerLineRelativeMercatorCentimeter.add(calculator.getRelativeMercatorCentimeterPos(pos));
            }
        }

        return centerLineRelativeMercatorCentimeter;
    }


    public int getNextIntersectionRemainDistance() {
        return nextIntersectionRemainDistance;
    }

    public int getSegmentLength() {
        return segmentLength;
    }

    public HighFreqLocResult getSrcLoc() {
        return srcLoc;
    }

    /**
     * On the first call this gives every arrow new relative lists, replacing any that are already
     * there. The flag is set only after the loop, so if the loop throws partway through, the next
     * call redoes all arrows. tbtArrowDataArr and each arrow's centerLine must be non-null.
     */
    public ArrayList<TBTArrowData> getTBTArrowData() {
        if(calculator == null) {
            setCalculator();
        }
        if (!isTBTArrowDataCalculated) {
            for (TBTArrowData arrowData : tbtArrowDataArr) {
                arrowData.centerLineRelativeGeoCoordinate = new ArrayList<GeoCoordinateZ>();
                arrowData.centerLineRelativeMercatorCentimeter = new ArrayList<MercatorCentimeterPos>();
                for (GeoCoordinateZ pos : arrowData.centerLine) {
                    arrowData.centerLineRelativeGeoCoordinate.add(calculator.getRelativeCoordinate(pos));
                    arrowData.centerLineRelativeMercatorCentimeter.add(calculator.getRelativeMercatorCentimeterPos(pos));
                }
            }
            isTBTArrowDataCalculated = true;
        }

        return tbtArrowDataArr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GuideLineCenterLineData)) return false;
        GuideLineCenterLineData that = (GuideLineCenterLineData) o;
        // srcLoc is compared by reference. The caches, segment length, lane-change flag and
        // remaining distance are ignored, so objects that differ only in those compare equal.
        return !(this.srcLoc != that.srcLoc || !Objects.equals(this.centerLine, that.centerLine) || !Objects.equals(this.tbtArrowDataArr, that.tbtArrowDataArr));
    }

    @Override
    public int hashCode() {
        return Objects.hash(srcLoc, centerLine, tbtArrowDataArr);
    }

    public boolean isLaneChange() {
        return isLaneChange;
    }

    @Override
    public String toString() {
        return "GuideLineCenterData:{ srcLoc=" + srcLoc + ",centerLine:" + centerLine + ",tbtArrowData=" + tbtArrowDataArr + " }";
    }
}
