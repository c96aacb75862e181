/*
 * Static holder for two points. Setting either point recomputes, into a fresh two-element array,
 * the distance and bearing from point B to point A. The array stays all zeros until both points
 * are set.
 */
package c.t.m.location;

public class LocalOrigin {

    public static double[] result;
    public static double[] pointA;
    public static double[] pointB;

    public static void compute() {
        result = new double[2];
        if (pointA != null && pointB != null) {
            AngleUtil.computeDistanceBearing(pointB[0], pointB[1], pointA[0], pointA[1], result);
        }
    }

    public static double[] getResult() {
        return result == null ? new double[2] : result;
    }

    public static void setPointB(double[] point) {
        pointB = point;
        compute();
    }

    public static void setPointA(double[] point) {
        pointA = point;
        compute();
    }

}
