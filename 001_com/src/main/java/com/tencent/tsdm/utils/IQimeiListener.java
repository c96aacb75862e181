/*
 * Callback interface that receives one string result through onQimei36Result.
 */
package com.tencent.tsdm.utils;

public interface IQimeiListener {
    void onQimei36Result(String str);
}
