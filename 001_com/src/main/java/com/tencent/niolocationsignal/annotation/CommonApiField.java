/*
 * Field annotation giving each field an index and a CommonApiDataType. Runtime retention lets
 * reflection read both values, as MetaCache pairs the annotation with its Field.
 */
package com.tencent.niolocationsignal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CommonApiField {
    /**
     * @return the index of the variable
     */
    int index();
    CommonApiDataType dataType();

}
