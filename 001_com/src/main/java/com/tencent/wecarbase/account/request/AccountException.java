/*
 * Account error that carries a numeric code in the public field error alongside the message. The
 * int constructor builds its message from getErrorMessage, and the no-argument one passes
 * ERROR_UNKNOWN. The message and throwable constructors leave error at 0.
 */
package com.tencent.wecarbase.account.request;

public class AccountException extends Exception {

    private static final long serialVersionUID = -3400706738988861528L;

    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_REGISTER = 1;
    public static final int ERROR_NO_WECAR_ID = 20;
    public static final int ERROR_NO_DEVICE_ID = 30;
    public static final int ERROR_CARTYPE_ERROR = 40;
    /**
     * Stays 0, which is not a declared code, unless the int or no-argument constructor sets it.
     */
    public int error;

    /**
     * Each declared code has its own text; any other code gives "unknown error".
     */
    public static String getErrorMessage(int error) {
        String errorMessage = "";

        switch (error) {
            case ERROR_REGISTER:
                errorMessage = "Register Failed";
                break;
            case ERROR_NO_WECAR_ID:
                errorMessage = "No WeCarId Exception";
                break;
            case ERROR_NO_DEVICE_ID:
                errorMessage = "No DeviceId Exception";
                break;
            case ERROR_CARTYPE_ERROR:
                errorMessage = "CarType Error";
                break;
            default:
                errorMessage = "unknown error";
                break;
        }

        return errorMessage;
    }

    public AccountException(String message) {
        super(message);
    }

    public AccountException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public AccountException(Throwable throwable) {
        super(throwable);
    }

    public AccountException() {
        // -1 has no case in getErrorMessage, so the message becomes "unknown error".
        this(ERROR_UNKNOWN);
    }

    public AccountException(int error) {
        super(getErrorMessage(error));
        this.error = error;
    }
}
