/*
 * Base class for callbacks raised by the native green-travel guidance engine. Subclasses override
 * only the events they need, and each supplies its own native constructor hook through the
 * inherited class. Many events come in show and hide pairs, such as milestone, key POI,
 * destination POI, SP enhance, match failure and green wave. A subclass that draws these must
 * clear the view on each hide call.
 */
package com.tencent.map.navigation.guidance.base;

import com.tencent.map.navigation.guidance.data.GreenTravelUpdateInfo;
import com.tencent.map.navigation.guidance.data.KeyPoiInfo;
import com.tencent.map.navigation.guidance.data.MatchFailedInfo;
import com.tencent.map.navigation.guidance.data.MileStoneInfo;
import com.tencent.map.navigation.guidance.data.PlayTtsInfo;
import com.tencent.map.navigation.guidance.data.RGOutputInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveReq;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;
import com.tencent.pangu.mapbase.common.guidance.RGViaRemainInfo;
import com.tencent.pangu.mapbase.common.guidance.RedLightInfo;

import java.util.ArrayList;

/**
 * Every handler does nothing by default except onTTSPlay.
 */
public abstract class GreenTravelEventListener extends NativeClassBase {

    public void onSegmentUpdate(GreenTravelUpdateInfo greenTravelUpdateInfo){

    }

    public void onMileStoneShow(MileStoneInfo mileStoneInfo) {

    }

    public void onKeyPoiShow(KeyPoiInfo keyPoiInfo) {

    }

    public void onDestPoiShow() {

    }

    public void onOffCourse() {

    }

    public void onSpEnhanceShow(SpEnhanceInfo spEnhanceInfo) {

    }

    public void onMatchFailed(MatchFailedInfo matchFailedInfo) {

    }

    public void onHideMatchFailed() {

    }

    public void onMileStoneHide() {

    }

    public void onKeyPoiHide() {

    }

    public void onDestPoiHide() {

    }

    public void onRGOutputInfo(RGOutputInfo rgOutputInfo) {

    }

    public void onCrowdVerifyTaskShow(String taskId) {

    }

    public void onArrivalVia(IxviDexInfo arrivalInfo) {

    }

    public void onArrivalDestination() {

    }

    public void onRedLightCountDown(RedLightInfo redLightInfo) {

    }

    public void onVelocityAnomaly() {

    }

    public void onSpEnhanceHide( int event) {

    }

    /**
     * Returns true unless overridden; the value goes back to the caller that passes the
     * announcement.
     */
    public boolean onTTSPlay(PlayTtsInfo ttsInfo) {
        return true;
    }

    public void onReqGreenWave(GreenWaveReq greenWaveReq) {

    }

    public void onGreenWaveShow(GreenWaveSegInfo greenWaveSegInfo) {

    }

    public void onGreenWaveHide() {

    }

    /**
     * Receives the whole list of remaining-via entries on each update, so a handler can replace
     * its state with the new list instead of merging.
     */
    public void onViaRemainInfoUpdate(ArrayList<RGViaRemainInfo> routes) {

    }

    public void onRedLightViolation() {

    }
}
