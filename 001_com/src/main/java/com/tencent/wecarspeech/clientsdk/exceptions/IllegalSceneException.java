/*
 * Unchecked exception with only a message, declared by ISpeechClient's wakeup scene registration.
 */
package com.tencent.wecarspeech.clientsdk.exceptions;

public class IllegalSceneException extends RuntimeException {
	public IllegalSceneException(String message) {
		super(message);
	}
}
