/*
 * Fixed message patterns for math errors, one per constant, each holding English text with
 * numbered placeholders such as {0} that the caller fills with its own values; getPattern returns
 * that same text whatever locale it is given.
 */
package c.t.m.location;

import java.util.Locale;

/**
 * Message patterns of the math exceptions. Only English text exists, so every locale gets it.
 */
public enum LocalizedMessage implements ErrorCode {
    AT_LEAST_ONE_COLUMN("matrix must have at least one column"),
    CONVERGENCE_FAILED("convergence failed after {0} iterations"),
    MAX_COUNT_EXCEEDED("maximal count ({0}) exceeded"),
    NON_SQUARE_MATRIX("non square ({0}x{1}) matrix"),
    SINGULAR_MATRIX("matrix is singular"),
    AT_LEAST_ONE_ROW("matrix must have at least one row"),
    COLUMN_INDEX("column index ({0})"),
    ROW_INDEX("row index ({0})"),
    INDEX("index ({0})"),
    DIMENSIONS_MISMATCH_2x2("got {0}x{1} but expected {2}x{3}"),
    DIMENSIONS_MISMATCH_SIMPLE("{0} != {1}"),
    EVALUATIONS("evaluations"),
    ITERATIONS("iterations"),
    FIRST_COLUMNS_NOT_INITIALIZED_YET("first {0} columns are not initialized yet"),
    FIRST_ROWS_NOT_INITIALIZED_YET("first {0} rows are not initialized yet"),
    /**
     * {0} and {1} appear twice here, once swapped, so two indices name both mirrored entries; for
     * example 2 and 5 give (2,5) and (5,2).
     */
    NON_SYMMETRIC_MATRIX("non symmetric matrix: the difference between entries at ({0},{1}) and ({1},{0}) is larger than {2}"),
    NUMBER_TOO_LARGE("{0} is larger than the maximum ({1})"),
    NUMBER_TOO_LARGE_BOUND_EXCLUDED("{0} is larger than, or equal to, the maximum ({1})"),
    NUMBER_TOO_SMALL("{0} is smaller than the minimum ({1})"),
    NUMBER_TOO_SMALL_BOUND_EXCLUDED("{0} is smaller than, or equal to, the minimum ({1})"),
    OUT_OF_RANGE_SIMPLE("{0} out of [{1}, {2}] range"),
    ZERO_NORM("zero norm"),
    ZERO_NOT_ALLOWED("zero not allowed here");

    /**
     * Set once per constant in the constructor and never changed afterwards.
     */
    private final String pattern;

    LocalizedMessage(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String getPattern(Locale locale) {
        return pattern;
    }
}
