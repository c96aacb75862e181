/*
 * Carries account failures as a checked exception with an integer code; the int constructor builds
 * its message from that code through getErrorMessage, so code and text stay paired.
 */
package com.tencent.wecaraccount;

public class AccountException extends Exception {
	private static final long serialVersionUID = -3400706738988861528L;

	public static final int ERROR_UNKNOWN = -1;
	public static final int ERROR_REGISTER = 1;
	public static final int ERROR_NO_WECAR_ID = 20;
	public static final int ERROR_NO_DEVICE_ID = 30;
	public static final int ERROR_CARTYPE_ERROR = 40;

	/**
	 * Set only by the int constructors; the String and Throwable constructors leave it at 0, which
	 * matches none of the named codes.
	 */
	public int error;

	public AccountException()
	{
		this(ERROR_UNKNOWN);
	}

	public AccountException(int error)
	{
		super(getErrorMessage(error));
		this.error = error;
	}

	public AccountException(String msg)
	{
		super(msg);
	}

	public AccountException(String msg, Throwable err)
	{
		super(msg, err);
	}

	public AccountException(Throwable err)
	{
		super(err);
	}

	public static String getErrorMessage(int error)
	{
		String msg = null;
		switch (error) {
		case ERROR_REGISTER:
			msg = "register failed";
			break;
		case ERROR_NO_WECAR_ID:
			msg = "no wecar id";
			break;
		case ERROR_NO_DEVICE_ID:
			msg = "no device id";
			break;
		case ERROR_CARTYPE_ERROR:
			msg = "car type error";
			break;
		case ERROR_UNKNOWN:
		// Any code without its own case, such as 0 or 7, falls through to the unknown-error text.
		default:
			msg = "unknown error";
		}
		return msg;
	}
}
