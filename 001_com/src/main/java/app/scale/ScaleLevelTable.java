package app.scale;

/**
 * Per scale level (0..22) tables: the scale-bar length in meters, and the default camera skew in
 * degrees.
 */
public class ScaleLevelTable {
    public static final int[] levels = {
            10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000,
            10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 20, 10, 5, 2
    };

    public static final float[] skewAngles = {
            0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            20f, 30f, 40f, 45f, 50f, 50f, 50f, 50f, 50f, 50f
    };

    /**
     * Presenter of the scale bar: general view on the map, or the compact one beside a list.
     */
    public interface ScaleLevelPresenter {
        void showGeneralScaleLevelView();

        void showScaleLevelInListView();
    }

    /**
     * View of the scale bar.
     */
    public interface ViewStateListener {
        void setMapScaleVisibility(int visibility);

        void refreshScaleLevel(int lengthPx, String text, String unit);
    }
}
