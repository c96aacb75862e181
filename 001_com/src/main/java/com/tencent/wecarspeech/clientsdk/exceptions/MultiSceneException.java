/*
 * Unchecked exception with only a message, declared by wakeup scene and sub-scene registration.
 */
package com.tencent.wecarspeech.clientsdk.exceptions;

public class MultiSceneException extends RuntimeException {
	public MultiSceneException(String message) {
		super(message);
	}
}
