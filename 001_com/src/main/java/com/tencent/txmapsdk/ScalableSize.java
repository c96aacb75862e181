/*
 * Holds a base size and a scaled size derived from it; subclasses supply update.
 */
package com.tencent.txmapsdk;

public abstract class ScalableSize {
    public int baseSize;
    public int scaledSize;

    public void scale(int scaleFactor)
    {
        // The factor is in thousandths, and the result is never below 1; base 48 at factor 1500
        // gives 72, and at factor 10 gives 0, which is raised to 1.
        this.scaledSize = (this.baseSize * scaleFactor / 1000);
        if (this.scaledSize <= 0) {
            this.scaledSize = 1;
        }
    }

    public int getScaledSize()
    {
        return this.scaledSize;
    }

    public abstract void update();
}
