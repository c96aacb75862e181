/*
 * Contract for the indoor guidance panel: guidance updates, destination refresh, indoor-state
 * checks, and pause, resume and release.
 */
package app.guide.ctrl;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.RouteNode;

public interface IndoorGuidePresenter {
    void pause();

    void release();

    void resume();

    void checkDestIndoorState();

    void refreshDestination(RouteNode destination);

    void showIndoorGuideInfo(RouteGuidanceUpdateInfo guideInfo);
}
