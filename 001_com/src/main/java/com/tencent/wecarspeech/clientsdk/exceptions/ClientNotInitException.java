/*
 * Unchecked exception with only a message, declared by ISpeechClient's VR sprite and task-hold
 * calls.
 */
package com.tencent.wecarspeech.clientsdk.exceptions;

public class ClientNotInitException extends RuntimeException {
	public ClientNotInitException(String message) {
		super(message);
	}
}
