// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a spec method parameter that is a prop (Litho @Prop) under this name. */
@Retention(RetentionPolicy.CLASS)
public @interface SpecProp {
}
