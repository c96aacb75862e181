/*
 * Turns driver-assist status reports for ACC, lane change and NOA into a single mode from 0 to 9.
 * It refreshes the tip views for that mode and, when the mode changes, plays a voice prompt and
 * shows a toast. Both messages come from config tables indexed by previous mode and new mode.
 * onStatusChanged drives the flow: it first swaps the voice config for the requested NOA voice
 * mode, drops reports whose three statuses match the last ones, then calls computeMode and
 * updateView. The last statuses and last mode are shared between calls, and reset zeroes them.
 */
package com.tencent.navibiz.navi;

import android.text.TextUtils;

import com.tencent.navibiz.bean.config.AdTTsConfigInfo;
import com.tencent.navibiz.bean.config.AdTextConfigInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.taiutils.StringUtils;

import ad.scale.AdSignalManager;
import app.navi.lane.LaneLineGuideHelper;

public class AutomaticDriveBtnPresenter implements AutomaticDriveContract.AdStatusListener {
    public int lastAccStatus = 0;
    //自动驾驶模式, 取值 0-9, 见 computeMode
    public int lastModeStatus = 0;
    public int lastLccStatus = 0;
    public int lastNoaStatus = 0;
    /**
     * Voice mode last applied by updateNoaTtsMode. It starts at 0, and a report with the same mode
     * leaves the voice config untouched.
     */
    public int noaTtsMode;
    public AutomaticDriveContract.AutomaticDriveView view;
    public AdTTsConfigInfo ttsConfig;
    public AdTextConfigInfo textConfig;

    public AutomaticDriveBtnPresenter(AutomaticDriveContract.AutomaticDriveView view) {
        this.view = view;
        // Both configs are loaded here, so onStatusChanged can read their tables without first
        // checking the config objects for null.
        loadTtsConfig();
        loadTextConfig();
    }


    @Override
    public void reset() {
        // Zeroing all four makes the next report count as new unless it is all zeros. It also
        // makes the next transition lookup use row 0.
        lastAccStatus = 0;
        lastLccStatus = 0;
        lastNoaStatus = 0;
        lastModeStatus = 0;
    }

    /**
     * Reads the "auto_drive_tts" config only once. If the config service returns null, an empty
     * instance is kept, so callers get a non-null object.
     */
    public final AdTTsConfigInfo loadTtsConfig() {
        if (ttsConfig == null) {
            ttsConfig = (AdTTsConfigInfo) ServiceManager.getInstance().getAdapterService()
                    .getConfigManager()
                    .getConfigInfo("auto_drive_tts", AdTTsConfigInfo.class);
            if (ttsConfig == null) {
                ttsConfig = new AdTTsConfigInfo();
            }
        }
        return ttsConfig;
    }

    public final AdTextConfigInfo loadTextConfig() {
        if (textConfig == null) {
            textConfig = (AdTextConfigInfo) ServiceManager.getInstance().getAdapterService()
                    .getConfigManager()
                    .getConfigInfo("auto_drive_text", AdTextConfigInfo.class);
            if (textConfig == null) {
                textConfig = new AdTextConfigInfo();
            }
        }
        return textConfig;
    }

    /**
     * @param accStatus        1-可用  2-已开启
     * @param laneChangeStatus 1-可用  2-已开启
     * @param noaStatus        1-可用  2-已开启
     */
    @Override
    public void onStatusChanged(int accStatus, int laneChangeStatus, int noaStatus, int cnoaStageType,
                                int cnoaTTsMode) {
        // Runs before the duplicate check, so a voice-mode change takes effect even when the three
        // statuses repeat.
        updateNoaTtsMode(cnoaTTsMode);
        TLog.d("AutomaticDriveBtnPresenter", String.format("AdStatus: %d, %d, %d", accStatus, laneChangeStatus, noaStatus));
        // Identical status triples return here without touching the views, so repeated reports
        // cause no repeated tips or speech.
        if (lastAccStatus != accStatus || lastLccStatus != laneChangeStatus ||
                lastNoaStatus != noaStatus) {
            lastAccStatus = accStatus;
            lastLccStatus = laneChangeStatus;
            lastNoaStatus = noaStatus;
        } else {
            return;
        }
        int curAdModeStatus = computeMode(accStatus, laneChangeStatus, noaStatus);
        TLog.d("AutomaticDriveBtnPresenter", "refreshAutoDriveBtnStatus lastAdModeStatus: " + lastModeStatus + ", curAdModeStatus: " + curAdModeStatus);
        // The view is refreshed whenever any raw status changes, even if the computed mode stays
        // the same.
        updateView(curAdModeStatus);
        if (curAdModeStatus != lastModeStatus) {
            // The row is the old mode and the column the new one. lastModeStatus must still hold
            // the old mode here, which is why it is updated only at the end of this block.
            String tips = AutomaticDriveContract.tipTable[lastModeStatus][curAdModeStatus];
            if (curAdModeStatus > lastModeStatus) {
                TextUtils.isEmpty(tips);
            }
            String[][] cTts = ttsConfig.driveModeTTS;
            // A missing or empty table skips speech, but the toast and the mode update still run.
            if (cTts != null && cTts.length > 0) {
                String ttsText = cTts[lastModeStatus][curAdModeStatus];
                if (!StringUtils.isEmpty(ttsText)) {
                    // Speech and toast are issued only in these two prompt stages. In any other
                    // stage the mode still advances, so that transition's message is not replayed
                    // later.
                    if (cnoaStageType == LaneLineGuideHelper.CNOA_STAGE_PROMPT || cnoaStageType == LaneLineGuideHelper.CNOA_STAGE_PROMPT_ALT) {
                        ServiceManager.getInstance().getAdapterService().getTtsManager().playIndependentTts(ttsText,
                                10005, TtsPlayMode.INTERRUPT, null);
                    }
                }
                TLog.d("AutomaticDriveBtnPresenter", "refreshAutoDriveBtnStatus ADStatus tips: " + tips + ", ttsText: " + ttsText);
            }
            String[][] cText = textConfig.driveModeText;
            if (cText != null && cText.length > 0) {
                String text = cText[lastModeStatus][curAdModeStatus];
                if (!StringUtils.isEmpty(text)) {
                    if (cnoaStageType == LaneLineGuideHelper.CNOA_STAGE_PROMPT || cnoaStageType == LaneLineGuideHelper.CNOA_STAGE_PROMPT_ALT) {
                        view.showToast(text);
                        TLog.d("AutomaticDriveBtnPresenter", "refreshAutoDriveBtnStatus , tips: " + text);
                    }
                }
            }
            lastModeStatus = curAdModeStatus;
        }
    }

    /**
     * The NOA check runs last, so acc=1, lane=1, noa=1 gives 3, while acc=1, lane=0, noa=0 gives
     * 1. With acc=2: noa=2 gives 9 whatever the lane status, lane=2 with noa=1 gives 8, and lane=0
     * with noa=0 gives 4. Any acc other than 1 or 2 gives 0.
     */
    public final int computeMode(int accStatus, int laneChangeStatus, int noaStatus) {
        int curAdModeStatus;
        if (1 == accStatus) {
            curAdModeStatus = 1;
            if (1 == laneChangeStatus) {
                curAdModeStatus = 2;
            }
            if (1 == noaStatus) {
                curAdModeStatus = 3;
            }
        } else if (2 == accStatus) {
            if (2 == noaStatus) {
                curAdModeStatus = 9;
            } else if (2 == laneChangeStatus) {
                if (1 == noaStatus) {
                    curAdModeStatus = 8;
                } else {
                    curAdModeStatus = 7;
                }
            } else {
                if (1 == noaStatus) {
                    curAdModeStatus = 6;
                } else if (1 == laneChangeStatus) {
                    curAdModeStatus = 5;
                } else {
                    curAdModeStatus = 4;
                }
            }
        } else {
            curAdModeStatus = 0;
        }
        return curAdModeStatus;
    }


    /**
     * Modes 1 to 6 clear the tips and show the LCC tip. Mode 7 shows the LCC tip without clearing.
     * Mode 8 clears and shows the ACC and NOA tips. Mode 9 shows both removed tips and then the
     * ACC tip, without clearing. Mode 0 and any other value clear, then show the NOA removed tip
     * and the LCC tip.
     */
    public final void updateView(int curAdModeStatus) {
        switch (curAdModeStatus) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                view.resetTips();
                view.showLccTip();
                break;
            case 7:
                view.showLccTip();
                break;
            case 8:
                view.resetTips();
                view.showAccTip();
                view.showNoaTip();
                break;

            case 9:
                view.showAccRemovedTip();
                view.showNoaRemovedTip();

                view.showAccTip();

                break;

            default:
                view.resetTips();
                view.showNoaRemovedTip();
                view.showLccTip();
        }
    }

    /**
     * Picks one of three config keys by mode. A mode matching none of the three constants keeps
     * the current voice config but is still recorded, so it is not checked again on the next
     * report.
     */
    public final void updateNoaTtsMode(int mode) {
        if (mode == noaTtsMode) {
            return;
        }
        TLog.d("AutomaticDriveBtnPresenter", "refreshNoaTTsMode new noaTTsMode = " + mode);
        // 舒适 / 简洁 / 极简
        if (mode == AdSignalManager.MODE_ZERO) {
            ttsConfig = (AdTTsConfigInfo) ServiceManager.getInstance().getAdapterService()
                    .getConfigManager()
                    .getConfigInfo("auto_drive_tts", AdTTsConfigInfo.class);
        } else if (mode == AdSignalManager.MODE_ONE) {
            ttsConfig = (AdTTsConfigInfo) ServiceManager.getInstance().getAdapterService()
                    .getConfigManager()
                    .getConfigInfo("auto_drive_tts_concise", AdTTsConfigInfo.class);
        } else if (mode == AdSignalManager.MODE_TWO) {
            ttsConfig = (AdTTsConfigInfo) ServiceManager.getInstance().getAdapterService()
                    .getConfigManager()
                    .getConfigInfo("auto_drive_tts_minimalist", AdTTsConfigInfo.class);
        }
        // The config service may return null for the chosen key, and onStatusChanged reads
        // ttsConfig.driveModeTTS directly, so an empty instance is used in that case.
        if (ttsConfig == null) {
            ttsConfig = new AdTTsConfigInfo();
        }
        this.noaTtsMode = mode;
    }
}
