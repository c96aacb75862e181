package c.t.m.location;

/**
 * WGS-84 to the map's coordinates, as a {lat, lng} array.
 */
public class CoordConverter {

    public static double[] convert(double lat, double lng) {
        double[] out = new double[2];
        CoordTransform.convert(new double[]{lat, lng}, out);
        return out;
    }
}
