package com.tencent.wecarspeech.dmatomicx.interfaces;

/**
 * Keeps the type of the page each client app shows; an empty type means none known yet.
 */
public interface IClientPageManager {

    String getClientPageType(String appId);

    void setClientPageType(String appId, String pageType);
}
