/*
 * Receives home, company and ordinary favorite-POI change events through an AIDL Stub, so unlike
 * the plain listeners in this package it is a Binder itself. All six callbacks follow one
 * sequence: log the raw data, skip null or empty strings via TextUtils.isEmpty, parse the rest
 * with GsonUtils into ChangedFavoritePoiModel, and pass it to dispatchModel. Every event yields
 * the same model type, so nothing besides the parsed JSON tells receivers which callback fired.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.wecarnavi.sdk.IHomeAndCompanyChangeListener;
import com.tencent.wecarnavi.sdk.bean.user.ChangedFavoritePoiModel;

import app.log.LogUtils2;

class NaviAtomListenerDispatchImpl$7 extends IHomeAndCompanyChangeListener.Stub {
    NaviAtomListenerDispatchImpl owner;

    public NaviAtomListenerDispatchImpl$7(NaviAtomListenerDispatchImpl naviAtomListenerDispatchimpl) {
        super();
        owner = naviAtomListenerDispatchimpl;
    }

    /**
     * A null or empty string is logged and otherwise ignored; nothing is reported as missing.
     */
    @Override
    public void onCompanyDel(String data) throws RemoteException {
        LogUtils2.logDebug("ListenerDispatchManager", (new StringBuilder()).append("onCompanyDel json=").append(data).toString());
        if (!TextUtils.isEmpty(data)) {
            ChangedFavoritePoiModel chfavoritepoimodel = GsonUtils.fromJson(data, ChangedFavoritePoiModel.class);
            NaviAtomListenerDispatchImpl.dispatchModel(null, chfavoritepoimodel);
        }
    }

    /**
     * Update and delete events produce the same model type, so the JSON content is all that
     * separates them.
     */
    @Override
    public void onCompanyUpdate(String data) throws RemoteException {
        LogUtils2.logDebug("ListenerDispatchManager", (new StringBuilder()).append("onCompanyUpdate json=").append(data).toString());
        if (!TextUtils.isEmpty(data)) {
            ChangedFavoritePoiModel chfavoritepoimodel = GsonUtils.fromJson(data, ChangedFavoritePoiModel.class);
            NaviAtomListenerDispatchImpl.dispatchModel(null, chfavoritepoimodel);
        }
    }

    /**
     * Home events follow the same skip-if-empty rule as the company callbacks.
     */
    @Override
    public void onHomeDel(String data) throws RemoteException {
        LogUtils2.logDebug("ListenerDispatchManager", (new StringBuilder()).append("onHomeDel json=").append(data).toString());
        if (!TextUtils.isEmpty(data)) {
            ChangedFavoritePoiModel chfavoritepoimodel = GsonUtils.fromJson(data, ChangedFavoritePoiModel.class);
            NaviAtomListenerDispatchImpl.dispatchModel(null, chfavoritepoimodel);
        }
    }

    @Override
    public void onHomeUpdate(String data) throws RemoteException {
        LogUtils2.logDebug("ListenerDispatchManager", (new StringBuilder()).append("onHomeUpdate json=").append(data).toString());
        if (!TextUtils.isEmpty(data)) {
            ChangedFavoritePoiModel chfavoritepoimodel = GsonUtils.fromJson(data, ChangedFavoritePoiModel.class);
            NaviAtomListenerDispatchImpl.dispatchModel(null, chfavoritepoimodel);
        }
    }

    /**
     * Ordinary favorites follow the identical log, check, parse and dispatch sequence.
     */
    @Override
    public void onNormalPoiDel(String data) throws RemoteException {
        LogUtils2.logDebug("ListenerDispatchManager", (new StringBuilder()).append("onNormalPoiDel json=").append(data).toString());
        if (!TextUtils.isEmpty(data)) {
            ChangedFavoritePoiModel chfavoritepoimodel = GsonUtils.fromJson(data, ChangedFavoritePoiModel.class);
            NaviAtomListenerDispatchImpl.dispatchModel(null, chfavoritepoimodel);
        }
    }

    @Override
    public void onNormalPoiUpdate(String data) throws RemoteException {
        LogUtils2.logDebug("ListenerDispatchManager", (new StringBuilder()).append("onNormalPoiUpdate json=").append(data).toString());
        if (!TextUtils.isEmpty(data)) {
            ChangedFavoritePoiModel chfavoritepoimodel = GsonUtils.fromJson(data, ChangedFavoritePoiModel.class);
            NaviAtomListenerDispatchImpl.dispatchModel(null, chfavoritepoimodel);
        }
    }
}
