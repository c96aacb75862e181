package com.tencent.rdelivery.listener;

/**
 * Result of adding the device to an experiment list: success, or the server's (or network) error
 * code with its message.
 */
public interface AddExperienceListResultListener {
    void onSuccess();

    void onFail(int code, String msg);
}
