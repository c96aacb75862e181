// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

/** A float value that animations change after mount, in pixels or in percent. */
public class a1_2 extends DynamicValue<Float> {
    public boolean percent;

    public a1_2(float value) {
        this(value, false);
    }

    public a1_2(float value, boolean percent) {
        super(value);
        this.percent = percent;
    }

    public void d(float value, boolean percent) {
        this.percent = percent;
        b(value);
    }
}
