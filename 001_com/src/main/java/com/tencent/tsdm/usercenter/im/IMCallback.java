/*
 * Base callback whose hooks do nothing; subclasses override only the outcomes they need.
 */
package com.tencent.tsdm.usercenter.im;

public abstract class IMCallback {

    public void onSuccess() {
    }

    public void onFailed(String errorMessage) {
    }

    public void onFailed(int code, String errorMessage) {
    }

}
