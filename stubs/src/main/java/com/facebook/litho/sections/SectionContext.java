// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections;

import com.facebook.litho.ComponentContext;

/** Section context. */
public class SectionContext extends ComponentContext {
    public Section section;
    public int focusedIndex = -1;

    public SectionContext(ComponentContext c) {
        super(c.getAndroidContext());
    }
}
