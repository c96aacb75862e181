package com.tencent.mapsdk2.api.listeners.callbacks;

import java.util.ArrayList;

/**
 * Callback that gives a batch of agile marker IDs under a name, together with a count.
 */
public interface IClusterAgileMarkerOptionListener {

    /**
     * 加载agileMarkerOption回调
     * 
     * @param generate
     * @param name
     * @param ids
     * @param count
     */
    void onLoadAgileMarkerOptionList(int generate, String name, ArrayList<String> ids, int count);

}
