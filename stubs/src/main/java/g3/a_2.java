// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package g3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface a_2 {
    int type();
}
