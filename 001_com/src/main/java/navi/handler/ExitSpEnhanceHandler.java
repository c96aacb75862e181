/*
 * Routes guidance callbacks about exits, special enhancement prompts and enlarged maps to the
 * presenter's guide view, and skips the view work whenever getGuideView() returns null. Show and
 * hide calls pair up on the same numeric type codes: 2, the group 4/5/45, and 49. Any other code
 * does nothing. Most display paths are suppressed while navi.isCommute() is true; only
 * hideExitInfo, hiding type 2 and the 4/5/45 group ignore it. The handler's only own state is a
 * flag recording whether a 4/5/45 prompt is on screen.
 */
package navi.handler;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;

import app.navi.guide.NaviGuidePresenter;

public class ExitSpEnhanceHandler {

    public final NaviGuidePresenter navi;
    /**
     * Set true only by showSpEnhance and false only by hideSpEnhance, in both cases for types 4, 5
     * and 45. It is volatile so isSpEnhanceShown sees the latest write made on another thread.
     */
    public volatile boolean spEnhanceShown;

    public ExitSpEnhanceHandler(NaviGuidePresenter navi) {
        this.navi = navi;
    }

    public boolean isSpEnhanceShown() {
        return spEnhanceShown;
    }

    public void hideExitInfo() {
        TLog.d("ExitSpEnhanceHandler", "onExitInfoHide");
        if (navi.getGuideView() != null) {
            // Passing null to showExit is how the exit info is cleared; showExitInfo uses the same
            // view call with a real value.
            navi.getGuideView().showExit(null);
        }
    }

    public void showExitInfo(ExitInfo exitInfo) {
        if (exitInfo != null && exitInfo.nameInfo != null) {
            TLog.d("ExitSpEnhanceHandler", "onExitInfoShow exitInfo: " + exitInfo.nameInfo);
        }
        // The null and name check above only guards the log, so a null exitInfo still reaches the
        // view here when not in commute mode.
        if (!navi.isCommute()) {
            if (navi.getGuideView() != null) {
                navi.getGuideView().showExit(exitInfo);
            }
        }
    }

    public void hideSpEnhance(int type) {
        TLog.d("ExitSpEnhanceHandler", "OnSpEnhanceHide type:" + type);
        if (navi.getGuideView() == null) {
            return;
        }
        if (type == 2) {
            navi.getGuideView().hideSpecialEnhanceTip();
        } else if (type == 4
                || type == 5
                || type == 45) {
            spEnhanceShown = false;
            navi.getGuideView().hideSpEnhance(null);
        } else if (type == 49) {
            // Type 49 undoes what showSpEnhance stores for it: the shared manager's flag and info
            // are reset, then the view is hidden. In commute mode all three are left as they are.
            if (!navi.isCommute()) {
                NaviInfoSharedManager.getInstance().setRecommendParkFlag(false);
                NaviInfoSharedManager.getInstance().setSpEnhanceInfo(null);
                navi.getGuideView().hideRecommendationParkView();
            }
        }
    }

    public void showSpEnhance(SpEnhanceInfo spEnhanceInfo) {
        TLog.d("ExitSpEnhanceHandler", "SpEnhanceInfo spEnhanceInfo:"
                + ((spEnhanceInfo != null) ? spEnhanceInfo.toString() : "null"));
        if (navi.getGuideView() == null || spEnhanceInfo == null) {
            return;
        }
        // In commute mode a type 2 prompt does not return here and matches none of the branches
        // below, so it is dropped.
        if (!navi.isCommute() && 2 == spEnhanceInfo.type) {
            navi.getGuideView().showSpecialEnhanceTip();
            return;
        }
        if (spEnhanceInfo.type == 4
                || spEnhanceInfo.type == 5
                || spEnhanceInfo.type == 45) {
            spEnhanceShown = true;
            navi.getGuideView().showSpEnhance(spEnhanceInfo);
        } else if (49 == spEnhanceInfo.type) {
            if (!navi.isCommute()) {
                NaviInfoSharedManager.getInstance().setRecommendParkFlag(true);
                NaviInfoSharedManager.getInstance().setSpEnhanceInfo(spEnhanceInfo);
                navi.getGuideView().showRecommendPark(spEnhanceInfo);
            }
        }
    }

    public void updateEnlargedMap(UpdateCommonEnlargedMapInfo info) {
        TLog.d("ExitSpEnhanceHandler", "onUpdateCommonEnlargedMap:", info);
        if (!navi.isCommute()) {
            if (navi.getGuideView() != null) {
                if (info != null) {
                    navi.getGuideView().updateEnlargedMap(info);
                }
            }
        }
    }
}
