package com.tencent.wecarspeech.commonability.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an ability method with its name; an async method answers through its
 * AsyncAbilityResultListener parameter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AtomicAbility {
    String method();

    boolean isAsyncMethod() default false;
}
