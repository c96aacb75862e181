package c.t.m.location;

/**
 * Statistics of a curve fit, as a fit model reports them.
 */
public class FitStatistics {
}
