/*
 * Rendering side of the exit guidance panel, driven by a presenter. It receives either exit-style
 * or normal turn content, switches the distance area between a number and a now label, and answers
 * whether it should be visible for a given update.
 */
package app.guide.ctrl;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;

public interface ExitGuideView {
    void setExitGuideInfo(int turnIconRes, String exitText,
                                   String distanceValue, String distanceUnit,
                                   String roadText,
                                   String actionText);

    void showDistanceText();

    void hideCloseGuide();

    boolean shouldShow(RouteGuidanceUpdateInfo to);

    void showCloseGuide(RouteGuidanceUpdateInfo to, int flipMode);

    void setNormalGuideInfo(int mainIconRes, int closeIconRes,
                                     String distanceValue, String distanceUnit,
                                     String roadText,
                                     String actionText);

    void hide();

    boolean isInited();

    void refreshExitView();

    void showNowText();

    void setIsShowingExit(boolean isExitShowing);

    void show();
}
