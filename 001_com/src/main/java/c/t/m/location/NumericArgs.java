/*
 * Numeric-valued BaseTag that passes key, default and arguments to the superclass and keeps the
 * default as value.
 */
package c.t.m.location;

/**
 * 数值型参数类
 */
public class NumericArgs extends BaseTag {
    
    public static final Integer DEFAULT_VALUE = 0;
    
    /**
     * 数值参数
     */
    public final Number value;
    
    public NumericArgs(ErrorCode key, Number defaultValue, Object... args) {
        super(key, defaultValue, args);
        this.value = defaultValue;
    }
}
