/*
 * Base class for POI share responses, holding an int error code and an info text. The share
 * response types extend it, and toString prints both fields.
 */
package com.tencent.navibiz.route.raldetro.bean;

import androidx.annotation.Keep;

/**
 * 独立poi分享出行基类响应
 */
@Keep
public class CommonShareResp {
    private int err;
    private String info;

    public int getErr() {
        return err;
    }

    public String getInfo() {
        return info;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "CommonShareResp{err=" + err +
                ", info='" + info + '\'' +
                '}';
    }
}
