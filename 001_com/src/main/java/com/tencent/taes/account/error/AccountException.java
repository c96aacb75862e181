/*
 * Exception holding err and bizCode, taken either from an AccountErrorCodes entry or from a failed
 * BaseModel response.
 */
package com.tencent.taes.account.error;

import com.tencent.taes.remote.api.account.bean.BaseModel;

/**
 * 账号请求异常：err 为错误类别，bizCode 为业务码
 */
public class AccountException extends Exception {
    private final int err;
    private final int bizCode;

    public AccountException(AccountErrorCodes code) {
        // Uses the code's own msg as the exception message.
        this(code, code.msg);
    }

    public AccountException(AccountErrorCodes code, String message) {
        super(message);
        this.err = code.err;
        this.bizCode = code.bizCode;
    }

    /**
     * Copies the response's info, error code and biz code. A null response fails on the first
     * getter call.
     */
    public AccountException(BaseModel response) {
        super(response.getInfo());
        this.err = response.getErrorCode();
        this.bizCode = response.getBizCode();
    }

    public int getErr() {
        return err;
    }

    public int getBizCode() {
        return bizCode;
    }
}
