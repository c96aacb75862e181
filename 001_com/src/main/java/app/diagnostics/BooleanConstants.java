/*
 * Groups shared Boolean constants: each ALIAS_TRUE_* chain resolves to Boolean.TRUE and each
 * ALIAS_FALSE_* chain to Boolean.FALSE.
 */
package app.diagnostics;

/**
 * description：布尔值常量
 */
public final class BooleanConstants {

    public static final Boolean TRUE_VALUE = Boolean.TRUE;
    public static final Boolean FALSE_VALUE = Boolean.FALSE;

    public static final Boolean ALIAS_TRUE_A = TRUE_VALUE;

    public static final Boolean ALIAS_TRUE_C = ALIAS_TRUE_A;

    public static final Boolean ALIAS_TRUE_E = ALIAS_TRUE_C;

    public static final Boolean ALIAS_FALSE_B = FALSE_VALUE;

    public static final Boolean ALIAS_FALSE_D = ALIAS_FALSE_B;

    public static final Boolean ALIAS_FALSE_F = ALIAS_FALSE_D;

    /**
     * A primitive compile-time constant, so Java inlines its value wherever it is read.
     */
    public static final boolean TSDM_MATRIX_MEMORY_ENABLE = false;

}
