/*
 * Describes one named stretch of road by start and end points, coorStart and coorEnd values, and
 * start and end offsets. Points given as a plain GeoCoordinate become a new GeoCoordinateZ with
 * altitude 0, while GeoCoordinateZ values are stored as given. The end side is filled in after
 * construction through setEndPoint, setCoorEnd and setEndOffset.
 */
package com.tencent.pangu.mapbase.common;

public class RoadNameSegment {
    private GeoCoordinateZ startPoint;
    private int coorStart;
    private int startOffset;
    private String name;
    private GeoCoordinateZ endPoint;
    private int coorEnd;
    private int endOffset;


    public int getCoorEnd() {
        return coorEnd;
    }

    public int getCoorStart() {
        return coorStart;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public GeoCoordinateZ getEndPoint() {
        return endPoint;
    }

    public String getName() {
        return name;
    }

    public int getStartOffset() {
        return startOffset;
    }


    public GeoCoordinateZ getStartPoint() {
        return startPoint;
    }

    public void setCoorEnd(int coorEnd) {
        this.coorEnd = coorEnd;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    /**
     * A null argument clears the end point. Otherwise only longitude and latitude go into a new
     * object, so later changes to the argument do not reach this segment.
     */
    public void setEndPoint(GeoCoordinate geoCoordinate) {
        if (geoCoordinate == null) {
            endPoint = null;
        } else {
            // 不使用高程
            endPoint = new GeoCoordinateZ(geoCoordinate.getLng(), geoCoordinate.getLat(), 0);
        }
    }

    public RoadNameSegment(GeoCoordinateZ startPoint, int coorStart, int startOffset, String name) {
        this.startPoint = startPoint;
        this.coorStart = coorStart;
        this.startOffset = startOffset;
        this.name = name;
    }

    /**
     * A null startPoint leaves the field null, just as the other constructor would store it.
     */
    public RoadNameSegment(GeoCoordinate startPoint, int coorStart, int startOffset, String name) {
        if (startPoint != null) {
            // 不使用高程
            this.startPoint = new GeoCoordinateZ(startPoint.getLng(), startPoint.getLat(), 0);
        }

        this.coorStart = coorStart;
        this.startOffset = startOffset;
        this.name = name;
    }

    @Override
    public String toString() {
        // Leaves out both offsets.
        return "RoadNameSegment{" +
                "startPoint=" + startPoint +
                ", coorStart=" + coorStart +
                ", name=" + name +
                ", endPoint=" + endPoint +
                ", coorEnd=" + coorEnd +
                "}";
    };

    /**
     * Stores the reference itself, unlike the GeoCoordinate overload, which builds a new point.
     */
    public void setEndPoint(GeoCoordinateZ endPoint) {
        this.endPoint = endPoint;
    }
}
