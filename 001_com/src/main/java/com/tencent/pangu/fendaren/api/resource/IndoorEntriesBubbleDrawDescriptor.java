/*
 * Indoor-entries bubble of bubble type 13 that carries an entry subtype and a floor name.
 */
package com.tencent.pangu.fendaren.api.resource;

public class IndoorEntriesBubbleDrawDescriptor extends BubbleDrawDescriptor {

    public short indoorEntriesBubbleType = -1;
    public String floorName = "";

    public IndoorEntriesBubbleDrawDescriptor() {
        setBubbleType((short) 13);
    }

    @Override
    public boolean isValid() {
        // Only the bubble type is checked, so the default subtype of -1 and an empty floor name
        // still count as valid.
        return getBubbleType() == 13;
    }

    @Override
    public String toString() {
        return "IndoorEntriesBubbleDrawDescriptor{" +
                "indoorEntriesBubbleType=" + indoorEntriesBubbleType +
                ",floorName=" + floorName +
                super.toString() +
                "}";
    }
}
