package c.t.m.location;

/**
 * Cell fences to add to the vendor location service.
 */
public class CellFenceRequest {
}
