/*
 * A checked exception that only hands its message string to Exception.
 */
package com.tencent.halley.scheduler.accessext.http.exception;

public class AccessRequestCreateException extends Exception {

	public AccessRequestCreateException(String msg){
		super(msg);
	}
}
