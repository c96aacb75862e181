/*
 * Unchecked exception with only a message, declared together with IllegalDomainException by skill
 * registration.
 */
package com.tencent.wecarspeech.clientsdk.exceptions;

public class IllegalSkillException extends RuntimeException {
	public IllegalSkillException(String message) {
		super(message);
	}
}
