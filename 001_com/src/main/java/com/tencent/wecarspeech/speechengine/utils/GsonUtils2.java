/*
 * Shares one Gson instance between both methods and turns conversion exceptions into an error log
 * through RecordLogger. In that case the method returns null instead of throwing.
 */
package com.tencent.wecarspeech.speechengine.utils;

import com.google.gson.Gson;

public class GsonUtils2 {

    public static Gson gson;
    static {
        // Created once when the class loads. Both methods use this same instance.
        gson = new Gson();
    }

    public static String toJson(Object obj){
        String res=null;
        try {
            res=gson.toJson(obj);
        }catch (Exception e){
            RecordLogger.logErrorWithThrowable("GsonUtils","exception:"+e.getMessage(),e);
        }
        return res;
    }
    public static <T> T fromJson(String json, Class<T> dataClass) {
        T r=null;
        try {
            r = gson.fromJson(json, dataClass);
        }catch (Exception e){
            RecordLogger.logErrorWithThrowable("GsonUtils","exception:"+e.getMessage(),e);
        }
        return r;
    }
}
