/*
 * Common parent of the decoded SOME/IP results; it sets the LocInfo timestamp when constructed.
 */
package com.tencent.niolocationsignal.global;

import com.tencent.niolocationsignal.bean.LocInfo;

import java.io.Serializable;

public class EsdInfoBase extends LocInfo implements Serializable {

    public EsdInfoBase(long timeStamp) {
        setTimestamp(timeStamp);
    }
}
