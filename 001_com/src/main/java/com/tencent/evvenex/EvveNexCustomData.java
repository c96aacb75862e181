/*
 * Turns a list of handle and data string pairs into an array for EvveNexManager.setCustomData.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class EvveNexCustomData {

    @Keep
    public static class EvveNexCustomDataStruct{
        public long handler;
        public String data;

        public EvveNexCustomDataStruct(long handler, String data) {
            this.handler = handler;
            this.data = data;
        }
    }

    private EvveNexCustomDataStruct[] datas;

    public void setData(ArrayList<EvveNexCustomDataStruct> list){
        // Replaces any previous array with the list's current elements; an empty list yields an
        // empty array.
        datas = list.toArray(new EvveNexCustomDataStruct[list.size()]);
    }
}
