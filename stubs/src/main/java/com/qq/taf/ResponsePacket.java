/*
 * Stand-in for the maker's RPC framework (TAF), which is not served: the reply of a remote call,
 * its return code and the encoded body.
 */
package com.qq.taf;

public class ResponsePacket {

    public int iRet;
    public byte[] sBuffer;
}
