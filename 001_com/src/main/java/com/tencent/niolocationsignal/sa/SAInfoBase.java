/*
 * Common base of the SA wrappers that adds a fake flag and a fake speed to LocInfo. The flag
 * starts false and setFake can only turn it on, while fakeSpeed defaults to 0.
 */
package com.tencent.niolocationsignal.sa;

import com.tencent.niolocationsignal.bean.LocInfo;

import java.io.Serializable;

public class SAInfoBase extends LocInfo implements Serializable {

    private boolean isFake = false;
    private float fakeSpeed;

    public float getFakeSpeed() {
        return fakeSpeed;
    }

    public boolean isFake() {
        return isFake;
    }

    public void setFake() {
        isFake = true;
    }

    public void setFakeSpeed(float fakeSpeed) {
        this.fakeSpeed = fakeSpeed;
    }


}
