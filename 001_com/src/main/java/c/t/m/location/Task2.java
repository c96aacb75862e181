/*
 * Contract for a unit of work with no arguments and no result.
 */
package c.t.m.location;

public interface Task2 {
    void run();
}
