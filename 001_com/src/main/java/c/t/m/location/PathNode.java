package c.t.m.location;

/**
 * One entry of a client's item group.
 */
public class PathNode {
}
