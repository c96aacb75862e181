/*
 * Holds the expected message labels and, at matching indexes, how many times each must arrive;
 * DefaultMsgFilter builds one countdown latch per label from these.
 */
package com.tencent.mig.tmq.defaulttmq;

import com.tencent.mig.tmq.ExpectMsg;

public class DefaultExpectMsg extends ExpectMsg {

    private String[] tag;
    private int[] times;
    public DefaultExpectMsg(String[] tag, int[] times)
    {
        this.tag = tag;
        this.times = times;
    }

    public String[] getTag()
    {
        return tag;
    }

    public int[] getTimes()
    {
        return times;
    }
}
