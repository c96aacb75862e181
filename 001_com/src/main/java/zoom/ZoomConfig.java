package zoom;

import app.navi.guide.NaviSceneManager;

/**
 * Zoom behaviour of the map: while navigating the map returns to the navigation scale level.
 */
public class ZoomConfig {
    public static final ZoomConfig INSTANCE = new ZoomConfig();

    public static ZoomConfig getInstance() {
        return INSTANCE;
    }

    public boolean isNaviZoomEnabled() {
        return NaviSceneManager.getInstance().isNavigating();
    }
}
