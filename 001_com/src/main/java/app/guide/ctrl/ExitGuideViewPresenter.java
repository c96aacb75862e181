/*
 * Turns route guidance updates and exit info into panel content and pushes it to an ExitGuideView.
 * showGuideInfo derives icon resources, road and action text and a distance label from each update
 * and caches them in fields. showExitInfo decides whether the exit variant replaces the normal
 * content. Both end in refreshView, which picks the variant and also publishes route info to
 * NaviInfoSharedManager. pause suppresses the exit variant, and resume replays the last cached
 * update and exit info so the view catches up.
 */
package app.guide.ctrl;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.taes.util.StringUtils;

import app.util.AppUtils2;

import java.util.Locale;

public class ExitGuideViewPresenter implements ExitGuidePresenter {

    /**
     * While true, shouldShowExit returns false, so exit info received in this state is cached but
     * not displayed until resume.
     */
    public boolean paused;
    public RouteGuidanceUpdateInfo guidanceInfo;
    public ExitInfo exitInfo;
    public int flipMode;
    public ExitGuideView view;
    public boolean exitShowing;
    public int mainIconRes;
    public int turnIconRes;
    public String distanceValue;
    public String distanceUnit;
    /**
     * Starts empty. updateRoadText only overwrites it when the update supplies a road name or a
     * matching type, so otherwise it keeps the previous update's text.
     */
    public String roadText = "";
    public String actionText;
    /**
     * When true, this blocks both the exit variant and the exit view refresh.
     */
    public boolean inhibited;
    public String exitText;

    public ExitGuideViewPresenter(ExitGuideView view) {
        this.view = view;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void release() {
        // Only the cached inputs are cleared; the derived text and icon fields keep their last
        // values.
        exitInfo = null;
        guidanceInfo = null;
    }

    @Override
    public void resume() {
        paused = false;
        // The cached update is replayed first so the derived fields are current before
        // showExitInfo refreshes with them. After release both inputs are null, so the update
        // replay only shows or hides the view, while the exit replay still clears the exit flag
        // and calls refreshView.
        showGuideInfo(guidanceInfo, flipMode);
        showExitInfo(exitInfo);
    }

    @Override
    public boolean shouldShow() {
        return view.shouldShow(guidanceInfo);
    }

    @Override
    public void showExitInfo(ExitInfo exitInfo) {
        this.exitInfo = exitInfo;
        // exitText is rebuilt only when the exit is shown; otherwise the old text stays but goes
        // unused because exitShowing is false.
        if (shouldShowExit(exitInfo)) {
            exitText = "出口" + exitInfo.nameInfo;
            exitShowing = true;
        } else {
            exitShowing = false;
        }
        view.setIsShowingExit(exitShowing);
        refreshView();
    }

    @Override
    public boolean isExitShowing() {
        return exitShowing;
    }

    @Override
    public void showGuideInfo(RouteGuidanceUpdateInfo to, int flipMode) {
        // The update and flip mode are cached even when null so resume can replay them.
        guidanceInfo = to;
        this.flipMode = flipMode;
        if (to != null) {
            if (to.closeIntersectionType > 0) {
                view.showCloseGuide(to, flipMode);
            } else {
                view.hideCloseGuide();
            }
            int type = to.nextIntersectionType;
            // A value of 90 in the special intersection field overrides the regular type for both
            // icon lookups.
            if (to.nextSpecIntersectionType == 90) {
                type = 90;
            }
            // nextSpecialAccType values 0 and 1 select fixed indoor icon names; any other value
            // falls back to the numbered turn icon.
            switch (to.nextSpecialAccType) {
                case 0:
                    mainIconRes = ResourceUtils.getResId(AppUtils2.getAppContext(),
                            String.format(Locale.CHINESE, "ic_navi_indoor_in", type), "drawable");
                    break;
                case 1:
                    mainIconRes = ResourceUtils.getResId(AppUtils2.getAppContext(),
                            String.format(Locale.CHINESE, "ic_navi_indoor_out", type), "drawable");
                    break;
                default:
                    // mirrored turn icons for types 51-59 when flip mode 1 is set
                    if (flipMode == 1 && (type >= 51 && type <= 59)) {
                        mainIconRes = ResourceUtils.getResId(AppUtils2.getAppContext(),
                                String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_flip_%d", type), "drawable");
                    } else {
                        mainIconRes = ResourceUtils.getResId(AppUtils2.getAppContext(),
                                String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_%d", type), "drawable");
                    }
                    break;
            }
            // turnIconRes always uses the unflipped numbered icon, regardless of flip mode and
            // nextSpecialAccType, and it is the icon the exit variant shows. For example, type 52
            // with flipMode 1 gives the flip_52 main icon but the plain turn_52 turn icon.
            turnIconRes = ResourceUtils.getResId(AppUtils2.getAppContext(),
                    String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_%d", type), "drawable");
            updateRoadText(to);
            updateActionText(to);
            // At 30 or less, the distance becomes the fixed now label with an empty unit. Above
            // that, formatDistance supplies the value and unit as a two-element array; for
            // example, 30 shows the label while 31 is formatted.
            if (to.newRemainDistance <= 30) {
                distanceValue = "现在";
                distanceUnit = "";
                showNowText();
            } else {
                String[] str = StringUtils.formatDistance(to.newRemainDistance, StringUtils.UnitLangEnum.ZH);
                distanceValue = str[0];
                distanceUnit = str[1];
                showDistanceText();
            }
            // refreshView runs here only for non-null updates, but visibility below is
            // re-evaluated on every call, including null.
            refreshView();
        }
        if (view.shouldShow(guidanceInfo)) {
            view.show();
        } else {
            view.hide();
        }
    }

    /**
     * Later switches win: nextSpecialAccType 0 or 1 overrides the arrival text for types 60 to 63,
     * which overrides the spType choice. With spType 1, type 61 and nextSpecialAccType 1, the
     * result is the access-type-1 text. If no case matches, actionText keeps its previous value.
     */
    public final void updateActionText(RouteGuidanceUpdateInfo to) {
        switch (to.spType) {
            case 0:
                actionText = "进入";
                break;
            case 1:
            case 2:
                actionText = "去往";
                break;
            default:
                break;
        }
        switch (to.nextIntersectionType) {
            case 60:
            case 61:
            case 62:
            case 63:
                actionText = "到达";
                break;
            default:
                break;
        }
        switch (to.nextSpecialAccType) {
            case 0:
                actionText = "进入";
                break;
            case 1:
                actionText = "驶出";
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same override order as updateActionText: road name first, then the fixed text for
     * types 60 to 62 or poiName for type 63, then the fixed text for nextSpecialAccType 0 or 1. A
     * null newRoadName keeps the previous road text unless a later case applies.
     */
    public final void updateRoadText(RouteGuidanceUpdateInfo to) {
        if (to.newRoadName != null) {
            roadText = to.newRoadName;
        }
        switch (to.nextIntersectionType) {
            case 60:
            case 61:
            case 62:
                roadText = "目的地附近";
                break;
            case 63:
                roadText = to.poiName;
                break;
            default:
                break;
        }
        switch (to.nextSpecialAccType) {
            case 0:
            case 1:
                roadText = "停车场";
                break;
            default:
                break;
        }
    }

    public final void refreshExitIfAllowed() {
        if (!inhibited) {
            view.refreshExitView();
        }
    }

    /**
     * Exit content needs all four conditions: not paused, view initialised, non-null info and not
     * inhibited.
     */
    public boolean shouldShowExit(ExitInfo exitInfo) {
        return !paused && view.isInited() && exitInfo != null && !inhibited;
    }

    /**
     * The exit variant passes turnIconRes as its icon, while the normal variant gets both the main
     * and the turn icon.
     */
    public final void refreshView() {
        if (view.shouldShow(guidanceInfo)) {
            if (exitShowing) {
                view.setExitGuideInfo(turnIconRes, exitText, distanceValue, distanceUnit, roadText, actionText);
            } else {
                refreshExitIfAllowed();
                view.setNormalGuideInfo(mainIconRes, turnIconRes, distanceValue, distanceUnit, roadText, actionText);
            }
        }
        // This runs even when the view declines to show, so the shared route info follows every
        // refresh and always carries mainIconRes.
        NaviInfoSharedManager.getInstance().setRouteInfo(mainIconRes, distanceValue, distanceUnit, roadText);
    }

    public final void showDistanceText() {
        view.showDistanceText();
    }

    public final void showNowText() {
        view.showNowText();
    }
}
