package screen;

import app.device3.ScreenAdapter2;

/**
 * Split-screen state of the current layout mode. Type 0 is full screen, 1 split portrait and 2
 * split landscape.
 */
public class SplitScreenHelper {

    public static int getSplitScreenType() {
        return ScreenAdapter2.getLayoutModeType();
    }

    public static boolean isSplitScreen() {
        return ScreenAdapter2.isSplitLayout();
    }

    /**
     * The narrow split portrait layout has no room for the more-function button.
     */
    public static boolean isMoreFunctionHidden() {
        return ScreenAdapter2.isSplitPortrait();
    }

    /**
     * In a split layout the map is a surface shared with another app, so route search is not
     * offered there.
     */
    public static boolean isSurfaceSource() {
        return ScreenAdapter2.isSplitPortOrLand();
    }
}
