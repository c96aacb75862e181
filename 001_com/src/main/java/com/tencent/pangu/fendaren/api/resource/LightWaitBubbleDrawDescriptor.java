/*
 * Light-wait bubble of bubble type 14 with no fields of its own; all of its state lives in the
 * base descriptor.
 */
package com.tencent.pangu.fendaren.api.resource;

public class LightWaitBubbleDrawDescriptor extends BubbleDrawDescriptor {

    public LightWaitBubbleDrawDescriptor() {
        setBubbleType((short) 14);
    }

    @Override
    public boolean isValid() {
        return getBubbleType() == 14;
    }

    @Override
    public String toString() {
        return "LightWaitBubbleDrawDescriptor{" +
                super.toString() +
                '}';
    }
}
