/*
 * Declares the navigation atomic abilities that the speech side can invoke, extending
 * IWecarnaviAtomicAbilityApi. Every method carries an @AtomicAbility tag whose method string
 * matches its Java name and marks it asynchronous. So every method returns void, and each result
 * arrives later through the trailing AsyncAbilityResultListener<Object>. Arguments are bound by
 * their @Parameter keys, not by their Java parameter names.
 */
package com.tencent.wecarnavi.sdk.atom;

import com.tencent.wecarspeech.commonability.IAtomicAbility;
import com.tencent.wecarspeech.commonability.constants.AtomicAbility;
import com.tencent.wecarspeech.commonability.constants.Parameter;
import com.tencent.wecarspeech.wecarnaviatomicability.IWecarnaviAtomicAbilityApi;

public interface INaviAtomAbilityApi extends IWecarnaviAtomicAbilityApi {

    @AtomicAbility(method = "getCurrentPageTag", isAsyncMethod = true)
    void getCurrentPageTag(IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "closeUIPage", isAsyncMethod = true)
    void closeUIPage(
        @Parameter(value = "gotoPageType")
            int gotoPageType,
        IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "getAppState", isAsyncMethod = true)
    void getAppState(IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "commonBtnClick", isAsyncMethod = true)
    void commonBtnClick(
        @Parameter(value = "btnType")
            int functionType,
        IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "cancelRouteListPageCountDown", isAsyncMethod = true)
    void cancelRouteListPageCountDown(IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "getAllRouteList", isAsyncMethod = true)
    void getAllRouteList(IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "getRouteListCountDownState", isAsyncMethod = true)
    void getRouteListCountDownState(IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "getFavoriteList", isAsyncMethod = true)
    void getFavoriteList(IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    /**
     * The bound key is the lowercase poiid, while the Java parameter is spelled pioId; only the
     * key matters for binding.
     */
    @AtomicAbility(method = "deleteFavoriteByPoiId", isAsyncMethod = true)
    void deleteFavoriteByPoiId(
        @Parameter(value = "poiid")
            String pioId,
        IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "raldeTro", isAsyncMethod = true)
    void raldeTro(IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "closeMap", isAsyncMethod = true)
    void closeMap(IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "getMapSetting", isAsyncMethod = true)
    void getMapSetting(
        @Parameter(value = "actionType")
            int actionType,
        IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    /**
     * Uses the same actionType key as getMapSetting, plus a string value carried under the
     * actionData key.
     */
    @AtomicAbility(method = "setMapSettingWithStringData", isAsyncMethod = true)
    void setMapSettingWithStringData(@Parameter(value = "actionType") int type,
        @Parameter(value = "actionData") String settingValue,
        IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "getNaviCongestionInfo", isAsyncMethod = true)
    void getNaviCongestionInfo(IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "getNormalState", isAsyncMethod = true)
    void getNormalState(IAtomicAbility.AsyncAbilityResultListener<Object> listener);

    @AtomicAbility(method = "getNaviDirection", isAsyncMethod = true)
    void getNaviDirection(IAtomicAbility.AsyncAbilityResultListener<Object> listener);
}
