// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** How a prop is compared when deciding whether a component changed (Litho @Comparable) under this name. */
@Retention(RetentionPolicy.CLASS)
public @interface ComparableType {
    int type() default 0;
}
