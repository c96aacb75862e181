// Stand-in for the host browser's requester factory (com.tencent.common, absent here).
package com.tencent.common.http;

public class RequesterFactory {
    /** Every type gets a plain HTTP requester. */
    public static Requester getRequester(int type) {
        return new Requester();
    }
}
