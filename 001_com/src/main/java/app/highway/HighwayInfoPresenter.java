/*
 * Drives the highway guidance panel from lists of highway instructions. The first instruction
 * fills the main lane area, hint text, fee and camera toggle. The second fills the secondary area,
 * but only when the layout mode is not 1. An empty list, or a paused state, hides the panel. For
 * service instructions (any type other than 2), each charging POI starts an asynchronous two-step
 * search, and its callbacks end in one onHighwayInstruction call. Toll fee info from
 * onTollFeeUpdated is only stored, and is shown on the next first-instruction refresh.
 */
package app.highway;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.map.navigation.guidance.data.SAPOIInfo;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.searchbiz.Provider;
import com.tencent.pangu.searchbiz.SearchByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;

import app.util.NaviIconUtils;

import java.util.ArrayList;

import search3.SearchModel;
import search3.SearchService2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.navi.guide.NaviGuidanceCallback;
import app.navi.guide.NaviSceneManager;
import app.navi.guide.TollFeeListener;

import app.device3.ScreenAdapter2;

import servicearea.ChargeAwareInstruction;
import servicearea.ServiceAreaReminderManager;

public class HighwayInfoPresenter implements TollFeeListener {
    public NaviGuidanceCallback view;
    public boolean active = true;
    /**
     * Last list received. onShow replays it and onHide clears it.
     */
    public ArrayList<HighwayInstructionInfo> highwayInfos;
    public TollFeeInfo tollFeeInfo;
    /**
     * While true, hasHighwayInfos returns false for every list, so updates hide the panel. onShow
     * sets it and onDestroy clears it.
     */
    public boolean paused;
    /**
     * Read once from AR navigation mode at construction. When true, name texts and the fee are not
     * pushed to the view.
     */
    public boolean highwayInfoDisabled;
    /**
     * Type of the first instruction last shown, where 2 selects the toll branch and the camera
     * toggle.
     */
    public int instructionType;
    /**
     * Background drawable picked for the first instruction: toll for type 2, service otherwise.
     */
    public int iconRes;

    /**
     * Together with repeatCount, this throttles charge lookups so the same rawID is searched again
     * only after 60 repeats.
     */
    public String lastRawId = "";
    public int repeatCount = 0;

    public SearchService2 searchService;

    public HighwayInfoPresenter(NaviGuidanceCallback view2) {
        view = view2;

        highwayInfoDisabled = NaviSceneManager.getInstance().isArNaviMode();
        searchService = new SearchModel();
    }

    @Override
    public void onShow() {

        paused = true;
        // Replays the stored list. Because paused was just set, hasHighwayInfos is false and this
        // always ends in view.hide().
        onHighwayInfoUpdated(highwayInfos);
    }


    @Override
    public void onHide() {

        // After this, the next onShow has nothing to replay, and showFee passes 0 until new fee
        // info arrives.
        highwayInfos = null;
        tollFeeInfo = null;
    }


    @Override
    public void onHighwayInfoUpdated(ArrayList<HighwayInstructionInfo> highwayInstructionInfos) {

        highwayInfos = highwayInstructionInfos;

        TLog.d("HighwayInfoPresenter", "highwayInstructionInfos: ", highwayInstructionInfos);
        if (hasHighwayInfos(highwayInstructionInfos)) {
            showFirstInfo(highwayInstructionInfos.get(0));
            // Layout mode 1 caps the count at one, so the second row is reset even when two or
            // more instructions exist.
            int size = ScreenAdapter2.getLayoutModeType() == 1 ? 1 : highwayInstructionInfos.size();
            if (size >= 2) {
                showSecondInfo(highwayInstructionInfos.get(1));
            } else {
                view.onGuideReset();
            }
            view.show();
            return;
        }
        view.hide();
    }

    @Override
    public boolean isVisible() {

        return hasHighwayInfos(highwayInfos);
    }

    @Override
    public void onTollFeeUpdated(TollFeeInfo tollFeeInfo2) {
        tollFeeInfo = tollFeeInfo2;
    }

    @Override
    public void onDestroy() {

        paused = false;
    }

    /**
     * Nonzero only for type 2 with fee info present. For example, type 2 with feeNow 35.0 gives
     * 35.0, and type 1 gives 0.
     */
    public final float getFeeForType(TollFeeInfo tollFeeInfo2, int i) {
        return (tollFeeInfo2 != null && i == 2) ? tollFeeInfo2.feeNow : 0.0f;
    }

    public boolean hasHighwayInfos(ArrayList<HighwayInstructionInfo> arrayList) {
        return !paused && arrayList != null && arrayList.size() > 0;
    }

    public final void loadChargeInfo(final HighwayInstructionInfo highwayInstructionInfo) {
        TLog.d("HighwayInfoPresenter", "getEnergyInfo");
        boolean find = false;
        // Each POI of type 7 starts its own lookup. Its poiInfo JSON string gives a poiid that
        // becomes both the search id and the instruction label.
        for (SAPOIInfo next : highwayInstructionInfo.poiInfo) {
            if (next != null && next.type == 7) {
                final ChargeAwareInstruction chargeAwareInstruction = new ChargeAwareInstruction(highwayInstructionInfo);
                SearchDynamicInfoByIdListParam searchDynamicInfoByIdListParam = new SearchDynamicInfoByIdListParam();
                try {
                    // If parsing throws, the error is logged and the search still runs with
                    // poiType 2.
                    searchDynamicInfoByIdListParam.poiIds = chargeAwareInstruction.label = new JSONObject(next.poiInfo).optString("poiid");
                } catch (Exception e) {
                    TLog.e("HighwayInfoPresenter", e.getMessage());
                }
                searchDynamicInfoByIdListParam.poiType = 2;
                searchService.searchDynamicInfoByIds( searchDynamicInfoByIdListParam, new SearchCallback<SearchDynamicInfoByIdResult>() {
                    @Override
                    public void onSearchSuccess( SearchDynamicInfoByIdResult searchDynamicInfoByIdResult) {
                        // Without a charge entry for this label the instruction is delivered
                        // without charge data.
                        if (searchDynamicInfoByIdResult == null || searchDynamicInfoByIdResult.chargeRichList == null || chargeAwareInstruction.label == null || searchDynamicInfoByIdResult.chargeRichList.get(chargeAwareInstruction.label) == null) {
                            view.onHighwayInstruction(chargeAwareInstruction);
                            return;
                        }
                        // With a charge entry found, a second search by the same id fetches the
                        // brand name, which becomes the provider key.
                        chargeAwareInstruction.chargeRich = searchDynamicInfoByIdResult.chargeRichList.get(chargeAwareInstruction.label);
                        SearchByIdListParam searchByIdListParam = new SearchByIdListParam();
                        searchByIdListParam.poiIdList = new ArrayList();
                        searchByIdListParam.poiIdList.add(chargeAwareInstruction.label);
                        searchService.searchByIdList2(searchByIdListParam, new SearchCallback<String>() {
                            @Override
                            public void onSearchSuccess(String json) {

                                try {
                                    JSONObject jSONObject = new JSONObject(json);
                                    // Brand stays empty when detail.pois[0].brand_name is absent,
                                    // since org.json optString returns "" for a missing key.
                                    String brandName = "";
                                    JSONObject optJSONObject = jSONObject.optJSONObject("detail");
                                    if (optJSONObject != null) {
                                        JSONArray optJSONArray = optJSONObject.optJSONArray("pois");
                                        if (optJSONArray != null && optJSONArray.length() > 0) {
                                            JSONObject optJSONObject2 = optJSONArray.optJSONObject(0);
                                            if (optJSONObject2 != null) {
                                                brandName = optJSONObject2.optString("brand_name");
                                            }
                                        }
                                    }
                                    if (chargeAwareInstruction.chargeRich != null) {
                                        Provider provider = new Provider();
                                        provider.key = brandName;
                                        chargeAwareInstruction.chargeRich.provider = provider;
                                    }
                                } catch (Exception e2) {
                                    TLog.e("HighwayInfoPresenter", "searchByIDList error = " + e2.getLocalizedMessage());
                                }
                                // Delivered whether or not the reply parsed, so a malformed reply
                                // still yields the instruction with its charge data but possibly
                                // no provider.
                                view.onHighwayInstruction(chargeAwareInstruction);
                            }

                            @Override
                            public void onSearchFailure(int msg, String msgStr) {

                                TLog.e("HighwayInfoPresenter", "msg=" + msg + " errMsg=" + msgStr);

                                view.onHighwayInstruction(chargeAwareInstruction);
                            }
                        });
                    }

                    @Override
                    public void onSearchFailure(int msg, String msgStr) {

                        TLog.e("HighwayInfoPresenter", msgStr);

                        // A failed first search still delivers the instruction, with no charge
                        // data attached.
                        view.onHighwayInstruction(chargeAwareInstruction);
                    }
                });
                find = true;
            }
        }
        // With no type 7 POI, a plain instruction is delivered at once, without any search.
        if (!find) {
            view.onHighwayInstruction(new ChargeAwareInstruction(highwayInstructionInfo));
        }

    }

    // Returns true for a new id, or once the same id has been seen 60 more times.
    public final boolean checkNewRawId(String newRawId) {
        // For example, the first call with "A" returns true and zeroes the count. The next 60
        // calls with "A" return false and raise it to 60. The 61st returns true and starts over.
        if (newRawId.equals(this.lastRawId)) {
            int count = this.repeatCount;
            if (count != 60) {
                this.repeatCount = count + 1;
                return false;
            }
        }
        this.lastRawId = newRawId;
        this.repeatCount = 0;
        return true;
    }

    public final void showFirstInfo(HighwayInstructionInfo highwayInstructionInfo) {

        int infoType = highwayInstructionInfo.type;
        instructionType = infoType;

        if (infoType == 2) {
            iconRes = R.drawable.skin_bg_highway_pay;
            // Toll icons come from the channel types, and the reminder flag is passed both to the
            // icon builder and to the view.
            view.onLaneRefresh(highwayInstructionInfo.distance, NaviIconUtils.getTollIcons(highwayInstructionInfo.channelsType, ServiceAreaReminderManager.getInstance().hasReminder(highwayInstructionInfo), true), ServiceAreaReminderManager.getInstance().hasReminder(highwayInstructionInfo), highwayInstructionInfo.type);
            // The guide end call is made only on the toll branch.
            view.onGuideEnd();
        } else {
            iconRes = R.drawable.skin_bg_highway_service;

            view.onLaneRefresh(highwayInstructionInfo.distance, NaviIconUtils.getServiceIcons(highwayInstructionInfo.poiInfo, ServiceAreaReminderManager.getInstance().hasReminder(highwayInstructionInfo), true), ServiceAreaReminderManager.getInstance().hasReminder(highwayInstructionInfo), highwayInstructionInfo.type);
            // Charge lookups run only for service instructions, and only when checkNewRawId
            // allows, so repeated refreshes of one area do not search each time.
            if (checkNewRawId(highwayInstructionInfo.rawID)) {
                loadChargeInfo(highwayInstructionInfo);
            }
        }
        if (!highwayInfoDisabled) {
            view.onHintText(highwayInstructionInfo.name);
            // Fee uses the latest stored toll info, which getFeeForType turns into 0 for non-toll
            // types.
            showFee(tollFeeInfo, highwayInstructionInfo.type);
        }
        NaviGuidanceCallback naviFragmentView = view;
        int i5 = instructionType;
        boolean z = i5 != 2 ? false : true;
        // The camera toggle is on only for toll instructions, and it goes with the reminder state
        // of this instruction.
        naviFragmentView.onCameraToggle(z, ServiceAreaReminderManager.getInstance().hasReminder(highwayInstructionInfo));
    }

    public final void showSecondInfo(HighwayInstructionInfo highwayInstructionInfo) {

        if (highwayInstructionInfo.type == 2) {

            // Mirrors showFirstInfo for the secondary row, without fee, camera or charge lookup.
            view.onLaneInfoUpdate(highwayInstructionInfo.distance, NaviIconUtils.getTollIcons(highwayInstructionInfo.channelsType, ServiceAreaReminderManager.getInstance().hasReminder(highwayInstructionInfo), true), ServiceAreaReminderManager.getInstance().hasReminder(highwayInstructionInfo), highwayInstructionInfo.type);
        } else {

            view.onLaneInfoUpdate(highwayInstructionInfo.distance, NaviIconUtils.getServiceIcons(highwayInstructionInfo.poiInfo, ServiceAreaReminderManager.getInstance().hasReminder(highwayInstructionInfo), true), ServiceAreaReminderManager.getInstance().hasReminder(highwayInstructionInfo), highwayInstructionInfo.type);
        }
        if (!highwayInfoDisabled) {
            view.onTitleText(highwayInstructionInfo.name);
        }

        // Toll state and reminder flag for the secondary row, decided the same way as the first
        // row's camera toggle.
        view.onToggleState(highwayInstructionInfo.type == 2, ServiceAreaReminderManager.getInstance().hasReminder(highwayInstructionInfo));

    }

    public final void showFee(TollFeeInfo tollFeeInfo2, int i) {
        // The value comes from getFeeForType, so it is zero unless the instruction is a toll and
        // fee info is present.
        view.onRemainDistance(getFeeForType(tollFeeInfo2, i));
    }

}
