package com.tencent.wecarspeech.connector;

/**
 * Base of the service connectors: keeps the listener told about the connection.
 */
public abstract class ServiceBaseConnector implements IServiceConnector {

    protected final IConnectionListener mListener;

    public ServiceBaseConnector(IConnectionListener listener) {
        mListener = listener;
    }
}
