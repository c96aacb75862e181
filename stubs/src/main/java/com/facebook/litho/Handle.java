// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

/** Handle that names a component so that its mounted position can be looked up. */
public class Handle {
}
