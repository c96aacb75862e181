/*
 * Unchecked exception for a rejected app id, with the four standard constructor forms that pass a
 * message and/or cause to RuntimeException.
 */
package com.tencent.wecarspeech.clientsdk.exceptions;

public class InvalidAppIdException extends RuntimeException {
	public InvalidAppIdException() {
	}

	public InvalidAppIdException(String message) {
		super(message);
	}

	public InvalidAppIdException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidAppIdException(Throwable cause) {
		super(cause);
	}
}
