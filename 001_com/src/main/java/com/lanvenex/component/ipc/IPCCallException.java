package com.lanvenex.component.ipc;

/**
 * Thrown by an RPC proxy when the remote call fails.
 */
public class IPCCallException extends RuntimeException {

    public IPCCallException(String message) {
        super(message);
    }

    public IPCCallException(String message, Throwable cause) {
        super(message, cause);
    }
}
