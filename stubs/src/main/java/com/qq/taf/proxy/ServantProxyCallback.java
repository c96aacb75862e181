/*
 * Stand-in for the maker's RPC framework (TAF), which is not served: the callback of an
 * asynchronous remote call, handed the name of the called function and its reply.
 */
package com.qq.taf.proxy;

import com.qq.taf.ResponsePacket;

public abstract class ServantProxyCallback {

    public abstract int _onDispatch(String func, ResponsePacket in);
}
