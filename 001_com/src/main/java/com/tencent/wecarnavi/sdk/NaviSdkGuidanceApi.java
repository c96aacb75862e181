/*
 * Drives turn-by-turn guidance: starting navigation from a Bundle, switching guidance mode and
 * voice, cancelling or acting on the route, and answering queries for route info, route
 * description, guidance tips, icons, voice text, guide info and protocol POIs. Callers register
 * listeners for guidance events, congestion, countdown, route info, navigation state and
 * direction; only the guidance listener has a paired remove method in this interface. Results come
 * back through listeners or ISdkResultCallback, except getNaviState and setBroadcastEnabled, which
 * return their values directly. Because it extends NaviSdkApi, an implementation also receives the
 * main view and sibling APIs.
 */
package com.tencent.wecarnavi.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.NaviCongestionInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.NaviDirection;
import com.tencent.wecarnavi.sdk.bean.route.NaviStateModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteCountDownState;
import com.tencent.wecarnavi.sdk.bean.route.RouteInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RaldeTroModel;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;

import java.util.List;

public interface NaviSdkGuidanceApi extends NaviSdkApi {

    void addGuidanceListener(SdkResultListener sdkResultListener);

    void isGuidanceActive(GenericResultListener<Boolean> genericResultListener);

    void setGuidanceMode(int mode, SdkResultListener sdkResultListener);

    void addCongestionListener(ResultListener<NaviCongestionInfoModel> resultListener);

    void setVoiceEnabled(boolean isOn, SdkResultListener sdkResultListener);

    void addCountDownListener(ResultListener<RouteCountDownState> resultListener);

    void addRouteInfoListener(ResultListener<RouteInfoModel> resultListener);

    void startNavigation(final Bundle info, final SdkResultListener sdkResultListener);

    void performRouteAction(int action, String detail, ResultListener<Void> resultListener);

    void getMainRouteShapePoint(ISdkResultCallback callback);

    void queryRouteInfo(ResultListener<RouteInfoModel> resultListener);

    void updateRouteName(int routeId, String name, ResultListener<Void> resultListener);

    void queryRouteDescription(String jsonString, @NonNull FailableResultListener<String> listener);

    void removeGuidanceListener(SdkResultListener sdkResultListener);

    void getGuidanceSegmentInfo(ISdkResultCallback callback);

    void queryGuidanceVoice(int key, boolean isUseTrafficLightVoice, @NonNull FailableResultListener<String> listener);

    boolean setBroadcastEnabled(boolean enable);

    void queryGuidanceTip(int type, int id, @NonNull FailableResultListener<String> listener);

    void queryGuidanceIcon(int id, @NonNull FailableResultListener<String> listener);

    void cancelRoute(int cancelFlag, String jsonString, ResultListener<Void> listener);

    void addNaviStateListener(ResultListener<NaviStateModel> resultListener);

    void shareRoute(String cardId, String nadiId, ResultListener<RaldeTroModel> resultListener);

    void queryProtocolPois(ResultListener<List<ProtocolPoi>> resultListener);

    void subscribeRouteEvent(String name, SdkResultListener resultListener);

    void addDirectionListener(ResultListener<NaviDirection> resultListener);

    int getNaviState();

    void queryGuideInfo(int id, GenericResultListener<GuideInfoModel> resultListener);

    void queryGuideText(String jsonString, ResultListener<String> resultListener);
}
