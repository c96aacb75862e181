package guide;

import app.navi.guide.NaviSceneManager;

/**
 * Guidance status: guiding while the navigation scene holds a current route guidance update.
 */
public class GuideStatusManager {
    public static final GuideStatusManager INSTANCE = new GuideStatusManager();

    public static GuideStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isGuiding() {
        return NaviSceneManager.getInstance().getCurrentRouteGuidanceUpdateInfo2() != null;
    }
}
