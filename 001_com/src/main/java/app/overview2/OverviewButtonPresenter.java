/*
 * Keeps the overview button's enabled flag and pushes it to the view. Hiding always reaches the
 * view, while other visibility values apply only during navigation.
 */
package app.overview2;

import app.navi.guide.NaviSceneManager;

public class OverviewButtonPresenter implements OverviewControl {
    public boolean overviewBtnEnabled;
    public OverviewView view;

    public OverviewButtonPresenter(OverviewView view2) {
        view = view2;
    }

    @Override

    public void setOverviewBtnEnabled(boolean b) {
        overviewBtnEnabled = b;
        view.setOverviewBtn(b);
    }

    @Override
    public boolean isOverviewBtnEnabled() {
        return overviewBtnEnabled;
    }

    @Override
    public void setVisibility(int visibility) {
        // 8 is View.GONE. Other values are dropped outside navigation, so the view keeps its last
        // state.
        if (8 == visibility) {
            view.setOverviewVisibility(8);
        } else if (NaviSceneManager.getInstance().isNavigating()) {
            view.setOverviewVisibility(visibility);
        }
    }
}
