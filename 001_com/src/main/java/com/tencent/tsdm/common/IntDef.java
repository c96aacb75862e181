/*
 * Source-only meta-annotation that lists the int constants an annotated annotation permits; it is
 * discarded at compile time, so nothing checks it at run time.
 */
package com.tencent.tsdm.common;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.ANNOTATION_TYPE})
@Keep
public @interface IntDef {

    /**
     * Defines the allowed constants for this element
     */
    int[] value() default {};

    boolean flag() default false;
}
