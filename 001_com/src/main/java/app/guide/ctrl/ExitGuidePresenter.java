/*
 * Contract for driving the exit and turn guidance panel: feeding it guidance and exit updates, and
 * pausing, resuming and releasing held state.
 */
package app.guide.ctrl;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;

public interface ExitGuidePresenter {
    void pause();

    void release();

    void resume();

    boolean shouldShow();

    void showExitInfo(ExitInfo exitInfo);

    boolean isExitShowing();

    void showGuideInfo(RouteGuidanceUpdateInfo to, int flipMode);
}
