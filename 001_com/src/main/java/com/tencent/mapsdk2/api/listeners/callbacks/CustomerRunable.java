/*
 * Wraps a Runnable as a FrameTask, mapping an int priority constant onto TaskPriority. It also
 * keeps local copies of the int priority and the type for its getters. Only the three-argument
 * constructor fills those copies; otherwise they stay LOW and an empty string.
 */
package com.tencent.mapsdk2.api.listeners.callbacks;

import com.tencent.txmapsdk.FrameTask;
import com.tencent.txmapsdk.TaskPriority;

public class CustomerRunable extends FrameTask {
    public static final int HIGH = 0;
    public static final int LOW = 2;
    public static final int MIDDLE = 1;
    private int mProiority = LOW;
    private String mType = "";

    public CustomerRunable(Runnable runnable, int priority, String type) {
        super(runnable);
        setPriority(valueOf(priority));
        setType(type);
        mProiority = priority;
        mType = type;
    }

    public CustomerRunable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        super.run();
    }

    /**
     * Maps 0, 1 and 2 to High, Middle and Low; any other value, such as 5, gives Low.
     */
    private static TaskPriority valueOf(int priority) {
        switch (priority) {
            case HIGH: {
                return TaskPriority.High;
            }
            case MIDDLE: {
                return TaskPriority.Middle;
            }
            case LOW: {
                return TaskPriority.Low;
            }
            default: {
                return TaskPriority.Low;
            }
        }
    }

    public int getPrioritys() {
        return mProiority;
    }

    /**
     * Changes only the superclass priority; getPrioritys keeps returning the value set at
     * construction.
     */
    public void setProiority(int proiority) {
        super.setPriority(valueOf(proiority));
    }

    @Override
    public void setType(String type) {
        super.setType(type);
    }

    @Override
    public String getType() {
        return mType;
    }
}
