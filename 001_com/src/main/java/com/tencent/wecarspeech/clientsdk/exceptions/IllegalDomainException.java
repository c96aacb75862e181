/*
 * Unchecked exception with only a message, declared by ISpeechClient's app and system skill
 * registration.
 */
package com.tencent.wecarspeech.clientsdk.exceptions;

public class IllegalDomainException extends RuntimeException {
	public IllegalDomainException(String message) {
		super(message);
	}
}
