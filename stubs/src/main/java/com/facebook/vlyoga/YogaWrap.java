// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.vlyoga;

public enum YogaWrap {
    NO_WRAP, WRAP, WRAP_REVERSE
}
