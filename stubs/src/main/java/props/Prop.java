// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package props;

import com.facebook.litho.annotations.ResType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The fork's prop annotation (Litho @Prop) under this name. */
@Retention(RetentionPolicy.CLASS)
public @interface Prop {
    ResType resType() default ResType.NONE;

    boolean optional() default false;
}
