/*
 * Unchecked exception with only a message, declared by app and system wakeup event registration.
 */
package com.tencent.wecarspeech.clientsdk.exceptions;

public class UnsupportedWordException extends RuntimeException {
	public UnsupportedWordException(String message) {
		super(message);
	}
}
