/*
 * Sets the bubble layer's countdown-timer candidate directions and pushes the result back to the
 * manager. customizeAndSet2 reads the manager's current bubble config, edits it in place through
 * applyHdCruiseDirections, then writes it back with setBubbleLayerConfig.
 */
package app.fendaren.navi;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.pangu.fendaren.api.layer.BubbleLayerConfigContainer;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

/**
 * Car-specific default configurations for the bubble layer.
 * Setting hdCruiseLightCountdownTimerBubbleConfig.displayCandidateDirectionVector
 * to [0, 1, 2, 3] keeps all four corner candidates available.
 */
public final class CarBubbleConfigDefaults {

    /**
     * A null manager only logs a warning; nothing is read or written.
     */
    public static void customizeAndSet2(CarFendaRenManager carFendaRenManager) {
        if (carFendaRenManager == null) {
            MBLogUtil.w("[CarBubbleConfigDefaults] manager null, skip");
            return;
        }
        // The container is mutated in place, so the edit made below lands on this same object
        // before it is handed back.
        BubbleLayerConfigContainer bubbleCfg = carFendaRenManager.getFendaRenConfigContext().getBubbleLayerConfig();

        MBLogUtil.i("[CarBubbleConfigDefaults] customizeAndSet() called, cfg: " + bubbleCfg);

        if (bubbleCfg != null) {
            applyHdCruiseDirections(bubbleCfg);
            // The container is written back only after the edit, so the manager receives the
            // four-direction array.
            carFendaRenManager.setBubbleLayerConfig(bubbleCfg);
        }
    }

    /**
     * Override hdCruiseLightCountdownTimerBubbleConfig.displayCandidateDirectionVector
     * with all four corners [0, 1, 2, 3] (LT, RT, LB, RB).
     */
    public static void applyHdCruiseDirections(BubbleLayerConfigContainer cfg) {
        // A null container only logs; no exception is raised.
        if (cfg == null) {
            MBLogUtil.w("[CarBubbleConfigDefaults] getBubbleLayerConfig() returned null, skip");
            return;
        }

        // Replaces the whole array rather than merging, so any candidate list set earlier is
        // discarded.
        cfg.hdCruiseLightCountdownTimerBubbleConfig
                .displayCandidateDirectionVector = new int[]{0, 1, 2, 3};
        MBLogUtil.i("[CarBubbleConfigDefaults] hdCruiseLightCountdownTimer dir set to 4-direction [LT,RT,LB,RB]");
    }
}
