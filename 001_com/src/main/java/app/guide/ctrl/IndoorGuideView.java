/*
 * Rendering side of the indoor guidance panel. It receives icon and distance content with optional
 * special text, plus destination terminal details, and switches between indoor and outdoor
 * destination displays.
 */
package app.guide.ctrl;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;

public interface IndoorGuideView {
    void setTerminalInfo(String terminalName, String terminalFloorName);

    boolean shouldShow(RouteGuidanceUpdateInfo guidanceInfo);

    void hide();

    void setGuideInfo(int iconResId, String distanceValue,
                               String distanceUnit, String specialText, String specialSuffix);

    void showIndoorDestination();

    void show();

    void showOutdoorDestination();
}
