/*
 * Holds a reflected Method together with a class, a receiver object and a static flag.
 */
package c.t.m.location;

import java.lang.reflect.Method;

public class ReflectedMethod {
    public final Class<?> targetClass;
    public final Method method;
    public final Object target;
    public final boolean isStatic;

    public ReflectedMethod(Class<?> cls, Method method, Object target, boolean isStatic) {
        this.targetClass = cls;
        this.method = method;
        this.target = target;
        this.isStatic = isStatic;
    }

    /**
     * Uses exact runtime-class equality, so subclass instances don't match; o must be non-null.
     */
    public boolean matches(Object o) {
        return o.getClass().equals(this.targetClass);
    }

    public Object getTarget() {
        return this.target;
    }

    public Method getMethod() {
        return this.method;
    }
}
