/*
 * Unchecked exception that carries a message and no cause.
 */
package com.tencent.wecarspeech.clientsdk.exceptions;

public class DuplicatedWakeupWordException extends RuntimeException {
	public DuplicatedWakeupWordException(String message) {
		super(message);
	}
}
