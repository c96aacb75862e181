package com.tencent.selritra.css;

/**
 * A value holding lengths that depend on the screen; resolve converts them with the target's
 * unit scales.
 */
public interface Resolvable {

    void resolve(CssTarget target);
}
