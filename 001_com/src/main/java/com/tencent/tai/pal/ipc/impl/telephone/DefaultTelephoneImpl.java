/*
 * Supplies an ITelephoneApi that does no telephony at all. Callers can test isSupported, which is
 * false, before invoking anything else, since every command and both listener methods throw
 * ApiNotSupportedException.
 */
package com.tencent.tai.pal.ipc.impl.telephone;

import android.content.Context;

import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.api.telephone.ITelephoneApi;
import com.tencent.tai.pal.api.telephone.PhoneContact;

/**
 * telephone 模块的 api 的默认实现。{@link #isSupported()} 返回 false，其余操作均抛出 {@link ApiNotSupportedException}。
 */
public class DefaultTelephoneImpl implements ITelephoneApi {

    /**
     * The context is neither stored nor used, and the object holds no state.
     */
    public DefaultTelephoneImpl(Context context) {
    }

    @Override
    public int call(String phoneNumber, String phoneContactName) {
        // Each exception carries the method's own name as its message, so a catch site can tell
        // which operation was refused.
        throw new ApiNotSupportedException("call");
    }

    @Override
    public PhoneContact getRecentContact(int callRecordType) {
        throw new ApiNotSupportedException("getRecentContact");
    }

    @Override
    public int ignoreInComingCall() {
        throw new ApiNotSupportedException("ignoreInComingCall");
    }

    @Override
    public int refuseInComingCall() {
        throw new ApiNotSupportedException("refuseInComingCall");
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public int answerInComingCall() {
        throw new ApiNotSupportedException("answerInComingCall");
    }

    @Override
    public int viewCallRecord(int callRecordType) {
        throw new ApiNotSupportedException("viewCallRecord");
    }

    @Override
    public int viewPhonebook() {
        throw new ApiNotSupportedException("viewPhonebook");
    }

    @Override
    public void registerOnTelInfoListener(OnTelInfoListener listener) {
        // Because registration throws, no telephony events are ever delivered through this
        // implementation.
        throw new ApiNotSupportedException("registerOnTelInfoListener");
    }

    @Override
    public void unregisterOnTelInfoListener(OnTelInfoListener listener) {
        throw new ApiNotSupportedException("unregisterOnTelInfoListener");
    }

    @Override
    public String getVersion() {
        // A fixed version string is returned, with no remote or platform lookup.
        return "0.0.0";
    }
}
