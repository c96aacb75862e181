package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Decides whether a semantic result is taken by the session; a refused result goes to the reject
 * callback.
 */
public interface ISemanticFilter {

    boolean accept(String semantic);
}
