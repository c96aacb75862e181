package com.tencent.iot.speech;

/**
 * Generated resource table; holds only constants and cannot be instantiated.
 */
public final class R$string {

    public static final int app_name = 2131820675;
    private R$string(){

    }

}
