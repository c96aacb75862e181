package com.tencent.mig.tmq.defaulttmq;

import com.tencent.mig.tmq.ExpectMsg;
import com.tencent.mig.tmq.MsgFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one CountDownLatch per expected tag, starting at that tag's expected count.
 */
public class DefaultMsgFilter implements MsgFilter {

    private Map<String, CountDownLatch> msgFilterAndCountDownLatchs = null;
    public DefaultMsgFilter(ExpectMsg msg)
    {
        int msgCount = 0;
        msgFilterAndCountDownLatchs = new HashMap<>();
        String[] tag = ((DefaultExpectMsg)msg).getTag();
        int[] times = ((DefaultExpectMsg)msg).getTimes();

        // A repeated tag keeps only the last latch and count. A times array shorter than tag
        // throws.
        for(int i = 0; i <tag.length; ++i) {
            msgCount += times[i];
            CountDownLatch cdl = new CountDownLatch(times[i]);
            msgFilterAndCountDownLatchs.put(tag[i], cdl);
        }
    }

    public boolean accept(String name) {
        if(msgFilterAndCountDownLatchs == null){
            return false;
        }
        CountDownLatch cdl = msgFilterAndCountDownLatchs.get(name);
        if(cdl == null){
            return false;
        }
        // Once a tag's expected count is reached, further messages with that tag are refused.
        return cdl.getCount() != 0;
    }
    public void validate(String name)
    {
        if(msgFilterAndCountDownLatchs == null){
            return ;
        }
        CountDownLatch cdl = msgFilterAndCountDownLatchs.get(name);
        if(cdl != null){
            cdl.countDown();
        }
    }

    /**
     * Waits up to t seconds on each latch in turn, so the total wait can reach t times the number
     * of tags. Returns false once every latch reaches zero, and true on a timeout or an
     * interrupt.
     */
    public boolean hasMoreMsg(long t)
    {
        try
        {
            for(String key: msgFilterAndCountDownLatchs.keySet()){
                if (!msgFilterAndCountDownLatchs.get(key).await(t, TimeUnit.SECONDS)) {
                    return true;
                }
            }
            return false;
        }catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns true if the message arrived within the wait; false on timeout or interrupt. An
     * unregistered label throws NullPointerException.
     */
    public boolean hasOneMsg(long t, String label)
    {
        try
        {
            return msgFilterAndCountDownLatchs.get(label).await(t, TimeUnit.SECONDS);
        }catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        return false;
    }

}
