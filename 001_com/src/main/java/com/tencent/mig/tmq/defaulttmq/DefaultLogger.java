/*
 * Records reported messages in a first-in-first-out list per label and lets callers wait until
 * expected messages have arrived. registerMsg builds a filter that decides which labels are
 * accepted, and each accepted report counts that filter down; await and waitOneMsg block on it.
 * Until registerMsg has run, every report is dropped and both waits return false. report, getMsg
 * and clear lock on the class object, so these calls run one at a time across all instances.
 */
package com.tencent.mig.tmq.defaulttmq;

import com.tencent.mig.tmq.ExpectMsg;
import com.tencent.mig.tmq.Logger;
import com.tencent.mig.tmq.MsgFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultLogger implements Logger {
    /**
     * Maps each label to its queued messages, oldest first; getMsg takes from the front.
     */
    private Map<String, List<Object>> msgs = new HashMap<>();
    private MsgFilter msgFilter = null;

    @Override
    public boolean report(String label, Object msg) {
        synchronized(DefaultLogger.class){
            // With no filter registered, or a label not expected or already fully counted, the
            // message is dropped and reported as not handled.
            if(msgFilter == null || !msgFilter.accept(label)) {
                return false;
            }
            List<Object> msglist = msgs.get(label);
            if(msglist == null){
                msglist = new ArrayList<>();
                msglist.add(msg);
                msgs.put(label, msglist);
            }else{
                msglist.add(msg);
            }

            // The message is queued before the count drops, so a caller released by the latch
            // finds it already stored.
            msgFilter.validate(label);
            return true;
        }
    }

    @Override
    public Object getMsg(String label){
        synchronized(DefaultLogger.class){
            Object res;
            List<Object> msglist = msgs.get(label);
            if(msglist == null){
                res = null;
            }else{
                if(msglist.size() != 0) {
                    res = msglist.get(0);
                    msglist.remove(0);
                }else{
                    res = null;
                }
            }
            return res;
        }
    }

    @Override
    public void clear()
    {
        // Runs under the class lock, like report and getMsg.
        synchronized(DefaultLogger.class){
            msgs.clear();
        }
    }

    @Override
    public void registerMsg(ExpectMsg msg)
    {
        // Replaces any earlier filter, so counts restart from the new expectations; messages
        // already queued are kept.
        msgFilter = new DefaultMsgFilter(msg);
    }

    private void iCareWhatMsg(String[] label)
    {
        //TODO:现在我们指定关注某个消息则在logger中开启该消息的记录功能
    }

    @Override
    public boolean await(long t) {
        if(msgFilter == null){
            return false;
        }
        // hasMoreMsg returns false only when every latch reached zero, so true here means all
        // expected messages arrived in time.
        return !msgFilter.hasMoreMsg(t);
    }

    @Override
    public boolean waitOneMsg(long t, String label)
    {
        if(msgFilter == null){
            return false;
        }
        return msgFilter.hasOneMsg(t, label);
    }
}
