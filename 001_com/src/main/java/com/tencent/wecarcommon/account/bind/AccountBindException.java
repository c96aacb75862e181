package com.tencent.wecarcommon.account.bind;

/** \if English
 * @brief Account binding exception class
 * \else
 * @brief 账号绑定异常类
 * \endif
 */
public class AccountBindException extends Exception {
    /**
     * 服务器端出错
     */
    public static final int ERROR_SERVER_RESPONSE = 10;

    /**
     * 错误码
     */
    public int error;

    public AccountBindException(){
    }

    public AccountBindException(int error){
        this.error = error;
    }

    public AccountBindException(String detailMessage) {
        super(detailMessage);
    }

    public AccountBindException(int error, String message) {
        super(message);
        this.error = error;
    }
}
